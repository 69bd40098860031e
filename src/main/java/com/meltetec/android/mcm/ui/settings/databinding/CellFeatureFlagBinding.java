/*
 * Holds typed references to the eight child views of the feature-flag cell layout so callers avoid
 * repeated lookups. inflate inflates the layout directly into the given parent and then binds the
 * parent itself, so the parent becomes the binding's root. bind looks up each child by resource id
 * in a fixed order and either returns a fully populated binding or throws naming the first id it
 * could not find.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.settings.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class CellFeatureFlagBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because, after inflate, it is the caller's parent rather
   * than a view created from this layout.
   */
  public final View rootView;

  public final TextView featureFlagDescription;

  public final TextView featureFlagSource;

  public final Spinner featureFlagSpinner;

  public final SwitchCompat featureFlagSwitch;

  public final TextView featureFlagTitle;

  public final AppCompatImageView featureFlagTypeImage;

  public final LinearLayout featureFlagValueLayout;

  public final MCButton featureFlagViewStringButton;

  public CellFeatureFlagBinding(View rootView, TextView featureFlagDescription,
      TextView featureFlagSource, Spinner featureFlagSpinner, SwitchCompat featureFlagSwitch,
      TextView featureFlagTitle, AppCompatImageView featureFlagTypeImage,
      LinearLayout featureFlagValueLayout, MCButton featureFlagViewStringButton) {
    this.rootView = rootView;
    this.featureFlagDescription = featureFlagDescription;
    this.featureFlagSource = featureFlagSource;
    this.featureFlagSpinner = featureFlagSpinner;
    this.featureFlagSwitch = featureFlagSwitch;
    this.featureFlagTitle = featureFlagTitle;
    this.featureFlagTypeImage = featureFlagTypeImage;
    this.featureFlagValueLayout = featureFlagValueLayout;
    this.featureFlagViewStringButton = featureFlagViewStringButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeatureFlagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, so a null parent cannot be accepted; this check
    // fails fast with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind then
    // searches parent rather than a separately inflated root.
    inflater.inflate(R.layout.cell_feature_flag, parent);
    return bind(parent);
  }

  @NonNull
  public static CellFeatureFlagBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id holding
    // the resource that was missing; lookups run in declared order and stop at the first absent
    // view.
    missingId: {
      id = R.id.feature_flag_description;
      TextView featureFlagDescription = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagDescription == null) {
        break missingId;
      }

      id = R.id.feature_flag_source;
      TextView featureFlagSource = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagSource == null) {
        break missingId;
      }

      id = R.id.feature_flag_spinner;
      Spinner featureFlagSpinner = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagSpinner == null) {
        break missingId;
      }

      id = R.id.feature_flag_switch;
      SwitchCompat featureFlagSwitch = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagSwitch == null) {
        break missingId;
      }

      id = R.id.feature_flag_title;
      TextView featureFlagTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagTitle == null) {
        break missingId;
      }

      id = R.id.feature_flag_type_image;
      AppCompatImageView featureFlagTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagTypeImage == null) {
        break missingId;
      }

      id = R.id.feature_flag_value_layout;
      LinearLayout featureFlagValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagValueLayout == null) {
        break missingId;
      }

      id = R.id.feature_flag_view_string_button;
      MCButton featureFlagViewStringButton = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagViewStringButton == null) {
        break missingId;
      }

      return new CellFeatureFlagBinding(rootView, featureFlagDescription, featureFlagSource,
          featureFlagSpinner, featureFlagSwitch, featureFlagTitle, featureFlagTypeImage,
          featureFlagValueLayout, featureFlagViewStringButton);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the exception
    // names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
