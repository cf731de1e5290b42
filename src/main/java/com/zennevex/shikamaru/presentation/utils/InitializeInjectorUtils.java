/*
 * Lazily builds one Dagger UserComponent, wired to the application component and an
 * ActivityModule, caches it, and exposes it through a lazily created singleton. The activity
 * passed to the first getUserComponent call is the one the module keeps; later calls return the
 * cached component and ignore their activity argument.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.app.Activity;

import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.internal.di.components.ApplicationComponent;
import com.zennevex.shikamaru.presentation.internal.di.components.DaggerUserComponent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.internal.di.modules.ActivityModule;

/**
 * 设置注入
 */
public class InitializeInjectorUtils {
    private UserComponent userComponent;
    private static InitializeInjectorUtils instance;

    public static InitializeInjectorUtils getInstance() {
        if (instance == null) {
            instance = new InitializeInjectorUtils();
        }
        return instance;
    }

    public UserComponent getUserComponent(Activity activity) {
        // Once built, the component is kept for the life of the singleton, so a new activity does
        // not get a new ActivityModule.
        if (userComponent == null) {
            initializeInjector(activity);
        }
        return userComponent;
    }

    private void initializeInjector(Activity activity) {
        this.userComponent = DaggerUserComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule(activity))
            .build();
    }

    /**
     * Protected so that a subclass can supply a different component or module.
     */
    protected ApplicationComponent getApplicationComponent() {
        // The application object's component must already be set up before the first
        // getUserComponent call.
        return AndroidApplicationLike.getInstance().getApplicationComponent();
    }

    protected ActivityModule getActivityModule(Activity activity) {
        return new ActivityModule(activity);
    }
}
