/*
 * CommonListView over SkmrSubscribe.SubscriptionFeed that adds an empty entry plus login, error,
 * red point and count visibility toggles.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

public interface SubscribeView extends CommonListView<SkmrSubscribe.SubscriptionFeed> {

    void addEmpty();

    void showLogin();

    void hideLogin();

    void hideError();

    void showError();

    void showRedPoint();

    void hideRedPoint();

    void hideNumber();

    /**
     * showNumber carries the count as an int, while hideNumber takes no argument.
     */
    void showNumber(int messageTotal);

    void setRightBtnTitle(String text);
}
