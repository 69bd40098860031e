/*
 * Runs the pre-send checklist screen for a campaign or automation and sends it from there.
 * onCreate must bind the arguments first, then inject using the bound campaign, then attach the
 * view model and start the first load. The checklist result goes through checklistResourceView,
 * which builds one of three section layouts: ready with no warnings, ready with warnings, or
 * blocked by errors. Tapping an item leads to domain verification, the logo manager or a metadata
 * edit dialog, and each of these returns by refreshing the checklist. The send result goes through
 * sendResourceView, which opens the matching sent screen.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.ChecklistType
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.ui.home.detail.campaign.metadata.EditMetadataDialog
import javax.inject.Inject

class CampaignPreFlightFragment : BasePreflightFragment() {

  @Inject
  lateinit var account: MCMAccount

  @Inject
  lateinit var flagManager: FlagManager

  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Inject
  lateinit var mcmAnalytics: McmAnalytics

  @Inject
  lateinit var viewModel: PreFlightViewModel

  @Argument
  lateinit var campaign: PreflightNavBundle

  /**
   * Domain verification errors start that flow. Every other error goes to processMetaDataClick,
   * which does nothing for types other than subject, from name and from address.
   */
  val onErrorChecklistItemClick = { item: CampaignsPreflightChecklistUiItem ->
    when {
      item.isDomainVerificationError() -> {
        startDomainVerificationFlow()
      }
      else -> {
        val type = item.metadataType()
        processMetaDataClick(type)
      }
    }
  }

  /**
   * A default logo warning opens the logo manager. Any other warning uses the same metadata edit
   * path as errors.
   */
  val onWarningChecklistItemClick = { item: CampaignsPreflightChecklistUiItem ->
    when {
      item.isDefaultLogoWarning() -> {
        startLogoManagerFlow()
      }
      else -> {
        val type = item.metadataType()
        processMetaDataClick(type)
      }
    }
  }

  /**
   * Automations get their own touch-and-hold label. A recommendation completion is logged only
   * when both the recommendation type and the source are set. The schedule button shows only if
   * the view model allows scheduling. Tapping it opens scheduling only when the account
   * authorization is present and grants may_schedule_campaign; a missing authorization also shows
   * the blocked dialog.
   */
  override fun baseConfig() = BaseConfig(
      onRefreshCallback = { viewModel.onRefresh() },
      primaryActionText = if (campaign.isAutomation()) {
        R.string.pre_flight_touch_and_hold_automation
      } else {
        R.string.pre_flight_touch_and_hold
      },
      primaryActionCallback = {
        viewModel.onTouchAndHoldToSendClicked()
        if (campaign.recommendationType != null && campaign.recommendationSource != null) {
          Analytics.recommendationCompleted(campaign.recommendationType!!,
              campaign.recommendationSource!!)
        }
      },
      secondaryActionConfig = SecondaryActionConfig(
          isShown = viewModel.isScheduleEnabled(),
          secondaryActionCallback = {
            if (account.authz()?.may_schedule_campaign == true) {
              featureNavigator.goToCampaignSchedule(this, campaign)
              mcmAnalytics.logDynamicEvent(
                  McmEcsEvent.ScheduleEmailButtonSendLater(
                      campaign.webId,
                      campaign.status))
            } else {
              showFeatureBlockedDialog()
            }
          },
          secondaryActionText = R.string.pre_flight_schedule_for_later
      )
  )

  /**
   * The dialog cannot be cancelled by back or an outside tap, so only the positive button closes
   * it.
   */
  fun showFeatureBlockedDialog() {
    AlertDialog.Builder(requireActivity())
        .setTitle(R.string.schedule_feature_disabled_title)
        .setMessage(R.string.schedule_feature_disabled_body)
        .setPositiveButton(R.string.schedule_feature_disabled_positive) { dialogInterface, which ->
          dialogInterface.dismiss()
        }
        .setCancelable(false)
        .show()
  }

  /**
   * The dialog opens prefilled with the campaign's current value for the field. It is subscribed
   * before show so that a save refreshes the checklist. The tag must match the one onViewCreated
   * searches for.
   */
  public fun processMetaDataClick(metadataType: MetadataType) {
    val editDialogFragment: EditMetadataDialog<Campaign_CampaignDetail>? = when (metadataType) {
      MetadataType.SUBJECT -> EditMetadataDialog.newInstance(campaign.id, campaign.subject, metadataType,
          Campaign_CampaignDetail::class.java, campaign.status, campaign.type)
      MetadataType.FROM_NAME -> EditMetadataDialog.newInstance(campaign.id, campaign.fromName, metadataType,
          Campaign_CampaignDetail::class.java, campaign.status, campaign.type)
      MetadataType.FROM_ADDRESS -> EditMetadataDialog.newInstance(campaign.id, campaign.fromAddress, metadataType,
          Campaign_CampaignDetail::class.java, campaign.status, campaign.type)
      else -> null
    }
    if (editDialogFragment != null) {
      subscribeToEditMetadataDialog(editDialogFragment)
      editDialogFragment.show(childFragmentManager, "PreFlightFragment.Tag.EditMetadata")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Binding must come before injection because the component is built from campaign.
    CampaignPreFlightFragment_Arguments.bind(this)
    PreFlightComponent.INITIALIZER(this, campaign).inject(this)
    // Replaces the injected instance with the one attached to this fragment, so initialLoad runs
    // on the attached model.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // After the view is recreated, the child fragment manager may restore an open edit dialog. Its
    // earlier subscription ended with the old view, so it is subscribed again here.
    val editMetadataDialog = childFragmentManager.findFragmentByTag(
        "PreFlightFragment.Tag.EditMetadata") as EditMetadataDialog<Campaign_CampaignDetail>?
    if (editMetadataDialog != null) {
      subscribeToEditMetadataDialog(editMetadataDialog)
    }
  }

  override fun onBackPressed(): Boolean {
    // The cancel event is logged before the base class decides how back is handled.
    mcmAnalytics.logDynamicEvent(
        McmEcsEvent.CancelSendButtonCancelTapped(campaign.webId.toString(), campaign.status))
    return super.onBackPressed()
  }

  /**
   * Each delivered checklist logs a preflight view. A ready checklist shows the send layout, with
   * or without warnings. A checklist that is not ready shows the error layout, whatever else it
   * contains.
   */
  fun checklistResourceView() =
      object : CheckListResourceView<SendChecklistUiItem>() {
        override fun showData(uiItem: SendChecklistUiItem) {
          Analytics.outreachPreflightViewed(campaign.id, campaign.type,
              campaign.status)
          when {
            uiItem.isReady() -> {
              when {
                uiItem.hasWarnings() -> {
                  setupSendViewWithWarnings(uiItem)
                }
                else -> {
                  setupSendViewWithoutWarnings()
                }
              }
            }
            else -> setupViewWithErrors(uiItem)
          }
        }
      }

  fun sendResourceView() =
      object : SendResourceView<Boolean>() {
        // This runs after a successful send. A missing list name or recipient count is passed as
        // an empty string to the immediate-email screen.
        override fun showData(data: Boolean) {
          Analytics.outreachSent(campaign.id, campaign.type,
              campaign.status, campaign.contentType)
          mcmAnalytics.logDynamicEvent(
              McmEcsEvent.SendButtonTouchAndHoldTapped(campaign.webId, campaign.status))
          if (campaign.isAutomation()) {
            featureNavigator.goToSentOutreachFromAutomation(this@CampaignPreFlightFragment,
                campaign.id)
          } else {
            featureNavigator.goToSentOutreachFromImmediateEmail(this@CampaignPreFlightFragment,
                campaign.id, campaign.listName ?: "", campaign.name,
                campaign.recipientCountString ?: "")
          }
        }

        // The send error text used when no other message is supplied.
        override fun defaultError(): String = getString(R.string.pre_flight_send_error)
      }

  override fun onRestart() {
    super.onRestart()
    // The callback receives nullable values for the three events. A successful schedule pops back
    // to the target fragment or the root. A failed schedule, a verified domain or a changed logo
    // each refetch the checklist.
    subscribeToEvents(
        eventViewModel.domainVerifiedLiveData,
        eventViewModel.campaignScheduledLiveData,
        eventViewModel.logoChangedLiveData) { domain, schedule, logoChanged ->
      schedule?.let {
        if (it.successful) {
          featureNavigator.popToTargetFragmentOrRoot(this)
        } else {
          refreshChecklist()
        }
      }

      domain?.let {
        refreshChecklist()
      }

      logoChanged?.let {
        refreshChecklist()
      }
    }
  }

  fun setupSendViewWithoutWarnings() {
    // Send actions are shown, and the header is the only section.
    val sectionAdapter = initRecycler(showSendActions = true)
    val (title, body) = sendheaderText()
    sectionAdapter.addSection(PreFlightSendHeaderSection(title, body))
    setAdapter(sectionAdapter)
  }

  fun setupSendViewWithWarnings(uiItem: SendChecklistUiItem) {
    // A can't-schedule warning hides the schedule-for-later action. Sections are added in order:
    // header, warnings, then a divider and the did-you-know items if there are any.
    val sectionAdapter = initRecycler(showSendActions = true, showSecondary = !uiItem.hasCantScheduleWarning())
    val (title, body) = sendheaderText()
    sectionAdapter.addSection(PreFlightSendHeaderSection(title, body))
    sectionAdapter.addSection(warningsChecklistSection(uiItem))
    if (uiItem.hasDyk()) {
      sectionAdapter.addSection(SimpleHeaderSection(R.layout.view_send_checklist_divider))
      sectionAdapter.addSection(dykChecklistSection(uiItem))
    }
    setAdapter(sectionAdapter)
  }

  /**
   * Automations use fixed copy. Emails fill the subtitle with the list name and recipient count,
   * and a null value becomes an empty string.
   */
  fun sendheaderText(): Pair<String, String> {
    return when {
      campaign.isAutomation() ->
        Pair(resources.getString(R.string.pre_flight_send_title_automation),
            resources.getString(R.string.pre_flight_send_subtitle_automation))
      else -> {
        val copy = getString(R.string.pre_flight_email_send_subtitle,
            campaign.listName ?: "",
            campaign.recipientCountString ?: "")
        Pair(getString(R.string.pre_flight_email_send_title_warnings), copy)
      }
    }
  }

  /**
   * Refetches only the send checklist, unlike the pull-to-refresh callback, which calls
   * viewModel.onRefresh.
   */
  fun refreshChecklist() {
    viewModel.fetchSendChecklist()
  }

  /**
   * Send actions are hidden. The error header says whether the errors can be resolved. Warnings
   * and did-you-know items follow, each after its own divider.
   */
  fun setupViewWithErrors(uiItem: SendChecklistUiItem) {
    val sectionAdapter = initRecycler(showSendActions = false, showSecondary = !uiItem.hasCantScheduleWarning())
    when {
      uiItem.hasErrors() -> {
        when {
          uiItem.hasResolvableError() -> {
            sectionAdapter.addSection(PreflightErrorsHeaderSection(R.string.send_checklist_title_campaign,
                R.string.send_checklist_subtitle_campaign))
          }
          else -> {
            sectionAdapter.addSection(PreflightErrorsHeaderSection(R.string.unresolvable_errors_title,
                R.string.unresolvable_errors_subtitle))
          }
        }
        val errors = uiItem.errors()
        // Titles are overridden before the section is built, so the rows show the domain
        // verification copy.
        checkForDomainVerificationCopyChange(errors)
        val errorSection: PreflightChecklistSection<CampaignsPreflightChecklistUiItem> = PreflightChecklistSection(
          errors, ChecklistType.ERROR)
        // Error taps are wired for regular campaigns. For automations they are wired only when a
        // domain verification error is present, and then every error row in the section responds.
        if (!campaign.isAutomation() || uiItem.hasDomainVerificationError()) {
          errorSection.checklistItemClicks.subscribe(onErrorChecklistItemClick)
        }
        sectionAdapter.addSection(errorSection)
      }
    }

    when {
      uiItem.hasWarnings() -> {
        sectionAdapter.addSection(SimpleHeaderSection(R.layout.view_send_checklist_divider))
        sectionAdapter.addSection(warningsChecklistSection(uiItem))
      }
    }

    when {
      uiItem.hasDyk() -> {
        sectionAdapter.addSection(SimpleHeaderSection(R.layout.view_send_checklist_divider))
        sectionAdapter.addSection(dykChecklistSection(uiItem))
      }
    }
    setAdapter(sectionAdapter)
  }

  fun checkForDomainVerificationCopyChange(items: List<CampaignsPreflightChecklistUiItem>) {
    items.forEach {
      if (it.isDomainVerificationError()) {
        val fromAddress = campaign.fromAddress
        val domain = if (fromAddress != null && fromAddress.contains("@")) {
          fromAddress.split("@")[1]
        } else {
          ""
        }
        it.setOverrideTitle(getString(R.string.domain_verification_required_title))
        it.setOverrideDetail(getString(R.string.domain_verification_required_body, domain))
      }
    }
  }

  /**
   * The address is passed on only when it is non-empty. Otherwise the flow starts without one.
   */
  fun startDomainVerificationFlow() {
    val fromAddress = campaign.fromAddress
    Analytics.verifiedDomainEmailEntry("pre-flight")
    mcmAnalytics.logDynamicEvent(McmEcsEvent.ChecklistVerificationWarningTapped)
    if (fromAddress != null && fromAddress.isNotEmpty()) {
      featureNavigator.goToDomainVerificationEmail(this, fromAddress)
    } else {
      featureNavigator.goToDomainVerificationEmail(this)
    }
  }

  fun startLogoManagerFlow() {
    featureNavigator.goToLogoManager(this, LogoManagerEntryPoint.PREFLIGHT_CHECKLIST)
  }

  /**
   * Warning taps go to onWarningChecklistItemClick. A set-logo recommendation is logged once for
   * each default-logo warning, every time this section is built.
   */
  fun warningsChecklistSection(uiItem: SendChecklistUiItem):
      PreflightChecklistSection<CampaignsPreflightChecklistUiItem> {
    return PreflightChecklistSection<CampaignsPreflightChecklistUiItem>(
        uiItem.warnings(), ChecklistType.WARNING)
        .apply {
          checklistItemClicks.subscribe(onWarningChecklistItemClick)
          uiItem.warnings().forEach { warning ->
            if (warning.isDefaultLogoWarning()) {
              Analytics.recommendationPresented(BaseGeneratedAnalytics.Recommendation.SET_LOGO,
                  BaseGeneratedAnalytics.RecommendationSource.SEND_CHECKLIST)
            }
          }
        }
  }

  /**
   * No click handler is subscribed, so did-you-know rows do not react to taps.
   */
  fun dykChecklistSection(
      uiItem: SendChecklistUiItem): PreflightChecklistSection<CampaignsPreflightChecklistUiItem> {
    return PreflightChecklistSection(
        uiItem.didYouKnow(), ChecklistType.DID_YOU_KNOW)
  }

  private fun subscribeToEditMetadataDialog(
      editMetadataDialog: EditMetadataDialog<Campaign_CampaignDetail>) {
    // The subscription lasts until the view is destroyed, which is why onViewCreated subscribes
    // again. Each save triggers a full onRefresh.
    editMetadataDialog.savedMetadata().compose(bindUntilDestroyView()).subscribe { viewModel
        .onRefresh() }
  }

  companion object {}
}
