/*
 * Defines the closed set of user-interaction events to be logged. Each event carries a fixed
 * snake_case identifier in dynamicId, and some also carry named string parameters in
 * dynamicSubstitutions. Events without parameters are data objects whose substitutions stay null.
 * Events with parameters are data classes that build their map once, at construction, by passing
 * their constructor values through dynamicSub, which turns each value into its string form.
 * Because the class is sealed, a when over McmEcsEvent must cover every subtype or use an else
 * branch.
 */
package com.meltetec.android.mcm.log

import com.meltetec.android.mcm.util.LocalizedLanguages

/**
 * dynamicId is the only state every event shares. It is the string literal passed here, not the
 * subtype's name, so renaming a subtype leaves its id unchanged, while editing the literal changes
 * it.
 */
sealed class McmEcsEvent(val dynamicId: String) {

    /**
     * Null by default, and every data object below inherits that null. Subtypes with parameters
     * override it with a non-null map, so null marks an event with no parameters rather than an
     * empty parameter set.
     */
    open val dynamicSubstitutions: Map<String, String?>? = null

    /**
     * Builds a parameter map from key-value pairs, keeping each key and calling toString on each
     * non-null value. A null value stays null, but its key is still present. For example,
     * dynamicSub("campaign_id" to 42, "campaign_status" to null) yields {campaign_id="42",
     * campaign_status=null}, and a Boolean true becomes "true".
     */
    fun dynamicSub(vararg substitutions: Pair<String, Any?>): Map<String, String?> {
        // associate keeps the last pair when a key repeats, so passing the same key twice drops
        // the earlier value. The resulting map iterates in the order the pairs were given.
        return substitutions.associate { it.first to it.second?.toString() }
    }

    ///////////////////////////////
    //// Log in Events ///
    ///////////////////////////////
    data object LoginSplashLoginScreenViewed : McmEcsEvent("login_splash_login_screen_viewed")
    /**
     * Each data object is a single shared instance, so its dynamicSubstitutions is always the
     * inherited null. Its generated toString prints the object name.
     */
    data object LoginSplashLoginButtonTapped : McmEcsEvent("login_splash_login_button_tapped")
    data object LoginUsernameLoginButtonTapped : McmEcsEvent("login_username_login_button_tapped")
    data object LoginLoginButtonTapped : McmEcsEvent("login_login_button_tapped")
    /**
     * Passing the id by name (dynamicId = ...) gives the same result as passing it positionally,
     * as in the entries above; both styles are mixed throughout this class.
     */
    data object LoginForgotUsernameTapped : McmEcsEvent(dynamicId = "login_forgot_username_tapped")
    data object LoginForgotUsernameResendCodeTapped :
        McmEcsEvent(dynamicId = "login_forgot_username_resend_code_tapped")

    data object LoginForgotUsernameAuthCodeEntered :
        McmEcsEvent(dynamicId = "login_forgot_username_auth_code_entered")

    data object LoginForgotUsernamePhoneEntered :
        McmEcsEvent(dynamicId = "login_forgot_username_phone_entered")

    data object LoginForgotUsernameEmailEntered :
        McmEcsEvent(dynamicId = "login_forgot_username_email_entered")

    /**
     * The id abbreviates password as pw, so it does not match the class name word for word; search
     * by the literal when looking for a logged id.
     */
    data object LoginForgotPasswordEmailOkTapped :
        McmEcsEvent(dynamicId = "login_forgot_pw_email_ok_tapped")

    data object LoginForgotPasswordUsernameEntered :
        McmEcsEvent(dynamicId = "login_forgot_pw_username_entered")

    data object LoginForgotUsernameEmailOkTapped :
        McmEcsEvent(dynamicId = "login_forgot_username_email_ok_tapped")

    data object LoginForgotPasswordTapped : McmEcsEvent(dynamicId = "login_forgot_pw_tapped")
    data object LoginCantLoginTapped : McmEcsEvent(dynamicId = "login_cant_login_tapped")
    data object LoginStillCantLoginTapped :
        McmEcsEvent(dynamicId = "login_still_cant_login_tapped")

    data object LoginAndroidCancelResendTapped :
        McmEcsEvent(dynamicId = "login_android_cancel_resend_tapped")

