/*
 * Builds the NavDirections that callers hand to a NavController. Each companion factory pairs one
 * R.id action id with its arguments inside the private Action class, and the Bundle is only made
 * when the navigator reads arguments. The action id alone picks the graph entry, so factories with
 * identical keys still lead wherever their ids point. Each quoted key must equal the name the
 * destination reads: parameter names can change freely, but keys cannot. Factories keep no state
 * and can be called in any order, and each call returns a new Action.
 */
package com.meltetec.android.mcm.shell

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeSource
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.QrCodeType
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.RecommendationSource
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.Brand
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.api.value.SegmentPreviewRequest
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.model.PreselectedContact
import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.navigator.LogoManagerEntryPoint
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFilter
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportOrigination
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.mailchimp.R
import org.joda.time.DateTime

/**
 * Directions for the global actions of the nav graph (res/xml/nav_graph.xml), in the form of the
 * Safe Args output. Each action carries its id and the bundle that its destination's *_Arguments
 * class reads back; "Arbiter.Path" holds the path the destination branches on, and a global
 * action sends the default path "All$Paths".
 */
class NavGraphDirections private constructor() {
    /**
     * Keeps the id and the pairs as passed. Because bundleOf runs in the getter, a value of a type
     * it cannot store (not a primitive, CharSequence, Parcelable, Serializable or array) throws
     * IllegalArgumentException when navigation reads arguments, not when the factory returns. A
     * null value still writes its key, as a null String, and an Action with no pairs yields an
     * empty Bundle.
     */
    private class Action(override val actionId: Int, vararg val args: Pair<String, Any?>) : NavDirections {
        // A new Bundle on every read, so callers may add keys to the one they get.
        override val arguments: Bundle
            get() = bundleOf(*args)
    }

