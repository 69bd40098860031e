package com.meltetec.android.mcm.log

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.intuit.android.dynamiceventing.AndroidEventing
import com.intuit.android.dynamiceventing.AndroidEventingConfigurationResult
import com.intuit.android.dynamiceventing.AndroidEventingConfigurationService
import com.intuit.android.dynamiceventing.DynamicEventing
import com.meltetec.android.mcm.analytics.segment.SegmentAnalytics
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Creates and initializes a new instance of [AndroidEventing] from this configuration string,
 * the specified [appContext] and [dynamicEventing], and "MCM_ECS_EVENTS".
 */
fun String.configToAndroidEventing(appContext: Context, dynamicEventing: DynamicEventing): AndroidEventing {
    val eventing = AndroidEventing()
    // init runs before the instance is returned, so callers always get an eventing object that is
    // already set up.
    eventing.init(
        this,
        appContext,
        dynamicEventing,
        "MCM_ECS_EVENTS"
    )
    return eventing
}

/**
 * Dagger module that supplies the analytics clients and the two sources of AndroidEventing: a
 * bundled config and a remotely loaded one.
 */
@Module
class AnalyticsModule {
    /**
     * Returns SegmentAnalytics.instance on each injection. This module never constructs a
     * SegmentAnalytics itself.
     */
    @Provides
    fun segmentAnalytics(): SegmentAnalytics? = SegmentAnalytics.instance

    /**
     * Needs a Context binding from another module in the same component.
     */
    @Provides
    fun firebaseAnalytics(context: Context): FirebaseAnalytics {
        // FirebaseAnalytics.getInstance hands back the library's shared instance, so repeated
        // injections of this unscoped binding do not create separate Firebase clients.
        return FirebaseAnalytics.getInstance(context)
    }

