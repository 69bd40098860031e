/*
 * Holds typed references to the views of the domain-email verification layout, including the email
 * field and its EmailTextLayout wrapper. inflate creates the view tree and passes its root to
 * bind. bind resolves each child by ID in a fixed order and stops at the first one that is absent,
 * turning it into an exception that carries the resource name. The root doubles as container, so
 * the layout must have a ConstraintLayout root. A successfully built binding has every field set
 * and non-null, and getRoot hands back that same root.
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
import com.meltetec.android.uicomponents.validator.EmailTextLayout;

public final class FragmentVerifyDomainEmailBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; identical to container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final TextInputEditText editTxtEmail;

  @NonNull
  public final OneShotProgressBar progressSendEmail;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textSubHeader;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final EmailTextLayout txtLayoutEmail;

  public FragmentVerifyDomainEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendEmail, @NonNull ConstraintLayout container,
      @NonNull DividerView divider, @NonNull TextInputEditText editTxtEmail,
      @NonNull OneShotProgressBar progressSendEmail, @NonNull TextView textHeader,
      @NonNull TextView textSubHeader, @NonNull ScrollElevationToolbar toolbar,
      @NonNull EmailTextLayout txtLayoutEmail) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.container = container;
    this.divider = divider;
    this.editTxtEmail = editTxtEmail;
    this.progressSendEmail = progressSendEmail;
    this.textHeader = textHeader;
    this.textSubHeader = textSubHeader;
    this.toolbar = toolbar;
    this.txtLayoutEmail = txtLayoutEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyDomainEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; the view is never attached here, so
    // attaching stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.fragment_verify_domain_email, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent would fail here, so callers that pass true must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyDomainEmailBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved; on a break it is left pointing at the view that was
    // missing.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw. If, say,
    // txtLayoutEmail is the only missing view, the earlier seven lookups succeed, id ends as
    // R.id.txtLayoutEmail, and that name appears in the exception.
    missingId: {
      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a non-ConstraintLayout root throws
      // ClassCastException here before any later lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editTxtEmail;
      TextInputEditText editTxtEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTxtEmail == null) {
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

      id = R.id.txtLayoutEmail;
      EmailTextLayout txtLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutEmail == null) {
        break missingId;
      }

      return new FragmentVerifyDomainEmailBinding((ConstraintLayout) rootView, btnSendEmail,
          container, divider, editTxtEmail, progressSendEmail, textHeader, textSubHeader, toolbar,
          txtLayoutEmail);
    }
    // The numeric ID is resolved to its resource name so the message says which view was expected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
