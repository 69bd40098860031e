/*
 * Maps the app's navigation requests to concrete screens, intents and analytics events. Each
 * screen method builds the destination through its generated `_Arguments` factory, or a plain
 * `newInstance`, and hands it to a navigator with the calling fragment as the origin. Calls that
 * open an activity or service only return an `Intent`, and the caller decides when to launch it.
 * Inbox destinations log an `Analytics` event before the push. One feature flag chooses which
 * Content Studio screen opens.
 */
package com.meltetec.android.mcm

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.ContactInfo
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.SurveyQuestion
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.model.AccountApiCredentials
import com.meltetec.android.mcm.model.PreselectedContact
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint
import com.meltetec.android.mcm.ui.Navigator
import com.meltetec.android.mcm.ui.auth.splash.AsyncSplashActivity
import com.meltetec.android.mcm.ui.commerce.products.ProductManagementFragment_Arguments
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioFileFragment_Arguments
import com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment
import com.meltetec.android.mcm.ui.home.contact.list.ContactsListFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailFragment_Arguments
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.audience.audiencelist.AudienceListFragment_Arguments
import com.meltetec.android.mcm.ui.home.master.explore.ExploreFragment
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageFragment_Arguments
import com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment_Arguments
import com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment_Arguments
import com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment_Arguments
import com.meltetec.android.mcm.ui.neweditor.ContentStudioFragment_Arguments
import com.meltetec.android.mcm.ui.settings.notifications.NotificationSettingsFragment
import com.meltetec.android.mcm.ui.upload.FileToUpload
import com.meltetec.android.mcm.ui.upload.FileUploadService
import java.util.ArrayList

/**
 * Implements `FeatureNavigator` and holds no state other than `flagManager`, which only
 * `goToContentStudio` reads.
 */
