/*
 * Binds the feature flags screen under a ConstraintLayout root. Its children are an app bar with
 * its toolbar, a text filter, a section description, a disclaimer, a divider, a clear-overrides
 * button, an error-state view and the observable list of flags. Callers get a binding either
 * through inflate or by calling bind on a view they already hold. inflate creates the layout
 * detached, optionally appends it to the parent and binds it. bind resolves nine children in
 * declared order and throws as soon as one is missing, so a binding it returns has every field
 * non-null.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.settings.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentFeatureFlagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayoutFF;

  @NonNull
  public final AppCompatButton clearOverridesButtonNFF;

  @NonNull
  public final DividerView dividerViewNFF;

  @NonNull
  public final ErrantStateView errantStateViewNFF;

  @NonNull
  public final ObservableRecyclerView featureFlagsListNFF;

  @NonNull
  public final EditText flagFilter;

  @NonNull
  public final TextView mailchimpFlagsDisclaimer;

  @NonNull
  public final TextView sectionDescriptionNFF;

  @NonNull
  public final Toolbar toolbarFF;

  public FragmentFeatureFlagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayoutFF, @NonNull AppCompatButton clearOverridesButtonNFF,
      @NonNull DividerView dividerViewNFF, @NonNull ErrantStateView errantStateViewNFF,
      @NonNull ObservableRecyclerView featureFlagsListNFF, @NonNull EditText flagFilter,
      @NonNull TextView mailchimpFlagsDisclaimer, @NonNull TextView sectionDescriptionNFF,
      @NonNull Toolbar toolbarFF) {
    // The constructor does no checking of its own; when bind is the caller, bind has already
    // checked every argument for null.
    this.rootView = rootView;
    this.appBarLayoutFF = appBarLayoutFF;
    this.clearOverridesButtonNFF = clearOverridesButtonNFF;
    this.dividerViewNFF = dividerViewNFF;
    this.errantStateViewNFF = errantStateViewNFF;
    this.featureFlagsListNFF = featureFlagsListNFF;
    this.flagFilter = flagFilter;
    this.mailchimpFlagsDisclaimer = mailchimpFlagsDisclaimer;
    this.sectionDescriptionNFF = sectionDescriptionNFF;
    this.toolbarFF = toolbarFF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while keeping the new view detached; addView
    // below is the only attachment step.
    View root = inflater.inflate(R.layout.fragment_feature_flags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureFlagsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its resource id, so when a check breaks out of this block the code
    // after it knows which view was absent; later lookups are skipped.
    missingId: {
      id = R.id.appBarLayoutFF;
      AppBarLayout appBarLayoutFF = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutFF == null) {
        break missingId;
      }

      id = R.id.clearOverridesButtonNFF;
      AppCompatButton clearOverridesButtonNFF = ViewBindings.findChildViewById(rootView, id);
      if (clearOverridesButtonNFF == null) {
        break missingId;
      }

      id = R.id.divider_view_NFF;
      DividerView dividerViewNFF = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewNFF == null) {
        break missingId;
      }

      id = R.id.errantStateViewNFF;
      ErrantStateView errantStateViewNFF = ViewBindings.findChildViewById(rootView, id);
      if (errantStateViewNFF == null) {
        break missingId;
      }

      id = R.id.featureFlagsListNFF;
      ObservableRecyclerView featureFlagsListNFF = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagsListNFF == null) {
        break missingId;
      }

      id = R.id.flagFilter;
      EditText flagFilter = ViewBindings.findChildViewById(rootView, id);
      if (flagFilter == null) {
        break missingId;
      }

      id = R.id.mailchimp_flags_disclaimer;
      TextView mailchimpFlagsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (mailchimpFlagsDisclaimer == null) {
        break missingId;
      }

      id = R.id.sectionDescriptionNFF;
      TextView sectionDescriptionNFF = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescriptionNFF == null) {
        break missingId;
      }

      id = R.id.toolbarFF;
      Toolbar toolbarFF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFF == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. The disclaimer and the section description are
      // both TextView, so swapping their positions here would still compile but bind each to the
      // other's field.
      return new FragmentFeatureFlagsBinding((ConstraintLayout) rootView, appBarLayoutFF,
          clearOverridesButtonNFF, dividerViewNFF, errantStateViewNFF, featureFlagsListNFF,
          flagFilter, mailchimpFlagsDisclaimer, sectionDescriptionNFF, toolbarFF);
    }
    // Resolves the integer id to its resource name so the thrown message identifies which of the
    // nine views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
