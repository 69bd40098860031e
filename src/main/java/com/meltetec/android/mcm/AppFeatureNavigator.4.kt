/*
 * Turns each navigation request from the FeatureNavigator interface into a destination fragment
 * and pushes it onto the screen stack of the fragment the request came from. Each method builds
 * its destination with that screen's factory, usually a generated _Arguments class, passing the
 * caller's values straight through. It then hands the fragment to one of two helpers, NewNavigator
 * or Navigator, which differ from method to method. Methods that open a report log a report-viewed
 * analytics event first. goToFileImport alone may show a dialog instead of navigating.
 */
package com.meltetec.android.mcm

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportConfirmationFragment
import com.meltetec.android.mcm.ui.home.contact.fileimport.CreateMergeFieldFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.fileimport.FileImportColumnMatchingFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.fileimport.OrganizeContactsFragment
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportContactListFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.importhistory.ImportHistoryFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment
import com.meltetec.android.mcm.ui.home.detail.PostcardDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.automation.AutomationDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.automation.emaildetail.AutomationEmailDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups.ConfirmCampaignGroupsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.preflight.LandingPagePreflightFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.landingpage.report.LandingPageReportFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.report.PostcardReportDetailFragment_Arguments
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.android.mcm.ui.photoviewer.LocalOrRemoteImage
import com.meltetec.android.mcm.ui.photoviewer.PhotoViewerFragment_Arguments
import com.meltetec.android.mcm.ui.website.report.WebsiteReportFragment_Arguments
import com.meltetec.mailchimp.R
import java.util.ArrayList

/**
 * Has no fields, so each call depends only on its arguments. One instance can serve every caller,
 * and calls need no particular order.
 */
class AppFeatureNavigator : FeatureNavigator {

