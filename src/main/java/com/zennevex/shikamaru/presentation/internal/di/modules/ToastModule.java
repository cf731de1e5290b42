/*
 * Provides one Toast wrapped in SingleToast, and the @Singleton scope keeps a single instance per
 * component. Each show call sets new text on that same Toast object before showing it.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module that provides a single shared toast.
 */
@dagger.Module
public class ToastModule {

  public static class SingleToast {
    private final Toast toast;

    public SingleToast(@NonNull Toast toast) {
      this.toast = toast;
    }

    public void show(String msg) {
      toast.setText(msg);
      toast.setDuration(toast.getDuration());
      toast.show();
    }

    public void show(@StringRes int msg) {
      // Resolves the resource through the toast view's Resources and then takes the string path.
      show(toast.getView().getResources().getString(msg));
    }
  }

  @Provides
  @Singleton
  SingleToast provideToast(Context context) {

    // Starts with empty text and a short duration; show always replaces the text before display.
    return new SingleToast(Toast.makeText(context, "", Toast.LENGTH_SHORT));
  }


}
