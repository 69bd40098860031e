package com.intuit.spc.authorization;

/**
 * Holds the Android resource ids for string resources, one int per resource name, for use with
 * calls such as Resources.getString(int) and Context.getString(int). Each value has to equal the
 * id the packaged resource table gives to the same name. The two are not checked against each
 * other at run time, so a hand-edited value makes getString throw Resources.NotFoundException or
 * return a different string. The values below rise in the byte order of their names, so a new
 * entry changes the ids of the entries that sort after it.
 */
public final class R$string {
   /**
    * Every field is a static final int with a constant initializer, so javac copies the literal
    * into each class that reads it. A changed value reaches callers only when they are recompiled,
    * and stale callers keep the old number. Being constants also lets these ids serve as case
    * labels in a switch.
    */
   public static final int bail_out_message = 2132017528;
   public static final int default_error_msg = 2132018230;
   public static final int intuit_email_credential_matches_existing_error = 2132018701;
   /**
    * The upper-case "SMS" sorts before "access" because 'S' (0x53) is below 'a' (0x61) in byte
    * order. That is why this id, 2132018703, is one below the access_denied id, 2132018704, on the
    * next line, even though it would come later alphabetically.
    */
   public static final int intuit_identity_SMS_confirmation_code_entry_failure_dialog_message_text = 2132018703;
   public static final int intuit_identity_access_denied = 2132018704;
   public static final int intuit_identity_account_info_default_title = 2132018712;
   /**
    * The locked-out message has a separate id for each singular/plural pairing of hour and minute,
    * nine in all including this base entry. Nothing in this class picks among them, so the caller
    * has to choose the id that fits the remaining lock time.
    */
   public static final int intuit_identity_account_locked_out = 2132018716;
   public static final int intuit_identity_account_locked_out_hour = 2132018717;
   public static final int intuit_identity_account_locked_out_hour_min = 2132018718;
   public static final int intuit_identity_account_locked_out_hour_mins = 2132018719;
   public static final int intuit_identity_account_locked_out_hours = 2132018720;
   public static final int intuit_identity_account_locked_out_hours_min = 2132018721;
   public static final int intuit_identity_account_locked_out_hours_mins = 2132018722;
   public static final int intuit_identity_account_locked_out_min = 2132018723;
   public static final int intuit_identity_account_locked_out_mins = 2132018724;
   public static final int intuit_identity_address_error = 2132018725;
   public static final int intuit_identity_alert_contact_us = 2132018726;
   public static final int intuit_identity_alert_create_new_account = 2132018727;
   public static final int intuit_identity_alert_dialog_cancel_account_creation_button = 2132018728;
   public static final int intuit_identity_alert_dialog_cancel_account_creation_message = 2132018729;
   public static final int intuit_identity_alert_dialog_cancel_account_creation_title = 2132018730;
   public static final int intuit_identity_alert_dialog_error_description_tag = 2132018731;
   public static final int intuit_identity_alert_dialog_error_reason_detail_tag = 2132018732;
   public static final int intuit_identity_alert_dialog_error_reason_tag = 2132018733;
   public static final int intuit_identity_alert_dialog_network_error_tag = 2132018734;
   public static final int intuit_identity_alert_dialog_server_error_tag = 2132018735;
   public static final int intuit_identity_alert_dialog_update_user_failure = 2132018736;
   public static final int intuit_identity_alert_dismiss = 2132018737;
   public static final int intuit_identity_alert_email_availability_use_different_email = 2132018738;
   public static final int intuit_identity_alert_ok = 2132018739;
   public static final int intuit_identity_alert_share_logs = 2132018740;
   public static final int intuit_identity_alert_share_metrics = 2132018741;
   public static final int intuit_identity_alert_sign_in = 2132018742;
   public static final int intuit_identity_alert_sign_in_help = 2132018743;
   public static final int intuit_identity_alert_sign_out = 2132018744;
   public static final int intuit_identity_alert_try_again = 2132018745;
   public static final int intuit_identity_alert_userid_availability_choose_different_id = 2132018746;
   /**
    * Biometric, face and fingerprint wording come as three parallel ids, and the same three appear
    * under use_ and we_will_require_your_. A new modality needs an entry in each of those
    * families.
    */
   public static final int intuit_identity_allow_sign_in_with_biometric = 2132018748;
   public static final int intuit_identity_allow_sign_in_with_face = 2132018749;
   public static final int intuit_identity_allow_sign_in_with_fingerprint = 2132018750;
   public static final int intuit_identity_app_to_app_sso_title = 2132018753;
   public static final int intuit_identity_authenticate_to_continue = 2132018755;
   public static final int intuit_identity_authentication_failed = 2132018756;
   public static final int intuit_identity_authentication_session_not_found = 2132018757;
   public static final int intuit_identity_biometric_unlock = 2132018759;
   public static final int intuit_identity_care_challenge_label = 2132018760;
   public static final int intuit_identity_certificate_expired_exception_message = 2132018761;
   public static final int intuit_identity_challenge_collect_password_label = 2132018762;
   public static final int intuit_identity_challenge_collect_phone_label = 2132018763;
   public static final int intuit_identity_challenge_options_list_collect_only_description = 2132018764;
   public static final int intuit_identity_challenge_options_list_collect_only_title = 2132018765;
   public static final int intuit_identity_confirmation_code_dialog_cancel = 2132018770;
   public static final int intuit_identity_confirmation_code_dialog_resend = 2132018771;
   public static final int intuit_identity_confirmation_code_update_subtitle = 2132018773;
   public static final int intuit_identity_confirmation_code_update_title = 2132018774;
   public static final int intuit_identity_consent_challenge_agree = 2132018775;
   public static final int intuit_identity_consent_challenge_decline = 2132018776;
   public static final int intuit_identity_continue_button_text = 2132018777;
   public static final int intuit_identity_continue_intuit_account_terms_privacy = 2132018778;
   public static final int intuit_identity_continue_with_phone = 2132018782;
   public static final int intuit_identity_create_account_intuit_account_terms_privacy = 2132018785;
   public static final int intuit_identity_creating_account = 2132018786;
   public static final int intuit_identity_creditkarma_collision_multiple_digital_identities = 2132018790;
   public static final int intuit_identity_creditkarma_collision_subtitle = 2132018791;
   public static final int intuit_identity_creditkarma_collision_subtitle_sso_consented = 2132018792;
   public static final int intuit_identity_creditkarma_collision_subtitle_tax = 2132018793;
   public static final int intuit_identity_creditkarma_collision_title_sso_consented = 2132018795;
   public static final int intuit_identity_creditkarma_collision_use_different_email = 2132018796;
   public static final int intuit_identity_creditkarma_collision_use_different_phone = 2132018797;
   public static final int intuit_identity_creditkarma_link_disclosure_subtitle = 2132018798;
   public static final int intuit_identity_default_error = 2132018800;
   public static final int intuit_identity_default_product_name = 2132018801;
   public static final int intuit_identity_duplicate_user_id_error_generic = 2132018802;
   public static final int intuit_identity_error_invalid_username_message = 2132018808;
   public static final int intuit_identity_error_opening_account_recovery_url = 2132018809;
   public static final int intuit_identity_face_unlock = 2132018811;
   public static final int intuit_identity_factors_email_otp_verification_failed_error = 2132018812;
   public static final int intuit_identity_factors_verification_access_denied_error = 2132018813;
   public static final int intuit_identity_factors_voice_sms_otp_verification_failed_error = 2132018814;
   public static final int intuit_identity_fido_challenge_token_invalid_error = 2132018815;
   public static final int intuit_identity_fido_default_error = 2132018817;
   public static final int intuit_identity_fido_internal_server_error = 2132018818;
   public static final int intuit_identity_fido_policy_not_found_error = 2132018819;
   public static final int intuit_identity_fido_registration_suggestion_prompt_progressive_profile_secondary_button_text = 2132018820;
   public static final int intuit_identity_fido_remediation_digital_identity_has_recent_uaf_credential = 2132018821;
   public static final int intuit_identity_fingerprint = 2132018822;
   public static final int intuit_identity_generic_sign_in_again = 2132018826;
   public static final int intuit_identity_identifier_first_known_user_not_found = 2132018830;
   public static final int intuit_identity_identifier_first_select_account_show_more = 2132018833;
   public static final int intuit_identity_identifier_first_user_not_found_email_or_username = 2132018836;
   public static final int intuit_identity_identifier_first_user_not_found_phone = 2132018837;
   public static final int intuit_identity_inactive_account = 2132018838;
   public static final int intuit_identity_install_web_browser = 2132018839;
   public static final int intuit_identity_intuit_account = 2132018840;
   public static final int intuit_identity_invalid_city = 2132018841;
   public static final int intuit_identity_invalid_confirm_password = 2132018843;
   public static final int intuit_identity_invalid_dob = 2132018844;
   public static final int intuit_identity_invalid_email_address = 2132018845;
   public static final int intuit_identity_invalid_first_name = 2132018846;
   public static final int intuit_identity_invalid_govt_id = 2132018847;
   public static final int intuit_identity_invalid_input_email = 2132018849;
   public static final int intuit_identity_invalid_input_password = 2132018850;
   public static final int intuit_identity_invalid_input_phone = 2132018851;
   public static final int intuit_identity_invalid_input_username = 2132018852;
   public static final int intuit_identity_invalid_last_name = 2132018853;
   public static final int intuit_identity_invalid_password = 2132018854;
   public static final int intuit_identity_invalid_phone = 2132018855;
   public static final int intuit_identity_invalid_phone_required = 2132018856;
   public static final int intuit_identity_invalid_postal = 2132018857;
   public static final int intuit_identity_invalid_security_question_answer = 2132018858;
   public static final int intuit_identity_invalid_state = 2132018859;
   public static final int intuit_identity_invalid_street_address = 2132018860;
   public static final int intuit_identity_invalid_user_id = 2132018861;
   public static final int intuit_identity_invalid_username = 2132018862;
   public static final int intuit_identity_invalid_zip = 2132018863;
   public static final int intuit_identity_irs_consent_7216_body = 2132018864;
   public static final int intuit_identity_irs_consent_7216_title = 2132018865;
   public static final int intuit_identity_key_disappeared_permanently_generic_message = 2132018866;
   public static final int intuit_identity_known_device_fido_canceled_dialog_dismiss_button_text = 2132018867;
   public static final int intuit_identity_known_device_fido_canceled_dialog_title = 2132018868;
   public static final int intuit_identity_known_device_fido_canceled_dialog_try_another_way_button_text = 2132018869;
   public static final int intuit_identity_last_signed_in = 2132018873;
   public static final int intuit_identity_learn_more = 2132018874;
   public static final int intuit_identity_lets_get_you_in_product_title = 2132018875;
   public static final int intuit_identity_lets_get_you_in_title = 2132018876;
   public static final int intuit_identity_license_agreement = 2132018877;
   public static final int intuit_identity_license_privacy_update_notice = 2132018878;
   public static final int intuit_identity_license_privacy_updated_on = 2132018879;
   public static final int intuit_identity_looks_like_you_have_an_account_subtitle = 2132018880;
   public static final int intuit_identity_marketing_consent_message = 2132018881;
   public static final int intuit_identity_marketing_consent_message_france = 2132018882;
   public static final int intuit_identity_marketing_consent_message_opt_out = 2132018883;
   public static final int intuit_identity_maybe_later = 2132018884;
   /**
    * Each ..._regular_expression_error id here pairs with an mfa_..._regular_expression id near
    * the end of this class that has the same field name. The ten fields are birthdate, city_name,
    * first_name, last_name, postal, social_insurance_number, social_security_number, state_name,
    * street_name and zip. Adding or removing a validated field means changing both halves of the
    * pair.
    */
   public static final int intuit_identity_mfa_birthdate_regular_expression_error = 2132018885;
   public static final int intuit_identity_mfa_city_name_regular_expression_error = 2132018886;
   public static final int intuit_identity_mfa_confirmation_code_entry_expiry_dialog_message_text = 2132018888;
   public static final int intuit_identity_mfa_confirmation_code_entry_failure_dialog_message_text = 2132018889;
   public static final int intuit_identity_mfa_confirmation_code_entry_failure_dialog_title_text = 2132018890;
   public static final int intuit_identity_mfa_confirmation_code_entry_max_attempts_exceeded_message_text = 2132018891;
   public static final int intuit_identity_mfa_email_confirmation_code_entry_info = 2132018894;
   public static final int intuit_identity_mfa_email_confirmation_code_entry_title = 2132018895;
   public static final int intuit_identity_mfa_email_confirmation_code_no_code_message = 2132018896;
   public static final int intuit_identity_mfa_email_confirmation_enter_code = 2132018897;
   public static final int intuit_identity_mfa_email_label = 2132018898;
   public static final int intuit_identity_mfa_empty_value_error = 2132018899;
   public static final int intuit_identity_mfa_error_alert_dialog_title = 2132018901;
   public static final int intuit_identity_mfa_first_name_regular_expression_error = 2132018902;
   public static final int intuit_identity_mfa_google_label = 2132018904;
   public static final int intuit_identity_mfa_id_label = 2132018905;
   public static final int intuit_identity_mfa_identity_proofing_access_denied = 2132018909;
   public static final int intuit_identity_mfa_identity_proofing_failure_dialog_alternate_button_text = 2132018910;
   public static final int intuit_identity_mfa_identity_proofing_failure_dialog_dismiss_button_text = 2132018911;
   public static final int intuit_identity_mfa_identity_proofing_failure_dialog_message_text = 2132018912;
   public static final int intuit_identity_mfa_identity_proofing_failure_dialog_title_text = 2132018913;
   public static final int intuit_identity_mfa_identity_question_form_postal_label_text = 2132018921;
   public static final int intuit_identity_mfa_identity_question_form_province_label_text = 2132018923;
   public static final int intuit_identity_mfa_identity_question_form_social_insurance_label_text = 2132018925;
   public static final int intuit_identity_mfa_last_name_regular_expression_error = 2132018934;
   public static final int intuit_identity_mfa_other_label = 2132018939;
   public static final int intuit_identity_mfa_postal_regular_expression_error = 2132018940;
   public static final int intuit_identity_mfa_sms_confirmation_code_entry_title = 2132018943;
   public static final int intuit_identity_mfa_sms_confirmation_code_no_code_message = 2132018944;
   public static final int intuit_identity_mfa_sms_confirmation_enter_code = 2132018945;
   public static final int intuit_identity_mfa_sms_label = 2132018946;
   public static final int intuit_identity_mfa_sms_oow_alternate_label = 2132018947;
   public static final int intuit_identity_mfa_sms_oow_device_identity_data_failure = 2132018949;
   public static final int intuit_identity_mfa_sms_oow_label = 2132018950;
   public static final int intuit_identity_mfa_sms_oow_request_max_attempts_exceeded = 2132018951;
   public static final int intuit_identity_mfa_sms_oow_unsupported_phone_number = 2132018952;
   public static final int intuit_identity_mfa_social_insurance_number_regular_expression_error = 2132018953;
   public static final int intuit_identity_mfa_social_security_number_regular_expression_error = 2132018954;
   public static final int intuit_identity_mfa_state_name_regular_expression_error = 2132018955;
   public static final int intuit_identity_mfa_street_name_regular_expression_error = 2132018956;
   public static final int intuit_identity_mfa_totp_confirmation_code_entry_title = 2132018958;
   public static final int intuit_identity_mfa_totp_confirmation_code_no_code_message = 2132018960;
   public static final int intuit_identity_mfa_totp_confirmation_enter_code = 2132018961;
   public static final int intuit_identity_mfa_totp_open_app_message = 2132018962;
   public static final int intuit_identity_mfa_try_again_later = 2132018963;
   public static final int intuit_identity_mfa_user_login_blocked_dialog_alternate_button_text = 2132018964;
   public static final int intuit_identity_mfa_user_login_blocked_dialog_dismiss_button_text = 2132018965;
   public static final int intuit_identity_mfa_user_login_blocked_dialog_title_text = 2132018966;
   public static final int intuit_identity_mfa_user_login_inactive_dialog_alternate_button_text = 2132018967;
   public static final int intuit_identity_mfa_voice_confirmation_code_entry_info = 2132018969;
   public static final int intuit_identity_mfa_voice_confirmation_code_entry_title = 2132018970;
   public static final int intuit_identity_mfa_voice_confirmation_code_no_code_message = 2132018971;
   public static final int intuit_identity_mfa_voice_confirmation_enter_code = 2132018972;
   public static final int intuit_identity_mfa_voice_label = 2132018973;
   public static final int intuit_identity_mfa_zip_regular_expression_error = 2132018974;
   public static final int intuit_identity_minimal_sign_up_duplicate_account_create_another_account = 2132018975;
   public static final int intuit_identity_minimal_sign_up_duplicate_account_email_title = 2132018976;
   public static final int intuit_identity_minimal_sign_up_duplicate_account_not_allowed_sign_in = 2132018978;
   public static final int intuit_identity_minimal_sign_up_duplicate_account_phone_title = 2132018979;
   public static final int intuit_identity_minimal_sign_up_duplicate_account_recommend_message = 2132018980;
   public static final int intuit_identity_minimal_sign_up_duplicate_account_sign_in = 2132018982;
   public static final int intuit_identity_minimal_sign_up_internet_error = 2132018986;
   public static final int intuit_identity_mismatching_pii = 2132018987;
   /**
    * "userIdPseudonym" sorts before "username" because 'I' (0x49) is below 'n' (0x6E). Mixed-case
    * names follow byte order, not a case-insensitive order.
    */
   public static final int intuit_identity_missing_userIdPseudonym = 2132018988;
   public static final int intuit_identity_missing_username = 2132018989;
   public static final int intuit_identity_network_exception_http_exception_message = 2132018990;
   public static final int intuit_identity_network_exception_no_error_details = 2132018991;
   public static final int intuit_identity_network_exception_no_internet_error = 2132018992;
   public static final int intuit_identity_network_exception_request_timed_out = 2132018994;
   public static final int intuit_identity_network_exception_resource_not_found = 2132018995;
   public static final int intuit_identity_network_exception_ssl_handshake = 2132018997;
   public static final int intuit_identity_network_exception_unexpected_response_content = 2132018998;
   public static final int intuit_identity_network_exception_unknown_host = 2132018999;
   public static final int intuit_identity_no_link_found = 2132019003;
   public static final int intuit_identity_no_link_found_cancel = 2132019004;
   public static final int intuit_identity_no_link_found_message = 2132019005;
   public static final int intuit_identity_no_link_found_title = 2132019006;
   public static final int intuit_identity_no_link_found_try_again = 2132019007;
   public static final int intuit_identity_no_mfa_error = 2132019008;
   public static final int intuit_identity_passkey_registration_error_duplicate = 2132019011;
   public static final int intuit_identity_passkey_settings_add_a_passkey_action = 2132019012;
   public static final int intuit_identity_passkey_settings_body = 2132019013;
   public static final int intuit_identity_passkey_settings_cancel_action = 2132019014;
   public static final int intuit_identity_passkey_settings_date_created = 2132019015;
   public static final int intuit_identity_passkey_settings_date_last_used = 2132019016;
   public static final int intuit_identity_passkey_settings_delete_action = 2132019017;
   public static final int intuit_identity_passkey_settings_delete_dialog_body = 2132019018;
   public static final int intuit_identity_passkey_settings_delete_dialog_title = 2132019019;
   public static final int intuit_identity_passkey_settings_title = 2132019020;
   public static final int intuit_identity_password_incorrect = 2132019022;
   public static final int intuit_identity_phone_input_standard_call_sms = 2132019026;
   public static final int intuit_identity_phone_update_request_failure_title = 2132019035;
   public static final int intuit_identity_privacy_statement = 2132019037;
   public static final int intuit_identity_problem_creating_account = 2132019039;
   public static final int intuit_identity_remote_sign_in_approval_deny_reason_message = 2132019044;
   public static final int intuit_identity_remote_sign_in_approval_deny_reason_title = 2132019045;
   public static final int intuit_identity_remote_sign_in_approval_error_title = 2132019046;
   public static final int intuit_identity_remote_sign_in_approval_subtitle = 2132019048;
   public static final int intuit_identity_remote_sign_in_error_dialog_title_text = 2132019051;
   public static final int intuit_identity_remote_sign_in_expire_message = 2132019052;
   public static final int intuit_identity_remote_sign_in_expire_title = 2132019053;
   public static final int intuit_identity_remote_sign_in_location = 2132019055;
   public static final int intuit_identity_remote_sign_in_this_wasnt_me = 2132019058;
   public static final int intuit_identity_remote_sign_in_unknown = 2132019059;
   public static final int intuit_identity_request_not_processed = 2132019062;
   public static final int intuit_identity_screen_lock = 2132019064;
   public static final int intuit_identity_secret_debug_button = 2132019066;
   public static final int intuit_identity_security_purposes_please_sign_in_again = 2132019067;
   public static final int intuit_identity_select_account_intuit_account_terms_privacy = 2132019068;
   public static final int intuit_identity_sending_code = 2132019069;
   public static final int intuit_identity_server_error = 2132019070;
   public static final int intuit_identity_server_error_detail = 2132019071;
   public static final int intuit_identity_server_error_no_info = 2132019072;
   public static final int intuit_identity_share_logs_title = 2132019074;
   public static final int intuit_identity_share_metrics_title = 2132019075;
   public static final int intuit_identity_sign_in_a_different_way = 2132019076;
   public static final int intuit_identity_sign_in_failure = 2132019081;
   public static final int intuit_identity_sign_in_from_web_already_signed_in_different_user_go_back_button = 2132019083;
   public static final int intuit_identity_sign_in_from_web_already_signed_in_different_user_message = 2132019084;
   public static final int intuit_identity_sign_in_from_web_already_signed_in_different_user_sign_out_button = 2132019085;
   public static final int intuit_identity_sign_in_from_web_already_signed_in_different_user_title = 2132019086;
   public static final int intuit_identity_sign_in_from_web_session_transfer_error_message = 2132019092;
   public static final int intuit_identity_sign_in_from_web_session_transfer_error_title = 2132019093;
   public static final int intuit_identity_sign_in_from_web_sso_failure_message = 2132019095;
   public static final int intuit_identity_sign_in_from_web_sso_failure_positive_button = 2132019096;
   public static final int intuit_identity_sign_in_from_web_sso_failure_title = 2132019097;
   public static final int intuit_identity_sign_in_intuit_account_terms_privacy = 2132019099;
   public static final int intuit_identity_sign_in_required = 2132019104;
   public static final int intuit_identity_sign_in_settings_app_sign_in_settings_title = 2132019105;
   public static final int intuit_identity_sign_in_settings_biometric_label = 2132019106;
   public static final int intuit_identity_sign_in_settings_delete_screen_lock_cancel_action = 2132019107;
   public static final int intuit_identity_sign_in_settings_delete_screen_lock_delete_action = 2132019108;
   public static final int intuit_identity_sign_in_settings_delete_screen_lock_dialog_body = 2132019109;
   public static final int intuit_identity_sign_in_settings_delete_screen_lock_dialog_title = 2132019110;
   /**
    * The six lock-duration labels are after_15_minutes, after_1_hour, after_1_week,
    * after_2_minutes, immediately and infrequently. They sort by bytes, so "15" comes before "1_"
    * ('5' is 0x35, '_' is 0x5F). As a result the ids do not follow increasing duration, and code
    * should not treat id order as duration order.
    */
   public static final int intuit_identity_sign_in_settings_lock_duration_after_15_minutes = 2132019111;
   public static final int intuit_identity_sign_in_settings_lock_duration_after_1_hour = 2132019112;
   public static final int intuit_identity_sign_in_settings_lock_duration_after_1_week = 2132019113;
   public static final int intuit_identity_sign_in_settings_lock_duration_after_2_minutes = 2132019114;
   public static final int intuit_identity_sign_in_settings_lock_duration_immediately = 2132019115;
   public static final int intuit_identity_sign_in_settings_lock_duration_infrequently = 2132019116;
   public static final int intuit_identity_sign_in_settings_lock_duration_label = 2132019117;
   public static final int intuit_identity_sign_in_settings_passkeys_label = 2132019118;
   public static final int intuit_identity_sign_in_settings_passkeys_settings_title = 2132019119;
   public static final int intuit_identity_sign_in_settings_screen_lock_label = 2132019120;
   public static final int intuit_identity_sign_in_settings_title = 2132019121;
   public static final int intuit_identity_sign_in_settings_web_account_manager_label = 2132019122;
   public static final int intuit_identity_sign_in_signIn_header = 2132019124;
   public static final int intuit_identity_sign_in_with_google = 2132019132;
   public static final int intuit_identity_sign_up_credit_karma_account_found_continue = 2132019144;
   public static final int intuit_identity_sign_up_credit_karma_account_found_continue_without = 2132019145;
   public static final int intuit_identity_sign_up_credit_karma_account_found_message = 2132019146;
   public static final int intuit_identity_sign_up_credit_karma_account_found_title = 2132019147;
   public static final int intuit_identity_sign_up_email_contains_passcode = 2132019149;
   public static final int intuit_identity_sign_up_failure = 2132019151;
   public static final int intuit_identity_sign_up_id_contains_passcode = 2132019152;
   public static final int intuit_identity_sign_up_passcode_char = 2132019157;
   public static final int intuit_identity_sign_up_passcode_contains_email = 2132019158;
   public static final int intuit_identity_sign_up_passcode_contains_id = 2132019159;
   public static final int intuit_identity_sign_up_passcode_latin = 2132019160;
   public static final int intuit_identity_sign_up_passcode_max_length = 2132019161;
   public static final int intuit_identity_sign_up_passcode_min_length = 2132019162;
   public static final int intuit_identity_sign_up_passcode_no_space = 2132019163;
   public static final int intuit_identity_sign_up_passcode_number = 2132019164;
   public static final int intuit_identity_sign_up_passcode_upper_lower = 2132019165;
   public static final int intuit_identity_sign_up_phone_show_more = 2132019171;
   public static final int intuit_identity_sign_up_postal = 2132019172;
   public static final int intuit_identity_sign_up_question_book = 2132019174;
   public static final int intuit_identity_sign_up_question_childhood_bestfriend = 2132019175;
   public static final int intuit_identity_sign_up_question_childhood_hero = 2132019176;
   public static final int intuit_identity_sign_up_question_childhood_summer_spot = 2132019177;
   public static final int intuit_identity_sign_up_question_first_boss = 2132019178;
   public static final int intuit_identity_sign_up_question_first_friend = 2132019179;
   public static final int intuit_identity_sign_up_question_first_pet = 2132019180;
   public static final int intuit_identity_sign_up_question_first_teachers_lastname = 2132019181;
   public static final int intuit_identity_sign_up_question_movie_character = 2132019182;
   public static final int intuit_identity_sign_up_question_musician = 2132019183;
   public static final int intuit_identity_sign_up_question_vacation_spot = 2132019184;
   public static final int intuit_identity_sign_up_use_classic_sign_up = 2132019196;
   public static final int intuit_identity_sign_up_zip = 2132019200;
   public static final int intuit_identity_signing_in = 2132019202;
   public static final int intuit_identity_skip = 2132019203;
   public static final int intuit_identity_skipping_update_info = 2132019206;
   public static final int intuit_identity_sorry_unexpected_error_occurred = 2132019209;
   public static final int intuit_identity_step_up_add_email_message = 2132019210;
   public static final int intuit_identity_step_up_add_email_title = 2132019211;
   public static final int intuit_identity_step_up_add_phone_message = 2132019212;
   public static final int intuit_identity_step_up_add_phone_title = 2132019213;
   public static final int intuit_identity_step_up_enter_password_choice = 2132019216;
   public static final int intuit_identity_step_up_error_dialog_title_text = 2132019219;
   public static final int intuit_identity_step_up_error_message_text = 2132019220;
   public static final int intuit_identity_step_up_license_privacy = 2132019222;
   public static final int intuit_identity_step_up_try_password_again_choice = 2132019223;
   public static final int intuit_identity_step_up_update_info_message = 2132019224;
   public static final int intuit_identity_step_up_update_info_title = 2132019225;
   public static final int intuit_identity_step_up_update_username_message = 2132019226;
   public static final int intuit_identity_step_up_update_username_title = 2132019227;
   public static final int intuit_identity_suggest_passkeys_accept = 2132019228;
   public static final int intuit_identity_suggest_passkeys_info_where_description = 2132019229;
   public static final int intuit_identity_suggest_passkeys_info_where_title = 2132019230;
   public static final int intuit_identity_suggest_passkeys_info_why_description = 2132019231;
   public static final int intuit_identity_suggest_passkeys_info_why_title = 2132019232;
   public static final int intuit_identity_suggest_passkeys_subtitle = 2132019233;
   public static final int intuit_identity_suggest_passkeys_title = 2132019234;
   public static final int intuit_identity_unauthorized = 2132019236;
   public static final int intuit_identity_unauthorized_account_access = 2132019237;
   public static final int intuit_identity_unexpected_error_occurred = 2132019239;
   public static final int intuit_identity_unexpected_error_try_again = 2132019240;
   public static final int intuit_identity_unexpected_error_try_again_later = 2132019241;
   public static final int intuit_identity_unsupported_country_for_voice_OTP = 2132019243;
   public static final int intuit_identity_update_password_invalid_iam_ticket = 2132019246;
   public static final int intuit_identity_update_password_previously_used_password = 2132019251;
   public static final int intuit_identity_updating_info = 2132019254;
   /**
    * Same biometric/face/fingerprint triple as the allow_sign_in_with_ ids above.
    */
   public static final int intuit_identity_use_biometric = 2132019255;
   public static final int intuit_identity_use_face = 2132019257;
   public static final int intuit_identity_use_fingerprint = 2132019258;
   public static final int intuit_identity_user_id_password_incorrect = 2132019260;
   public static final int intuit_identity_user_id_unavailable_alert_title = 2132019261;
   public static final int intuit_identity_user_not_enrolled_biometric = 2132019263;
   public static final int intuit_identity_user_not_enrolled_screen_lock = 2132019264;
   public static final int intuit_identity_user_not_in_realm = 2132019266;
   public static final int intuit_identity_user_null_after_signed_in = 2132019267;
   public static final int intuit_identity_user_signed_out_exception_sign_in_again = 2132019268;
   public static final int intuit_identity_verifier_token_expired = 2132019269;
   public static final int intuit_identity_verify_password_secondary_challenge_as_email_otp_button_text = 2132019270;
   public static final int intuit_identity_verify_password_secondary_challenge_as_sms_otp_button_text = 2132019271;
   public static final int intuit_identity_verify_password_secondary_challenge_as_voice_otp_button_text = 2132019272;
   public static final int intuit_identity_verify_your_info_to_continue_title = 2132019276;
   public static final int intuit_identity_want_to_use_email_password_instead = 2132019277;
   public static final int intuit_identity_warning_double_check_email_address = 2132019278;
   public static final int intuit_identity_warning_invalid_email_address_format = 2132019279;
   /**
    * These eighteen ids form a grid of three modalities (biometric, face, fingerprint) by six
    * durations (15minutes, 1hour, 1week, 2minutes, immediate, infrequently). The six durations
    * line up with the six sign_in_settings_lock_duration_ labels. Within each modality the ids run
    * 15minutes, 1hour, 1week, 2minutes, immediate, infrequently, as in 2132019280 through
    * 2132019285 for biometric. Adding a duration means one new label plus one new id per modality.
    */
   public static final int intuit_identity_we_will_require_your_biometric_15minutes = 2132019280;
   public static final int intuit_identity_we_will_require_your_biometric_1hour = 2132019281;
   public static final int intuit_identity_we_will_require_your_biometric_1week = 2132019282;
   public static final int intuit_identity_we_will_require_your_biometric_2minutes = 2132019283;
   public static final int intuit_identity_we_will_require_your_biometric_immediate = 2132019284;
   public static final int intuit_identity_we_will_require_your_biometric_infrequently = 2132019285;
   public static final int intuit_identity_we_will_require_your_face_15minutes = 2132019286;
   public static final int intuit_identity_we_will_require_your_face_1hour = 2132019287;
   public static final int intuit_identity_we_will_require_your_face_1week = 2132019288;
   public static final int intuit_identity_we_will_require_your_face_2minutes = 2132019289;
   public static final int intuit_identity_we_will_require_your_face_immediate = 2132019290;
   public static final int intuit_identity_we_will_require_your_face_infrequently = 2132019291;
   public static final int intuit_identity_we_will_require_your_fingerprint_15minutes = 2132019292;
   public static final int intuit_identity_we_will_require_your_fingerprint_1hour = 2132019293;
   public static final int intuit_identity_we_will_require_your_fingerprint_1week = 2132019294;
   public static final int intuit_identity_we_will_require_your_fingerprint_2minutes = 2132019295;
   public static final int intuit_identity_we_will_require_your_fingerprint_immediate = 2132019296;
   public static final int intuit_identity_we_will_require_your_fingerprint_infrequently = 2132019297;
   public static final int intuit_identity_web_to_app_subtitle = 2132019298;
   public static final int intuit_identity_webview_error_cancel_button_text = 2132019299;
   public static final int intuit_identity_webview_error_dialog_title_text = 2132019300;
   public static final int intuit_identity_webview_error_message_text = 2132019301;
   public static final int intuit_identity_webview_error_retry_button_text = 2132019302;
   public static final int intuit_identity_welcome_back_error_title = 2132019307;
   public static final int intuit_identity_welcome_back_generic_error_title = 2132019308;
   public static final int intuit_identity_welcome_back_phone_only = 2132019310;
   public static final int intuit_identity_welcome_back_phone_only_message = 2132019311;
   public static final int intuit_identity_yes = 2132019315;
   public static final int intuit_phone_credential_matches_existing_error = 2132019316;
   public static final int intuit_username_credential_matches_existing_error = 2132019317;
   public static final int intuit_username_credential_unavailable_error = 2132019318;
   /**
    * Each of these ids names a pattern string for one field. Its user-facing message is the
    * intuit_identity_mfa_..._regular_expression_error id with the same field name, so the two have
    * to be added, renamed or removed together.
    */
   public static final int mfa_birthdate_regular_expression = 2132019808;
   public static final int mfa_city_name_regular_expression = 2132019809;
   public static final int mfa_first_name_regular_expression = 2132019810;
   public static final int mfa_last_name_regular_expression = 2132019811;
   public static final int mfa_postal_regular_expression = 2132019812;
   public static final int mfa_social_insurance_number_regular_expression = 2132019813;
   public static final int mfa_social_security_number_regular_expression = 2132019814;
   public static final int mfa_state_name_regular_expression = 2132019815;
   public static final int mfa_street_name_regular_expression = 2132019816;
   public static final int mfa_zip_regular_expression = 2132019817;
   public static final int sign_in_again_on_error_message = 2132020839;

   /**
    * The private constructor blocks instantiation, and the class is final, so it can't be
    * subclassed. The only way to use it is through its static fields.
    */
   private R$string() {}
}
