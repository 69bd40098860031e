/*
 * Declares the contract the app uses to move between screens, with no navigation logic of its own.
 * Members come in three shapes. Most `goTo`, `tab` and `pop` methods take the originating Fragment
 * (a few take an Activity) and return nothing. `newInstance` methods build and return a Fragment
 * for the caller to place. `intentFor` and `intentsFor` methods build Intents from a Context for
 * the caller to start. Targets are identified mostly by String ids, with some Int web ids and
 * whole value objects. No call order between members is required by the interface.
 */
package com.meltetec.android.mcm.navigator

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
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SuggestedContent
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.model.AccountApiCredentials
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.model.PreselectedContact
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.SubscriberTagsListMode
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.landingpage.LandingPageCreationRequest
import com.meltetec.android.mcm.ui.photoviewer.LocalOrRemoteImage
import com.meltetec.android.mcm.ui.upload.FileToUpload
import com.meltetec.android.mcm.util.MCPreference

import java.io.Serializable
import java.util.ArrayList

import org.joda.time.DateTime

/**
 * Interface for navigating to UI screens within the app.
 */
interface FeatureNavigator {

    /**
     * The originating Fragment is the only input, so an implementation must work out the
     * destination from that Fragment alone.
     */
    fun goUp(fromFragment: Fragment)

    /**
     * Takes the whole MCMAccount rather than an id string, unlike most neighbouring methods.
     */
    fun goToFileImport(fromFragment: Fragment, account: MCMAccount)
    /**
     * The signup entry points take an Activity instead of a Fragment, so they can be called from a
     * host screen that has no fragment.
     */
    fun goToSignup(activity: Activity)
    fun goToFinishSignup(activity: Activity, signUpInfo: SignUpInfo)
    /**
     * Receives only the nested SignUpInfo.PhoneInfo, not the full SignUpInfo that goToFinishSignup
     * takes.
     */
    fun goToTwoFactorSignupLogin(activity: Activity, phoneInfo: SignUpInfo.PhoneInfo)
    /**
     * numUnreadMessages is nullable, so a caller without a count passes null and keeps "unknown"
     * apart from a real 0.
     */
    fun goToInboxOverviewFragment(fromFragment: Fragment, audienceId: String, numUnreadMessages: Int?)
    /**
     * threadId is required while thread is nullable. The id therefore identifies the target even
     * when no loaded InboxThread is at hand. The from-name settings and analyticsSource may also
     * be null.
     */
    fun goToInboxThread(
        fromFragment: Fragment,
        audienceId: String,
        threadId: String,
        thread: InboxThread?,
        defaultFromName: FromNameSetting?,
        fromNameOptions: InboxInfo.Settings.FromNameOptions?,
        analyticsSource: String?
    )
    /**
     * Unlike goToInboxThread, analyticsSource is non-null here. A null preselectedContact is
     * accepted when no recipient is fixed in advance.
     */
    fun goToInboxComposeMessage(
        fromFragment: Fragment,
        audienceId: String,
        preselectedContact: PreselectedContact?,
        analyticsSource: String,
    )

    fun goToSelectContactFromComposeThread(fromFragment: Fragment, audienceId: String)

    fun goToAudienceTags(fromFragment: Fragment, audienceId: String)
    fun goToAudienceSettings(fromFragment: Fragment)
    fun goToAudienceRoadblock(fromFragment: Fragment)
    fun goToContactsListFragment(fromFragment: Fragment, audienceId: String)
    /**
     * Takes a nullable Audience object, while goToEditContact on the next line identifies the list
     * by listId and the contact by contactHash rather than contactId.
     */
    fun goToAddContact(fromFragment: Fragment, list: Audience?)
    fun goToEditContact(fromFragment: Fragment, listId: String, contactHash: String)
    /**
     * Takes contactId before audienceId. goToEditContactNote and goToAddContactNote take
     * audienceId first. Both are Strings, so a swapped call still compiles; named arguments avoid
     * that.
     */
    fun goToContactDetail(fromFragment: Fragment, contactId: String, audienceId: String)
    /**
     * All three inputs are nullable, so the scan result, target audience and captured image Uri
     * may each be absent.
     */
    fun goToAddContactFromScanning(fromFragment: Fragment, scannedContactInfo: ScannedContactInfo?, audience: Audience?, image: Uri?)
    fun goToCameraScanningFragment(fromFragment: Fragment, audience: Audience?)

