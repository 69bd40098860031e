package com.meltetec.android.mcm.ui.home;

/**
 * String resource IDs with the 0x7f14 prefix. These are keys for resource lookup, not the text
 * itself.
 */
public final class R$string {
  public static final int all_contacts = 0x7f1400a9;

  public static final int analytics_recent_insights = 0x7f1400b5;

  public static final int audience_growth = 0x7f1400fa;

  public static final int audience_overview_inbox = 0x7f140102;

  /**
   * Most copy_* entries have a term_* counterpart with the same suffix, e.g. copy_vip and
   * term_vip. copy_audience_growth, copy_qr and copy_qr_message have none.
   */
  public static final int copy_audience_growth = 0x7f1403df;

  public static final int copy_avg_sub_rate = 0x7f1403e0;

  public static final int copy_avg_unsub_rate = 0x7f1403e1;

  public static final int copy_click_rate = 0x7f1403e2;

  public static final int copy_contact_email_clients = 0x7f1403e3;

  public static final int copy_contact_locations = 0x7f1403e4;

  public static final int copy_contacts = 0x7f1403e5;

  public static final int copy_contacts_by_group = 0x7f1403e6;

  public static final int copy_contacts_by_tag = 0x7f1403e7;

  public static final int copy_non_subscribed = 0x7f1403e8;

  public static final int copy_open_rate = 0x7f1403e9;

  public static final int copy_qr = 0x7f1403ea;

  public static final int copy_qr_message = 0x7f1403eb;

  public static final int copy_subscribed = 0x7f1403ec;

  /**
   * Values are not contiguous: copy_subscribed is 0x7f1403ec and this is 0x7f1403ee. Neighbouring
   * names do not imply neighbouring values.
   */
  public static final int copy_total_cleaned = 0x7f1403ee;

  public static final int copy_total_unsubs = 0x7f1403ef;

  public static final int copy_vip = 0x7f1403f0;

  public static final int download_qr = 0x7f140471;

  public static final int download_qr_error = 0x7f140472;

  public static final int download_qr_success = 0x7f140473;

  public static final int explore_content_liked = 0x7f1404db;

  public static final int explore_content_saved = 0x7f1404dc;

  public static final int explore_content_share_error = 0x7f1404dd;

  public static final int explore_content_unliked = 0x7f1404de;

  public static final int explore_content_unsaved = 0x7f1404df;

  public static final int last_send = 0x7f140929;

  public static final int list_detail_thirty_days = 0x7f14096a;

  public static final int list_detail_today = 0x7f14096b;

  public static final int open_qr_image = 0x7f140c57;

  public static final int quick_actions_file_import_description_csv_xlsx = 0x7f140d22;

  public static final int recent_insight_take_me_there = 0x7f140d38;

  public static final int reports_type_sheet_title = 0x7f140d9d;

  public static final int share_list = 0x7f140e3a;

  /**
   * This is a string ID, distinct from R$id.share_qr (0x7f0a0b97) despite the shared name.
   */
  public static final int share_qr = 0x7f140e3f;

  public static final int term_avg_sub_rate = 0x7f140fbe;

  public static final int term_avg_unsub_rate = 0x7f140fbf;

  public static final int term_click_rate = 0x7f140fc0;

  public static final int term_contact_email_clients = 0x7f140fc1;

  public static final int term_contact_locations = 0x7f140fc2;

  public static final int term_contacts = 0x7f140fc3;

  public static final int term_contacts_by_group = 0x7f140fc4;

  public static final int term_contacts_by_tag = 0x7f140fc5;

  public static final int term_non_subscribed = 0x7f140fc6;

  public static final int term_open_rate = 0x7f140fc7;

  public static final int term_subscribed = 0x7f140fc8;

  public static final int term_total_cleaned = 0x7f140fc9;

  public static final int term_total_unsubs = 0x7f140fca;

  public static final int term_vip = 0x7f140fcb;

  public static final int toolbar_saved_suggested_content_title = 0x7f140ff2;

  public static final int tooltip_glossary = 0x7f140ff6;

  /**
   * The private constructor keeps this constants holder from being instantiated.
   */
  private R$string() {
  }
}
