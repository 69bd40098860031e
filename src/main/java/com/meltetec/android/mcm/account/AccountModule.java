/*
 * Supplies account-related objects to Dagger, most of them backed by RxSharedPreferences entries
 * wrapped in MCPreference. Two preferences hold the shared state: the stored account list under
 * "campaigns_accounts" and the current apikey under "campaigns_current_account".
 * provideCurrentAccount reads both to pick the active MCMAccount. The role, plan feature policies,
 * onboarding manager and per-account app prefs are all derived from that account. The account
 * list's Gson adapter carries a callback bound to the current-apikey pref, which moves the current
 * key onto a listed account when the stored one matches none.
 */
package com.meltetec.android.mcm.account;

import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.api.ApiV3Defaults;
import com.meltetec.android.mcm.api.value.Authz;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.data.XApiToken;
import com.meltetec.android.mcm.data.local.ObjectCache;
import com.meltetec.android.mcm.fcm.FirebasePrefs;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.model.GsonPreferenceAdapter;
import com.meltetec.android.mcm.onboarding.GlobalOnboardingPrefs;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.onboarding.VersionManager;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.widgets.WidgetPrefs;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

import rx.functions.Action1;

@Module
public class AccountModule {

    @Provides
    public MCPreference<String> provideCurrentApiKeyPrefs(RxSharedPreferences prefs) {
        // "logged_out_apikey" is both the default and the marker that provideCurrentAccount checks
        // for, so with nothing stored the app starts logged out.
        return new MCPreference<>(prefs.getString("campaigns_current_account",
                "logged_out_apikey"));
    }

    /**
     * The destination, as JSON, that the app opens after restarting into another account; written
     * by SwitchAccountModel.switchAccount.
     */
    @Provides
    @Named("rebirth_destination_key")
    public MCPreference<String> provideRebirthDestinationPref(RxSharedPreferences prefs) {
        return new MCPreference<>(prefs.getString("rebirth_destination_key", ""));
    }

    @Provides
    public OnboardingManager provideOnboardingManager(VersionManager versionManager, MCPreference<GlobalOnboardingPrefs> globalOnboardingPrefsMCPreference, MCMAccount currentAccount, FlagManager flagManager) {
        return new OnboardingManager(versionManager, globalOnboardingPrefsMCPreference, currentAccount, flagManager);
    }

    @Provides
    public MCMAccount provideCurrentAccount(MCPreference<List<MCMAccount>> accounts,
            MCPreference<String> currentAccountApikey) {
        // Two conditions count as logged out: a stored list with as many entries as
        // LOGGED_OUT_ACCOUNTS_LIST, whatever its contents, or the marker key. Both prefs are then
        // rewritten to the logged-out values so they agree before LOGGED_OUT_ACCOUNT is returned.
        if (accounts.get().size() == ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST.size() ||
                currentAccountApikey.get().equals("logged_out_apikey")) {
            accounts.set(ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST);
            currentAccountApikey.set("logged_out_apikey");
            return ApiV3Defaults.LOGGED_OUT_ACCOUNT;
        }

        // figure out which is the current account
        for (MCMAccount account : accounts.get()) {
            // The list is scanned in order, and the first account whose apikey equals the stored
            // key wins.
            if (account.apikey().equals(currentAccountApikey.get())) {
                return account;
            }
        }

        // delete current account and current key pref
        accounts.delete();
        // Both prefs are deleted before the throw, so they fall back to their defaults, the
        // logged-out list and the marker key. The next call then takes the logged-out branch
        // instead of failing again.
        currentAccountApikey.delete();
        throw new RuntimeException("current account apikey not found in list of accounts, somehow");
    }

    @Provides
    public UserPlanFeaturePolicies provideUserPlanFeaturePolicies(MCMAccount currentAccount) {
        Authz authz = currentAccount.authz();
        // An account without authz gets all four plan features turned off.
        if (authz == null) return new UserPlanFeaturePolicies(false, false, false, false);
        return new UserPlanFeaturePolicies(authz.canViewAnomalies(), authz.getMayCreateAudience(), authz.getMayScheduleSocialPost(), authz.getMaySendOutboundInboxMsg());
    }

    @Provides
    public AccountSessionDataManager provideAccountSessionDataManager(Context context,
            ObjectCache<String, XApiToken> tokenCache) {
        // Passing the application context keeps the manager from holding a shorter-lived context
        // such as an Activity.
        return new AccountSessionDataManager(context.getApplicationContext(), tokenCache);
    }

