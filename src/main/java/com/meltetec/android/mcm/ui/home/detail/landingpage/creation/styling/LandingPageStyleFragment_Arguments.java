/*
 * Creates LandingPageStyleFragment in two modes and restores its arguments. newInstance attaches
 * an empty Bundle, while newInstanceEdit stores a non-null LandingPageStyleRequest as a Parcelable
 * under styleRequest. bind reads the request back only if it was stored, so in the plain mode the
 * fragment's styleRequest field keeps the value it already had.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.landingpage.LandingPageStyleRequest;

public class LandingPageStyleFragment_Arguments {
  public LandingPageStyleFragment_Arguments() {
  }

  /**
   * An empty Bundle still gives bind a non-null result from getArguments.
   */
  public static Bundle args() {
      Bundle bundle = new Bundle();
      return bundle;
    }

  public static Bundle argsEdit(LandingPageStyleRequest styleRequest) {
    Bundle bundle = new Bundle();
    if (styleRequest == null) {
        throw new IllegalArgumentException("Argument styleRequest is null without a @Nullable annotation");
      }
    bundle.putParcelable("styleRequest", styleRequest);
    return bundle;
  }

  public static LandingPageStyleFragment newInstance() {
      LandingPageStyleFragment fragment = new LandingPageStyleFragment();
      fragment.setArguments(args());
      return fragment;
    }

  public static LandingPageStyleFragment newInstanceEdit(LandingPageStyleRequest styleRequest) {
      LandingPageStyleFragment fragment = new LandingPageStyleFragment();
      fragment.setArguments(argsEdit(styleRequest));
      return fragment;
    }

  public static void bind(LandingPageStyleFragment target) {
      Bundle args = target.getArguments();
      if (args.containsKey("styleRequest")) {
        target.styleRequest = (LandingPageStyleRequest) args.getParcelable("styleRequest");
      }
    }
}
