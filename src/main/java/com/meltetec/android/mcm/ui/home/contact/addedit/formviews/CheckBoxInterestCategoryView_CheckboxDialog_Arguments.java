/*
 * Builds and reads the argument bundle for CheckBoxInterestCategoryView.CheckboxDialog. args
 * checks that the name and both interest lists are non-null and stores them under fixed keys,
 * newInstance creates the dialog with that bundle attached, and bind later copies the same keys
 * back into the dialog's fields, so the key strings in args and bind must stay in step.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.formviews;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Interest;

public class CheckBoxInterestCategoryView_CheckboxDialog_Arguments {
  public static Bundle args(java.lang.String name, java.util.ArrayList<Interest> choices,
      java.util.ArrayList<Interest> originalChoices) {
    Bundle args = new Bundle();
    // A null argument throws IllegalArgumentException before its key is put; the bundle is still
    // local, so no partly filled bundle is returned.
    if (name == null) {
      throw new IllegalArgumentException("Argument name is null without a @Nullable annotation");
    }
    args.putString("name", name);
    if (choices == null) {
      throw new IllegalArgumentException("Argument choices is null without a @Nullable annotation");
    }
    args.putSerializable("choices", choices);
    if (originalChoices == null) {
      throw new IllegalArgumentException("Argument originalChoices is null without a @Nullable annotation");
    }
    args.putSerializable("originalChoices", originalChoices);
    return args;
  }

  public static CheckBoxInterestCategoryView.CheckboxDialog newInstance(java.lang.String name,
      java.util.ArrayList<Interest> choices, java.util.ArrayList<Interest> originalChoices) {
    CheckBoxInterestCategoryView.CheckboxDialog fragment = new CheckBoxInterestCategoryView.CheckboxDialog();
    fragment.setArguments(args(name, choices, originalChoices));
    return fragment;
  }

  public static void bind(CheckBoxInterestCategoryView.CheckboxDialog target) {
    Bundle args = target.getArguments();
    if (args.containsKey("choices")) {
      // Unchecked cast: the value stored under this key must be an ArrayList like the one args
      // puts there.
      target.choices = (java.util.ArrayList<Interest>) args.getSerializable("choices");
    }

    if (args.containsKey("originalChoices")) {
      target.originalChoices = (java.util.ArrayList<Interest>) args.getSerializable("originalChoices");
    }

    if (args.containsKey("name")) {
      target.name = args.getString("name");
    }

  }

}
