/*
 * Maps each navigation request from feature code to a concrete destination screen. It holds no
 * state; every method takes the calling fragment, builds the target fragment from its arguments,
 * and hands it to a navigator in a single call. Most routes use NewNavigator, choosing either push
 * or pushAsTargetFragment, while goToAudienceOverviewWithListId and goToAddContactFromScanning use
 * Navigator instead. intentForCreateList is the one route that builds an Intent for the caller to
 * start rather than navigating itself.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.home.contact.activity.ContactActivityFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment
import com.meltetec.android.mcm.ui.home.contact.addedit.AddEditContactFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.addedit.ContactSelectionMenuFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience.SelectAudienceFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.deviceimport.ContactImportSelectionFragment
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNoteFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.notes.ContactNotesFragment_Arguments
import com.meltetec.android.mcm.ui.home.contact.scanning.CameraScanningFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting.PlainTextEditingFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.ReportDetailAbuseFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksPagingFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportDetailOpensFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubscriber.ReportDetailUnsubscribersFragment
import com.meltetec.android.mcm.ui.home.detail.list.createlist.CreateListFragment
import com.meltetec.android.mcm.ui.home.detail.list.createlist.CreateListFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.EditSubscriberTagsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.NewSubscriberTagsFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode.QrCodeFromUrlFragment_Arguments
import com.meltetec.android.mcm.ui.webview.WebViewFragment_Arguments

/**
 * The class has no fields, so any instance behaves the same, and calls need no setup or order
 * beyond having a live fromFragment.
 */
class AppFeatureNavigator : FeatureNavigator {
    /**
     * All seven preview values go unchanged, in parameter order, to the web view's
     * selectable-preview factory; the result is pushed with pushAsTargetFragment, unlike the
     * support web view below, which uses plain push.
     */
    override fun goToWebviewFromSelectablePreview(
            fromFragment: Fragment,
            url: String,
            title: String,
            subtitle: String,
            selectOptionItemLabel: String,
            selectOptionIndex: Int,
            allowLinkClicking: Boolean,
            previewData: Parcelable
    ) {
        NewNavigator.pushAsTargetFragment(fromFragment, WebViewFragment_Arguments.newInstanceSelectablePreview(
                url, title, subtitle, selectOptionItemLabel, selectOptionIndex, allowLinkClicking, previewData))
    }

    override fun goToWebviewFromSupport(
            fromFragment: Fragment,
            url: String,
            allowLinkClicking: Boolean,
            title: String
    ) {
        // The factory takes title before allowLinkClicking, the reverse of this method's parameter
        // order.
        NewNavigator.push(fromFragment, WebViewFragment_Arguments.newInstanceSupportSelection(url, title, allowLinkClicking))
    }

    /**
     * The plain text and campaign id go together into the editing screen, which is pushed with
     * pushAsTargetFragment.
     */
    override fun goToPlainTextEditing(
            fromFragment: Fragment,
            plainText: String,
            campaignId: String
    ) {
        NewNavigator.pushAsTargetFragment(fromFragment,
                PlainTextEditingFragment_Arguments.newInstance(plainText, campaignId)
        )
    }

    /**
     * The opens, unsubscribers and abuse reports build their fragments through each class's own
     * newInstance, while clicks goes through a generated _Arguments factory; all four take only
     * the campaign id and use plain push.
     */
    override fun goToReportDetailOpens(fromFragment: Fragment, campaignId: String) {
        NewNavigator.push(
                fromFragment,
                ReportDetailOpensFragment.newInstance(campaignId)
        )
    }

    override fun goToReportClicks(fromFragment: Fragment, campaignId: String) {
        NewNavigator.push(
                fromFragment,
                ReportClicksPagingFragment_Arguments.newInstance(campaignId)
        )
    }

    override fun goToReportDetailUnsubscribers(fromFragment: Fragment, campaignId: String) {
        NewNavigator.push(
                fromFragment,
                ReportDetailUnsubscribersFragment.newInstance(campaignId)
        )
    }

