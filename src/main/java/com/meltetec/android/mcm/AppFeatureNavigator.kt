/*
 * Turns each FeatureNavigator request into a screen change. Most methods build arguments with a
 * generated *_Arguments factory, or with a fragment's own newInstance. They pass these, with the
 * calling fragment, to NewNavigator or Navigator through push, pushAsTargetFragment,
 * pushAndRemoveCurrentFragment or pushForResult. Report methods usually log
 * Analytics.outreachReportViewed with an outreach id, a type string and a status before they
 * navigate. The intentFor* methods do not navigate; they return an Intent for
 * AccountVerificationForwardingActivity that carries a fragment class name, the Role it needs and
 * its arguments.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.core.network.EnumTypeAdapterFactory
import com.meltetec.android.mcm.core.network.TypeAdapterCache
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.homepage.activity.detail.HomepageActivityDetailFragment_Arguments
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.SubscriberLocationsFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.ViewSubscribersByGroupFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.configurablelists.VipSubscribersFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.emailclients.EmailClientFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.tags.TagMembersFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectedCampaignRecipientsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience.SelectCampaignAudienceOptionsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments.SelectCampaignSegmentFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags.SelectCampaignTagFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ClickMembersFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksPagingFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksPagingFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.ReportDetailEcommFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.ReportDetailEcommFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate.MultivariateReportDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate.MultivariateReportDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportDetailOpensFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.schedule.CampaignScheduleFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplateSelectorFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplateSelectorFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.SocialPostCreationFragment
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate.NuniEmailTemplateFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate.NuniEmailTemplateFragment_Arguments
import com.meltetec.android.mcm.widgets.AccountVerificationForwardingActivity
import java.util.ArrayList

// A FeatureNavigator that opens feature screens for surveys, audiences, contacts, tags and campaigns.
class AppFeatureNavigator(
    @JvmField val flagManager: FlagManager,
) : FeatureNavigator {
    /**
     * Logs a report-view event and then opens the survey report. Unlike the multivariate and
     * regular report methods, this method does not take the type string as a parameter; it derives
     * it from OutreachType.SURVEY through the enum adapter.
     */
    override fun goToSurveyReport(
        fromFragment: Fragment,
        outreachId: String,
        outreachStatus: String,
    ) {
        // The type is fixed, so every call sends the same type value to analytics; only outreachId
        // and outreachStatus vary from call to call.
        val type = OutreachType.SURVEY
        // declaringJavaClass yields the enum class itself, and that class is the cache key. Every
        // constant of OutreachType therefore shares one adapter entry, and so does any other code
        // that caches by the same key.
        val declaringClass = type.declaringJavaClass
        // Reuse the cached enum adapter for this enum class, creating and caching it on first use
        val cached = TypeAdapterCache.typeAdapters[declaringClass]
        // Example: on the first survey report call the map has no entry, so a new adapter is built
        // and stored. On the second call the lookup finds it and the else branch only casts it.
        val adapter =
            if (cached == null) {
                EnumTypeAdapterFactory.EnumTypeAdapter(declaringClass).also {
                    // The adapter is stored inside also, before it is used, so it is already
                    // cached when serializedNameString runs.
                    TypeAdapterCache.typeAdapters[declaringClass] = it
                }
            } else {
                // The cast is unchecked because the map's values are not typed per enum. It relies
                // on the entry under OutreachType's class being an adapter built for OutreachType.
                @Suppress("UNCHECKED_CAST")
                cached as EnumTypeAdapterFactory.EnumTypeAdapter<OutreachType>
            }
        // The type argument is the string that the adapter produces for SURVEY, not the Kotlin
        // constant name used by goToRegularReportDetailAutomationEmailForResult.
        Analytics.outreachReportViewed(
            outreachId,
            adapter.serializedNameString(type),
            outreachStatus,
        )
        // The push runs only after the analytics call returns. If logging throws, the report
        // screen is not opened.
        NewNavigator.push(
            fromFragment,
            SurveyReportFragment_Arguments.newInstance(outreachId),
        )
    }

    /**
     * Repeats the logging and adapter lookup of goToSurveyReport, so whichever of the two runs
     * first creates the shared cache entry. Only the argument factory differs: newInstanceDetail
     * instead of newInstance.
     */
    override fun goToSurveyReportFromDetail(
        fromFragment: Fragment,
        outreachId: String,
        outreachStatus: String,
    ) {
        val type = OutreachType.SURVEY
        val declaringClass = type.declaringJavaClass
        // Reuse the cached enum adapter for this enum class, creating and caching it on first use
        val cached = TypeAdapterCache.typeAdapters[declaringClass]
        val adapter =
            if (cached == null) {
                EnumTypeAdapterFactory.EnumTypeAdapter(declaringClass).also {
                    TypeAdapterCache.typeAdapters[declaringClass] = it
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                cached as EnumTypeAdapterFactory.EnumTypeAdapter<OutreachType>
            }
        Analytics.outreachReportViewed(
            outreachId,
            adapter.serializedNameString(type),
            outreachStatus,
        )
        // The from-detail arguments are the only thing that separates this screen from the one
        // goToSurveyReport opens.
        NewNavigator.push(
            fromFragment,
            SurveyReportFragment_Arguments.newInstanceDetail(outreachId),
        )
    }

    /**
     * Opens the homepage activity detail for one audience and a set of email addresses.
     */
    override fun goToHomepageActivityDetail(
        fromFragment: Fragment,
        audienceId: String,
        emailAddresses: ArrayList<String>,
    ) {
        // toTypedArray copies the list into a new array, so later changes to emailAddresses do not
        // reach the pushed arguments. For example, a list of three addresses becomes an array of
        // length three, and an empty list becomes an empty array.
        NewNavigator.push(
            fromFragment,
            HomepageActivityDetailFragment_Arguments.newInstance(audienceId, emailAddresses.toTypedArray()),
        )
    }

    /**
     * Goes through Navigator rather than NewNavigator. The contacts list, VIP subscribers, email
     * clients, select-subscribers-by-group and subscriber locations screens all take only the
     * audience id and use this navigator.
     */
    override fun goToContactsListFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            ContactsListFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToVipSubscribersFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            VipSubscribersFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToEmailClientsFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            EmailClientFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToSelectSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            SelectSubscribersByGroupFragment_Arguments.newInstance(audienceId),
        )
    }

    /**
     * The factory gets audienceId first and campaignId second. The segment, tag and contacts
     * pickers below take campaignId first, so keep each factory's own order when editing.
     */
    override fun goToSelectCampaignSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        campaignId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignGroupsFragment_Arguments.newInstance(audienceId, campaignId),
        )
    }

    override fun goToSelectCampaignAudience(
        fromFragment: Fragment,
        campaignId: String,
    ) {
        // Uses pushAsTargetFragment instead of push. The same variant opens the campaign schedule,
        // the tag list reached from the contacts list and the template selector for an existing
        // campaign.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            SelectCampaignAudienceFragment_Arguments.newInstance(campaignId),
        )
    }

    /**
     * Campaign id comes before audience id in both this factory call and the one in
     * goToSelectCampaignTag.
     */
    override fun goToSelectCampaignSegment(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignSegmentFragment_Arguments.newInstance(campaignId, audienceId),
        )
    }

    override fun goToSelectCampaignTag(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignTagFragment_Arguments.newInstance(campaignId, audienceId),
        )
    }

    /**
     * Passes audienceName along with the two ids, so the contacts picker gets the name without
     * having to look it up.
     */
    override fun goToSelectCampaignContacts(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        audienceName: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignContactsFragment_Arguments.newInstance(campaignId, audienceId, audienceName),
        )
    }

    /**
     * Hands over the whole Audience value rather than its id, so the options screen starts with
     * the audience already loaded.
     */
    override fun goToSelectCampaignAudienceOptions(
        fromFragment: Fragment,
        campaignId: String,
        audience: Audience,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectCampaignAudienceOptionsFragment_Arguments.newInstance(campaignId, audience),
        )
    }

    /**
     * The list of selected ContactUiItem values is passed to the factory as received, together
     * with the audience id.
     */
    override fun goToSelectedCampaignRecipients(
        fromFragment: Fragment,
        selectedRecipients: ArrayList<ContactUiItem>,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            SelectedCampaignRecipientsFragment_Arguments.newInstance(selectedRecipients, audienceId),
        )
    }

    override fun goToCampaignSchedule(
        fromFragment: Fragment,
        navBundle: PreflightNavBundle,
    ) {
        // The PreflightNavBundle is forwarded unchanged, so the schedule screen receives whatever
        // the preflight flow put into it.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            CampaignScheduleFragment_Arguments.newInstance(navBundle),
        )
    }

    /**
     * The group selection and the Match value travel together, so the screen can apply the chosen
     * groups with that match mode.
     */
    override fun goToViewSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match,
    ) {
        NewNavigator.push(
            fromFragment,
            ViewSubscribersByGroupFragment_Arguments.newInstance(audienceId, groupSelection, match),
        )
    }

    override fun goToSubscriberLocationsFragment(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        Navigator.push(
            fromFragment,
            SubscriberLocationsFragment_Arguments.newInstance(audienceId),
        )
    }

    /**
     * Opens the plain audience tags screen with push; goToAudienceTagsFromContactsList below opens
     * the same screen differently.
     */
    override fun goToAudienceTags(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        NewNavigator.push(
            fromFragment,
            AudienceTagsFragment_Arguments.newInstance(audienceId),
        )
    }

    override fun goToAudienceTagsFromContactsList(
        fromFragment: Fragment,
        audienceId: String,
    ) {
        // The contacts-list entry point differs in two ways: it uses the newInstanceContactsList
        // factory and it uses pushAsTargetFragment instead of push.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            AudienceTagsFragment_Arguments.newInstanceContactsList(audienceId),
        )
    }

    /**
     * Opens the members of one tag, identified by list id and tag id, with the tag name passed for
     * the screen.
     */
    override fun goToTagMembers(
        fromFragment: Fragment,
        listId: String,
        tagId: String,
        tagName: String,
    ) {
        NewNavigator.push(
            fromFragment,
            TagMembersFragment_Arguments.newInstance(listId, tagId, tagName),
        )
    }

    /**
     * Opens a newly created campaign in the campaign detail screen. The recommendation and source
     * values may be null and are forwarded unchanged.
     */
    override fun goToCampaignDetailNewCampaign(
        fromFragment: Fragment,
        campaign: Campaign,
        removeCurrentFragment: Boolean,
        recommendation: BaseGeneratedAnalytics.Recommendation?,
        source: BaseGeneratedAnalytics.RecommendationSource?,
    ) {
        // The arguments are built once and used in both branches, so the only choice left is how
        // the screen is pushed.
        val args =
            CampaignDetailFragment_Arguments.newInstanceNewCampaign(
                campaign.id(),
                recommendation,
                source,
                campaign.webId(),
            )
        // Example: when removeCurrentFragment is true, pushAndRemoveCurrentFragment is used and
        // the calling screen is dropped. When it is false, a plain push stacks the detail screen
        // on top of the caller.
        if (removeCurrentFragment) {
            NewNavigator.pushAndRemoveCurrentFragment(fromFragment, args)
        } else {
            NewNavigator.push(fromFragment, args)
        }
    }

    /**
     * Opens the new-campaign editor for a product. The store and product ids follow the campaign
     * id and web id in the factory call.
     */
    override fun goToCampaignEditorForProduct(
        fromFragment: Fragment,
        campaign: Campaign,
        storeId: String,
        productId: String,
    ) {
        val args =
            CampaignDetailFragment_Arguments.newInstanceNuniNewCampaignProduct(
                campaign.id(),
                campaign.webId(),
                storeId,
                productId,
            )
        NewNavigator.push(fromFragment, args)
    }

    // Implements FeatureNavigator: opens campaign, report, template and contact screens,
    // either by pushing them onto the navigator or by building intents that go through
    // account verification.
    override fun goToNuniCampaignDetail(
        fromFragment: Fragment,
        campaign: Campaign,
        recommendation: BaseGeneratedAnalytics.Recommendation?,
        source: BaseGeneratedAnalytics.RecommendationSource?
    ) {
        // The nullable recommendation and source are passed between the campaign id and the web
        // id, the same order that goToCampaignDetailNewCampaign uses.
        NewNavigator.push(
            fromFragment, CampaignDetailFragment_Arguments.newInstanceNuniNewCampaign(
                campaign.id(), recommendation, source, campaign.webId()
            )
        )
    }

    /**
     * The source string is forwarded as the only argument of the template picker.
     */
    override fun goToNuniSelectCampaignTemplate(fromFragment: Fragment, source: String) {
        NewNavigator.push(
            fromFragment,
            NuniEmailTemplateFragment_Arguments.newInstance(source)
        )
    }

    override fun goToSocialPostCreation(fromFragment: Fragment) {
        // This screen is built by the fragment's own newInstance with no arguments, not by an
        // *_Arguments factory.
        NewNavigator.push(fromFragment, SocialPostCreationFragment.newInstance())
    }

    /**
     * Branch order matters because the automation check runs first. A campaign whose type string
     * maps to AUTOMATION opens the automation detail even if editableInMobileNeapolitan is true.
     */
    override fun goToCampaignOrAutomationDetail(fromFragment: Fragment, campaign: Campaign) {
        Navigator.push(
            fromFragment, when {
                // Example: a type that maps to AUTOMATION gives AutomationDetail arguments with
                // only the id. Any other type with editableInMobileNeapolitan true gives
                // Neapolitan arguments with id and webId. Everything else falls through to
                // newInstance with the id alone.
                OutreachType.fromString(campaign.type()) == OutreachType.AUTOMATION -> {
                    AutomationDetailFragment_Arguments.newInstance(
                        campaign.id()
                    )
                }
                campaign.editableInMobileNeapolitan() -> {
                    CampaignDetailFragment_Arguments.newInstanceNeapolitan(
                        campaign.id(), campaign.webId()
                    )
                }
                else -> CampaignDetailFragment_Arguments.newInstance(campaign.id())
            }
        )
    }

    /**
     * Opens the campaign detail on its default report through Navigator, using only the campaign
     * id.
     */
    override fun goToCampaignDetailDefaultReport(fromFragment: Fragment, campaignId: String) {
        Navigator.push(
            fromFragment, CampaignDetailFragment_Arguments.newInstanceDefaultReport(
                campaignId
            )
        )
    }

    override fun goToCampaignDetailAutomationReport(
        fromFragment: Fragment,
        campaignId: String,
        parentWorkflowId: String,
        isSmsEnabled: Boolean,
        automationSequenceLength: Long
    ) {
        // The automation report goes through NewNavigator and carries the parent workflow id, the
        // SMS flag and the sequence length.
        NewNavigator.push(
            fromFragment,
            CampaignDetailFragment_Arguments.newInstanceAutomationReport(
                campaignId,
                parentWorkflowId,
                isSmsEnabled,
                automationSequenceLength
            )
        )
    }

    override fun goToCampaignDetail(
        fromFragment: Fragment,
        subscriberActivityCampaignId: String
    ) {
        // Only the campaign id is passed, so this opens the plain detail variant with no
        // Neapolitan or report arguments.
        Navigator.push(
            fromFragment,
            CampaignDetailFragment_Arguments.newInstance(subscriberActivityCampaignId)
        )
    }

    override fun goToCampaignDetailResend(
        fromFragment: Fragment,
        campaignId: String,
        time: Long
    ) {
        // The time value is forwarded as a Long to the resend-non-openers variant of the detail
        // screen.
        Navigator.push(
            fromFragment,
            CampaignDetailFragment_Arguments.newInstanceResendNonOpeners(
                campaignId,
                time
            )
        )
    }

    /**
     * Opens the automation campaign detail and expects a result back for requestCode.
     */
    override fun goToCampaignDetailAutomation(
        fromFragment: Fragment,
        requestCode: Int,
        workflowId: String,
        emailWorkflowId: String,
        isSmsEnabled: Boolean,
        automationSequenceLength: Long
    ) {
        // The factory receives emailWorkflowId before workflowId, the reverse of this method's
        // parameter order. Keep that mapping if either signature changes.
        Navigator.pushForResult(
            fromFragment, CampaignDetailFragment_Arguments.newInstanceAutomation(
                emailWorkflowId, workflowId, isSmsEnabled, automationSequenceLength
            ), requestCode
        )
    }

    override fun goToCampaignDetailForResult(
        fromFragment: Fragment,
        outreach: Outreach,
        requestCode: Int
    ) {
        // Uses the same Neapolitan choice as goToCampaignOrAutomationDetail but has no automation
        // branch, and it goes through pushForResult so the caller gets a result for requestCode.
        Navigator.pushForResult(
            fromFragment, when {
                outreach.editableInMobileNeapolitan() -> {
                    CampaignDetailFragment_Arguments.newInstanceNeapolitan(
                        outreach.id(), outreach.webId()
                    )
                }
                else -> CampaignDetailFragment_Arguments.newInstance(outreach.id())
            },
            requestCode
        )
    }

    /**
     * Builds an Intent instead of navigating directly. The detail screen is opened by
     * AccountVerificationForwardingActivity from the fragment class name and arguments.
     */
    override fun intentForCampaignDetailWithAccountVerification(
        context: Context,
        campaign: Campaign
    ): Intent {
        // The argument-only factories are used here because the activity receives a class name and
        // arguments rather than a fragment instance. For example, an editable campaign gives
        // argsNeapolitan(id, webId), and any other campaign gives args(id).
        val args = when {
            campaign.editableInMobileNeapolitan() -> {
                CampaignDetailFragment_Arguments.argsNeapolitan(
                    campaign.id(),
                    campaign.webId()
                )
            }
            else -> CampaignDetailFragment_Arguments.args(campaign.id())
        }
        // Role.VIEWER is the role requested for viewing the campaign detail.
        return AccountVerificationForwardingActivity.newIntent(
            context,
            CampaignDetailFragment::class.java.name,
            Role.VIEWER,
            args
        )
    }

    /**
     * Builds an Intent that opens the add-contact screen through account verification, with the
     * list and the widget id attached.
     */
    override fun intentForAddContactWithAccountVerification(
        context: Context,
        listId: String,
        listName: String,
        widgetId: Int
    ): Intent {
        // Role.MANAGER is requested here, whereas the campaign detail, clicks and opens intents
        // request Role.VIEWER.
        return AccountVerificationForwardingActivity.newIntent(
            context,
            AddEditContactFragment::class.java.name,
            Role.MANAGER,
            AddEditContactFragment_Arguments.argsWidget(
                createMcList(
                    listId,
                    listName
                ), widgetId
            )
        )
    }

    override fun goToMultivariateReportDetailFragment(
        fromFragment: Fragment,
        outreachId: String,
        listId: String,
        type: String,
        status: String
    ) {
        // The type and status strings are logged exactly as the caller passed them; no enum
        // adapter is involved, unlike the survey methods.
        Analytics.outreachReportViewed(
            outreachId,
            type,
            status
        )
        NewNavigator.push(
            fromFragment,
            MultivariateReportDetailFragment_Arguments.newInstance(outreachId, listId)
        )
    }

    /**
     * listId may be null here, while it is non-null in goToMultivariateReportDetailFragment. This
     * variant uses Navigator.pushForResult, whereas the non-result variant uses NewNavigator.
     */
    override fun goToMultivariateReportDetailFragmentForResult(
        fromFragment: Fragment,
        outreachId: String,
        listId: String?,
        requestCode: Int,
        type: String,
        status: String
    ) {
        Analytics.outreachReportViewed(
            outreachId,
            type,
            status
        )
        Navigator.pushForResult(
            fromFragment,
            MultivariateReportDetailFragment_Arguments.newInstance(outreachId, listId),
            requestCode
        )
    }

    /**
     * Logs the report view, then opens the regular report through Navigator.push.
     */
    override fun goToRegularReportDetail(
        fromFragment: Fragment,
        outreachId: String,
        listId: String,
        type: String,
        status: String
    ) {
        Analytics.outreachReportViewed(
            outreachId,
            type,
            status
        )
        Navigator.push(
            fromFragment,
            RegularReportDetailFragment_Arguments.newInstance(
                outreachId,
                listId
            )
        )
    }

    /**
     * Same logging as goToRegularReportDetail, but listId may be null and the screen is pushed for
     * a result under requestCode.
     */
    override fun goToRegularReportDetailForResult(
        fromFragment: Fragment,
        outreachId: String,
        listId: String?,
        requestCode: Int,
        type: String,
        status: String
    ) {
        Analytics.outreachReportViewed(
            outreachId,
            type,
            status
        )
        Navigator.pushForResult(
            fromFragment,
            RegularReportDetailFragment_Arguments.newInstance(outreachId, listId),
            requestCode
        )
    }

    /**
     * For an automation, the email workflow id is what gets logged as the outreach id.
     */
    override fun goToRegularReportDetailAutomationForResult(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        isSmsEnabled: Boolean,
        automationSequenceLength: Long,
        type: String,
        status: String,
        requestCode: Int
    ) {
        Analytics.outreachReportViewed(
            emailWorkflowId,
            type,
            status
        )
        // The factory takes emailWorkflowId, listId, workflowId, the SMS flag and the sequence
        // length in that order.
        Navigator.pushForResult(
            fromFragment, RegularReportDetailFragment_Arguments.newInstanceAutomation(
                emailWorkflowId, listId, workflowId, isSmsEnabled, automationSequenceLength
            ), requestCode
        )
    }

    /**
     * emailName may be null and is forwarded unchanged to the email-detail report factory.
     */
    override fun goToRegularReportDetailAutomationEmailForResult(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        automationSequenceLength: Long,
        emailName: String?,
        automationEmailType: AutomationEmail_AutomationEmailDetail.Type,
        status: String,
        requestCode: Int
    ) {
        // The analytics type is the enum constant name from .name, not an adapter-serialized
        // string as in the survey methods.
        Analytics.outreachReportViewed(
            emailWorkflowId,
            automationEmailType.name,
            status
        )
        Navigator.pushForResult(
            fromFragment, RegularReportDetailFragment_Arguments.newInstanceAutomationEmailDetail(
                emailWorkflowId, listId, workflowId, automationSequenceLength, emailName, automationEmailType
            ), requestCode
        )
    }

    /**
     * Opens the regular report for a regular campaign through NewNavigator. Unlike the report
     * methods above, it logs no analytics event.
     */
    override fun goToRegularReportDetailFromRegularCampaign(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String
    ) {
        NewNavigator.push(
            fromFragment, RegularReportDetailFragment_Arguments.newInstanceRegularCampaign(
                campaignId, audienceId
            )
        )
    }

    /**
     * The parent multivariate title is passed along so the report screen receives it; no analytics
     * event is logged.
     */
    override fun goToRegularReportDetailFromMultivariateReport(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        parentMultivariateCampaignTitle: String
    ) {
        NewNavigator.push(
            fromFragment,
            RegularReportDetailFragment_Arguments.newInstanceMultivariateReport(
                campaignId,
                audienceId,
                parentMultivariateCampaignTitle
            )
        )
    }

    /**
     * The type and status strings go into the screen's arguments rather than to Analytics, and
     * this method logs no report-view event.
     */
    override fun goToReportDetailEcomm(
        fromFragment: Fragment,
        title: String,
        campaignId: String,
        revenue: String,
        orders: String,
        type: String,
        status: String
    ) {
        NewNavigator.push(
            fromFragment,
            ReportDetailEcommFragment_Arguments.newInstance(
                title,
                campaignId,
                revenue,
                orders,
                type,
                status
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
        // ClickMembersFragment is built by its own newInstance from the link URL, the unique click
        // count, the campaign id and the link id.
        NewNavigator.push(
            fromFragment,
            ClickMembersFragment.newInstance(url, uniqueClicks, campaignId, linkId)
        )
    }

    /**
     * Builds an Intent, requesting Role.VIEWER, that opens the clicks report for a campaign
     * through account verification.
     */
    override fun intentForClicksWithAccountVerification(context: Context, campaignId: String): Intent =
        AccountVerificationForwardingActivity.newIntent(
            context,
            ReportClicksPagingFragment::class.java.name,
            Role.VIEWER,
            ReportClicksPagingFragment_Arguments.args(campaignId)
        )

    /**
     * Same pattern as the clicks intent, except that the arguments come from
     * ReportDetailOpensFragment.args rather than an *_Arguments factory.
     */
    override fun intentForOpensWithAccountVerification(context: Context, campaignId: String): Intent =
        AccountVerificationForwardingActivity.newIntent(
            context,
            ReportDetailOpensFragment::class.java.name,
            Role.VIEWER,
            ReportDetailOpensFragment.args(campaignId)
        )

    /**
     * The analytics source string is the only argument given to the template selector.
     */
    override fun goToCampaignTemplateSelectionFragment(
        fromFragment: Fragment,
        analyticsSource: String
    ) {
        NewNavigator.push(
            fromFragment,
            TemplateSelectorFragment_Arguments.newInstance(analyticsSource)
        )
    }

    override fun goToTemplateSelectorFragmentFromExistingCampaign(
        fromFragment: Fragment,
        campaignId: String
    ) {
        // The factory's first argument is null and only campaignId is supplied. The screen is
        // pushed with pushAsTargetFragment, unlike goToCampaignTemplateSelectionFragment, which
        // uses push.
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            TemplateSelectorFragment_Arguments.newInstanceExistingCampaign(
                null,
                campaignId
            )
        )
    }
}
