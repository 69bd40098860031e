/*
 * Sets audienceId from the audience-tags fragment's arguments when present, and always sets path,
 * which becomes null if that key is missing.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags;

import android.os.BaseBundle;

public class AudienceTagsFragment_Arguments {
  public static void bind(AudienceTagsFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
    instance.path = args.getString("Arbiter.Path");
  }
}
