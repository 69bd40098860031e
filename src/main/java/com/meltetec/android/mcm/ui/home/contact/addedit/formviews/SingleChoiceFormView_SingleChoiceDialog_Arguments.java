/*
 * Builds and reads the argument bundle for SingleChoiceFormView.SingleChoiceDialog. args rejects a
 * null name, choice list or original choice with IllegalArgumentException and stores them together
 * with the int type, newInstance attaches that bundle to a new dialog, and bind copies every key
 * it finds back into the dialog's fields.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews;

import android.os.Bundle;

public class SingleChoiceFormView_SingleChoiceDialog_Arguments {
  public static Bundle args(java.lang.String name, java.util.ArrayList<java.lang.String> choices,
      int type, java.lang.String originalChoice) {
    Bundle args = new Bundle();
    if (name == null) {
      throw new IllegalArgumentException("Argument name is null without a @Nullable annotation");
    }
    args.putString("name", name);
    if (choices == null) {
      throw new IllegalArgumentException("Argument choices is null without a @Nullable annotation");
    }
    args.putSerializable("choices", choices);
    // type is a primitive int, so it needs no null check and is always stored.
    args.putInt("type", type);
    if (originalChoice == null) {
      throw new IllegalArgumentException("Argument originalChoice is null without a @Nullable annotation");
    }
    args.putString("originalChoice", originalChoice);
    return args;
  }

  public static SingleChoiceFormView.SingleChoiceDialog newInstance(java.lang.String name,
      java.util.ArrayList<java.lang.String> choices, int type, java.lang.String originalChoice) {
    SingleChoiceFormView.SingleChoiceDialog fragment = new SingleChoiceFormView.SingleChoiceDialog();
    fragment.setArguments(args(name, choices, type, originalChoice));
    return fragment;
  }

  public static void bind(SingleChoiceFormView.SingleChoiceDialog target) {
    Bundle args = target.getArguments();
    if (args.containsKey("originalChoice")) {
      target.originalChoice = args.getString("originalChoice");
    }

    if (args.containsKey("choices")) {
      target.choices = (java.util.ArrayList<java.lang.String>) args.getSerializable("choices");
    }

    if (args.containsKey("name")) {
      target.name = args.getString("name");
    }

    // getInt would return 0 for a missing key, but the presence check means the field keeps its
    // prior value in that case.
    if (args.containsKey("type")) {
      target.type = args.getInt("type");
    }

  }

}