    override fun goToReportDetailAbuse(fromFragment: Fragment, campaignId: String) {
        NewNavigator.push(
                fromFragment,
                ReportDetailAbuseFragment.newInstance(campaignId)
        )
    }

    /**
     * This route goes through Navigator rather than NewNavigator and uses the overview's
     * standalone factory keyed by listId.
     */
    override fun goToAudienceOverviewWithListId(fromFragment: Fragment, listId: String) {
        Navigator.push(fromFragment, AudienceOverviewFragment_Arguments.newInstanceStandalone(listId))
    }

    /**
     * With no list id, the audience picker is seeded only with initialItems; the overload below
     * also passes listId.
     */
    override fun goToSelectAudience(fromFragment: Fragment, initialItems: ArrayList<Audience>) {
        NewNavigator.pushAsTargetFragment(
                fromFragment,
                SelectAudienceFragment_Arguments.newInstance(initialItems)
        )
    }

    override fun goToSelectAudienceWithListId(
            fromFragment: Fragment,
            listId: String,
            initialItems: ArrayList<Audience>
    ) {
        // The factory takes initialItems first and listId second, the reverse of this method's
        // parameters.
        NewNavigator.pushAsTargetFragment(
                fromFragment,
                SelectAudienceFragment_Arguments.newInstanceWithListId(initialItems, listId)
        )
    }

    override fun goToCreateList(fromFragment: Fragment, isFromWidget: Boolean, hasList: Boolean) {
        NewNavigator.push(fromFragment, CreateListFragment_Arguments.newInstance(isFromWidget, hasList))
    }

    /**
     * Nothing is pushed here; the caller must start the returned Intent, which hosts
     * CreateListFragment in SingleFragmentActivity with the same two flags that goToCreateList
     * passes to its factory.
     */
    override fun intentForCreateList(context: Context, isFromWidget: Boolean, hasList: Boolean): Intent {
        return SingleFragmentActivity.createIntentForTargetFragment(
                context, CreateListFragment::class.java, CreateListFragment_Arguments.args(isFromWidget, hasList))
    }

    /**
     * A null audience is forwarded as is, and the scanning screen is pushed with plain push.
     */
    override fun goToCameraScanningFragment(
            fromFragment: Fragment,
            audience: Audience?
    ) {
        NewNavigator.push(fromFragment, CameraScanningFragment_Arguments.newInstance(audience))
    }

    override fun goToAddContactFromScanning(
            fromFragment: Fragment,
            scannedContactInfo: ScannedContactInfo,
            audience: Audience?,
            image: Uri
    ) {
        // This route uses Navigator.pushForResult with a fixed request code of 0, and passes the
        // image ahead of the audience, a different order from this method's parameters.
        Navigator.pushForResult(
                fromFragment, AddEditContactFragment_Arguments.newInstanceContactScanning(scannedContactInfo, image, audience), 0
        )
    }

    /**
     * The detail screen takes contactId then audienceId and is pushed with pushAsTargetFragment,
     * whereas the activity screen below takes the same pair and uses plain push.
     */
    override fun goToContactDetail(
            fromFragment: Fragment,
            contactId: String,
            audienceId: String
    ) {
        NewNavigator.pushAsTargetFragment(fromFragment, ContactDetailFragment_Arguments.newInstance(contactId, audienceId))
    }

    override fun goToContactActivity(
            fromFragment: Fragment,
            contactId: String,
            audienceId: String
    ) {
        NewNavigator.push(fromFragment, ContactActivityFragment_Arguments.newInstance(contactId, audienceId))
    }

    override fun goToContactNotes(
            fromFragment: Fragment,
            contactId: String,
            audienceId: String
    ) {
        // The notes factory receives audienceId before contactId, the opposite of this method's
        // parameter order.
        NewNavigator.pushAsTargetFragment(
                fromFragment, ContactNotesFragment_Arguments.newInstance(audienceId, contactId)
        )
    }

