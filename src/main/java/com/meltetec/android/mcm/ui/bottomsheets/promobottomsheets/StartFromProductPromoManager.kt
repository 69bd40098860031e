/*
 * Decides whether to show the start-from-product promo and builds its bottom sheet, filling in
 * BasePromoManager's hooks. The promo is shown only when both feature flags are on and a persisted
 * "seen" flag is still false. markPromoAsShown sets that flag. The attemptPromoLaunch overload
 * stores the store id and currency first, because the primary-button handler later reads them to
 * navigate. Calling the base attemptPromoLaunch directly skips that step.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.content.Context
import androidx.fragment.app.Fragment
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject

class StartFromProductPromoManager @Inject constructor(
    private val flagManager: FlagManager,
    rxSharedPreferences: RxSharedPreferences,
    gson: Gson,
    private val featureNavigator: FeatureNavigator
) : BasePromoManager() {

    /**
     * Persisted boolean under "has_seen_sfp_promo". It defaults to false, so a fresh install is
     * eligible.
     */
    private val hasSeenPromoPrefs = MCPreference(
        rxSharedPreferences.getObject(
            "has_seen_sfp_promo",
            false,
            GsonPreferenceAdapter(gson, object : TypeToken<Boolean>() {}, false, null)
        )
    )

    /**
     * Set only by the attemptPromoLaunch overload below. A primary click without that call throws
     * on access.
     */
    lateinit var storeId: String
    var storeCurrencyCode: String? = null
        private set

    override fun analyticsFeatureName(): BaseGeneratedAnalytics.PromoFeature =
        BaseGeneratedAnalytics.PromoFeature.START_FROM_PRODUCT

    /**
     * Gives the base class two app versions, 6.27.0 and 6.28.0, for this promo.
     */
    override fun activePromoVersions(): List<AppVersion> {
        return listOf(
            AppVersion(6, 27, 0),
            AppVersion(6, 28, 0)
        )
    }

    /**
     * Only the text and image are supplied, so every image and container padding stays at its
     * default of 0.
     */
    override fun createPromo(context: Context): PromoBottomSheetFragment {
        val sfpPromoTitle = context.getString(R.string.start_from_product_promo_title)
        val sfpPromoSubtitle = context.getString(R.string.start_from_product_promo_subtitle)
        val sfpPromoPrimaryBtnTitle = context.getString(R.string.start_from_product_promo_primary_btn_title)
        val sfpPromoSecondaryBtnTitle = context.getString(R.string.start_from_product_promo_secondary_btn_title)
        return PromoBottomSheetFragment_Arguments.newInstance(
            PromoBottomSheetData(
                headerText = sfpPromoTitle,
                descriptionText = sfpPromoSubtitle,
                primaryActionText = sfpPromoPrimaryBtnTitle,
                secondaryActionText = sfpPromoSecondaryBtnTitle,
                imageResId = R.drawable.illo_rabbit
            )
        )
    }

    override fun promoFragmentTag(): String {
        return "StartFromProduct.Tag.PromoBottomSheet"
    }

    /**
     * The base handling runs first. Then, if a host fragment exists, navigation starts from that
     * host's parent fragment using the stored store values. requireParentFragment throws if the
     * host has no parent.
     */
    override fun onPrimaryButtonClicked() {
        super.onPrimaryButtonClicked()
        getHostFragment()?.requireParentFragment()?.apply {
            featureNavigator.goToSelectProductForCampaign(this, storeId, storeCurrencyCode)
        }
    }

    override fun markPromoAsShown() {
        hasSeenPromoPrefs.set(true)
    }

    /**
     * All three conditions must hold. For example, with both flags on but the preference already
     * true, the result is false.
     */
    override fun shouldShowPromo() = flagManager.getBoolean(FeatureFlags.START_FROM_PRODUCT) &&
                flagManager.getBoolean(FeatureFlags.START_FROM_PRODUCT_PROMO) &&
                !hasSeenPromoPrefs.get()

    /**
     * Store the values before delegating, so that callbacks fired by the base launch can see them.
     */
    fun attemptPromoLaunch(hostFragment: Fragment, storeId: String, storeCurrencyCode: String?) {
        this.storeId = storeId
        this.storeCurrencyCode = storeCurrencyCode
        super.attemptPromoLaunch(hostFragment)
    }
}