    fun goToContactNotes(fromFragment: Fragment, contactId: String, audienceId: String)
    /**
     * Editing carries the full Note object, whereas goToAddContactNote below carries no note at
     * all.
     */
    fun goToEditContactNote(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        note: Note,
        analyticsSource: String,
    )
    fun goToAddContactNote(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        analyticsSource: String,
    )
    fun goToContactActivity(fromFragment: Fragment, contactId: String, audienceId: String)

    /**
     * Three adjacent Booleans (isTagged, isGrouped, updateExisting) follow several Strings, so a
     * positional mix-up compiles silently. groups must be a concrete ArrayList, so a caller
     * holding a List has to copy it.
     */
    fun goToFileImportColumnMatching(
        fromFragment: Fragment,
        listId: String,
        importId: String,
        groups: ArrayList<InterestCategory>,
        listName: String,
        isTagged: Boolean,
        isGrouped: Boolean,
        updateExisting: Boolean,
    )
    /**
     * Only the file-import variant carries numContactsImported. The address-book variant below has
     * no count.
     */
    fun goToImportSuccessFromFileImport(fromFragment: Fragment, listId: String, numContactsImported: Int, listName: String)
    fun goToImportSuccessFromAddressBookImport(fromFragment: Fragment, listId: String, listName: String)

    fun goToCreateMergeField(fromFragment: Fragment, audienceId: String)

    /**
     * Two adjacent Booleans control the delete warning and whether deletion is allowed. They are
     * easy to swap without named arguments.
     */
    fun goToEditAudienceSettings(
        fromFragment: Fragment,
        listId: String,
        showListDeleteWarning: Boolean,
        allowAudienceDeletion: Boolean
    )

    /**
     * The SubscriberTagsListMode value selects the list behaviour; goToAddTags instead passes the
     * tags already present as existingTags.
     */
    fun goToEditTags(
        fromFragment: Fragment,
        audienceId: String,
        contactId: String,
        mode: SubscriberTagsListMode,
        analyticsSource: String,
    )
    fun goToAddTags(
        fromFragment: Fragment,
        audienceId: String,
        existingTags: ArrayList<Tag>,
        analyticsSource: String,
    )
    /**
     * Unlike the tag methods above, this takes no analyticsSource.
     */
    fun goToEditInboxThreadLabels(
        fromFragment: Fragment,
        audienceId: String,
        threadId: String,
        mode: ThreadLabelsListMode
    )
    fun goToAudienceTagsFromContactsList(fromFragment: Fragment, audienceId: String)
    fun goToTagMembers(fromFragment: Fragment, listId: String, tagId: String, tagName: String)
    /**
     * Same as goToSelectAudience apart from the extra listId. initialItems is passed as a concrete
     * ArrayList in both.
     */
    fun goToSelectAudienceWithListId(
        fromFragment: Fragment,
        listId: String,
        initialItems: ArrayList<Audience>
    )

    fun goToSelectAudience(fromFragment: Fragment, initialItems: ArrayList<Audience>)
    fun goToAddContactSelectionWithList(fromFragment: Fragment, list: Audience)
    fun goToContactImportThroughContactSelection(fromFragment: Fragment, list: Audience)
    /**
     * sourceTab is typed only as a nullable Serializable, so any Serializable value or null
     * type-checks here.
     */
    fun goToHomeSearch(fromFragment: Fragment, sourceTab: Serializable?)
    fun goToSubscriberSearchFromInbox(fromFragment: Fragment, query: String?, audienceId: String)
    fun goToSubscriberSearchFromListSearch(fromFragment: Fragment, query: String?, audienceId: String)
    /**
     * These four factories differ only by name. The entry point is encoded in which one is called,
     * and the returned Fragment is not shown by the call itself.
     */
    fun newInstanceSubscriberSearchFragmentFromHome(query: String?): Fragment
    fun newInstanceSubscriberSearchFragmentFromCampaignsOverview(query: String?): Fragment
    fun newInstanceSubscriberSearchFragmentFromReportsOverview(query: String?): Fragment
    fun newInstanceSubscriberSearchFragmentFromAudienceOverview(query: String?): Fragment
    /**
     * Returns a BottomSheetDialogFragment for the caller to show. In Kotlin an overriding
     * implementation cannot redeclare the showAllAudiences default of false, so that default holds
     * for every implementation.
     */
    fun newInstanceAudienceListFragment(
        initialItems: ArrayList<Audience>,
        selectedListId: String,
        showAllAudiences: Boolean = false
    ): BottomSheetDialogFragment

