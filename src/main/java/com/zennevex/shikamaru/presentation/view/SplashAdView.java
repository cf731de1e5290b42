/*
 * Splash-screen callbacks that show or hide an ad Bitmap or the splash, open web content, update a
 * timer string and close.
 */
package com.zennevex.shikamaru.presentation.view;

import android.graphics.Bitmap;

public interface SplashAdView {

    void showAd(Bitmap bitmap);

    void hideAd();

    void showSplash();

    void hideSplash();

    void finishSelf();

    void navigatorWeb(String content);

    void setTimer(String timer);
}
