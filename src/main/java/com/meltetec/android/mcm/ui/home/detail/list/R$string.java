package com.meltetec.android.mcm.ui.home.detail.list;

/**
 * String ids for the audience settings title and the delete-audience warning dialog.
 */
public final class R$string {
  public static final int audience_settings = 2132017414;

  public static final int delete_audience_warning_dialog_button = 2132018242;

  public static final int delete_audience_warning_dialog_description = 2132018243;

  public static final int delete_audience_warning_dialog_title = 2132018244;

  private R$string() {
  }
}
