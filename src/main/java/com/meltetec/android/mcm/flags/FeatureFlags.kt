/*
 * Declares the app's feature flags in one singleton registry. Each flag pairs a key string with a
 * description and a default value, and all flags are then gathered into one set from which two
 * lists are filtered by source. Most flags come from the FeatureFlag companion factories, but the
 * API environment dropdown uses the full constructor so it can carry its options and class. An
 * object's properties initialize from top to bottom, so the individual flags must stay above the
 * set, and the set must stay above the filtered lists. FirebaseFlagProcessor looks up a flag's
 * value by the flag's primaryKey.
 */
package com.meltetec.android.mcm.flags

import com.meltetec.android.mcm.api.MailchimpApiEnvironment
import com.meltetec.android.mcm.flags.FeatureFlag.Companion.createFirebaseFlag
import com.meltetec.android.mcm.flags.FeatureFlag.Companion.createLocalDebugFlag
import com.meltetec.android.mcm.flags.FeatureFlag.Companion.createMailchimpFlag

/**
 * Every property is computed once, on first access to the object, and then shared for the rest of
 * the process.
 */
object FeatureFlags {
    /**
     * The factory arguments are a key string, a description and a default, in that order, matching
     * the first three arguments of the API_ENVIRONMENT constructor call below.
     */
    val QUALTRICS_SURVEY = createFirebaseFlag(
        "qualtrics_survey",
        "When true, qualtrics survey will display to user according to the triggers defined from the backend",
        true
    )

    val QUALTRICS_HOMEPAGE_SURVEY = createFirebaseFlag(
        "qualtrics_homepage_survey",
        "When true, qualtrics homepage survey will display to user according to the triggers defined by us and Qualtrics",
        true
    )

    val CONTACT_SUPPORT_SHOW = createFirebaseFlag(
        "contact_support_show",
        "Allows for us to throttle back customer accessibility to contact support",
        false
    )

    val QUALTRICS_EDITOR_CES_671 = createFirebaseFlag(
        "qualtrics_editor_ces_671",
        "Enables the qualtrics editor customer experience survey",
        false
    )

    val GED_0425_INBOX_AI_ASSIST_673 = createFirebaseFlag(
        "ged_0425_inbox_ai_assist_673",
        "Enables inbox ai assistant",
        false
    )

    val GED_0425_ANALYTICS_AI_ASSIST_673 = createFirebaseFlag(
        "ged_0425_analytics_ai_assist_673",
        "Enables analytics ai assistant",
        false
    )

    val NOTIFICATION_PROMPT_UPDATE_674 = createFirebaseFlag(
        "notification_prompt_update_674",
        "notification prompt enablement updates",
        true
    )

    val AUDIENCE_SDK_V3 = createFirebaseFlag(
        "audience_sdk_v3",
        "Use the Audience sdk to tag Mailchimp app users (Part trois)",
        true
    )

    val FEEDBACK_MODAL_SHORT_REPROMPT_TIMES = createFirebaseFlag(
        "feedback_modal_short_reprompt_times",
        "If enabled, will shorten feedback prompt times from 14 days and 365 days to 2 and 10 minutes.",
        false
    )

    /**
     * This is one of four flags built with createMailchimpFlag, along with SHOW_MOCK_ANOMALY_DATA
     * and the two social flags at the end.
     */
    val FEEDBACK_MODAL_SHOW = createMailchimpFlag(
        "feedback_modal_show",
        "Determines if the feedback modal should ever be shown after a trigger action and prompt criteria are met.",
        true
    )

    val PLAN_PAGE = createFirebaseFlag(
        "plan_page",
        "Allow users to view their plan from settings",
        true
    )

    /**
     * This key and the next two keys end in a numeric suffix that their property names leave out,
     * so searching for the property name will not find the key string.
     */
    val RESTORE_OLD_EMAIL_REPORT = createFirebaseFlag(
        "restore_old_email_report_668",
        "Restore old email report",
        false
    )

