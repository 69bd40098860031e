/*
 * Shows the feedback bottom sheet as a frameless dialog that hosts Compose content. onCreate first
 * injects the view model and survey broker through the feedback component. It then passes the
 * injected view model through a ViewModelProvider whose factory returns that same instance, so the
 * field ends up holding whatever the fragment's store keeps. onCreateView builds a ComposeView
 * that hands the view model, a survey launcher and this dialog's dismiss to the feedback mediator.
 * The companion show method opens the dialog from an activity.
 */
package com.meltetec.android.mcm.popup.presenter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.feedback.FeedbackBottomSheetMediator
import com.meltetec.android.mcm.feedback.FeedbackViewModel
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.android.uicomponents.compose.theme.transparent
import javax.inject.Inject

class FeedbackModalDialog : DialogFragment() {
    @Inject
    lateinit var feedbackViewModel: FeedbackViewModel

    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Clears the window background so only the composed sheet is visible; when dialog is null,
        // nothing is changed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return ComposeView(requireContext()).apply {
            // Match-parent params let the transparent Box fill the whole window, and the sheet is
            // placed inside it.
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )

            setContent {
                MCMTheme {
                    Box(
                        modifier = Modifier.fillMaxSize().background(transparent),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Closing from the sheet dismisses this dialog fragment, and survey
                        // launching is delegated to the injected broker.
                        FeedbackBottomSheetMediator(
                            viewModel = feedbackViewModel,
                            launchQualtricsSurvey = { qualtricsSurveyBroker.showGeneralFeedbackQualtricsSurvey() },
                            onDismiss = this@FeedbackModalDialog::dismiss,
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless style with the app theme removes the default dialog chrome, and it has to be
        // set here, before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)

        // Injection must run before the provider block below, because its factory returns the
        // injected field.
        FeedbackModalComponent.INITIALIZER.invoke(requireContext()).inject(this)

        // The empty bundle supplies default arguments for the SavedStateHandle, which this factory
        // never reads.
        val bundle = Bundle()
        // Scopes the injected view model to this fragment's view model store
        feedbackViewModel =
            ViewModelProvider(
                this,
                object : AbstractSavedStateViewModelFactory(this, bundle) {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(
                        key: String,
                        modelClass: Class<T>,
                        handle: SavedStateHandle,
                    ): T {
                        // Returns the injected instance whatever the key or class. create runs
                        // only when the store has no FeedbackViewModel yet, so after recreation
                        // the retained one replaces the newly injected one.
                        return feedbackViewModel as T
                    }
                },
            ).get(FeedbackViewModel::class.java)
    }

    companion object {
        fun show(activity: FragmentActivity) {
            // Each call adds a new dialog instance under this tag without checking for one already
            // shown.
            FeedbackModalDialog().show(activity.supportFragmentManager, "FeedbackModal")
        }
    }
}
