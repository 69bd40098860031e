package com.meltetec.android.uicomponents;

/**
 * String resource IDs. Concatenating a field inserts its digits rather than text: "x" + cancel
 * gives "x2132017714". Resolve it with getString first; the text can differ by locale while the ID
 * stays the same.
 */
public final class R$string {
  public static final int badge_beta = 2132017525;

  /**
   * badge_new and badge_new_contact are distinct IDs, 2132017526 and 2132017527; the shared prefix
   * does not link them.
   */
  public static final int badge_new = 2132017526;

  public static final int badge_new_contact = 2132017527;

  public static final int cancel = 2132017714;

  public static final int close = 2132017887;

  public static final int country_and_code = 2132018164;

  public static final int email_format_error_message = 2132018322;

  public static final int formatted_phone_number = 2132018502;

  public static final int neapolitan_add = 2132019916;

  public static final int neapolitan_clear = 2132019918;

  public static final int neapolitan_color = 2132019919;

  public static final int neapolitan_delete = 2132019920;

  public static final int neapolitan_desktop = 2132019925;

  public static final int neapolitan_done = 2132019926;

  public static final int neapolitan_duplicate = 2132019927;

  public static final int neapolitan_edit = 2132019928;

  public static final int neapolitan_fill = 2132019929;

  public static final int neapolitan_fit = 2132019930;

  public static final int neapolitan_image = 2132019931;

  public static final int neapolitan_mobile = 2132019932;

  public static final int neapolitan_move = 2132019933;

  public static final int neapolitan_save_and_exit = 2132019934;

  public static final int neapolitan_tile = 2132019936;

  public static final int phone_number_invalid = 2132020401;

  public static final int postcard_detail_if_ordered_on_label = 2132020433;

  public static final int postcard_detail_mailed_by_label = 2132020434;

  public static final int pro = 2132020487;

  public static final int required_field = 2132020638;

  public static final int shape_pill = 2132020788;

  public static final int shape_round = 2132020789;

  public static final int shape_square = 2132020790;

  public static final int style_fill = 2132021031;

  public static final int style_outlined = 2132021032;

  public static final int tag_search_create_tags = 2132021151;

  public static final int vip = 2132021375;

  public static final int website_format_error_message = 2132021382;

  public static final int website_format_media_error_message = 2132021383;

  public static final int winner = 2132021410;

  private R$string() {}
}
