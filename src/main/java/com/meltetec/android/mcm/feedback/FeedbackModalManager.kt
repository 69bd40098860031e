/*
 * Drives a two-page app-review prompt shown as a bottom sheet in the parent fragment's fragment
 * manager. showModal builds the pages, shows the sheet under a fixed tag, subscribes to its click
 * and cancel streams and records analytics. After the sheet is recreated, reattachModal finds it
 * again by that tag and subscribes again. Clicks are routed by page index and button: page 0
 * either advances to page 1 or dismisses, and page 1 either opens the store listing or dismisses,
 * with each choice reported to the criteria object.
 */
package com.meltetec.android.mcm.feedback

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.bottomsheets.BlobModalButton
import com.meltetec.android.mcm.ui.bottomsheets.BlobModalFragment
import com.meltetec.android.mcm.ui.bottomsheets.BlobViewData
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug
import timber.log.Timber

class FeedbackModalManager(
    private val parentFragment: Fragment,
    private val featureNavigator: FeatureNavigator,
    private val criteria: FeedbackPromptCriteria
) {

    /**
     * Both values are read at construction, so the manager must be built while the parent fragment
     * is attached; requireContext throws otherwise.
     */
    private val context = parentFragment.requireContext()
    private val fragmentManager = parentFragment.parentFragmentManager

    /**
     * Null when no fragment carries the tag or when the tagged fragment is not a
     * BlobModalFragment.
     */
    fun getModal() = fragmentManager.findFragmentByTag(TAG) as? BlobModalFragment

    @SuppressLint("CheckResult")
    fun showModal() {
        val blobModal = BlobModalFragment.newInstance(getPageList(context))
        blobModal.show(fragmentManager, TAG)
        attachOnClick(blobModal)
        Analytics.appReviewModalPresented()
    }

    /**
     * This will handle the situations in which the FeedbackModal is presently being displayed, and
     * for whatever reason gets destroyed (e.g. DeviceOrientation Change). The onClicks/callbacks need
     * to be reattached to the new BlobModalFragment instance.
     */
    fun reattachModal() = attachOnClick(getModal())

    /**
     * List order is significant: the index of each entry is the currentPage value that
     * handleOnClick switches on, so the first entry is page 0.
     */
    fun getPageList(context: Context): ArrayList<BlobViewData> {
        return arrayListOf(
            BlobViewData(
                primaryText = context.getString(R.string.feedback_prompt_one),
                primaryButton = context.getString(R.string.yup),
                textButton = context.getString(R.string.not_really),
                drawBottomRes = R.drawable.illo_app_experience_hand,
                drawTopRes = R.drawable.illo_app_experience_star
            ),
            BlobViewData(
                primaryText = context.getString(R.string.feedback_prompt_two),
                primaryButton = context.getString(R.string.leave_a_review),
                textButton = context.getString(R.string.maybe_later),
                drawBottomRes = R.drawable.illo_app_experience_hand,
                drawTopRes = R.drawable.illo_app_experience_star
            )
        )
    }

    @SuppressLint("CheckResult")
    fun attachOnClick(fragment: BlobModalFragment?): Boolean {
        fragment?.onClick?.subscribe {
            handleOnClick(it.first, it.second, fragment)
        }
        // Cancelling the sheet counts as a dismissal for the criteria. Errors on this stream are
        // logged rather than thrown.
        fragment?.onCancelDialog?.subscribe({
            criteria.onUserDismissesModal()
            Analytics.appReviewModalDismissed()
        }, { throwable -> Timber.e(throwable) })
        return fragment != null
    }

    /**
     * currentPage is zero-based and matches the order from getPageList.
     */
    private fun handleOnClick(currentPage: Int, button: BlobModalButton, fragment: BlobModalFragment) {
        when (currentPage) {
            0 -> when (button) {
                BlobModalButton.PRIMARY_BUTTON -> {
                    Analytics.appReviewModalYupPressed()
                    // Moves the same sheet to the second page rather than opening a new one, so
                    // the subscriptions stay in place.
                    fragment.transitionItems(1)
                }
                BlobModalButton.TEXT_BUTTON -> {
                    Analytics.appReviewModalNotReallyPressed()
                    criteria.onUserHitsNotReally()
                    fragment.dismiss()
                }
                else -> {}
            }
            1 -> when (button) {
                BlobModalButton.PRIMARY_BUTTON -> {
                    Analytics.appReviewModalLeaveAReviewPressed()
                    // The sheet is dismissed and the criteria updated before the store is opened.
                    fragment.dismiss()
                    criteria.onUserHitsLeaveReview()
                    ImplicitIntentHelper.navigateToPlayStore(context)
                }
                BlobModalButton.TEXT_BUTTON -> {
                    Analytics.appReviewModalMaybeLaterPressed()
                    criteria.onUserHitMaybeLater()
                    fragment.dismiss()
                }
                else -> {}
            }
            else -> throwIllegalArgumentExceptionOnDebug("Current page greater than number of pages")
        }
    }

    private companion object {
        const val TAG = "FEEDBACK_MODAL"
    }
}
