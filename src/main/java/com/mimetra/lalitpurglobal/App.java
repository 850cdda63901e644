package com.mimetra.lalitpurglobal;

import android.app.Application;
import android.content.Context;

/** The application: keeps its context for the helpers that have none of their own. */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
