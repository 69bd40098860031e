/*
 * Stores the list type in a Bundle under the key "type" and copies it back onto the fragment in
 * bind. newInstance creates a list fragment with that argument already set.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager;

import android.os.Bundle;

public class ReportDetailEcommListFragment_Arguments {
  
  public static Bundle args(int type) {
    Bundle __args = new Bundle();
    __args.putInt("type", type);
    return __args;
  }
  
  public static void bind(ReportDetailEcommListFragment __fragment) {
    Bundle __args = __fragment.getArguments();
    if (__args.containsKey("type")) {
        __fragment.type = __args.getInt("type");
      }
  }
  
  public static ReportDetailEcommListFragment newInstance(int type) {
    ReportDetailEcommListFragment __fragment = new ReportDetailEcommListFragment();
    __fragment.setArguments(args(type));
    return __fragment;
  }
}
