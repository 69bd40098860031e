/*
 * Implements FeatureNavigator on top of the Navigation component. Each goTo method builds a
 * generated action from NavGraphDirections or from a screen's own Directions class, usually with a
 * path literal that labels the entry route, and passes it to the fragment's navigate extension;
 * some calls add requestedForResult = true. The newInstance methods create a fragment directly and
 * copy an action's arguments bundle into it instead of navigating. The intent builders wrap
 * NavigationActivity with NavigationActivityArgs, which carry a home section and an optional start
 * destination with its arguments, and intentsForDeepLink maps deep-link parameters onto those
 * intents. The two pop methods share homeTabIds but walk the tabs in opposite orders.
 */
package com.meltetec.android.mcm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.mcm.account.AccountAppPrefs
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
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
import com.meltetec.android.mcm.auth.LoginIntentFactory
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.activity.HomepageActivityFragmentDirections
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
import com.meltetec.android.mcm.shell.NavGraphDirections
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment_Arguments
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment_Arguments
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragmentDirections
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragmentDirections
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectedCampaignRecipientsFragmentArgs
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailFragmentDirections
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragmentDirections
import com.meltetec.android.mcm.ui.home.detail.landingpage.preflight.LandingPagePreflightFragmentDirections
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.android.mcm.ui.logomanager.LogoManagerFragment
import com.meltetec.android.mcm.ui.photoviewer.LocalOrRemoteImage
import com.meltetec.android.mcm.ui.signup.SignUpActivity
import com.meltetec.android.mcm.ui.upload.FileToUpload
import com.meltetec.android.mcm.ui.upload.FileUploadService
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.mailchimp.R

import java.io.Serializable
import java.util.ArrayList

import org.joda.time.DateTime

/**
 * Holds no state other than homeTabIds. Every method works only from its arguments and the
 * fragment or context passed in, so one instance can serve any screen.
 */
class NavComponentsNavigator(flagManager: FlagManager) : FeatureNavigator {

    @JvmField
    val homeTabIds = listOf(
        R.id.home_bottom_bar_homepage,
        R.id.home_bottom_bar_audience,
        R.id.home_bottom_bar_campaigns,
        R.id.home_bottom_bar_reports
    )

    /**
     * The generated action takes an array, so the list is copied with toTypedArray. An empty list
     * gives an empty array, not null.
     */
    override fun goToHomepageActivityDetail(fromFragment: Fragment, audienceId: String, emailAddresses: ArrayList<String>) {
        val cannedArgs =
                    HomepageActivityFragmentDirections.actionHomepageActivityDetailViaHomepageActivity(audienceId, emailAddresses.toTypedArray())
        fromFragment.navigate(cannedArgs)
    }

    override fun goToCampaignOrAutomationDetail(fromFragment: Fragment, campaign: Campaign) {
        // The order of the branches decides the route. A campaign whose type parses as AUTOMATION
        // goes to automation detail even when it is also editable in Neapolitan. Only campaigns of
        // other types reach the Neapolitan check. For example, an automation campaign with
        // editableInMobileNeapolitan true still ends at actionGlobalAutomationDetail with just its
        // id.
        val cannedArgs = when {
            OutreachType.fromString(campaign.type()) == OutreachType.AUTOMATION -> {
                NavGraphDirections.actionGlobalAutomationDetail(campaign.id())
            }

            // The Neapolitan route needs the web id as well as the id, and passes "Neapolitan" as
            // its path label.
            campaign.editableInMobileNeapolitan() -> {
                NavGraphDirections.actionCampaignDetailViaNeapolitan(
                        campaign.id(),
                        campaign.webId(),
                        "Neapolitan"
                )
            }

            else -> {
                // Every remaining campaign opens the plain campaign detail, keyed by id only.
                NavGraphDirections.actionGlobalCampaignDetail(campaign.id())
            }
        }
        fromFragment.navigate(cannedArgs)
    }

    override fun goToCampaignDetail(fromFragment: Fragment, subscriberActivityCampaignId: String) {
        // Takes a bare id and does none of the type checks in goToCampaignOrAutomationDetail, so
        // it always opens the plain campaign detail route.
        val cannedAction = NavGraphDirections.actionGlobalCampaignDetail(subscriberActivityCampaignId)
        fromFragment.navigate(cannedAction)
    }