    @Provides
    public MCPreference<List<MCMAccount>> provideAccounts(MCPreference<String> currentAccountApikey,
            RxSharedPreferences prefs, Gson gson) {
        TypeToken<List<MCMAccount>> type = new TypeToken<List<MCMAccount>>() {
        };
        List<MCMAccount> defaultValue = ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST;

        // LOGGED_OUT_ACCOUNTS_LIST is the default both for the adapter and for getObject. The
        // adapter also gets the onAccountsPrefSet callback, bound to the current-apikey pref.
        GsonPreferenceAdapter<List<MCMAccount>> adapter = new GsonPreferenceAdapter<>(gson, type,
                defaultValue, onAccountsPrefSet(currentAccountApikey));

        return new MCPreference<>(
                prefs.getObject("campaigns_accounts", defaultValue, adapter));
    }

    /**
     * Builds the callback that repairs the current key against an account list. If any account
     * already has the stored apikey, nothing changes; otherwise the first account's key becomes
     * current. For example, accounts with keys "a" and "b" and a stored key "z" leave "a" current.
     * An empty list leaves the stored key untouched.
     */
    public final Action1<List<MCMAccount>> onAccountsPrefSet(MCPreference<String> apikeyPref) {
        return accounts -> {
            // if there is no active account, then move the first account to be active
            for (MCMAccount account : accounts) {
                if (account.apikey().equals(apikeyPref.get())) {
                    return;
                }
            }

            if (!accounts.isEmpty()) {
                apikeyPref.set(accounts.get(0).apikey());
            }
        };
    }

    @Provides
    public Role providesRole(MCMAccount currentAccount) {
        // The role comes from whichever account provideCurrentAccount resolved, including
        // LOGGED_OUT_ACCOUNT in the logged-out case.
        return currentAccount.role();
    }

    @Provides
    public MCPreference<WidgetPrefs> provideWidgetAccounts(RxSharedPreferences prefs, Gson gson) {
        TypeToken<WidgetPrefs> type = new TypeToken<WidgetPrefs>() {
        };
        GsonPreferenceAdapter<WidgetPrefs> adapter = new GsonPreferenceAdapter<>(gson, type,
                null, null);
        // The underlying preference defaults to null and has no callback, so callers must handle a
        // missing value until widget prefs are saved.
        return new MCPreference<>(prefs.getObject("widgets_accounts", null, adapter));
    }

    @Provides
    public WidgetPrefsHelper providesWidgetPrefsHelper(MCPreference<WidgetPrefs> widgetPrefs) {
        return new WidgetPrefsHelper(widgetPrefs);
    }

    @Provides
    public MCPreference<FirebasePrefs> provideFirebasePrefs(Gson gson, RxSharedPreferences prefs) {
        // A new FirebasePrefs is the default when nothing is stored under "firebase".
        FirebasePrefs defaultPrefs = new FirebasePrefs();
        TypeToken<FirebasePrefs> type = new TypeToken<FirebasePrefs>() {
        };
        GsonPreferenceAdapter<FirebasePrefs> adapter = new GsonPreferenceAdapter<>(gson, type,
                defaultPrefs, null);
        Preference<FirebasePrefs> preference = prefs.getObject("firebase",
                defaultPrefs, adapter);
        return new MCPreference<>(preference);
    }

    @Provides
    public MCPreference<AccountAppPrefs> providesAccountAppPrefs(
            MCMAccount currentAccount, Gson gson, RxSharedPreferences prefs) {
        AccountAppPrefs defaultPrefs = new AccountAppPrefs();
        TypeToken<AccountAppPrefs> type = new TypeToken<AccountAppPrefs>() {
        };
        GsonPreferenceAdapter<AccountAppPrefs> adapter = new GsonPreferenceAdapter<>(gson, type,
                defaultPrefs, null);
        // The key is scoped per account, so switching accounts switches app prefs; for example,
        // uniqueId "42" reads and writes "42-account-prefs".
        String prefName = currentAccount.uniqueId() + "-account-prefs";
        Preference<AccountAppPrefs> preference = prefs.getObject(prefName, defaultPrefs, adapter);
        return new MCPreference<>(preference);
    }
}
