/*
 * Shows the user's notification preferences as a RecyclerView list and sends each change back
 * through the injected view model. onCreate injects dependencies, attaches the view model's
 * LiveData to this fragment and starts the first load. onViewCreated builds the adapter and routes
 * its switch toggles and dropdown picks to per-setting save calls. Two ResourceView factories
 * handle results: one for loading, which fills the adapter and reveals the list, and one for
 * saves, which only shows a snackbar. Both drive the same swipe-refresh spinner.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies
import com.meltetec.android.mcm.api.value.notification.preference.AnomalyDetectionSummaryFrequency
import com.meltetec.android.mcm.api.value.notification.preference.NewSubscriberSummaryFrequency
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentNotificationSettingsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.setupToolbar
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import javax.inject.Inject

class NotificationSettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: NotificationSettingsViewModel

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var userPlanFeaturePolicies: UserPlanFeaturePolicies

    val binding by viewBinding(FragmentNotificationSettingsBinding::inflate)
    private lateinit var notificationSettingsAdapter: NotificationSettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next two calls, because viewModel is lateinit and reading
        // it earlier throws UninitializedPropertyAccessException.
        NotificationSettingsComponent.INITIALIZER(this).inject(this)
        viewModel.attachLiveData(this)
        // Runs once per fragment instance rather than once per view, so a recreated view does not
        // trigger another first load from here.
        viewModel.initialLoad()
    }

    /**
     * CheckResult is suppressed because the Disposables returned by the two subscribe calls below
     * are discarded.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        setupToolbar(
            binding.pushSettingsToolbar,
            getString(R.string.notifications),
            true,
            binding.pushSettingsList
        )

        val layoutManager = LinearLayoutManager(context)
        binding.pushSettingsList.layoutManager = layoutManager
        // A new adapter is built each time the view is created, so it starts empty and is filled
        // only by the next showData.
        notificationSettingsAdapter =
            NotificationSettingsAdapter(
                userPlanFeaturePolicies,
                flagManager
            )
        binding.pushSettingsList.adapter = notificationSettingsAdapter
        // Kept INVISIBLE, not GONE, until data arrives, so the list keeps its layout space and no
        // empty list is shown before the first load.
        binding.pushSettingsList.visibility = View.INVISIBLE
        // Each toggled item arrives with isEnabled already flipped by its row, and that new value
        // goes to the matching save call. Store items also pass their storeId. Any other item type
        // falls into the empty else branch.
        notificationSettingsAdapter.uiItemToggledObservable().subscribe { uiItem ->
            when (uiItem) {
                is NotificationSettingUiItem.GeneralSwitchUiItem.RecommendationSwitchUiItem -> {
                    viewModel.saveRecommendationsOnSetting(uiItem.isEnabled)
                }
                is NotificationSettingUiItem.GeneralSwitchUiItem.CampaignSentSwitchUiItem -> {
                    viewModel.saveCampaignIsOnSetting(uiItem.isEnabled)
                }
                is NotificationSettingUiItem.GeneralSwitchUiItem.LandingPageSwitchUiItem -> {
                    viewModel.saveLandingPageOnSetting(uiItem.isEnabled)
                }
                is NotificationSettingUiItem.GeneralSwitchUiItem.AudienceUpdatesSwitchUiItem -> {
                    viewModel.saveAudienceUpdatesOnSetting(uiItem.isEnabled)
                }
                is NotificationSettingUiItem.GeneralSwitchUiItem.InboxMessagesSwitchUiItem -> {
                    viewModel.saveInboxMessagesSetting(uiItem.isEnabled)
                }
                is NotificationSettingUiItem.GeneralSwitchUiItem.StoreSwitchUiItem.StoreSummarySwitchUiItem -> {
                    viewModel.saveDailyOrderSummaryStoreSetting(uiItem.isEnabled, uiItem.storeId)
                }
                is NotificationSettingUiItem.GeneralSwitchUiItem.StoreSwitchUiItem.StorePerOrderSwitchUiItem -> {
                    viewModel.savePerOrderStoreSetting(uiItem.isEnabled, uiItem.storeId)
                }
                else -> {}
            }
        }


        // A dropdown pick arrives as an option index, which is read as a position in the frequency
        // enum's declaration order.
        notificationSettingsAdapter.dropdownSelectionObservable().subscribe { selectionEvent ->
            when (selectionEvent.uiItem) {
                is NotificationSettingUiItem.GeneralDropdownUiItem.NewSubscribersUiItem -> {
                    // A negative index or one past the last entry falls back to WEEKLY instead of
                    // throwing; for example, index 99 saves WEEKLY.
                    val frequency = NewSubscriberSummaryFrequency.entries
                        .getOrElse(selectionEvent.selectedOptionIndex) { NewSubscriberSummaryFrequency.WEEKLY }
                    viewModel.saveNewSubscriberSummarySetting(frequency)
                }
                is NotificationSettingUiItem.GeneralDropdownUiItem.AnomalyDetectionUiItem -> {
                    // Same index mapping as above, with DAILY as the fallback for an out-of-range
                    // index.
                    val frequency = AnomalyDetectionSummaryFrequency.entries
                        .getOrElse(selectionEvent.selectedOptionIndex) { AnomalyDetectionSummaryFrequency.DAILY }
                    viewModel.saveAnomalyDetectionSetting(frequency)
                }
                else -> {}
            }
        }

        // Change animations are turned off for updates of the list items
        (binding.pushSettingsList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        // Pull-to-refresh calls loadSettings, not initialLoad. The spinner is driven by
        // showProgress in the resource views below.
        binding.pushSettingsSwipeRefresh.setOnRefreshListener {
            viewModel.loadSettings()
        }
    }

    /**
     * Handles results of loading the settings. Progress toggles the swipe-refresh spinner, and
     * data replaces the adapter contents and makes the list visible.
     */
    fun userNotificationSettingsResourceView(): ResourceView<UserNotificationSettingsUiItem> =
        object : ResourceView<UserNotificationSettingsUiItem> {
            override fun showProgress(progress: Boolean) {
                binding.pushSettingsSwipeRefresh.isRefreshing = progress
            }

            override fun showData(data: UserNotificationSettingsUiItem) {
                notificationSettingsAdapter.setNotificationSettings(data)
                binding.pushSettingsList.visibility = View.VISIBLE
            }

            // If the failure still carries data, it is shown first so the list appears, then a
            // long snackbar reports the error. With null data, the list keeps its current state,
            // which is INVISIBLE before the first successful load.
            override fun showError(data: UserNotificationSettingsUiItem?, e: Throwable) {
                if (data != null) {
                    showData(data)
                }

                themeAndMakeSnackbar(binding.pushSettingsToolbar,
                    R.string.notification_settings_error,
                    Snackbar.LENGTH_LONG
                ).show()
            }

            // There is nothing to hide, because errors here are only transient snackbars.
            override fun hideError() {}
        }

    /**
     * Handles save results. It shares the swipe-refresh spinner with loading but never passes data
     * to the adapter.
     */
    fun updateNotificationSettingsResourceView(): ResourceView<UserNotificationSettingsUiItem> =
        object : ResourceView<UserNotificationSettingsUiItem> {
            override fun showProgress(progress: Boolean) {
                binding.pushSettingsSwipeRefresh.isRefreshing = progress
            }

            // The returned data is not applied to the list; success is only announced.
            override fun showData(data: UserNotificationSettingsUiItem) {
                themeAndMakeSnackbar(binding.root,
                    R.string.notification_settings_update_success,
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            // The list keeps the values the user just picked; only a long snackbar reports that
            // the save failed.
            override fun showError(data: UserNotificationSettingsUiItem?, e: Throwable) {
                themeAndMakeSnackbar(binding.pushSettingsToolbar, R.string.notification_settings_update_error, Snackbar.LENGTH_LONG).show()
            }

            override fun hideError() {}
        }
}
