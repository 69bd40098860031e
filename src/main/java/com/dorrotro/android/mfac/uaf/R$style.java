package com.dorrotro.android.mfac.uaf;

public final class R$style {
  public static final int NNLMessageDialogTheme = 2132083132;

  private R$style() {}
}
