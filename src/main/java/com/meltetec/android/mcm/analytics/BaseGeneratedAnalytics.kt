package com.meltetec.android.mcm.analytics

import android.os.Bundle
import java.util.Locale

/**
 * Each event method follows the same steps. It builds a new Bundle, writes its fixed keys, copies
 * optionalParams over them, and passes the event name and Bundle to logGeneratedEvent. Enum
 * arguments are logged as their constant names in lower case, because none of the enums here
 * override toString. Renaming a constant therefore changes the recorded value. Reordering
 * constants does not, because ordinals are never used.
 */
abstract class BaseGeneratedAnalytics {
    /**
     * This is the only sink for every event below. It receives a Bundle created for that call
     * alone, so an implementation may change it without touching the caller's optionalParams. The
     * copy is shallow, though: nested Bundles or arrays placed in optionalParams are still shared
     * with the caller.
     */
    abstract fun logGeneratedEvent(
        eventName: String,
        bundle: Bundle
    )

    // region Generated events

    //region App Session Metrics

    fun appLoginSuccessful(optionalParams: Bundle? = null) {
        // A new Bundle is made on every call, and optionalParams is copied into it rather than
        // passed through, so the caller's Bundle is never mutated here. When optionalParams is
        // null this event carries no parameters at all.
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        // Every event name in this class is a literal string starting with "m_". It is fixed per
        // method and does not depend on the arguments.
        logGeneratedEvent("m_app_login_successful", params)
    }

    /**
     * Tracks each time the app session is started.
     */
    fun appSessionStarted(
        deviceDisplayTheme: DeviceDisplayTheme,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // Lower-casing is pinned to Locale.US so the value is the same on every device. Under
            // Turkish rules, a default-locale lower-casing would turn LIGHT into "lıght" with a
            // dotless i, which would split one value into two.
            putString("device_display_theme", deviceDisplayTheme.toString().lowercase(Locale.US))
            // optionalParams is applied after the fixed keys, and Bundle.putAll replaces keys that
            // already exist. An entry "device_display_theme" = "x" in optionalParams therefore
            // wins over the enum value. Moving this block above the fixed puts would reverse that
            // precedence.
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_app_session_started", params)
    }

