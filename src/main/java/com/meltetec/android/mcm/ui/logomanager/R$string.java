package com.meltetec.android.mcm.ui.logomanager;

/**
 * These are string resource IDs for the logo manager screen, covering dialogs, errors, progress
 * messages, success notices and storage permission prompts. Their numeric values can shift
 * whenever strings are added or removed, so compare and store them only by name.
 */
public final class R$string {
  public static final int logo_manager_add_image_button = 0x7f14097f;

  public static final int logo_manager_dialog_content_studio = 0x7f140982;

  public static final int logo_manager_dialog_photos = 0x7f140983;

  public static final int logo_manager_dialog_title = 0x7f140984;

  public static final int logo_manager_dialog_title_image = 0x7f140985;

  public static final int logo_manager_error_cancel = 0x7f140986;

  public static final int logo_manager_error_file_type_message = 0x7f140987;

  public static final int logo_manager_error_generic_image = 0x7f140988;

  public static final int logo_manager_error_generic_inline = 0x7f140989;

  public static final int logo_manager_error_no_image_picker = 0x7f14098a;

  public static final int logo_manager_error_ok = 0x7f14098b;

  public static final int logo_manager_error_removing_message = 0x7f14098c;

  public static final int logo_manager_error_removing_negative = 0x7f14098d;

  public static final int logo_manager_error_removing_positive = 0x7f14098e;

  public static final int logo_manager_error_removing_title = 0x7f14098f;

  public static final int logo_manager_error_social_post_file_size = 0x7f140991;

  public static final int logo_manager_error_too_small_message = 0x7f140992;

  public static final int logo_manager_error_too_small_title = 0x7f140993;

  public static final int logo_manager_error_try_again = 0x7f140994;

  public static final int logo_manager_error_upload_message = 0x7f140995;

  public static final int logo_manager_error_upload_title = 0x7f140996;

  public static final int logo_manager_error_use_logo = 0x7f140997;

  public static final int logo_manager_exit_before_upload_body = 0x7f140998;

  public static final int logo_manager_exit_before_upload_negative = 0x7f140999;

  public static final int logo_manager_exit_before_upload_positive = 0x7f14099a;

  public static final int logo_manager_exit_before_upload_title = 0x7f14099b;

  public static final int logo_manager_progress_removing_logo = 0x7f14099e;

  public static final int logo_manager_progress_setting_image = 0x7f14099f;

  public static final int logo_manager_progress_setting_logo = 0x7f1409a0;

  /**
   * Remove confirmations come in logo, image and social image variants of the message. Callers
   * pick one by context.
   */
  public static final int logo_manager_remove_confirmation_message = 0x7f1409a2;

  public static final int logo_manager_remove_confirmation_message_image = 0x7f1409a3;

  public static final int logo_manager_remove_confirmation_message_image_social = 0x7f1409a4;

  public static final int logo_manager_remove_confirmation_negative = 0x7f1409a5;

  public static final int logo_manager_remove_confirmation_positive = 0x7f1409a6;

  public static final int logo_manager_remove_confirmation_title = 0x7f1409a7;

  public static final int logo_manager_remove_confirmation_title_image = 0x7f1409a8;

  public static final int logo_manager_remove_logo_success = 0x7f1409a9;

  public static final int logo_manager_subtitle_from_landing_page = 0x7f1409ad;

  public static final int logo_manager_subtitle_landing_page_image = 0x7f1409ae;

  public static final int logo_manager_subtitle_social_post_image = 0x7f1409af;

  public static final int logo_manager_title_from_landing_page = 0x7f1409b1;

  public static final int logo_manager_title_landing_page_image = 0x7f1409b2;

  public static final int logo_manager_upload_logo_success = 0x7f1409b3;

  /**
   * The read storage permission strings form a rationale set and a denied set, each with its own
   * title, message, positive and negative text.
   */
  public static final int read_storage_permission_denied_message = 0x7f140d2e;

  public static final int read_storage_permission_denied_negative = 0x7f140d2f;

  public static final int read_storage_permission_denied_positive = 0x7f140d30;

  public static final int read_storage_permission_denied_title = 0x7f140d31;

  public static final int read_storage_permission_rationale_message = 0x7f140d32;

  public static final int read_storage_permission_rationale_negative = 0x7f140d33;

  public static final int read_storage_permission_rationale_positive = 0x7f140d34;

  public static final int read_storage_permission_rationale_title = 0x7f140d35;

  private R$string() {
  }
}
