package com.zennevex.shikamaru.presentation;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * Runs the start-up work that need not hold up the main thread, off it, once per process start.
 */
public class InitializeService extends IntentService {

    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.zennevex.shikamaru.presentation.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * Queues the initialization. The service must be declared in the manifest, or the request is
     * dropped by the system.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT_WHEN_APP_CREATE.equals(intent.getAction())) {
            performInit();
        }
    }

    private void performInit() {
        // Release builds log nothing through Logger; debug builds log fully under one tag.
        Logger.init("Shikamaru")
                .methodCount(BuildConfig.DEBUG ? 2 : 0)
                .logLevel(BuildConfig.DEBUG ? LogLevel.FULL : LogLevel.NONE);
    }
}
