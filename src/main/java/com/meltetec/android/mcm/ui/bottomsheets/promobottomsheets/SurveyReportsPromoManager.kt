/*
 * Decides whether the survey reports promo bottom sheet may be shown, builds it from string and
 * drawable resources, and handles its primary button. A persisted boolean starts as false. Once
 * markPromoAsShown sets it to true, shouldShowPromo returns false whatever the feature flag says.
 * The primary button navigates from the parent of the host fragment that BasePromoManager
 * supplies.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.content.Context

import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoFeature
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import com.meltetec.android.promobottomsheets.PromoBottomSheetData
import com.meltetec.android.promobottomsheets.PromoBottomSheetFragment
import com.meltetec.android.promobottomsheets.PromoBottomSheetFragment_Arguments

import javax.inject.Inject

class SurveyReportsPromoManager @Inject constructor(
    private val flagManager: FlagManager,
    gson: Gson,
    rxSharedPreferences: RxSharedPreferences,
    private val navigator: FeatureNavigator
) : BasePromoManager() {

    /**
     * Stored under its own preference key and serialized through Gson with BooleanTypeToken. A
     * missing value reads as false.
     */
    private val hasSeenPromoPrefs = MCPreference(
        rxSharedPreferences.getObject(
            "survey_reports_prefs_key",
            false,
            GsonPreferenceAdapter(gson, BooleanTypeToken(), false, null)
        )
    )

    override fun shouldShowPromo(): Boolean {
        val isFeatureFlagEnabled = flagManager.getBoolean(FeatureFlags.SURVEY_REPORTS)

        // Both conditions are needed: a seen value of true with the flag on, or false with the
        // flag off, both give false.
        return !hasSeenPromoPrefs.get() && isFeatureFlagEnabled
    }

    /**
     * Returns a new list of two fixed versions, 6.1.0 and 6.2.0, on each call.
     */
    override fun activePromoVersions(): List<AppVersion> {
        return listOf(
            AppVersion(6, 1, 0),
            AppVersion(6, 2, 0)
        )
    }

    override fun createPromo(context: Context): PromoBottomSheetFragment {
        return PromoBottomSheetFragment_Arguments.newInstance(
            PromoBottomSheetData(
                heading = context.getString(R.string.survey_report_promo_heading),
                subheading = context.getString(R.string.survey_report_promo_subheading),
                primaryButton = context.getString(R.string.survey_report_promo_primary_button),
                secondaryButton = context.getString(R.string.survey_report_promo_secondary_button),
                promoImageResId = R.drawable.illo_survey_report_promo
            )
        )
    }

    override fun markPromoAsShown() = hasSeenPromoPrefs.set(true)

    override fun onPrimaryButtonClicked() {
        val parentFragment = getHostFragment()?.parentFragment
        // Without a parent fragment there is nothing to navigate from. The case goes to
        // throwIllegalArgumentExceptionOnDebug and no navigation happens.
        if (parentFragment == null) {
            throwIllegalArgumentExceptionOnDebug("promo parentFragment should not be null")
        } else {
            navigator.tabToReportsIfRoleAllows(hostFragment = parentFragment)
        }
    }

    override fun analyticsFeatureName(): PromoFeature {
        return PromoFeature.SURVEY_REPORT
    }

    override fun promoFragmentTag(): String = "SurveyReports.Tag.PromoBottomSheet"

    companion object
}
