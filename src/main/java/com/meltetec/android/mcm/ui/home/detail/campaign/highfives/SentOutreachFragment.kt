/*
 * Shows a success screen after an outreach or contact action finishes, with the `path` string
 * choosing the title, subtitle, image, recommendation buttons, analytics pair and exit behaviour.
 * onCreate injects dependencies, binds arguments, logs that a recommendation was presented, and
 * attaches the view model. onViewCreated then builds every view from `path`. Both the done button
 * and back go through forwardResult, which posts a path-specific event to the shared event view
 * model and then pops navigation. The custom tabs service is bound from onStart to onStop so links
 * open while the screen is visible.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.highfives

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.Recommendation
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.data.events.CampaignScheduled
import com.meltetec.android.mcm.data.events.CampaignSent
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.OutreachPublished
import com.meltetec.android.mcm.data.events.RTNOCampaignSent
import com.meltetec.android.mcm.data.events.RTNPCampaignSent
import com.meltetec.android.mcm.data.events.RTNSCampaignSent
import com.meltetec.android.mcm.databinding.FragmentSentOutreachBinding
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R.color

import javax.inject.Inject

import org.joda.time.DateTime

class SentOutreachFragment : BaseFragment() {

    /**
     * Injected first, then replaced in onCreate by the instance that
     * ViewModelFactory.createAndAttachToFragment returns. Use it only after onCreate.
     */
    @Inject
    lateinit var viewModel: SentOutreachViewModel
    @Inject
    lateinit var featureNavigator: FeatureNavigator
    @Inject
    lateinit var customTabsManager: CustomTabsManager
    @Inject
    lateinit var flagManager: FlagManager
    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    @Argument(
        "ResendToNonOpeners",
        "ResendToNewSubscribers",
        "ResendToNonClickers",
        "ResendToNonPurchasers",
        "ImmediateEmail",
        "Automation",
        "LandingPage",
        "Schedule",
        "Survey"
    )
    /**
     * Read only on the Survey path, where it is passed to viewModel.createSurveyEmail together
     * with audienceId.
     */
    internal lateinit var campaignId: String

    @Argument(
        "ImmediateEmail",
        "Schedule"
    )
    internal lateinit var campaignName: String

    @Argument(
        "FileImport",
        "AddressBookImport",
        "ImmediateEmail"
    )
    internal lateinit var audienceName: String

    @Argument(
        "FileImport",
        "AddressBookImport",
        "Survey"
    )
    /**
     * Used by the import-history button on import paths and by createSurveyEmail on the Survey
     * path.
     */
    internal lateinit var audienceId: String

    @Argument(
        "LandingPage",
        "Survey"
    )
    /**
     * Shared by LandingPage and Survey. It is the text of the share intent and the page opened in
     * a custom tab by goToUrl.
     */
    internal lateinit var url: String

    @Argument("ImmediateEmail")
    internal lateinit var recipients: String

    /**
     * Formatted with DateFormatter's SHORT type into the Schedule subtitle.
     */
    @Argument("Schedule")
    internal lateinit var sendTime: DateTime

    /**
     * Drives every when in this class. An unknown value gives an empty title and null analytics,
     * and it calls throwExceptionOnDebug in the subtitle, drawable and button setup.
     */
    @Path
    internal lateinit var path: String

    val binding by viewBinding(FragmentSentOutreachBinding::inflate)
    /**
     * Created in onViewCreated. The survey resource view's showProgress uses it, so that view must
     * not report progress before the fragment's view exists.
     */
    private lateinit var createSurveyEmailProgressDialog: OneShotProgressDialog
    /**
     * Stays null unless the LandingPage or Survey setup builds an intent from url. shareUrl does
     * nothing while it is null.
     */
    private var shareIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the reassignment of viewModel below, and argument binding
        // before analyticsAttributes reads path.
        HighFivesComponent.INITIALIZER(this).inject(this)
        SentOutreachFragment_Arguments.bind(this)

        // Only on a fresh creation, so a recreated fragment, for example after rotation, does not
        // log the presented event again. Both halves of the pair must be non-null. For example,
        // ResendToNonClickers yields (null, null) and logs nothing.
        if (savedInstanceState == null) {
            // If there is no saved instance state and both analytics attributes are set, analytics will be sent
            analyticsAttributes().let {
                it.first?.let { recommendation ->
                    it.second?.let { source ->
                        Analytics.recommendationPresented(recommendation, source)
                    }
                }
            }
        }

        // Swaps the injected instance for the one attached to this fragment. Later calls such as
        // launchEditorCESurvey and createSurveyEmail go to this instance.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Needs a context, so it is built here rather than at field initialisation.
        createSurveyEmailProgressDialog = OneShotProgressDialog(requireContext())

        setTitleAndSubtitle()
        // getSuccessDrawable returns a resource id, which Glide loads into the same image view it
        // is bound to.
        Glide.with(binding.successImageViewSO)
            .load(getSuccessDrawable())
            .into(binding.successImageViewSO)
        binding.rootConstraintLayoutSO.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                color.window_background_white,
                null
            )
        )
        // Recommendation buttons are set before the share button. On the Survey path both steps
        // build shareIntent from the same url.
        setRecommendationButtons()
        setShareButton()

        // The done FAB and back press share one exit path.
        RxView.clicks(binding.doneFabSO).subscribe {
            forwardResult()
        }

        // Runs on every view creation, including after recreation, unlike the presented analytics
        // in onCreate.
        viewModel.launchEditorCESurvey(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so launchUrl calls happen while the service is bound
        // to the current activity.
        customTabsManager.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        customTabsManager.unbindCustomTabsService(activity)
    }

    override fun onBackPressed(): Boolean {
        // Back leaves the same way as the done button, posting the path's event before popping.
        forwardResult()
        return true
    }

    /**
     * Sets one LiveData event, then navigates. For example, path "Schedule" sets
     * campaignScheduledLiveData to CampaignScheduled(true) and pops to the target fragment or
     * root. The import paths post no event and use popToHomeTabsOrLast. Every unlisted path,
     * including Automation, ImmediateEmail and ResendToNonClickers, posts CampaignSent. Assigning
     * LiveData.value must happen on the main thread, which holds for these click and back
     * callbacks.
     */
    private fun forwardResult() {
        when (path) {
            "LandingPage" -> {
                getEventViewModel(this).outreachPublishedLiveData.value = OutreachPublished()
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
            "Survey" -> {
                getEventViewModel(this).outreachPublishedLiveData.value = OutreachPublished()
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
            "AddressBookImport" -> featureNavigator.popToHomeTabsOrLast(this)
            "FileImport" -> featureNavigator.popToHomeTabsOrLast(this)
            "Schedule" -> {
                getEventViewModel(this).campaignScheduledLiveData.value = CampaignScheduled(true)
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
            "ResendToNonPurchasers" -> {
                getEventViewModel(this).rtnpCampaignSentLiveData.value = RTNPCampaignSent()
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
            "ResendToNewSubscribers" -> {
                getEventViewModel(this).rtnsCampaignSentLiveData.value = RTNSCampaignSent()
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
            "ResendToNonOpeners" -> {
                getEventViewModel(this).rtnoCampaignSentLiveData.value = RTNOCampaignSent()
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
            else -> {
                getEventViewModel(this).campaignSentLiveData.value = CampaignSent()
                featureNavigator.popToTargetFragmentOrRoot(this)
            }
        }
    }

    @VisibleForTesting
    fun setTitleAndSubtitle() {
        // Title and subtitle are both pure functions of path and the bound arguments.
        binding.titleTextViewSO.text = getTitleText()
        binding.subtitleTextViewSO.text = getSubtitleText()
    }

    /**
     * Several paths share one string. An unknown path yields an empty title without the debug
     * exception that the subtitle raises.
     */
    private fun getTitleText(): String {
        return when (path) {
            "AddressBookImport" -> getString(R.string.success_moment_nice_work_title)
            "Automation" -> getString(R.string.success_moment_off_they_go_title)
            "FileImport" -> getString(R.string.success_moment_nice_work_title)
            "LandingPage" -> getString(R.string.success_moment_you_did_it_title)
            "ImmediateEmail" -> getString(R.string.success_moment_you_did_it_title)
            "ResendToNonClickers" -> getString(R.string.success_moment_rock_on_title)
            "ResendToNonOpeners" -> getString(R.string.success_moment_rock_on_title)
            "ResendToNewSubscribers" -> getString(R.string.success_moment_rock_on_title)
            "ResendToNonPurchasers" -> getString(R.string.success_moment_rock_on_title)
            "Survey" -> {
                getString(R.string.success_moment_you_did_it_title)
            }
            "Schedule" -> {
                getString(R.string.success_moment_you_did_it_title)
            }
            else -> ""
        }
    }

    @VisibleForTesting
    fun getSubtitleText(): String {
        return when (path) {
            "AddressBookImport" -> getString(
                R.string.success_moment_contact_import_subtitle,
                audienceName
            )
            "Automation" -> {
                // Early return inside the branch gives the same value the when expression would.
                return "${getString(R.string.success_moment_automation_set_up_subtitle)}" +
                        "\n\n${getNotificationRecommendationSubtitleText()}"
            }
            "FileImport" -> getString(R.string.success_moment_contact_import_subtitle, audienceName)
            "LandingPage" -> {
                return "${getString(R.string.success_moment_landing_page_subtitle)}"
            }
            "ImmediateEmail" -> {
                return "${getString(
                    R.string.success_moment_email_subtitle,
                    campaignName,
                    recipients,
                    audienceName
                )}\n\n${getNotificationRecommendationSubtitleText()}"
            }
            "ResendToNonClickers" -> getString(R.string.success_moment_rstnc_subtitle)
            "ResendToNonOpeners" -> getString(R.string.success_moment_rstno_subtitle)
            "ResendToNewSubscribers" -> getString(R.string.success_moment_rstns_subtitle)
            "ResendToNonPurchasers" -> getString(R.string.success_moment_rstnp_subtitle)
            "Survey" -> getString(R.string.success_moment_embed_survey_email_subtitle)
            "Schedule" -> {
                // The date is formatted with the fragment's context. The two trailing booleans are
                // passed through to DateFormatter unchanged.
                return "${getString(
                    R.string.success_moment_scheduled_email_subtitle,
                    campaignName,
                    DateFormatter().plainTextStringFromDate(
                        context,
                        sendTime,
                        DateFormatter.DateFormatType.SHORT,
                        true,
                        false
                    )
                )}\n\n${getNotificationRecommendationSubtitleText()}"
            }
            else -> {
                // The message includes the unknown path. If throwExceptionOnDebug returns, the
                // subtitle is empty.
                throwExceptionOnDebug(
                    IllegalStateException(
                        "success moment path not accounted for: $path"
                    )
                )
                ""
            }
        }
    }

    @VisibleForTesting
    fun getNotificationRecommendationSubtitleText(): String {
        // Enabled notifications lead to the "update settings" advice, and disabled ones to the
        // "turn on" advice, matching the flat button built in setRecommendationButtons.
        return if (notificationsEnabled()) {
            getString(R.string.update_notification_settings_recommendation)
        } else {
            getString(R.string.turn_on_notifications_recommendation)
        }
    }

    @DrawableRes
    fun getSuccessDrawable(): Int {
        // Import, survey, resend and schedule paths share success_hands. Automation and
        // ImmediateEmail use wavy_hands, and LandingPage uses tall_swish.
        return when (path) {
            "AddressBookImport" -> R.drawable.success_hands
            "Automation" -> R.drawable.wavy_hands
            "FileImport" -> R.drawable.success_hands
            "LandingPage" -> R.drawable.tall_swish
            "Survey" -> R.drawable.success_hands
            "ResendToNonClickers" -> R.drawable.success_hands
            "ResendToNonOpeners" -> R.drawable.success_hands
            "ResendToNewSubscribers" -> R.drawable.success_hands
            "ResendToNonPurchasers" -> R.drawable.success_hands
            "ImmediateEmail" -> R.drawable.wavy_hands
            "Schedule" -> R.drawable.success_hands
            else -> {
                throwExceptionOnDebug(
                    IllegalStateException(
                        "success moment path not accounted for: $path"
                    )
                )
                // Unknown paths fall back to wavy_hands once throwExceptionOnDebug returns.
                R.drawable.wavy_hands
            }
        }
    }

    @VisibleForTesting
    fun setRecommendationButtons() {
        // Configures textButtonSO and flatButtonSO per path. Each branch makes visible only the
        // buttons it wires. Most click handlers call sendOpenedAnalytics before acting.
        when (path) {
            "AddressBookImport",
            "FileImport" -> {
                binding.textButtonSO.visibility = View.VISIBLE
                binding.textButtonSO.setText(R.string.success_moment_view_list_imports)
                binding.textButtonSO.setOnClickListener {
                    sendOpenedAnalytics()
                    // Both AddressBookImport and FileImport log the label "file_import" and pass
                    // audienceId to the import history screen.
                    Analytics.importHistoryLaunched("file_import")
                    featureNavigator.goToImportHistoryFromFileImport(
                        this,
                        audienceId
                    )
                }
            }
            "LandingPage" -> {
                // Share URL
                shareIntent = ImplicitIntentHelper.shareIntent(requireContext(), url)
                // The share button is shown only when a share intent could be built. The
                // view-in-browser button opens url without logging opened analytics.
                shareIntent?.let {
                    binding.flatButtonSO.visibility = View.VISIBLE
                    RxView.clicks(binding.flatButtonSO).subscribe {
                        sendOpenedAnalytics()
                        shareUrl()
                    }
                }

                // View URL in browser
                binding.textButtonSO.visibility = View.VISIBLE
                RxView.clicks(binding.textButtonSO).subscribe {
                    goToUrl()
                }
            }
            "Survey" -> {
                // Clearing the drawable and setting text turns the flat button into a text-only
                // action. It asks the view model to create an email for audienceId and campaignId.
                binding.flatButtonSO.drawableRes = null
                binding.flatButtonSO.setText(R.string.success_moment_embed_survey_email_button)
                binding.flatButtonSO.visibility = View.VISIBLE
                RxView.clicks(binding.flatButtonSO).subscribe {
                    sendOpenedAnalytics()
                    viewModel.createSurveyEmail(audienceId, campaignId)
                }

                // View URL in browser
                binding.textButtonSO.setText(R.string.success_moment_view_survey)
                binding.textButtonSO.visibility = View.VISIBLE
                RxView.clicks(binding.textButtonSO).subscribe {
                    goToUrl()
                }
            }
            "ResendToNonClickers",
            "ResendToNewSubscribers",
            "ResendToNonPurchasers" -> {
                // no recommendations
            }
            "ResendToNonOpeners" -> {
                // Opens a help article in a custom tab. The URL template passes through
                // NewUrlUtil.kbUrlLanguageFormatter before launch.
                binding.flatButtonSO.visibility = View.VISIBLE
                binding.flatButtonSO.drawableRes = null
                binding.flatButtonSO.setText(R.string.success_moment_improve_open_rate_recommendation)
                binding.flatButtonSO.setOnClickListener {
                    sendOpenedAnalytics()
                    customTabsManager.launchUrl(
                        context,
                        NewUrlUtil.kbUrlLanguageFormatter(
                            requireContext(),
                            "https://meltetec.com/%s/help/about-open-and-click-rates/#How_to_improve_open_rates"
                        )
                    )
                }
            }
            "Automation",
            "Schedule",
            "ImmediateEmail" -> {
                binding.flatButtonSO.visibility = View.VISIBLE
                binding.flatButtonSO.drawableRes = null
                // When notifications are on, the button opens in-app notification settings. When
                // they are off, it uses the system settings intent, and the button is hidden if
                // the helper returns null.
                if (notificationsEnabled()) {
                    binding.flatButtonSO.setText(R.string.success_moment_open_settings_recommendation)
                    binding.flatButtonSO.setOnClickListener {
                        sendOpenedAnalytics()
                        featureNavigator.goToAppNotificationSettings(this, false)
                    }
                } else {
                    binding.flatButtonSO.setText(R.string.success_moment_enable_notif_recommendation)

                    ImplicitIntentHelper.notificationSettingsIntent(requireContext())?.let { intent ->
                        binding.flatButtonSO.setOnClickListener {
                            sendOpenedAnalytics()
                            startActivity(intent)
                        }
                    } ?: run { binding.flatButtonSO.visibility = View.GONE }
                }
            }
            else -> {
                // Resend paths without recommendations are listed above so that only truly unknown
                // paths reach this branch.
                throwExceptionOnDebug(
                    IllegalStateException(
                        "success moment path not accounted for: $path"
                    )
                )
            }
        }
    }

    @VisibleForTesting
    fun setShareButton() {
        // Only the Survey path shows the separate share button. The intent is rebuilt from url
        // here, replacing the one set during recommendation setup.
        if (path == "Survey") {
            binding.shareButtonSO.visibility = View.VISIBLE
            shareIntent = ImplicitIntentHelper.shareIntent(requireContext(), url)
            shareIntent?.let {
                RxView.clicks(binding.shareButtonSO).subscribe {
                    shareUrl()
                }
            }
        }
    }

    fun sendOpenedAnalytics() {
        // Mirrors the presented event in onCreate: logs the opened event only when both halves of
        // analyticsAttributes are non-null.
        analyticsAttributes().let {
            it.first?.let { recommendation ->
                it.second?.let { source ->
                    Analytics.recommendationOpened(recommendation, source)
                }
            }
        }
    }

    fun analyticsAttributes(): Pair<Recommendation?, RecommendationSource?> {
        // Eight paths map to a recommendation and source. ResendToNonClickers,
        // ResendToNewSubscribers, ResendToNonPurchasers and unknown paths return (null, null),
        // which suppresses both analytics events.
        return when (path) {
            "LandingPage" -> {
                Pair(
                    Recommendation.SHARE_LANDING_PAGE,
                    RecommendationSource.SUCCESS_LANDING_PAGE
                )
            }
            "Automation" -> {
                Pair(
                    Recommendation.UPDATE_ENABLE_NOTIFICATIONS,
                    RecommendationSource.SUCCESS_AUTOMATION
                )
            }
            "Survey" -> {
                Pair(
                    Recommendation.SHARE_SURVEY_EMAIL,
                    RecommendationSource.SUCCESS_SURVEY
                )
            }
            "AddressBookImport" -> {
                Pair(
                    Recommendation.VIEW_IMPORT_HISTORY,
                    RecommendationSource.SUCCESS_ADDRESS_BOOK_IMPORT
                )
            }
            "FileImport" -> {
                Pair(
                    Recommendation.VIEW_IMPORT_HISTORY,
                    RecommendationSource.SUCCESS_FILE_IMPORT
                )
            }
            "Schedule" -> {
                Pair(
                    Recommendation.UPDATE_ENABLE_NOTIFICATIONS,
                    RecommendationSource.SUCCESS_EMAIL_SCHEDULED
                )
            }
            "ImmediateEmail" -> {
                Pair(
                    Recommendation.UPDATE_ENABLE_NOTIFICATIONS,
                    RecommendationSource.SUCCESS_EMAIL_NOW
                )
            }
            "ResendToNonOpeners" -> {
                Pair(
                    Recommendation.LEARN_TO_IMPROVE_OPEN_RATES,
                    RecommendationSource.SUCCESS_RESEND_TO_NON_OPENERS
                )
            }
            else -> {
                Pair(null, null)
            }
        }
    }

    fun goToUrl() {
        // Uses the custom tabs service bound in onStart.
        customTabsManager.launchUrl(context, url)
    }

    fun shareUrl(): Unit? {
        // Returns null and starts nothing when no share intent was built.
        return shareIntent?.let { startActivity(it) }
    }

    @VisibleForTesting
    fun notificationsEnabled(): Boolean {
        // Reports whether the app's notifications are enabled. requireContext throws if the
        // fragment is not attached.
        return NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    @VisibleForTesting
    fun createSurveyEmailResourceView(): ResourceView<Campaign> {
        return object : SnackbarResourceView<Campaign>() {
            override fun showProgress(showProgress: Boolean) {
                if (showProgress) {
                    createSurveyEmailProgressDialog.display(
                        R.string.create_campaign_nuni_email_progress
                    )
                } else {
                    createSurveyEmailProgressDialog.dismiss()
                }
            }

            override fun showData(data: Campaign) {
                Analytics.outreachCreated(
                    data.id(),
                    data.type(),
                    data.status(),
                    "success_moment",
                    "true",
                    "23"
                )

                // Navigate to campaign detail screen to show the newly created email
                featureNavigator.goToCampaignDetailNewCampaign(
                    fromFragment = this@SentOutreachFragment,
                    campaign = data,
                    recommendationType = Recommendation.SHARE_SURVEY_EMAIL,
                    recommendationSource = RecommendationSource.SUCCESS_SURVEY
                )
            }

            override fun snackbarAnchor(): ViewGroup {
                return binding.rootConstraintLayoutSO
            }
        }
    }

    companion object
}