    override fun goToContactImportThroughContactSelection(fromFragment: Fragment, audience: Audience) {
        // The flag is hard-coded to true, so every caller of this method gets the same mode of the
        // selection menu for the given audience.
        val destFragment = ContactSelectionMenuFragment_Arguments.newInstanceImportPromo(audience, true)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToContactImportConfirmation(fromFragment: Fragment) {
        NewNavigator.push(fromFragment, ContactImportConfirmationFragment.newInstance())
    }

    override fun goToFileImport(fromFragment: Fragment, account: MCMAccount) {

        // Accounts without import permission get an explanatory dialog instead of the import flow.
        if (!account.canImport()) {
            // The dialog goes on fromFragment's parentFragmentManager with a null tag. That getter
            // throws IllegalStateException when the fragment is not attached, so this path needs
            // an attached caller.
            AlertDialogFragment.Builder()
                    .setTitleResId(R.string.file_import_disabled_title)
                    .setMessageResId(R.string.file_import_disabled_message)
                    .setPositiveButtonResId(R.string.ok)
                    .build()
                    .show(fromFragment.parentFragmentManager, null)
            // Without this early return the disabled account would get the dialog and also be
            // pushed into OrganizeContactsFragment.
            return
        }
        NewNavigator.push(fromFragment, OrganizeContactsFragment.newInstance())
    }

    override fun goToFileImportColumnMatching(
        fromFragment: Fragment,
        listId: String,
        importId: String,
        groups: ArrayList<InterestCategory>,
        listName: String,
        headersPresent: Boolean,
        tagAll: Boolean,
        updateExisting: Boolean
    ) {
        // All seven values are forwarded in the order they were received. The three Booleans sit
        // next to each other, so swapping two of them at a call site still compiles but silently
        // changes the import options.
        val destFragment =
            FileImportColumnMatchingFragment_Arguments.newInstance(
                listId,
                importId,
                groups,
                listName,
                headersPresent,
                tagAll,
                updateExisting
            )

        NewNavigator.push(fromFragment, destFragment)
    }

    /**
     * successCount is not forwarded. The success screen receives only the list name and id.
     */
    override fun goToImportSuccessFromFileImport(fromFragment: Fragment, listId: String, successCount: Int, listName: String) {
        // The file-import variant of SentOutreachFragment takes listName before listId, the
        // reverse of this method's parameter order.
        val destFragment = SentOutreachFragment_Arguments.newInstanceFileImport(listName, listId)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToImportSuccessFromAddressBookImport(fromFragment: Fragment, listId: String, listName: String) {
        // Same success screen as the file import, in its address-book variant. The argument order
        // is again listName first.
        val destFragment = SentOutreachFragment_Arguments.newInstanceAddressBookImport(listName, listId)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToImportHistory(fromFragment: Fragment, listId: String) {
        val destFragment = ImportHistoryFragment_Arguments.newInstance(listId)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToImportHistoryFromFileImport(fromFragment: Fragment, listId: String) {
        // Unlike goToImportHistory, which uses NewNavigator, this file-import variant of the same
        // screen is pushed through Navigator.
        val destFragment = ImportHistoryFragment_Arguments.newInstanceFileImport(listId)
        Navigator.push(fromFragment, destFragment)
    }

    override fun goToImportHistoryContactsList(fromFragment: Fragment, importId: String, listId: String) {
        // importId comes first and listId second, matching the order of this method's parameters.
        val destFragment = ImportContactListFragment_Arguments.newInstance(importId, listId)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToCreateMergeField(fromFragment: Fragment, audienceId: String) {
        val destFragment = CreateMergeFieldFragment_Arguments.newInstance(audienceId)
        // Routed through pushAsTargetFragment instead of push. goToLandingPageEdit is the only
        // other method here that uses it.
        NewNavigator.pushAsTargetFragment(fromFragment, destFragment)
    }

    override fun goToPostcardDetail(fromFragment: Fragment, postcardId: String) {
        // The plain postcard detail goes through Navigator. The report variant below uses
        // newInstanceReport and NewNavigator.
        Navigator.push(fromFragment, PostcardDetailFragment_Arguments.newInstance(postcardId))
    }

    override fun goToPostcardDetailFromReport(fromFragment: Fragment, postcardId: String) {
        val destFragment = PostcardDetailFragment_Arguments.newInstanceReport(postcardId)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToPostcardReportDetail(fromFragment: Fragment, postcardId: String, type: String, status: String) {
        // The event is logged before the push, with the postcard id, type and status. type and
        // status are used only for the event and are never passed to the destination fragment.
        Analytics.outreachReportViewed(postcardId, type, status)
        Navigator.push(fromFragment, PostcardReportDetailFragment_Arguments.newInstance(postcardId))
    }

    override fun goToPostcardReportFromDetails(
        fromFragment: Fragment,
        postcardId: String,
        type: String,
        status: String
    ) {
        Analytics.outreachReportViewed(postcardId, type, status)
        // Same report screen as goToPostcardReportDetail, built with the campaign-details variant,
        // and it logs the same event.
        val destFragment = PostcardReportDetailFragment_Arguments.newInstanceCampaignDetails(postcardId)
        Navigator.push(fromFragment, destFragment)
    }

    override fun goToPhotoViewer(
        fromFragment: Fragment,
        urls: ArrayList<LocalOrRemoteImage>,
        position: Int
    ) {
        // position is not checked against urls.size here; both values are forwarded unchanged.
        Navigator.push(fromFragment, PhotoViewerFragment_Arguments.newInstance(urls, position))
    }

    override fun goToAutomationDetailForResult(fromFragment: Fragment, outreachId: String, requestCode: Int) {
        val destFragment = AutomationDetailFragment_Arguments.newInstance(outreachId)
        // requestCode goes to pushForResult so the caller can match the result it gets back. The
        // plain detail path has no such code.
        Navigator.pushForResult(fromFragment, destFragment, requestCode)
    }

    override fun goToAutomationEmailDetail(
        fromFragment: Fragment,
        emailId: String,
        workflowId: String,
        storeId: String?,
        webId: Long,
        type: AutomationEmail_AutomationEmailDetail.Type
    ) {
        // storeId may be null and is passed on as is. webId and type select nothing here; they are
        // only forwarded.
        val destFragment =
            AutomationEmailDetailFragment_Arguments.newInstance(emailId, workflowId, storeId, webId, type)

        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToAutomationEmailDetailForResult(
        fromFragment: Fragment,
        emailId: String,
        workflowId: String,
        storeId: String?,
        webId: Long,
        type: AutomationEmail_AutomationEmailDetail.Type,
        requestCode: Int
    ) {
        // Builds the same destination as goToAutomationEmailDetail. It differs only in pushing
        // through Navigator.pushForResult with the caller's requestCode instead of
        // NewNavigator.push.
        Navigator.pushForResult(
            fromFragment,
            AutomationEmailDetailFragment_Arguments.newInstance(emailId, workflowId, storeId, webId, type),
            requestCode
        )
    }

    override fun goToConfirmCampaignGroups(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match
    ) {
        // groupSelection and match are forwarded together with both ids. No check is made here
        // that the selection belongs to audienceId.
        val destFragment = ConfirmCampaignGroupsFragment_Arguments.newInstance(
            campaignId,
            audienceId,
            groupSelection,
            match
        )

        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToLandingPageDetailFromCampaigns(
        fromFragment: Fragment,
        outreachId: String
    ) {
        // The campaigns entry to landing page detail uses newInstanceCampaigns and NewNavigator.
        // The report entry below uses newInstanceReport and Navigator.
        NewNavigator.push(fromFragment, LandingPageDetailFragment_Arguments.newInstanceCampaigns(outreachId))
    }

    override fun goToLandingPageDetailFromLandingPageReport(
        fromFragment: Fragment,
        outreachId: String
    ) {
        Navigator.push(fromFragment, LandingPageDetailFragment_Arguments.newInstanceReport(outreachId))
    }

    override fun goToLandingPageReportFromReports(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String
    ) {
        // Logs the same report-viewed event as the postcard and website reports, keyed by
        // outreachId, before pushing the reports variant.
        Analytics.outreachReportViewed(outreachId, type, status)
        Navigator.push(fromFragment, LandingPageReportFragment_Arguments.newInstanceReports(outreachId))
    }

    override fun goToLandingPageReportFromLandingPageDetail(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String
    ) {
        // Reaching the report from the detail screen also logs the event. It then pushes the
        // detail variant through NewNavigator rather than Navigator.
        Analytics.outreachReportViewed(outreachId, type, status)
        val destFragment = LandingPageReportFragment_Arguments.newInstanceDetail(outreachId)
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToLandingPageReportAudience(
        fromFragment: Fragment,
        audienceId: String,
        subscriberHash: Long
    ) {
        // This destination comes from a factory method on ReportAudienceFragment itself, not from
        // an _Arguments class. subscriberHash is passed as a Long.
        Navigator.push(
            fromFragment,
            ReportAudienceFragment.createLandingPageReportAudienceFragment(audienceId, subscriberHash)
        )
    }

    override fun goToLandingPagePreflightFromLandingPageDetail(
        fromFragment: Fragment,
        outreachId: String
    ) {
        val destFragment = LandingPagePreflightFragment_Arguments.newInstance(outreachId)
        // Preflight is reachable here only from landing page detail, and only outreachId is
        // forwarded.
        Navigator.push(fromFragment, destFragment)
    }

    override fun goToLandingPageCreationFragment(fromFragment: Fragment, eepUrl: String) {
        // Creation of a new page needs only eepUrl. Editing uses newInstanceEdit with the full
        // request below.
        Navigator.push(fromFragment, LandingPageCreationFragment_Arguments.newInstance(eepUrl))
    }

    override fun goToLandingPageEdit(
        fromFragment: Fragment,
        eepUrl: String,
        landingPageCreationRequest: LandingPageCreationRequest,
        pageType: Int,
        title: String,
        isNewPage: Boolean,
        outreachId: String
    ) {
        // The six values are forwarded in order. isNewPage and outreachId travel together, so the
        // destination receives both flags and ids as given.
        val destFragment =
            LandingPageCreationFragment_Arguments.newInstanceEdit(
                eepUrl,
                landingPageCreationRequest,
                pageType,
                title,
                isNewPage,
                outreachId
            )

        // Pushed as a target fragment like goToCreateMergeField, unlike plain creation, which uses
        // Navigator.push.
        NewNavigator.pushAsTargetFragment(fromFragment, destFragment)
    }

    override fun goToLandingPageSubscribeDetailFragment(
        fromFragment: Fragment,
        title: String,
        description: String,
        showExistingSubscriberCheckBox: Boolean,
        showAddressBookSubscription: Boolean
    ) {
        // The two Booleans are adjacent, so swapping them at a call site still compiles but
        // changes which options the subscribe screen shows.
        val destFragment =
            LandingPageSubscribeDetailFragment_Arguments.newInstance(
                title,
                description,
                showExistingSubscriberCheckBox,
                showAddressBookSubscription
            )
        NewNavigator.push(fromFragment, destFragment)
    }

    override fun goToWebsiteReport(fromFragment: Fragment, outreachId: String, type: String, status: String) {
        // Logs the report-viewed event before opening the website report, the same order used by
        // every report method in this class.
        Analytics.outreachReportViewed(outreachId, type, status)
        val destFragment = WebsiteReportFragment_Arguments.newInstance(outreachId)
        Navigator.push(fromFragment, destFragment)
    }
}