class AppFeatureNavigator(@JvmField val flagManager: FlagManager) :
    FeatureNavigator {

    /**
     * Builds an `Audience` that carries only the given id and name, both possibly null. Every
     * other field gets an empty string, zero, false or an empty builder result, so it should not
     * be read as real list settings.
     */
    fun createMcList(listId: String?, listName: String?): Audience {
        return Audience(
            id = listId,
            name = listName,
            memberCount = 0,
            apiEndpoint = "",
            permissionReminder = "",
            pingOnSubscribe = false,
            storeId = "",
            campaignDefaults =
            CampaignDefaults(
                fromName = "",
                fromEmail = "",
                subject = "",
                language = ""
            ),
            contactInfo =
            ContactInfo.builder().build(),
            undoUnsubscribes = false,
            subscribeUrlShort = ""
            ,
            subscribeUrlLong = ""
        )
    }

    /**
     * Only creates the bottom sheet; showing it is left to the caller.
     */
    override fun newInstanceAudienceListFragment(
        initialItems: ArrayList<Audience>,
        selectedListId: String
    ): BottomSheetDialogFragment =
        AudienceListFragment_Arguments.newInstance(initialItems, selectedListId)

    /**
     * Opens a single file in a Content Studio screen through `pushAsTargetFragment` rather than
     * `push`, keeping `fromFragment` as the origin.
     */
    override fun goToContentStudioFile(fromFragment: Fragment, file: FileManagerFile) {
        val fragment = ContentStudioFileFragment_Arguments.newInstance(file)
        NewNavigator.pushAsTargetFragment(
            fromFragment = fromFragment,
            fragment = fragment
        )
    }

    /**
     * Returns an intent aimed at `FileUploadService` but does not start it, so the caller must
     * pass it to a service-start call. The extras are stored under literal string keys, and
     * whatever reads them has to use exactly the same text, or the lookup comes back empty.
     */
    override fun intentForFileUpload(
        context: Context,
        fileUploadEntryPoint: FileUploadEntryPoint,
        filesToUpload: ArrayList<FileToUpload>,
        secondaryApiCredentials: AccountApiCredentials
    ) = Intent(context, FileUploadService::class.java).apply {
        putExtra("FileUploadService.Extras.EntryPoint", fileUploadEntryPoint)
        putExtra("FileUploadService.Extras.Files", filesToUpload)
        putExtra("FileUploadService.Extras.ApiCredentials", secondaryApiCredentials)
    }

    /**
     * Builds the launch intent for the splash screen opened from a notification, carrying which
     * log option triggered it.
     */
    override fun intentForNotificationSplashActivity(
        context: Context,
        logOption: LogOption,
        logOptionArgs: Bundle?
    ) = Intent(context, AsyncSplashActivity::class.java).apply {
        putExtra("AsyncSplashActivity.Extra.LogOption", logOption)
        // The args bundle is added only when non-null, so a reader finds the extra missing rather
        // than holding null.
        logOptionArgs?.let { putExtra("AsyncSplashActivity.Extra.LogOptionArgs", it) }
        // Assigning `flags` replaces any flags set before. `CLEAR_TASK` combined with `NEW_TASK`
        // discards the existing task, so the splash activity starts as the root of a fresh task.
        // `CLEAR_TASK` has no effect without `NEW_TASK`.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }

    /**
     * Uses the older `Navigator.push`, unlike the other screen methods here, which go through
     * `NewNavigator`.
     */
    override fun goToExplore(fromFragment: Fragment) {
        Navigator.push(
            fromFragment = fromFragment,
            fragment = ExploreFragment.newInstance()
        )
    }

    override fun navigateToAppNotificationSettings(fromFragment: Fragment) {
        NewNavigator.push(
            fromFragment = fromFragment,
            fragment = NotificationSettingsFragment.newInstance()
        )
    }

    /**
     * The report entry point uses the `newInstanceReport` factory and a plain `push`, while
     * `goToSurveyDetail` below uses `newInstance` with `pushAsTargetFragment`.
     */
    override fun goToSurveyDetailFromReport(
        fromFragment: Fragment,
        outreachId: String,
        listId: String
    ) {
        NewNavigator.push(
            fromFragment,
            SurveyDetailFragment_Arguments.newInstanceReport(outreachId, listId)
        )
    }

    override fun goToSurveyDetail(
        fromFragment: Fragment,
        outreachId: String,
        listId: String
    ) {
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            SurveyDetailFragment_Arguments.newInstance(outreachId, listId)
        )
    }

    /**
     * The parameters arrive as listId then outreachId, the reverse of `goToSurveyDetail`, and are
     * forwarded in that same order. Callers that switch between the two methods must keep the
     * order straight.
     */
    override fun goToSurveyPreflight(fromFragment: Fragment, listId: String, outreachId: String) {
        NewNavigator.push(
            fromFragment,
            SurveyDetailPreflightFragment_Arguments.newInstance(listId, outreachId)
        )
    }

    /**
     * Passes the four strings positionally in declared order, so swapping same-typed arguments at
     * a call site would compile silently.
     */
    override fun goToSurveyResponses(
        fromFragment: Fragment,
        surveyId: String,
        audienceId: String,
        surveyName: String,
        status: String
    ) {
        NewNavigator.push(
            fromFragment,
            SurveyResponsesFragment_Arguments.newInstance(
                surveyId,
                audienceId,
                surveyName,
                status
            )
        )
    }

    override fun goToSurveyResponseDetails(
        fromFragment: Fragment,
        surveyId: String,
        audienceId: String,
        responseId: String,
        status: String
    ) {
        NewNavigator.push(
            fromFragment,
            SurveyResponseDetailFragment_Arguments.newInstance(
                surveyId,
                audienceId,
                responseId,
                status
            )
        )
    }

    /**
     * Forwards the whole `SurveyQuestion` together with its index and the selected answer id, so
     * the option screen has the question data directly.
     */
    override fun goToSurveyOptionResponses(
        fromFragment: Fragment,
        surveyQuestion: SurveyQuestion,
        answerId: String,
        audienceId: String,
        questionIndex: Int,
        status: String
    ) {
        NewNavigator.push(
            fromFragment,
            SurveyOptionResponsesFragment_Arguments.newInstance(
                surveyQuestion,
                answerId,
                audienceId,
                questionIndex,
                status
            )
        )
    }

    /**
     * The analytics event fires before the push. A null unread count is logged as a null value,
     * not as the string "null".
     */
    override fun goToInboxOverviewFragment(fromFragment: Fragment, audienceId: String, unreadThreadsCount: Int?) {
        Analytics.inboxOpened(unreadThreadsCount?.toString())
        NewNavigator.push(fromFragment, InboxFragment_Arguments.newInstance(audienceId))
    }

    /**
     * The analytics source is both logged and passed into the compose screen. The preselected
     * contact may be null.
     */
    override fun goToInboxComposeMessage(
        fromFragment: Fragment,
        audienceId: String,
        preselectedContact: PreselectedContact?,
        analyticsSource: String
    ) {
        Analytics.inboxComposeNewMessageOpened(analyticsSource = analyticsSource)
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            ComposeMessageFragment_Arguments.newInstance(
                audienceId,
                preselectedContact,
                analyticsSource
            )
        )
    }

    override fun goToInboxThread(
        fromFragment: Fragment,
        audienceId: String,
        threadId: String,
        thread: InboxThread?,
        fromNameSetting: FromNameSetting?,
        fromNameOptions: InboxInfo.Settings.FromNameOptions?,
        analyticsSource: String
    ) {
        // Both values fall back to null when `thread` is null or has no status or source. Only
        // these derived strings reach analytics; the thread object itself is not passed to the
        // fragment.
        val threadStatus = thread?.status?.toString()
        val threadSourceType = thread?.source?.sourceType?.name

        Analytics.inboxThreadOpened(
            analyticsSource = analyticsSource,
            threadStatus = threadStatus,
            threadSourceType = threadSourceType
        )

        // The thread screen receives only ids and sender-name settings. Because the thread object
        // is not passed on, the screen gets its data from the ids.
        NewNavigator.pushAsTargetFragment(
            fromFragment = fromFragment,
            fragment = InboxThreadFragment_Arguments.newInstance(
                audienceId,
                threadId,
                fromNameSetting,
                fromNameOptions
            )
        )
    }

    /**
     * Opens the contact list in its inbox-compose mode through `pushAsTargetFragment`, with the
     * compose screen as `fromFragment`.
     */
    override fun goToSelectContactFromComposeThread(fromFragment: Fragment, audienceId: String) {
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            ContactsListFragment_Arguments.newInstanceInboxCompose(
                audienceId
            )
        )
    }

    /**
     * `mode` is passed through unchanged and selects how the labels list behaves.
     */
    override fun goToEditInboxThreadLabels(
        fromFragment: Fragment,
        audienceId: String,
        threadId: String,
        mode: ThreadLabelsListMode
    ) {
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            EditThreadLabelsFragment_Arguments.newInstance(audienceId, threadId, mode)
        )
    }

    /**
     * Opens product management in its default mode. A null currency code is passed on as is.
     */
    override fun goToCommerceProducts(fromFragment: Fragment, storeId: String, storeCurrencyCode: String?) {
        NewNavigator.push(
            fromFragment,
            ProductManagementFragment_Arguments.newInstance(
                storeId,
                storeCurrencyCode
            )
        )
    }

    /**
     * Uses the same product screen as `goToCommerceProducts`, but through the campaign-selection
     * factory and `pushAsTargetFragment` instead of `push`.
     */
    override fun goToSelectProductForCampaign(
        fromFragment: Fragment,
        storeId: String,
        storeCurrencyCode: String?
    ) {
        NewNavigator.pushAsTargetFragment(
            fromFragment,
            ProductManagementFragment_Arguments.newInstanceSelectProductFromCampaign(
                storeId,
                storeCurrencyCode
            )
        )
    }

    override fun goToContentStudio(
        fromFragment: Fragment,
        isContentStudioAccessible: Boolean
    ) {
        // The flag is read on every call, so a change in its value applies to the next navigation
        // without recreating this class. For example, with `NATIVE_CONTENT_STUDIO` true the native
        // fragment opens and `isContentStudioAccessible` is ignored.
        val fragment =
            if (flagManager.getBoolean(FeatureFlags.NATIVE_CONTENT_STUDIO)) {
                NativeContentStudioFragment.newInstance()
            } else {
                ContentStudioFragment_Arguments.newInstance(
                    isContentStudioAccessible
                )
            }
        // Both branches are pushed the same way, so the choice of screen affects only which
        // fragment is created.
        NewNavigator.pushAsTargetFragment(
            fromFragment = fromFragment,
            fragment = fragment
        )
    }

    /**
     * Delegates directly to `NewNavigator` with the same fragment.
     */
    override fun popToTargetFragmentOrRoot(fromFragment: Fragment) {
        NewNavigator.popToTargetFragmentOrRoot(fromFragment)
    }

    /**
     * Calls `NewNavigator.popToRoot`.
     */
    override fun popToHomeTabsOrLast(fromFragment: Fragment) {
        NewNavigator.popToRoot(fromFragment)
    }
}