    val ENABLE_FEEDBACK_SURVEY = createFirebaseFlag(
        "enable_feedback_survey_673",
        "Enable feedback survey on settings screen and in the feedback modal",
        true
    )

    val QUICK_ACTIONS_ON_HOME = createFirebaseFlag(
        "quick_actions_on_home_673",
        "Displays the quick actions menu on home",
        false
    )

    /**
     * This is the only flag with a numeric default (150); every other factory-built flag here has
     * a Boolean or String default.
     */
    val IMPORT_BATCH_SIZE = createFirebaseFlag(
        "import_batch_size",
        "debug flag to simulate max connections, lowers the batch size used when importing contacts from address book",
        150
    )

    /**
     * This is the only declaration with an explicit type, FeatureFlag<Boolean>; the others take
     * theirs from type inference on the factory call.
     */
    val CDP_PROMO_CODE_METRICS: FeatureFlag<Boolean> = createFirebaseFlag(
        "cdp_promo_code_metrics",
        "Fetch an X-API token to hit CDP metrics for SMS reports",
        true
    )

    val LOGIN_ID_FIRST = createFirebaseFlag(
        "login_identifier_first",
        "Break out our username/password login screen into two screens.",
        true
    )

    val NEW_CAMPAIGN_SCHEDULE = createFirebaseFlag(
        "new_campaign_schedule",
        "Updated MVI and Compose-based Campaign Schedule screen",
        true
    )

    val ONBOARDING_PROMO_EXPERIMENT = createFirebaseFlag(
        "onboarding_promo_experiment",
        "When true, new users see the onboarding promo bottom sheet on the home screen",
        false
    )

    val ADD_FB_INSTAGRAM_ADS = createFirebaseFlag(
        "add_fb_instagram_ads",
        "When true, Facebook and Instagram ads can be replicated from their detail screen",
        false
    )

    val XLSX_IMPORT = createFirebaseFlag(
        "xlsx_import",
        "Contacts can be imported with XLSX files",
        false
    )

    val NUNI_PLAYGROUND = createFirebaseFlag(
        "nuni_playground",
        "When true, uses the playground instance of Nuni instead of the production version. This should remain local and should not be turned on in production.",
        false
    )

    val DARK_MODE = createFirebaseFlag(
        "dark_mode",
        "Enable dark mode activation and dark mode toggle in settings",
        false
    )

    val SUBSCRIBER_BLOCK = createFirebaseFlag(
        "subscriber_block",
        "enables the subscriber block feature on the landing page creation flow",
        true
    )

    val SILENCE_LEGACY_EVENTS = createFirebaseFlag(
        "silence_legacy_events",
        "When true, all legacy events will be silenced",
        true
    )

    val LANDING_PAGE_CREATION = createFirebaseFlag(
        "landing_page_creation",
        "Allow users to create Landing Pages",
        true
    )
    val LANDING_PAGE_EDITING = createFirebaseFlag(
        "landing_page_editing",
        "Allow user to edit an unpublished landing page",
        true
    )

    val SHOW_MOCK_ANOMALY_DATA = createMailchimpFlag(
        "mock_anomaly_data",
        "Returns fake anomaly data to show in the UI.",
        false
    )

    val USE_E2E_ECS_CONFIG = createFirebaseFlag(
        "use_e2e_ecs_config",
        "Use this flag to test pre-production ecs events. Requires Restart",
        false
    )

    val FORCED_UPGRADE_CHECK = createFirebaseFlag(
        "forced_upgrade_check",
        "Allows for the Force Upgrade check to be performed in the splash activity.",
        true
    )

    /**
     * createLocalDebugFlag is used only here and for LOCAL_API_KEY.
     */
    val SHOW_DEBUG_FEEDBACK_MODAL = createLocalDebugFlag(
        "show_debug_feedback_modal",
        "This shows the feedback modal for testing purposes, navigate to analytics tab to see it.",
        false
    )

