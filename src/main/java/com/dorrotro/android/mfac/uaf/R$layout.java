package com.dorrotro.android.mfac.uaf;

public final class R$layout {
  public static final int nnl_mfac_uaf_authenticator_row = 2131558879;

  public static final int nnl_mfac_uaf_message_dialog = 2131558880;

  public static final int nnl_mfac_uaf_select_authenticator = 2131558881;

  private R$layout() {}
}
