/*
 * Copies description, title and the first-name and last-name switches from
 * LandingPageSubscribeDetailFragment's arguments into its fields, each only when its key is
 * present.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe;

import android.os.BaseBundle;

public class LandingPageSubscribeDetailFragment_Arguments {
  public LandingPageSubscribeDetailFragment_Arguments() {
  }

  public static void bind(
      LandingPageSubscribeDetailFragment target) {
      // Typed as BaseBundle, which is enough because only containsKey, getString and getBoolean
      // are used.
      BaseBundle args = target.getArguments();
      if (args.containsKey("description")) {
        target.description = args.getString("description");
      }

      if (args.containsKey("firstNameEnabled")) {
        target.firstNameEnabled = args.getBoolean("firstNameEnabled");
      }

      if (args.containsKey("lastNameEnabled")) {
        target.lastNameEnabled = args.getBoolean("lastNameEnabled");
      }

      if (args.containsKey("title")) {
        target.title = args.getString("title");
      }
    }
}
