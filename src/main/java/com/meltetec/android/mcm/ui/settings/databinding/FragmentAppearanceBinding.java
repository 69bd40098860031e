/*
 * Binds the fragment_appearance layout to typed fields for its three radio buttons, their
 * RadioGroup and the toolbar. inflate builds the view tree and passes its root to bind; a caller
 * that already has the root can call bind directly. bind looks up each child by ID and builds the
 * binding, or throws naming the first child it cannot find.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.settings.R;

public final class FragmentAppearanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbDark;

  @NonNull
  public final AppCompatRadioButton rbLight;

  @NonNull
  public final AppCompatRadioButton rbSystem;

  @NonNull
  public final RadioGroup toggleGroup;

  @NonNull
  public final Toolbar toolbar;

  public FragmentAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton rbDark, @NonNull AppCompatRadioButton rbLight,
      @NonNull AppCompatRadioButton rbSystem, @NonNull RadioGroup toggleGroup,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbSystem = rbSystem;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, so bind gets the root it expects, while parent still supplies layout params; parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppearanceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, while id keeps the
    // ID that was being looked up, so the exception names the first missing view in lookup order.
    missingId: {
      id = R.id.rbDark;
      AppCompatRadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbLight;
      AppCompatRadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rbSystem;
      AppCompatRadioButton rbSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbSystem == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      RadioGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAppearanceBinding((ConstraintLayout) rootView, rbDark, rbLight, rbSystem,
          toggleGroup, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