    override fun goToCampaignDetailForResult(fromFragment: Fragment, outreach: Outreach, requestCode: Int) {
        // Makes the same Neapolitan choice as goToCampaignOrAutomationDetail but has no automation
        // branch, so the outreach type itself is never inspected here.
        val cannedAction = if (outreach.editableInMobileNeapolitan()) {
            NavGraphDirections.actionCampaignDetailViaNeapolitan(outreach.id(), outreach.webId(), "Neapolitan")
        } else {
            NavGraphDirections.actionGlobalCampaignDetail(outreach.id())
        }
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToCampaignDetailAutomation(
        fromFragment: Fragment,
        index: Int,
        workflowId: String,
        emailWorkflowId: String,
        automationIsActive: Boolean,
        automationCreatedAt: Long
    ) {
        // Named arguments keep the two ids apart: id receives the email workflow id and workflowId
        // receives the parent workflow. Swapping them would open the wrong email. The "Automation"
        // path marks this entry, and the call asks for a result.
        val cannedAction = NavGraphDirections.actionCampaignDetailViaAutomation(
            id = emailWorkflowId,
            workflowId = workflowId,
            isActive = automationIsActive,
            createdAt = automationCreatedAt,
            path = "Automation"
        )
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToCampaignDetailAutomationReport(
        fromFragment: Fragment,
        campaignId: String,
        parentWorkflowId: String,
        automationIsActive: Boolean,
        automationCreatedAt: Long
    ) {
        // Same shape as the automation route, but the id is the campaign id, the path label is
        // AutomationReport, and no result is requested.
        val cannedAction = NavGraphDirections.actionCampaignDetailViaAutomationReport(
            id = campaignId,
            workflowId = parentWorkflowId,
            isActive = automationIsActive,
            createdAt = automationCreatedAt,
            path = "AutomationReport"
        )
        fromFragment.navigate(cannedAction)
    }

    override fun goToCampaignDetailDefaultReport(fromFragment: Fragment, campaignId: String) {
        // Only the campaign id and the DefaultReport path label reach the destination.
        val cannedAction = NavGraphDirections.actionCampaignDetailViaDefaultReport(
            campaignId = campaignId,
            path = "DefaultReport"
        )
        fromFragment.navigate(cannedAction)
    }

    override fun goToCampaignDetailResend(fromFragment: Fragment, campaignId: String, duration: Long) {
        // The duration is passed positionally, between the campaign id and the ResendNonOpeners
        // label.
        val cannedActions = NavGraphDirections.actionCampaignDetailViaResendNonOpeners(campaignId, duration, "ResendNonOpeners")
        fromFragment.navigate(cannedActions)
    }

    override fun goToCampaignDetailNewCampaign(
        fromFragment: Fragment,
        campaign: Campaign,
        clearBackStack: Boolean,
        recommendation: BaseGeneratedAnalytics.Recommendation?,
        source: BaseGeneratedAnalytics.RecommendationSource?
    ) {
        // Builds the generated action only to get its arguments bundle, then adds the two nullable
        // analytics values, which the action does not declare. Because these extras travel in a
        // raw bundle, navigation below uses the action id rather than the directions object. The
        // key strings must match the names the destination reads.
        val args = NavGraphDirections.actionCampaignDetailViaNewCampaign(campaign.id(), campaign.webId(), "NewCampaign").arguments
        args.putSerializable("recommendationType", recommendation)
        args.putSerializable("recommendationSource", source)
        // The pop must come before the navigate. Popping afterwards would remove the campaign
        // detail that was just pushed. The two branches navigate identically and differ only in
        // whether popToTargetFragmentOrRoot runs first.
        if (clearBackStack) {
            popToTargetFragmentOrRoot(fromFragment)
            fromFragment.navigate(R.id.action_campaignDetail_via_newCampaign, args)
        } else {
            fromFragment.navigate(R.id.action_campaignDetail_via_newCampaign, args)
        }
    }

    override fun goToCampaignEditorForProduct(fromFragment: Fragment, campaign: Campaign, storeId: String, productId: String) {
        // Named arguments map the campaign's id and web id, plus the store and product ids, onto
        // the product-campaign route labelled NuniNewCampaignProduct.
        val cannedAction = NavGraphDirections.actionCampaignDetailViaNuniNewCampaignForProduct(
            campaignId = campaign.id(),
            storeId = storeId,
            productId = productId,
            campaignWebId = campaign.webId(),
            path = "NuniNewCampaignProduct"
        )
        fromFragment.navigate(cannedAction)
    }

    override fun goToNuniCampaignDetail(
        fromFragment: Fragment,
        campaign: Campaign,
        recommendation: BaseGeneratedAnalytics.Recommendation?,
        source: BaseGeneratedAnalytics.RecommendationSource?
    ) {
        // Uses the same bundle-plus-extras pattern as goToCampaignDetailNewCampaign, on the
        // NuniNewCampaign route, without the option to clear the back stack first.
        val args = NavGraphDirections.actionCampaignDetailViaNuniNewCampaign(campaign.id(), campaign.webId(), "NuniNewCampaign").arguments
        args.putSerializable("recommendationType", recommendation)
        args.putSerializable("recommendationSource", source)
        fromFragment.navigate(R.id.action_campaignDetail_via_nuniNewCampaign, args)
    }

    override fun goToNuniSelectCampaignTemplate(fromFragment: Fragment, source: String) {
        // The source string is the only argument of the template picker action.
        val cannedAction = NavGraphDirections.actionGlobalNuniEmailTemplate(source)
        fromFragment.navigate(cannedAction)
    }

    override fun goToSocialPostCreation(fromFragment: Fragment) {
        // The action takes no arguments, so its raw id is enough.
        fromFragment.navigate(R.id.action_global_socialPostCreation)
    }

    override fun intentForCampaignDetailWithAccountVerification(context: Context, campaign: Campaign): Intent {
        TODO("Not yet implemented")
    }

    override fun intentForAddContactWithAccountVerification(context: Context, listId: String, listName: String, total: Int): Intent {
        TODO("Not yet implemented")
    }

    override fun goToMultivariateReportDetailFragment(
        fromFragment: Fragment,
        outreachId: String,
        listId: String,
        type: String,
        status: String
    ) {
        // Only outreachId and listId go into the action.
        val cannedArgs = NavGraphDirections.actionGlobalMultivariateReportDetail(outreachId, listId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToMultivariateReportDetailFragmentForResult(
        fromFragment: Fragment,
        outreachId: String,
        listId: String?,
        requestCode: Int,
        type: String,
        status: String
    ) {
        // A null listId is sent as an empty string, so the destination receives "" rather than
        // null. goToRegularReportDetailForResult passes its nullable listId through unchanged.
        val cannedArgs = NavGraphDirections.actionGlobalMultivariateReportDetail(outreachId, listId ?: "")
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToRegularReportDetail(
        fromFragment: Fragment,
        outreachId: String,
        listId: String,
        type: String,
        status: String
    ) {
        // The same two ids as the multivariate route, sent to the regular report detail.
        val cannedArgs = NavGraphDirections.actionGlobalRegularReportDetail(outreachId, listId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToRegularReportDetailForResult(
        fromFragment: Fragment,
        outreachId: String,
        listId: String?,
        requestCode: Int,
        type: String,
        status: String
    ) {
        // listId is passed as is, including null.
        val cannedArgs = NavGraphDirections.actionGlobalRegularReportDetail(outreachId, listId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToRegularReportDetailAutomationForResult(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        active: Boolean,
        createdAt: Long,
        type: String,
        status: String,
        requestCode: Int
    ) {
        // The positional order is workflowId, active, createdAt, emailWorkflowId, listId, then the
        // path label, which differs from this method's parameter order. The generated action fixes
        // that order, so swapping two of the string arguments would mislabel them without any
        // compile error.
        val cannedAction = NavGraphDirections.actionRegularReportDetailViaAutomation(
            workflowId,
            active,
            createdAt,
            emailWorkflowId,
            listId,
            "Automation"
        )
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToRegularReportDetailAutomationEmailForResult(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        createdAt: Long,
        workflowName: String?,
        automationEmailType: AutomationEmail_AutomationEmailDetail.Type,
        status: String,
        requestCode: Int
    ) {
        // The positional order is workflowId, createdAt, workflowName (which may be null), the
        // automation email type, emailWorkflowId, listId, then the AutomationEmailDetail label.
        // The call asks for a result.
        val cannedAction = NavGraphDirections.actionRegularReportDetailViaAutomationEmailDetail(
            workflowId,
            createdAt,
            workflowName,
            automationEmailType,
            emailWorkflowId,
            listId,
            "AutomationEmailDetail"
        )
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToRegularReportDetailFromRegularCampaign(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String
    ) {
        // Named arguments route the campaign and audience ids to the regular report reached from a
        // regular campaign.
        val cannedAction = NavGraphDirections.actionRegularReportDetailViaRegularCampaign(
            campaignId = campaignId,
            audienceId = audienceId,
            path = "RegularCampaign"
        )
        fromFragment.navigate(cannedAction)
    }

    override fun goToRegularReportDetailFromMultivariateReport(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        parentMultivariateCampaignTitle: String
    ) {
        // The parent multivariate campaign title comes first positionally, ahead of the campaign
        // and audience ids.
        val cannedAction = NavGraphDirections.actionRegularReportDetailViaMultivariateReport(
            parentMultivariateCampaignTitle,
            campaignId,
            audienceId,
            "MultivariateReport"
        )
        fromFragment.navigate(cannedAction)
    }

    override fun goToReportDetailEcomm(
        fromFragment: Fragment,
        title: String,
        campaignId: String,
        revenue: String,
        orders: String,
        type: String,
        status: String
    ) {
        // All six values are forwarded in the order they were received. Revenue and orders are
        // already formatted strings, not numbers.
        val cannedArgs = NavGraphDirections.actionGlobalReportDetailEcomm(title, campaignId, revenue, orders, type, status)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToClickMembers(
        fromFragment: Fragment,
        url: String,
        totalClicks: Int,
        campaignId: String,
        linkId: String
    ) {
        // The link URL, total clicks, campaign id and link id are forwarded positionally to the
        // click-members screen.
        val cannedArgs = NavGraphDirections.actionGlobalClickMembers(url, totalClicks, campaignId, linkId)
        fromFragment.navigate(cannedArgs)
    }

    override fun intentForClicksWithAccountVerification(context: Context, campaignId: String): Intent {
        TODO("Not yet implemented")
    }

    override fun intentForOpensWithAccountVerification(context: Context, campaignId: String): Intent {
        TODO("Not yet implemented")
    }

    override fun goToCampaignTemplateSelectionFragment(fromFragment: Fragment, analyticsSource: String) {
        // The analytics source is the template selector's only argument.
        val cannedArgs = NavGraphDirections.actionGlobalTemplateSelector(analyticsSource)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToTemplateSelectorFragmentFromExistingCampaign(fromFragment: Fragment, campaignId: String) {
        // Passes null for the action's second argument and labels the route ExistingCampaign. The
        // call asks for a result.
        val cannedArgs = NavGraphDirections.actionTemplateSelectorViaExistingCampaign(campaignId, null, "ExistingCampaign")
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToWebviewFromSelectablePreview(
        fromFragment: Fragment,
        url: String,
        title: String,
        subtitle: String,
        selectOptionItemLabel: String,
        linkType: Int,
        showSelectItem: Boolean,
        previewData: Parcelable
    ) {
        // The positional order differs from the parameter list: subtitle, option label and preview
        // data come before url and title, and the SelectablePreview label comes last. previewData
        // only has to be Parcelable.
        val cannedArgs =
            NavGraphDirections.actionWebViewViaSelectablePreview(
                subtitle,
                selectOptionItemLabel,
                previewData,
                url,
                title,
                linkType,
                showSelectItem,
                "SelectablePreview"
            )
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToWebviewFromSupport(fromFragment: Fragment, url: String, isHelp: Boolean, title: String) {
        // Carries the URL and the help flag under the SupportSelection path label.
        val cannedArgs = NavGraphDirections.actionWebViewViaSupportSelection(
            url,
            isHelp,
            "SupportSelection"
        )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToPlainTextEditing(fromFragment: Fragment, plainText: String, campaignId: String) {
        // The text to edit and its campaign id go to the plain-text editor. The call asks for a
        // result.
        val cannedArgs = NavGraphDirections.actionGlobalPlainTextEditing(plainText, campaignId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToReportDetailOpens(fromFragment: Fragment, campaignId: String) {
        // This action comes from RegularReportDetailFragmentDirections rather than the global
        // graph, so it is defined on the regular report detail destination. The three report
        // sub-screens below follow the same pattern.
        val cannedArgs = RegularReportDetailFragmentDirections.actionReportDetailOpensViaRegularReportDetail(campaignId = campaignId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToReportClicks(fromFragment: Fragment, campaignId: String) {
        // The clicks report, reached from regular report detail, keyed by campaign id.
        val cannedArgs = RegularReportDetailFragmentDirections.actionReportClicksPagingViaRegularReportDetail(campaignId = campaignId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToReportDetailUnsubscribers(fromFragment: Fragment, campaignId: String) {
        // The unsubscribers list, reached from regular report detail.
        val cannedArgs = RegularReportDetailFragmentDirections.actionReportDetailUnsubscribersViaRegularReportDetail(campaignId = campaignId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToReportDetailAbuse(fromFragment: Fragment, campaignId: String) {
        // The abuse report list, reached from regular report detail.
        val cannedArgs = RegularReportDetailFragmentDirections.actionReportDetailAbuseViaRegularReportDetail(campaignId = campaignId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAudienceOverviewWithListId(fromFragment: Fragment, listId: String) {
        // Opens the audience overview for one list, under the Standalone path label.
        val cannedArgs = NavGraphDirections.actionAudienceOverviewViaStandalone(
            listId = listId,
            path = "Standalone"
        )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectAudience(fromFragment: Fragment, initialItems: ArrayList<Audience>) {
        // The global select-audience action declares no arguments. The initial audiences are added
        // to its bundle under initialItems, and the raw action id is used so the extra survives.
        // The call asks for a result.
        val args = NavGraphDirections.actionGlobalSelectAudience().arguments
        args.putSerializable("initialItems", initialItems)
        fromFragment.navigate(R.id.action_global_selectAudience, args, requestedForResult = true)
    }

    override fun goToSelectAudienceWithListId(fromFragment: Fragment, listId: String, initialItems: ArrayList<Audience>) {
        // Same as goToSelectAudience, but the action also carries the list id and the WithListId
        // label.
        val args = NavGraphDirections.actionSelectAudienceViaWithListId(listId, "WithListId").arguments
        args.putSerializable("initialItems", initialItems)
        fromFragment.navigate(R.id.action_selectAudience_via_withListId, args, requestedForResult = true)
    }

    override fun goToCreateList(fromFragment: Fragment, importEnabled: Boolean, selectEnabled: Boolean) {
        // The two flags are passed straight through to the create-list screen.
        val cannedArgs = NavGraphDirections.actionGlobalCreateList(importEnabled, selectEnabled)
        fromFragment.navigate(cannedArgs)
    }

    override fun intentForCreateList(context: Context, importEnabled: Boolean, selectEnabled: Boolean): Intent {
        TODO("Not yet implemented")
    }

    override fun goToContactDetail(fromFragment: Fragment, contactId: String, audienceId: String) {
        // Named arguments prevent the contact and audience ids from being swapped. The call asks
        // for a result.
        val cannedArgs = NavGraphDirections.actionGlobalContactDetail(contactId = contactId, audienceId = audienceId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToContactActivity(fromFragment: Fragment, contactId: String, audienceId: String) {
        // The arguments are positional: contactId first, then audienceId.
        val cannedArgs = NavGraphDirections.actionGlobalContactActivity(contactId, audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToContactNotes(fromFragment: Fragment, contactId: String, audienceId: String) {
        // Same positional order as contact activity. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalContactNotes(contactId, audienceId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToAddContactNote(fromFragment: Fragment, audienceId: String, contactId: String, analyticsSource: String) {
        // The parameters arrive as audienceId, contactId, but the action receives contactId first.
        // Keep this positional order if either signature changes.
        val cannedArgs = NavGraphDirections.actionGlobalContactNote(contactId, audienceId, analyticsSource)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun popToTargetFragmentOrRoot(fromFragment: Fragment) {
        // Returns without doing anything when no controller can be obtained for the fragment.
        val navController = getNavController(fromFragment) ?: return
        // handled records whether a pop strategy has already moved the stack. Each later fallback
        // runs only while it is still false.
        var handled = false

        // Prefer explicit target marker in back queue
        val target = navController.backQueue.lastOrNull { backEntry ->
            backEntry.savedStateHandle.get<Boolean>("Nav.TargetDestination") == true
        }
        // The target is the newest back-stack entry whose saved state holds Nav.TargetDestination
        // set to true; lastOrNull picks the topmost one when several are marked. popBackStack with
        // inclusive false pops everything above that entry and leaves it showing, and its Boolean
        // result becomes handled. An IllegalArgumentException counts as not handled, so the tab
        // fallback still runs.
        if (target != null) {
            handled = try {
                navController.popBackStack(target.destination.id, false)
            } catch (_: IllegalArgumentException) {
                false
            }
            // After a successful pop, the current entry is the target, so its marker is removed.
            // Otherwise a later call would stop at the same entry again. The contains check skips
            // handles without the key. A failure here is ignored because the pop has already
            // happened.
            if (handled) {
                try {
                    navController.currentBackStackEntry?.savedStateHandle?.takeIf {
                        it.contains("Nav.TargetDestination")
                    }?.remove<Boolean>("Nav.TargetDestination")
                } catch (_: IllegalArgumentException) {
                }
            }
        }

        // Fallback: search the tabs from reports back to homepage. getBackStackEntry throws
        // IllegalArgumentException when a tab is not on the stack, which moves the search to the
        // next tab. any stops at the first tab found and counts it as handled whatever
        // popBackStack returns. For example, a stack of homepage, campaigns, detail pops back to
        // campaigns.
        if (!handled) {
            handled = homeTabIds.reversed().any { tabId ->
                try {
                    navController.getBackStackEntry(tabId)
                    navController.popBackStack(tabId, false)
                    true
                } catch (_: IllegalArgumentException) {
                    false
                }
            }
        }

        // Last resort, when neither a marked entry nor any tab is on the stack: pop a single
        // entry.
        if (!handled) {
            navController.popBackStack()
        }
    }

    override fun goToEditContactNote(fromFragment: Fragment, audienceId: String, contactId: String, note: Note, analyticsSource: String) {
        // The edit-note route carries the Note object itself. contactId comes before audienceId
        // positionally, and EditNote is the label. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionContactNoteViaEditNote(note, contactId, audienceId, analyticsSource, "EditNote")
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToContactsListFragment(fromFragment: Fragment, audienceId: String) {
        // The audience id is the only argument of the contacts list.
        val cannedArgs = NavGraphDirections.actionGlobalContactsList(audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToVipSubscribersFragment(fromFragment: Fragment, audienceId: String) {
        // Opens the VIP subscribers screen for one audience.
        val cannedArgs = NavGraphDirections.actionGlobalVipSubscribers(audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToEmailClientsFragment(fromFragment: Fragment, audienceId: String) {
        // Opens the email-clients screen for one audience.
        val cannedArgs = NavGraphDirections.actionGlobalEmailClient(audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectSubscribersByGroupFragment(fromFragment: Fragment, audienceId: String) {
        // Starts group-based subscriber selection for one audience.
        val cannedArgs = NavGraphDirections.actionGlobalSelectSubscribersByGroup(audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectCampaignSubscribersByGroupFragment(fromFragment: Fragment, audienceId: String, campaignId: String) {
        // The audience id comes before the campaign id positionally.
        val cannedArgs = NavGraphDirections.actionGlobalSelectCampaignGroups(audienceId, campaignId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectCampaignAudience(fromFragment: Fragment, campaignId: String) {
        // Campaign audience picker keyed by campaign only. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalSelectCampaignAudience(campaignId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToSelectCampaignSegment(fromFragment: Fragment, campaignId: String, audienceId: String) {
        // The parameters are campaignId, audienceId, yet the action receives audienceId first.
        // goToSelectCampaignTag, just below, passes them in the opposite order, so check the
        // generated signature before reordering either call.
        val cannedArgs = NavGraphDirections.actionGlobalSelectCampaignSegment(audienceId, campaignId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectCampaignTag(fromFragment: Fragment, campaignId: String, audienceId: String) {
        // Campaign id first, then audience id, positionally.
        val cannedArgs = NavGraphDirections.actionGlobalSelectCampaignTag(campaignId, audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectCampaignContacts(fromFragment: Fragment, campaignId: String, audienceId: String, audienceName: String) {
        // Campaign id, audience id and the audience's display name go positionally to contact
        // selection.
        val cannedArgs = NavGraphDirections.actionGlobalSelectCampaignContacts(campaignId, audienceId, audienceName)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectCampaignAudienceOptions(fromFragment: Fragment, campaignId: String, audience: Audience) {
        // The whole Audience object is passed, not just its id.
        val cannedArgs = NavGraphDirections.actionGlobalSelectCampaignAudienceOptions(campaignId, audience)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSelectedCampaignRecipients(fromFragment: Fragment, selectedRecipients: ArrayList<ContactUiItem>, audienceId: String) {
        // Builds the destination's own Args class rather than a directions object, then adds the
        // recipient list under selectedRecipientsList. The bundle is sent with the raw action id
        // of the route that comes from contact selection.
        val args = SelectedCampaignRecipientsFragmentArgs(audienceId).toBundle()
        args.putSerializable("selectedRecipientsList", selectedRecipients)
        fromFragment.navigate(R.id.action_selectedCampaignRecipients_via_selectCampaignContact, args)
    }

    override fun goToCampaignSchedule(fromFragment: Fragment, navBundle: PreflightNavBundle) {
        // The whole preflight bundle is handed to the schedule screen. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalCampaignSchedule(navBundle)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToViewSubscribersByGroupFragment(fromFragment: Fragment, audienceId: String, groupSelection: NewGroupSelection, match: Match) {
        // The action comes from SelectSubscribersByGroupFragmentDirections, so it is defined on
        // the group-selection screen. The audience, the chosen groups and the match condition are
        // passed positionally.
        val cannedArgs =
            SelectSubscribersByGroupFragmentDirections.actionViewSubscribersByGroupViaSelectSubscribersByGroup(
                audienceId,
                groupSelection,
                match
            )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToSubscriberLocationsFragment(fromFragment: Fragment, audienceId: String) {
        // Subscriber locations for one audience.
        val cannedArgs = NavGraphDirections.actionGlobalSubscriberLocations(audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAudienceTags(fromFragment: Fragment, audienceId: String) {
        // The global audience-tags route, keyed by audience id.
        val cannedArgs = NavGraphDirections.actionGlobalAudienceTags(audienceId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAudienceTagsFromContactsList(fromFragment: Fragment, audienceId: String) {
        // The audience id is sent as the listId argument, under the ContactsList label.
        val cannedArgs = NavGraphDirections.actionAudienceTagsViaContactsList(
            listId = audienceId,
            path = "ContactsList"
        )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToTagMembers(fromFragment: Fragment, listId: String, tagId: String, tagName: String) {
        // The list id, tag id and tag name go positionally to the tag members screen.
        val cannedArgs = NavGraphDirections.actionGlobalTagMembers(listId, tagId, tagName)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToCameraScanningFragment(fromFragment: Fragment, audience: Audience?) {
        // The audience may be null and is passed through unchanged.
        val cannedArgs = NavGraphDirections.actionGlobalCameraScanning(audience)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAddContactFromScanning(fromFragment: Fragment, scannedContactInfo: ScannedContactInfo, audience: Audience?, image: Uri) {
        // Named arguments carry the scanned fields, the captured image URI and the optional
        // audience to the add/edit contact screen, labelled ContactScanning. The call asks for a
        // result.
        val cannedArgs =
            NavGraphDirections.actionAddEditContactViaContactScanning(
                scannedContactInfo = scannedContactInfo,
                contactImage = image,
                audience = audience,
                path = "ContactScanning"
            )
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToAddContact(fromFragment: Fragment, audience: Audience?) {
        // With no audience, the global add/edit action opens without a list. With an audience, the
        // WithList route carries it.
        val cannedArgs = when (audience) {
            null -> NavGraphDirections.actionGlobalAddEditContact()
            else -> NavGraphDirections.actionAddEditContactViaWithList(
                audience = audience,
                path = "WithList"
            )
        }
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAddContactForResult(fromFragment: Fragment, requestCode: Int) {
        // Always opens the add/edit screen without an audience. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalAddEditContact()
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToEditContact(fromFragment: Fragment, listId: String, contactHash: String) {
        // Only a list id is known here, so createMcList builds a minimal Audience around it. The
        // destination receives that shell, not a loaded audience. The contact hash goes in as
        // contactId.
        val cannedArgs =
            NavGraphDirections.actionAddEditContactViaEdit(
                audience = createMcList(listId),
                contactId = contactHash,
                path = "Edit"
            )
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    /**
     * Builds an Audience from an id and an optional name. Every other constructor argument is a
     * fixed filler: 0, null, empty strings, false flags, a CampaignDefaults of four empty strings,
     * and a ContactInfo built with no fields set. Code that reads list details from the result
     * sees these fillers, not server data.
     */
    fun createMcList(audienceId: String, audienceName: String? = null): Audience =
        Audience(
            audienceId,
            audienceName,
            0,
            null,
            "",
            "",
            false,
            "",
            CampaignDefaults("", "", "", ""),
            ContactInfo.builder().build(),
            false,
            "",
            ""
        )

    override fun goToAddContactSelectionWithList(fromFragment: Fragment, audience: Audience?) {
        // The contact selection menu gets the optional audience. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalContactSelectionMenu(audience)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToQrCodeForUrl(
        fromFragment: Fragment,
        title: String,
        urlToEncode: String,
        qrCodeType: BaseGeneratedAnalytics.QrCodeType,
        qrCodeSource: BaseGeneratedAnalytics.QrCodeSource
    ) {
        // The title, the URL to encode and the two analytics enums are passed positionally to the
        // QR code screen.
        val cannedArgs = NavGraphDirections.actionGlobalQrCodeFromUrl(title, urlToEncode, qrCodeType, qrCodeSource)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToEditTags(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        mode: SubscriberTagsListMode,
        analyticsSource: String
    ) {
        // The mode decides how the tag list behaves. The analytics source travels with it. The
        // call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalEditSubscriberTags(audienceId, contactId, mode, analyticsSource)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToAddTags(fromFragment: Fragment, audienceId: String, existingTags: ArrayList<Tag>, analyticsSource: String) {
        // The existing tags are not an action argument, so they are added under currentTags.
        // Navigation uses the raw action id so the extra is kept, and the call asks for a result.
        val args = NavGraphDirections.actionGlobalNewSubscriberTags(audienceId, analyticsSource).arguments
        args.putSerializable("currentTags", existingTags)
        fromFragment.navigate(R.id.action_global_newSubscriberTags, args, requestedForResult = true)
    }

    override fun goToContactImport(fromFragment: Fragment) {
        // Opens import source selection with no arguments.
        val cannedArgs = NavGraphDirections.actionGlobalContactImportSelection()
        fromFragment.navigate(cannedArgs)
    }

    override fun goToContactImportThroughContactSelection(fromFragment: Fragment, audience: Audience?) {
        // Routes through the contact selection menu with the ImportPromo label and true as the
        // third argument.
        val args =
            NavGraphDirections.actionContactSelectionMenuViaImportPromo(
                audience,
                "ImportPromo",
                true
            )
        fromFragment.navigate(args)
    }

    override fun goToContactImportConfirmation(fromFragment: Fragment) {
        // The action needs no arguments, so its raw id is used.
        fromFragment.navigate(R.id.action_contactImportConfirmation_via_contactImportSelection)
    }

    override fun goToFileImport(fromFragment: Fragment, account: MCMAccount) {
        // Accounts that cannot import get an alert dialog, shown on the parent fragment manager
        // with a null tag, and the method returns without navigating.
        if (!account.canImport()) {
            AlertDialogFragment.Builder().setTitleResId(R.string.file_import_disabled_title)
                    .setMessageResId(R.string.file_import_disabled_message)
                    .setPositiveButtonResId(R.string.ok).build()
                    .show(fromFragment.parentFragmentManager, null)
            return
        }
        // Reached only when canImport is true.
        val cannedArgs = NavGraphDirections.actionGlobalOrganizeContacts()
        fromFragment.navigate(cannedArgs)
    }

    override fun goToFileImportColumnMatching(
        fromFragment: Fragment,
        listId: String,
        importId: String,
        groups: ArrayList<InterestCategory>,
        listName: String,
        importEnabled: Boolean,
        selectEnabled: Boolean,
        updateExisting: Boolean
    ) {
        // The group list is not an argument of the action. It is added under audienceGroups, and
        // the raw action id keeps the extra. The six declared values are passed in the order
        // listId, importId, listName, then the three flags.
        val args = NavGraphDirections.actionGlobalFileImportColumnMatching(
            listId,
            importId,
            listName,
            importEnabled,
            selectEnabled,
            updateExisting
        ).arguments
        args.putSerializable("audienceGroups", groups)
        fromFragment.navigate(R.id.action_global_fileImportColumnMatching, args)
    }

    override fun goToImportSuccessFromFileImport(fromFragment: Fragment, listId: String, contactsImported: Int, listName: String) {
        // The import success screen reuses the sent-outreach route, labelled FileImport. Named
        // arguments carry the list name and id.
        val cannedArgs = NavGraphDirections.actionSentOutreachViaFileImport(
            listName = listName,
            listId = listId,
            path = "FileImport"
        )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToImportSuccessFromAddressBookImport(fromFragment: Fragment, listId: String, listName: String) {
        // The same sent-outreach route, labelled AddressBookImport.
        val cannedArgs =
            NavGraphDirections.actionSentOutreachViaAddressBookImport(
                listName = listName,
                listId = listId,
                path = "AddressBookImport"
            )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToImportHistory(fromFragment: Fragment, listId: String) {
        // Import history for one list.
        val cannedArgs = NavGraphDirections.actionGlobalImportHistory(listId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToImportHistoryFromFileImport(fromFragment: Fragment, listId: String) {
        // Import history reached after a file import, labelled FileImport.
        val cannedArgs =
            NavGraphDirections.actionImportHistoryViaFileImport(
                listId = listId,
                path = "FileImport"
            )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToImportHistoryContactsList(fromFragment: Fragment, importId: String, listId: String) {
        // The import id comes before the list id positionally.
        val cannedArgs = NavGraphDirections.actionGlobalImportContactList(importId, listId)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToCreateMergeField(fromFragment: Fragment, audienceId: String) {
        // The merge-field creator for one audience. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalCreateMergeField(audienceId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToLandingPageDetailFromCampaigns(fromFragment: Fragment, outreachId: String) {
        // The outreach id is sent as the webId argument, with the Campaigns label.
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageDetailViaCampaigns(
                webId = outreachId,
                path = "Campaigns"
            )
        )
    }

    override fun goToLandingPageDetailFromLandingPageReport(fromFragment: Fragment, outreachId: String) {
        // The same detail destination, labelled Report.
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageDetailViaReport(
                webId = outreachId,
                path = "Report"
            )
        )
    }

    override fun goToLandingPageReportFromReports(fromFragment: Fragment, outreachId: String, type: String, status: String) {
        // The global landing page report, keyed by web id and labelled Reports.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalLandingPageReport(
                webId = outreachId,
                path = "Reports"
            )
        )
    }

    override fun goToLandingPageReportFromLandingPageDetail(fromFragment: Fragment, outreachId: String, type: String, status: String) {
        // The landing page report reached from its detail screen, labelled Detail.
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageReportViaLandingPageDetail(
                webId = outreachId,
                path = "Detail"
            )
        )
    }

    override fun goToLandingPageReportAudience(fromFragment: Fragment, audienceId: String, campaignId: Long) {
        // The audience report for a landing page. The segment preview request is built from the
        // Long campaign id, and a string resource supplies the empty-state message.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportAudience(
                listId = audienceId,
                segmentPreviewRequest = SegmentPreviewRequest.createLandingPageAudiencePreviewRequest(campaignId),
                emptyMessage = R.string.landing_page_audience_list_header_description
            )
        )
    }

    override fun goToLandingPagePreflightFromLandingPageDetail(fromFragment: Fragment, outreachId: String) {
        // The action comes from LandingPageDetailFragmentDirections, so it is defined on the
        // landing page detail screen.
        fromFragment.navigate(
            LandingPageDetailFragmentDirections.actionLandingPagePreflightViaLandingPageDetail(outreachId)
        )
    }

    override fun goToLandingPageCreationFragment(fromFragment: Fragment, eepUrl: String) {
        // Starts landing page creation with only the URL.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalLandingPageCreation(eepUrl)
        )
    }

    override fun goToLandingPageEdit(
        fromFragment: Fragment,
        eepUrl: String,
        landingPageCreationRequest: LandingPageCreationRequest,
        cursorPosition: Int,
        title: String,
        isPublished: Boolean,
        outreachId: String
    ) {
        // Positional order: request, URL, cursor position, title, published flag, outreach id,
        // then the Edit label. The call asks for a result.
        fromFragment.navigate(
            NavGraphDirections.actionLandingPageCreationViaEdit(landingPageCreationRequest, eepUrl, cursorPosition, title, isPublished, outreachId, "Edit"),
            requestedForResult = true
        )
    }

    override fun goToLandingPageSubscribeDetailFragment(
        fromFragment: Fragment,
        title: String,
        description: String,
        doubleOptInDefault: Boolean,
        singleOptInDefault: Boolean
    ) {
        // The two opt-in defaults follow the title and description, in that order.
        val cannedAction = NavGraphDirections.actionGlobalLandingPageSubscribeDetail(
            title,
            description,
            doubleOptInDefault,
            singleOptInDefault
        )
        fromFragment.navigate(cannedAction)
    }

    override fun newInstanceAudienceListFragment(
        initialItems: ArrayList<Audience>,
        selectedListId: String
    ): BottomSheetDialogFragment {
        // The fragment is built directly rather than navigated to. Its arguments come from the
        // global audience-list action with the selected list id, plus initialItems added by hand.
        // The caller must show the returned bottom sheet.
        val args =
            NavGraphDirections.actionGlobalAudienceList(selectedListId).arguments
        args.putSerializable("initialItems", initialItems)
        return AudienceListFragment().apply {
            arguments = args
        }
    }

    override fun goToWebsiteReport(fromFragment: Fragment, outreachId: String, type: String, status: String) {
        // Only the web id reaches the website report.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalWebsiteReport(
                webId = outreachId
            )
        )
    }

    override fun goToWebsiteReportAudience(fromFragment: Fragment, audienceId: String) {
        // Same audience report destination as the landing page variant, but with a website preview
        // request that takes no id and a website-specific empty message.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalReportAudience(
                listId = audienceId,
                segmentPreviewRequest = SegmentPreviewRequest.createWebsiteAudiencePreviewRequest(),
                emptyMessage = R.string.website_audience_list_header_description
            )
        )
    }

    override fun goToPostcardDetail(fromFragment: Fragment, postcardId: String) {
        // The action's second argument keeps its default here. The Report variant below passes it
        // explicitly.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardDetail(postcardId)
        )
    }

    override fun goToPostcardDetailFromReport(fromFragment: Fragment, postcardId: String) {
        // The same postcard detail action, with "Report" as its second argument.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardDetail(postcardId, "Report")
        )
    }

    override fun goToPostcardReportDetail(fromFragment: Fragment, postcardId: String, type: String, status: String) {
        // The global postcard report, with its second argument left at the default.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardReportDetail(postcardId)
        )
    }

    override fun goToPostcardReportFromDetails(fromFragment: Fragment, postcardId: String, type: String, status: String) {
        // The same postcard report action, with "CampaignDetails" as its second argument.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalPostcardReportDetail(postcardId, "CampaignDetails")
        )
    }

    override fun goToPhotoViewer(fromFragment: Fragment, urls: ArrayList<LocalOrRemoteImage>, startingPosition: Int) {
        // The starting position is an action argument. The image list is added under images, and
        // the raw action id keeps it.
        val args = NavGraphDirections.actionGlobalPhotoViewer(startingPosition).arguments
        args.putSerializable("images", urls)
        fromFragment.navigate(R.id.action_global_photoViewer, args)
    }

    override fun goToAutomationDetailForResult(fromFragment: Fragment, outreachId: String, requestCode: Int) {
        // The automation detail route keyed by outreach id. The call asks for a result.
        val cannedArgs = NavGraphDirections.actionGlobalAutomationDetail(outreachId)
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToAutomationEmailDetail(
        fromFragment: Fragment,
        emailId: String,
        workflowId: String,
        emailName: String?,
        duration: Long,
        type: AutomationEmail_AutomationEmailDetail.Type
    ) {
        // Positional order: email id, workflow id, nullable email name, type, then duration.
        val cannedArgs = NavGraphDirections.actionGlobalAutomationEmailDetail(
            emailId,
            workflowId,
            emailName,
            type,
            duration
        )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAutomationEmailDetailForResult(
        fromFragment: Fragment,
        emailId: String,
        workflowId: String,
        emailName: String?,
        duration: Long,
        type: AutomationEmail_AutomationEmailDetail.Type,
        requestCode: Int
    ) {
        // Same action and argument order as goToAutomationEmailDetail, but this call asks for a
        // result.
        val cannedArgs = NavGraphDirections.actionGlobalAutomationEmailDetail(
            emailId,
            workflowId,
            emailName,
            type,
            duration
        )
        fromFragment.navigate(cannedArgs, requestedForResult = true)
    }

    override fun goToConfirmCampaignGroups(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match
    ) {
        // The action comes from SelectCampaignGroupsFragmentDirections. Named arguments map the
        // audience id to listId and the match to conditionMatch.
        val cannedArgs =
            SelectCampaignGroupsFragmentDirections.actionConfirmCampaignGroupsViaSelectCampaignGroups(
                campaignId = campaignId,
                listId = audienceId,
                newGroupSelection = groupSelection,
                conditionMatch = match
            )
        fromFragment.navigate(cannedArgs)
    }

    override fun goToHomeSearch(fromFragment: Fragment, sourceTab: Serializable) {
        // sourceTab must be a HomeSection. Any other Serializable throws ClassCastException at the
        // cast, before navigation.
        val cannedArgs = NavGraphDirections.actionGlobalHomeSearch(sourceTab as HomeSection)
        fromFragment.navigate(cannedArgs)
    }

    /**
     * The homepage cannot be created as a standalone fragment here. Calling this throws
     * IllegalStateException.
     */
    override fun newInstanceHomepage(): Fragment = error("Should not be calling this with Navigation Components")

    override fun goToHomepageActivity(fromFragment: Fragment) {
        // This action id belongs to the homepage destination, as do the two below.
        fromFragment.navigate(R.id.action_homepage_to_homepageActivity)
    }

    override fun goToCompletedCampaignsFragment(fromFragment: Fragment) {
        // Completed campaigns, reached from the homepage by raw action id.
        fromFragment.navigate(R.id.action_homepage_to_completedCampaigns)
    }

    override fun goToOngoingCampaignsFragment(fromFragment: Fragment) {
        // Ongoing campaigns, reached from the homepage by raw action id.
        fromFragment.navigate(R.id.action_homepage_to_ongoingCampaigns)
    }

    override fun goToCreateCampaign(fromFragment: Fragment, analyticsSource: String) {
        // The campaign creator gets the analytics source. The call asks for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalCreateCampaign(analyticsSource), requestedForResult = true)
    }

    /**
     * The fragment is created directly and given the arguments bundle of the matching action. The
     * origin literal records which screen issued the query. The three siblings below differ only
     * in action and origin.
     */
    override fun newInstanceSubscriberSearchFragmentFromHome(query: String): Fragment =
        SubscriberSearchFragment().apply {
            val origin = "homeSearch"
            val cannedAction = NavGraphDirections.actionSubscriberSearchViaHomeSearch(query, origin)
            arguments = cannedAction.arguments
        }

    /**
     * The same construction, with the audience overview origin.
     */
    override fun newInstanceSubscriberSearchFragmentFromAudienceOverview(query: String): Fragment =
        SubscriberSearchFragment().apply {
            val origin = "audienceOverviewSearch"
            val cannedAction = NavGraphDirections.actionSubscriberSearchViaAudienceOverviewSearch(query, origin)
            arguments = cannedAction.arguments
        }

    /**
     * The same construction, with the campaigns overview origin.
     */
    override fun newInstanceSubscriberSearchFragmentFromCampaignsOverview(query: String): Fragment =
        SubscriberSearchFragment().apply {
            val origin = "campaignsOverviewSearch"
            val cannedAction = NavGraphDirections.actionSubscriberSearchViaCampaignsOverviewSearch(query, origin)
            arguments = cannedAction.arguments
        }

    /**
     * The same construction, with the reports overview origin.
     */
    override fun newInstanceSubscriberSearchFragmentFromReportsOverview(query: String): Fragment =
        SubscriberSearchFragment().apply {
            val origin = "reportsOverviewSearch"
            val cannedAction = NavGraphDirections.actionSubscriberSearchViaReportsOverviewSearch(query, origin)
            arguments = cannedAction.arguments
        }

    override fun goToSubscriberSearchFromInbox(fromFragment: Fragment, query: String, audienceId: String) {
        // Unlike the newInstance variants, this navigates, and it carries an audience id along
        // with the query.
        val cannedAction = NavGraphDirections.actionSubscriberSearchViaInboxCompose(query, audienceId, "InboxCompose")
        fromFragment.navigate(cannedAction)
    }

    override fun goToSubscriberSearchFromListSearch(fromFragment: Fragment, query: String, audienceId: String) {
        // Same as the inbox variant, with the listSearch label.
        val cannedAction = NavGraphDirections.actionSubscriberSearchViaListSearch(query, audienceId, "listSearch")
        fromFragment.navigate(cannedAction)
    }

    override fun goToSignup(activity: Activity) {
        // Signup is a separate activity, started from the given activity outside the nav graph.
        activity.startActivity(Intent(activity, SignUpActivity::class.java))
    }

    override fun goToFinishSignup(activity: Activity, signUpInfo: SignUpInfo) {
    }

    override fun goToTwoFactorSignupLogin(activity: Activity, phoneInfo: SignUpInfo.PhoneInfo) {
    }

    override fun goToSettingsForResult(fromFragment: Fragment, requestCode: Int) {
        // Settings is opened by raw action id. The call asks for a result.
        fromFragment.navigate(R.id.action_global_settings, requestedForResult = true)
    }

    override fun goToDomainVerification(fromFragment: Fragment) {
        // Opens verified domains with no arguments.
        fromFragment.navigate(NavGraphDirections.actionGlobalVerifiedDomains())
    }

    override fun goToDomainVerificationEmail(fromFragment: Fragment) {
        // Domain verification email with no prefilled address. The call asks for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalVerifyDomainEmail(), requestedForResult = true)
    }

    override fun goToDomainVerificationEmailFromSuggestedAction(fromFragment: Fragment, source: MarketingTipsEntryPoint) {
        // The entry point comes from the caller. The route is labelled SuggestedAction and asks
        // for a result.
        fromFragment.navigate(
            NavGraphDirections.actionVerifyDomainEmailViaSuggestedAction(source, "SuggestedAction"),
            requestedForResult = true
        )
    }

    override fun goToDomainVerificationEmail(fromFragment: Fragment, emailAddress: String) {
        // Prefills the email address under the WithEmail label. The call asks for a result.
        fromFragment.navigate(
            NavGraphDirections.actionVerifyDomainEmailViaWithEmail(emailAddress, "WithEmail"),
            requestedForResult = true
        )
    }

    override fun goToDomainVerificationCodeEntry(fromFragment: Fragment, domainName: String) {
        // Code entry for the named domain.
        fromFragment.navigate(NavGraphDirections.actionGlobalVerifyDomainCode(domainName))
    }

    override fun goToOneClickWelcomeCreation(fromFragment: Fragment, listId: String, listName: String, entryPoint: MarketingTipsEntryPoint) {
        // The list id, list name and entry point go to one-click welcome creation. The call asks
        // for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalOneClickWelcome(listId, listName, entryPoint), requestedForResult = true)
    }

    override fun goToFacebookAdDetailFromAdReport(fromFragment: Fragment, campaignId: String) {
        // These three methods share one action. The second argument names the entry (AdReport,
        // Campaigns, NewAd), and only the Campaigns entry asks for a result.
        val cannedAction = NavGraphDirections.actionGlobalFacebookAdDetail(campaignId, "AdReport")
        fromFragment.navigate(cannedAction)
    }

    override fun goToFacebookAdDetailFromCampaigns(fromFragment: Fragment, campaignId: String) {
        // Facebook ad detail reached from campaigns. This one asks for a result.
        val cannedAction = NavGraphDirections.actionGlobalFacebookAdDetail(campaignId, "Campaigns")
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToFacebookAdDetailNewAd(fromFragment: Fragment, campaignId: String) {
        // Facebook ad detail for a newly created ad, with no result.
        val cannedAction = NavGraphDirections.actionGlobalFacebookAdDetail(campaignId, "NewAd")
        fromFragment.navigate(cannedAction)
    }

    override fun goToAdDetailOldFromCampaigns(fromFragment: Fragment, campaignId: String, outreachType: OutreachType) {
        // The older ad detail takes the outreach type as well as the id, labelled Campaigns.
        val cannedAction = NavGraphDirections.actionGlobalAdDetailOld(campaignId, outreachType, "Campaigns")
        fromFragment.navigate(cannedAction)
    }

    override fun goToAdDetailOldFromAdReport(fromFragment: Fragment, campaignId: String, outreachType: OutreachType) {
        // The same older ad detail, labelled AdReport.
        val cannedAction = NavGraphDirections.actionGlobalAdDetailOld(campaignId, outreachType, "AdReport")
        fromFragment.navigate(cannedAction)
    }

    override fun goToAdReport(fromFragment: Fragment, outreachId: String, adType: AdType, type: String, status: String) {
        // The ad report is reached from reports with the given ad type.
        val cannedAction = NavGraphDirections.actionAdReportViaReports(outreachId, adType, "Reports")
        fromFragment.navigate(cannedAction)
    }

    override fun goToAdReportFromChimpChatter(fromFragment: Fragment, outreachId: String, adType: AdType, createdAtTimeStamp: Int, type: String, status: String) {
        // Uses the ChimpChatter route and asks for a result.
        val cannedAction = NavGraphDirections.actionAdReportViaChimpChatter(outreachId, adType, "ChimpChatter")
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToAdReportForResult(fromFragment: Fragment, outreachId: String, adType: AdType, requestCode: Int, type: String, status: String) {
        // Same route as goToAdReport, but this call asks for a result.
        val cannedAction = NavGraphDirections.actionAdReportViaReports(outreachId, adType, "Reports")
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToAdReportFromAdDetails(fromFragment: Fragment, outreachId: String, adType: AdType) {
        // The ad report is reached from ad details, labelled AdDetails.
        val cannedAction = NavGraphDirections.actionAdReportViaAdDetails(outreachId, adType, "AdDetails")
        fromFragment.navigate(cannedAction)
    }

    override fun goToAdEcomm(
        fromFragment: Fragment,
        title: String,
        revenue: String,
        peopleReached: String,
        adType: AdType,
        outreachId: String
    ) {
        // Positional order: title, revenue, people reached, ad type, then outreach id.
        val cannedAction = NavGraphDirections.actionGlobalAdEcomm(title, revenue, peopleReached, adType, outreachId)
        fromFragment.navigate(cannedAction)
    }

    override fun goToFacebookAdFeedback(fromFragment: Fragment, campaignId: String) {
        // Ad feedback for one campaign. The call asks for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalFbAdFeedback(campaignId), requestedForResult = true)
    }

    override fun goToFacebookAdPreflight(fromFragment: Fragment, navBundle: FacebookAdPreflightNavBundle) {
        // The whole Facebook ad preflight bundle is the only argument.
        fromFragment.navigate(NavGraphDirections.actionGlobalFbAdPreflight(navBundle))
    }

    override fun goToCampaignPreflight(fromFragment: Fragment, navBundle: PreflightNavBundle) {
        // The whole campaign preflight bundle is the only argument.
        fromFragment.navigate(NavGraphDirections.actionGlobalCampaignPreFlight(navBundle))
    }

    override fun goToSentOutreachFromFacebookAd(fromFragment: Fragment, campaignId: String) {
        // The sent-outreach screen after a Facebook ad, labelled FacebookAd.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaFacebookAd(campaignId, "FacebookAd")
        )
    }

    override fun goToSentOutreachFromResendToNonOpeners(fromFragment: Fragment, campaignId: String) {
        // The sent-outreach screen after a resend to non-openers.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaResendToNonOpeners(campaignId, "ResendToNonOpeners")
        )
    }

    override fun goToSentOutreachFromLandingPage(fromFragment: Fragment, outreachId: String, url: String) {
        // This action comes from LandingPagePreflightFragmentDirections, so it is defined on the
        // landing page preflight screen rather than globally.
        fromFragment.navigate(
            LandingPagePreflightFragmentDirections.actionSentOutreachViaLandingPage(
                outreachId,
                url,
                "LandingPage"
            )
        )
    }

    override fun goToSentOutreachFromSurvey(fromFragment: Fragment, outreachId: String, url: String, listId: String) {
        // The survey variant also carries the URL and list id.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaSurvey(outreachId, url, listId, "Survey")
        )
    }

    override fun goToSentOutreachFromSchedule(fromFragment: Fragment, campaignId: String, sendTime: DateTime, campaignName: String) {
        // Carries the scheduled send time as a DateTime along with the campaign name.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaSchedule(campaignId, sendTime, campaignName, "Schedule")
        )
    }

    override fun goToSentOutreachFromAutomation(fromFragment: Fragment, campaignId: String) {
        // The sent-outreach screen after an automation, keyed by campaign id.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaAutomation(campaignId, "Automation")
        )
    }

    override fun goToSentOutreachFromImmediateEmail(fromFragment: Fragment, campaignId: String, audienceName: String, campaignName: String, recipients: String) {
        // The audience name, campaign name and recipients string follow the campaign id
        // positionally.
        fromFragment.navigate(
            NavGraphDirections.actionSentOutreachViaImmediateEmail(campaignId, audienceName, campaignName, recipients, "ImmediateEmail")
        )
    }

    override fun goToLogoManager(fromFragment: Fragment, entryPoint: LogoManagerEntryPoint) {
        // Logo manager opened through the graph. The call asks for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalLogoManager(entryPoint), requestedForResult = true)
    }

    override fun newInstanceLogoManager(entryPoint: LogoManagerEntryPoint): Fragment {
        // Creates the fragment directly with the global logo-manager action's arguments, instead
        // of navigating.
        val args = NavGraphDirections.actionGlobalLogoManager(entryPoint).arguments
        return LogoManagerFragment().apply {
            arguments = args
        }
    }

    override fun newInstanceLogoManagerEdit(entryPoint: LogoManagerEntryPoint, editUrl: String?): Fragment {
        // A null editUrl means no brand, so the edit route opens without one. Otherwise a Brand is
        // built whose only real value is the logo URL, with empty strings and a 0 in the remaining
        // slots.
        val brand = when (editUrl) {
            null -> null
            else -> Brand("", Logo(0, editUrl), "")
        }
        val args = NavGraphDirections.actionLogoManagerViaEdit(brand, entryPoint, "Edit").arguments
        return LogoManagerFragment().apply {
            arguments = args
        }
    }

    override fun intentsForHome(context: Context, fromSignup: Boolean, globalAppPrefsMCPreference: MCPreference<GlobalAppPrefs>): Array<Intent> =
        arrayOf(intentForHome(context, fromSignup = false)).apply {
            if (fromSignup) singleOrNull()?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    override fun intentFromSignup(context: Context, fromSignup: Boolean): Intent =
        intentForHome(context, fromSignup = fromSignup).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    override fun intentForHome(context: Context, fromSignup: Boolean): Intent =
        intentForHome(context, fromSignup, HomeSection.HOMEPAGE)

    /**
     * NavigationActivityArgs gets null destination arguments and no destination id, so the
     * activity opens on the given section only. The args are written into the intent as extras.
     */
    fun intentForHome(context: Context, fromSignup: Boolean = false, fromSection: HomeSection): Intent {
        val args = NavigationActivityArgs(null, fromSignup, fromSection)
        return Intent(context, NavigationActivity::class.java).apply {
            putExtras(args.toBundle())
        }
    }

    /**
     * Like intentForHome, but also puts a destination id and its arguments into
     * NavigationActivityArgs. Every deep-link branch that opens a specific screen, and every
     * report intent, goes through here. destinationArgs may be null, as in the homepage-activity
     * deep link.
     */
    fun intentForHomeWithDestination(
        context: Context,
        fromSignup: Boolean,
        fromSection: HomeSection,
        destinationId: Int,
        destinationArgs: Bundle?
    ): Intent {
        val args = NavigationActivityArgs(destinationArgs, fromSignup, fromSection, destinationId)
        return Intent(context, NavigationActivity::class.java).apply {
            putExtras(args.toBundle())
        }
    }

    override fun goToListSettings(fromFragment: Fragment, listId: String, fromHome: Boolean) {
        // fromHome travels with the list id to list settings.
        val cannedArgs = NavGraphDirections.actionGlobalListSettings(listId, fromHome)
        fromFragment.navigate(cannedArgs)
    }

    override fun goToAudienceRoadblock(fromFragment: Fragment) {
        // Opens the audience roadblock with no arguments.
        val cannedArgs = NavGraphDirections.actionGlobalAudienceRoadblock()
        fromFragment.navigate(cannedArgs)
    }

    /**
     * Throws IllegalStateException, like newInstanceHomepage.
     */
    override fun newInstanceAudienceOverview(): Fragment = error("Should not be calling this with Navigation Components")

    override fun goToAbandonedCart(fromFragment: Fragment, storeId: String, entryPoint: MarketingTipsEntryPoint) {
        // Abandoned cart for a store and entry point. The call asks for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalAbandonedCart(storeId, entryPoint), requestedForResult = true)
    }

    override fun goToProductRetargeting(fromFragment: Fragment, storeId: String, entryPoint: MarketingTipsEntryPoint) {
        // Product retargeting, with the same arguments and result request as abandoned cart.
        fromFragment.navigate(NavGraphDirections.actionGlobalProductRetargeting(storeId, entryPoint), requestedForResult = true)
    }

    override fun goToSavedSuggestedContent(fromFragment: Fragment) {
        // Saved suggested content. The call asks for a result.
        fromFragment.navigate(NavGraphDirections.actionGlobalSavedSuggestedContent(), requestedForResult = true)
    }

    override fun goToSuggestedContentDetail(fromFragment: Fragment, content: SuggestedContent) {
        // The detail screen receives the whole SuggestedContent object. The call asks for a
        // result.
        fromFragment.navigate(NavGraphDirections.actionGlobalSuggestedContentDetail(content), requestedForResult = true)
    }

    override fun intentForLoginFromSignup(context: Context): Intent =
        LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.SIGNUP)

    override fun intentForLoginFromWidget(context: Context): Intent =
        LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.WIDGET)

    override fun intentForLoginFromAddAccount(context: Context): Intent =
        LoginIntentFactory.newIntent(context, BaseLoginFragment.OriginPage.ADD_ACCOUNT)

    override fun intentForLoginFromLogout(context: Context): Intent =
        LoginIntentFactory.newLogoutIntent(context, BaseLoginFragment.OriginPage.LOGOUT)

    override fun intentForLoginFromUnauthorized(context: Context): Intent = LoginIntentFactory.newUnauthorizedIntent(context)

    override fun intentForLoginFromDeepLink(context: Context, deepLink: DeepLink): Intent =
        LoginIntentFactory.newDeepLinkIntent(context, deepLink)

    override fun intentForIntroWithDeepLink(context: Context, deepLink: DeepLink): Intent =
        intentForIntro(context).putExtra("IntroActivity.Extra.DeepLink", deepLink)

    override fun intentForIntro(context: Context): Intent =
        Intent(context, IntroActivity::class.java).apply {
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing IntroActivity in
            // the task instead of stacking a new copy on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

    override fun goToForgotPassword(fromFragment: Fragment) {
        // The auth screens below are pushed as fragment instances through NewNavigator, not
        // through graph actions.
        NewNavigator.push(fromFragment, ForgotPasswordFragment.newInstance())
    }

    override fun goToForgotUsernameForResult(fromFragment: Fragment, requestCode: Int) {
        // Only this auth route uses Navigator.pushForResult and forwards the request code.
        Navigator.pushForResult(fromFragment, ForgotUsernameFragment.newInstance(), requestCode)
    }

    override fun goToAuthorizeFragment(fromFragment: Fragment, smsChallengeId: String, countryCode: String, phoneNumber: String) {
        // Builds the authorize screen from the SMS challenge id and the phone details.
        NewNavigator.push(fromFragment, AuthorizeFragment_Arguments.newInstance(smsChallengeId, countryCode, phoneNumber))
    }

    override fun goToSelectUsername(fromFragment: Fragment, usernameList: ArrayList<String>) {
        // The candidate usernames are passed to the selection screen.
        NewNavigator.push(fromFragment, SelectUsernameFragment_Arguments.newInstance(usernameList))
    }

    override fun goToSocialPostReport(fromFragment: Fragment, outreachId: String, type: String, status: String) {
        // Only the outreach id reaches the social post report.
        val cannedAction = NavGraphDirections.actionGlobalSocialPostReport(outreachId)
        fromFragment.navigate(cannedAction)
    }

    override fun goToAudienceSettings(fromFragment: Fragment) {
        // Opens audience settings with no arguments.
        fromFragment.navigate(NavGraphDirections.actionGlobalAudienceSettings())
    }

    override fun goToResendToNonOpeners(
        fromFragment: Fragment,
        campaignId: String,
        entryPoint: MarketingTipsEntryPoint
    ) {
        // Uses the caller's entry point, with no path label and no result request.
        fromFragment.navigate(
                NavGraphDirections.actionGlobalResendNonOpeners(campaignId, entryPoint)
        )
    }

    override fun goToResendToNonOpenersFromExplore(
        fromFragment: Fragment,
        campaignId: String
    ) {
        // Fixes the entry point to EXPLORE under the SuggestedAction label, and asks for a result.
        fromFragment.navigate(
                NavGraphDirections.actionResendNonOpenersViaSuggestedAction(
                    campaignId,
                    MarketingTipsEntryPoint.EXPLORE,
                    "SuggestedAction"
                ),
                requestedForResult = true
        )
    }

    override fun intentsForDeepLink(
        context: Context,
        deepLinkDestination: DeepLinkDestination,
        params: Map<String, String>,
        accountPrefs: MCPreference<AccountAppPrefs>
    ): ArrayList<Intent> {
        // Starts as the plain home intent. Each branch replaces it only when its required
        // parameters are present and non-empty, so a missing or blank parameter falls back to
        // home. For example, IMPORT_HISTORY with a list_id but no import_id keeps the home intent.
        var intent = intentForHome(context)
        when (deepLinkDestination) {
            DeepLinkDestination.IMPORT_HISTORY -> {
                val listId = params["list_id"]
                val importId = params["import_id"]
                // Both ids are required. The arguments are the bundle of the import-complete
                // deep-link action, and the activity opens on the audience tab with import history
                // as its destination.
                if (!listId.isNullOrEmpty() && !importId.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionImportHistoryViaImportCompleteDeepLink(
                        importId = importId,
                        listId = listId,
                        "ImportCompleteDeeplink"
                    ).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.AUDIENCE,
                        destinationId = R.id.importHistoryFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.RESEND_TO_NON_OPENERS -> {
                val campaignId = params["campaign_id"]
                // Only campaign_id is required. The entry point is fixed to NOTIFICATION, and the
                // activity opens on the campaigns tab.
                if (!campaignId.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionResendNonOpenersViaNotification(
                        campaignId = campaignId,
                        entryPoint = MarketingTipsEntryPoint.NOTIFICATION,
                        "Notification"
                    ).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.CAMPAIGNS,
                        destinationId = R.id.resendNonOpenersFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.ONE_CLICK_WELCOME -> {
                val listId = params["list_id"]
                val listNickname = params["list_name"]
                val tipsEntryPoint = MarketingTipsEntryPoint.NOTIFICATION
                // Both list_id and list_name are required. The name becomes the nickname argument
                // of one-click welcome.
                if (!listId.isNullOrEmpty() && !listNickname.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionGlobalOneClickWelcome(listId, listNickname, tipsEntryPoint).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.CAMPAIGNS,
                        destinationId = R.id.oneClickWelcomeFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.ABANDONED_CART -> {
                val storeForeignId = params["store_foreign_id"]
                val tipsEntryPoint = MarketingTipsEntryPoint.NOTIFICATION
                // store_foreign_id is sent as the store id of the abandoned cart screen, on the
                // campaigns tab.
                if (!storeForeignId.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionGlobalAbandonedCart(storeForeignId, tipsEntryPoint).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.CAMPAIGNS,
                        destinationId = R.id.abandonedCartFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.PRODUCT_RETARGETING -> {
                val storeForeignId = params["store_foreign_id"]
                val tipsEntryPoint = MarketingTipsEntryPoint.NOTIFICATION
                // Same rule as abandoned cart, for product retargeting.
                if (!storeForeignId.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionGlobalProductRetargeting(storeForeignId, tipsEntryPoint).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.CAMPAIGNS,
                        destinationId = R.id.productRetargetingFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.LANDING_PAGE_PERFORMANCE_MULTIPLE -> {
                // Needs no parameters. Only the section changes, to reports, with no destination.
                intent = intentForHome(context, fromSection = HomeSection.REPORTS)
            }
            DeepLinkDestination.HOMEPAGE_ACTIVITY -> {
                // Always replaces the intent, with null destination arguments and no parameter
                // checks.
                intent = intentForHomeWithDestination(
                    context = context,
                    fromSignup = false,
                    fromSection = HomeSection.HOMEPAGE,
                    destinationId = R.id.homepageActivityFragment,
                    destinationArgs = null
                )
            }
            DeepLinkDestination.INBOX_THREAD -> {
                val audienceId = params["list_id"]
                val threadId = params["thread_id"]
                // Both ids are required. Before the intent is built, the account prefs are read,
                // their default list id is set to this audience, and they are written back. This
                // write therefore happens while the intent is created, not when the activity
                // starts.
                if (!audienceId.isNullOrEmpty() && !threadId.isNullOrEmpty()) {
                    // update the default list id in preferences
                    with(accountPrefs) {
                        val appPrefs = get()
                        appPrefs.localDefaultListId = audienceId
                        set(appPrefs)
                    }
                    // The thread and audience ids go into the inbox action labelled
                    // MessageNotification, and the activity opens on the audience tab.
                    val args = NavGraphDirections.actionInboxViaNewMessageNotification(
                        threadId = threadId,
                        audienceId = audienceId,
                        "MessageNotification"
                    ).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.AUDIENCE,
                        destinationId = R.id.inboxFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.WEBVIEW -> {
                val url = params["url"]
                val title = params["title"]
                // The URL and title are both required. path is passed by name, and the web view
                // opens on the campaigns tab.
                if (!url.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionWebViewViaPreviewCampaign(url, title, path = "PreviewCampaign").arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.CAMPAIGNS,
                        destinationId = R.id.webViewFragment,
                        destinationArgs = args
                    )
                }
            }
            DeepLinkDestination.REPORT_DETAIL -> {
                val outreachId = params["outreach_id"]
                val outreachType = params["outreach_type"]
                val listId = params["list_id"]
                // outreach_type must be present, but list_id is optional and is passed on as null
                // when absent. intentForReportDetails then decides per type what a missing list id
                // means.
                if (!outreachId.isNullOrEmpty() && !outreachType.isNullOrEmpty()) {
                    intent = intentForReportDetails(
                        context = context,
                        outreachId = outreachId,
                        type = OutreachType.fromString(outreachType),
                        listId = listId
                    )
                }
            }
            DeepLinkDestination.EMAIL_SURVEY -> {
                val audienceId = params["list_id"]
                val surveyId = params["survey_id"]
                // Both the list and survey ids are required, and the email survey opens on the
                // campaigns tab.
                if (!audienceId.isNullOrEmpty() && !surveyId.isNullOrEmpty()) {
                    val args = NavGraphDirections.actionGlobalEmailSurvey(audienceId, surveyId).arguments
                    intent = intentForHomeWithDestination(
                        context = context,
                        fromSignup = false,
                        fromSection = HomeSection.CAMPAIGNS,
                        destinationId = R.id.emailSurveyFragment,
                        destinationArgs = args
                    )
                }
            }
            else -> {
                // Just go home
            }
        }
        // The flags are added on every path, including the plain home fallback, so following a
        // deep link always starts a fresh task. The result is a one-element list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return arrayListOf(intent)
    }

    /**
     * The checks run in a fixed order: multivariate, ad, landing page, postcard, then regular. A
     * type matching more than one test takes the first match. Every result opens on the reports
     * tab.
     */
    fun intentForReportDetails(context: Context, outreachId: String, type: OutreachType, listId: String?): Intent {
        return if (type.isMultivariate) {
            // A multivariate report needs a list id. Without one, only the reports tab opens.
            if (!listId.isNullOrEmpty()) {
                val args = NavGraphDirections.actionGlobalMultivariateReportDetail(outreachId, listId).arguments
                intentForHomeWithDestination(
                    context = context,
                    fromSignup = false,
                    fromSection = HomeSection.REPORTS,
                    destinationId = R.id.multivariateReportDetailFragment,
                    destinationArgs = args
                )
            } else {
                intentForHome(context, fromSection = HomeSection.REPORTS)
            }
        } else if (type.isAd) {
            // The ad report action needs an AdType, derived from the outreach type.
            val adType = AdType.fromOutreachType(type)
            val args = NavGraphDirections.actionAdReportViaReports(outreachId, adType, "Reports").arguments
            intentForHomeWithDestination(
                context = context,
                fromSignup = false,
                fromSection = HomeSection.REPORTS,
                destinationId = R.id.adReportFragment,
                destinationArgs = args
            )
        } else if (type == OutreachType.LANDING_PAGE) {
            // Landing page reports match only the exact LANDING_PAGE type, labelled Reports.
            val args = NavGraphDirections.actionLandingPageReportViaReports(outreachId, "Reports").arguments
            intentForHomeWithDestination(
                context = context,
                fromSignup = false,
                fromSection = HomeSection.REPORTS,
                destinationId = R.id.landingPageReportFragment,
                destinationArgs = args
            )
        } else if (type.isPostcard) {
            // Postcard reports need only the outreach id.
            val args = NavGraphDirections.actionGlobalPostcardReportDetail(outreachId).arguments
            intentForHomeWithDestination(
                context = context,
                fromSignup = false,
                fromSection = HomeSection.REPORTS,
                destinationId = R.id.postcardReportDetailFragment,
                destinationArgs = args
            )
        } else {
            // The regular report receives listId even when it is null.
            val args = NavGraphDirections.actionGlobalRegularReportDetail(outreachId, listId).arguments
            intentForHomeWithDestination(
                context = context,
                fromSignup = false,
                fromSection = HomeSection.REPORTS,
                destinationId = R.id.regularReportDetailFragment,
                destinationArgs = args
            )
        }
    }

    override fun intentForFileUpload(context: Context, fileUploadEntryPoint: FileUploadEntryPoint, filesToUpload: ArrayList<FileToUpload>, secondaryApiCredentials: AccountApiCredentials): Intent {
        // The entry point, the file list and the secondary account's credentials travel as extras.
        // The key strings are the names the service side must read.
        return Intent(context, FileUploadService::class.java).apply {
            putExtra("FileUploadService.Extras.EntryPoint", fileUploadEntryPoint)
            putExtra("FileUploadService.Extras.Files", filesToUpload)
            putExtra("FileUploadService.Extras.ApiCredentials", secondaryApiCredentials)
        }
    }

    override fun goToExplore(fromFragment: Fragment) {
        fromFragment.navigate(NavGraphDirections.actionGlobalExplore())
    }

    override fun intentForNotificationSplashActivity(context: Context, logOption: LogOption, bundle: Bundle?): Intent {
        // flags is assigned rather than added, so the intent carries exactly new-task and
        // clear-task. The optional bundle is attached only when it is not null.
        return Intent(context, AsyncSplashActivity::class.java).apply {
            putExtra("AsyncSplashActivity.Extra.LogOption", logOption)
            bundle?.let { putExtra("AsyncSplashActivity.Extra.LogOptionArgs", it) }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    override fun navigateToAppNotificationSettings(fromFragment: Fragment) {
        // Opens app notification settings with no arguments.
        fromFragment.navigate(NavGraphDirections.actionGlobalNotificationSettings())
    }

    override fun goToSurveyReport(fromFragment: Fragment, outreachId: String, outreachStatus: String) {
        // The global survey report, keyed by outreach id.
        val cannedActions = NavGraphDirections.actionGlobalSurveyReport(outreachId)
        fromFragment.navigate(cannedActions)
    }

    override fun goToSurveyReportFromDetail(fromFragment: Fragment, outreachId: String, outreachStatus: String) {
        // The survey report reached from its detail screen, labelled Detail.
        val cannedActions = NavGraphDirections.actionSurveyReportViaSurveyDetail(outreachId, "Detail")
        fromFragment.navigate(cannedActions)
    }

    override fun goToSurveyDetailFromReport(fromFragment: Fragment, outreachId: String, listId: String) {
        // The survey detail reached from its report, carrying the list id and the Report label.
        val cannedActions = NavGraphDirections.actionSurveyDetailViaSurveyReport(outreachId, listId, "Report")
        fromFragment.navigate(cannedActions)
    }

    override fun goToSurveyDetail(fromFragment: Fragment, outreachId: String, listId: String) {
        // The outreach id is passed as campaignId by name. The call asks for a result.
        fromFragment.navigate(
            NavGraphDirections.actionGlobalSurveyDetail(campaignId = outreachId, listId = listId),
            requestedForResult = true
        )
    }

    override fun goToSurveyPreflight(fromFragment: Fragment, listId: String, outreachId: String) {
        // The list id comes before the outreach id positionally.
        val cannedActions = NavGraphDirections.actionGlobalSurveyDetailPreflight(listId, outreachId)
        fromFragment.navigate(cannedActions)
    }

    override fun goToSurveyResponses(fromFragment: Fragment, surveyId: String, audienceId: String, surveyName: String, status: String) {
        // The survey id, audience id, name and status go positionally to the responses list.
        val cannedAction = NavGraphDirections.actionGlobalSurveyResponses(surveyId, audienceId, surveyName, status)
        fromFragment.navigate(cannedAction)
    }

    override fun goToSurveyResponseDetails(fromFragment: Fragment, surveyId: String, audienceId: String, responseId: String, status: String) {
        // Same order as the responses list, with the response id in third place.
        val cannedAction = NavGraphDirections.actionGlobalSurveyResponseDetails(surveyId, audienceId, responseId, status)
        fromFragment.navigate(cannedAction)
    }

    override fun goToSurveyOptionResponses(fromFragment: Fragment, surveyQuestion: SurveyQuestion, answerId: String, audienceId: String, position: Int, status: String) {
        // The question object, answer id, audience id, position and status are forwarded in that
        // order.
        val cannedAction = NavGraphDirections.actionGlobalSurveyOptionResponses(surveyQuestion, answerId, audienceId, position, status)
        fromFragment.navigate(cannedAction)
    }

    override fun goToInboxOverviewFragment(fromFragment: Fragment, audienceId: String, entryPoint: Int?) {
        // Only the audience id goes into the inbox action.
        fromFragment.navigate(
                NavGraphDirections.actionGlobalInbox(audienceId)
        )
    }

    override fun goToInboxComposeMessage(fromFragment: Fragment, audienceId: String, contact: PreselectedContact?, analyticsSource: String) {
        // The preselected contact may be null. The call asks for a result.
        fromFragment.navigate(
                NavGraphDirections.actionGlobalComposeMessage(audienceId, contact, analyticsSource),
                requestedForResult = true
        )
    }

    override fun goToInboxThread(
            fromFragment: Fragment,
            audienceId: String,
            threadId: String,
            thread: InboxThread?,
            setting: FromNameSetting?,
            options: InboxInfo.Settings.FromNameOptions?,
            analyticsSource: String
    ) {
        // The thread id plus the optional from-name setting and options go into the action. The
        // call asks for a result.
        fromFragment.navigate(
                NavGraphDirections.actionGlobalInboxThread(audienceId, threadId, setting, options),
                requestedForResult = true
        )
    }

    override fun goToSelectContactFromComposeThread(fromFragment: Fragment, audienceId: String) {
        // Reuses the contacts list under the InboxCompose label, and asks for a result so the
        // chosen contact can come back.
        val cannedAction = NavGraphDirections.actionContactsListViaInboxCompose(audienceId, "InboxCompose")
        fromFragment.navigate(cannedAction, requestedForResult = true)
    }

    override fun goToEditInboxThreadLabels(fromFragment: Fragment, audienceId: String, threadId: String, mode: ThreadLabelsListMode) {
        // The mode sets how the label list behaves for this thread. The call asks for a result.
        fromFragment.navigate(
                NavGraphDirections.actionGlobalEditThreadLabels(audienceId, threadId, mode),
                requestedForResult = true
        )
    }

    override fun goToCommerceProducts(fromFragment: Fragment, storeId: String, productId: String?) {
        // The product id may be null. The campaign variant below uses the same action with an
        // extra label.
        fromFragment.navigate(NavGraphDirections.actionGlobalCommerceProducts(storeId, productId))
    }

    override fun goToSelectProductForCampaign(fromFragment: Fragment, storeId: String, productId: String?) {
        // Same action as goToCommerceProducts, with SelectProductFromCampaign as its third
        // argument.
        fromFragment.navigate(NavGraphDirections.actionGlobalCommerceProducts(storeId, productId, "SelectProductFromCampaign"))
    }

    override fun goToContentStudio(fromFragment: Fragment, fromNav: Boolean) {
        // fromNav is the only argument of content studio.
        fromFragment.navigate(NavGraphDirections.actionGlobalContentStudio(fromNav))
    }

    override fun goToContentStudioFile(fromFragment: Fragment, file: FileManagerFile) {
        // The file manager entry is handed over whole.
        fromFragment.navigate(NavGraphDirections.actionGlobalContentStudioFile(file))
    }

    override fun popToHomeTabsOrLast(fromFragment: Fragment) {
        // Unlike popToTargetFragmentOrRoot, this ignores target markers and searches the tabs
        // homepage first. With homepage and reports both on the stack, it pops to homepage and
        // drops reports and everything above it.
        val navController = getNavController(fromFragment) ?: return

        // getBackStackEntry throws when a tab is absent, which moves the search to the next tab.
        // The first tab found counts as handled whatever popBackStack returns.
        val handled = homeTabIds.any { tabId ->
            try {
                navController.getBackStackEntry(tabId)
                navController.popBackStack(tabId, false)
                true
            } catch (_: IllegalArgumentException) {
                false
            }
        }

        // When no tab is on the stack, a single entry is popped.
        if (!handled) {
            navController.popBackStack()
        }
    }

}
