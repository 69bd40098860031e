/*
 * Shared base for promo bottom sheets. Subclasses supply the tag, the sheet, the show conditions,
 * the target app versions and the analytics name, and the base decides when to show the sheet and
 * routes its events. attemptPromoLaunch either reattaches listeners to a sheet already held by the
 * host's child fragment manager, or it shows a new sheet. A new sheet is shown only in portrait
 * and only when all the conditions pass, and the promo is marked as shown first. Only one click
 * subscription and one cancel subscription are held at a time, because each attach disposes the
 * previous ones.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.content.Context
import android.content.res.Configuration

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoAction.ATTEMPTED
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoAction.DISMISSED
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.PromoFeature
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.AppVersion
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.PromoBottomSheetButton.PRIMARY_BUTTON
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.PromoBottomSheetButton.SECONDARY_BUTTON
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug

import io.reactivex.disposables.Disposable

abstract class BasePromoManager {
    /**
     * Subscriptions to the current sheet's button and cancel streams. Both are replaced on every
     * attach.
     */
    private var clickDisposable: Disposable? = null
    private var cancelDisposable: Disposable? = null

    /**
     * Set only through updateHostFragment, which attemptPromoLaunch calls before anything else.
     */
    internal var hostFragment: Fragment? = null
        private set

    /** Every feature should have a unique tag for their promo bottom sheet. */
    internal abstract fun promoFragmentTag(): String

    /** Your specific [PromoBottomSheetFragment] object creation. */
    internal abstract fun createPromo(context: Context): PromoBottomSheetFragment

    /** Any flags/conditionals that should be checked before showing the bottom sheet. */
    internal abstract fun shouldShowPromo(): Boolean

    /** For your promo's analytics calls. */
    internal abstract fun analyticsFeatureName(): PromoFeature?

    internal abstract fun activePromoVersions(): List<AppVersion>

    /**
     * Called just before a new sheet is shown, so a later attempt can see the promo as already
     * shown if shouldShowPromo checks that.
     */
    internal abstract fun markPromoAsShown()

    /** Called when [PromoBottomSheetButton.PRIMARY_BUTTON] is pressed, before the sheet is dismissed. */
    open fun onPrimaryButtonClicked() {}

    /** Called when [PromoBottomSheetButton.SECONDARY_BUTTON] is pressed, before the sheet is dismissed. */
    open fun onSecondaryButtonClicked() {}

    /** Optional hook for when the dialog is cancelled. */
    open fun onCancelDialog() {}

    internal fun updateHostFragment(hostFragment: Fragment?) {
        this.hostFragment = hostFragment
    }

    open fun attemptPromoLaunch(hostFragment: Fragment) {
        updateHostFragment(hostFragment)

        (hostFragment.childFragmentManager.findFragmentByTag(promoFragmentTag()) as PromoBottomSheetFragment?).let {
            if (it != null) {
                attachPromoListeners(it)
            } else {
                // The checks short-circuit in order, so shouldShowPromo and the version check run
                // only in portrait.
                if (hostFragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    && shouldShowPromo()
                    && isWithinActivePromoVersions()
                ) {
                    markPromoAsShown()
                    // context!! throws if the host fragment is not attached to a context.
                    createPromo(hostFragment.context!!).let {
                        it.show(hostFragment.childFragmentManager, promoFragmentTag())
                        attachPromoListeners(it)
                    }
                }
            }
        }
    }

    internal fun isWithinActivePromoVersions(): Boolean {
        // version of this app build, compared without the patch number
        val currentAppVersion = AppVersion(6, 30, 0)
        // Example: an active list of [6.30.5] matches because the patch is ignored, while [6.31.0]
        // does not. An empty list never matches, so the promo never shows.
        return activePromoVersions().any { it.equalIgnorePatch(currentAppVersion) }
    }

    /**
     * With a null fragment, the old subscriptions are still disposed and both fields become null.
     */
    private fun attachPromoListeners(fragment: PromoBottomSheetFragment?) {
        clickDisposable?.dispose()
        clickDisposable = fragment
            ?.onClick
            ?.subscribe {
                // Each button runs the subclass hook first, then logs analytics only when a
                // feature name is given, then dismisses the sheet. The primary button logs
                // ATTEMPTED and the secondary button logs DISMISSED.
                when (it) {
                    PRIMARY_BUTTON -> {
                        onPrimaryButtonClicked()
                        analyticsFeatureName()?.apply {
                            Analytics.featurePromoLaunched(ATTEMPTED, this)
                        }
                        fragment.dismiss()
                    }

                    SECONDARY_BUTTON -> {
                        onSecondaryButtonClicked()
                        analyticsFeatureName()?.apply {
                            Analytics.featurePromoLaunched(DISMISSED, this)
                        }
                        fragment.dismiss()
                    }

                    null -> throwIllegalArgumentExceptionOnDebug("The button press shouldn't be able to be null")
                }
            }

        cancelDisposable?.dispose()
        cancelDisposable = fragment
            ?.onCancelDialog
            ?.subscribe {
                // Cancelling logs DISMISSED like the secondary button but calls no dismiss,
                // because the cancel already closes the dialog.
                onCancelDialog()
                analyticsFeatureName()?.apply {
                    Analytics.featurePromoLaunched(DISMISSED, this)
                }
            }
    }
}