    /**
     * The quoted keys, not the parameter names, are what destinations read, and many differ:
     * campaignId is sent as "outreachId", listId as "audienceId" and audienceId as "listId".
     * Wherever both appear, "source" is a separate key from "Arbiter.Path".
     */
    companion object {
        /**
         * The campaign id is sent under "outreachId", not "campaignId". Both ids are required, and
         * no path is sent.
         */
        fun actionGlobalSmsReportFragment(
            campaignId: String,
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_smsReportFragment,
            "outreachId" to campaignId,
            "audienceId" to audienceId,
        )

        /**
         * The outreach id goes under "surveyId", and callers that omit source get the default
         * path.
         */
        fun actionGlobalSurveyReport(
            outreachId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_surveyReport,
            "surveyId" to outreachId,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as actionGlobalSurveyReport under a separate action id, and here the path must
         * be given.
         */
        fun actionSurveyReportViaSurveyDetail(
            outreachId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_surveyReport_via_surveyDetail,
            "surveyId" to outreachId,
            "Arbiter.Path" to source,
        )

        /**
         * The id parameter is sent as "workflowId" and is the only argument.
         */
        fun actionGlobalAutomationDetail(
            id: String,
        ): NavDirections = Action(
            R.id.action_global_automationDetail,
            "workflowId" to id,
        )

        /**
         * Only the id and the path. The via factories below add webId or automation keys next to
         * the same "campaignId" key.
         */
        fun actionGlobalCampaignDetail(
            campaignId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_campaignDetail,
            "campaignId" to campaignId,
            "Arbiter.Path" to source,
        )

        /**
         * Adds the Int webId next to the String campaignId, so both ids reach the destination.
         */
        fun actionCampaignDetailViaNeapolitan(
            campaignId: String,
            webId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_neapolitan,
            "campaignId" to campaignId,
            "webId" to webId,
            "Arbiter.Path" to source,
        )

        /**
         * Carries the workflow id and the canReplicateAndDelete flag with the campaign. The flag
         * is stored as a Boolean, so the destination reads a primitive.
         */
        fun actionCampaignDetailViaAutomation(
            workflowId: String,
            canReplicateAndDelete: Boolean,
            campaignId: String,
            webId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_automation,
            "workflowId" to workflowId,
            "canReplicateAndDelete" to canReplicateAndDelete,
            "campaignId" to campaignId,
            "webId" to webId,
            "Arbiter.Path" to source,
        )

        /**
         * Sends exactly the keys of actionCampaignDetailViaAutomation; only the action id differs,
         * so the graph entry tells the two apart.
         */
        fun actionCampaignDetailViaAutomationReport(
            workflowId: String,
            canReplicateAndDelete: Boolean,
            campaignId: String,
            webId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_automationReport,
            "workflowId" to workflowId,
            "canReplicateAndDelete" to canReplicateAndDelete,
            "campaignId" to campaignId,
            "webId" to webId,
            "Arbiter.Path" to source,
        )

        /**
         * No webId here, unlike the neapolitan, new-campaign and resend entries.
         */
        fun actionCampaignDetailViaDefaultReport(
            campaignId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_defaultReport,
            "campaignId" to campaignId,
            "Arbiter.Path" to source,
        )

        /**
         * The same three values as the neapolitan entry, under a different action id.
         */
        fun actionCampaignDetailViaResendNonOpeners(
            campaignId: String,
            webId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_resendNonOpeners,
            "campaignId" to campaignId,
            "webId" to webId,
            "Arbiter.Path" to source,
        )

        /**
         * Keys match actionCampaignDetailViaNeapolitan: campaignId, webId and the path.
         */
        fun actionCampaignDetailViaNewCampaign(
            campaignId: String,
            webId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_newCampaign,
            "campaignId" to campaignId,
            "webId" to webId,
            "Arbiter.Path" to source,
        )

        /**
         * Differs from actionCampaignDetailViaNewCampaign only in its action id.
         */
        fun actionCampaignDetailViaNuniNewCampaign(
            campaignId: String,
            webId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_nuniNewCampaign,
            "campaignId" to campaignId,
            "webId" to webId,
            "Arbiter.Path" to source,
        )

        /**
         * Campaign id and path only, like the default-report entry.
         */
        fun actionCampaignDetailViaCustomerJourney(
            campaignId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_campaignDetail_via_customerJourney,
            "campaignId" to campaignId,
            "Arbiter.Path" to source,
        )

        /**
         * Here "source" is its own key, not "Arbiter.Path", and it has no default.
         */
        fun actionGlobalNuniEmailTemplate(
            source: String,
        ): NavDirections = Action(
            R.id.action_global_nuniEmailTemplate,
            "source" to source,
        )

        /**
         * Sends no contact or audience, only the path. The via factories add what the form starts
         * from.
         */
        fun actionGlobalAddEditContact(
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_addEditContact,
            "Arbiter.Path" to source,
        )

        /**
         * The audience goes under "selectedAudience", the key the contact-scanning, with-list and
         * edit entries also use. widgetId is stored as an Int.
         */
        fun actionAddEditContactViaWidget(
            widgetId: Int,
            audience: Audience,
            source: String,
        ): NavDirections = Action(
            R.id.action_addEditContact_via_widget,
            "widgetId" to widgetId,
            "selectedAudience" to audience,
            "Arbiter.Path" to source,
        )

        /**
         * The vCard Uri is stored as a Parcelable under "vCardUri".
         */
        fun actionAddEditContactViaContactsApp(
            vCardUri: Uri,
            source: String,
        ): NavDirections = Action(
            R.id.action_addEditContact_via_contactsApp,
            "vCardUri" to vCardUri,
            "Arbiter.Path" to source,
        )

        /**
         * All three inputs may be null, and bundleOf still writes each key, so the destination
         * sees the key present with a null value. The file Uri is sent under "image".
         */
        fun actionAddEditContactViaContactScanning(
            scannedContactInfo: ScannedContactInfo?,
            fileUri: Uri?,
            audience: Audience?,
            source: String,
        ): NavDirections = Action(
            R.id.action_addEditContact_via_contactScanning,
            "scannedContactInfo" to scannedContactInfo,
            "image" to fileUri,
            "selectedAudience" to audience,
            "Arbiter.Path" to source,
        )

        /**
         * A null audience still adds "selectedAudience" to the bundle.
         */
        fun actionAddEditContactViaWithList(
            audience: Audience?,
            source: String,
        ): NavDirections = Action(
            R.id.action_addEditContact_via_withList,
            "selectedAudience" to audience,
            "Arbiter.Path" to source,
        )

        /**
         * Unlike the other add-edit entries, the audience is required here and the contact is
         * named by contactHash.
         */
        fun actionAddEditContactViaEdit(
            audience: Audience,
            contactHash: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_addEditContact_via_edit,
            "selectedAudience" to audience,
            "contactHash" to contactHash,
            "Arbiter.Path" to source,
        )

        /**
         * listId may be null, and no path is sent.
         */
        fun actionGlobalMultivariateReportDetail(
            campaignId: String,
            listId: String?,
        ): NavDirections = Action(
            R.id.action_global_multivariateReportDetail,
            "campaignId" to campaignId,
            "listId" to listId,
        )

        /**
         * listId is nullable here, while every via factory below requires a non-null listId.
         */
        fun actionGlobalRegularReportDetail(
            campaignId: String,
            listId: String?,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_regularReportDetail,
            "campaignId" to campaignId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Adds parentWorkflowId, the isSeries flag and the Int webId to the campaign and list ids.
         */
        fun actionRegularReportDetailViaAutomation(
            parentWorkflowId: String,
            isSeries: Boolean,
            webId: Int,
            campaignId: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_regularReportDetail_via_automation,
            "parentWorkflowId" to parentWorkflowId,
            "isSeries" to isSeries,
            "webId" to webId,
            "campaignId" to campaignId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * storeId may be null. The automation email type has to stay a type bundleOf can store, or
         * reading arguments throws.
         */
        fun actionRegularReportDetailViaAutomationEmailDetail(
            parentWorkflowId: String,
            webId: Int,
            storeId: String?,
            automationEmailType: AutomationEmail_AutomationEmailDetail.Type,
            campaignId: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_regularReportDetail_via_automationEmailDetail,
            "parentWorkflowId" to parentWorkflowId,
            "webId" to webId,
            "storeId" to storeId,
            "automationEmailType" to automationEmailType,
            "campaignId" to campaignId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Just the campaign, list and path keys.
         */
        fun actionRegularReportDetailViaRegularCampaign(
            campaignId: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_regularReportDetail_via_regularCampaign,
            "campaignId" to campaignId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Also passes the parent campaign's title under "parentMultivariateCampaignTitle".
         */
        fun actionRegularReportDetailViaMultivariateReport(
            parentMultivariateCampaignTitle: String,
            campaignId: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_regularReportDetail_via_multivariateReport,
            "parentMultivariateCampaignTitle" to parentMultivariateCampaignTitle,
            "campaignId" to campaignId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * As in the SMS report, the campaign id goes under "outreachId". The audience id may be
         * null, and origination has no default.
         */
        fun actionGlobalEmailReportFragment(
            campaignId: String,
            audienceId: String?,
            origination: EmailReportOrigination,
        ): NavDirections = Action(
            R.id.action_global_emailReportFragment,
            "outreachId" to campaignId,
            "audienceId" to audienceId,
            "origination" to origination,
        )

        /**
         * Revenue and orders are passed as Strings. The title, type and status go under
         * "campaignTitle", "outreachType" and "outreachStatus".
         */
        fun actionGlobalReportDetailEcomm(
            title: String,
            campaignId: String,
            revenue: String,
            orders: String,
            type: String,
            status: String,
        ): NavDirections = Action(
            R.id.action_global_reportDetailEcomm,
            "campaignTitle" to title,
            "campaignId" to campaignId,
            "revenue" to revenue,
            "orders" to orders,
            "outreachType" to type,
            "outreachStatus" to status,
        )

        /**
         * uniqueClicks is stored as an Int next to the clicked url and the link and campaign ids.
         */
        fun actionGlobalClickMembers(
            url: String,
            uniqueClicks: Int,
            campaignId: String,
            linkId: String,
        ): NavDirections = Action(
            R.id.action_global_clickMembers,
            "url" to url,
            "uniqueClicks" to uniqueClicks,
            "campaignId" to campaignId,
            "linkId" to linkId,
        )

        /**
         * Campaign id only. The widget variant below sends the same key under another action id.
         */
        fun actionGlobalReportDetailOpens(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_reportDetailOpens,
            "campaignId" to campaignId,
        )

        /**
         * One of two via factories that send no path, so the action id alone marks the widget
         * entry.
         */
        fun actionReportDetailOpensViaWidget(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_reportDetailOpens_via_widget,
            "campaignId" to campaignId,
        )

        /**
         * Campaign id only, under "campaignId".
         */
        fun actionGlobalReportClicksPaging(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_reportClicksPaging,
            "campaignId" to campaignId,
        )

        /**
         * Same bundle as actionGlobalReportClicksPaging; only the action id differs.
         */
        fun actionReportClicksPagingViaWidget(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_reportClicksPaging_via_widget,
            "campaignId" to campaignId,
        )

        /**
         * The campaign id is the only argument.
         */
        fun actionGlobalReportDetailUnsubscribers(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_reportDetailUnsubscribers,
            "campaignId" to campaignId,
        )

        /**
         * Same single key as the unsubscribers and opens reports.
         */
        fun actionGlobalReportDetailAbuse(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_reportDetailAbuse,
            "campaignId" to campaignId,
        )

        /**
         * analyticsSource may be null and is a separate key from the path.
         */
        fun actionGlobalTemplateSelector(
            analyticsSource: String?,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_templateSelector,
            "analyticsSource" to analyticsSource,
            "Arbiter.Path" to source,
        )

        /**
         * Adds campaignId to the selector's keys, and analyticsSource may still be null.
         */
        fun actionTemplateSelectorViaExistingCampaign(
            campaignId: String,
            analyticsSource: String?,
            source: String,
        ): NavDirections = Action(
            R.id.action_templateSelector_via_existingCampaign,
            "campaignId" to campaignId,
            "analyticsSource" to analyticsSource,
            "Arbiter.Path" to source,
        )

        /**
         * Only the url and the path. Title, link and preview keys come from the via factories.
         */
        fun actionGlobalWebView(
            url: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_webView,
            "url" to url,
            "Arbiter.Path" to source,
        )

        /**
         * Sends the most keys of the web-view entries: a nullable subtitle and option label, any
         * Parcelable as previewData, and the Int parameter upButton under "upButtonRes".
         */
        fun actionWebViewViaSelectablePreview(
            subtitle: String?,
            selectOptionItemLabel: String?,
            previewData: Parcelable,
            url: String,
            title: String,
            upButton: Int,
            allowLinkClicking: Boolean,
            source: String,
        ): NavDirections = Action(
            R.id.action_webView_via_selectablePreview,
            "subtitle" to subtitle,
            "selectOptionItemLabel" to selectOptionItemLabel,
            "previewData" to previewData,
            "url" to url,
            "title" to title,
            "upButtonRes" to upButton,
            "allowLinkClicking" to allowLinkClicking,
            "Arbiter.Path" to source,
        )

        /**
         * Title and the allowLinkClicking flag, with no preview data.
         */
        fun actionWebViewViaSupportSelection(
            url: String,
            title: String,
            allowLinkClicking: Boolean,
            source: String,
        ): NavDirections = Action(
            R.id.action_webView_via_supportSelection,
            "url" to url,
            "title" to title,
            "allowLinkClicking" to allowLinkClicking,
            "Arbiter.Path" to source,
        )

        /**
         * selectOptionItemId is an Int here, where the selectable-preview entry sends a String
         * label.
         */
        fun actionWebViewViaPreviewCampaign(
            url: String,
            title: String,
            selectOptionItemId: Int,
            source: String,
        ): NavDirections = Action(
            R.id.action_webView_via_previewCampaign,
            "url" to url,
            "title" to title,
            "selectOptionItemId" to selectOptionItemId,
            "Arbiter.Path" to source,
        )

        /**
         * The full plain text travels in the bundle together with the campaign id.
         */
        fun actionGlobalPlainTextEditing(
            plainText: String,
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_plainTextEditing,
            "plainText" to plainText,
            "campaignId" to campaignId,
        )

        /**
         * The web id is a String here, unlike the Int webId of the campaign entries.
         * journeyCreatedTime may be null, and as a Joda DateTime it is stored as Serializable.
         */
        fun actionGlobalCustomerJourneyReport(
            journeyOutreachId: String,
            journeyWebId: String,
            journeyStatus: String,
            journeyCreatedTime: DateTime?,
            screenSource: BaseGeneratedAnalytics.ScreenSource,
        ): NavDirections = Action(
            R.id.action_global_customerJourneyReport,
            "journeyOutreachId" to journeyOutreachId,
            "journeyWebId" to journeyWebId,
            "journeyStatus" to journeyStatus,
            "journeyCreatedTime" to journeyCreatedTime,
            "screenSource" to screenSource,
        )

        /**
         * A via factory with no matching global factory in this class. Both listId and the path
         * are required.
         */
        fun actionAudienceOverviewViaStandalone(
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_audienceOverview_via_standalone,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Only the path, so no list is preselected.
         */
        fun actionGlobalSelectAudience(
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_selectAudience,
            "Arbiter.Path" to source,
        )

        /**
         * The list id goes under "selectedListId".
         */
        fun actionSelectAudienceViaWithListId(
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_selectAudience_via_withListId,
            "selectedListId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * hasList is the only argument and is stored as a Boolean.
         */
        fun actionGlobalCreateList(
            hasList: Boolean,
        ): NavDirections = Action(
            R.id.action_global_createList,
            "hasList" to hasList,
        )

        /**
         * Contact and audience ids. The activity and notes entries below send the same two keys.
         */
        fun actionGlobalContactDetail(
            contactId: String,
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_contactDetail,
            "contactId" to contactId,
            "audienceId" to audienceId,
        )

        /**
         * Same keys as actionGlobalContactDetail.
         */
        fun actionGlobalContactActivity(
            contactId: String,
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_contactActivity,
            "contactId" to contactId,
            "audienceId" to audienceId,
        )

        /**
         * Same two keys, and no path.
         */
        fun actionGlobalContactNotes(
            contactId: String,
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_contactNotes,
            "contactId" to contactId,
            "audienceId" to audienceId,
        )

        /**
         * Here source is the analytics source, sent as "analyticsSource", while the path comes
         * from editSource, which has a default.
         */
        fun actionGlobalContactNote(
            contactId: String,
            audienceId: String,
            source: String,
            editSource: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_contactNote,
            "contactId" to contactId,
            "audienceId" to audienceId,
            "analyticsSource" to source,
            "Arbiter.Path" to editSource,
        )

        /**
         * Adds the note being edited under "note", and editSource must be given here.
         */
        fun actionContactNoteViaEditNote(
            note: Note,
            contactId: String,
            audienceId: String,
            source: String,
            editSource: String,
        ): NavDirections = Action(
            R.id.action_contactNote_via_editNote,
            "note" to note,
            "contactId" to contactId,
            "audienceId" to audienceId,
            "analyticsSource" to source,
            "Arbiter.Path" to editSource,
        )

        /**
         * The audience id is required, and the path has a default.
         */
        fun actionGlobalContactsList(
            audienceId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_contactsList,
            "audienceId" to audienceId,
            "Arbiter.Path" to source,
        )

        /**
         * Its name has neither "global" nor "via", yet it sends the path, taken from origination
         * with no default. The filter goes under "selectedContactsFilter".
         */
        fun actionFilterContactsList(
            filter: ContactsListFilter,
            audienceId: String,
            origination: String,
        ): NavDirections = Action(
            R.id.action_filterContactsList,
            "selectedContactsFilter" to filter,
            "audienceId" to audienceId,
            "Arbiter.Path" to origination,
        )

        /**
         * The listId parameter is sent as "audienceId", the key the other contacts-list entries
         * use.
         */
        fun actionContactsListViaInboxCompose(
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_contactsList_via_inboxCompose,
            "audienceId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Audience id only.
         */
        fun actionGlobalVipSubscribers(
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_vipSubscribers,
            "audienceId" to audienceId,
        )

        /**
         * Audience id only.
         */
        fun actionGlobalEmailClient(
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_emailClient,
            "audienceId" to audienceId,
        )

        /**
         * Audience id only.
         */
        fun actionGlobalSelectSubscribersByGroup(
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_selectSubscribersByGroup,
            "audienceId" to audienceId,
        )

        /**
         * Audience and campaign ids, as in the segment entry below.
         */
        fun actionGlobalSelectCampaignGroups(
            audienceId: String,
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_selectCampaignGroups,
            "audienceId" to audienceId,
            "campaignId" to campaignId,
        )

        /**
         * Campaign id only, with no audience key.
         */
        fun actionGlobalSelectCampaignAudience(
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_selectCampaignAudience,
            "campaignId" to campaignId,
        )

        /**
         * Same two keys as actionGlobalSelectCampaignGroups.
         */
        fun actionGlobalSelectCampaignSegment(
            audienceId: String,
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_selectCampaignSegment,
            "audienceId" to audienceId,
            "campaignId" to campaignId,
        )

        /**
         * The list id keeps the key "listId" here, while the contacts entry below sends it as
         * "audienceId".
         */
        fun actionGlobalSelectCampaignTag(
            campaignId: String,
            listId: String,
        ): NavDirections = Action(
            R.id.action_global_selectCampaignTag,
            "campaignId" to campaignId,
            "listId" to listId,
        )

        /**
         * listId and listName are sent as "audienceId" and "audienceName".
         */
        fun actionGlobalSelectCampaignContacts(
            campaignId: String,
            listId: String,
            listName: String,
        ): NavDirections = Action(
            R.id.action_global_selectCampaignContacts,
            "campaignId" to campaignId,
            "audienceId" to listId,
            "audienceName" to listName,
        )

        /**
         * The Audience object itself goes under "audience", not "selectedAudience".
         */
        fun actionGlobalSelectCampaignAudienceOptions(
            campaignId: String,
            mcAudience: Audience,
        ): NavDirections = Action(
            R.id.action_global_selectCampaignAudienceOptions,
            "campaignId" to campaignId,
            "audience" to mcAudience,
        )

        /**
         * The preflight bundle is sent under "campaign". The old schedule and preflight entries
         * use the same key.
         */
        fun actionGlobalCampaignSchedule(
            preflightBundle: PreflightNavBundle,
        ): NavDirections = Action(
            R.id.action_global_campaignSchedule,
            "campaign" to preflightBundle,
        )

        /**
         * Same bundle as actionGlobalCampaignSchedule under a separate action id, so the graph
         * decides which screen shows.
         */
        fun actionGlobalOldCampaignSchedule(
            preflightBundle: PreflightNavBundle,
        ): NavDirections = Action(
            R.id.action_global_oldCampaignSchedule,
            "campaign" to preflightBundle,
        )

        /**
         * Audience id only.
         */
        fun actionGlobalSubscriberLocations(
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_subscriberLocations,
            "audienceId" to audienceId,
        )

        /**
         * Audience id with a default path.
         */
        fun actionGlobalAudienceTags(
            audienceId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_audienceTags,
            "audienceId" to audienceId,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as actionGlobalAudienceTags, with the path required.
         */
        fun actionAudienceTagsViaContactsList(
            audienceId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_audienceTags_via_contactsList,
            "audienceId" to audienceId,
            "Arbiter.Path" to source,
        )

        /**
         * List and tag ids plus the tag name.
         */
        fun actionGlobalTagMembers(
            listId: String,
            tagId: String,
            tagName: String,
        ): NavDirections = Action(
            R.id.action_global_tagMembers,
            "listId" to listId,
            "tagId" to tagId,
            "tagName" to tagName,
        )

        /**
         * A null audience still writes "defaultAudience".
         */
        fun actionGlobalCameraScanning(
            audience: Audience?,
        ): NavDirections = Action(
            R.id.action_global_cameraScanning,
            "defaultAudience" to audience,
        )

        /**
         * The list parameter is an Audience that may be null, sent as "selectedAudience".
         */
        fun actionGlobalContactSelectionMenu(
            list: Audience?,
        ): NavDirections = Action(
            R.id.action_global_contactSelectionMenu,
            "selectedAudience" to list,
        )

        /**
         * autoStartImport is stored as a Boolean beside the nullable audience and the path.
         */
        fun actionContactSelectionMenuViaImportPromo(
            list: Audience?,
            source: String,
            autoStartImport: Boolean,
        ): NavDirections = Action(
            R.id.action_contactSelectionMenu_via_importPromo,
            "selectedAudience" to list,
            "Arbiter.Path" to source,
            "autoStartImport" to autoStartImport,
        )

        /**
         * The string to encode is sent as "urlToEncode". Type and source are types from
         * BaseGeneratedAnalytics.
         */
        fun actionGlobalQrCodeFromUrl(
            title: String,
            qrCodeToDisplay: String,
            qrCodeType: QrCodeType,
            qrCodeSource: QrCodeSource,
        ): NavDirections = Action(
            R.id.action_global_qrCodeFromUrl,
            "title" to title,
            "urlToEncode" to qrCodeToDisplay,
            "qrCodeType" to qrCodeType,
            "qrCodeSource" to qrCodeSource,
        )

        /**
         * audienceId and contactId go under "listId" and "subscriberId". source is the analytics
         * source, while path is the nav path and has a default.
         */
        fun actionGlobalEditSubscriberTags(
            audienceId: String,
            contactId: String,
            subscriberListMode: SubscriberTagsListMode,
            source: String,
            path: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_editSubscriberTags,
            "listId" to audienceId,
            "subscriberId" to contactId,
            "mode" to subscriberListMode,
            "analyticsSource" to source,
            "Arbiter.Path" to path,
        )

        /**
         * No subscriber id and no path, only the list and the analytics source.
         */
        fun actionGlobalNewSubscriberTags(
            audienceId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_global_newSubscriberTags,
            "listId" to audienceId,
            "analyticsSource" to source,
        )

        /**
         * Sends an empty argument bundle.
         */
        fun actionGlobalContactImportSelection(
        ): NavDirections = Action(
            R.id.action_global_contactImportSelection,
        )

        /**
         * No arguments, so arguments returns an empty Bundle.
         */
        fun actionGlobalOrganizeContacts(): NavDirections = Action(R.id.action_global_organizeContacts)

        /**
         * Several values are renamed on the way: audienceName as "listName", hasTags as "isTagged"
         * and hasGroups as "isGrouped".
         */
        fun actionGlobalFileImportColumnMatching(
            listId: String,
            importId: String,
            audienceName: String,
            hasTags: Boolean,
            hasGroups: Boolean,
            updateExisting: Boolean,
        ): NavDirections = Action(
            R.id.action_global_fileImportColumnMatching,
            "listId" to listId,
            "importId" to importId,
            "listName" to audienceName,
            "isTagged" to hasTags,
            "isGrouped" to hasGroups,
            "updateExisting" to updateExisting,
        )

        /**
         * listName and listId become "audienceName" and "audienceId".
         */
        fun actionSentOutreachViaFileImport(
            listName: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_fileImport,
            "audienceName" to listName,
            "audienceId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as the file-import entry, under its own action id.
         */
        fun actionSentOutreachViaAddressBookImport(
            listName: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_addressBookImport,
            "audienceName" to listName,
            "audienceId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Campaign id and path only.
         */
        fun actionSentOutreachViaResend(
            campaignId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_resend,
            "campaignId" to campaignId,
            "Arbiter.Path" to source,
        )

        /**
         * The survey id is sent as "campaignId" and the list id as "audienceId", so it shares keys
         * with the campaign entries.
         */
        fun actionSentOutreachViaSurvey(
            surveyId: String,
            url: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_survey,
            "campaignId" to surveyId,
            "url" to url,
            "audienceId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * deliveryTime goes under "sendTime" and the title under "campaignName". The DateTime is
         * stored as Serializable.
         */
        fun actionSentOutreachViaSchedule(
            campaignId: String,
            deliveryTime: DateTime,
            campaignTitle: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_schedule,
            "campaignId" to campaignId,
            "sendTime" to deliveryTime,
            "campaignName" to campaignTitle,
            "Arbiter.Path" to source,
        )

        /**
         * Campaign id and path only, like the resend entry.
         */
        fun actionSentOutreachViaAutomation(
            campaignId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_automation,
            "campaignId" to campaignId,
            "Arbiter.Path" to source,
        )

        /**
         * recipients is passed as a String, next to the audience and campaign names.
         */
        fun actionSentOutreachViaImmediateEmail(
            campaignId: String,
            audienceName: String,
            campaignName: String,
            recipients: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_sentOutreach_via_immediateEmail,
            "campaignId" to campaignId,
            "audienceName" to audienceName,
            "campaignName" to campaignName,
            "recipients" to recipients,
            "Arbiter.Path" to source,
        )

        /**
         * List id with a default path.
         */
        fun actionGlobalImportHistory(
            listId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_importHistory,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as actionGlobalImportHistory, with the path required.
         */
        fun actionImportHistoryViaFileImport(
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_importHistory_via_fileImport,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * The import id goes under "completedImportId".
         */
        fun actionImportHistoryViaImportCompleteDeepLink(
            importId: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_importHistory_via_importCompleteDeepLink,
            "completedImportId" to importId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * List and import ids, and no path.
         */
        fun actionGlobalImportContactList(
            listId: String,
            importId: String,
        ): NavDirections = Action(
            R.id.action_global_importContactList,
            "listId" to listId,
            "importId" to importId,
        )

        /**
         * audienceId is sent as "listId".
         */
        fun actionGlobalCreateMergeField(
            audienceId: String,
        ): NavDirections = Action(
            R.id.action_global_createMergeField,
            "listId" to audienceId,
        )

        /**
         * The landing page id goes under "outreachId", as in the landing-page report entries.
         */
        fun actionLandingPageDetailViaCampaigns(
            id: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_landingPageDetail_via_campaigns,
            "outreachId" to id,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as the campaigns variant.
         */
        fun actionLandingPageDetailViaReport(
            id: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_landingPageDetail_via_report,
            "outreachId" to id,
            "Arbiter.Path" to source,
        )

        /**
         * Id under "outreachId" with a default path.
         */
        fun actionGlobalLandingPageReport(
            id: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_landingPageReport,
            "outreachId" to id,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys, with the path required.
         */
        fun actionLandingPageReportViaLandingPageDetail(
            id: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_landingPageReport_via_landingPageDetail,
            "outreachId" to id,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as the other landing-page report entries.
         */
        fun actionLandingPageReportViaReports(
            id: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_landingPageReport_via_reports,
            "outreachId" to id,
            "Arbiter.Path" to source,
        )

        /**
         * listId goes under "audienceId", and the Int subtitle is sent as
         * "audienceHeaderDescription".
         */
        fun actionGlobalReportAudience(
            listId: String,
            segmentPreviewRequest: SegmentPreviewRequest,
            subtitle: Int,
        ): NavDirections = Action(
            R.id.action_global_reportAudience,
            "audienceId" to listId,
            "previewRequest" to segmentPreviewRequest,
            "audienceHeaderDescription" to subtitle,
        )

        /**
         * A new page needs only eepUrl and the path. The edit variant adds the creation request,
         * ids and title.
         */
        fun actionGlobalLandingPageCreation(
            eepUrl: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_landingPageCreation,
            "eepUrl" to eepUrl,
            "Arbiter.Path" to source,
        )

        /**
         * landingPageWebId becomes "webId" and landingPageId "outreachId", the tracking switch
         * gets its own Boolean key, and animationSource is the path.
         */
        fun actionLandingPageCreationViaEdit(
            landingPageCreationRequest: LandingPageCreationRequest,
            eepUrl: String,
            landingPageWebId: Int,
            landingPageTitle: String,
            trackWithMCSwitchOn: Boolean,
            landingPageId: String,
            animationSource: String,
        ): NavDirections = Action(
            R.id.action_landingPageCreation_via_edit,
            "landingPageCreationRequest" to landingPageCreationRequest,
            "eepUrl" to eepUrl,
            "webId" to landingPageWebId,
            "title" to landingPageTitle,
            "trackWithMailchimp" to trackWithMCSwitchOn,
            "outreachId" to landingPageId,
            "Arbiter.Path" to animationSource,
        )

        /**
         * Title, description and the firstNameEnabled and lastNameEnabled flags, with no page id.
         */
        fun actionGlobalLandingPageSubscribeDetail(
            title: String,
            description: String,
            firstNameEnabled: Boolean,
            lastNameEnabled: Boolean,
        ): NavDirections = Action(
            R.id.action_global_landingPageSubscribeDetail,
            "title" to title,
            "description" to description,
            "firstNameEnabled" to firstNameEnabled,
            "lastNameEnabled" to lastNameEnabled,
        )

        /**
         * The current list id goes under "selectedListId", like actionSelectAudienceViaWithListId.
         */
        fun actionGlobalAudienceList(
            selectedListId: String,
        ): NavDirections = Action(
            R.id.action_global_audienceList,
            "selectedListId" to selectedListId,
        )

        /**
         * The id is sent as "outreachId", and no path is sent.
         */
        fun actionGlobalWebsiteReport(
            id: String,
        ): NavDirections = Action(
            R.id.action_global_websiteReport,
            "outreachId" to id,
        )

        /**
         * Postcard id and a default path.
         */
        fun actionGlobalPostcardDetail(
            postcardId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_postcardDetail,
            "postcardId" to postcardId,
            "Arbiter.Path" to source,
        )

        /**
         * The id parameter is sent as "postcardId", the key the detail entry uses.
         */
        fun actionGlobalPostcardReportDetail(
            id: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_postcardReportDetail,
            "postcardId" to id,
            "Arbiter.Path" to source,
        )

        /**
         * Only the starting index, under "position".
         */
        fun actionGlobalPhotoViewer(
            startPosition: Int,
        ): NavDirections = Action(
            R.id.action_global_photoViewer,
            "position" to startPosition,
        )

        /**
         * The automation email id goes under "campaignId" and its Int web id under "webId".
         * storeId may be null.
         */
        fun actionGlobalAutomationEmailDetail(
            automationEmailId: String,
            workflowId: String,
            storeId: String?,
            type: AutomationEmail_AutomationEmailDetail.Type,
            emailWebId: Int,
        ): NavDirections = Action(
            R.id.action_global_automationEmailDetail,
            "campaignId" to automationEmailId,
            "workflowId" to workflowId,
            "storeId" to storeId,
            "automationEmailType" to type,
            "webId" to emailWebId,
        )

        /**
         * The tab goes under "source", which is not the path key.
         */
        fun actionGlobalHomeSearch(
            sourceTab: HomeSection,
        ): NavDirections = Action(
            R.id.action_global_homeSearch,
            "source" to sourceTab,
        )

        /**
         * Analytics source only, and required here, where the template selector allows null.
         */
        fun actionGlobalCreateCampaign(
            analyticsSource: String,
        ): NavDirections = Action(
            R.id.action_global_createCampaign,
            "analyticsSource" to analyticsSource,
        )

        /**
         * searchText may be null and goes under "query".
         */
        fun actionSubscriberSearchViaHomeSearch(
            searchText: String?,
            source: String,
        ): NavDirections = Action(
            R.id.action_subscriberSearch_via_homeSearch,
            "query" to searchText,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as the home-search entry.
         */
        fun actionSubscriberSearchViaAudienceOverviewSearch(
            searchText: String?,
            source: String,
        ): NavDirections = Action(
            R.id.action_subscriberSearch_via_audienceOverviewSearch,
            "query" to searchText,
            "Arbiter.Path" to source,
        )

        /**
         * Same two keys; only the action id differs.
         */
        fun actionSubscriberSearchViaCampaignsOverviewSearch(
            searchText: String?,
            source: String,
        ): NavDirections = Action(
            R.id.action_subscriberSearch_via_campaignsOverviewSearch,
            "query" to searchText,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as the other search entries.
         */
        fun actionSubscriberSearchViaReportsOverviewSearch(
            searchText: String?,
            source: String,
        ): NavDirections = Action(
            R.id.action_subscriberSearch_via_reportsOverviewSearch,
            "query" to searchText,
            "Arbiter.Path" to source,
        )

        /**
         * Adds the list id under "listId" next to the query.
         */
        fun actionSubscriberSearchViaInboxCompose(
            searchText: String?,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_subscriberSearch_via_inboxCompose,
            "query" to searchText,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * audienceId is sent as "listId", the key the inbox-compose entry uses.
         */
        fun actionSubscriberSearchViaListSearch(
            searchText: String?,
            audienceId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_subscriberSearch_via_listSearch,
            "query" to searchText,
            "listId" to audienceId,
            "Arbiter.Path" to source,
        )

        /**
         * No arguments.
         */
        fun actionGlobalDomainVerification(): NavDirections = Action(R.id.action_global_domainVerification)

        /**
         * Path only, with its default.
         */
        fun actionGlobalVerifyDomainEmail(
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_verifyDomainEmail,
            "Arbiter.Path" to source,
        )

        /**
         * The entry point goes under "source" while the source parameter goes under the path key,
         * so the two share no key despite their names.
         */
        fun actionVerifyDomainEmailViaSuggestedAction(
            entryPoint: MarketingTipsEntryPoint,
            source: String,
        ): NavDirections = Action(
            R.id.action_verifyDomainEmail_via_suggestedAction,
            "source" to entryPoint,
            "Arbiter.Path" to source,
        )

        /**
         * The address to verify goes under "emailAddress".
         */
        fun actionVerifyDomainEmailViaWithEmail(
            emailAddress: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_verifyDomainEmail_via_withEmail,
            "emailAddress" to emailAddress,
            "Arbiter.Path" to source,
        )

        /**
         * The domain is sent as "domainName".
         */
        fun actionGlobalVerifyDomainCode(
            domain: String,
        ): NavDirections = Action(
            R.id.action_global_verifyDomainCode,
            "domainName" to domain,
        )

        /**
         * Campaign id and ad type go under the short keys "id" and "type".
         */
        fun actionGlobalAdReport(
            campaignId: String,
            adType: AdType,
        ): NavDirections = Action(
            R.id.action_global_adReport,
            "id" to campaignId,
            "type" to adType,
        )

        /**
         * Ad id only.
         */
        fun actionGlobalFbAdFeedback(
            adId: String,
        ): NavDirections = Action(
            R.id.action_global_fbAdFeedback,
            "adId" to adId,
        )

        /**
         * The whole nav bundle travels under "navBundle".
         */
        fun actionGlobalFbAdPreflight(
            navBundle: FacebookAdPreflightNavBundle,
        ): NavDirections = Action(
            R.id.action_global_fbAdPreflight,
            "navBundle" to navBundle,
        )

        /**
         * Revenue and reach are Strings. adType and campaignId are sent as "outreachType" and
         * "outreachId", unlike the "type" and "id" of the ad report.
         */
        fun actionGlobalAdEcomm(
            title: String,
            revenue: String,
            peopleReached: String,
            adType: AdType,
            campaignId: String,
        ): NavDirections = Action(
            R.id.action_global_adEcomm,
            "title" to title,
            "revenue" to revenue,
            "peopleReached" to peopleReached,
            "outreachType" to adType,
            "outreachId" to campaignId,
        )

        /**
         * The preflight bundle goes under "campaign", as in the schedule entries.
         */
        fun actionGlobalCampaignPreFlight(
            preflightBundle: PreflightNavBundle,
        ): NavDirections = Action(
            R.id.action_global_campaignPreFlight,
            "campaign" to preflightBundle,
        )

        /**
         * Marked internal, so it can only be called from this module. It takes the entry point and
         * a default path.
         */
        internal fun actionGlobalLogoManager(
            entryPoint: LogoManagerEntryPoint,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_logoManager,
            "entryPoint" to entryPoint,
            "Arbiter.Path" to source,
        )

        /**
         * brand may be null, and the key is still written when it is.
         */
        internal fun actionLogoManagerViaEdit(
            brand: Brand?,
            entryPoint: LogoManagerEntryPoint,
            source: String,
        ): NavDirections = Action(
            R.id.action_logoManager_via_edit,
            "brand" to brand,
            "entryPoint" to entryPoint,
            "Arbiter.Path" to source,
        )

        /**
         * showListDeleteWarning and allowAudienceDeletion are independent Booleans that travel
         * with the list id.
         */
        fun actionGlobalListSettings(
            listId: String,
            showListDeleteWarning: Boolean,
            allowAudienceDeletion: Boolean,
        ): NavDirections = Action(
            R.id.action_global_listSettings,
            "listId" to listId,
            "showListDeleteWarning" to showListDeleteWarning,
            "allowAudienceDeletion" to allowAudienceDeletion,
        )

        /**
         * No arguments.
         */
        fun actionGlobalAudienceRoadblock(): NavDirections = Action(R.id.action_global_audienceRoadblock)

        /**
         * No arguments.
         */
        fun actionGlobalAppPrivacy(): NavDirections = Action(R.id.action_global_appPrivacy)

        /**
         * Sends an empty bundle.
         */
        fun actionGlobalSavedSuggestedContent(
        ): NavDirections = Action(
            R.id.action_global_savedSuggestedContent,
        )

        /**
         * The content object goes under "content".
         */
        fun actionGlobalSuggestedContentDetail(
            suggestedContent: SuggestedContent,
        ): NavDirections = Action(
            R.id.action_global_suggestedContentDetail,
            "content" to suggestedContent,
        )

        /**
         * Type and status are plain Strings. The bundle matches that of the socialPostReport entry
         * below.
         */
        fun actionGlobalNewSocialPostReport(
            outreachId: String,
            type: String,
            status: String,
        ): NavDirections = Action(
            R.id.action_global_newSocialPostReport,
            "id" to outreachId,
            "type" to type,
            "status" to status,
        )

        /**
         * Same id, type and status keys, under another action id.
         */
        fun actionGlobalSocialPostReport(
            outreachId: String,
            type: String,
            status: String,
        ): NavDirections = Action(
            R.id.action_global_socialPostReport,
            "id" to outreachId,
            "type" to type,
            "status" to status,
        )

        /**
         * No arguments.
         */
        fun actionGlobalAudienceSettings(): NavDirections = Action(R.id.action_global_audienceSettings)

        /**
         * Here "source" holds the RecommendationSource and "Arbiter.Path" holds the path. The
         * global resend entries after this one require the path.
         */
        fun actionGlobalResendNonOpeners(
            campaignId: String,
            recommendationSource: RecommendationSource,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_resendNonOpeners,
            "campaignId" to campaignId,
            "source" to recommendationSource,
            "Arbiter.Path" to source,
        )

        /**
         * The first-sent time stamp is a String under "timeStamp". There is no default path
         * despite the global name.
         */
        fun actionGlobalResendNewSubscribers(
            audienceName: String,
            listId: String,
            firstSentTimeStamp: String,
            campaignId: String,
            recommendationSource: RecommendationSource,
            source: String,
        ): NavDirections = Action(
            R.id.action_global_resendNewSubscribers,
            "audienceName" to audienceName,
            "listId" to listId,
            "timeStamp" to firstSentTimeStamp,
            "campaignId" to campaignId,
            "source" to recommendationSource,
            "Arbiter.Path" to source,
        )

        /**
         * Same three keys as the non-openers entry, with the path required.
         */
        fun actionGlobalResendNonClickers(
            campaignId: String,
            recommendationSource: RecommendationSource,
            source: String,
        ): NavDirections = Action(
            R.id.action_global_resendNonClickers,
            "campaignId" to campaignId,
            "source" to recommendationSource,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as the non-clickers entry.
         */
        fun actionGlobalResendNonPurchasers(
            campaignId: String,
            recommendationSource: RecommendationSource,
            source: String,
        ): NavDirections = Action(
            R.id.action_global_resendNonPurchasers,
            "campaignId" to campaignId,
            "source" to recommendationSource,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as actionGlobalResendNonOpeners, under a via action id.
         */
        fun actionResendNonOpenersViaSuggestedAction(
            campaignId: String,
            recommendationSource: RecommendationSource,
            source: String,
        ): NavDirections = Action(
            R.id.action_resendNonOpeners_via_suggestedAction,
            "campaignId" to campaignId,
            "source" to recommendationSource,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys again; the action id marks the notification entry.
         */
        fun actionResendNonOpenersViaNotification(
            campaignId: String,
            recommendationSource: RecommendationSource,
            source: String,
        ): NavDirections = Action(
            R.id.action_resendNonOpeners_via_notification,
            "campaignId" to campaignId,
            "source" to recommendationSource,
            "Arbiter.Path" to source,
        )

        /**
         * Audience id with a default path.
         */
        fun actionGlobalInbox(
            audienceId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_inbox,
            "audienceId" to audienceId,
            "Arbiter.Path" to source,
        )

        /**
         * The thread to open goes under "threadIdToOpen".
         */
        fun actionInboxViaNewMessageNotification(
            threadId: String,
            audienceId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_inbox_via_newMessageNotification,
            "threadIdToOpen" to threadId,
            "audienceId" to audienceId,
            "Arbiter.Path" to source,
        )

        /**
         * List and survey ids, and no path.
         */
        fun actionGlobalEmailSurvey(
            listId: String,
            surveyId: String,
        ): NavDirections = Action(
            R.id.action_global_emailSurvey,
            "listId" to listId,
            "surveyId" to surveyId,
        )

        /**
         * No arguments.
         */
        fun actionGlobalExplore(): NavDirections = Action(R.id.action_global_explore)

        fun actionGlobalNotificationSettings(
        ): NavDirections = Action(
            R.id.action_global_notificationSettings,
        )

        /**
         * This and actionGlobalNotificationResurrection both send empty bundles, so only their
         * action ids differ.
         */
        fun actionGlobalNewNotificationResurrection(
        ): NavDirections = Action(
            R.id.action_global_newNotificationResurrection,
        )

        fun actionGlobalNotificationResurrection(
        ): NavDirections = Action(
            R.id.action_global_notificationResurrection,
        )

        /**
         * These four one-line factories send no arguments.
         */
        fun actionGlobalAppAppearance(): NavDirections = Action(R.id.action_global_appAppearance)

        fun actionGlobalViewPlan(): NavDirections = Action(R.id.action_global_viewPlan)

        fun actionGlobalFlags(): NavDirections = Action(R.id.action_global_flags)

        fun actionGlobalLicenses(): NavDirections = Action(R.id.action_global_licenses)

        /**
         * The survey id goes under "outreachId" here, though the survey report entries use
         * "surveyId".
         */
        fun actionGlobalSurveyDetail(
            surveyId: String,
            listId: String,
            source: String = "All\$Paths",
        ): NavDirections = Action(
            R.id.action_global_surveyDetail,
            "outreachId" to surveyId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * Same keys as actionGlobalSurveyDetail, with the path required.
         */
        fun actionSurveyDetailViaSurveyReport(
            surveyId: String,
            listId: String,
            source: String,
        ): NavDirections = Action(
            R.id.action_surveyDetail_via_surveyReport,
            "outreachId" to surveyId,
            "listId" to listId,
            "Arbiter.Path" to source,
        )

        /**
         * List and outreach ids, and no path.
         */
        fun actionGlobalSurveyDetailPreflight(
            listId: String,
            outreachId: String,
        ): NavDirections = Action(
            R.id.action_global_surveyDetailPreflight,
            "listId" to listId,
            "outreachId" to outreachId,
        )

        /**
         * listId and surveyName are sent as "audienceId" and "surveyTitle", and status is a
         * String.
         */
        fun actionGlobalSurveyResponses(
            surveyId: String,
            listId: String,
            surveyName: String,
            status: String,
        ): NavDirections = Action(
            R.id.action_global_surveyResponses,
            "surveyId" to surveyId,
            "audienceId" to listId,
            "surveyTitle" to surveyName,
            "status" to status,
        )

        /**
         * Adds the response id to the survey, audience and status keys.
         */
        fun actionGlobalSurveyResponseDetails(
            surveyId: String,
            listId: String,
            responseId: String,
            status: String,
        ): NavDirections = Action(
            R.id.action_global_surveyResponseDetails,
            "surveyId" to surveyId,
            "audienceId" to listId,
            "responseId" to responseId,
            "status" to status,
        )

        /**
         * The question object and its Int index both travel, together with the chosen answer id.
         */
        fun actionGlobalSurveyOptionResponses(
            surveyQuestion: SurveyQuestion,
            answerId: String,
            audienceId: String,
            questionIndex: Int,
            status: String,
        ): NavDirections = Action(
            R.id.action_global_surveyOptionResponses,
            "surveyQuestion" to surveyQuestion,
            "answerId" to answerId,
            "audienceId" to audienceId,
            "questionIndex" to questionIndex,
            "status" to status,
        )

        /**
         * preselectedContact may be null; when set it is stored as a Parcelable under
         * "preselectedContactInfo". source is its own key, not the path.
         */
        fun actionGlobalComposeMessage(
            audienceId: String,
            preselectedContact: PreselectedContact?,
            source: String,
        ): NavDirections = Action(
            R.id.action_global_composeMessage,
            "audienceId" to audienceId,
            "preselectedContactInfo" to preselectedContact,
            "source" to source,
        )

        /**
         * Both from-name values may be null, and their keys are written either way.
         */
        fun actionGlobalInboxThread(
            audienceId: String,
            threadId: String,
            defaultFromName: FromNameSetting?,
            fromNameOptions: InboxInfo.Settings.FromNameOptions?,
        ): NavDirections = Action(
            R.id.action_global_inboxThread,
            "audienceId" to audienceId,
            "threadId" to threadId,
            "defaultFromNameSetting" to defaultFromName,
            "fromNameOptions" to fromNameOptions,
        )

        /**
         * The list mode goes under "mode", the key the subscriber-tags entry also uses.
         */
        fun actionGlobalEditThreadLabels(
            audienceId: String,
            threadId: String,
            labelListMode: ThreadLabelsListMode,
        ): NavDirections = Action(
            R.id.action_global_editThreadLabels,
            "audienceId" to audienceId,
            "threadId" to threadId,
            "mode" to labelListMode,
        )

        /**
         * Marked internal. The Boolean goes under "selectingFileForResult".
         */
        internal fun actionGlobalNativeContentStudio(
            entryPoint: FileUploadEntryPoint,
            isSelectingFileForResult: Boolean,
        ): NavDirections = Action(
            R.id.action_global_nativeContentStudio,
            "entryPoint" to entryPoint,
            "selectingFileForResult" to isSelectingFileForResult,
        )

        /**
         * The file is sent under "originalFile".
         */
        fun actionGlobalContentStudioFile(
            file: FileManagerFile,
        ): NavDirections = Action(
            R.id.action_global_contentStudioFile,
            "originalFile" to file,
        )
    }
}
