/*
 * Builds and reads the argument Bundle of FeatureFlagsFragment: newInstance creates the fragment
 * with the Bundle from args, and bind later copies the values back into the fragment's fields
 * under the same two keys.
 */
package com.meltetec.android.mcm.ui.settings.featureflags;

import android.os.Bundle;

import com.meltetec.android.mcm.flags.FeatureFlag;

public class FeatureFlagsFragment_Arguments {

  public static Bundle args(FeatureFlag.Persistence persistence, String sectionDescription) {
    Bundle b = new Bundle();
    // Each argument is checked just before it is stored, so a null persistence fails before
    // sectionDescription is looked at.
    if (persistence == null) {
      throw new IllegalArgumentException("Argument persistence is null without a @Nullable annotation");
    }
    b.putSerializable("persistence", persistence);
    if (sectionDescription == null) {
      throw new IllegalArgumentException("Argument sectionDescription is null without a @Nullable annotation");
    }
    b.putString("sectionDescription", sectionDescription);
    return b;
  }

  public static FeatureFlagsFragment newInstance(FeatureFlag.Persistence persistence,
      String sectionDescription) {
    FeatureFlagsFragment f = new FeatureFlagsFragment();
    Bundle args = args(persistence, sectionDescription);
    f.setArguments(args);
    return f;
  }

  public static void bind(FeatureFlagsFragment f) {
    // Assumes the arguments were set, as newInstance does; a key that is absent leaves the
    // matching field unchanged.
    Bundle args = f.getArguments();
    if (args.containsKey("sectionDescription")) {
      f.sectionDescription = args.getString("sectionDescription");
    }
    if (args.containsKey("persistence")) {
      f.persistence = (FeatureFlag.Persistence) args.getSerializable("persistence");
    }

  }
}
