/*
 * Shows a full-width Compose sheet where the user turns notification categories on or off, and
 * routes each action from the screen to analytics and the view model. Injection in onCreate fills
 * both fields. A view-model provider then hands back either the injected
 * NotificationsEnableViewModel or the one it already keeps, so card toggles survive recreation.
 * The screen reads the view model's preference flow and sends edits and saves back through it.
 * Three of the events close the sheet by popping its named back-stack entry.
 */
package com.meltetec.android.mcm.popup.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.popup.notifications.compose.NotificationsEnablePromptScreen
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import javax.inject.Inject

class NotificationsEnablePromptSheet : Fragment() {

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var viewModel: NotificationsEnableViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the factory below, because create hands back the injected viewModel
        // field and would fail on an uninitialised lateinit.
        NotificationsEnablePromptComponent.INITIALIZER(requireContext()).inject(this)
        // The provider keeps the injected instance when no view model is stored yet
        val factory = object : AbstractSavedStateViewModelFactory(this, Bundle()) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle,
            ): T {
                return viewModel as T
            }
        }
        // Overwrites the injected field with whatever the provider returns, so after a
        // configuration change the fragment uses the retained view model, with its toggled cards,
        // and not the one just injected.
        viewModel = ViewModelProvider(this, factory)[NotificationsEnableViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MCMTheme {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // collectAsState makes this block recompose whenever updateUserPreference
                        // replaces the list, so each toggle redraws the cards.
                        val userPreferences = viewModel.userPreferences.collectAsState().value

                        // Every event is logged; only denial, approval and skip close the sheet,
                        // while saving and toggling leave it open so the user can keep editing.
                        NotificationsEnablePromptScreen(userPreferences) { event ->
                            when (event) {
                                NotificationsEnablePromptEvent.PermissionDenied -> {
                                    mcmAnalytics.logDynamicEvent(
                                        McmEcsEvent.NotieSystemPromptDontAllowTapped,
                                    )
                                    closeFragment()
                                }

                                NotificationsEnablePromptEvent.PermissionGranted -> {
                                    mcmAnalytics.logDynamicEvent(
                                        McmEcsEvent.NotieSystemPromptAllowTapped,
                                    )
                                    closeFragment()
                                }

                                NotificationsEnablePromptEvent.SystemPromptDisplayed -> {
                                    mcmAnalytics.logDynamicEvent(
                                        McmEcsEvent.NotieSystemPromptViewed,
                                    )
                                }

                                is NotificationsEnablePromptEvent.Dismiss -> {
                                    mcmAnalytics.logDynamicEvent(
                                        McmEcsEvent.NotiePromptSkipTapped(
                                            cardIndex = event.index,
                                        ),
                                    )
                                    closeFragment()
                                }

                                NotificationsEnablePromptEvent.SavePreferences -> {
                                    // Saving runs first; with an empty card list the view model
                                    // logs its own none-saved event and returns, so one tap then
                                    // logs both that event and this one.
                                    viewModel.saveGroupNotificationPreferences()
                                    mcmAnalytics.logDynamicEvent(
                                        McmEcsEvent.NotiePromptSavePrefsTapped,
                                    )
                                }

                                is NotificationsEnablePromptEvent.UpdatePreference -> {
                                    // The item picks the card to change by equality, while index
                                    // is only passed to analytics.
                                    viewModel.updateUserPreference(event.item, event.isEnabled)
                                    mcmAnalytics.logDynamicEvent(
                                        McmEcsEvent.NotiePromptToggled(
                                            cardIndex = event.index,
                                            isEnabled = event.isEnabled,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each start, so the viewed event is logged again when the user returns to
        // a sheet that stayed open.
        mcmAnalytics.logDynamicEvent(McmEcsEvent.NotiePromptViewed)
    }

    /**
     * Pops the sheet's own back-stack entry: a plain popBackStack would pop the navigation host's
     * screen first (the primary navigation fragment's stack), leaving the sheet open. A dismissal
     * that ends after the sheet is gone (Back again while it slides away) closes nothing.
     */
    fun closeFragment() {
        if (isAdded && !isRemoving) parentFragmentManager.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    companion object {
        /**
         * popBackStack matches this against back-stack entry names, so the sheet has to be added
         * to the back stack under this same name for closeFragment to remove it.
         */
        const val TAG = "NotificationsEnablePromptSheet"
    }
}
