package com.meltetec.android.uicomponents;

/**
 * Integer resource IDs; read the value through Resources.getInteger, since the field holds only
 * the ID.
 */
public final class R$integer {
  public static final int bar_boing_ms = 2131427332;

  public static final int signup_progress_duration_ms = 2131427412;

  private R$integer() {}
}
