/*
 * Copies NewSubscriberTagsFragment's launch arguments into its fields, setting each only when its
 * key exists. The fragment must have an arguments bundle, because the bundle is used without a
 * null check.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import android.os.Bundle;

import java.util.ArrayList;

public class NewSubscriberTagsFragment_Arguments {
  public static void bind(NewSubscriberTagsFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("currentTags")) {
      // A raw ArrayList cast does not check element types, so a mismatch shows up only when the
      // elements are read.
      target.currentTags = (ArrayList) bundle.getSerializable("currentTags");
    }
    if (bundle.containsKey("analyticsSource")) {
      target.analyticsSource = bundle.getString("analyticsSource");
    }
    if (bundle.containsKey("listId")) {
      target.listId = bundle.getString("listId");
    }
  }
}
