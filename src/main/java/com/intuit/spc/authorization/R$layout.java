package com.intuit.spc.authorization;

/**
 * Holds the integer handles passed to layout inflation, for example setContentView or
 * LayoutInflater.inflate. As with the view IDs, each number must match the compiled resource table
 * for that name. The fields are blank finals set in the static block, so they are not compile-time
 * constants and cannot serve as switch case labels. The private constructor keeps the class from
 * being instantiated.
 */
public final class R$layout {
  public static final int account_info_view;

  public static final int activity_account_info;

  public static final int activity_application_unlock;

  public static final int activity_partner_sign_in;

  public static final int activity_sign_in_settings;

  public static final int alert_three_vertically_layed_out_buttons;

  public static final int authclient_activity_remote_sign_in_approval;

  public static final int authorization_client_activity;

  public static final int captcha_webview;

  public static final int create_password_view;

  public static final int create_password_view_error_row;

  public static final int custom_spinner_dropdown_item;

  public static final int custom_spinner_item;

  public static final int dialog_confirmation_editor;

  public static final int dialog_progress;

  public static final int fragment_account_info_bottom_sheet;

  public static final int fragment_challenge_collect_contact_info;

  public static final int fragment_challenge_collect_password;

  public static final int fragment_challenge_consent;

  public static final int fragment_challenge_identity_proofing_form;

  public static final int fragment_challenge_one_time_password_code_entry;

  public static final int fragment_challenge_options_list;

  public static final int fragment_challenge_out_of_wallet_question;

  public static final int fragment_challenge_passkey;

  public static final int fragment_challenge_phone_proofing;

  public static final int fragment_challenge_select_account;

  public static final int fragment_challenge_select_account_item;

  public static final int fragment_challenge_suggest_fido;

  public static final int fragment_challenge_update_password;

  public static final int fragment_challenge_verify_password;

  public static final int fragment_challenge_with_sub_challenges;

  public static final int fragment_credit_karma_collision;

  public static final int fragment_credit_karma_link_disclosure;

  public static final int fragment_idf_update_password;

  public static final int fragment_sign_in_classic;

  public static final int fragment_sign_in_from_web;

  public static final int fragment_sign_in_identifier_first;

  public static final int fragment_sign_in_intuit_workforce;

  public static final int item_country;

  public static final int item_country_drop;

  public static final int legal_webview;

  public static final int phone_layout;

  public static final int sign_up;

  public static final int view_compose;

  public static final int view_confirmation_option_link;

  public static final int view_confirmation_option_multi_line;

  public static final int view_confirmation_option_single_line;

  public static final int view_out_of_wallet_question_option;

  public static final int view_validated_edit_text;

  public static final int welcome_back;

  private R$layout() {
  }

  static {
    // This range (2131558431 to 2131559180) lies wholly above the largest view ID (2131365637), so
    // a value from R$id never equals any layout here. Numbers rise with the names' sort order and
    // have gaps; for example, 2131558433 is skipped between activity_account_info and
    // activity_application_unlock. Do not compute one layout ID from another.
    account_info_view = 2131558431;
    activity_account_info = 2131558432;
    activity_application_unlock = 2131558434;
    activity_partner_sign_in = 2131558444;
    activity_sign_in_settings = 2131558445;
    alert_three_vertically_layed_out_buttons = 2131558454;
    authclient_activity_remote_sign_in_approval = 2131558456;
    authorization_client_activity = 2131558457;
    captcha_webview = 2131558473;
    create_password_view = 2131558503;
    create_password_view_error_row = 2131558504;
    custom_spinner_dropdown_item = 2131558506;
    custom_spinner_item = 2131558507;
    dialog_confirmation_editor = 2131558528;
    dialog_progress = 2131558541;
    fragment_account_info_bottom_sheet = 2131558555;
    fragment_challenge_collect_contact_info = 2131558579;
    fragment_challenge_collect_password = 2131558580;
    fragment_challenge_consent = 2131558581;
    fragment_challenge_identity_proofing_form = 2131558582;
    fragment_challenge_one_time_password_code_entry = 2131558583;
    fragment_challenge_options_list = 2131558584;
    fragment_challenge_out_of_wallet_question = 2131558585;
    fragment_challenge_passkey = 2131558586;
    fragment_challenge_phone_proofing = 2131558587;
    fragment_challenge_select_account = 2131558588;
    fragment_challenge_select_account_item = 2131558589;
    fragment_challenge_suggest_fido = 2131558590;
    fragment_challenge_update_password = 2131558591;
    fragment_challenge_verify_password = 2131558592;
    fragment_challenge_with_sub_challenges = 2131558593;
    fragment_credit_karma_collision = 2131558611;
    fragment_credit_karma_link_disclosure = 2131558612;
    fragment_idf_update_password = 2131558633;
    fragment_sign_in_classic = 2131558701;
    fragment_sign_in_from_web = 2131558703;
    fragment_sign_in_identifier_first = 2131558704;
    fragment_sign_in_intuit_workforce = 2131558706;
    item_country = 2131558741;
    item_country_drop = 2131558742;
    legal_webview = 2131558748;
    phone_layout = 2131558955;
    sign_up = 2131558990;
    view_compose = 2131559033;
    view_confirmation_option_link = 2131559034;
    view_confirmation_option_multi_line = 2131559035;
    view_confirmation_option_single_line = 2131559036;
    view_out_of_wallet_question_option = 2131559112;
    view_validated_edit_text = 2131559175;
    welcome_back = 2131559180;
  }
}