    fun goToSelectUsername(fromFragment: Fragment, usernameList: ArrayList<String>)
    fun goToForgotPassword(fromFragment: Fragment)
    fun goToForgotUsername(fromFragment: Fragment)

    fun goToAppAppearance(fromFragment: Fragment)
    fun goToDomainVerification(fromFragment: Fragment)
    fun goToDomainVerificationEmail(fromFragment: Fragment)
    /**
     * Overload of the method above that also passes an emailAddress. Resolution depends only on
     * whether the second argument is given.
     */
    fun goToDomainVerificationEmail(fromFragment: Fragment, emailAddress: String)
    /**
     * MarketingTipsEntryPoint is not imported, so it resolves from this same package, as do
     * LogoManagerEntryPoint, FileUploadEntryPoint and FacebookAdPreflightNavBundle.
     */
    fun goToDomainVerificationEmailFromSuggestedAction(
        fromFragment: Fragment,
        source: MarketingTipsEntryPoint
    )
    fun goToDomainVerificationCodeEntry(fromFragment: Fragment, domainName: String)
    fun goToLicenses(fromFragment: Fragment)
    /**
     * popCurrentFragment has no default here, unlike goToCampaignDetailNewCampaign, so each caller
     * must decide.
     */
    fun goToAppNotificationSettings(fromFragment: Fragment, popCurrentFragment: Boolean)

    fun goToContactImportConfirmation(fromFragment: Fragment)
    fun goToContactImport(fromFragment: Fragment)

    /**
     * Three consecutive Strings (challenge id, country code, phone number) are positional and
     * interchangeable to the compiler.
     */
    fun goToAuthorizeFragment(
        fromFragment: Fragment,
        smsChallengeId: String,
        countryCode: String,
        phoneNumber: String
    )

