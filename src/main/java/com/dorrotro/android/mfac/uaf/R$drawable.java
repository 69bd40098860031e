package com.dorrotro.android.mfac.uaf;

public final class R$drawable {
  public static final int nnl_asm_launcher_icon = 2131231945;

  private R$drawable() {}
}
