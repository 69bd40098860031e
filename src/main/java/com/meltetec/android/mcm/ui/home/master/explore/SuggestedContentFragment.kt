/*
 * Base for fragments that show suggested content and share its save, like and share menu handling.
 * A menu tap plays haptic feedback and calls a click handler; save and like send the inverted
 * current state and analyticsSource to the view model, then clear the selection. The resource
 * views from saveContentResourceView and likeContentResourceView route a successful result to the
 * success handlers, which call refreshData and show a snackbar. Subclasses supply the view model,
 * the selection, the snackbar container, the refresh and the analytics source.
 */
package com.meltetec.android.mcm.ui.home.master.explore

import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

abstract class SuggestedContentFragment : BaseFragment() {

    abstract val suggestedContentViewModel: SuggestedContentViewModel

    /**
     * Clear the current content selection
     */
    abstract fun deselectSuggestedContent()

    /**
     * Publish whether this was toggled as saved or unsaved
     */
    open fun onSuccessfulToggleSave(wasSaving: Boolean) {
        // wasSaving is the Boolean delivered by the save resource view; true picks the saved
        // message and false the unsaved one.
        refreshData()
        themeAndMakeSnackbar(snackbarContainer,
            if (wasSaving) R.string.explore_content_saved else R.string.explore_content_unsaved,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
    * Publish whether this was toggled to be liked or unliked
    */
    open fun onSuccessfulToggleLike(wasLiking: Boolean) {
        // wasLiking comes from the like resource view; true picks the liked message and false the
        // unliked one.
        refreshData()
        themeAndMakeSnackbar(snackbarContainer,
            if (wasLiking) R.string.explore_content_liked else R.string.explore_content_unliked,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * A refresh for the underlying data
     */
    abstract fun refreshData()

    /**
     * Sent as the source of every analytics call and toggle request made from this class.
     */
    abstract val analyticsSource: String

    abstract val snackbarContainer: View

    /**
     * The currently selected content, if any
     */
    abstract val selectedContent: SuggestedContent?

    /*
        Menu handling
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; any other item falls through to the superclass.
        when (item.itemId) {
            R.id.explore_save_suggested_content -> {
                performHapticFeedback()
                // Requires a selection: the non-null assertion throws if this item is tapped with
                // nothing selected.
                onSaveContentClick(selectedContent!!)
                return true
            }
            R.id.explore_like_suggested_content -> {
                performHapticFeedback()
                onLikeContentClick(selectedContent!!)
                return true
            }
            R.id.explore_share_suggested_content -> {
                performHapticFeedback()
                // Takes no argument and reads selectedContent itself.
                onShareContentClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /*
        User-triggered actions
     */

    open fun onShareContentClick() {
        // selectedContent must be non-null, since the type lookup asserts it; the logged type is
        // the enum constant's SerializedName value, else its name. This only logs, and shareIntent
        // builds the intent separately.
        selectedContent.let {
            // Fire analytics
            Analytics.suggestedContentShared(
                type = selectedContent!!.type.let { type ->
                    type.declaringJavaClass.getField(type.name)
                        .getAnnotation(SerializedName::class.java)?.value ?: type.name
                },
                source = analyticsSource
            )
        }
    }

    fun onSaveContentClick(selectedContent: SuggestedContent) {
        // Requests the opposite of the current state, so content where isSaved() is false is asked
        // to become saved, and saved content to become unsaved.
        suggestedContentViewModel
            .toggleSaveContent(selectedContent, !selectedContent.isSaved(), analyticsSource)
        // The selection is cleared right after the request, before its result arrives.
        deselectSuggestedContent()
    }

    fun onLikeContentClick(selectedContent: SuggestedContent) {
        // Same inversion as saving: isLiked() true requests an unlike.
        suggestedContentViewModel.toggleLikeContent(selectedContent, !selectedContent.isLiked(), analyticsSource)
        deselectSuggestedContent()
    }

    fun performHapticFeedback() {
        // Feedback always plays on the save item's view found in the activity, whichever item was
        // tapped; if that view is not found, nothing happens.
        activity?.findViewById<View?>(R.id.explore_save_suggested_content)?.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun shareIntent() : Intent? {
        // selectedContent may be null here, in which case a null url is passed to the helper.
        return ImplicitIntentHelper.shareIntent(
            context = requireContext(), urlToShare = selectedContent?.url)
    }

    /*
        ResourceView for saving content
     */

    fun saveContentResourceView(): ResourceView<Boolean> {
        return object : ResourceView<Boolean> {
            /**
             * t is the Boolean carried by the successful save resource.
             */
            override fun showData(t: Boolean) {
                onSuccessfulToggleSave(t)
            }

            /**
             * Error, progress and hideError are left empty, so a failed save toggle shows nothing.
             */
            override fun showError(replacementData: Boolean?, throwable: Throwable?) {}

            override fun showProgress(progress: Boolean) {}

            override fun hideError() {}
        }
    }

    /*
        ResourceView for liking content
     */

    fun likeContentResourceView(): ResourceView<Boolean> {
        return object : ResourceView<Boolean> {
            override fun showData(t: Boolean) {
                // t is the Boolean carried by the successful like resource.
                onSuccessfulToggleLike(t)
            }

            /**
             * As with saving, a failed like toggle shows nothing.
             */
            override fun showError(replacementData: Boolean?, throwable: Throwable?) {}

            override fun showProgress(progress: Boolean) {}

            override fun hideError() {}
        }
    }
}
