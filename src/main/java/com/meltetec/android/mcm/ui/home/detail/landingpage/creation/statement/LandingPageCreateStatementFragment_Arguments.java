/*
 * Builds the argument Bundle for LandingPageCreateStatementFragment and reads it back: the factory
 * methods create the fragment with its arguments attached, and bind copies them into the
 * fragment's fields. A path marker under Arbiter.Path records which factory was used: "All$Paths"
 * for the plain one and "Edit" for the one carrying originalStatement.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.statement;

import android.os.Bundle;

public class LandingPageCreateStatementFragment_Arguments {
  private static final String ARBITER_BUNDLE_KEY = "Arbiter.Path";

  private static final String PATH_ALL = "All$Paths";

  private static final String PATH_EDIT = "Edit";

  public LandingPageCreateStatementFragment_Arguments() {
  }

  public static Bundle args() {
      Bundle bundle = new Bundle();
      bundle.putString(ARBITER_BUNDLE_KEY, PATH_ALL);
      return bundle;
    }

  /**
   * Unlike most setters in this package, originalStatement is stored without a null check, so a
   * null value is kept and bound as null.
   */
  public static Bundle argsEdit(String originalStatement) {
    Bundle bundle = new Bundle();
    bundle.putString("originalStatement", originalStatement);
    bundle.putString(ARBITER_BUNDLE_KEY, PATH_EDIT);
    return bundle;
  }

  public static LandingPageCreateStatementFragment newInstance() {
      LandingPageCreateStatementFragment fragment = new LandingPageCreateStatementFragment();
      fragment.setArguments(args());
      return fragment;
    }

  public static LandingPageCreateStatementFragment newInstanceEdit(String originalStatement) {
      LandingPageCreateStatementFragment fragment = new LandingPageCreateStatementFragment();
      fragment.setArguments(argsEdit(originalStatement));
      return fragment;
    }

  /**
   * Arguments must already be set, since getArguments is dereferenced directly; path is assigned
   * even when its key is absent, in which case getString yields null.
   */
  public static void bind(LandingPageCreateStatementFragment target) {
      Bundle args = target.getArguments();
      if (args.containsKey("originalStatement")) {
        target.originalStatement = args.getString("originalStatement");
      }

      target.path = args.getString(ARBITER_BUNDLE_KEY);
    }
}