    /**
     * dynamicSubstitutions is declared in the body, not the primary constructor, so the generated
     * equals, hashCode, toString and copy use only login2faType. The map is derived from that one
     * value, so two equal instances hold equal maps, and copy(login2faType = ...) builds a fresh
     * map from the new value.
     */
    data class LoginAuthTryAgainTapped(val login2faType: String) :
        McmEcsEvent(dynamicId = "login_auth_try_again_tapped") {
        /**
         * Initialized when the subclass constructor runs, after the McmEcsEvent constructor. The
         * map has a single entry: a login2faType value v gives {login_2fa_type=v}.
         */
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("login_2fa_type" to login2faType)
    }

    /**
     * Shares the login_2fa_type key with the other two-factor events here, so all of them report
     * the factor type under one parameter name and differ only in dynamicId.
     */
    data class LoginAndroidResendConfTapped(val login2faType: String) :
        McmEcsEvent(dynamicId = "login_android_resend_conf_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("login_2fa_type" to login2faType)
    }

    data class LoginAuthScreenViewed(val login2faType: String) : McmEcsEvent("login_auth_screen_viewed") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("login_2fa_type" to login2faType)
    }

    data class LoginAuthCodeEntered(val login2faType: String) : McmEcsEvent("login_auth_code_entered") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("login_2fa_type" to login2faType)
    }

    data class LoginAuthResendCodeTapped(val login2faType: String) :
        McmEcsEvent(dynamicId = "login_auth_resend_code_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("login_2fa_type" to login2faType)
    }

    data class LoginAuthResendRequestTapped(val login2faType: String) :
        McmEcsEvent(dynamicId = "login_auth_resend_request_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("login_2fa_type" to login2faType)
    }

    data object LoginUsernameScreenViewed : McmEcsEvent("login_username_screen_viewed")
    data object LoginUsernameListViewed : McmEcsEvent("login_username_list_viewed")
    data object LoginUsernameSelected : McmEcsEvent("login_username_selected")
    /**
     * Carries four parameters; the order of the pairs passed to dynamicSub below fixes the map's
     * iteration order.
     */
    data class LoginAccountNameTapped(
        val hasPhoneNumber: Boolean,
        val isAccountActivated: Boolean,
        val isLoginVerified: Boolean,
        val numberOfAccountLogins: Int
    ) : McmEcsEvent("login_account_name_tapped") {
        /**
         * Booleans become "true" or "false", and the count becomes its decimal text. So true,
         * false, true and 3 give has_phone_number="true", is_account_activated="false",
         * is_login_verified="true" and number_of_account_logins="3".
         */
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "has_phone_number" to hasPhoneNumber,
                "is_account_activated" to isAccountActivated,
                "is_login_verified" to isLoginVerified,
                "number_of_account_logins" to numberOfAccountLogins
            )
    }

    /**
     * The three recovery entries carry no parameters; which recovery route was chosen is encoded
     * only in the id.
     */
    data object LoginRecoveryCancelTapped : McmEcsEvent(dynamicId = "login_recovery_cancel_tapped")
    data object LoginRecoverySmsTapped : McmEcsEvent(dynamicId = "login_recovery_sms_tapped")
    data object LoginRecoveryEmailTapped : McmEcsEvent(dynamicId = "login_recovery_email_tapped")

    ///////////////////////////////
    //// TAB 1 (Currently "Home")
    ///////////////////////////////
    data object HomeAddContactTapped : McmEcsEvent(dynamicId = "home_add_contact_tapped")

    data object HomeAddContentTapped : McmEcsEvent(dynamicId = "home_add_content_tapped")
    data object HomeCreateEmailTapped : McmEcsEvent(dynamicId = "home_create_email_tapped")

    /**
     * Listed under the Home heading, but the id uses the acct_ prefix; the group headings in this
     * class are plain comments and do not affect any id.
     */
    data object AccountProfileSettingsCogTapped :
        McmEcsEvent(dynamicId = "acct_profile_settings_cog_tapped")

    data object AccountProfileDomainsTapped :
        McmEcsEvent(dynamicId = "acct_profile_domains_tapped")

    data object AcctSettingButtonManagePlanTapped :
        McmEcsEvent(dynamicId = "acct_setting_button_manage_plan_tapped")

    /**
     * The id reads acct_settings_button_view_plan_tapped, including settings and button, which the
     * class name lacks. The neighbouring manage-plan id uses acct_setting_button, singular.
     */
    data object AcctSettingViewPlanTapped :
        McmEcsEvent(dynamicId = "acct_settings_button_view_plan_tapped")

    /**
     * is_applempp_excluded is the same key used by the two report toggles further down. All three
     * toggles report the switch state the same way and are told apart only by dynamicId.
     */
    data class HomeExcludeProxyOpensToggled(val isAppleMppExcluded: Boolean) :
        McmEcsEvent(dynamicId = "home_exclude_proxy_opens_toggled") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("is_applempp_excluded" to isAppleMppExcluded)
    }
    /**
     * campaignId is an Int here, so 42 is stored as "42". That is the same key and string form
     * produced by the subtypes that take campaignId as a String.
     */
    data class ParentCampaignNameTapped(val campaignId: Int) :
        McmEcsEvent(dynamicId = "parent_campaign_name_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("campaign_id" to campaignId)
    }

    data class ShortcutCampaignNameTapped(val campaignId: Int) :
        McmEcsEvent("shortcut_campaign_name_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("campaign_id" to campaignId)
    }

    data class ShortcutReplicateButtonTapped(val campaignId: Int) :
        McmEcsEvent("shortcut_replicate_button_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("campaign_id" to campaignId)
    }

    /**
     * campaignStatus is nullable in this subtype, unlike the send and delete subtypes below, which
     * require a non-null status.
     */
    data class ViewButtonViewCampaignTapped(
        val campaignId: Int,
        val campaignStatus: String?
    ) : McmEcsEvent("view_button_view_campaign_tapped") {
        /**
         * A null campaignStatus still adds the campaign_status key, mapped to null rather than to
         * the text "null", because dynamicSub calls toString only on non-null values.
         */
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    /**
     * Same two parameters and map shape as the view-campaign event above; only the id differs.
     */
    data class ViewButtonCampaignSlatTapped(
        val campaignId: Int,
        val campaignStatus: String?,
        ) : McmEcsEvent("view_button_campaign_slat_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )

    }

    data class ScheduleEmailButtonScheduleTapped(
        val campaignId: Int,
        val campaignStatus: String?
    ): McmEcsEvent("schedule_email_button_schedule_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    /**
     * campaignStatus is non-null here, so callers must supply a value and the resulting map never
     * holds a null.
     */
    data class ScheduleEmailButtonSendLater(
        val campaignId: Int,
        val campaignStatus: String) : McmEcsEvent("schedule_email_button_send_later") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    data class DeleteEmailButtonDeleteTapped(
        val campaignId: Int,
        val campaignStatus: String
    ) : McmEcsEvent(dynamicId = "delete_email_button_delete_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    /**
     * campaignId is a String in this subtype and is passed through unchanged. The text "42" ends
     * up in the map exactly as the Int 42 does in the other campaign subtypes.
     */
    data class DeleteEmailButtonDeleteSwiped(val campaignId: String, val campaignStatus: String) : McmEcsEvent(dynamicId = "delete_email_button_delete_swiped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    /**
     * Like the swipe event above, both parameters are Strings, so the map's values are the
     * caller's strings as given.
     */
    data class CancelSendButtonCancelTapped(val campaignId: String, val campaignStatus: String) : McmEcsEvent(dynamicId = "cancel_send_button_cancel_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    /**
     * campaignStatus is nullable, as in the view events; a null becomes a null map value under
     * campaign_status.
     */
    data class CancelScheduledEmailButtonTapped(
        val campaignId: Int,
        val campaignStatus: String?): McmEcsEvent("cancel_scheduled_email_button_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    data object CreateButtonPencilIconTapped : McmEcsEvent("create_button_pencil_icon_tapped")
    /**
     * The id contains create_an_email, wording the class name omits.
     */
    data object CreateButtonCreateEmailTapped : McmEcsEvent("create_button_create_an_email_tapped")

    /**
     * This subtype and the send and unschedule subtypes after it all use the same Int id and
     * non-null status pair, and differ only in dynamicId.
     */
    data class SendButtonTouchAndHoldTapped(
        val campaignId: Int,
        val campaignStatus: String ) : McmEcsEvent("send_button_touch_and_hold_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }
    data class SendButtonConfirmAndSendTapped(
        val campaignId: Int,
        val campaignStatus: String ) : McmEcsEvent("send_button_confirm_and_send_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    data class UnscheduleEmailTopButtonTapped(
        val campaignId: Int,
        val campaignStatus: String ) : McmEcsEvent("unschedule_email_top_button_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    data class UnscheduleEmailBottomButtonTapped(
        val campaignId: Int,
        val campaignStatus: String ) : McmEcsEvent("unschedule_email_bottom_button_tapped") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub(
                "campaign_id" to campaignId,
                "campaign_status" to campaignStatus
            )
    }

    /**
     * This subtype and the next have identical payloads and distinct ids,
     * report_opens_exclude_proxy_toggled and report_exclude_proxy_opens_toggled, which differ only
     * in word order.
     */
    data class ReportOpensExcludeProxyToggled(val isAppleMppExcluded: Boolean) :
        McmEcsEvent("report_opens_exclude_proxy_toggled") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("is_applempp_excluded" to isAppleMppExcluded)
    }

    data class ReportExcludeProxyOpensToggled(val isAppleMppExcluded: Boolean) :
        McmEcsEvent("report_exclude_proxy_opens_toggled") {
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("is_applempp_excluded" to isAppleMppExcluded)
    }

    ///////////////////////////////
    //// Notifications Events ///
    ///////////////////////////////

    data object NotiePromptViewed : McmEcsEvent("notie_prompt_viewed")

    /**
     * The only subtype whose id is not a fixed literal. It is concatenated in the superclass call
     * around cardIndexToString(cardIndex), so instances with different card indexes carry
     * different ids, each computed once at creation.
     */
    data class NotiePromptToggled(val cardIndex: Int, val isEnabled: Boolean) :
        McmEcsEvent("notie_prompt_" + cardIndexToString(cardIndex) + "_toggled") {
        /**
         * The payload holds only isEnabled; the card appears in the id, never as a parameter.
         */
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("is_notification_preference_enabled" to isEnabled)
    }

    /**
     * Unlike the toggle, the id here is fixed, and the card is passed as a parameter under the
     * screen key.
     */
    data class NotiePromptSkipTapped(val cardIndex: Int) : McmEcsEvent(dynamicId = "notie_prompt_skip_tapped") {
        /**
         * The value is the string form of whatever cardIndexToCardName returns; a null result is
         * kept as a null value under the screen key.
         */
        override val dynamicSubstitutions: Map<String, String?>? =
            dynamicSub("screen" to cardIndexToCardName(cardIndex))
    }

    /**
     * Two separate ids distinguish the plain save from the none_ variant; neither carries
     * parameters.
     */
    data object NotiePromptSavePrefsTapped : McmEcsEvent(dynamicId = "notie_prompt_save_prefs_tapped")
    data object NotiePromptNoneSavePrefsTapped : McmEcsEvent(dynamicId = "notie_prompt_none_save_prefs_tapped")
    /**
     * The system-prompt entries have no parameters; viewed, allow and don't-allow are separate ids
     * rather than one event with an outcome parameter.
     */
    data object NotieSystemPromptViewed : McmEcsEvent("notie_system_prompt_viewed")
    data object NotieSystemPromptAllowTapped : McmEcsEvent("notie_system_prompt_allow_tapped")
    data object NotieSystemPromptDontAllowTapped : McmEcsEvent("notie_system_prompt_dont_allow_tapped")

    data object NotiesDisabledPromptViewed : McmEcsEvent(dynamicId = "noties_disabled_prompt_viewed")
    data object NotiesDisabledGoToSettingsTapped : McmEcsEvent(dynamicId = "noties_disabled_go_to_settings_tapped")

    /**
     * The authentication and auth-done groups each have a cancel id and a remove-domain id, with
     * no parameters.
     */
    data object AuthenticationCancelTapped : McmEcsEvent(dynamicId = "authentication_cancel_tapped")
    data object AuthenticationRemoveDomainTapped : McmEcsEvent(dynamicId = "authentication_remove_domain_tapped")

    data object AuthDoneCancelTapped : McmEcsEvent(dynamicId = "auth_done_cancel_tapped")
    data object AuthDoneRemoveDomainTapped : McmEcsEvent(dynamicId = "auth_done_remove_domain_tapped")

    ///////////////////////////////
    //// Feedback Prompts Events ///
    ///////////////////////////////

    data object FeedbackModalPresented : McmEcsEvent("feedback_modal_presented")
    /**
     * Each feedback-modal choice is its own parameterless id, giving seven distinct singletons for
     * this dialog, counting the presented event.
     */
    data object FeedbackModalPositiveExperiencePressed : McmEcsEvent("feedback_modal_positive_experience_pressed")
    data object FeedbackModalNegativeExperiencePressed : McmEcsEvent("feedback_modal_negative_experience_pressed")
    data object FeedbackModalMaybeLaterPressed : McmEcsEvent("feedback_modal_maybe_later_pressed")
    data object FeedbackModalDismissed : McmEcsEvent("feedback_modal_dismissed")
    data object FeedbackModalLeaveReviewPressed : McmEcsEvent("feedback_modal_leave_review_pressed")
    data object FeedbackModalLeaveFeedbackPressed : McmEcsEvent("feedback_modal_leave_feedback_pressed")

    ///////////////////////////////
    //// App Opened Events ///
    ///////////////////////////////
    data object AppLaunchDeviceLanguageLoaded :
        McmEcsEvent(dynamicId = "app_launch_device_language_loaded") {
        // Language is captured once, when this object is first initialized
        override val dynamicSubstitutions: Map<String, String?> =
            dynamicSub("device_language" to LocalizedLanguages.currentLocalizedLanguage.languageCode )
    }

    ///////////////////////////////
    //// Verify Email Events ///
    ///////////////////////////////
    data object VerifyEmailAddressSendEmailTapped :
        McmEcsEvent(dynamicId = "verify_email_address_send_email_tapped")

    /**
     * The verify_email_address_ prefix groups this with the send-email entry above; no parameters.
     */
    data object VerifyEmailAddressVerifyDomainTapped :
        McmEcsEvent(dynamicId = "verify_email_address_verify_domain_tapped")

    /**
     * These email_domains_ ids are listed under the verify heading even though their prefix
     * differs.
     */
    data object EmailDomainsMoreMenuTapped : McmEcsEvent(dynamicId = "email_domains_more_menu_tapped")
    data object EmailDomainsAddVerifyTapped : McmEcsEvent(dynamicId = "email_domains_add_verify_tapped")

    ///////////////////////////////
    //// Domains Management Events ///
    ///////////////////////////////
    data object DomainsResendEmailTapped : McmEcsEvent(dynamicId = "domains_resend_email_tapped")
    /**
     * The domains-management entries carry no parameters; each action, including the separate
     * delete and remove actions, has its own id.
     */
    data object DomainsCancelTapped : McmEcsEvent(dynamicId = "domains_cancel_tapped")
    data object DomainsPublicTapped : McmEcsEvent(dynamicId = "domains_public_tapped")
    data object DomainsCustomTapped : McmEcsEvent(dynamicId = "domains_custom_tapped")
    data object DomainsDisableAuthTapped : McmEcsEvent(dynamicId = "domains_disable_auth_tapped")
    data object DomainsRestartAuthTapped : McmEcsEvent(dynamicId = "domains_restart_auth_tapped")
    data object DomainsStartAuthTapped : McmEcsEvent(dynamicId = "domains_start_auth_tapped")
    data object DomainsEnterVerificationCodeTapped : McmEcsEvent(dynamicId = "domains_enter_verification_code_tapped")
    data object DomainsDeleteDismissTapped : McmEcsEvent(dynamicId = "domains_delete_dismiss_tapped")
    data object DomainsDeleteDomainTapped : McmEcsEvent(dynamicId = "domains_delete_domain_tapped")
    data object DomainsRemoveDomainTapped : McmEcsEvent(dynamicId = "domains_remove_domain_tapped")
    /**
     * Listed with the domain events, but its id starts with checklist_.
     */
    data object ChecklistVerificationWarningTapped :
        McmEcsEvent(dynamicId = "checklist_verification_warning_tapped")

    /**
     * Verification, like authentication and public domains, has its own cancel and remove-domain
     * pair of ids.
     */
    data object VerificationCancelTapped : McmEcsEvent(dynamicId = "verification_cancel_tapped")
    data object VerificationRemoveDomainTapped : McmEcsEvent(dynamicId = "verification_remove_domain_tapped")

    ///////////////////////////////
    //// Public Domains Management Events ///
    ///////////////////////////////
    data object PublicDomainsCancelTapped : McmEcsEvent(dynamicId = "public_domains_cancel_tapped")
    /**
     * The error-dialog and explore entries that follow likewise carry only an id and a null
     * parameter map.
     */
    data object PublicDomainsRemoveDomainTapped : McmEcsEvent(dynamicId = "public_domains_remove_domain_tapped")


    ////////////////////
    //// Error Dialog Events///
    ///////////////////////////////
    data object ErrorDialogOkTapped : McmEcsEvent(dynamicId = "error_dialog_ok_tapped")
    ////////////////////
    //// Explore Domain Events///
    ///////////////////////////////
    data object ExploreVerifyDomainTapped : McmEcsEvent(dynamicId = "explore_verify_domain_tapped")
}
