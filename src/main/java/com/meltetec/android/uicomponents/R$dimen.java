package com.meltetec.android.uicomponents;

/**
 * Dimension resource IDs. TwoDp, ZeroDp and the rest are IDs, not sizes; ZeroDp is 2131165215, not
 * 0. Resolve them through Resources to get pixels for the current screen density.
 */
public final class R$dimen {
  public static final int EightDp = 2131165188;

  public static final int FourDp = 2131165190;

  public static final int FourtyEightDp = 2131165193;

  public static final int OneHundredDp = 2131165198;

  public static final int SixDp = 2131165199;

  public static final int SixteenDp = 2131165200;

  public static final int SixteenSp = 2131165201;

  public static final int ThirtySixDp = 2131165204;

  public static final int ThirtyTwoDp = 2131165205;

  public static final int ThreeDp = 2131165206;

  public static final int TwelveDp = 2131165208;

  public static final int TwentyDp = 2131165210;

  public static final int TwentyFourDp = 2131165211;

  public static final int TwoDp = 2131165212;

  public static final int ZeroDp = 2131165215;

  private R$dimen() {}
}
