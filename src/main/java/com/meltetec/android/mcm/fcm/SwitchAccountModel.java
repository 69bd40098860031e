/*
 * Stores, in the default SharedPreferences, the API key of the account to switch to and the
 * serialized destination to reopen. The constructor also fetches two MCPreference handles from the
 * application component, while switchAccount writes its two raw keys directly.
 */
package com.meltetec.android.mcm.fcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.util.MCPreference;

public class SwitchAccountModel {

    public MCPreference<String> currentApiKey;
    public MCPreference<String> rebirthDestinationPref;

    public SwitchAccountModel(Context context) {
        // The application context must be an MCMApp, or this cast throws ClassCastException.
        currentApiKey = ((MCMApp)context.getApplicationContext()).getAppComponent().currentApiKeyPrefs();
        rebirthDestinationPref = ((MCMApp)context.getApplicationContext()).getAppComponent().rebirthDestinationPref();
    }

    @SuppressLint("ApplySharedPref")
    public void switchAccount(Context context, String apiKey, String rebirthDestination) {
         // Both keys go in one edit, and commit writes them synchronously (hence the suppressed
         // ApplySharedPref lint), so the values are stored before the caller goes on to restart
         // the app.
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
         prefs.edit()
          .putString("campaigns_current_account", apiKey)
          .putString("rebirth_destination_key", rebirthDestination)
          .commit();
    }
}
