/*
 * Binds a phone-number entry layout: a ConstraintLayout root holding a country-code label, a
 * country spinner, an edit text, a text input layout and a verify switch. inflate builds the tree
 * and passes its root to bind. bind looks up five children by id in a fixed order and treats the
 * root itself as phoneMain. The first missing child stops the search and is reported through a
 * NullPointerException; otherwise every field is non-null.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;

/**
 * A view binding implementation for a layout with filename: {@code phone_layout.xml}.
 */
public final class PhoneLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView phoneCountryCodeText;

  @NonNull
  public final Spinner phoneCountrySpinner;

  @NonNull
  public final TypeFacedEditText phoneEditText;

  @NonNull
  public final ConstraintLayout phoneMain;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  @NonNull
  public final SwitchCompat verifySwitch;

  public PhoneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView phoneCountryCodeText, @NonNull Spinner phoneCountrySpinner,
      @NonNull TypeFacedEditText phoneEditText, @NonNull ConstraintLayout phoneMain,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull SwitchCompat verifySwitch) {
    this.rootView = rootView;
    this.phoneCountryCodeText = phoneCountryCodeText;
    this.phoneCountrySpinner = phoneCountrySpinner;
    this.phoneEditText = phoneEditText;
    this.phoneMain = phoneMain;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.verifySwitch = verifySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params. Attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Worked case: if the spinner is absent, id was set to R.id.phone_country_spinner just before
    // the failed lookup, and the break skips the rest. The message then reads "Missing required
    // view with ID:" followed by a name ending in id/phone_country_spinner, and phoneEditText and
    // the later views are never searched.
    missingId: {
      id = R.id.phone_country_code_text;
      AppCompatTextView phoneCountryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountryCodeText == null) {
        break missingId;
      }

      id = R.id.phone_country_spinner;
      Spinner phoneCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (phoneCountrySpinner == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TypeFacedEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      // phoneMain is the root itself and gets no id check. The cast sits after three lookups, so
      // with a root that is not a ConstraintLayout, a missing earlier child still yields the
      // NullPointerException; otherwise this line throws ClassCastException.
      ConstraintLayout phoneMain = (ConstraintLayout) rootView;

      id = R.id.phoneTextInputLayout;
      TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.verify_Switch;
      SwitchCompat verifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (verifySwitch == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. rootView and phoneMain receive the same
      // ConstraintLayout instance.
      return new PhoneLayoutBinding((ConstraintLayout) rootView, phoneCountryCodeText,
          phoneCountrySpinner, phoneEditText, phoneMain, phoneTextInputLayout, verifySwitch);
    }
    // id here is whichever id was assigned last before the break, which is always the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
