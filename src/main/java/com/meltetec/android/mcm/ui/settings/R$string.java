package com.meltetec.android.mcm.ui.settings;

/**
 * String resource IDs for this module. A wrong number resolves to another string or fails to
 * resolve, so the values must match the resource table and not be edited by hand.
 */
public final class R$string {
  public static final int a_b_testing = 2132017152;

  public static final int account = 2132017182;

  public static final int add_account = 2132017249;

  public static final int advanced_segmentation = 2132017317;

  public static final int app_appearance = 2132017363;

  public static final int app_privacy = 2132017365;

  public static final int audience_settings = 2132017414;

  public static final int audiences = 2132017429;

  /**
   * The author_, library_ and license_ prefixes group strings by kind. The names carry no link
   * between an author, a library and a license; any pairing lives where these IDs are used.
   */
  public static final int author_aosp = 2132017437;

  public static final int author_bnr = 2132017438;

  public static final int author_dagger = 2132017439;

  public static final int author_evernote = 2132017441;

  public static final int author_google = 2132017442;

  public static final int author_harter = 2132017443;

  public static final int author_jahoda = 2132017444;

  public static final int author_joda = 2132017445;

  public static final int author_junit = 2132017446;

  public static final int author_keepsafe = 2132017447;

  public static final int author_lew = 2132017448;

  public static final int author_lombok = 2132017449;

  public static final int author_mi = 2132017450;

  public static final int author_mockito = 2132017451;

  public static final int author_netflix = 2132017452;

  public static final int author_pagani = 2132017453;

  public static final int author_pessoa = 2132017454;

  public static final int author_rxandroid = 2132017456;

  public static final int author_square = 2132017457;

  public static final int author_srivastava = 2132017458;

  public static final int author_techery = 2132017459;

  public static final int author_trello = 2132017460;

  public static final int author_wharton = 2132017461;

  public static final int author_zinnatullin = 2132017462;

  public static final int automated_customer_journeys = 2132017473;

  public static final int behavioral_targeting = 2132017531;

  public static final int browse_knowledge_base = 2132017540;

  public static final int confirm_log_out_message = 2132017918;

  public static final int contact_help = 2132018029;

  public static final int custom_coded_templates = 2132018207;

  public static final int customer_support = 2132018209;

  public static final int daily_summary = 2132018219;

  public static final int daily_summary_description = 2132018220;

  public static final int domains = 2132018282;

  public static final int dynamic_content = 2132018296;

  /**
   * The essentials_, free_, premium_ and standard_ prefixes repeat the same set of topics for each
   * plan name. When adding a topic, add a string under every prefix that has the matching topic.
   */
  public static final int essentials_audiences = 2132018377;

  public static final int essentials_automated_customer_journeys = 2132018378;

  public static final int essentials_customer_support = 2132018379;

  public static final int essentials_monthly_email_sends = 2132018380;

  public static final int essentials_plan_blurb = 2132018381;

  public static final int essentials_reporting_analytics = 2132018382;

  public static final int essentials_role_based_access = 2132018383;

  public static final int essentials_users = 2132018384;

  public static final int explore_mailchimp = 2132018401;

  public static final int feature_flags = 2132018423;

  public static final int forms_landing_pages = 2132018503;

  public static final int free_audiences = 2132018504;

  public static final int free_customer_support = 2132018505;

  public static final int free_monthly_email_sends = 2132018506;

  public static final int free_plan_blurb = 2132018507;

  public static final int free_reporting_analytics = 2132018508;

  public static final int free_users = 2132018509;

  public static final int generative_ai_features = 2132018512;

  public static final int global_flag_description = 2132018527;

  public static final int legal_policies = 2132019505;

  public static final int library_annotations = 2132019507;

  public static final int library_appcompat = 2132019508;

  public static final int library_autovalue = 2132019509;

  public static final int library_autovaluegson = 2132019510;

  public static final int library_cardview = 2132019511;

  public static final int library_customtabs = 2132019512;

  public static final int library_dagger = 2132019513;

  public static final int library_design = 2132019514;

  public static final int library_dexcount = 2132019515;

  public static final int library_espresso = 2132019516;

  public static final int library_expandablerecyclerview = 2132019517;

  public static final int library_firebase = 2132019518;

  public static final int library_gps = 2132019519;

  public static final int library_gson = 2132019520;

  public static final int library_guava = 2132019521;

  public static final int library_hugo = 2132019522;

  public static final int library_jodatime = 2132019523;

  public static final int library_jodatimeandroid = 2132019524;

  public static final int library_junit = 2132019525;

  public static final int library_libphonenumber = 2132019526;

  public static final int library_lombok = 2132019527;

  public static final int library_materialsearchview = 2132019529;

  public static final int library_mockito = 2132019530;

  public static final int library_mpandroidchart = 2132019531;

