/*
 * Builds and reads the argument Bundle for ManualAddressEntryDialog under the keys "layout",
 * "style" and "countries". Each newInstance method creates the dialog and attaches a Bundle from
 * args or argsSignup. bind copies each key that is present back into the dialog's fields, so it
 * has to run after the arguments are set.
 */
package com.meltetec.android.mcm.ui.address;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.SignUpOptions;

import java.util.ArrayList;

public class ManualAddressEntryDialog_Arguments {

  public static Bundle argsSignup(int layout, int style, ArrayList<SignUpOptions.Country> countries) {
    Bundle args = new Bundle();
    args.putInt("layout", layout);
    args.putInt("style", style);
    // The exception is thrown after layout and style are put, but no Bundle is returned, so the
    // half-filled one is dropped.
    if (countries == null) {
      throw new IllegalArgumentException("Argument countries is null without a @Nullable annotation");
    }
    args.putSerializable("countries", countries);
    return args;
  }

  public static Bundle args(int layout, int style) {
    Bundle args = new Bundle();
    args.putInt("layout", layout);
    args.putInt("style", style);
    return args;
  }

  public static ManualAddressEntryDialog newInstanceSignup(int layout, int style, ArrayList<SignUpOptions.Country> countries) {
    ManualAddressEntryDialog fragment = new ManualAddressEntryDialog();
    fragment.setArguments(argsSignup(layout, style, countries));
    return fragment;
  }

  public static ManualAddressEntryDialog newInstance(int layout, int style) {
    ManualAddressEntryDialog fragment = new ManualAddressEntryDialog();
    fragment.setArguments(args(layout, style));
    return fragment;
  }

  public static void bind(ManualAddressEntryDialog bindable) {
    Bundle args = bindable.getArguments();
    if (args.containsKey("style")) {
      bindable.style = args.getInt("style");
    }
    if (args.containsKey("layout")) {
      bindable.layout = args.getInt("layout");
    }
    // Only argsSignup writes this key, so a dialog made by newInstance keeps its existing
    // countries value.
    if (args.containsKey("countries")) {
      bindable.countries = (ArrayList<SignUpOptions.Country>) args.getSerializable("countries");
    }
  }
}
