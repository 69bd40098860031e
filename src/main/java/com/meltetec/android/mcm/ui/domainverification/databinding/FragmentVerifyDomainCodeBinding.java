/*
 * Holds typed references to the views of the domain-code verification layout, so callers need no
 * findViewById. inflate builds the view tree and passes its root to bind, which looks up each
 * required child by ID. bind either constructs the binding with all of them or throws, naming the
 * first one it could not find. The root is used as both rootView and container, so the layout's
 * root must be a ConstraintLayout. Once built, every field is final and non-null, and getRoot
 * returns the same root that was bound.
 */
package com.meltetec.android.mcm.ui.domainverification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.domainverification.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.validator.ValidatorTextLayout;

public final class FragmentVerifyDomainCodeBinding implements ViewBinding {
  /**
   * The inflated layout's root; the same object as container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final TextInputEditText editTxtCode;

  @NonNull
  public final OneShotProgressBar progressSendEmail;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textSubHeader;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final ValidatorTextLayout txtLayoutCode;

  public FragmentVerifyDomainCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendCode, @NonNull ConstraintLayout container,
      @NonNull DividerView divider, @NonNull TextInputEditText editTxtCode,
      @NonNull OneShotProgressBar progressSendEmail, @NonNull TextView textHeader,
      @NonNull TextView textSubHeader, @NonNull ScrollElevationToolbar toolbar,
      @NonNull ValidatorTextLayout txtLayoutCode) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.container = container;
    this.divider = divider;
    this.editTxtCode = editTxtCode;
    this.progressSendEmail = progressSendEmail;
    this.textHeader = textHeader;
    this.textSubHeader = textSubHeader;
    this.toolbar = toolbar;
    this.txtLayoutCode = txtLayoutCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyDomainCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater derive layout params from the
    // parent without attaching the view; attachment, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_verify_domain_code, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyDomainCodeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break out of the labeled block, it holds the
    // ID of the view that was not found.
    int id;
    // Any break jumps past the return to the exception below; reaching the return means every
    // required view was found. For example, if textHeader is absent, the lookups for btnSendCode,
    // divider, editTxtCode and progressSendEmail succeed, id becomes R.id.textHeader, and the
    // thrown message names that resource.
    missingId: {
      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root of another type fails here with a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editTxtCode;
      TextInputEditText editTxtCode = ViewBindings.findChildViewById(rootView, id);
      if (editTxtCode == null) {
        break missingId;
      }

      id = R.id.progressSendEmail;
      OneShotProgressBar progressSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (progressSendEmail == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textSubHeader;
      TextView textSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSubHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtLayoutCode;
      ValidatorTextLayout txtLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutCode == null) {
        break missingId;
      }

      return new FragmentVerifyDomainCodeBinding((ConstraintLayout) rootView, btnSendCode,
          container, divider, editTxtCode, progressSendEmail, textHeader, textSubHeader, toolbar,
          txtLayoutCode);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
