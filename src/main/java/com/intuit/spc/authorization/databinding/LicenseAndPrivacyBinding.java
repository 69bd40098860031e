/*
 * Holds the views of a license and privacy layout: a LinearLayout root and two required text views
 * inside it. bind takes an already-inflated root, casts it, and looks up both text views in order.
 * It throws a NullPointerException naming the first missing id, and otherwise returns the filled
 * binding.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

/**
 * A view binding holding the required child views of the license and privacy layout.
 */
public final class LicenseAndPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout legalPrivacyLayout;

  @NonNull
  public final AppCompatTextView legalPrivacyTv;

  @NonNull
  public final AppCompatTextView updatedOnTextView;

  /**
   * Stores the views without checking them. Through bind, rootView and legalPrivacyLayout are
   * always the same object.
   */
  public LicenseAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout legalPrivacyLayout, @NonNull AppCompatTextView legalPrivacyTv,
      @NonNull AppCompatTextView updatedOnTextView) {
    this.rootView = rootView;
    this.legalPrivacyLayout = legalPrivacyLayout;
    this.legalPrivacyTv = legalPrivacyTv;
    this.updatedOnTextView = updatedOnTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseAndPrivacyBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // legalPrivacyLayout is the root view itself rather than a separate child, so it is taken by
      // cast. This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing.
      LinearLayout legalPrivacyLayout = (LinearLayout) rootView;

      id = R.id.legal_privacy_tv;
      AppCompatTextView legalPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (legalPrivacyTv == null) {
        break missingId;
      }

      // Reached only if legal_privacy_tv was found. If this lookup fails, id already holds
      // R.id.updatedOnTextView, so the message names this view.
      id = R.id.updatedOnTextView;
      AppCompatTextView updatedOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (updatedOnTextView == null) {
        break missingId;
      }

      return new LicenseAndPrivacyBinding((LinearLayout) rootView, legalPrivacyLayout,
          legalPrivacyTv, updatedOnTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
