/*
 * Packs the button text and URL for LandingPageButtonStyleDialog into a Bundle and copies them
 * back into the dialog's fields. newInstance attaches the Bundle so that bind, called later on the
 * dialog, finds both keys.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling;

import android.os.Bundle;

public class LandingPageButtonStyleDialog_Arguments {
  public LandingPageButtonStyleDialog_Arguments() {
  }

  /**
   * Both values are required: a null for either throws IllegalArgumentException, and buttonString
   * is checked before urlString.
   */
  public static Bundle args(String buttonString, String urlString) {
      Bundle bundle = new Bundle();
      if (buttonString == null) {
        throw new IllegalArgumentException("Argument buttonString is null without a @Nullable annotation");
      }
      bundle.putString("buttonString", buttonString);
      if (urlString == null) {
        throw new IllegalArgumentException("Argument urlString is null without a @Nullable annotation");
      }
      bundle.putString("urlString", urlString);
      return bundle;
    }

  public static LandingPageButtonStyleDialog newInstance(String buttonString, String urlString) {
      LandingPageButtonStyleDialog fragment = new LandingPageButtonStyleDialog();
      fragment.setArguments(args(buttonString, urlString));
      return fragment;
    }

  /**
   * Each field is set only when its key exists; otherwise it keeps its current value.
   */
  public static void bind(LandingPageButtonStyleDialog target) {
      Bundle args = target.getArguments();
      if (args.containsKey("buttonString")) {
        target.buttonString = args.getString("buttonString");
      }

      if (args.containsKey("urlString")) {
        target.urlString = args.getString("urlString");
      }
    }
}