    fun goToImportHistory(fromFragment: Fragment, listId: String)
    fun goToImportHistoryFromFileImport(fromFragment: Fragment, listId: String)
    /**
     * Takes importId before listId, the reverse of the listId-first order in
     * goToFileImportColumnMatching.
     */
    fun goToImportHistoryContactsList(fromFragment: Fragment, importId: String, listId: String)
    fun goToAppPrivacy(fromFragment: Fragment)
    fun goToSelectSubscribersByGroupFragment(fromFragment: Fragment, audienceId: String)
    /**
     * Receives the NewGroupSelection and Match pair that goToConfirmCampaignGroups also takes,
     * there together with a campaignId.
     */
    fun goToViewSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        groupSelection: NewGroupSelection,
        match: Match,
    )

    fun goToSubscriberLocationsFragment(fromFragment: Fragment, audienceId: String)
    fun goToEmailClientsFragment(fromFragment: Fragment, audienceId: String)
    fun goToVipSubscribersFragment(fromFragment: Fragment, audienceId: String)
    /**
     * Takes audienceId before campaignId, while goToSelectCampaignSegment and
     * goToSelectCampaignTag take campaignId first. Swapped Strings compile without complaint.
     */
    fun goToSelectCampaignSubscribersByGroupFragment(
        fromFragment: Fragment,
        audienceId: String,
        campaignId: String,
    )
    fun goToSelectCampaignSegment(fromFragment: Fragment, campaignId: String, audienceId: String)
    fun goToFeatureFlags(fromFragment: Fragment)
    fun goToSocialPostCreation(fromFragment: Fragment)

    /**
     * uniqueClicks is an Int count passed alongside String ids for campaign and link.
     */
    fun goToClickMembers(fromFragment: Fragment, url: String, uniqueClicks: Int, campaignId: String, linkId: String)
    fun goToCreateCampaign(fromFragment: Fragment, analyticsSource: String)
    /**
     * Only campaign is required. popCurrentFragment defaults to false and both recommendation
     * values default to null, so a two-argument call is valid.
     */
    fun goToCampaignDetailNewCampaign(
        fromFragment: Fragment,
        campaign: Campaign,
        popCurrentFragment: Boolean = false,
        recommendationType: BaseGeneratedAnalytics.Recommendation? = null,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource? = null,
    )
    fun goToCampaignDetailFromCustomerJourney(
        fromFragment: Fragment,
        campaignId: String,
    )
    /**
     * journeyCreatedTime is a Joda DateTime, not a String, and screenSource is required with no
     * default.
     */
    fun goToCustomerJourney(
        fromFragment: Fragment,
        journeyOutreachId: String,
        journeyWebId: String,
        journeyStatus: String,
        journeyCreatedTime: DateTime,
        screenSource: BaseGeneratedAnalytics.ScreenSource,
    )
    /**
     * The only input is a Campaign, so choosing between a campaign and an automation destination
     * has to be decided from that object.
     */
    fun goToCampaignOrAutomationDetail(fromFragment: Fragment, campaign: Campaign)
    /**
     * webId is an Int while the workflow ids are Strings, and isSeries is required.
     */
    fun goToCampaignDetailAutomation(
        fromFragment: Fragment,
        workflowId: String,
        emailWorkflowId: String,
        isSeries: Boolean,
        webId: Int,
    )
    fun goToCampaignDetailAutomationReport(
        fromFragment: Fragment,
        campaignId: String,
        parentWorkflowId: String,
        isSeries: Boolean,
        webId: Int,
    )
    fun goToCampaignDetailResend(fromFragment: Fragment, campaignId: String, webId: Int)
    fun goToCampaignDetailDefaultReport(fromFragment: Fragment, campaignId: String)
    /**
     * Overloaded with the Outreach-taking goToCampaignDetail further down. A String argument
     * selects this one.
     */
    fun goToCampaignDetail(fromFragment: Fragment, subscriberActivityCampaignId: String)

    fun goToNuniSelectCampaignTemplate(fromFragment: Fragment, source: String)
    /**
     * Shares the recommendation defaults of goToCampaignDetailNewCampaign but has no
     * popCurrentFragment parameter.
     */
    fun goToNuniCampaignDetail(
        fromFragment: Fragment,
        campaign: Campaign,
        recommendationType: BaseGeneratedAnalytics.Recommendation? = null,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource? = null,
    )

    fun goToCampaignTemplateSelectionFragment(fromFragment: Fragment, analyticsSource: String)
    fun goToTemplateSelectorFragmentFromExistingCampaign(fromFragment: Fragment, campaignId: String)
    fun goToPlainTextEditing(fromFragment: Fragment, plainText: String, campaignId: String)
    /**
     * The Outreach overload of goToCampaignDetail. The argument's static type picks it over the
     * String version.
     */
    fun goToCampaignDetail(fromFragment: Fragment, outreach: Outreach)
    fun goToOngoingCampaignsFragment(fromFragment: Fragment)
    fun goToCompletedCampaignsFragment(fromFragment: Fragment)
    fun goToContactListFragmentForUnsubscribes(fromFragment: Fragment, audienceId: String)
    fun goToContactListFragmentForCleaned(fromFragment: Fragment, audienceId: String)
    fun goToReportDetailUnsubscribers(fromFragment: Fragment, campaignId: String)
    fun goToConfirmCampaignGroups(fromFragment: Fragment, campaignId: String, audienceId: String, groupSelection: NewGroupSelection, match: Match)
    fun goToSelectCampaignTag(fromFragment: Fragment, campaignId: String, audienceId: String)

    /**
     * Passes the whole Audience object rather than an audience id.
     */
    fun goToSelectCampaignAudienceOptions(
        fromFragment: Fragment,
        campaignId: String,
        audience: Audience
    )

    fun goToAudienceOverviewWithListId(
        fromFragment: Fragment,
        listId: String
    )

    fun goToSelectCampaignAudience(
        fromFragment: Fragment,
        campaignId: String,
    )

    fun goToCreateList(
        fromFragment: Fragment,
        hasList: Boolean,
    )

    fun goToSelectCampaignContacts(fromFragment: Fragment, campaignId: String, audienceId: String, audienceName: String)
    /**
     * selectedRecipients must be a concrete ArrayList of ContactUiItem.
     */
    fun goToSelectedCampaignRecipients(
        fromFragment: Fragment,
        selectedRecipients: ArrayList<ContactUiItem>,
        audienceId: String
    )
    fun tabToAudienceTab(fromFragment: Fragment)
    fun tabToCampaignTab(fromFragment: Fragment)
    fun tabToAnalyticsTabIfRoleAllows(fromFragment: Fragment)
    fun popToHomeTabsOrLast(fromFragment: Fragment)
    fun goToHomepageActivity(fromFragment: Fragment)
    /**
     * emailAddresses is an ArrayList, so several addresses travel together with one audienceId.
     */
    fun goToHomepageActivityDetail(
        fromFragment: Fragment,
        audienceId: String,
        emailAddresses: ArrayList<String>
    )

    /**
     * The goToSentOutreachFrom family has one method per source, each carrying different data. The
     * survey variant adds listId, the schedule variant a DateTime, and the immediate-email variant
     * passes recipients as a String.
     */
    fun goToSentOutreachFromLandingPage(
        fromFragment: Fragment,
        outreachId: String,
        url: String,
    )

    fun goToSentOutreachFromSurvey(
        fromFragment: Fragment,
        outreachId: String,
        url: String,
        listId: String
    )

    fun goToSentOutreachFromAutomation(
        fromFragment: Fragment,
        campaignId: String,
    )

    fun goToSentOutreachFromImmediateEmail(
        fromFragment: Fragment,
        campaignId: String,
        audienceName: String,
        campaignName: String,
        recipients: String,
    )

    /**
     * sendTime is a Joda DateTime here, whereas goToResendToNewSubscribers passes its timestamp as
     * a String.
     */
    fun goToSentOutreachFromSchedule(
        fromFragment: Fragment,
        campaignId: String,
        sendTime: DateTime,
        campaignName: String
    )

    fun goToSentOutreachFromResendToNewSubscribers(
        fromFragment: Fragment,
        campaignId: String
    )

    fun goToSentOutreachFromResendToNonClickers(fromFragment: Fragment, campaignId: String)
    fun goToSentOutreachFromResendToNonOpeners(fromFragment: Fragment, campaignId: String)
    fun goToSentOutreachFromResendToNonPurchasers(
        fromFragment: Fragment,
        campaignId: String
    )

    /**
     * upButtonRes is a plain Int, so any integer type-checks. previewData accepts any Parcelable,
     * while subtitle and selectOptionItemLabel may be null.
     */
    fun goToWebviewFromSelectablePreview(
        fromFragment: Fragment,
        url: String,
        title: String,
        subtitle: String?,
        selectOptionItemLabel: String?,
        upButtonRes: Int,
        allowLinkClicking: Boolean,
        previewData: Parcelable,
    )

    fun goToWebviewFromSupport(
        fromFragment: Fragment,
        url: String,
        allowLinkClicking: Boolean,
        title: String,
    )

    fun goToSettings(fromFragment: Fragment)
    /**
     * Result-returning variant of goToSettings. The caller supplies the requestCode used to match
     * the answer.
     */
    fun goToSettingsForResult(fromFragment: Fragment, requestCode: Int)
    fun goToSurveys(fromFragment: Fragment)
    /**
     * Both factories take no arguments and return a Fragment without displaying it.
     */
    fun newInstanceHomepage(): Fragment
    fun newInstanceAudienceOverview(): Fragment
    /**
     * The Fragment parameter is named fragment rather than fromFragment, which matters only for
     * named-argument calls.
     */
    fun goToCampaignEditorForProduct(fragment: Fragment, campaign: Campaign, storeId: String, productId: String)
    fun goToAppNotificationResurrection(fromFragment: Fragment)
    fun goToLogoManager(fromFragment: Fragment, entryPoint: LogoManagerEntryPoint)
    fun newInstanceLogoManager(entryPoint: LogoManagerEntryPoint): Fragment
    /**
     * url is nullable here, and newInstanceLogoManager takes no url at all.
     */
    fun newInstanceLogoManagerEdit(entryPoint: LogoManagerEntryPoint, url: String?): Fragment
    /**
     * isSelectingFileForResult is required, so every caller states whether a file is being picked
     * for a result.
     */
    fun goToContentStudio(fromFragment: Fragment, entryPoint: FileUploadEntryPoint, isSelectingFileForResult: Boolean)
    fun goToContentStudioFile(fromFragment: Fragment, file: FileManagerFile)
    /**
     * Preflight and schedule take the same PreflightNavBundle type, so one bundle value can be
     * passed to either.
     */
    fun goToCampaignPreflight(fromFragment: Fragment, navBundle: PreflightNavBundle)
    fun goToCampaignSchedule(fromFragment: Fragment, navBundle: PreflightNavBundle)
    fun goToLandingPagePreflightFromLandingPageDetail(
        fromFragment: Fragment,
        outreachId: String,
    )
    fun popToTargetFragmentOrRoot(fromFragment: Fragment)
    fun popToTargetFragmentOrRootInLogin(fromFragment: Fragment)
    fun goToSurveyPreflight(fromFragment: Fragment, listId: String, outreachId: String)

    /**
     * toCreateList defaults to false here. intentFromSignup below declares the same flag with no
     * default.
     */
    fun intentForHome(context: Context, toCreateList: Boolean = false): Intent
    /**
     * destination is an Int and destinationArgs may be null when the destination needs no
     * arguments.
     */
    fun intentForHomeWithDestination(
        context: Context,
        destination: Int,
        destinationArgs: Bundle?
    ): Intent

    fun intentForLoginFromLogout(context: Context): Intent
    fun intentForLoginFromAddAccount(context: Context): Intent
    /**
     * deepLink is nullable for login but non-null in intentForIntroWithDeepLink.
     */
    fun intentForLoginFromDeepLink(context: Context, deepLink: DeepLink?): Intent
    fun intentForLoginFromSignup(context: Context): Intent
    fun intentForLoginFromUnauthorized(context: Context): Intent
    fun intentFromSignup(context: Context, toCreateList: Boolean): Intent
    fun intentForIntro(context: Context): Intent
    fun intentForIntroWithDeepLink(context: Context, deepLink: DeepLink): Intent
    fun intentForLoginFromWidget(context: Context): Intent
    /**
     * The contact to add arrives as a vCard Uri instead of parsed fields.
     */
    fun intentForAddContactFromAppWithVerification(context: Context, vCardUri: Uri): Intent
    /**
     * widgetId is an Int alongside the String list id and name.
     */
    fun intentForAddContactWithAccountVerification(
        context: Context,
        listId: String,
        listName: String,
        widgetId: Int
    ): Intent
    fun intentForCampaignDetailWithAccountVerification(context: Context, campaign: Campaign): Intent
    fun intentForClicksWithAccountVerification(context: Context, campaignId: String): Intent
    fun intentForOpensWithAccountVerification(context: Context, campaignId: String): Intent
    /**
     * secondaryApiCredentials is nullable, so uploads can be requested without a second set of
     * credentials.
     */
    fun intentForFileUpload(
        context: Context,
        fileUploadEntryPoint: FileUploadEntryPoint,
        filesToUpload: ArrayList<FileToUpload>,
        secondaryApiCredentials: AccountApiCredentials?
    ): Intent
    /**
     * logArgs is a non-null Bundle, so callers with nothing to log still pass an empty Bundle.
     */
    fun intentForNotificationSplashActivity(context: Context, logOption: LogOption, logArgs: Bundle): Intent
    /**
     * Returns an Array of Intents rather than one, the shape that Context.startActivities accepts.
     * clearTask is required.
     */
    fun intentsForHome(context: Context, clearTask: Boolean): Array<Intent>
    /**
     * Returns an ArrayList of Intents built from the destination and a String-to-String params
     * map. The account preferences are passed in rather than looked up.
     */
    fun intentsForDeepLink(
        context: Context,
        deepLinkDestination: DeepLinkDestination,
        params: Map<String, String>,
        accountPrefs: MCPreference<AccountAppPrefs>
    ): ArrayList<Intent>

    /**
     * recommendationSource is required and non-null for the resend methods, unlike the nullable,
     * null-defaulted one on goToCampaignDetailNewCampaign.
     */
    fun goToResendToNonClickers(
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource,
    )

    fun goToResendToNonOpeners(
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource,
    )

    /**
     * The explore variant carries no recommendationSource at all.
     */
    fun goToResendToNonOpenersFromExplore(fromFragment: Fragment, campaignId: String)

    fun goToResendToNonPurchasers(
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource,
    )

    /**
     * fromFragment is the fourth parameter here, not the first. Three Strings precede it and
     * another follows, so a positional slip between listId, firstSentTimeStamp and audienceName
     * still compiles. The timestamp is a String, not a DateTime.
     */
    fun goToResendToNewSubscribers(
        listId: String,
        firstSentTimeStamp: String,
        audienceName: String,
        fromFragment: Fragment,
        campaignId: String,
        recommendationSource: BaseGeneratedAnalytics.RecommendationSource,
    )

    fun goToLandingPageCreationFragment(fromFragment: Fragment, eepUrl: String)
    fun goToSurveyDetail(fromFragment: Fragment, outreachId: String, listId: String)
    fun goToSurveyDetailFromReport(
        fromFragment: Fragment,
        outreachId: String,
        listId: String
    )

    /**
     * Every identifier and the status are Strings, so their order is checked only by position.
     */
    fun goToSurveyResponseDetails(
        fromFragment: Fragment,
        surveyId: String,
        audienceId: String,
        responseId: String,
        status: String
    )

    fun goToSurveyResponses(
        fromFragment: Fragment,
        surveyId: String,
        audienceId: String,
        surveyName: String,
        status: String
    )

    /**
     * surveyQuestion is passed whole, with questionIndex as an Int and the other values as
     * Strings.
     */
    fun goToSurveyOptionResponses(
        fromFragment: Fragment,
        surveyQuestion: SurveyQuestion,
        answerId: String,
        audienceId: String,
        questionIndex: Int,
        status: String
    )

    fun goToSurveyReport(fromFragment: Fragment, outreachId: String, outreachStatus: String)
    fun goToSurveyReportFromDetail(fromFragment: Fragment, outreachId: String, outreachStatus: String)
    fun goToSmsReport(fromFragment: Fragment, campaignId: String, audienceId: String, outreachStatus: String)
    fun goToSocialPostReport(fromFragment: Fragment, outreachId: String, type: String, status: String)
    fun goToPostcardDetail(fromFragment: Fragment, postcardId: String)
    fun goToPostcardDetailFromReport(fromFragment: Fragment, postcardId: String)
    fun goToPostcardReportFromDetails(
        fromFragment: Fragment,
        postcardId: String,
        type: String,
        status: String
    )

    fun goToPostcardReportDetail(
        fromFragment: Fragment,
        postcardId: String,
        type: String,
        status: String
    )

    fun goToReportClicks(fromFragment: Fragment, campaignId: String)
    fun goToReportDetailOpens(fromFragment: Fragment, campaignId: String)
    /**
     * revenue and orders are passed as Strings, not numbers. All seven values after fromFragment
     * are Strings.
     */
    fun goToReportDetailEcomm(
        fromFragment: Fragment,
        title: String,
        campaignId: String,
        revenue: String,
        orders: String,
        type: String,
        status: String
    )

    fun goToReportDetailAbuse(fromFragment: Fragment, campaignId: String)
    fun goToWebsiteReport(fromFragment: Fragment, outreachId: String, type: String, status: String)
    fun goToWebsiteReportAudience(fromFragment: Fragment, audienceId: String)

    fun goToWebview(
        fromFragment: Fragment,
        url: String,
    )

    /**
     * startPosition is an Int index into urls; nothing in the signature ties it to the list's
     * size.
     */
    fun goToPhotoViewer(
        fromFragment: Fragment,
        urls: ArrayList<LocalOrRemoteImage>,
        startPosition: Int
    )

    /**
     * Both analytics values are required enums, so every QR-code entry point must name its type
     * and source.
     */
    fun goToQrCodeForUrl(
        fromFragment: Fragment,
        title: String,
        urlToEncode: String,
        qrCodeType: BaseGeneratedAnalytics.QrCodeType,
        qrCodeSource: BaseGeneratedAnalytics.QrCodeSource
    )

    /**
     * Two adjacent Booleans control first and last name. They are easy to swap without named
     * arguments.
     */
    fun goToLandingPageSubscribeDetailFragment(
        fromFragment: Fragment,
        title: String,
        description: String,
        firstNameEnabled: Boolean,
        lastNameEnabled: Boolean,
    )

    fun goToLandingPageDetailFromLandingPageReport(
        fromFragment: Fragment,
        outreachId: String,
    )

    fun goToLandingPageDetailFromCampaigns(
        fromFragment: Fragment,
        outreachId: String
    )

    /**
     * webId is an Int while outreachId is a String, and trackWithMailchimp is a required Boolean.
     */
    fun goToLandingPageEdit(
        fromFragment: Fragment,
        eepUrl: String,
        landingPageCreationRequest: LandingPageCreationRequest,
        webId: Int,
        title: String,
        trackWithMailchimp: Boolean,
        outreachId: String
    )

    fun goToLandingPageReportFromLandingPageDetail(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String
    )

    fun goToLandingPageReportFromReports(
        fromFragment: Fragment,
        outreachId: String,
        type: String,
        status: String
    )

    fun goToLandingPageReportAudience(fromFragment: Fragment, audienceId: String, webId: Int)

    fun goToAutomationDetail(fromFragment: Fragment, outreachId: String)
    /**
     * type is the AutomationEmail_AutomationEmailDetail.Type enum, and popCurrentFragment has no
     * default.
     */
    fun goToAutomationEmailDetail(
        fromFragment: Fragment,
        emailId: String,
        workflowId: String,
        storeId: String,
        webId: Int,
        type: AutomationEmail_AutomationEmailDetail.Type,
        popCurrentFragment: Boolean
    )

    /**
     * listId is nullable here but non-null in goToMultivariateReportDetailFragment.
     */
    fun goToRegularReportDetail(
        fromFragment: Fragment,
        outreachId: String,
        listId: String?,
        type: String,
        status: String
    )

    fun goToRegularReportDetailFromMultivariateReport(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String,
        parentMultivariateCampaignTitle: String
    )

    fun goToRegularReportDetailFromRegularCampaign(
        fromFragment: Fragment,
        campaignId: String,
        audienceId: String
    )

    /**
     * Eight parameters mix String ids, an isSeries flag and an Int webId. Named arguments keep the
     * three workflow Strings apart.
     */
    fun goToRegularReportDetailAutomation(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        isSeries: Boolean,
        webId: Int,
        type: String,
        status: String
    )

    fun goToRegularReportDetailAutomationEmail(
        fromFragment: Fragment,
        emailWorkflowId: String,
        listId: String,
        workflowId: String,
        webId: Int,
        storeId: String,
        automationEmailType: AutomationEmail_AutomationEmailDetail.Type,
        status: String
    )

    fun goToMultivariateReportDetailFragment(
        fromFragment: Fragment,
        outreachId: String,
        listId: String,
        type: String,
        status: String
    )

    /**
     * All three ad-report variants take an AdType. The one from ad details drops the type and
     * status Strings.
     */
    fun goToAdReport(fromFragment: Fragment, outreachId: String, adType: AdType, type: String, status: String)
    fun goToAdReportFromChimpChatter(fromFragment: Fragment, outreachId: String, adType: AdType, type: String, status: String)
    fun goToAdReportFromAdDetails(fromFragment: Fragment, outreachId: String, adType: AdType)
    fun goToFacebookAdFeedback(fromFragment: Fragment, campaignId: String)
    fun goToFacebookAdPreflight(fromFragment: Fragment, navBundle: FacebookAdPreflightNavBundle)
    fun goToSentOutreachFromFacebookAd(fromFragment: Fragment, campaignId: String)
    /**
     * revenue and peopleReached are Strings, and adType comes before outreachId, the reverse of
     * the ad-report methods.
     */
    fun goToAdEcomm(fromFragment: Fragment, title: String, revenue: String, peopleReached: String, adType: AdType, outreachId: String)

    /**
     * Passes the whole SuggestedContent object; goToSavedSuggestedContent needs only the origin.
     */
    fun goToSuggestedContentDetail(fromFragment: Fragment, content: SuggestedContent)
    fun goToSavedSuggestedContent(fromFragment: Fragment)

    fun goToExplore(fromFragment: Fragment)
    fun goToViewPlan(fromFragment: Fragment)
}
