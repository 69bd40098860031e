package com.meltetec.android.mcm;

import com.meltetec.android.mcm.util.stetho.FakeStethoHelper;
import com.meltetec.android.mcm.util.stetho.StethoHelper;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final StethoHelper STETHO = new FakeStethoHelper();
}
