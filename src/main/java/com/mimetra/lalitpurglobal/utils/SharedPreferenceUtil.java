package com.mimetra.lalitpurglobal.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mimetra.lalitpurglobal.App;

/** The app's default SharedPreferences, where the login stores the user's settings. */
public class SharedPreferenceUtil {

    public static SharedPreferences getDefaultSharedPreference() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static SharedPreferences.Editor getPreferenceEditor() {
        return getDefaultSharedPreference().edit();
    }
}
