package com.dorrotro.android.mfac.uaf;

public final class R$id {
  public static final int auth_list_view = 2131362265;

  public static final int buttons = 2131362464;

  public static final int cancel_button = 2131362500;

  public static final int dialog_title = 2131362856;

  public static final int item_description = 2131363510;

  public static final int item_icon = 2131363512;

  public static final int item_title = 2131363515;

  public static final int long_click = 2131363726;

  public static final int tvMsg = 2131365319;

  private R$id() {}
}
