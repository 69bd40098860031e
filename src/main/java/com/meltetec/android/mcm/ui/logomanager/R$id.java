package com.meltetec.android.mcm.ui.logomanager;

/**
 * These are view IDs used by the logo manager screen. The values are assigned when resources are
 * built and can change between builds, so code must use the names, never the numbers.
 */
public final class R$id {
  public static final int container = 0x7f0a037d;

  public static final int emptyButton = 0x7f0a04c1;

  public static final int emptyImage = 0x7f0a04c3;

  public static final int emptyText = 0x7f0a04c6;

  public static final int emptyViewGroup = 0x7f0a04c8;

  public static final int errorButton = 0x7f0a04ea;

  public static final int errorImage = 0x7f0a04ed;

  public static final int errorText = 0x7f0a04ef;

  public static final int errorViewGroup = 0x7f0a04f1;

  public static final int logoImage = 0x7f0a0786;

  public static final int logoManagerToolbar = 0x7f0a078a;

  public static final int logoViewGroup = 0x7f0a078d;

  public static final int progressBar = 0x7f0a0a01;

  public static final int progressTextView = 0x7f0a0a0d;

  public static final int removeButton = 0x7f0a0a6f;

  public static final int replaceButton = 0x7f0a0a72;

  public static final int scrollView = 0x7f0a0b05;

  public static final int subtitleTextView = 0x7f0a0c70;

  public static final int titleTextView = 0x7f0a0d50;

  public static final int toggleBackground = 0x7f0a0d6b;

  private R$id() {
  }
}