  public static final int library_multidex = 2132019532;

  public static final int library_okhttp = 2132019533;

  public static final int library_picasso = 2132019534;

  public static final int library_preference = 2132019535;

  public static final int library_processphoenix = 2132019536;

  public static final int library_properratingbar = 2132019537;

  public static final int library_retrofit = 2132019538;

  public static final int library_roundedimageview = 2132019539;

  public static final int library_rxandroid = 2132019540;

  public static final int library_rxbinding = 2132019541;

  public static final int library_rxjava = 2132019542;

  public static final int library_rxjavaproguardrules = 2132019543;

  public static final int library_rxlifecycle = 2132019544;

  public static final int library_rxpreferences = 2132019545;

  public static final int library_sectionedrecyclerviewadapter = 2132019546;

  public static final int library_statesaver = 2132019547;

  public static final int library_support = 2132019548;

  public static final int library_timber = 2132019549;

  public static final int license_apache2 = 2132019550;

  public static final int license_bsd = 2132019551;

  public static final int license_eclipse = 2132019552;

  public static final int license_mit = 2132019553;

  public static final int licenses = 2132019554;

  public static final int licenses_subtitle = 2132019555;

  public static final int logo_manager = 2132019582;

  public static final int monthly_email_sends = 2132019822;

  public static final int notification_resurrection_button = 2132020249;

  public static final int notification_resurrection_description = 2132020250;

  public static final int notification_resurrection_warning = 2132020253;

  /**
   * All notification_settings_ strings share one prefix. The _title, _description and _header
   * suffixes mark the role each plays on a screen.
   */
  public static final int notification_settings_anomaly_detection_daily = 2132020254;

  public static final int notification_settings_anomaly_detection_description = 2132020255;

  public static final int notification_settings_anomaly_detection_never = 2132020256;

  public static final int notification_settings_anomaly_detection_title = 2132020257;

  public static final int notification_settings_anomaly_detection_weekly = 2132020258;

  public static final int notification_settings_audience_header = 2132020259;

  public static final int notification_settings_audience_updates_description = 2132020260;

  public static final int notification_settings_audience_updates_title = 2132020261;

  public static final int notification_settings_campaigns_description = 2132020262;

  public static final int notification_settings_campaigns_header = 2132020263;

  public static final int notification_settings_campaigns_title = 2132020264;

  public static final int notification_settings_error = 2132020266;

  public static final int notification_settings_inbox_messages_description = 2132020267;

  public static final int notification_settings_inbox_messages_title = 2132020268;

  public static final int notification_settings_landing_page_performance_description = 2132020269;

  public static final int notification_settings_landing_page_performance_title = 2132020270;

  public static final int notification_settings_new_subscriber_notie_desc = 2132020271;

  public static final int notification_settings_new_subscriber_notie_title = 2132020272;

  public static final int notification_settings_recommendation_description = 2132020273;

  public static final int notification_settings_recommendation_header = 2132020274;

  public static final int notification_settings_recommendation_title = 2132020275;

  public static final int notification_settings_update_error = 2132020285;

  public static final int notification_settings_update_success = 2132020286;

  public static final int notifications = 2132020288;

  public static final int per_order = 2132020394;

  public static final int per_order_description = 2132020397;

  public static final int plan = 2132020415;

  public static final int plan_format = 2132020416;

  public static final int premium_audiences = 2132020476;

  public static final int premium_automated_customer_journeys = 2132020477;

  public static final int premium_monthly_email_sends = 2132020478;

  public static final int premium_plan_blurb = 2132020479;

  public static final int premium_plan_customer_support = 2132020480;

  public static final int premium_role_based_access = 2132020481;

  public static final int premium_users = 2132020482;

  public static final int privacy_policy = 2132020486;

  public static final int remove_mailchimp_branding = 2132020546;

  public static final int reporting_analytics = 2132020636;

  public static final int resources = 2132020667;

  public static final int role_based_access = 2132020679;

  public static final int settings_error_switch_account = 2132020779;

  public static final int settings_username_role = 2132020784;

  public static final int share_feedback = 2132020793;

  public static final int standard_audiences = 2132020997;

  public static final int standard_automated_customer_journeys = 2132020998;

  public static final int standard_customer_support = 2132020999;

  public static final int standard_monthly_email_sends = 2132021000;

  public static final int standard_plan_blurb = 2132021001;

  public static final int standard_role_based_access = 2132021002;

  public static final int standard_users = 2132021003;

  public static final int switch_accounts = 2132021144;

  public static final int unknown_plan_blurb = 2132021315;

  public static final int users = 2132021344;

  public static final int version = 2132021364;

  public static final int view_plan = 2132021374;

  /**
   * Private so this holder of constants is never instantiated.
   */
  private R$string() {
  }
}