    /**
     * Adding and editing a note open the same note screen; the edit route below differs only in
     * using newInstanceEditNote and passing the existing note last.
     */
    override fun goToAddContactNote(
            fromFragment: Fragment,
            audienceId: String,
            contactId: String,
            analyticsSource: String
    ) {
        NewNavigator.pushAsTargetFragment(
                fromFragment, ContactNoteFragment_Arguments.newInstance(audienceId, contactId, analyticsSource)
        )
    }

    override fun goToEditContactNote(
            fromFragment: Fragment,
            audienceId: String,
            contactId: String,
            note: Note,
            analyticsSource: String
    ) {
        NewNavigator.pushAsTargetFragment(
                fromFragment,
                ContactNoteFragment_Arguments.newInstanceEditNote(audienceId, contactId, analyticsSource, note)
        )
    }

    override fun goToAddContact(
            fromFragment: Fragment,
            audience: Audience?
    ) {
        // The factory is chosen by whether an audience was given: for example, goToAddContact(f,
        // null) builds an empty form with newInstance, while a non-null audience goes to
        // newInstanceWithList.
        val fragment: AddEditContactFragment
        if (audience == null) {
            fragment = AddEditContactFragment_Arguments.newInstance()
        } else {
            fragment = AddEditContactFragment_Arguments.newInstanceWithList(audience)
        }
        // Both branches end in plain push, so this form is not pushed as a target fragment, unlike
        // goToAddContactForResult.
        NewNavigator.push(fromFragment, fragment)
    }

    override fun goToAddContactForResult(fromFragment: Fragment, resultCode: Int) {
        // The form is opened blank, with no audience, through pushAsTargetFragment.
        NewNavigator.pushAsTargetFragment(fromFragment, AddEditContactFragment_Arguments.newInstance())
    }

    /**
     * The title, URL and both analytics enums go unchanged to the QR code screen, which is pushed
     * with plain push.
     */
    override fun goToQrCodeForUrl(
            fromFragment: Fragment,
            title: String,
            urlToEncode: String,
            qrCodeType: BaseGeneratedAnalytics.QrCodeType,
            qrCodeSource: BaseGeneratedAnalytics.QrCodeSource
    ) {
        NewNavigator.push(
                fromFragment,
                QrCodeFromUrlFragment_Arguments.newInstance(title, urlToEncode, qrCodeType, qrCodeSource)
        )
    }

    override fun goToEditContact(fromFragment: Fragment, listId: String, contactHash: String) {
        // The listId string is first passed to createMcList, and that result goes to the edit
        // factory together with the unchanged contactHash.
        NewNavigator.pushAsTargetFragment(fromFragment, AddEditContactFragment_Arguments.newInstanceEdit(
                createMcList(listId), contactHash
        )
        )
    }

    override fun goToAddContactSelectionWithList(
            fromFragment: Fragment, audience: Audience?
    ) {
        // A nullable audience goes straight to the contact selection menu, which is pushed with
        // pushAsTargetFragment.
        NewNavigator.pushAsTargetFragment(fromFragment, ContactSelectionMenuFragment_Arguments.newInstance(audience))
    }

    /**
     * The mode value is forwarded to the tag editor with the audience, contact and analytics
     * source, and the editor is pushed with pushAsTargetFragment.
     */
    override fun goToEditTags(fromFragment: Fragment, audienceId: String, contactId: String, mode: SubscriberTagsListMode, analyticsSource: String) {
        NewNavigator.pushAsTargetFragment(
            fromFragment, EditSubscriberTagsFragment_Arguments.newInstance(audienceId, contactId, mode, analyticsSource)
        )
    }

    override fun goToAddTags(fromFragment: Fragment, audienceId: String, existingTags: ArrayList<Tag>, analyticsSource: String) {
        // The factory takes existingTags first, then audienceId, a different order from this
        // method's parameters.
        NewNavigator.pushAsTargetFragment(
                fromFragment,
                NewSubscriberTagsFragment_Arguments.newInstance(existingTags, audienceId, analyticsSource)
        )
    }

    /**
     * The import screen takes no arguments and is pushed with plain push.
     */
    override fun goToContactImport(fromFragment: Fragment) {
        NewNavigator.push(fromFragment, ContactImportSelectionFragment.newInstance())
    }

}
