/*
 * Passes the publish state to PublishBottomSheetFragment through its arguments Bundle and restores
 * it in bind. newInstance stores the two Boolean flags for terms acceptance and the landing page
 * document, while newInstanceEdit adds a required title and a tracking flag. Unlike the submission
 * and statement argument classes, no Arbiter.Path key is written here.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission;

import android.os.Bundle;

public class PublishBottomSheetFragment_Arguments {
  public PublishBottomSheetFragment_Arguments() {
  }

  /**
   * The flags are boxed Boolean values stored with putSerializable, so null is accepted here and
   * comes back as null in bind.
   */
  public static Bundle args(Boolean hasAcceptedTerms, Boolean hasSetLandingPageDoc) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("hasAcceptedTerms", hasAcceptedTerms);
      bundle.putSerializable("hasSetLandingPageDoc", hasSetLandingPageDoc);
      return bundle;
    }

  public static Bundle argsEdit(Boolean hasAcceptedTerms, Boolean hasSetLandingPageDoc, String title,
      boolean trackWithMailchimp) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("hasAcceptedTerms", hasAcceptedTerms);
    bundle.putSerializable("hasSetLandingPageDoc", hasSetLandingPageDoc);
    if (title == null) {
        throw new IllegalArgumentException("Argument title is null without a @Nullable annotation");
      }
    bundle.putString("title", title);
    bundle.putBoolean("trackWithMailchimp", trackWithMailchimp);
    return bundle;
  }

  public static PublishBottomSheetFragment newInstance(Boolean hasAcceptedTerms,
      Boolean hasSetLandingPageDoc) {
      PublishBottomSheetFragment fragment = new PublishBottomSheetFragment();
      fragment.setArguments(args(hasAcceptedTerms, hasSetLandingPageDoc));
      return fragment;
    }

  public static PublishBottomSheetFragment newInstanceEdit(Boolean hasAcceptedTerms,
      Boolean hasSetLandingPageDoc, String title, boolean trackWithMailchimp) {
      PublishBottomSheetFragment fragment = new PublishBottomSheetFragment();
      fragment.setArguments(argsEdit(hasAcceptedTerms, hasSetLandingPageDoc, title, trackWithMailchimp));
      return fragment;
    }

  /**
   * Keys are read only when present, so in the plain mode title and trackWithMailchimp keep their
   * current field values.
   */
  public static void bind(
      PublishBottomSheetFragment target) {
      Bundle args = target.getArguments();
      if (args.containsKey("title")) {
        target.title = args.getString("title");
      }

      if (args.containsKey("hasAcceptedTerms")) {
        // The cast restores the boxed type; a stored null still passes containsKey and sets the
        // field to null.
        target.hasAcceptedTerms = (java.lang.Boolean) args.getSerializable("hasAcceptedTerms");
      }

      if (args.containsKey("trackWithMailchimp")) {
        target.trackWithMailchimp = args.getBoolean("trackWithMailchimp");
      }

      if (args.containsKey("hasSetLandingPageDoc")) {
        target.hasSetLandingPageDoc = (java.lang.Boolean) args.getSerializable("hasSetLandingPageDoc");
      }
    }
}