    /**
     * The API_ENVIRONMENT description tells users to fill in this flag when they choose Local.
     * API_ENVIRONMENT passes Source.LOCALDEBUG explicitly, so it appears in neither mailchimpFlags
     * nor firebaseFlags.
     */
    val LOCAL_API_KEY = createLocalDebugFlag(
        "api_local_key",
        "Replaces the former weblocal build flavor - allows a developer to hit a local web/API environment.",
        ""
    )

    // Local debug dropdown over every API environment, defaulting to Production
    val API_ENVIRONMENT = FeatureFlag(
        "api_environment",
        "Choose which API environment you want to hit. If you choose Local, you must also supply an API key in the \"Local Api Key\" feature flag below.",
        DefaultFlagValues(MailchimpApiEnvironment.Production, MailchimpApiEnvironment.Production),
        MailchimpApiEnvironment.entries,
        FeatureFlag.Source.LOCALDEBUG,
        FeatureFlag.Type.OBJECT_DROPDOWN,
        MailchimpApiEnvironment::class.java
    )

    val SOCIAL_FOLLOW_675 = createMailchimpFlag(
        "social_follow_675",
        "This FF shows the social follow carousel card",
        true
    )

    val SOCIAL_POST_REPORT_COMPOSE_UI_675 = createMailchimpFlag(
        "social_post_report_compose_ui_675",
        "This shows the social post report view in compose",
        true
    )

    /**
     * Every flag declared above is listed here exactly once. setOf keeps insertion order and would
     * silently drop a repeated entry. A flag that is declared but left out of this set is missing
     * from both filtered lists. This must stay below all flag properties: a flag declared further
     * down would still be null when the set is built.
     */
    val flags: Set<FeatureFlag<*>> = setOf(
        XLSX_IMPORT,
        ADD_FB_INSTAGRAM_ADS,
        ONBOARDING_PROMO_EXPERIMENT,
        NEW_CAMPAIGN_SCHEDULE,
        FORCED_UPGRADE_CHECK,
        FEEDBACK_MODAL_SHOW,
        CONTACT_SUPPORT_SHOW,
        FEEDBACK_MODAL_SHORT_REPROMPT_TIMES,
        SHOW_DEBUG_FEEDBACK_MODAL,
        AUDIENCE_SDK_V3,
        NUNI_PLAYGROUND,
        LANDING_PAGE_CREATION,
        IMPORT_BATCH_SIZE,
        LANDING_PAGE_EDITING,
        SUBSCRIBER_BLOCK,
        DARK_MODE,
        QUALTRICS_SURVEY,
        QUALTRICS_HOMEPAGE_SURVEY,
        SHOW_MOCK_ANOMALY_DATA,
        SILENCE_LEGACY_EVENTS,
        PLAN_PAGE,
        LOCAL_API_KEY,
        CDP_PROMO_CODE_METRICS,
        USE_E2E_ECS_CONFIG,
        RESTORE_OLD_EMAIL_REPORT,
        API_ENVIRONMENT,
        QUALTRICS_EDITOR_CES_671,
        ENABLE_FEEDBACK_SURVEY,
        GED_0425_INBOX_AI_ASSIST_673,
        GED_0425_ANALYTICS_AI_ASSIST_673,
        LOGIN_ID_FIRST,
        QUICK_ACTIONS_ON_HOME,
        NOTIFICATION_PROMPT_UPDATE_674,
        SOCIAL_FOLLOW_675,
        SOCIAL_POST_REPORT_COMPOSE_UI_675,
    )

    /**
     * The filter runs once, at initialization, and keeps the set's order. A flag whose source is
     * neither MAILCHIMP nor FIREBASE, such as API_ENVIRONMENT, lands in neither this list nor the
     * next.
     */
    val mailchimpFlags: List<FeatureFlag<*>> = flags.filter { it.source == FeatureFlag.Source.MAILCHIMP }
    /**
     * Each flag has a single source value, so a flag can appear in at most one of the two lists.
     */
    val firebaseFlags: List<FeatureFlag<*>> = flags.filter { it.source == FeatureFlag.Source.FIREBASE }
}
