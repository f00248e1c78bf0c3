package com.galrifen.bestquotesmaker;

import android.app.Application;

/**
 * The application; classes without a context of their own reach it through getInstance().
 */
public class BestQuotesMaker extends Application {

    /**
     * Null until onCreate below runs. The platform calls that before any activity is created, so
     * activities can rely on it.
     */
    private static BestQuotesMaker instance;

    public static BestQuotesMaker getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
