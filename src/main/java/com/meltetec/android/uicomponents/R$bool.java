package com.meltetec.android.uicomponents;

public final class R$bool {
  /**
   * Boolean resource ID; read the value with Resources.getBoolean, since the field itself holds no
   * flag.
   */
  public static final int isTablet = 2131034119;

  private R$bool() {}
}
