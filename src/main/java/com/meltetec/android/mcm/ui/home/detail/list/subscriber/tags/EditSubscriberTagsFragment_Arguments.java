/*
 * Copies EditSubscriberTagsFragment's launch arguments into its fields. mode, subscriberId, listId
 * and analyticsSource are set only when their key is present.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import android.os.Bundle;

public class EditSubscriberTagsFragment_Arguments {
  public static void bind(EditSubscriberTagsFragment target) {
    // The bundle is used without a null check, so the fragment must have arguments set.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("mode")) {
      target.mode = (SubscriberTagsListMode) bundle.getSerializable("mode");
    }
    if (bundle.containsKey("subscriberId")) {
      target.subscriberId = bundle.getString("subscriberId");
    }
    if (bundle.containsKey("listId")) {
      target.listId = bundle.getString("listId");
    }
    if (bundle.containsKey("analyticsSource")) {
      target.analyticsSource = bundle.getString("analyticsSource");
    }
    // Unconditional, unlike the lines above: if the key is absent, getString returns null and path
    // is overwritten with null.
    target.path = bundle.getString("Arbiter.Path");
  }
}
