/*
 * Builds and reads the arguments of LandingPageSubmissionFragment. newInstance stores only the
 * "All$Paths" marker, while newInstanceEdit also stores a title, an outreach id and a tracking
 * flag, and marks the "Edit" path. bind copies whichever keys are present into the fragment's
 * fields and always sets path.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission;

import android.os.Bundle;

public class LandingPageSubmissionFragment_Arguments {
  private static final String ARBITER_BUNDLE_KEY = "Arbiter.Path";

  private static final String PATH_ALL = "All$Paths";

  private static final String PATH_EDIT = "Edit";

  public LandingPageSubmissionFragment_Arguments() {
  }

  public static Bundle args() {
      Bundle bundle = new Bundle();
      bundle.putString(ARBITER_BUNDLE_KEY, PATH_ALL);
      return bundle;
    }

  /**
   * title and outreachId must not be null and are checked in that order; the boolean needs no
   * check because a primitive cannot be null.
   */
  public static Bundle argsEdit(String title, String outreachId, boolean trackWithMailchimp) {
    Bundle bundle = new Bundle();
    if (title == null) {
        throw new IllegalArgumentException("Argument title is null without a @Nullable annotation");
      }
    bundle.putString("title", title);
    if (outreachId == null) {
        throw new IllegalArgumentException("Argument outreachId is null without a @Nullable annotation");
      }
    bundle.putString("outreachId", outreachId);
    bundle.putBoolean("trackWithMailchimp", trackWithMailchimp);
    bundle.putString(ARBITER_BUNDLE_KEY, PATH_EDIT);
    return bundle;
  }

  public static LandingPageSubmissionFragment newInstance() {
      LandingPageSubmissionFragment fragment = new LandingPageSubmissionFragment();
      fragment.setArguments(args());
      return fragment;
    }

  public static LandingPageSubmissionFragment newInstanceEdit(String title, String outreachId,
      boolean trackWithMailchimp) {
      LandingPageSubmissionFragment fragment = new LandingPageSubmissionFragment();
      fragment.setArguments(argsEdit(title, outreachId, trackWithMailchimp));
      return fragment;
    }

  /**
   * In the plain path only Arbiter.Path is present, so trackWithMailchimp, title and outreachId
   * keep their prior values; the boolean, for example, stays at its field value rather than taking
   * false from getBoolean.
   */
  public static void bind(
      LandingPageSubmissionFragment target) {
      Bundle args = target.getArguments();
      if (args.containsKey("trackWithMailchimp")) {
        target.trackWithMailchimp = args.getBoolean("trackWithMailchimp");
      }

      if (args.containsKey("title")) {
        target.title = args.getString("title");
      }

      if (args.containsKey("outreachId")) {
        target.outreachId = args.getString("outreachId");
      }

      target.path = args.getString(ARBITER_BUNDLE_KEY);
    }
}
