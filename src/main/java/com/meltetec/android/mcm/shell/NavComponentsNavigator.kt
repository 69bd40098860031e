/*
 * Turns each screen request from the app's features into a Navigation Components move or, for
 * screens opened from outside a running navigation host, into an Intent. Most go-to methods build
 * generated directions, often a "via" action with a trailing route string, and may log a
 * report-viewed analytics event first. They then call the Fragment.navigate extensions defined at
 * the top, which add slide animations and can flag the new back stack entry with
 * "Nav.TargetDestination"; popToTargetFragmentOrRoot later reads that flag to unwind to the screen
 * that opened the flagged one. Several methods read flagManager on every call to choose between
 * two screens, and some add Serializable extras to the generated argument bundle before navigating
 * by action id. Intent builders pack NavigationActivityArgs into extras, while login and signup
 * screens go through their own activities and NewNavigator.
 */
package com.meltetec.android.mcm.shell

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeSource
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeType
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.Recommendation
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.ContactInfo
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.Logo
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.api.value.SegmentPreviewRequest
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.getNavController
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.homepage.HomepageFragment
import com.meltetec.android.mcm.homepage.activity.HomepageActivityFragmentDirections
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.mapToAnalyticsThreadMedium
import com.meltetec.android.mcm.model.AccountApiCredentials
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.model.PreselectedContact
import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.LoginIntentFactory
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment_Arguments
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment_Arguments
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment
import com.meltetec.android.mcm.ui.auth.login.NewLoginFragment
import com.meltetec.android.mcm.ui.auth.login.NewLoginFragment_Arguments
import com.meltetec.android.mcm.ui.auth.login.compose.LoginOrigination
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFilter
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragmentDirections
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragmentDirections
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectedCampaignRecipientsFragmentArgs
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportOrigination
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragmentDirections
import com.meltetec.android.mcm.ui.home.detail.landingpage.preflight.LandingPagePreflightFragmentDirections
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewFragment
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.ui.photoviewer.LocalOrRemoteImage
import com.meltetec.android.mcm.ui.signup.SignUpActivity
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment_Arguments
import com.meltetec.android.mcm.ui.upload.FileToUpload
import com.meltetec.android.mcm.ui.upload.FileUploadService
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.widgets.AccountVerificationForwardingActivity
import com.meltetec.mailchimp.R

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Moves up one level on the fragment's nav controller; when getNavController() yields null the
 * call does nothing and reports no error.
 */
fun Fragment.navigateUp() {
    getNavController()?.navigateUp()
}



/**
 * Navigates with generated directions and, unless told otherwise, the slide animations from
 * getBaseNavOptions. The two boolean parameters have the same effect: either one marks the entry
 * just pushed, so a later popToTargetFragmentOrRoot removes that entry and everything above it and
 * the caller is on top again. Passing navOptions = null drops the default animations. Nothing
 * happens when no nav controller is found.
 */
fun Fragment.navigate(
    action: NavDirections,
    navOptions: NavOptions? = getBaseNavOptions().build(),
    setCurrentFragmentAsTarget: Boolean = false,
    popCurrentFragment: Boolean = false,
) {
    getNavController()?.apply {
        navigate(action, navOptions)
        // Runs after navigate, so the flag lands on the new destination's back stack entry, not on
        // the calling fragment's. popCurrentFragment is the callers' name for it: the new screen is
        // the one popToTargetFragmentOrRoot pops, back to the calling fragment.
        if (setCurrentFragmentAsTarget || popCurrentFragment) currentBackStackEntry?.savedStateHandle?.set("Nav.TargetDestination", true)
    }
}

/**
 * Id-based twin of the directions overload, used where the caller has already built an argument
 * Bundle and extended it, for example with Serializable extras that the generated directions do
 * not take. args may be null for actions that need no arguments; the flagging works exactly as in
 * the other overload.
 */
fun Fragment.navigate(
    actionResId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = getBaseNavOptions().build(),
    setCurrentFragmentAsTarget: Boolean = false,
    popCurrentFragment: Boolean = false,
) {
    getNavController()?.apply {
        navigate(actionResId, args, navOptions)
        if (setCurrentFragmentAsTarget || popCurrentFragment) currentBackStackEntry?.savedStateHandle?.set("Nav.TargetDestination", true)
    }
}

/**
 * Returns the builder unbuilt, so callers can add more options before calling build(). Forward
 * moves use the app's own slide animations while pop moves use the platform's android.R set, so
 * changing one side leaves the other as it is.
 */
fun getBaseNavOptions(): NavOptions.Builder {
    return NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(android.R.anim.slide_in_left)
        .setPopExitAnim(android.R.anim.slide_out_right)
}

/**
 * [FeatureNavigator] backed by Navigation Components.
 */
@SuppressLint(
    "max-line-length",
    "argument-list-wrapping"
)
/**
 * flagManager is read inside each method that branches on a flag, so a flag change takes effect on
 * the next navigation without rebuilding this navigator.
 */
class NavComponentsNavigator(val flagManager: FlagManager) : FeatureNavigator {

