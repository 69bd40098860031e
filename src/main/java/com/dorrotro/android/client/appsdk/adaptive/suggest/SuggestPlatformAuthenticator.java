package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;

/**
 * Keeps the "Never Ask" choice in the app's private preferences. The key is the active user
 * followed by "NeverAsk", so each user has a separate setting.
 */
public class SuggestPlatformAuthenticator {

    public final SharedPreferences prefs;
    /*
     * Constructor
     * Creates a PlatformAuthenticator with settings stored on the local device
     */
    public SuggestPlatformAuthenticator(Context context) {
        //Get preferences from the local device
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /*
     * isNeverAskChosen, is 'Never Ask' chosen.
     * @return - 'true' when 'Never Ask' is selected
     */
    public boolean isNeverAskChosen() {return prefs.getBoolean(AppSDKPlus.getActiveUser() + "NeverAsk", false);}

    /*
     * Remove prefs
     */
    public void resetSettings() {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove(AppSDKPlus.getActiveUser() + "NeverAsk");
        ed.apply();
    }

    /*
     * setNeverAskAgain, set never ask again
     */
    public void setNeverAskAgain() {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(AppSDKPlus.getActiveUser() + "NeverAsk", true);
        ed.apply();
    }

    /*
     * Save user reg settings
     */
    public void resetSettings(boolean neverAsk) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(AppSDKPlus.getActiveUser() + "NeverAsk", neverAsk);
        ed.apply();
    }
}