    /**
     * Tracks the destination of each launch screen hit
     */
    fun launchScreenHit(
        loadTime: String,
        launchScreenDestination: LaunchScreenDestination,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // loadTime is stored exactly as given. No unit, rounding or formatting is applied
            // here, so callers decide its format.
            putString("load_time", loadTime)
            // For example, LOGGED_IN_DEEP_LINK is logged as "logged_in_deep_link".
            putString("launch_screen_destination", launchScreenDestination.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_launch_screen_hit", params)
    }

    //endregion

    //region Tab Set Metrics

    /**
     * Tracks when a user taps on a navigation tab
     */
    fun navigationTabTapped(
        tabName: HomeTabName,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, HomeTabName.CAMPAIGNS is logged as "campaigns".
            putString("tab_name", tabName.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_navigation_tab_tapped", params)
    }

    //endregion

    //region Meter Card Metrics

    /**
     * Tracks when a user taps on a Time Frame filter
     */
    fun homeTimeFrameFilterTapped(
        homeTimeFrameFilter: HomeTimeFrameFilter,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, THREE_MONTH is logged as "three_month" and ONE_YEAR as "one_year".
            putString("home_time_frame_filter", homeTimeFrameFilter.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_home_time_frame_filter_tapped", params)
    }

    //endregion

    //region Quick Access Metrics

    /**
     * Tracks when a user taps on the view all button in the Recent Activity section
     */
    fun viewAllActivityTapped(optionalParams: Bundle? = null) {
        // This event has no fixed keys, so everything it carries comes from optionalParams.
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_view_all_activity_tapped", params)
    }

    /**
     * Tracks when a user taps on the view all button in the Recently Completed section
     */
    fun viewAllRecentlyCompletedTapped(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_view_all_recently_completed_tapped", params)
    }

    /**
     * Tracks when a user taps on the view all button in the Ongoing section
     */
    fun viewAllOngoingTapped(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_view_all_ongoing_tapped", params)
    }

    /**
     * Tracks user's creation of an outreach
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachCreated(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        source: String,
        newEditor: String? = null,
        templateId: String? = null,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // outreach_id, outreach_type and outreach_status are the shared trio in every outreach
            // event. They are always Strings passed through unchanged, so the caller owns their
            // spelling.
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            putString("source", source)
            // putString with a null value still stores the key, mapped to null. When newEditor or
            // templateId is omitted, "new_editor" and "template_id" are present but null rather
            // than absent. Code that walks keySet() sees them.
            putString("new_editor", newEditor)
            putString("template_id", templateId)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_created", params)
    }

    /**
     * Tracks when a user reaches the proof/preflight screen
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachPreflightViewed(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        // This uses the same three keys as the other outreach events. Keeping their names
        // identical across events is what lets values be grouped by outreach.
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_preflight_viewed", params)
    }

    /**
     * Tracks test sends of an outreach.
     */
    fun outreachTestSent(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_test_sent", params)
    }

    /**
     * Tracks send or schedule of an outreach.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachSent(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        contentType: String? = null,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            // content_type is optional here. When it is null the key is still written, mapped to
            // null.
            putString("content_type", contentType)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_sent", params)
    }

    /**
     * Tracks scheduling of an outreach.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachScheduled(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        // @JvmOverloads gives Java callers a form without optionalParams. Methods in this class
        // without the annotation must be called from Java with every argument, nulls included.
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_scheduled", params)
    }

    /**
     * Tracks deletion of an outreach.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachDeleted(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        source: String,
        contentType: String? = null,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            // source is required here, unlike content_type, so a deletion always records where it
            // started.
            putString("source", source)
            putString("content_type", contentType)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_deleted", params)
    }

    /**
     * Tracks outreach replication.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachReplicated(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        source: String,
        contentType: String? = null,
        optionalParams: Bundle? = null
    ) {
        // This has the same shape as outreachDeleted: a required source and an optional
        // content_type stored as null when omitted.
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            putString("source", source)
            putString("content_type", contentType)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_replicated", params)
    }

    /**
     * Tracks outreach content editor launch and only covers deliberate
     * intentions to modify the content.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachContentEdited(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_edited", params)
    }

    /**
     * Tracks updates to outreach metadata and only covers deliberate intentions to modify the content.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachMetadataEdited(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        fieldName: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            // field_name is stored as given, so the set of possible names is decided by callers.
            putString("field_name", fieldName)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_metadata_edited", params)
    }

    /**
     * Tracks outreach content editor launch and does not indicate modification of the content.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    fun outreachEditorLaunched(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        contentType: String? = null,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            putString("content_type", contentType)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_editor_launched", params)
    }

    //endregion

    //region Suggested Actions & Content Engagements Metrics

    /**
     * Tracks when a suggested content item is viewed by a user within the application.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedContentPresented(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // type and source are plain Strings. The same keys appear across many events with
            // meanings that differ by event, so a value only makes sense together with the event
            // name.
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_content_presented", params)
    }

    /**
     * Tracks when a user opens suggested content by tapping on it.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedContentOpened(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_content_opened", params)
    }

    /**
     * Tracks when the user takes action on suggested content.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedContentConsumed(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_content_consumed", params)
    }

    /**
     * Tracks when a user saves suggested content.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedContentSaved(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_content_saved", params)
    }

    /**
     * Tracks when a user likes suggested content through whatever mechanism is used to identify content that
     * the user saw value in.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedContentLiked(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_content_liked", params)
    }

    /**
     * Tracks when a user shares suggested content within the application.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedContentShared(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_content_shared", params)
    }

    /**
     * Tracks when a suggested action is viewed by a user within the application.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedActionPresented(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_action_presented", params)
    }

    /**
     * Tracks when a user opens a suggested action by tapping on it.
     *
     * @param type The type of suggested content
     * @param source Where the event originated
     */
    fun suggestedActionOpened(
        type: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_action_opened", params)
    }

    //endregion

    //region Audience Metrics

    /**
     * Account for every time a user initiates contact (external email or call) to a contact through views in the app
     */
    fun contactCommunicationInitiated(
        source: String,
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // Here source is written before type, but order inside a Bundle carries no meaning.
            // Only the keys matter.
            putString("source", source)
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_communication_initiated", params)
    }

    /**
     * Tracks when a user enters the contact add flow.
     */
    fun contactAddLaunched(
        source: String,
        contactAddMode: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            // contact_add_mode is a free String here, separate from the QuickActions enum that
            // names similar modes.
            putString("contact_add_mode", contactAddMode)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_add_launched", params)
    }

    /**
     * Tracks when a user enters the contact edit flow.
     */
    fun contactEditLaunched(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_edit_launched", params)
    }

    /**
     * Tracks every time a person is saved in create or edit contact contexts.
     */
    fun contactSaved(
        contactStatus: String,
        isCreate: String,
        contactAddMode: String,
        count: String,
        vip: String? = null,
        source: String,
        optionalParams: Bundle? = null
    ) {
        // vip has a default but comes before the required source. Kotlin callers that omit vip
        // must pass source, and any later arguments, by name. Positional calls have to supply vip
        // explicitly.
        val params = Bundle().apply {
            putString("contact_status", contactStatus)
            putString("is_create", isCreate)
            putString("contact_add_mode", contactAddMode)
            // count, is_create and contact_status are Strings, so numbers and flags arrive already
            // formatted by the caller, for example count "3" and is_create "true".
            putString("count", count)
            putString("vip", vip)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_saved", params)
    }

    /**
     * Tracks every time a person is deleted from the list of contacts.
     */
    fun contactDeleted(
        previousContactStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // This records the status before deletion, since the contact no longer has one
            // afterwards.
            putString("previous_contact_status", previousContactStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_deleted", params)
    }

    /**
     * Tracks every time a person is unsubscribed from the list of contacts.
     */
    fun contactUnsubscribed(optionalParams: Bundle? = null) {
        // No contact details are attached. Anything identifying must come through optionalParams.
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_unsubscribed", params)
    }

    /**
     * Tracks every time a person is archived from the list of contacts.
     */
    fun contactArchived(
        previousContactStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("previous_contact_status", previousContactStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_archived", params)
    }

    /**
     * Tracks every user initiation of a contact import
     */
    fun contactImportStarted(
        count: String,
        isTagged: String,
        isGrouped: String,
        updateExisting: String,
        importType: ImportTypes,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // count and the three flag values are Strings formatted by the caller. Only
            // import_type is normalised from an enum.
            putString("count", count)
            putString("is_tagged", isTagged)
            putString("is_grouped", isGrouped)
            putString("update_existing", updateExisting)
            // For example, ADDRESS_BOOK_IMPORT is logged as "address_book_import".
            putString("import_type", importType.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_import_started", params)
    }

    /**
     * Tracks user's intention to exit an import
     */
    fun contactImportExited(
        contactImportScreen: ContactImportScreens,
        importType: ImportTypes,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // Both enums are lower-cased with the same locale, for example COLUMN_MATCHING becomes
            // "column_matching".
            putString("contact_import_screen", contactImportScreen.toString().lowercase(Locale.US))
            putString("import_type", importType.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_import_exited", params)
    }

    /**
     * Tracks user's progress through an import
     */
    fun contactImportProgress(
        contactImportScreen: ContactImportScreens,
        importType: ImportTypes,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("contact_import_screen", contactImportScreen.toString().lowercase(Locale.US))
            putString("import_type", importType.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_import_progress", params)
    }

    /**
     * Tracks every user filtering audience contacts view by status type
     */
    fun audienceFiltered(
        source: String,
        statusFilter: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            putString("status_filter", statusFilter)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_audience_filtered", params)
    }

    /**
     * Tracks every time a user sorts audience contacts list
     */
    fun audienceSorted(
        source: String,
        sortDir: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            putString("sort_dir", sortDir)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_audience_sorted", params)
    }

    /**
     * Tracks every time a user performs the gesture to create a tag from the audience flow.
     */
    fun audienceTagCreated(
        source: ScreenSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // source is a ScreenSource enum here, not the free String that most other events use
            // for the same key.
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_audience_tag_created", params)
    }

    /**
     * Tracks if the user taps on any section within the audience slat.
     */
    fun audienceSlatTapped(
        slat: AudienceSlat,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, ALL_CONTACTS_TOP is logged as "all_contacts_top".
            putString("slat", slat.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_audience_slat_tapped", params)
    }

    /**
     * The keyword is stored exactly as the caller supplies it, with no trimming or truncation
     * here.
     */
    fun contactSearched(
        source: String,
        keyword: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            // An empty keyword is still stored as an empty string.
            putString("keyword", keyword)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_searched", params)
    }

    /**
     * Tracks every time a user adds or removes a tag when viewing a contact.
     */
    fun contactTagsChanged(
        source: ScreenSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // This records only where tags changed, not which tags or how many.
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_tags_changed", params)
    }

    //endregion

    //region Actions

    /**
     * Tracks when a user enters the suggested action flow within the application.
     *
     * @param type The type of suggested action
     * @param source: Where the event originated
     */
    fun suggestedActionLaunched(
        source: String,
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // The parameters are declared source first, the reverse of suggestedActionPresented
            // and suggestedActionOpened. Positional callers must follow this order.
            putString("source", source)
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_suggested_action_launched", params)
    }

    /**
     * Tracks user's dismissal of template selector
     */
    fun outreachTemplateSelectorClosed(optionalParams: Bundle? = null) {
        // No fixed keys are written, so this event is only the name plus any optionalParams.
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_templateselector_closed", params)
    }

    /**
     * Tracks when a user adds a content element.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID.
     */
    @JvmOverloads
    fun outreachContentElementAdded(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        contentType: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            // content_type is required here but optional in outreachSent and outreachDeleted.
            putString("content_type", contentType)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_element_added", params)
    }

    /**
     * Tracks when a user moves a content element.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachContentElementMoved(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_element_moved", params)
    }

    /**
     * Tracks when a user edits a content element.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachContentElementEdited(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_element_edited", params)
    }

    /**
     * Tracks when a user duplicates a content element.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachContentElementDuplicated(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_element_duplicated", params)
    }

    /**
     * Tracks when a user deletes a content element.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachContentElementDeleted(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_element_deleted", params)
    }

    /**
     * Tracks when a user enters the device preview flow to demonstrate or validate content.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachContentDevicePreviewed(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_content_device_previewed", params)
    }

    //endregion

    //region Details View

    /**
     * Tracks when users view a campaign report detail.
     *
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachReportViewed(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // This has the same three outreach keys, so report views can be joined with other
            // outreach events by outreach_id.
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_report_viewed", params)
    }

    /**
     * Track resource opens and anomaly tap throughs.
     *
     * @param isStatAnomalous: True if accompanying stat is expected to have anomalous performance
     * @param outreachId: When the outreach is an email campaign, this value should be set to the campaign ID, not the folder ID
     */
    @JvmOverloads
    fun outreachReportEngaged(
        outreachId: String,
        outreachType: String,
        outreachStatus: String,
        engagementType: ReportEngagement,
        isStatAnomalous: OptionalBoolean,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("outreach_id", outreachId)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            // engagement_type and is_stat_anomalous are both derived from enums, so their values
            // are limited to the listed constants in lower case.
            putString("engagement_type", engagementType.toString().lowercase(Locale.US))
            // OptionalBoolean is logged as "true", "false" or "not_applicable". Passing
            // NOT_APPLICABLE still writes the key; it is never left out.
            putString("is_stat_anomalous", isStatAnomalous.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_outreach_report_engaged", params)
    }

    //endregion

    //region Misc

    /**
     * Tracks progress through the sign-up steps.
     */
    @JvmOverloads
    fun signupProgress(
        step: SignupStepScreen,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, PHONE_NUMBER_ACTIVATION is logged as "phone_number_activation".
            putString("step", step.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_signup_progress", params)
    }

    /**
     * Call when a login is initiated.
     */
    fun loginStarted(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_login_started", params)
    }

    /**
     * Tracks all users who tap on forgot your password.
     */
    fun loginForgotPassword(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_login_forgot_password", params)
    }

    /**
     * Tracks all users who select the recovery path in Forgot Email Screen.
     */
    fun loginForgotUsername(
        recoveryMode: LoginRecoverMode,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, LoginRecoverMode.SMS is logged as "sms".
            putString("recovery_mode", recoveryMode.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_login_forgot_username", params)
    }

    /**
     * Tracks if a user creates a new note.
     */
    fun noteCreated(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // Every note event carries only source. The note text itself is never written here.
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_note_created", params)
    }

    /**
     * Tracks if a user edits an existing note.
     */
    fun noteEdited(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_note_edited", params)
    }

    /**
     * Tracks if a user deletes an existing note.
     */
    fun noteDeleted(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_note_deleted", params)
    }

    /**
     * Tracks if a user copies the text of an existing note.
     */
    fun noteTextCopied(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_note_text_copied", params)
    }

    /**
     * Tracks taps on a contact's activity entries.
     */
    fun contactActivityTapped(
        source: String,
        activityAction: String,
        tapLevel: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            // activity_action and tap_level are Strings whose values are set by callers.
            putString("activity_action", activityAction)
            putString("tap_level", tapLevel)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_activity_tapped", params)
    }

    /**
     * Tracks when a user selects a permission state.
     */
    fun permissionsSelected(
        permission: String,
        permissionType: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // permission, permission_type and source are all caller Strings. Nothing here checks
            // them against the system's permission names.
            putString("permission", permission)
            putString("permission_type", permissionType)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_permissions_selected", params)
    }

    /**
     * Records the action the user takes on a contact scan.
     */
    fun contactScanAction(
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_scan_action", params)
    }

    /**
     * Record the number of fields the user corrects in a contact scan
     */
    fun contactScanAccuracy(
        modifiedFieldsCount: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // The count is a String, for example "2" when two fields were corrected. Formatting it
            // is the caller's job.
            putString("modified_fields_count", modifiedFieldsCount)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_scan_accuracy", params)
    }

    /**
     * Records an action initiated from a contact header.
     */
    fun contactHeaderActionInitiated(
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_header_action_initiated", params)
    }

    //endregion

    //region Reliability - Launch Metrics

    fun landingPageStarted(
        source: String,
        isEditing: String,
        optionalParams: Bundle? = null
    ) {
        // is_editing is a String flag shared by all landing-page events and must be formatted the
        // same way by every caller.
        val params = Bundle().apply {
            putString("source", source)
            putString("is_editing", isEditing)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_landing_page_started", params)
    }

    /**
     * action and is_editing are free Strings. landing_page_step and data_provided are normalised
     * from enums.
     */
    fun landingPageProgress(
        action: String,
        isEditing: String,
        landingPageStep: LandingPageSteps,
        dataProvided: OptionalBoolean,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("action", action)
            putString("is_editing", isEditing)
            // For example, LP_REACHOUT is logged as "lp_reachout".
            putString("landing_page_step", landingPageStep.toString().lowercase(Locale.US))
            putString("data_provided", dataProvided.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_landing_page_progress", params)
    }

    /**
     * All three values are caller-formatted Strings, not Booleans.
     */
    fun landingPagePublished(
        tosAccepted: String,
        trackingActivated: String,
        isEditing: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("tos_accepted", tosAccepted)
            putString("tracking_activated", trackingActivated)
            putString("is_editing", isEditing)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_landing_page_published", params)
    }

    /**
     * This records the step at which the flow was left, using the same LandingPageSteps values as
     * landingPageProgress.
     */
    fun landingPageCreationAbandoned(
        isEditing: String,
        landingPageStep: LandingPageSteps,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("is_editing", isEditing)
            putString("landing_page_step", landingPageStep.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_landing_page_creation_abandoned", params)
    }

    /**
     * source is a free String here, not a ScreenSource.
     */
    fun socialPostStarted(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_social_post_started", params)
    }

    /**
     * For example, SP_MESSAGE is logged as "sp_message".
     */
    fun socialPostProgress(
        socialPostStep: SocialPostSteps,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("social_post_step", socialPostStep.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_social_post_progress", params)
    }

    /**
     * was_scheduled is a String flag formatted by the caller.
     */
    fun socialPostPublished(
        wasScheduled: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("was_scheduled", wasScheduled)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_social_post_published", params)
    }

    /**
     * This shares SocialPostSteps with socialPostProgress, so abandonment can be compared step by
     * step.
     */
    fun socialPostCreationAbandoned(
        socialPostStep: SocialPostSteps,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("social_post_step", socialPostStep.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_social_post_creation_abandoned", params)
    }

    //endregion

    //region Feature Adoption Metrics

    fun quickActionsOpened(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_quick_actions_opened", params)
    }

    /**
     * For example, CREATE_EMAIL_NEW_EDITOR is logged as "create_email_new_editor".
     */
    fun quickActionSelected(
        quickAction: QuickActions,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("quick_action", quickAction.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_quick_action_selected", params)
    }

    /**
     * The suppression only hides the unused-member warning. The method stays public and logs
     * normally if called.
     */
    @Suppress("UNUSED")
    fun quickActionsNoAudience(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_quick_actions_no_audience", params)
    }

    /**
     * Tracks if the user opens explore from Settings.
     */
    fun exploreOpenedFromSettings(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_explore_opened_from_settings", params)
    }

    /**
     * Tracks whenever a user opens the import history
     */
    fun importHistoryLaunched(
        source: String,
        optionalParams: Bundle? = null
    ) {
        // source is a free String here.
        val params = Bundle().apply {
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_import_history_launched", params)
    }

    /**
     * Tracks whenever a user selects the undo option
     */
    fun importHistoryUndoSelected(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_import_history_undo_selected", params)
    }

    /**
     * Tracks whenever a user selects to view the list of contacts of an import
     */
    fun importHistoryViewSelected(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_import_history_view_selected", params)
    }

    /**
     * Tracks when a widget is tapped
     */
    fun widgetTapped(
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // type is a caller String. No widget enum is applied.
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_widget_tapped", params)
    }

    /**
     * Tracks when a user opens the survey answer details.
     */
    fun surveyAnswersDetailsLaunched(
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_survey_answer_details_launched", params)
    }

    //endregion

    //region Recommendations

    @JvmOverloads
    fun recommendationPresented(
        type: Recommendation,
        source: RecommendationSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, Recommendation.SHARE_SURVEY_EMAIL with source SUCCESS_EMAIL_NOW is
            // logged as type "share_survey_email" and source "success_email_now".
            putString("type", type.toString().lowercase(Locale.US))
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_recommendation_presented", params)
    }

    /**
     * This uses the same key pair as recommendationPresented, so presented, opened and completed
     * can be matched by type and source.
     */
    fun recommendationOpened(
        type: Recommendation,
        source: RecommendationSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type.toString().lowercase(Locale.US))
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_recommendation_opened", params)
    }

    /**
     * This uses the same key pair again, and both keys are always written.
     */
    fun recommendationCompleted(
        type: Recommendation,
        source: RecommendationSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type.toString().lowercase(Locale.US))
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_recommendation_completed", params)
    }

    /**
     * Tracks the button chosen on a feature promo bottom sheet.
     */
    fun featurePromoLaunched(
        action: PromoAction,
        feature: PromoFeature,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("action", action.toString().lowercase(Locale.US))
            putString("feature", feature.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_feature_promo_launched", params)
    }

    //endregion

    //region QR-Code

    fun qrCodeViewed(
        type: QrCodeType,
        source: QrCodeSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, QrCodeType.EMAIL_CAMPAIGN with source ICON_QUICK_ACTION is logged as
            // "email_campaign" and "icon_quick_action".
            putString("type", type.toString().lowercase(Locale.US))
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_qr_code_viewed", params)
    }

    //endregion

    //region Help Settings

    @Suppress("UNUSED")
    fun contactSupportOpened(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_contact_support_opened", params)
    }

    //endregion

    //region Inbox

    /**
     * Tracks when the Inbox screen appears as the main UI element.
     *
     * @param numUnreadMessages: The number of messages that have not yet been read by the user. Leave empty if no value is returned.
     */
    fun inboxOpened(
        numUnreadMessages: String? = null,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // When numUnreadMessages is null the key is still stored, mapped to null.
            putString("num_unread_messages", numUnreadMessages)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_opened", params)
    }

    /**
     * Fires when the compose new message screen opens.
     *
     * @param source: Where the action originated.
     */
    fun inboxComposeNewMessageOpened(
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // source is a free String here, but a ScreenSource enum in inboxMessageSent.
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_compose_new_message_opened", params)
    }

    /**
     * Tracks when a user sends a message.
     *
     * @param attachmentCount: The number of attachments, not the written attachment size
     * @param source: Where the action originated.
     */
    fun inboxMessageSent(
        attachmentCount: String,
        source: ScreenSource,
        enabledSendMarkDone: OptionalBoolean,
        threadMedium: ThreadMedium,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // attachment_count is a String, for example "0" when nothing is attached.
            putString("attachment_count", attachmentCount)
            putString("source", source.toString().lowercase(Locale.US))
            // This is a three-valued flag stored as "true", "false" or "not_applicable".
            putString("enabled_send_mark_done", enabledSendMarkDone.toString().lowercase(Locale.US))
            // For example, ThreadMedium.SMS is logged as "sms", and an unknown medium as
            // "unknown".
            putString("thread_medium", threadMedium.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_message_sent", params)
    }

    /**
     * Fires when the user tries to upload an attachment.
     */
    fun inboxTapUploadAttachment(
        type: String,
        source: ScreenSource,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            // type is a free String, while source is normalised from ScreenSource.
            putString("source", source.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_tap_upload_attachment", params)
    }

    /**
     * Tracks when the user filters the list of inbox threads.
     *
     * @param selectedStatus The filter status selected by the user
     */
    fun inboxFiltered(
        selectedStatus: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // selected_status is stored as given.
            putString("selected_status", selectedStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_filtered", params)
    }

    /**
     * Tracks when the user opens a thread.
     *
     * @param source The source screen where the thread was opened from
     * @param threadSourceType The source type of the thread
     * @param threadMedium The medium of the thread
     */
    fun inboxThreadOpened(
        source: String,
        threadStatus: String? = null,
        threadSourceType: String? = null,
        threadMedium: ThreadMedium,
        optionalParams: Bundle? = null
    ) {
        // threadStatus and threadSourceType default to null but sit before the required
        // threadMedium. To skip them, callers must name threadMedium. Both skipped keys are still
        // stored, mapped to null.
        val params = Bundle().apply {
            putString("source", source)
            putString("thread_status", threadStatus)
            putString("thread_source_type", threadSourceType)
            putString("thread_medium", threadMedium.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_thread_opened", params)
    }

    /**
     * Tracks when a user tries to update the status of a message thread.
     *
     * @param newStatus: The new status set by the user.
     * @param source: Where the action originated.
     */
    fun inboxThreadStatusChanged(
        newStatus: String,
        source: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // new_status is stored as given. Nothing here checks it against selected_status or
            // thread_status values.
            putString("new_status", newStatus)
            putString("source", source)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_thread_status_changed", params)
    }

    /**
     * Tracks when the user opens the screen for thread metadata.
     */
    fun inboxThreadMetadataOpened(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_inbox_thread_metadata_opened", params)
    }

    //endregion

    //region Home Customization

    fun homescreenCustomizeTapped(optionalParams: Bundle? = null) {
        // No fixed keys are written.
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_homescreen_customize_tapped", params)
    }

    /**
     * Only the first and last sections of the saved order are recorded. The middle positions are
     * not part of the event.
     */
    fun homescreenCustomizeSaved(
        firstSection: HomescreenSections,
        lastSection: HomescreenSections,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, TOOLS_FOR_YOU is logged as "tools_for_you".
            putString("first_section", firstSection.toString().lowercase(Locale.US))
            putString("last_section", lastSection.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_homescreen_customize_saved", params)
    }

    //endregion

    //region Carousel

    /**
     * Tracks when a user switches from one carousel card to another.
     */
    fun carouselSelectionChanged(
        fromCardId: String,
        toCardId: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // Both card IDs are Strings passed through unchanged.
            putString("from_card_id", fromCardId)
            putString("to_card_id", toCardId)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_carousel_selection_changed", params)
    }

    /**
     * Tracks when a user taps the action button on a carousel card.
     */
    fun carouselCardActionTapped(
        cardId: String,
        actionType: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // card_id and action_type are caller Strings.
            putString("card_id", cardId)
            putString("action_type", actionType)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_carousel_card_action_tapped", params)
    }

    /**
     * This suppresses only the unused-member warning. The method still logs card_id when called.
     */
    @Suppress("UNUSED")
    /**
     * Tracks when a user explicitly dismisses a dismissable carousel card.
     */
    fun carouselCardDismissed(
        cardId: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("card_id", cardId)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_carousel_card_dismissed", params)
    }

    /**
     * This suppresses only the unused-member warning. The event has no fixed keys.
     */
    @Suppress("UNUSED")
    /**
     * Tracks when the carousel is collapsed.
     */
    fun carouselCollapsed(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_carousel_collapsed", params)
    }

    //endregion

    //region Share Report

    /**
     * Tracks when a user taps on the Share Report icon in report views.
     */
    @JvmOverloads
    fun shareReportTapped(
        type: ReportType,
        method: ShareMethod,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // For example, ReportType.CUSTOMER_JOURNEY with ShareMethod.PDF is logged as
            // "customer_journey" and "pdf".
            putString("type", type.toString().lowercase(Locale.US))
            putString("method", method.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_share_report_tapped", params)
    }

    //endregion

    //region Journey Customization

    /**
     * Tracks when a user opens the journey report customization.
     */
    fun journeyCustomizeLaunched(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_journey_customize_launched", params)
    }

    /**
     * Tracks when a user swaps out a stat on the journey report.
     */
    fun journeyStatCustomized(
        oldStat: ReportStat,
        newStat: ReportStat,
        isJourneyEcomm: OptionalBoolean,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // old_stat and new_stat come from the same enum, for example OPEN_RATE becomes
            // "open_rate". Equal values are not rejected.
            putString("old_stat", oldStat.toString().lowercase(Locale.US))
            putString("new_stat", newStat.toString().lowercase(Locale.US))
            // This is a three-valued flag stored as "true", "false" or "not_applicable".
            putString("is_journey_ecomm", isJourneyEcomm.toString().lowercase(Locale.US))
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_journey_stat_customized", params)
    }

    //endregion

    //region Notifications

    @JvmOverloads
    fun notificationReceived(
        type: String,
        received: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // received is a String formatted by the caller.
            putString("type", type)
            putString("received", received)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_received", params)
    }

    /**
     * outreachType and outreachStatus default to null. Their keys are then still stored, mapped to
     * null.
     */
    fun notificationOpened(
        type: String,
        outreachType: String? = null,
        outreachStatus: String? = null,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            putString("outreach_type", outreachType)
            putString("outreach_status", outreachStatus)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_opened", params)
    }

    /**
     * Only type is recorded.
     */
    fun notificationDismissed(
        type: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("type", type)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_dismissed", params)
    }

    /**
     * This suppresses only the unused-member warning. answer is stored as given.
     */
    @Suppress("UNUSED")
    fun notificationSystemPrompt(
        answer: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("answer", answer)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_system_prompt", params)
    }

    /**
     * This suppresses only the unused-member warning.
     */
    @Suppress("UNUSED")
    fun notificationWarmingPromptShown(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_warming_prompt_shown", params)
    }

    /**
     * answer is a free String.
     */
    fun notificationWarmingPrompt(
        answer: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("answer", answer)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_warming_prompt", params)
    }

    /**
     * No fixed keys are written.
     */
    fun notificationWarmingPromptCancel(optionalParams: Bundle? = null) {
        val params = Bundle().apply {
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_notification_warming_prompt_cancel", params)
    }

    //endregion

    //region Recent Insights

    fun recentInsightActionTapped(
        anomalyType: String,
        anomalyDescription: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            // anomaly_description is free text and is stored as given, with no length limit here.
            putString("anomaly_type", anomalyType)
            putString("anomaly_description", anomalyDescription)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_recent_insight_action_tapped", params)
    }

    fun recentInsightCardDismissed(
        anomalyType: String,
        anomalyDescription: String,
        optionalParams: Bundle? = null
    ) {
        // This uses the same two keys as recentInsightActionTapped, so both events can be matched.
        val params = Bundle().apply {
            putString("anomaly_type", anomalyType)
            putString("anomaly_description", anomalyDescription)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_recent_insight_card_dismissed", params)
    }

    /**
     * The indexes are Strings, for example "0" and "1", formatted by the caller.
     */
    fun recentInsightSelectionChanged(
        fromIndex: String,
        toIndex: String,
        optionalParams: Bundle? = null
    ) {
        val params = Bundle().apply {
            putString("from_index", fromIndex)
            putString("to_index", toIndex)
            optionalParams?.let {
                putAll(it)
            }
        }

        logGeneratedEvent("m_recent_insight_selection_changed", params)
    }

    //endregion

    companion object

    /**
     * This is logged as "light", "dark" or "unspecified".
     */
    @Suppress("EnumNaming")
    enum class DeviceDisplayTheme {
        LIGHT,
        DARK,
        UNSPECIFIED
    }

    // region Nested Structs and Enums
    // region Tab Set Metrics
    @Suppress("EnumNaming")
    enum class HomeTabName { HOME, EXPLORE, AUDIENCE, CAMPAIGNS, REPORTS, WEBSITE }
    // endregion

    @Suppress("EnumNaming")
    enum class ScreenSource {
        /**
         * This enum is shared by several events under the key "source", for example
         * INBOX_THREAD_SHEET becomes "inbox_thread_sheet".
         */
        ADD_CONTACT,
        CAMPAIGN_DETAIL,
        CAMPAIGN_OVERVIEW,
        CONTACT_DETAIL,
        CONTACT_IMPORT,
        EDIT_CONTACT,
        FILE_IMPORT,
        HOME,
        INBOX_COMPOSE_MESSAGE,
        INBOX_THREAD,
        INBOX_THREAD_SHEET,
        NOTIFICATION,
        PROMO_SHEET,
        QUICK_ACTIONS,
        REPORT_DETAIL,
        REPORTS_OVERVIEW,
        SUCCESS_MOMENT
    }

    // region Launch Metrics
    @Suppress("EnumNaming")
    enum class LandingPageSteps { LP_LOGO, LP_STATEMENT, LP_STYLE, LP_IMAGE, LP_REACHOUT, LP_REVIEW, LP_PUBLISH }

    /**
     * For example, FORCED_UPGRADE is logged as "forced_upgrade".
     */
    @Suppress("EnumNaming")
    enum class LaunchScreenDestination {
        FORCED_UPGRADE,
        LOGGED_IN_DEEP_LINK,
        LOGGED_IN_NOTIFICATION,
        LOGGED_OUT_DEEP_LINK,
        HOME,
        LOGIN,
        REBIRTH
    }

    /**
     * The step names keep their "sp_" prefix in the logged value, for example "sp_review".
     */
    @Suppress("EnumNaming")
    enum class SocialPostSteps { SP_PLATFORM, SP_MESSAGE, SP_IMAGE, SP_REVIEW }
    // endregion

    // region Inbox Metrics
    @Suppress("EnumNaming")
    enum class ThreadMedium { EMAIL, SMS, UNKNOWN }
    // endregion

    // region Meter Card Metrics
    @Suppress("EnumNaming")
    enum class HomeTimeFrameFilter { ONE_WEEK, ONE_MONTH, THREE_MONTH, ONE_YEAR }
    // endregion

    // region Details View
    @Suppress("EnumNaming")
    enum class ReportEngagement {
        /**
         * Only the constant name reaches the event, for example GRAPH_OPENS_AND_CLICKS becomes
         * "graph_opens_and_clicks". Renaming a constant changes the recorded engagement_type,
         * while adding or reordering constants leaves existing values unchanged.
         * RESEND_TO_NON_OPENERS, RESEND_TO_NON_PURCHASERS and RESEND_TO_NEW_SUBSCRIBERS also
         * appear in AudienceSlat and Recommendation and log the same strings under different keys.
         */
        COPY_URL,
        GRAPH_OPENS_AND_CLICKS,
        GRAPH_CLICKS,
        GRAPH_DAILY,
        GRAPH_IMPRESSIONS,
        GRAPH_ORDERS,
        GRAPH_PRODUCTS,
        GRAPH_REVENUE,
        GRAPH_WEEKLY,
        OPEN_URL_IN_BROWSER,
        QR_CODE,
        SHARE,
        SHARE_URL,
        VIEW_CAMPAIGN,
        VIEW_ALL_RESPONSES,
        VIEW_EMAIL_RESPONSES,
        VIEW_OTHER_RESPONSES,
        VIEW_QUESTION_OPTION_RESPONSES,
        VIEW_INDIVIDUAL_RESPONSE,
        VIEW_CONTACT_PROFILE,
        VIEW_POST,
        VIEW_REVENUE_DETAILS,
        VIEW_SUBSCRIBES,
        OPENS_SLAT,
        CLICKS_SLAT,
        DELIVERY_STATUS_SLAT,
        SUBJECT_SLAT,
        AUDIENCE_SLAT,
        URL_SLAT,
        RESEND_TO_NON_OPENERS,
        RESEND_TO_NON_PURCHASERS,
        RESEND_TO_NEW_SUBSCRIBERS,
        ABUSE_COMPLAINTS_SLAT,
        RECIPIENTS_SLAT,
        UNSUBSCRIBES_SLAT,
        SUCCESSFUL_DELIVERIES_SLAT,
        BOUNCED_SLAT,
        TOTAL_OPENS_SLAT,
        TOTAL_CLICKS_SLAT,
        FORWARDED_SLAT,
        FORWARD_OPENS_SLAT,
        FACEBOOK_LIKES_SLAT
    }
    // endregion

    // region Quick Access Metrics
    @Suppress("EnumNaming")
    enum class QuickActions {
        /**
         * Only names are logged, so FILE_IMPORT here and FILE_IMPORT in ImportTypes produce the
         * same string "file_import".
         */
        ADDRESS_BOOK_IMPORT,
        CONTACT_SCAN,
        FILE_IMPORT,
        MANUAL_ADD,
        CREATE_LANDING_PAGE,
        CREATE_SOCIAL_POST,
        CREATE_AD,
        CREATE_EMAIL,
        CREATE_AUDIENCE,
        CREATE_EMAIL_NEW_EDITOR,
        CREATE_PRODUCT_EMAIL,
        CONTENT_STUDIO
    }
    // endregion

    // region Audience Metrics
    @Suppress("EnumNaming")
    enum class AudienceSlat {
        /**
         * RESEND_TO_NON_OPENERS and its two neighbours share their logged strings with
         * ReportEngagement and Recommendation.
         */
        ACTION_ADD_CONTACT,
        ACTION_DATE_RANGE,
        ACTION_EDIT_AUDIENCE,
        ACTION_IMPORT_HISTORY,
        ACTION_INBOX,
        ACTION_QR,
        ACTION_SHARE_FORM,
        ACTION_SWITCH_AUDIENCE,
        ALL_CONTACTS_TOP,
        ALL_CONTACTS,
        AVG_SUB_RATE,
        AVG_UNSUB_RATE,
        CLICK_RATE,
        EMAIL_CLIENTS,
        GROUPS,
        GROWTH_CHART,
        RESEND_TO_NON_OPENERS,
        RESEND_TO_NON_PURCHASERS,
        RESEND_TO_NEW_SUBSCRIBERS,
        LOCATIONS,
        OPEN_RATE,
        SUBS,
        TAGS,
        TOTAL_CLEANED,
        TOTAL_UNSUBS,
        UNSUBS,
        VIPS
    }

    /**
     * This is shared by contactImportExited and contactImportProgress under
     * "contact_import_screen".
     */
    @Suppress("EnumNaming")
    enum class ContactImportScreens { SELECTING_CONTACTS, ORGANIZE, UPLOADING, COLUMN_MATCHING, SUCCESS }

    /**
     * This is shared by the import start, exit and progress events under "import_type".
     */
    @Suppress("EnumNaming")
    enum class ImportTypes { ADDRESS_BOOK_IMPORT, FILE_IMPORT }
    // endregion

    // region Feature Adoption Metrics
    @Suppress("EnumNaming")
    enum class Recommendation {
        /**
         * For example, UPDATE_ENABLE_NOTIFICATIONS is logged as "update_enable_notifications".
         */
        DOMAIN_VERIFICATION,
        LEARN_TO_IMPROVE_OPEN_RATES,
        LEARN_TO_IMPROVE_CLICK_RATES,
        LEARN_ABOUT_UNSUBSCRIBE_RATES,
        RESEND_TO_NON_OPENERS,
        RESEND_TO_NON_PURCHASERS,
        RESEND_TO_NEW_SUBSCRIBERS,
        RESEND_TO_NON_CLICKERS,
        SET_LOGO,
        SHARE_LANDING_PAGE,
        SHARE_SURVEY,
        SHARE_SURVEY_EMAIL,
        UPDATE_ENABLE_NOTIFICATIONS,
        VIEW_IMPORT_HISTORY,
        VIEW_LANDING_PAGE,
        VISIT_SURVEY,
        WELCOME_EMAIL,
        ABANDONED_CART,
        PRODUCT_RETARGETING
    }

    @Suppress("EnumNaming")
    enum class PromoAction { ATTEMPTED, DISMISSED }

    @Suppress("EnumNaming")
    enum class PromoFeature { ONBOARDING_EXPERIMENT, START_FROM_PRODUCT, SURVEY_REPORT }

    @Suppress("EnumNaming")
    enum class RecommendationSource {
        /**
         * For example, REPORT_DETAIL_UNSUBSCRIPTIONS is logged as "report_detail_unsubscriptions".
         */
        AUDIENCE,
        CAMPAIGN_DETAIL,
        EXPLORE,
        HOME,
        NOTIFICATION,
        REPORT_DETAIL,
        REPORT_DETAIL_CLICKS,
        REPORT_DETAIL_UNSUBSCRIPTIONS,
        SEND_CHECKLIST,
        SUCCESS_AD,
        SUCCESS_ADDRESS_BOOK_IMPORT,
        SUCCESS_AUTOMATION,
        SUCCESS_EMAIL_NOW,
        SUCCESS_EMAIL_SCHEDULED,
        SUCCESS_FILE_IMPORT,
        SUCCESS_LANDING_PAGE,
        SUCCESS_RESEND_TO_NON_OPENERS,
        SUCCESS_SURVEY,
        WELCOME_EMAIL_FLOW
    }

    /**
     * This is logged as "email" or "sms".
     */
    @Suppress("EnumNaming")
    enum class LoginRecoverMode { EMAIL, SMS }

    /**
     * This is a three-valued flag used where a plain true or false may not apply. Unlike the
     * String flags elsewhere in this class, such as isEditing or isCreate, its values are limited
     * to these three names in lower case.
     */
    @Suppress("EnumNaming")
    enum class OptionalBoolean {
        TRUE,
        FALSE,

        /**
         * For cases when performance is not anomalous i.e. total count metrics like revenue, subscribes, or
         * cases when boolean property is not applicable
         */
        NOT_APPLICABLE
    }

    /**
     * This is logged as the lower-cased step, for example "signup_success".
     */
    @Suppress("EnumNaming")
    enum class SignupStepScreen {
        WELCOME,
        ABOUT,
        ORGANIZATION,
        ADDRESS,
        PHONE_NUMBER,
        PHONE_NUMBER_ACTIVATION,
        SIGNUP_SUCCESS
    }
    // endregion

    // region Share Report
    @Suppress("EnumNaming")
    enum class ShareMethod { PDF }
    // endregion

    // region Home Customization Metrics
    @Suppress("EnumNaming")
    enum class HomescreenSections { SUMMARY, TOOLS_FOR_YOU, RECENTLY_COMPLETED, ONGOING }
    // endregion

    // region QR Code Metrics
    @Suppress("EnumNaming")
    enum class QrCodeType { AUDIENCE, EMAIL_CAMPAIGN, LANDING_PAGE, SURVEY_REPORT, WEBSITE }

    /**
     * For example, NAVIGATION_BAR is logged as "navigation_bar".
     */
    @Suppress("EnumNaming")
    enum class QrCodeSource { NAVIGATION_BAR, ACTION_SHEET, ICON_QUICK_ACTION }
    // endregion

    // region Report Metrics
    @Suppress("EnumNaming")
    enum class ReportStat {
        /**
         * This supplies both old_stat and new_stat, for example CLICKS_PER_UNIQUE_OPENS becomes
         * "clicks_per_unique_opens".
         */
        TOTAL_JOURNEYS_COMPLETED,
        TOTAL_JOURNEYS_STARTED,
        UNIQUE_JOURNEYS_STARTED,
        EMAILS_SENT,
        BOUNCED,
        UNSUBSCRIBED,
        ABUSE_REPORTS,
        TOTAL_OPENS,
        OPENED,
        CLICKED,
        REVENUE,
        ORDERS,
        OPEN_RATE,
        CLICK_RATE,
        CLICKS_PER_UNIQUE_OPENS,
        UNSUBSCRIBE_RATE,
        AVERAGE_ORDER_REVENUE,
        SUCCESSFUL_DELIVERIES
    }

    @Suppress("EnumNaming")
    enum class ReportType {
        /**
         * For example, FACEBOOK_AD is logged as "facebook_ad".
         */
        FACEBOOK_AD,
        GOOGLE_AD,
        LANDING_PAGE,
        POSTCARD,
        REGULAR_EMAIL,
        SMS,
        SOCIAL_POST,
        SURVEY,
        WEBSITE,
        CUSTOMER_JOURNEY
    }
    // endregion

    // endregion Nested Structs and Enums
    // endregion
}