    // Bundled event config used when the remote config is unavailable
    @Provides
    @Named("FALLBACK_CONFIG")
    fun provideFallbackAndroidEventing(
        appContext: Context,
        eventing: McmEcsEventing,
        flagManager: FlagManager
    ): AndroidEventing {
        val useE2eConfig = flagManager.getBoolean(FeatureFlags.USE_E2E_ECS_CONFIG)
        // The JSON is kept in a raw string so its quotes need no escaping. Each `${"<<"}`
        // interpolates just the two characters "<<". For example, "${"<<"}campaign_id>>" becomes
        // the text "<<campaign_id>>" in the final JSON. Keep that wrapper as it is when adding
        // fields, or the token text changes. The string must stay valid JSON: a trailing comma
        // after the last event or field makes it unparseable. Keys under "Events" must also stay
        // unique, because JSON does not define which of two duplicate names wins. Every event here
        // sets "scope_area" to "mailchimp_mobile" and fills the same group of "action", "object",
        // "screen" and "ui_*" fields. A new event should follow that shape unless the consumer is
        // shown to accept otherwise.
        val config = """
{
    "configVersion": "1",
    "parserVersion": 1,
    "Events": {
        "delete_email_button_delete_swiped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "delete_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaigns_tab",
            "ui_access_point": "campaigns_list",
            "ui_action": "swiped",
            "ui_object": "button",
            "ui_object_detail": "delete"
        },
        "delete_email_button_delete_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "delete_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_detail",
            "ui_access_point": "bottom",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "delete"
        },
        "cancel_send_button_cancel_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "send_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "presend_checklist",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "schedule_email_button_send_later": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "schedule_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "presend_checklist",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "send_later"
        },
        "login_username_screen_viewed": {
            "action": "viewed",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_username",
            "ui_access_point": "center",
            "ui_action": "loaded",
            "ui_object": "page",
            "ui_object_detail": "login"
        },
        "login_splash_login_screen_viewed": {
            "action": "viewed",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "splash_login_signup",
            "ui_access_point": "center",
            "ui_action": "loaded",
            "ui_object": "page",
            "ui_object_detail": "login_signup"
        },
        "send_button_touch_and_hold_tapped": {
            "action": "completed",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "send_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "presend_checklist",
            "ui_access_point": "bottom",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "touch_and_hold_to_send"
        },
        "login_android_cancel_resend_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "resend_sms_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "login_android_resend_conf_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "resend_sms_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "resend"
        },
        "login_auth_resend_request_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "send_a_new_code"
        },
        "send_button_confirm_and_send_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "send_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_detail",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "confirm_and_send"
        },
        "unschedule_email_bottom_button_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "unschedule_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_detail",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "unschedule_and_edit"
        },
        "unschedule_email_top_button_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "unschedule_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_detail",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "unschedule_campaign"
        },
        "schedule_email_button_schedule_tapped": {
            "action": "completed",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "schedule_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_schedule",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "schedule"
        },
        "view_button_campaign_slat_tapped": {
            "action": "viewed",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "campaign_content",
            "scope_area": "mailchimp_mobile",
            "screen": "campaigns_tab",
            "ui_access_point": "campaigns_list",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "campaign_name_slat"
        },
        "view_button_view_campaign_tapped": {
            "action": "viewed",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "campaign_content",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_report",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "view_campaign"
        },
        "login_sms_auth_code_entered": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "center",
            "ui_action": "typed",
            "ui_object": "text_field",
            "ui_object_detail": "verification_code"
        },
        "login_sms_auth_screen_viewed": {
            "action": "viewed",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "center",
            "ui_action": "loaded",
            "ui_object": "page",
            "ui_object_detail": "login_verification"
        },
        "app_launch_device_language_loaded": {
            "action": "viewed",
            "device_language": "${"<<"}device_language>>",
            "object": "account",
            "object_detail": "user_preferred_language_loaded",
            "scope_area": "mailchimp_mobile",
            "screen": "${"<<"}auto-populated>>",
            "ui_access_point": "na",
            "ui_action": "na",
            "ui_object": "na",
            "ui_object_detail": "na"
        },
        "login_ios_sms_auth_resent_ok_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "sms_resent_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "ok"
        },
        "login_sms_auth_resend_code_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "login_verification_error_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "resend_code"
        },
        "error_dialog_ok_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "${"<<"}auto-populated>>",
            "ui_access_point": "verification_domain_error_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "ok"
        },
        "test_email_verification_cancel_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "campaign",
            "object_detail": "email_checklist",
            "scope_area": "mailchimp_mobile",
            "screen": "email_details",
            "ui_access_point": "test_email_verification_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "domains_custom_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "top",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "custom_domains"
        },
        "domains_public_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "top",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "public_domains"
        },
        "test_email_send_email_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "campaign",
            "object_detail": "email_checklist",
            "scope_area": "mailchimp_mobile",
            "screen": "email_details",
            "ui_access_point": "test_email_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "send"
        },
        "explore_verify_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "explore_tab",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "verify_domain"
        },
        "test_email_verify_email_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "campaign",
            "object_detail": "email_checklist",
            "scope_area": "mailchimp_mobile",
            "screen": "email_details",
            "ui_access_point": "test_email_verification_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "verify"
        },
        "checklist_verification_warning_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "campaign",
            "object_detail": "email_checklist",
            "scope_area": "mailchimp_mobile",
            "screen": "presend_checklist",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "slat",
            "ui_object_detail": "your_domain_isnt_verified_yet"
        },
        "test_email_send_email_cancel_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "campaign",
            "object_detail": "email_checklist",
            "scope_area": "mailchimp_mobile",
            "screen": "email_details",
            "ui_access_point": "test_email_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "email_domains_add_verify_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "top",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "add_and_verify_domain"
        },
        "create_button_create_an_email_tapped": {
            "action": "created",
            "editor_type": "${"<<"}editor_type>>",
            "object": "campaign",
            "object_detail": "bulk_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "quick_actions_menu",
            "ui_access_point": "tab_bar",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "create_an_email"
        },
        "create_button_pencil_icon_tapped": {
            "action": "created",
            "editor_type": "${"<<"}editor_type>>",
            "object": "campaign",
            "object_detail": "bulk_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaigns_tab",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "pencil_icon"
        },
        "verify_email_address_send_email_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "${"<<"}auto-populated>>",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "send_email"
        },
        "verify_email_address_verify_domain_tap": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "${"<<"}auto-populated>>",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "verify_domain"
        },
        "cancel_scheduled_email_button_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "campaign_status": "${"<<"}campaign_status>>",
            "object": "campaign",
            "object_detail": "schedule_campaign",
            "scope_area": "mailchimp_mobile",
            "screen": "campaign_schedule",
            "ui_access_point": "top_nav",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "shortcut_campaign_name_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "reporting",
            "object_detail": "email_report",
            "scope_area": "mailchimp_mobile",
            "screen": "email_report",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "child_campaign_name"
        },
        "login_username_login_button_tapped": {
            "action": "started",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_username",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "log_in"
        },
        "login_login_button_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_username_password",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "log_in"
        },
        "login_splash_login_button_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "splash_login_signup",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "login"
        },
        "email_domains_more_menu_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "icon_menu",
            "ui_object_detail": "ellipsis_horizontal"
        },
        "parent_campaign_name_tapped": {
            "action": "engaged",
            "campaign_id": "${"<<"}campaign_id>>",
            "object": "reporting",
            "object_detail": "email_report",
            "scope_area": "mailchimp_mobile",
            "screen": "email_report",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "parent_campaign_name"
        },
        "domains_delete_dismiss_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "bottom",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "x"
        },
        "domains_cancel_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "auth_in_progress_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "auth_done_cancel_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "auth_done_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "authentication_cancel_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "authentication_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "public_domains_cancel_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "public_domains_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "verification_cancel_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "verification_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "cancel"
        },
        "domains_disable_auth_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "auth_in_progress_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "disable_authentication"
        },
        "domains_enter_verification_code_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "verification_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "enter_verification_code"
        },
        "auth_done_remove_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "auth_done_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "remove_domain"
        },
        "domains_remove_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "auth_in_progress_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "remove_domain"
        },
        "authentication_remove_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "authentication_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "remove_domain"
        },
        "public_domains_remove_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "public_domains_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "remove_domain"
        },
        "verification_remove_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "verification_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "remove_domain"
        },
        "domains_resend_email_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "verification_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "resend_email"
        },
        "domains_restart_auth_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "auth_done_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "restart_authentication"
        },
        "domains_start_auth_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "authentication_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "start_authentication"
        },
        "login_account_name_tapped": {
            "action": "completed",
            "has_phone_number": "${"<<"}has_phone_number>>",
            "is_account_activated": "${"<<"}is_account_activated>>",
            "is_login_verified": "${"<<"}is_login_verified>>",
            "number_of_account_logins": "${"<<"}number_of_account_logins>>",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_account_list",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "account_name"
        },
        "login_sms_auth_try_again_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "user_session",
            "scope_area": "mailchimp_mobile",
            "screen": "login_sms_verification",
            "ui_access_point": "login_verification_error_modal",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "try_again"
        },
        "report_exclude_proxy_opens_toggled": {
            "action": "engaged",
            "is_applempp_excluded": "${"<<"}is_applempp_excluded>>",
            "object": "reporting",
            "object_detail": "email_report",
            "scope_area": "mailchimp_mobile",
            "screen": "email_report",
            "ui_access_point": "top",
            "ui_action": "toggled",
            "ui_object": "switch",
            "ui_object_detail": "exclude_apple_mpp_opens"
        },
        "home_exclude_proxy_opens_toggled": {
            "action": "engaged",
            "is_applempp_excluded": "${"<<"}is_applempp_excluded>>",
            "object": "reporting",
            "object_detail": "home_tab_summary",
            "scope_area": "mailchimp_mobile",
            "screen": "home_tab",
            "ui_access_point": "top",
            "ui_action": "toggled",
            "ui_object": "switch",
            "ui_object_detail": "exclude_apple_mpp_opens"
        },
        "report_opens_exclude_proxy_toggled": {
            "action": "engaged",
            "is_applempp_excluded": "${"<<"}is_applempp_excluded>>",
            "object": "reporting",
            "object_detail": "email_report",
            "scope_area": "mailchimp_mobile",
            "screen": "email_report_opens",
            "ui_access_point": "top",
            "ui_action": "toggled",
            "ui_object": "switch",
            "ui_object_detail": "exclude_apple_mpp_opens"
        },
        "domains_delete_domain_tapped": {
            "action": "engaged",
            "object": "account",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "email_domains",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "touch_and_hold_to_delete"
        },
        "acct_settings_button_view_plan_tapped": {
            "action": "selected",
            "object": "navigation",
            "object_detail": "account_profile",
            "scope_area": "mailchimp_mobile",
            "screen": "settings_menu",
            "ui_access_point": "top_right",
            "ui_action": "tapped",
            "ui_object": "icon_menu",
            "ui_object_detail": "view_plan"
        },
        "acct_profile_domains_tapped": {
            "action": "selected",
            "object": "navigation",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "settings_menu",
            "ui_access_point": "center",
            "ui_action": "tapped",
            "ui_object": "menu_item",
            "ui_object_detail": "domains"
        },
        "acct_setting_button_manage_plan_tapped": {
            "action": "selected",
            "object": "navigation",
            "object_detail": "view_plan",
            "scope_area": "mailchimp_mobile",
            "screen": "view_plan",
            "ui_access_point": "bottom",
            "ui_action": "tapped",
            "ui_object": "button",
            "ui_object_detail": "manage_account"
        },
        "acct_profile_settings_cog_tapped": {
            "action": "selected",
            "object": "navigation",
            "object_detail": "manage_account",
            "scope_area": "mailchimp_mobile",
            "screen": "home_tab",
            "ui_access_point": "top_right",
            "ui_action": "tapped",
            "ui_object": "icon",
            "ui_object_detail": "settings"
        }
    }
}
"""
        // The provider has no scope annotation, so Dagger calls it on every injection of the
        // FALLBACK_CONFIG binding. Each call builds this string again and passes it to
        // configToAndroidEventing again, which yields a new AndroidEventing each time. Both the
        // bundled and remote paths go through this same conversion, so a config that works
        // remotely should also work here.
        return config.configToAndroidEventing(appContext, eventing)
    }

