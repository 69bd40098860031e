/*
 * Decides whether to show the onboarding sheet and relays its callbacks. The manager acts as the
 * sheet's listener, logs analytics for each callback, and then forwards it to the listener the
 * caller supplied. The promo shows at most once, tracked by a Gson-stored boolean preference that
 * defaults to false. It also shows only when the experiment flag is on and the account role can
 * view the quick actions button. The host lookup works like BasePromoManager, but this class does
 * not extend it.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.content.res.Configuration

import androidx.fragment.app.Fragment

import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoAction.ATTEMPTED
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoAction.DISMISSED
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoFeature
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.util.MCPreference

import javax.inject.Inject

/**
 * Class to wrap behavior for displaying & tracking the onboarding promo bottom sheet.
 */
internal class OnboardingPromoManager @Inject constructor(
    rxSharedPreferences: RxSharedPreferences,
    gson: Gson,
    currentAccount: MCMAccount,
    private val flagManager: FlagManager
) : OnboardingPromoListener {

    /**
     * Read once at construction from the injected account, so a later role change is not seen by
     * this instance.
     */
    private val canAccessQuickActions = currentAccount.role().canViewQuickActionsButton()
    /**
     * Stored as a Gson-serialized boolean under ONBOARDING_PROMO_PREF_KEY, and a missing value
     * reads as false.
     */
    private val hasSeenPromoPrefs = MCPreference(
        rxSharedPreferences.getObject(
            ONBOARDING_PROMO_PREF_KEY,
            false,
            GsonPreferenceAdapter<Boolean>(gson, object : TypeToken<Boolean>() {}, false, null)
        )
    )

    /**
     * Replaced on each attemptPromoLaunch, so forwarded callbacks go to the most recent caller.
     */
    private var listener: OnboardingPromoListener? = null

    fun updateHostFragment(hostFragment: Fragment) {
        // a sheet the host restored after recreation comes back without its listener
        getBottomSheet(hostFragment)?.listener = this
    }

    fun getBottomSheet(fragment: Fragment): OnboardingPromoBottomSheet? {
        return fragment.childFragmentManager.findFragmentByTag(ONBOARDING_PROMO_TAG) as OnboardingPromoBottomSheet?
    }

    fun attemptPromoLaunch(hostFragment: Fragment, listener: OnboardingPromoListener) {
        this.listener = listener
        updateHostFragment(hostFragment)

        // only show the promo if it isn't already showing and the device is in portrait
        getBottomSheet(hostFragment).let {
            if (it == null &&
                hostFragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                && shouldShowPromo()
            ) {
                // The promo is marked seen before it is shown, so it does not return even if the
                // user never taps the button.
                markPromoAsShown()
                // Passing this makes the manager the sheet's listener, so analytics are logged
                // before the caller is told.
                OnboardingPromoBottomSheet(this).show(hostFragment.childFragmentManager, ONBOARDING_PROMO_TAG)
            }
        }
    }

    private fun shouldShowPromo(): Boolean {
        val hasSeenPromo = hasSeenPromoPrefs.get()
        val onboardingExperimentIsEnabled = flagManager.getBoolean(FeatureFlags.ONBOARDING_PROMO_EXPERIMENT)

        // Example: flag on, preference false and role allowed gives true. Any one of these failing
        // gives false.
        return onboardingExperimentIsEnabled && !hasSeenPromo && canAccessQuickActions
    }

    private fun markPromoAsShown() {
        hasSeenPromoPrefs.set(true)
    }

    override fun onOnboardingGetStartedClicked() {
        Analytics.featurePromoLaunched(ATTEMPTED, analyticsName())
        // With no caller listener, only the analytics event is logged.
        listener?.onOnboardingGetStartedClicked()
    }

    override fun onOnboardingSheetDismissed() {
        Analytics.featurePromoLaunched(DISMISSED, analyticsName())
        listener?.onOnboardingSheetDismissed()
    }

    private fun analyticsName() = PromoFeature.ONBOARDING_EXPERIMENT

    companion object {
        private const val ONBOARDING_PROMO_PREF_KEY = "onboarding_promo_pref_key"
        /**
         * The same tag is used both to show the sheet and to find it again, so it must stay unique
         * among the host's child fragments.
         */
        private const val ONBOARDING_PROMO_TAG = "OnboardingPromoSheet"
    }
}