    override fun goToSmsReport(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        outreachStatus: String,
    ) {
        // The report-viewed event is logged before navigating, so it is recorded even when
        // navigate does nothing for lack of a nav controller; the other report methods below
        // follow the same order.
        Analytics.outreachReportViewed(campaignId, OutreachType.SMS.value(), outreachStatus)
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSmsReportFragment(
                campaignId,
                audienceId,
            ),
        )
    }

    override fun goToSurveyReport(fromFragment: Fragment, outreachId: String, outreachStatus: String) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = OutreachType.SURVEY.value(),
            outreachStatus = outreachStatus,
        )
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyReport(outreachId)
        )
    }

    override fun goToSurveyReportFromDetail(
        fromFragment: Fragment,
        outreachId: String,
        outreachStatus: String,
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = OutreachType.SURVEY.value(),
            outreachStatus = outreachStatus,
        )
        // Same survey report screen as goToSurveyReport, reached through the via-detail action
        // with the route string "Detail"; both methods log the view as a SURVEY outreach with the
        // caller's status.
        fromFragment.navigate(
            NavGraphDirections.actionSurveyReportViaSurveyDetail(outreachId, "Detail")
        )
    }

    override fun goToHomepageActivityDetail(
        fromFragment: Fragment,
        audienceId: String,
        emailAddresses: ArrayList<String>,
    ) {
        // The generated action takes an array, so the list is turned into one with toTypedArray.
        // This action comes from the homepage activity screen's own directions, and NavController
        // only resolves a destination-scoped action while that screen, or its parent graph, is the
        // current destination; otherwise navigate throws IllegalArgumentException.
        fromFragment.navigate(
            HomepageActivityFragmentDirections.actionHomepageActivityDetailViaHomepageActivity(
                audienceId,
                emailAddresses.toTypedArray(),
            )
        )
    }

    override fun goUp(fromFragment: Fragment) {
        // Goes through navigateUp, so it is also a no-op when no nav controller is found.
        fromFragment.navigateUp()
    }

    override fun goToCampaignOrAutomationDetail(
        fromFragment: Fragment,
        campaign: Campaign,
    ) {
        // The campaign's type is checked first: anything OutreachType.fromString maps to
        // AUTOMATION opens automation detail by id. Every other type opens campaign detail,
        // through the Neapolitan route, which also passes webId, when editableInMobileNeapolitan()
        // is true, and through the plain global action otherwise.
        fromFragment.navigate(
            when (OutreachType.fromString(campaign.type())) {
                OutreachType.AUTOMATION -> {
                    NavGraphDirections.actionGlobalAutomationDetail(campaign.id())
                }
                else -> {
                    if (campaign.editableInMobileNeapolitan()) {
                        NavGraphDirections.actionCampaignDetailViaNeapolitan(
                            campaign.id(),
                            campaign.webId(),
                            "Neapolitan"
                        )
                    } else {
                        NavGraphDirections.actionGlobalCampaignDetail(campaign.id())
                    }
                }
            }
        )
    }

    override fun goToCampaignDetail(
        fromFragment: Fragment,
        subscriberActivityCampaignId: String
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCampaignDetail(subscriberActivityCampaignId)
        )
    }

    /**
     * Same Neapolitan-or-plain choice as goToCampaignOrAutomationDetail, but without the
     * automation case, and the new entry is flagged so a later popToTargetFragmentOrRoot comes
     * back to this caller.
     */
    override fun goToCampaignDetail(fromFragment: Fragment, outreach: Outreach) {
        fromFragment.navigate(
            if (outreach.editableInMobileNeapolitan()) {
                NavGraphDirections.actionCampaignDetailViaNeapolitan(
                    outreach.id(),
                    outreach.webId(),
                    "Neapolitan"
                )
            } else {
                NavGraphDirections.actionGlobalCampaignDetail(outreach.id())
            },
            popCurrentFragment = true,
        )
    }

    override fun goToCampaignDetailAutomation(
        fromFragment: Fragment,
        workflowId: String,
        emailWorkflowId: String,
        isSeries: Boolean,
        webId: Int
    ) {
        // Arguments are passed by position as workflowId, isSeries, emailWorkflowId, webId, which
        // is not this method's parameter order; keep them aligned with the generated signature if
        // the graph changes.
        fromFragment.navigate(
            NavGraphDirections.actionCampaignDetailViaAutomation(
                workflowId,
                isSeries,
                emailWorkflowId,
                webId,
                "Automation",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToCampaignDetailAutomationReport(
        fromFragment: Fragment,
        campaignId: String,
        parentWorkflowId: String,
        isSeries: Boolean,
        webId: Int,
    ) {
        // Positional order here is parentWorkflowId, isSeries, campaignId, webId, again different
        // from the parameter list above; no analytics event is logged for this route.
        fromFragment.navigate(
            NavGraphDirections.actionCampaignDetailViaAutomationReport(
                parentWorkflowId,
                isSeries,
                campaignId,
                webId,
                "AutomationReport",
            )
        )
    }

    override fun goToCampaignDetailDefaultReport(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        // The default-report and resend routes below carry only ids and a route string; neither
        // flags its entry.
        fromFragment.navigate(
            NavGraphDirections.actionCampaignDetailViaDefaultReport(
                campaignId,
                "DefaultReport",
            )
        )
    }

    override fun goToCampaignDetailResend(fromFragment: Fragment, campaignId: String, webId: Int) {
        fromFragment.navigate(
            NavGraphDirections.actionCampaignDetailViaResendNonOpeners(
                campaignId,
                webId,
                "ResendNonOpeners",
            )
        )
    }

    override fun goToCampaignDetailNewCampaign(
        fromFragment: Fragment,
        campaign: Campaign,
        popCurrentFragment: Boolean,
        recommendationType: Recommendation?,
        recommendationSource: RecommendationSource?
    ) {
        // The generated action supplies the id, webId and route arguments; the two recommendation
        // values, either of which may be null, are then added under their own keys as
        // Serializable. Because of those extras, navigation below uses the action id with this
        // bundle rather than the directions object.
        val arguments = NavGraphDirections.actionCampaignDetailViaNewCampaign(
            campaign.id(),
            campaign.webId(),
            "NewCampaign",
        ).arguments.apply {
            putSerializable("recommendationType", recommendationType)
            putSerializable("recommendationSource", recommendationSource)
        }
        // The pop must come before navigating. This call does not flag the new campaign screen, so
        // popping afterwards would look for an older flagged entry and could take the new screen
        // away with it. Popping first unwinds to the flagged target, or to a home tab, or by one
        // entry, and the campaign screen is then pushed on what remains.
        if (popCurrentFragment) {
            popToTargetFragmentOrRoot(fromFragment)
        }
        // Uses the default slide animations and leaves the new entry unflagged.
        fromFragment.navigate(R.id.action_campaignDetail_via_newCampaign, arguments)
    }

    override fun goToNuniCampaignDetail(
        fromFragment: Fragment,
        campaign: Campaign,
        recommendationType: BaseGeneratedAnalytics.Recommendation?,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource?
    ) {
        // Same extra-argument approach as goToCampaignDetailNewCampaign, but there is no optional
        // pop and the Nuni route is used.
        val arguments = NavGraphDirections.actionCampaignDetailViaNuniNewCampaign(
            campaign.id(),
            campaign.webId(),
            "NuniNewCampaign",
        ).arguments.apply {
            putSerializable("recommendationType", recommendationType)
            putSerializable("recommendationSource", recommendationSource)
        }
        fromFragment.navigate(R.id.action_campaignDetail_via_nuniNewCampaign, arguments)
    }

    override fun goToNuniSelectCampaignTemplate(fromFragment: Fragment, source: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalNuniEmailTemplate(
                source = source,
            )
        )
    }

    override fun goToSocialPostCreation(fromFragment: Fragment) {
        // Navigates by action id with no arguments and the default animations.
        fromFragment.navigate(R.id.action_global_socialPostCreation)
    }

    override fun intentForCampaignDetailWithAccountVerification(
        context: Context,
        campaign: Campaign,
    ): Intent {
        // Widget taps are logged while the intent is built, whether or not the intent is ever
        // started.
        Analytics.widgetTapped(
            type = "campaign",
        )

        // The arguments here and actionId below test editableInMobileNeapolitan() separately and
        // must stay in agreement, since the forwarding activity receives one action id and expects
        // a bundle built for that same action.
        val arguments = if (campaign.editableInMobileNeapolitan()) {
            NavGraphDirections.actionCampaignDetailViaNeapolitan(
                campaign.id(),
                campaign.webId(),
                "Neapolitan",
            ).arguments
        } else {
            NavGraphDirections.actionGlobalCampaignDetail(
                campaign.id(),
            ).arguments
        }

        val actionId = if (campaign.editableInMobileNeapolitan()) {
            R.id.action_campaignDetail_via_neapolitan
        } else {
            R.id.action_global_campaignDetail
        }

        // The forwarding activity gets an action id rather than a destination id, its arguments
        // and a role. The campaign and clicks intents pass VIEWER, while the add-contact and opens
        // intents pass MANAGER.
        return AccountVerificationForwardingActivity.newIntentNavigationComponents(
            context,
            actionId,
            arguments,
            Role.VIEWER
        )
    }

    override fun intentForAddContactWithAccountVerification(
        context: Context,
        listId: String,
        listName: String,
        widgetId: Int,
    ): Intent {
        Analytics.widgetTapped(
            type = "audience",
        )

        // createMcList builds an Audience that carries only the list id and name, which is enough
        // to fill this route's audience argument; widgetId travels along as the first argument.
        val arguments = NavGraphDirections.actionAddEditContactViaWidget(
            widgetId,
            createMcList(listId, listName),
            "Widget"
        ).arguments

        return AccountVerificationForwardingActivity.newIntentNavigationComponents(
            context,
            R.id.action_addEditContact_via_widget,
            arguments,
            Role.MANAGER
        )
    }

    override fun intentForAddContactFromAppWithVerification(
        context: Context,
        vCardUri: Uri,
    ): Intent {
        val arguments = NavGraphDirections.actionAddEditContactViaContactsApp(
            vCardUri = vCardUri,
            source = "ContactsApp",
        ).arguments

        // Unlike the widget intents, nothing is logged here, and the forwarding activity is told
        // through Source.CONTACTS_APP where the request came from.
        return AccountVerificationForwardingActivity.newIntentNavigationComponents(
            context = context,
            startDestinationId = R.id.action_addEditContact_via_contactsApp,
            arguments = arguments,
            role = Role.MANAGER,
            source = AccountVerificationForwardingActivity.Source.CONTACTS_APP,
        )
    }

    override fun goToMultivariateReportDetailFragment(
        fromFragment: Fragment,
        outreachId: String,
        listId: String,
        type: String,
        status: String,
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        // Only the campaign and list ids go to the multivariate report; the type and status are
        // used for the analytics event alone.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalMultivariateReportDetail(
                campaignId = outreachId,
                listId = listId,
            )
        )
    }

    override fun goToRegularReportDetail(
        fromFragment: Fragment,
        outreachId: String,
        listId: String?,
        type: String,
        status: String,
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        // The older report screen is used when the device runs exactly API level O (26) or
        // RESTORE_OLD_EMAIL_REPORT is on. For example, on API 30 with the flag off, the email
        // report opens with Standard origination. The same test appears in
        // goToRegularReportDetailFromRegularCampaign and, negated, in intentForReportDetails, so
        // all three must change together.
        fromFragment.navigate(
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                flagManager.getBoolean(FeatureFlags.RESTORE_OLD_EMAIL_REPORT)
            ) {
                NavGraphDirections.actionGlobalRegularReportDetail(
                    campaignId = outreachId,
                    listId = listId,
                )
            } else {
                NavGraphDirections.actionGlobalEmailReportFragment(
                    outreachId,
                    listId,
                    EmailReportOrigination.Standard,
                )
            }
        )
    }

    override fun goToRegularReportDetailAutomation(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        isSeries: Boolean,
        webId: Int,
        type: String,
        status: String,
    ) {
        // The event's outreach id is the email workflow id, not the parent workflow id.
        Analytics.outreachReportViewed(
            outreachId = emailWorkflowId,
            outreachType = type,
            outreachStatus = status,
        )

        // Positional order here is workflowId, isSeries, webId, emailWorkflowId, listId, unlike
        // goToCampaignDetailAutomation. The new entry is flagged.
        fromFragment.navigate(
            NavGraphDirections.actionRegularReportDetailViaAutomation(
                workflowId,
                isSeries,
                webId,
                emailWorkflowId,
                listId,
                "Automation",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToRegularReportDetailAutomationEmail(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        webId: Int,
        storeId: String,
        automationEmailType: AutomationEmail_AutomationEmailDetail.Type,
        status: String,
    ) {
        // The outreach type logged is the name of the Type enum constant, whereas most report
        // methods take a ready-made type string.
        Analytics.outreachReportViewed(
            outreachId = emailWorkflowId,
            outreachType = automationEmailType.name,
            outreachStatus = status,
        )

        fromFragment.navigate(
            NavGraphDirections.actionRegularReportDetailViaAutomationEmailDetail(
                workflowId,
                webId,
                storeId,
                automationEmailType,
                emailWorkflowId,
                listId,
                "AutomationEmailDetail",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToRegularReportDetailFromRegularCampaign(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        // Same older-or-newer report choice as goToRegularReportDetail, but the newer report gets
        // CampaignDetail origination, and no report view is logged.
        fromFragment.navigate(
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                flagManager.getBoolean(FeatureFlags.RESTORE_OLD_EMAIL_REPORT)
            ) {
                NavGraphDirections.actionRegularReportDetailViaRegularCampaign(
                    campaignId,
                    audienceId,
                    "RegularCampaign",
                )
            } else {
                NavGraphDirections.actionGlobalEmailReportFragment(
                    campaignId = campaignId,
                    audienceId = audienceId,
                    origination = EmailReportOrigination.CampaignDetail,
                )
            }
        )
    }

    override fun goToRegularReportDetailFromMultivariateReport(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        parentMultivariateCampaignTitle: String,
    ) {
        // The parent multivariate title goes first by position; no report event is logged on this
        // route.
        fromFragment.navigate(
            NavGraphDirections.actionRegularReportDetailViaMultivariateReport(
                parentMultivariateCampaignTitle,
                campaignId,
                audienceId,
                "MultivariateReport",
            )
        )
    }

    override fun goToReportDetailEcomm(
        fromFragment: Fragment,
        title: String,
        campaignId: String,
        revenue: String,
        orders: String,
        type: String,
        status: String,
    ) {
        // Every value, including revenue and orders, which arrive as strings, goes through to the
        // generated arguments unchanged, and nothing is logged.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportDetailEcomm(
                title = title,
                campaignId = campaignId,
                revenue = revenue,
                orders = orders,
                type = type,
                status = status,
            )
        )
    }

    override fun goToClickMembers(
        fromFragment: Fragment,
        url: String,
        uniqueClicks: Int,
        campaignId: String,
        linkId: String
    ) {
        // Click members receives the link URL, its unique click count and both ids, all as named
        // arguments.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalClickMembers(
                url = url,
                uniqueClicks = uniqueClicks,
                campaignId = campaignId,
                linkId = linkId,
            )
        )
    }

    override fun intentForClicksWithAccountVerification(context: Context, campaignId: String): Intent {
        Analytics.widgetTapped(
            type = "campaign_clicks",
        )

        // Only the action's argument bundle is used from the directions; the same action is named
        // again by id for the forwarding activity.
        val arguments = NavGraphDirections.actionReportClicksPagingViaWidget(campaignId).arguments

        return AccountVerificationForwardingActivity.newIntentNavigationComponents(
            context,
            R.id.action_reportClicksPaging_via_widget,
            arguments,
            Role.VIEWER,
        )
    }

    override fun intentForOpensWithAccountVerification(context: Context, campaignId: String): Intent {
        Analytics.widgetTapped(
            type = "campaign_opens",
        )

        val arguments = NavGraphDirections.actionReportDetailOpensViaWidget(campaignId).arguments

        // The opens intent passes MANAGER, while the clicks intent above passes VIEWER.
        return AccountVerificationForwardingActivity.newIntentNavigationComponents(
            context,
            R.id.action_reportDetailOpens_via_widget,
            arguments,
            Role.MANAGER,
        )
    }

    override fun goToCampaignTemplateSelectionFragment(
        fromFragment: Fragment,
        analyticsSource: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalTemplateSelector(analyticsSource)
        )
    }

    override fun goToTemplateSelectorFragmentFromExistingCampaign(
        fromFragment: Fragment,
        campaignId: String
    ) {
        // The null in the middle leaves that nullable argument of the action empty; the entry is
        // flagged so the template selector can pop back to the existing campaign.
        fromFragment.navigate(
            NavGraphDirections.actionTemplateSelectorViaExistingCampaign(
                campaignId,
                null,
                "ExistingCampaign",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToWebview(fromFragment: Fragment, url: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalWebView(url)
        )
    }

    override fun goToWebviewFromSelectablePreview(
        fromFragment: Fragment,
        url: String,
        title: String,
        subtitle: String?,
        selectOptionItemLabel: String?,
        upButtonRes: Int,
        allowLinkClicking: Boolean,
        previewData: Parcelable,
    ) {
        // upButtonRes is passed as the upButton argument, and previewData, a Parcelable, goes
        // through as is. The web view entry is flagged, so a later popToTargetFragmentOrRoot
        // removes it along with anything above it.
        fromFragment.navigate(
            NavGraphDirections.actionWebViewViaSelectablePreview(
                subtitle = subtitle,
                selectOptionItemLabel = selectOptionItemLabel,
                previewData = previewData,
                url = url,
                title = title,
                upButton = upButtonRes,
                allowLinkClicking = allowLinkClicking,
                source = "SelectablePreview",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToWebviewFromSupport(
        fromFragment: Fragment,
        url: String,
        allowLinkClicking: Boolean,
        title: String,
    ) {
        // The support web view is not flagged, unlike the selectable-preview variant above.
        fromFragment.navigate(
            NavGraphDirections.actionWebViewViaSupportSelection(
                url = url,
                title = title,
                allowLinkClicking = allowLinkClicking,
                source = "SupportSelection",
            )
        )
    }

    override fun goToPlainTextEditing(
        fromFragment: Fragment,
        plainText: String,
        campaignId: String,
    ) {
        // Plain-text editing is flagged, so popToTargetFragmentOrRoot returns to the campaign
        // screen that opened it.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPlainTextEditing(
                plainText = plainText,
                campaignId = campaignId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToReportDetailOpens(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportDetailOpens(
                campaignId = campaignId,
            )
        )
    }

    override fun goToReportClicks(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportClicksPaging(
                campaignId = campaignId,
            )
        )
    }

    override fun goToReportDetailUnsubscribers(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportDetailUnsubscribers(
                campaignId = campaignId,
            )
        )
    }

    override fun goToReportDetailAbuse(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportDetailAbuse(
                campaignId = campaignId,
            )
        )
    }

    override fun goToCustomerJourney(
        fromFragment: Fragment,
        journeyOutreachId: String,
        journeyWebId: String,
        journeyStatus: String,
        journeyCreatedTime: DateTime,
        screenSource: BaseGeneratedAnalytics.ScreenSource,
    ) {
        // journeyCreatedTime is passed as a Joda DateTime and screenSource as the analytics enum;
        // no report event is logged for this route.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCustomerJourneyReport(
                journeyOutreachId = journeyOutreachId,
                journeyWebId = journeyWebId,
                journeyStatus = journeyStatus,
                journeyCreatedTime = journeyCreatedTime,
                screenSource = screenSource,
            )
        )
    }

    override fun goToCampaignDetailFromCustomerJourney(
        fromFragment: Fragment,
        campaignId: String
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionCampaignDetailViaCustomerJourney(
                campaignId = campaignId,
                source = "CustomerJourney",
            )
        )
    }

    override fun goToAudienceOverviewWithListId(
        fromFragment: Fragment,
        listId: String,
    ) {
        // The standalone route opens the audience overview for one list id, apart from the tab
        // built by newInstanceAudienceOverview.
        fromFragment.navigate(
            NavGraphDirections.actionAudienceOverviewViaStandalone(
                listId = listId,
                source = "Standalone",
            )
        )
    }

    override fun goToSelectAudience(
        fromFragment: Fragment,
        initialItems: ArrayList<Audience>,
    ) {
        // initialItems is not one of the generated arguments, so it is added to the action's
        // bundle as a Serializable, and navigation goes by action id. The new entry is flagged for
        // popToTargetFragmentOrRoot.
        val arguments = NavGraphDirections.actionGlobalSelectAudience().arguments.apply {
            putSerializable("initialItems", initialItems)
        }
        fromFragment.navigate(R.id.action_global_selectAudience, arguments, popCurrentFragment = true)
    }

    override fun goToSelectAudienceWithListId(
        fromFragment: Fragment,
        listId: String,
        initialItems: ArrayList<Audience>,
    ) {
        // Same as goToSelectAudience, but through the "WithListId" route, which also carries the
        // list id.
        val arguments = NavGraphDirections.actionSelectAudienceViaWithListId(
            listId = listId,
            source = "WithListId",
        ).arguments.apply {
            putSerializable("initialItems", initialItems)
        }
        fromFragment.navigate(R.id.action_selectAudience_via_withListId, arguments, popCurrentFragment = true)
    }

    override fun goToCreateList(fromFragment: Fragment, hasList: Boolean) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCreateList(hasList)
        )
    }

    override fun goToContactDetail(
        fromFragment: Fragment,
        contactId: String,
        audienceId: String,
    ) {
        // Contact detail, notes, the note editor and tag editing all flag their new entry; contact
        // activity does not.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactDetail(
                contactId = contactId,
                audienceId = audienceId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToContactActivity(
        fromFragment: Fragment,
        contactId: String,
        audienceId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactActivity(
                contactId = contactId,
                audienceId = audienceId,
            )
        )
    }

    override fun goToContactNotes(
        fromFragment: Fragment,
        contactId: String,
        audienceId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactNotes(
                contactId = contactId,
                audienceId = audienceId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToAddContactNote(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        analyticsSource: String,
    ) {
        // The caller's analytics source is passed as the note screen's source argument.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactNote(
                contactId = contactId,
                audienceId = audienceId,
                source = analyticsSource,
            ),
            popCurrentFragment = true,
        )
    }

    /**
     * Pops the back stack up to and including the most recent entry flagged as a target
     * destination. If there is no such entry, pops back to the nearest home tab, and if
     * no home tab is on the back stack either, pops a single entry.
     */
    override fun popToTargetFragmentOrRoot(fromFragment: Fragment) {
        // Nothing is popped when no nav controller is found.
        val navController = fromFragment.getNavController()
            ?: return
        // Becomes true once a step has popped, or has found a home tab, and that switches off the
        // later fallbacks.
        var topEntry = false

        // The back stack value lists entries oldest first, so reversing it makes the newest
        // flagged entry win. Example: for homepage, list, detail (flagged), notes, the detail
        // entry is chosen, and popping it inclusively leaves homepage, list.
        val targetEntry = navController.currentBackStack.value.reversed().firstOrNull {
            val isTarget = it.savedStateHandle.get<Boolean>("Nav.TargetDestination") == true
            isTarget
        }
        if (targetEntry != null) {
            topEntry = try {
                // popBackStack pops down to the newest entry with that destination id, inclusive,
                // and returns false if nothing was popped; the catch maps an id this controller
                // rejects to false as well.
                navController.popBackStack(targetEntry.destination.id, inclusive = true)
            } catch (e: IllegalArgumentException) {
                // Couldn't find the destination on this nav backstack
                false
            }
        }
        // Home tabs are tried from the end of homeTabIds toward the start; the first one found on
        // the back stack is kept, since inclusive is false, and the entries above it are popped.
        if (!topEntry) {
            NavigationActivity.homeTabIds.reversed().forEach {
                if (!topEntry) {
                    try {
                        // getBackStackEntry throws IllegalArgumentException when the tab is not on
                        // the stack, which moves on to the next id. topEntry is set before
                        // popping, so the remaining tabs are skipped even if this pop removes
                        // nothing.
                        navController.getBackStackEntry(it)
                        topEntry = true
                        navController.popBackStack(it, false)
                    } catch (e: IllegalArgumentException) {
                        // no-op
                    }
                }
            }
        }
        // With neither a flagged entry nor a home tab on the stack, a single entry is popped.
        if (!topEntry) {
            navController.popBackStack()
        }
    }

    override fun goToEditContactNote(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        note: Note,
        analyticsSource: String,
    ) {
        // The edit variant reuses the note route and adds the note itself plus an editSource of
        // "EditNote"; the caller's analytics source is still passed separately.
        fromFragment.navigate(
            NavGraphDirections.actionContactNoteViaEditNote(
                note = note,
                contactId = contactId,
                audienceId = audienceId,
                source = analyticsSource,
                editSource = "EditNote",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToContactsListFragment(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactsList(
                audienceId = audienceId,
            )
        )
    }

    override fun goToContactListFragmentForUnsubscribes(fromFragment: Fragment, audienceId: String) {
        // Same list screen as goToContactsListFragment, but through the filter action with a
        // preset ContactsListFilter and the "SpecificFilter" origination; the cleaned variant
        // below differs only in the filter.
        fromFragment.navigate(
            NavGraphDirections.actionFilterContactsList(
                filter = ContactsListFilter.UNSUBSCRIBED,
                audienceId = audienceId,
                origination = "SpecificFilter",
            )
        )
    }

    override fun goToContactListFragmentForCleaned(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionFilterContactsList(
                filter = ContactsListFilter.CLEANED,
                audienceId = audienceId,
                origination = "SpecificFilter",
            )
        )
    }

    override fun goToVipSubscribersFragment(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalVipSubscribers(
                audienceId = audienceId,
            )
        )
    }

    override fun goToEmailClientsFragment(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalEmailClient(
                audienceId = audienceId,
            )
        )
    }

    override fun goToSelectSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        // Group selection starts here; its directions then lead on to
        // goToViewSubscribersByGroupFragment.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectSubscribersByGroup(
                audienceId = audienceId,
            )
        )
    }

    override fun goToSelectCampaignSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        campaignId: String
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectCampaignGroups(
                audienceId = audienceId,
                campaignId = campaignId,
            )
        )
    }

    override fun goToSelectCampaignAudience(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        // The campaign audience picker is flagged, so it can pop back to the campaign screen once
        // a choice is made.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectCampaignAudience(
                campaignId = campaignId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToSelectCampaignSegment(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectCampaignSegment(
                audienceId = audienceId,
                campaignId = campaignId,
            )
        )
    }

    override fun goToSelectCampaignTag(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        // The campaign's audience id is passed under the argument name listId here and in
        // goToSelectCampaignContacts.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectCampaignTag(
                campaignId = campaignId,
                listId = audienceId,
            )
        )
    }

    override fun goToSelectCampaignContacts(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        audienceName: String,
    ) {
        // audienceName is passed as listName.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectCampaignContacts(
                campaignId = campaignId,
                listId = audienceId,
                listName = audienceName,
            )
        )
    }

    override fun goToSelectCampaignAudienceOptions(
        fromFragment: Fragment,
        campaignId: String,
        audience: Audience,
    ) {
        // The whole Audience goes through as the mcAudience argument.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSelectCampaignAudienceOptions(
                campaignId = campaignId,
                mcAudience = audience,
            )
        )
    }

    override fun goToSelectedCampaignRecipients(
        fromFragment: Fragment,
        selectedRecipients: ArrayList<ContactUiItem>,
        audienceId: String,
    ) {
        // The args class writes audienceId into a new bundle; the recipient list is then added as
        // a Serializable under "selectedRecipientsList". Navigation uses the contact-selection
        // action by id, which NavController must be able to resolve from the current destination.
        val bundle = SelectedCampaignRecipientsFragmentArgs(
            audienceId = audienceId,
        ).toBundle()
        bundle.putSerializable("selectedRecipientsList", selectedRecipients)
        fromFragment.navigate(
            R.id.action_selectedCampaignRecipients_via_selectCampaignContact,
            bundle,
        )
    }

    override fun goToCampaignSchedule(
        fromFragment: Fragment,
        navBundle: PreflightNavBundle
    ) {
        // NEW_CAMPAIGN_SCHEDULE chooses between two schedule screens that take the same preflight
        // bundle; both entries are flagged.
        if (flagManager.getBoolean(FeatureFlags.NEW_CAMPAIGN_SCHEDULE)) {
            fromFragment.navigate(
                NavGraphDirections.actionGlobalCampaignSchedule(
                    preflightBundle = navBundle,
                ),
                popCurrentFragment = true,
            )
        } else {
            fromFragment.navigate(
                NavGraphDirections.actionGlobalOldCampaignSchedule(
                    preflightBundle = navBundle,
                ),
                popCurrentFragment = true,
            )
        }
    }

    override fun goToViewSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match,
    ) {
        // Uses the select-by-group screen's own directions, so this action only resolves while
        // that screen is the current destination.
        fromFragment.navigate(
            SelectSubscribersByGroupFragmentDirections.actionViewSubscribersByGroupViaSelectSubscribersByGroup(
                audienceId = audienceId,
                groupSelection = groupSelection,
                match = match,
            )
        )
    }

    override fun goToSubscriberLocationsFragment(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSubscriberLocations(
                audienceId = audienceId,
            )
        )
    }

    override fun goToAudienceTags(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAudienceTags(
                audienceId = audienceId,
            )
        )
    }

    override fun goToAudienceTagsFromContactsList(
        fromFragment: Fragment,
        audienceId: String
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionAudienceTagsViaContactsList(
                audienceId = audienceId,
                source = "ContactsList",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToTagMembers(
        fromFragment: Fragment,
        listId: String,
        tagId: String,
        tagName: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalTagMembers(
                listId = listId,
                tagId = tagId,
                tagName = tagName,
            )
        )
    }

    override fun goToCameraScanningFragment(
        fromFragment: Fragment,
        audience: Audience?,
    ) {
        // A null audience is allowed and is passed through to the scanner as is.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCameraScanning(
                audience = audience,
            )
        )
    }

    override fun goToAddContactFromScanning(
        fromFragment: Fragment,
        scannedContactInfo: ScannedContactInfo?,
        audience: Audience?,
        image: Uri?,
    ) {
        // Scanned info, audience and image may each be null; the image URI is passed as the
        // fileUri argument and the entry is flagged.
        fromFragment.navigate(
            NavGraphDirections.actionAddEditContactViaContactScanning(
                scannedContactInfo = scannedContactInfo,
                fileUri = image,
                audience = audience,
                source = "ContactScanning",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToAddContact(fromFragment: Fragment, list: Audience?) {
        // A null list opens the plain add screen; a non-null one goes through the "WithList" route
        // carrying that audience.
        fromFragment.navigate(
            if (list != null) {
                NavGraphDirections.actionAddEditContactViaWithList(
                    audience = list,
                    source = "WithList",
                )
            } else {
                NavGraphDirections.actionGlobalAddEditContact()
            }
        )
    }

    override fun goToEditContact(
        fromFragment: Fragment,
        listId: String,
        contactHash: String,
    ) {
        // Only the list id is known here, so createMcList builds an Audience whose name is null.
        fromFragment.navigate(
            NavGraphDirections.actionAddEditContactViaEdit(
                audience = createMcList(listId = listId),
                contactHash = contactHash,
                source = "Edit",
            ),
            popCurrentFragment = true,
        )
    }

    /**
     * Builds an Audience from an id and an optional name, with every other field set to 0, null,
     * false or an empty string, CampaignDefaults made of four empty strings and a default-built
     * ContactInfo. A screen that reads other fields from it sees those empty values.
     */
    fun createMcList(listId: String, listName: String? = null): Audience {
        val stats = CampaignDefaults("", "", "", "")
        val contactInfo = ContactInfo.builder().build()

        return Audience(listId, listName, 0, null, "", "", "", stats, contactInfo, false, "", "")
    }

    override fun goToAddContactSelectionWithList(fromFragment: Fragment, list: Audience) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactSelectionMenu(list),
            popCurrentFragment = true,
        )
    }

    override fun goToQrCodeForUrl(
        fromFragment: Fragment,
        title: String,
        urlToEncode: String,
        qrCodeType: QrCodeType,
        qrCodeSource: QrCodeSource,
    ) {
        // urlToEncode becomes the qrCodeToDisplay argument, and the type and source go along as
        // analytics enums.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalQrCodeFromUrl(
                title = title,
                qrCodeToDisplay = urlToEncode,
                qrCodeType = qrCodeType,
                qrCodeSource = qrCodeSource,
            )
        )
    }

    override fun goToEditTags(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        mode: SubscriberTagsListMode,
        analyticsSource: String,
    ) {
        // The list mode decides how the tag screen behaves; the entry is flagged so it returns to
        // the contact screen.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalEditSubscriberTags(
                audienceId = audienceId,
                contactId = contactId,
                subscriberListMode = mode,
                source = analyticsSource,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToAddTags(fromFragment: Fragment, audienceId: String, existingTags: ArrayList<Tag>, analyticsSource: String) {
        // existingTags goes in as a Serializable extra named "currentTags" on top of the generated
        // arguments, and the new entry is flagged.
        val bundle = NavGraphDirections.actionGlobalNewSubscriberTags(
            audienceId = audienceId,
            source = analyticsSource,
        ).arguments.apply {
            putSerializable("currentTags", existingTags)
        }

        fromFragment.navigate(
            R.id.action_global_newSubscriberTags,
            bundle,
            popCurrentFragment = true,
        )
    }

    override fun goToContactImport(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContactImportSelection()
        )
    }

    override fun goToContactImportThroughContactSelection(fromFragment: Fragment, list: Audience) {
        // Positional arguments: the audience, the route string "ImportPromo" and true for the
        // action's boolean argument.
        fromFragment.navigate(
            NavGraphDirections.actionContactSelectionMenuViaImportPromo(
                list,
                "ImportPromo",
                true,
            )
        )
    }

    override fun goToContactImportConfirmation(fromFragment: Fragment) {
        // Navigates by action id with no arguments, so NavController must resolve it from the
        // current destination.
        fromFragment.navigate(R.id.action_contactImportConfirmation_via_contactImportSelection)
    }

    override fun goToFileImport(fromFragment: Fragment, account: MCMAccount) {
        // Accounts where canImport() is false get a dialog on the caller's parent fragment manager
        // instead of a screen; the dialog is shown with a null tag, so it cannot be looked up by
        // tag later.
        if (account.canImport()) {
            fromFragment.navigate(
                NavGraphDirections.actionGlobalOrganizeContacts()
            )
        } else {
            AlertDialogFragment.Builder()
                .setTitleResId(R.string.file_import_disabled_title)
                .setMessageResId(R.string.file_import_disabled_message)
                .setPositiveButtonResId(R.string.ok)
                .build()
                .show(fromFragment.parentFragmentManager, null)
        }
    }

    override fun goToFileImportColumnMatching(
        fromFragment: Fragment,
        listId: String,
        importId: String,
        groups: ArrayList<InterestCategory>,
        listName: String,
        isTagged: Boolean,
        isGrouped: Boolean,
        updateExisting: Boolean
    ) {
        // listName is passed as audienceName and the two booleans as hasTags and hasGroups; the
        // interest categories are then added under "audienceGroups" as a Serializable, so
        // navigation uses the action id.
        val bundle = NavGraphDirections.actionGlobalFileImportColumnMatching(
            listId = listId,
            importId = importId,
            audienceName = listName,
            hasTags = isTagged,
            hasGroups = isGrouped,
            updateExisting = updateExisting,
        ).arguments.apply {
            putSerializable("audienceGroups", groups)
        }

        fromFragment.navigate(R.id.action_global_fileImportColumnMatching, bundle)
    }

    override fun goToImportSuccessFromFileImport(
        fromFragment: Fragment,
        listId: String,
        numContactsImported: Int,
        listName: String
    ) {
        // Both import-success methods open the sent-outreach screen with the list name and id;
        // they differ only in the route string.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaFileImport(
                listName = listName,
                listId = listId,
                source = "FileImport",
            )
        )
    }

    override fun goToImportSuccessFromAddressBookImport(
        fromFragment: Fragment,
        listId: String,
        listName: String
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaAddressBookImport(
                listName = listName,
                listId = listId,
                source = "AddressBookImport",
            )
        )
    }

    override fun goToImportHistory(fromFragment: Fragment, listId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalImportHistory(
                listId = listId,
            )
        )
    }

    override fun goToImportHistoryFromFileImport(fromFragment: Fragment, listId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionImportHistoryViaFileImport(
                listId = listId,
                source = "FileImport",
            )
        )
    }

    override fun goToImportHistoryContactsList(
        fromFragment: Fragment,
        importId: String,
        listId: String,
    ) {
        // The import id and list id are passed by name, so their order does not matter.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalImportContactList(
                listId = listId,
                importId = importId,
            )
        )
    }

    override fun goToCreateMergeField(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCreateMergeField(
                audienceId = audienceId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToLandingPageDetailFromCampaigns(
        fromFragment: Fragment,
        outreachId: String,
    ) {
        // The campaigns and report routes open the same landing page detail by id, differing only
        // in the route string.
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageDetailViaCampaigns(
                id = outreachId,
                source = "Campaigns",
            )
        )
    }

    override fun goToLandingPageDetailFromLandingPageReport(
        fromFragment: Fragment,
        outreachId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageDetailViaReport(
                id = outreachId,
                source = "Report",
            )
        )
    }

    override fun goToLandingPageReportFromReports(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String,
    ) {
        // Both landing page report methods log the report view before navigating.
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        fromFragment.navigate(
            NavGraphDirections.actionGlobalLandingPageReport(
                id = outreachId,
                source = "Reports",
            )
        )
    }

    override fun goToLandingPageReportFromLandingPageDetail(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        fromFragment.navigate(
            NavGraphDirections.actionLandingPageReportViaLandingPageDetail(
                id = outreachId,
                source = "Detail",
            )
        )
    }

    override fun goToLandingPageReportAudience(
        fromFragment: Fragment,
        audienceId: String,
        webId: Int,
    ) {
        // The landing page audience preview request is built from the page's webId, whereas the
        // website variant below takes no id. Both open the same report-audience screen, each with
        // its own subtitle string resource.
        val segmentRequest = SegmentPreviewRequest.createLandingPageAudiencePreviewRequest(webId)

        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportAudience(
                listId = audienceId,
                segmentPreviewRequest = segmentRequest,
                subtitle = R.string.landing_page_audience_list_header_description,
            )
        )
    }

    override fun goToLandingPagePreflightFromLandingPageDetail(
        fromFragment: Fragment,
        outreachId: String,
    ) {
        // Uses the landing page detail screen's own directions, so this action only resolves while
        // that screen is current.
        fromFragment.navigate(
            LandingPageDetailFragmentDirections.actionLandingPagePreflightViaLandingPageDetail(
                outreachId = outreachId,
            )
        )
    }

    override fun goToLandingPageCreationFragment(
        fromFragment: Fragment,
        eepUrl: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalLandingPageCreation(
                eepUrl = eepUrl,
            )
        )
    }

    override fun goToLandingPageEdit(
        fromFragment: Fragment,
        eepUrl: String,
        landingPageCreationRequest: LandingPageCreationRequest,
        webId: Int,
        title: String,
        trackWithMailchimp: Boolean,
        outreachId: String
    ) {
        // outreachId becomes landingPageId and the tracking flag becomes trackWithMCSwitchOn. This
        // route's argument is named animationSource rather than source, and the entry is flagged.
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageCreationViaEdit(
                landingPageCreationRequest = landingPageCreationRequest,
                eepUrl = eepUrl,
                landingPageWebId = webId,
                landingPageTitle = title,
                trackWithMCSwitchOn = trackWithMailchimp,
                landingPageId = outreachId,
                animationSource = "Edit",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToLandingPageSubscribeDetailFragment(
        fromFragment: Fragment,
        title: String,
        description: String,
        firstNameEnabled: Boolean,
        lastNameEnabled: Boolean,
    ) {
        // Title, description and the two name toggles are passed by position in that order.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalLandingPageSubscribeDetail(
                title,
                description,
                firstNameEnabled,
                lastNameEnabled,
            )
        )
    }

    /**
     * The two extras are written into the generated bundle as Serializable, the boolean included,
     * after selectedListId has been filled by the directions.
     */
    override fun newInstanceAudienceListFragment(
        initialItems: ArrayList<Audience>,
        selectedListId: String,
        showAllAudiences: Boolean,
    ): BottomSheetDialogFragment {
        val args = NavGraphDirections.actionGlobalAudienceList(
            selectedListId = selectedListId,
        ).arguments.also {
            it.apply {
                putSerializable("initialItems", initialItems)
                putSerializable("showAllAudiences", showAllAudiences)
            }
        }
        // The bottom sheet is created but not shown; the caller must show it. The nav graph is
        // used here only to produce its argument bundle.
        return AudienceListFragment().apply { arguments = args }
    }

    override fun goToWebsiteReport(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String,
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        fromFragment.navigate(
            NavGraphDirections.actionGlobalWebsiteReport(
                id = outreachId,
            )
        )
    }

    override fun goToWebsiteReportAudience(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        val segmentRequest = SegmentPreviewRequest.createWebsiteAudiencePreviewRequest()

        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportAudience(
                listId = audienceId,
                segmentPreviewRequest = segmentRequest,
                subtitle = R.string.website_audience_list_header_description,
            )
        )
    }

    /**
     * The postcard detail action is given only the id here, while goToPostcardDetailFromReport
     * also passes "Report" as the second positional argument.
     */
    override fun goToPostcardDetail(fromFragment: Fragment, postcardId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardDetail(
                postcardId = postcardId,
            )
        )
    }

    override fun goToPostcardDetailFromReport(fromFragment: Fragment, postcardId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardDetail(postcardId, "Report")
        )
    }

    override fun goToPostcardReportDetail(
        fromFragment: Fragment,
        postcardId: String,
        type: String,
        status: String
    ) {
        // Postcard report views are logged with positional arguments in the order id, type,
        // status.
        Analytics.outreachReportViewed(postcardId, type, status)

        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardReportDetail(
                id = postcardId,
            )
        )
    }

    override fun goToPostcardReportFromDetails(
        fromFragment: Fragment,
        postcardId: String,
        type: String,
        status: String,
    ) {
        Analytics.outreachReportViewed(postcardId, type, status)

        // Same postcard report screen, reached with the source "CampaignDetails".
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardReportDetail(
                id = postcardId,
                source = "CampaignDetails",
            )
        )
    }

    override fun goToPhotoViewer(
        fromFragment: Fragment,
        urls: ArrayList<LocalOrRemoteImage>,
        startPosition: Int,
    ) {
        // The images go in as a Serializable extra named "images" next to startPosition, and
        // navigation uses the action id.
        val bundle = NavGraphDirections.actionGlobalPhotoViewer(
            startPosition = startPosition,
        ).arguments.apply {
            putSerializable("images", urls)
        }

        fromFragment.navigate(R.id.action_global_photoViewer, bundle)
    }

    override fun goToAutomationDetail(fromFragment: Fragment, outreachId: String) {
        // Automation detail is flagged here, unlike the automation branch of
        // goToCampaignOrAutomationDetail.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAutomationDetail(
                id = outreachId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToAutomationEmailDetail(
        fromFragment: Fragment,
        emailId: String,
        workflowId: String,
        storeId: String,
        webId: Int,
        type: AutomationEmail_AutomationEmailDetail.Type,
        popCurrentFragment: Boolean,
    ) {
        // The directions are built first. When popCurrentFragment is set, a single popBackStack
        // removes the caller, not a pop to the flagged target, and the email detail is then pushed
        // on what remains.
        val directions = NavGraphDirections.actionGlobalAutomationEmailDetail(
            automationEmailId = emailId,
            workflowId = workflowId,
            storeId = storeId,
            type = type,
            emailWebId = webId,
        )
        if (popCurrentFragment) {
            popBackStack(fromFragment)
        }
        fromFragment.navigate(directions)
    }

    override fun goToConfirmCampaignGroups(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match,
    ) {
        // Uses the select-campaign-groups screen's own directions, so it only resolves while that
        // screen is current.
        fromFragment.navigate(
            SelectCampaignGroupsFragmentDirections.actionConfirmCampaignGroupsViaSelectCampaignGroups(
                campaignId = campaignId,
                audienceId = audienceId,
                groupSelection = groupSelection,
                match = match,
            )
        )
    }

    /**
     * sourceTab is typed Serializable. A null sourceTab is treated as HOMEPAGE, and the cast
     * throws ClassCastException for any other value that is not a HomeSection.
     */
    override fun goToHomeSearch(fromFragment: Fragment, sourceTab: Serializable?) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalHomeSearch(
                sourceTab = (sourceTab ?: HomeSection.HOMEPAGE) as HomeSection,
            )
        )
    }

    override fun goToHomepageActivity(fromFragment: Fragment) {
        // These three navigate by bare action id. NavController resolves the id against the
        // current destination and throws IllegalArgumentException when it can find no such action
        // or destination.
        fromFragment.navigate(R.id.action_homepage_to_homepageActivity)
    }

    override fun goToCompletedCampaignsFragment(fromFragment: Fragment) {
        fromFragment.navigate(R.id.action_homepage_to_completedCampaigns)
    }

    override fun goToOngoingCampaignsFragment(fromFragment: Fragment) {
        fromFragment.navigate(R.id.action_homepage_to_ongoingCampaigns)
    }

    override fun goToCreateCampaign(fromFragment: Fragment, analyticsSource: String) {
        // The create-campaign entry is flagged, so popToTargetFragmentOrRoot can return to the
        // caller.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCreateCampaign(analyticsSource),
            popCurrentFragment = true,
        )
    }

    /**
     * Each of the four search factories returns an unattached SubscriberSearchFragment whose
     * arguments come from its own via-action. They differ only in the action and route string, and
     * query may be null.
     */
    override fun newInstanceSubscriberSearchFragmentFromHome(query: String?): Fragment {
        return SubscriberSearchFragment().apply {
            arguments = NavGraphDirections.actionSubscriberSearchViaHomeSearch(
                searchText = query,
                source = "homeSearch"
            ).arguments
        }
    }

    override fun newInstanceSubscriberSearchFragmentFromAudienceOverview(query: String?): Fragment {
        return SubscriberSearchFragment().apply {
            arguments = NavGraphDirections.actionSubscriberSearchViaAudienceOverviewSearch(
                searchText = query,
                source = "audienceOverviewSearch"
            ).arguments
        }
    }

    override fun newInstanceSubscriberSearchFragmentFromCampaignsOverview(query: String?): Fragment {
        return SubscriberSearchFragment().apply {
            arguments = NavGraphDirections.actionSubscriberSearchViaCampaignsOverviewSearch(
                searchText = query,
                source = "campaignsOverviewSearch"
            ).arguments
        }
    }

    override fun newInstanceSubscriberSearchFragmentFromReportsOverview(query: String?): Fragment {
        return SubscriberSearchFragment().apply {
            arguments = NavGraphDirections.actionSubscriberSearchViaReportsOverviewSearch(
                searchText = query,
                source = "reportsOverviewSearch"
            ).arguments
        }
    }

    override fun goToSubscriberSearchFromInbox(
        fromFragment: Fragment,
        query: String?,
        audienceId: String,
    ) {
        // Unlike the factories above, the inbox and list searches navigate directly. The inbox
        // action names the list argument listId, while the list-search action names it audienceId.
        fromFragment.navigate(
            NavGraphDirections.actionSubscriberSearchViaInboxCompose(
                searchText = query,
                listId = audienceId,
                source = "InboxCompose"
            )
        )
    }

    override fun goToSubscriberSearchFromListSearch(
        fromFragment: Fragment,
        query: String?,
        audienceId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionSubscriberSearchViaListSearch(
                searchText = query,
                audienceId = audienceId,
                source = "listSearch",
            )
        )
    }

    override fun goToTwoFactorSignupLogin(
        activity: Activity,
        phoneInfo: SignUpInfo.PhoneInfo
    ) {
        // Starts a SingleFragmentActivity that hosts the two-factor fragment in login mode,
        // outside the nav graph; no flags are added, so it opens on the caller's task.
        activity.startActivity(
            SingleFragmentActivity.createIntentForTargetFragment(
                activity,
                TwoFactorAccountVerificationFragment::class.java,
                TwoFactorAccountVerificationFragment_Arguments.argsLogin(phoneInfo),
            ),
        )
    }

    override fun goToSignup(activity: Activity) {
        // Sign-up starts with no extras, while finishing sign-up passes signUpInfo through
        // SignUpActivity's own intent factory.
        activity.startActivity(Intent(activity, SignUpActivity::class.java))
    }

    override fun goToFinishSignup(activity: Activity, signUpInfo: SignUpInfo) {
        activity.startActivity(SignUpActivity.createIntentForFinishSignup(activity, signUpInfo))
    }

    override fun goToSettings(fromFragment: Fragment) {
        // The settings entry is flagged. goToSettingsForResult below sets the other parameter,
        // which navigate treats the same way, so both end in the same back stack state.
        fromFragment.navigate(
            R.id.action_global_settings,
            popCurrentFragment = true,
        )
    }

    override fun goToSettingsForResult(fromFragment: Fragment, requestCode: Int) {
        fromFragment.navigate(
            R.id.action_global_settings,
            setCurrentFragmentAsTarget = true,
        )
    }

    /**
     * The homepage survey is a Qualtrics survey, shown by the app's survey broker.
     */
    override fun goToSurveys(fromFragment: Fragment) {
        (fromFragment.requireContext().applicationContext as MCMApp).appComponent
            .qualtricsSurveyBroker()
            .tryShowSurvey { }
    }

    override fun newInstanceHomepage(): Fragment = HomepageFragment()

    /**
     * The audience overview tab gets a one-entry bundle written by hand under "Arbiter.Path", not
     * generated arguments.
     */
    override fun newInstanceAudienceOverview(): Fragment {
        return AudienceOverviewFragment().apply {
            arguments = bundleOf("Arbiter.Path" to "All\$Paths")
        }
    }

    /**
     * This version's campaign detail screen takes no store or product, so it opens the campaign
     * as a new one.
     */
    override fun goToCampaignEditorForProduct(
        fragment: Fragment,
        campaign: Campaign,
        storeId: String,
        productId: String,
    ) {
        fragment.navigate(
            NavGraphDirections.actionCampaignDetailViaNuniNewCampaign(
                campaignId = campaign.id(),
                webId = campaign.webId(),
                source = "NuniNewCampaign",
            )
        )
    }

    override fun goToDomainVerification(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalDomainVerification()
        )
    }

    override fun goToDomainVerificationEmail(fromFragment: Fragment) {
        // The three domain email routes, plain, from a suggested action with its entry point, and
        // with a prefilled address, all flag their entry.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalVerifyDomainEmail(),
            popCurrentFragment = true,
        )
    }

    override fun goToDomainVerificationEmailFromSuggestedAction(
        fromFragment: Fragment,
        source: MarketingTipsEntryPoint,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionVerifyDomainEmailViaSuggestedAction(
                entryPoint = source,
                source = "SuggestedAction",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToDomainVerificationEmail(
        fromFragment: Fragment,
        emailAddress: String
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionVerifyDomainEmailViaWithEmail(
                emailAddress = emailAddress,
                source = "WithEmail",
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToDomainVerificationCodeEntry(
        fromFragment: Fragment,
        domainName: String
    ) {
        // domainName is passed as the domain argument.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalVerifyDomainCode(
                domain = domainName,
            )
        )
    }

    override fun goToAdReport(
        fromFragment: Fragment,
        outreachId: String,
        adType: AdType,
        type: String,
        status: String,
    ) {
        // The ad report is reached three ways: this method logs a report view, the next one logs
        // and flags the entry, and goToAdReportFromAdDetails does neither.
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        fromFragment.navigate(
            NavGraphDirections.actionGlobalAdReport(
                campaignId = outreachId,
                adType = adType,
            )
        )
    }

    override fun goToAdReportFromChimpChatter(
        fromFragment: Fragment,
        outreachId: String,
        adType: AdType,
        type: String,
        status: String,
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        fromFragment.navigate(
            NavGraphDirections.actionGlobalAdReport(
                campaignId = outreachId,
                adType = adType,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToAdReportFromAdDetails(fromFragment: Fragment, outreachId: String, adType: AdType) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAdReport(
                campaignId = outreachId,
                adType = adType,
            )
        )
    }

    override fun goToFacebookAdFeedback(fromFragment: Fragment, campaignId: String) {
        // Flags the feedback screen so it can later unwind to the ad screen that opened it.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalFbAdFeedback(adId = campaignId),
            setCurrentFragmentAsTarget = true,
        )
    }

    override fun goToFacebookAdPreflight(fromFragment: Fragment, navBundle: FacebookAdPreflightNavBundle) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalFbAdPreflight(navBundle = navBundle)
        )
    }

    override fun goToAdEcomm(
        fromFragment: Fragment,
        title: String,
        revenue: String,
        peopleReached: String,
        adType: AdType,
        outreachId: String,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAdEcomm(
                title = title,
                revenue = revenue,
                peopleReached = peopleReached,
                adType = adType,
                campaignId = outreachId,
            )
        )
    }

    override fun goToCampaignPreflight(
        fromFragment: Fragment,
        navBundle: PreflightNavBundle,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalCampaignPreFlight(
                preflightBundle = navBundle,
            )
        )
    }

    override fun goToSentOutreachFromFacebookAd(fromFragment: Fragment, campaignId: String) {
        // The Facebook ad method and the four resend methods below all use
        // actionSentOutreachViaResend and differ only in the route string.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaResend(
                campaignId = campaignId,
                source = "FacebookAd",
            )
        )
    }

    override fun goToSentOutreachFromResendToNonOpeners(fromFragment: Fragment, campaignId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaResend(
                campaignId = campaignId,
                source = "ResendToNonOpeners",
            )
        )
    }

    override fun goToSentOutreachFromResendToNewSubscribers(fromFragment: Fragment, campaignId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaResend(
                campaignId = campaignId,
                source = "ResendToNewSubscribers",
            )
        )
    }

    override fun goToSentOutreachFromResendToNonClickers(fromFragment: Fragment, campaignId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaResend(
                campaignId = campaignId,
                source = "ResendToNonClickers",
            )
        )
    }

    override fun goToSentOutreachFromResendToNonPurchasers(fromFragment: Fragment, campaignId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaResend(
                campaignId = campaignId,
                source = "ResendToNonPurchasers",
            )
        )
    }

    override fun goToSentOutreachFromLandingPage(fromFragment: Fragment, outreachId: String, url: String) {
        // This action comes from the landing page preflight screen's directions, so it only
        // resolves while that screen is current; its route argument is named ArbiterPath.
        fromFragment.navigate(
            LandingPagePreflightFragmentDirections.actionSentOutreachViaLandingPage(
                campaignId = outreachId,
                url = url,
                ArbiterPath = "LandingPage",
            )
        )
    }

    override fun goToSentOutreachFromSurvey(fromFragment: Fragment, outreachId: String, url: String, listId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaSurvey(
                surveyId = outreachId,
                url = url,
                listId = listId,
                source = "Survey",
            )
        )
    }

    override fun goToSentOutreachFromSchedule(fromFragment: Fragment, campaignId: String, sendTime: DateTime, campaignName: String) {
        // sendTime is passed as deliveryTime and campaignName as campaignTitle.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaSchedule(
                campaignId = campaignId,
                deliveryTime = sendTime,
                campaignTitle = campaignName,
                source = "Schedule",
            )
        )
    }

    override fun goToSentOutreachFromAutomation(fromFragment: Fragment, campaignId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaAutomation(
                campaignId = campaignId,
                source = "Automation",
            )
        )
    }

    override fun goToSentOutreachFromImmediateEmail(fromFragment: Fragment, campaignId: String, audienceName: String, campaignName: String, recipients: String) {
        // All five values are positional: id, audience name, campaign name, recipients, then the
        // route string.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaImmediateEmail(
                campaignId,
                audienceName,
                campaignName,
                recipients,
                "ImmediateEmail",
            )
        )
    }

    override fun goToLogoManager(fromFragment: Fragment, entryPoint: LogoManagerEntryPoint) {
        // Pushes the logo manager as a flagged entry; newInstanceLogoManager below builds the same
        // arguments for a fragment the caller hosts itself.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalLogoManager(
                entryPoint = entryPoint,
            ),
            popCurrentFragment = true,
        )
    }

    override fun newInstanceLogoManager(entryPoint: LogoManagerEntryPoint): Fragment {
        val args = NavGraphDirections.actionGlobalLogoManager(entryPoint).arguments
        return LogoManagerFragment().apply { arguments = args }
    }

    override fun newInstanceLogoManagerEdit(entryPoint: LogoManagerEntryPoint, url: String?): Fragment {
        // A non-null url is wrapped in a Brand made of empty strings and a Logo whose first field
        // is 0; a null url passes a null brand. The route string is "Edit".
        val brand = if (url != null) Brand("", Logo(0, url), "") else null
        val args = NavGraphDirections.actionLogoManagerViaEdit(brand, entryPoint, "Edit").arguments
        return LogoManagerFragment().apply { arguments = args }
    }

    override fun intentsForHome(context: Context, clearTask: Boolean): Array<Intent> {
        // Builds the homepage intent without list creation and, with clearTask, adds NEW_TASK and
        // CLEAR_TASK so home replaces the whole task; the array always holds one intent.
        val homeIntent = intentForHome(context, false)
        if (clearTask) {
            homeIntent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        }
        return arrayOf(homeIntent)
    }

    override fun intentFromSignup(context: Context, toCreateList: Boolean): Intent {
        // Sign-up always replaces the current task with home, asking it to open list creation when
        // toCreateList is true.
        return intentForHome(context, toCreateList)
            .addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
    }

    override fun intentForHome(context: Context, toCreateList: Boolean): Intent {
        return intentForHome(context, toCreateList, HomeSection.HOMEPAGE)
    }

    override fun intentForHomeWithDestination(
        context: Context,
        destination: Int,
        destinationArgs: Bundle?
    ): Intent {
        // Destinations requested through the interface always open over the homepage tab without
        // list creation; destinationArgs may be null.
        return intentForHomeWithDestination(context, false, HomeSection.HOMEPAGE, destination, destinationArgs)
    }

    fun intentForHome(
        context: Context,
        toCreateList: Boolean = false,
        openToTab: HomeSection
    ): Intent {
        // destination -1 is the same value NavigationActivityArgs uses by default and
        // intentsForDeepLink substitutes when an outreach type has no detail screen.
        val args = NavigationActivityArgs(
            toCreateList = toCreateList,
            currentTab = openToTab,
            destination = -1,
            destinationArgs = null,
        )
        // All four values are written as extras through toBundle, so
        // NavigationActivityArgs.fromBundle can read them back with the same keys.
        return Intent(context, NavigationActivity::class.java).apply {
            putExtras(args.toBundle())
        }
    }

    fun intentForHomeWithDestination(
        context: Context,
        toCreateList: Boolean,
        openToTab: HomeSection,
        destination: Int,
        destinationArgs: Bundle?
    ): Intent {
        // Same as intentForHome but with a real destination id and its arguments; the deep-link
        // and report-detail intents build on this method.
        val args = NavigationActivityArgs(
            toCreateList = toCreateList,
            currentTab = openToTab,
            destination = destination,
            destinationArgs = destinationArgs,
        )
        return Intent(context, NavigationActivity::class.java).apply {
            putExtras(args.toBundle())
        }
    }

    fun getDestinationAndArgsForOutreachDetails(
        outreachId: String,
        outreachType: OutreachType
    ): Pair<Int, Bundle?>? {
        // Returns a destination fragment id, not an action id, with its argument bundle.
        // AUTOMATION maps to automationDetailFragment with the id, FACEBOOK and GOOGLE return null
        // because no detail screen is mapped for them, the three postcard types share the postcard
        // detail, and any type not listed falls through to campaign detail.
        return when (outreachType) {
            OutreachType.AUTOMATION -> {
                Pair(
                    R.id.automationDetailFragment,
                    NavGraphDirections.actionGlobalAutomationDetail(
                        outreachId,
                    ).arguments,
                )
            }
            OutreachType.FACEBOOK, OutreachType.GOOGLE -> {
                null
            }
            OutreachType.POSTCARD, OutreachType.POSTCARD_ABANDONED_CART, OutreachType.POSTCARD_RECURRING_BULK -> {
                Pair(
                    R.id.postcardDetailFragment,
                    NavGraphDirections.actionGlobalPostcardDetail(
                        postcardId = outreachId,
                    ).arguments,
                )
            }
            OutreachType.LANDING_PAGE -> {
                Pair(
                    R.id.landingPageDetailFragment,
                    NavGraphDirections.actionLandingPageDetailViaCampaigns(
                        id = outreachId,
                        source = "Campaigns",
                    ).arguments
                )
            }
            else -> {
                // standard campaign detail
                Pair(
                    R.id.campaignDetailFragment,
                    NavGraphDirections.actionGlobalCampaignDetail(
                        campaignId = outreachId,
                    ).arguments
                )
            }
        }
    }

    override fun goToEditAudienceSettings(
        fromFragment: Fragment,
        listId: String,
        showListDeleteWarning: Boolean,
        allowAudienceDeletion: Boolean
    ) {
        // The two booleans are passed through as given; this screen is not flagged.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalListSettings(
                listId = listId,
                showListDeleteWarning = showListDeleteWarning,
                allowAudienceDeletion = allowAudienceDeletion,
            )
        )
    }

    override fun goToAudienceRoadblock(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAudienceRoadblock()
        )
    }

    override fun goToAppPrivacy(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAppPrivacy()
        )
    }

    override fun goToSavedSuggestedContent(fromFragment: Fragment) {
        // Saved content and content detail both flag their entries.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSavedSuggestedContent(),
            popCurrentFragment = true,
        )
    }

    override fun goToSuggestedContentDetail(fromFragment: Fragment, content: SuggestedContent) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSuggestedContentDetail(
                suggestedContent = content,
            ),
            popCurrentFragment = true,
        )
    }

    /**
     * Wraps the new login fragment in a SingleFragmentActivity. With createNewTask, the default,
     * NEW_TASK and CLEAR_TASK make login the task's only activity; the add-account path turns this
     * off so login opens over the existing task.
     */
    fun intentForNewLoginFromOrigin(
        context: Context,
        origination: LoginOrigination,
        isUnauthorized: Boolean = false,
        createNewTask: Boolean = true,
    ): Intent {
        return SingleFragmentActivity.createIntentForTargetFragment(
            context,
            NewLoginFragment::class.java,
            NewLoginFragment_Arguments.args(origination, isUnauthorized),
        ).apply {
            if (createNewTask) {
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                addFlags(FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    override fun intentForLoginFromSignup(context: Context): Intent {
        // Every login entry point checks LOGIN_ID_FIRST at call time. When it is on, the new login
        // fragment opens with a matching LoginOrigination; when it is off, LoginIntentFactory
        // builds the older login with the corresponding origin page.
        return if (flagManager.getBoolean(FeatureFlags.LOGIN_ID_FIRST)) {
            intentForNewLoginFromOrigin(context, LoginOrigination.SignUp)
        } else {
            LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.SIGNUP)
        }
    }

    override fun intentForLoginFromWidget(context: Context): Intent {
        return if (flagManager.getBoolean(FeatureFlags.LOGIN_ID_FIRST)) {
            intentForNewLoginFromOrigin(context, LoginOrigination.Widget)
        } else {
            LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.WIDGET)
        }
    }

    override fun intentForLoginFromAddAccount(context: Context): Intent {
        return if (flagManager.getBoolean(FeatureFlags.LOGIN_ID_FIRST)) {
            intentForNewLoginFromOrigin(
                context = context,
                origination = LoginOrigination.AddAccount,
                createNewTask = false,
            )
        } else {
            LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.ADD_ACCOUNT)
        }
    }

    override fun intentForLoginFromLogout(context: Context): Intent {
        return if (flagManager.getBoolean(FeatureFlags.LOGIN_ID_FIRST)) {
            intentForNewLoginFromOrigin(context, LoginOrigination.Logout)
        } else {
            LoginIntentFactory.newLogoutIntent(context, BaseLoginFragment.OriginPage.LOGOUT)
        }
    }

    override fun intentForLoginFromUnauthorized(context: Context): Intent {
        // With the flag on, the unauthorized case passes the SignUp origination and sets
        // isUnauthorized to true.
        return if (flagManager.getBoolean(FeatureFlags.LOGIN_ID_FIRST)) {
            intentForNewLoginFromOrigin(
                context = context,
                origination = LoginOrigination.SignUp,
                isUnauthorized = true,
            )
        } else {
            LoginIntentFactory.newUnauthorizedIntent(context)
        }
    }

    override fun intentForLoginFromDeepLink(
        context: Context,
        deepLink: DeepLink?
    ): Intent {
        // The new login is used only when there is a deep link and the flag is on; a null deep
        // link always goes to LoginIntentFactory, which receives the null.
        return if (deepLink != null && flagManager.getBoolean(FeatureFlags.LOGIN_ID_FIRST)) {
            intentForNewLoginFromOrigin(context, LoginOrigination.DeepLink(deepLink))
        } else {
            LoginIntentFactory.newDeepLinkIntent(context, deepLink)
        }
    }

    override fun intentForIntroWithDeepLink(context: Context, deepLink: DeepLink): Intent {
        // Same intro intent as intentForIntro, with CLEAR_TOP, plus the deep link as an extra.
        return intentForIntro(context)
            .putExtra("IntroActivity.Extra.DeepLink", deepLink)
    }

    override fun intentForIntro(context: Context): Intent {
        // CLEAR_TOP brings back an IntroActivity already in the task and finishes the activities
        // above it instead of stacking another one.
        return Intent(
            context,
            IntroActivity::class.java
        ).apply { addFlags(FLAG_ACTIVITY_CLEAR_TOP) }
    }

    override fun goToForgotPassword(fromFragment: Fragment) {
        // Login screens use plain fragment transactions through NewNavigator, not the nav graph.
        // push carries the caller's own target fragment over to the new screen.
        NewNavigator.push(
            fromFragment,
            ForgotPasswordFragment.newInstance(),
        )
    }

    override fun goToForgotUsername(fromFragment: Fragment) {
        // The forgot-username screen is pushed with the caller as its target, so
        // NewNavigator.popToTargetFragmentOrRoot from a later screen in this flow unwinds back to
        // the caller.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            ForgotUsernameFragment.newInstance(),
        )
    }

    override fun goToAuthorizeFragment(
        fromFragment: Fragment,
        smsChallengeId: String,
        countryCode: String,
        phoneNumber: String
    ) {
        // push passes on the target that goToForgotUsername set, so the authorize and
        // select-username screens can also pop back to the original caller.
        NewNavigator.push(
            fromFragment,
            AuthorizeFragment_Arguments.newInstance(
                smsChallengeId,
                countryCode,
                phoneNumber,
            ),
        )
    }

    override fun goToSelectUsername(fromFragment: Fragment, usernameList: ArrayList<String>) {
        NewNavigator.push(
            fromFragment,
            SelectUsernameFragment_Arguments.newInstance(usernameList),
        )
    }

    override fun goToSocialPostReport(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String,
    ) {
        Analytics.outreachReportViewed(
            outreachId = outreachId,
            outreachType = type,
            outreachStatus = status,
        )

        // SOCIAL_POST_REPORT_COMPOSE_UI_675 chooses between two report screens that take the same
        // three arguments.
        fromFragment.navigate(
            if (flagManager.getBoolean(FeatureFlags.SOCIAL_POST_REPORT_COMPOSE_UI_675)) {
                NavGraphDirections.actionGlobalNewSocialPostReport(
                    outreachId = outreachId,
                    type = type,
                    status = status,
                )
            } else {
                NavGraphDirections.actionGlobalSocialPostReport(
                    outreachId = outreachId,
                    type = type,
                    status = status,
                )
            }
        )
    }

    override fun goToAudienceSettings(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAudienceSettings()
        )
    }

    override fun goToResendToNewSubscribers(
        listId: String,
        firstSentTimeStamp: String,
        audienceName: String,
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: RecommendationSource,
    ) {
        // Unlike the other resend methods, this one takes the list id, first-sent timestamp and
        // audience name, and they come before fromFragment in the parameter list.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalResendNewSubscribers(
                audienceName = audienceName,
                listId = listId,
                firstSentTimeStamp = firstSentTimeStamp,
                campaignId = campaignId,
                recommendationSource = recommendationSource,
                source = "ResendToNewSubscribers"
            )
        )
    }

    override fun goToResendToNonOpeners(
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: RecommendationSource,
    ) {
        // The non-openers action gets no route string, unlike the non-clickers and non-purchasers
        // actions below.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalResendNonOpeners(
                campaignId = campaignId,
                recommendationSource = recommendationSource,
            )
        )
    }

    override fun goToResendToNonClickers(
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: RecommendationSource,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalResendNonClickers(
                campaignId = campaignId,
                recommendationSource = recommendationSource,
                source = "ResendToNonClickers",
            )
        )
    }

    override fun goToResendToNonPurchasers(
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: RecommendationSource,
    ) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalResendNonPurchasers(
                campaignId = campaignId,
                recommendationSource = recommendationSource,
                source = "ResendToNonPurchasers",
            )
        )
    }

    override fun goToResendToNonOpenersFromExplore(fromFragment: Fragment, campaignId: String) {
        // The explore entry always reports RecommendationSource.EXPLORE, uses the suggested-action
        // route and flags the entry.
        fromFragment.navigate(
            NavGraphDirections.actionResendNonOpenersViaSuggestedAction(
                campaignId = campaignId,
                recommendationSource = RecommendationSource.EXPLORE,
                source = "SuggestedAction",
            ),
            popCurrentFragment = true,
        )
    }

    override fun intentsForDeepLink(
        context: Context,
        deepLinkDestination: DeepLinkDestination,
        params: Map<String, String>,
        accountPrefs: MCPreference<AccountAppPrefs>,
    ): ArrayList<Intent> {
        // homeIntent is built up front and returned for every destination whose required params
        // are missing or empty.
        val homeIntent = intentForHome(context)
        // Because this when is an expression over the DeepLinkDestination enum with no else
        // branch, it must list every constant, so adding a destination fails compilation until a
        // branch is written here.
        val destinationIntent = when (deepLinkDestination) {
            DeepLinkDestination.WEBVIEW -> {
                val url = params["url"]
                val title = params["title"]
                // Both url and title must be non-empty; the !! assertions below rely on these
                // checks. The web view then opens over the Campaigns tab.
                if (url.isNullOrEmpty().not() && title.isNullOrEmpty().not()) {
                    val args = NavGraphDirections.actionWebViewViaPreviewCampaign(
                        url = url!!,
                        title = title!!,
                        selectOptionItemId = -1,
                        source = "PreviewCampaign",
                    ).arguments
                    intentForHomeWithDestination(
                        context = context,
                        toCreateList = false,
                        openToTab = HomeSection.CAMPAIGNS,
                        destination = R.id.webViewFragment,
                        destinationArgs = args,
                    )
                } else {
                    homeIntent
                }
            }
            DeepLinkDestination.AUDIENCE_OVERVIEW -> {
                intentForHome(context, openToTab = HomeSection.AUDIENCE)
            }
            DeepLinkDestination.LIST_DETAIL -> {
                val listId = params["list_id"]
                val intent = intentForHome(context, openToTab = HomeSection.AUDIENCE)

                // The list id is saved as the local default list while the intent is built, so the
                // write happens even if the intent is never started; without a list id the
                // Audience tab opens and prefs are not touched.
                if (listId.isNullOrEmpty().not()) {
                    val prefs = accountPrefs.get()
                    prefs.localDefaultListId = listId
                    accountPrefs.set(prefs)
                }
                intent
            }
            DeepLinkDestination.CAMPAIGN_DETAIL -> {
                val outreachId = params["outreach_id"]
                val outreachType = params["outreach_type"]

                if (outreachId.isNullOrEmpty().not() && outreachType.isNullOrEmpty().not()) {
                    val (destination, args) = getDestinationAndArgsForOutreachDetails(
                        outreachId = outreachId!!,
                        outreachType = OutreachType.fromString(outreachType!!)
                    ).let { it ?: Pair(-1, null) }
                    intentForHomeWithDestination(
                        context = context,
                        toCreateList = false,
                        openToTab = HomeSection.CAMPAIGNS,
                        destination = destination,
                        destinationArgs = args,
                    )
                } else {
                    homeIntent
                }
            }
            DeepLinkDestination.INBOX_THREAD -> {
                val listId = params["list_id"]
                val threadId = params["thread_id"]

                // Both ids are required. The default list is switched to the thread's list before
                // the inbox destination intent is built.
                if ((listId.isNullOrEmpty() || threadId.isNullOrEmpty())) {
                    homeIntent
                } else {
                    val prefs = accountPrefs.get()
                    prefs.localDefaultListId = listId
                    accountPrefs.set(prefs)
                    val args = NavGraphDirections.actionInboxViaNewMessageNotification(
                        threadId = threadId!!,
                        audienceId = listId!!,
                        source = "MessageNotification"
                    ).arguments
                    intentForHomeWithDestination(
                        context = context,
                        toCreateList = false,
                        openToTab = HomeSection.AUDIENCE,
                        destination = R.id.inboxFragment,
                        destinationArgs = args,
                    )
                }
            }
            DeepLinkDestination.ADD_CONTACT -> {
                // Needs no params; the contact selection menu gets a null audience argument.
                val args = NavGraphDirections.actionGlobalContactSelectionMenu(null).arguments
                intentForHomeWithDestination(
                    context = context,
                    toCreateList = false,
                    openToTab = HomeSection.AUDIENCE,
                    destination = R.id.contactSelectionMenuFragment,
                    destinationArgs = args,
                )
            }
            DeepLinkDestination.IMPORT_HISTORY -> {
                val listId = params["list_id"]
                val importId = params["import_id"]

                // Both the list id and the import id must be present, or the home intent is used.
                if ((listId.isNullOrEmpty() || importId.isNullOrEmpty())) {
                    homeIntent
                } else {
                    val args = NavGraphDirections.actionImportHistoryViaImportCompleteDeepLink(
                        importId = importId!!,
                        listId = listId!!,
                        source = "ImportCompleteDeeplink",
                    ).arguments
                    intentForHomeWithDestination(
                        context = context,
                        toCreateList = false,
                        openToTab = HomeSection.AUDIENCE,
                        destination = R.id.importHistoryFragment,
                        destinationArgs = args,
                    )
                }
            }
            DeepLinkDestination.RESEND_TO_NON_OPENERS -> {
                val campaignId = params["campaign_id"]
                // Only campaign_id is needed, and the resend screen is told the recommendation
                // came from a notification.
                if (campaignId.isNullOrEmpty().not()) {
                    val args = NavGraphDirections.actionResendNonOpenersViaNotification(
                        campaignId = campaignId!!,
                        recommendationSource = RecommendationSource.NOTIFICATION,
                        source = "Notification",
                    ).arguments
                    intentForHomeWithDestination(
                        context = context,
                        toCreateList = false,
                        openToTab = HomeSection.CAMPAIGNS,
                        destination = R.id.resendCampaignFragment,
                        destinationArgs = args,
                    )
                } else {
                    homeIntent
                }
            }
            // The two report deep links just open the Analytics tab, with no destination.
            DeepLinkDestination.REPORTS -> {
                intentForHome(context, openToTab = HomeSection.ANALYTICS)
            }
            DeepLinkDestination.LANDING_PAGE_PERFORMANCE_MULTIPLE -> {
                intentForHome(context, openToTab = HomeSection.ANALYTICS)
            }
            DeepLinkDestination.HOMEPAGE_ACTIVITY -> {
                // Opens the homepage activity screen with no arguments.
                intentForHomeWithDestination(
                    context = context,
                    toCreateList = false,
                    openToTab = HomeSection.HOMEPAGE,
                    destination = R.id.homepageActivityFragment,
                    destinationArgs = null,
                )
            }
            DeepLinkDestination.REPORT_DETAIL -> {
                val outreachId = params["outreach_id"]
                val outreachType = params["outreach_type"]
                val listId = params["list_id"]

                // Logs a report view with an empty status, since no status is read from the
                // params, then hands off to intentForReportDetails; list_id may be absent.
                if (outreachId.isNullOrEmpty().not() && outreachType.isNullOrEmpty().not()) {
                    Analytics.outreachReportViewed(
                        outreachId = outreachId!!,
                        outreachType = outreachType!!,
                        outreachStatus = "",
                    )
                    intentForReportDetails(
                        context = context,
                        outreachId = outreachId,
                        outreachType = OutreachType.fromString(outreachType),
                        listId = listId,
                    )
                } else {
                    homeIntent
                }
            }
            DeepLinkDestination.EMAIL_SURVEY -> {
                val listId = params["list_id"]
                val surveyId = params["survey_id"]

                // Both the list id and the survey id are required; the survey opens over the
                // Campaigns tab.
                if ((listId.isNullOrEmpty() || surveyId.isNullOrEmpty())) {
                    homeIntent
                } else {
                    val args = NavGraphDirections.actionGlobalEmailSurvey(
                        listId = listId!!,
                        surveyId = surveyId!!,
                    ).arguments
                    intentForHomeWithDestination(
                        context = context,
                        toCreateList = false,
                        openToTab = HomeSection.CAMPAIGNS,
                        destination = R.id.emailSurveyFragment,
                        destinationArgs = args,
                    )
                }
            }
            DeepLinkDestination.SIGNUP -> {
                // A sign-up link opens plain home.
                homeIntent
            }
        }

        // Whichever intent was chosen, the home fallback included, is started as a new cleared
        // task; the list always holds exactly one intent.
        destinationIntent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        return arrayListOf(destinationIntent)
    }

    fun intentForReportDetails(
        context: Context,
        outreachId: String,
        outreachType: OutreachType,
        listId: String?,
    ): Intent {
        // The checks run in this order, and the first match returns: multivariate, ad, landing
        // page, postcard, survey, then the email report. A multivariate report without a list id
        // opens only the Analytics tab.
        if (outreachType.isMultivariate) {
            return if (!listId.isNullOrEmpty()) {
                val args = NavGraphDirections.actionGlobalMultivariateReportDetail(outreachId, listId).arguments
                intentForHomeWithDestination(
                    context = context,
                    toCreateList = false,
                    openToTab = HomeSection.ANALYTICS,
                    destination = R.id.multivariateReportDetailFragment,
                    destinationArgs = args,
                )
            } else {
                intentForHome(context, openToTab = HomeSection.ANALYTICS)
            }
        }
        if (outreachType.isAd) {
            // The AdType is derived from the outreach type, and the ad report gets the id and that
            // type by position.
            val adType = AdType.fromOutreachType(outreachType)
            val args = NavGraphDirections.actionGlobalAdReport(outreachId, adType).arguments
            return intentForHomeWithDestination(context, false, HomeSection.ANALYTICS, R.id.adReportFragment, args)
        }
        if (outreachType == OutreachType.LANDING_PAGE) {
            val args = NavGraphDirections.actionLandingPageReportViaReports(outreachId, "Reports").arguments
            return intentForHomeWithDestination(context, false, HomeSection.ANALYTICS, R.id.landingPageReportFragment, args)
        }
        if (outreachType.isPostcard) {
            val args = NavGraphDirections.actionGlobalPostcardReportDetail(outreachId).arguments
            return intentForHomeWithDestination(context, false, HomeSection.ANALYTICS, R.id.postcardReportDetailFragment, args)
        }
        if (outreachType == OutreachType.SURVEY) {
            val args = NavGraphDirections.actionGlobalSurveyReport(outreachId).arguments
            return intentForHomeWithDestination(context, false, HomeSection.ANALYTICS, R.id.surveyReportFragment, args)
        }

        // The same API level O (26) or RESTORE_OLD_EMAIL_REPORT test as goToRegularReportDetail,
        // written negated. args and destination each evaluate it separately and must stay paired;
        // for example, on API 30 with the flag off both choose the email report, with Standard
        // origination.
        val isOreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        val args = if (!isOreo && !flagManager.getBoolean(FeatureFlags.RESTORE_OLD_EMAIL_REPORT)) {
            NavGraphDirections.actionGlobalEmailReportFragment(
                outreachId,
                listId,
                EmailReportOrigination.Standard,
            ).arguments
        } else {
            NavGraphDirections.actionGlobalRegularReportDetail(outreachId, listId).arguments
        }
        val destination = if (!isOreo && !flagManager.getBoolean(FeatureFlags.RESTORE_OLD_EMAIL_REPORT)) {
            R.id.emailReportFragment
        } else {
            R.id.regularReportDetailFragment
        }
        return intentForHomeWithDestination(context, false, HomeSection.ANALYTICS, destination, args)
    }

    override fun intentForFileUpload(
        context: Context,
        fileUploadEntryPoint: FileUploadEntryPoint,
        filesToUpload: ArrayList<FileToUpload>,
        secondaryApiCredentials: AccountApiCredentials?
    ): Intent {
        // Builds an intent for a service, not an activity; the caller must start it as a service.
        // The files go in as the ArrayList extra, and the credentials extra may be null.
        return Intent(context, FileUploadService::class.java)
            .apply {
                putExtra("FileUploadService.Extras.EntryPoint", fileUploadEntryPoint)
                putExtra("FileUploadService.Extras.Files", filesToUpload)
                putExtra("FileUploadService.Extras.ApiCredentials", secondaryApiCredentials)
            }
    }

    override fun goToExplore(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalExplore()
        )
    }

    override fun intentForNotificationSplashActivity(
        context: Context,
        logOption: LogOption,
        logArgs: Bundle
    ): Intent {
        // flags is assigned, not added, so NEW_TASK and CLEAR_TASK replace any flags set earlier;
        // the log option and its arguments travel as extras.
        return Intent(context, AsyncSplashActivity::class.java).apply {
            putExtra("AsyncSplashActivity.Extra.LogOption", logOption)
            logArgs?.let { putExtra("AsyncSplashActivity.Extra.LogOptionArgs", it) }
            flags = (FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun goToAppNotificationSettings(
        fromFragment: Fragment,
        popCurrentFragment: Boolean,
    ) {
        val directions = NavGraphDirections.actionGlobalNotificationSettings()
        // When popCurrentFragment is set, a single pop removes the caller before the settings
        // screen is pushed.
        if (popCurrentFragment) {
            popBackStack(fromFragment)
        }
        fromFragment.navigate(directions)
    }

    override fun goToAppNotificationResurrection(fromFragment: Fragment) {
        fromFragment.navigate(
            if (flagManager.getBoolean(FeatureFlags.NOTIFICATION_PROMPT_UPDATE_674)) {
                NavGraphDirections.actionGlobalNewNotificationResurrection()
            } else {
                NavGraphDirections.actionGlobalNotificationResurrection()
            }
        )
    }

    override fun goToAppAppearance(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalAppAppearance()
        )
    }

    override fun goToViewPlan(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalViewPlan()
        )
    }

    override fun goToFeatureFlags(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalFlags()
        )
    }

    override fun goToLicenses(fromFragment: Fragment) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalLicenses()
        )
    }

    override fun goToSurveyDetailFromReport(fromFragment: Fragment, outreachId: String, listId: String) {
        // The report route passes the source "Report" and is not flagged, while goToSurveyDetail
        // below uses the global action and flags its entry.
        fromFragment.navigate(
            NavGraphDirections.actionSurveyDetailViaSurveyReport(
                surveyId = outreachId,
                listId = listId,
                source = "Report",
            )
        )
    }

    override fun goToSurveyDetail(fromFragment: Fragment, outreachId: String, listId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyDetail(
                surveyId = outreachId,
                listId = listId,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToSurveyPreflight(fromFragment: Fragment, listId: String, outreachId: String) {
        // listId and outreachId are passed by position in that order.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyDetailPreflight(listId, outreachId)
        )
    }

    override fun goToSurveyResponses(fromFragment: Fragment, surveyId: String, audienceId: String, surveyName: String, status: String) {
        // The survey response screens receive the audience id as listId.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyResponses(
                surveyId = surveyId,
                listId = audienceId,
                surveyName = surveyName,
                status = status,
            )
        )
    }

    override fun goToSurveyResponseDetails(fromFragment: Fragment, surveyId: String, audienceId: String, responseId: String, status: String) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyResponseDetails(
                surveyId = surveyId,
                listId = audienceId,
                responseId = responseId,
                status = status,
            )
        )
    }

    override fun goToSurveyOptionResponses(
        fromFragment: Fragment,
        surveyQuestion: SurveyQuestion,
        answerId: String,
        audienceId: String,
        questionIndex: Int,
        status: String,
    ) {
        // The question, the answer id and its index are all passed, and the audience id keeps its
        // own name here.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyOptionResponses(
                surveyQuestion = surveyQuestion,
                answerId = answerId,
                audienceId = audienceId,
                questionIndex = questionIndex,
                status = status,
            )
        )
    }

    override fun goToInboxOverviewFragment(
        fromFragment: Fragment,
        audienceId: String,
        numUnreadMessages: Int?,
    ) {
        // The unread count is logged as a string, or as null when it is unknown.
        Analytics.inboxOpened(numUnreadMessages?.toString())

        fromFragment.navigate(
            NavGraphDirections.actionGlobalInbox(
                audienceId = audienceId,
            )
        )
    }

    override fun goToInboxComposeMessage(
        fromFragment: Fragment,
        audienceId: String,
        preselectedContact: PreselectedContact?,
        analyticsSource: String,
    ) {
        Analytics.inboxComposeNewMessageOpened(analyticsSource)

        // The compose screen is flagged; preselectedContact may be null.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalComposeMessage(
                audienceId = audienceId,
                preselectedContact = preselectedContact,
                source = analyticsSource
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToInboxThread(
        fromFragment: Fragment,
        audienceId: String,
        threadId: String,
        thread: InboxThread?,
        defaultFromName: FromNameSetting?,
        fromNameOptions: InboxInfo.Settings.FromNameOptions?,
        analyticsSource: String?
    ) {
        // Each thread field is read null-safely, so a null thread logs a null status, source type
        // and medium, and a null analyticsSource is logged as an empty string.
        Analytics.inboxThreadOpened(
            source = analyticsSource.orEmpty(),
            threadStatus = thread?.status?.toString(),
            threadSourceType = thread?.source?.sourceType?.name,
            threadMedium = thread?.medium.mapToAnalyticsThreadMedium(),
        )

        fromFragment.navigate(
            NavGraphDirections.actionGlobalInboxThread(
                audienceId = audienceId,
                threadId = threadId,
                defaultFromName = defaultFromName,
                fromNameOptions = fromNameOptions,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToSelectContactFromComposeThread(fromFragment: Fragment, audienceId: String) {
        fromFragment.navigate(
            NavGraphDirections.actionContactsListViaInboxCompose(
                listId = audienceId,
                source = "InboxCompose"
            ),
            // The picker pops back to the message being written, which takes the chosen contact.
            setCurrentFragmentAsTarget = true,
        )
    }

    override fun goToEditInboxThreadLabels(
        fromFragment: Fragment,
        audienceId: String,
        threadId: String,
        mode: ThreadLabelsListMode
    ) {
        // Label editing is flagged so it can return to the thread.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalEditThreadLabels(
                audienceId = audienceId,
                threadId = threadId,
                labelListMode = mode,
            ),
            popCurrentFragment = true,
        )
    }

    override fun goToContentStudio(
        fromFragment: Fragment,
        entryPoint: FileUploadEntryPoint,
        isSelectingFileForResult: Boolean,
    ) {
        // The entry point and the for-result boolean are passed by position, and the entry is
        // flagged.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalNativeContentStudio(entryPoint, isSelectingFileForResult),
            popCurrentFragment = true,
        )
    }

    override fun goToContentStudioFile(fromFragment: Fragment, file: FileManagerFile) {
        fromFragment.navigate(
            NavGraphDirections.actionGlobalContentStudioFile(file),
            popCurrentFragment = true,
        )
    }

    /**
     * The three tab switches only act when the host activity is a NavigationActivity; the as? cast
     * makes them do nothing under any other activity.
     */
    override fun tabToAnalyticsTabIfRoleAllows(fromFragment: Fragment) {
        (fromFragment.requireActivity() as? NavigationActivity)
            ?.tabToSectionIfRoleAllows(HomeSection.ANALYTICS)
    }

    override fun tabToAudienceTab(fromFragment: Fragment){
        (fromFragment.requireActivity() as? NavigationActivity)
            ?.tabToSectionIfRoleAllows(HomeSection.AUDIENCE)
    }

    override fun tabToCampaignTab(fromFragment: Fragment){
        (fromFragment.requireActivity() as? NavigationActivity)
            ?.tabToSectionIfRoleAllows(HomeSection.CAMPAIGNS)
    }

    /**
     * The login screens are built with fragment transactions, so their pop goes through
     * NewNavigator instead of the nav controller.
     */
    override fun popToTargetFragmentOrRootInLogin(fromFragment: Fragment) {
        NewNavigator.popToTargetFragmentOrRoot(fromFragment)
    }

    override fun popToHomeTabsOrLast(fromFragment: Fragment) {
        val navController = fromFragment.getNavController()
            ?: return

        // The pop runs inside firstOrNull's predicate, so the search stops at the first home tab
        // found on the stack, taken from the end of homeTabIds. That tab stays, the entries above
        // it are popped, and, unlike popToTargetFragmentOrRoot, flagged entries are ignored.
        val topEntry = NavigationActivity.homeTabIds.reversed().firstOrNull {
            try {
                navController.getBackStackEntry(it)
                navController.popBackStack(it, false)
                true
            } catch (e: IllegalArgumentException) {
                // no-op
                false
            }
        }

        // With no home tab on the stack, a single entry is popped instead.
        if (topEntry == null) {
            navController.popBackStack()
        }
    }

    /**
     * One pop on the caller's controller, used by the methods above that pop the current screen
     * before pushing the next.
     */
    fun popBackStack(fromFragment: Fragment) {
        fromFragment.getNavController()?.popBackStack()
    }

    companion object
}