    /**
     * Returns a Flow rather than an AndroidEventing because the config arrives over the network.
     * Injecting this gives no result by itself; a caller has to collect the Flow. The binding is
     * unscoped, so each injection gets its own Flow and its own
     * AndroidEventingConfigurationService.
     */
    @Provides
    fun provideRemoteAndroidEventing(
        appContext: Context,
        dynamicEventing: McmEcsEventing,
        flagManager: FlagManager
    ): Flow<AndroidEventing> {
        // Created once per provider call, outside the flow builder. Every collection of the
        // returned Flow therefore shares this service instance.
        val service = AndroidEventingConfigurationService()
        // A cold flow: nothing is fetched until it is collected, and every new collection repeats
        // the flag read and the load. It emits at most one value. It completes with no emission
        // when the load fails or returns null data. Collectors must be prepared for an empty flow
        // and should not wait on a second emission.
        return flow {
            // The flag is read inside the builder, so its value at collection time decides the
            // endpoint, not its value at injection time. Changing the flag later affects only
            // later collections.
            val useE2eConfig = flagManager.getBoolean(FeatureFlags.USE_E2E_ECS_CONFIG)
            // The two endpoints differ only in the environment segment of the path ("e2e" or
            // "prod"). The rest of the path is the same in both.
            val uri = if (useE2eConfig) {
                "https://config.example/dtc/e2e/Example.mobile.analytics/1.0.0/default/1.0.0/config.json"
            } else {
                "https://config.example/dtc/prod/Example.mobile.analytics/1.0.0/default/1.0.0/config.json"
            }
            // Errors come back as an AndroidEventingConfigurationResult instead of being thrown
            // here. That is why the Error branch below only logs, and the flow completes normally.
            val result = service.loadLiveConfig(uri)
            when (result) {
                is AndroidEventingConfigurationResult.Success -> {
                    // Logged before the null check. This line can appear even when nothing is
                    // emitted afterwards.
                    Timber.i("Loaded Remote ECS Config")
                    // Null data on a Success result is skipped silently. The flow then ends with
                    // no value and no error, exactly as in the failure case.
                    result.data?.let {
                        // Uses the same conversion as the fallback config, with the injected
                        // McmEcsEventing, so the remote and bundled results are built the same
                        // way.
                        val eventing = it.configToAndroidEventing(appContext, dynamicEventing)
                        emit(eventing)
                    }
                }
                is AndroidEventingConfigurationResult.Error -> {
                    // Only logs. The exception is not rethrown, so downstream operators such as
                    // catch never see it, and a collector cannot tell this case apart from null
                    // data.
                    Timber.e(result.exception, "Failed to load remote ECS config")
                }
            }
        }
    }

    /**
     * Binds the McmAnalytics interface to DefaultMcmAnalytics. Any class that asks for
     * McmAnalytics gets whatever instance Dagger builds for DefaultMcmAnalytics.
     */
    @Provides
    fun mcmAnalytics(defaultMcmAnalytics: DefaultMcmAnalytics): McmAnalytics = defaultMcmAnalytics

    companion object
}
