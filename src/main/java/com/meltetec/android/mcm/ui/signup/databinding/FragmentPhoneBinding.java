package com.meltetec.android.mcm.ui.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.signup.R$id;
import com.meltetec.android.mcm.ui.signup.R$layout;
import com.meltetec.android.mcm.ui.customview.PhoneNumberView;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;

/**
 * Binding for fragment_phone. bind guarantees all five views exist before constructing it.
 */
public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ValidatorNavigationView phoneNavigation;

  @NonNull
  public final PhoneNumberView phonePhoneNumberView;

  @NonNull
  public final FrameLayout phonePlaceSnackbar;

  @NonNull
  public final NestedScrollView phoneScroll;

  @NonNull
  public final TextView phoneTitleTextView;

  public FragmentPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ValidatorNavigationView phoneNavigation,
      @NonNull PhoneNumberView phonePhoneNumberView, @NonNull FrameLayout phonePlaceSnackbar,
      @NonNull NestedScrollView phoneScroll, @NonNull TextView phoneTitleTextView) {
    this.rootView = rootView;
    this.phoneNavigation = phoneNavigation;
    this.phonePhoneNumberView = phonePhoneNumberView;
    this.phonePlaceSnackbar = phonePlaceSnackbar;
    this.phoneScroll = phoneScroll;
    this.phoneTitleTextView = phoneTitleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request. A null parent together with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R$layout.fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the exception after the block names the view that
    // stopped the chain.
    missingId: {
      id = R$id.phone_navigation;
      ValidatorNavigationView phoneNavigation = ViewBindings.findChildViewById(rootView, id);
      if (phoneNavigation == null) {
        break missingId;
      }

      id = R$id.phone_phone_number_view;
      PhoneNumberView phonePhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phonePhoneNumberView == null) {
        break missingId;
      }

      id = R$id.phone_place_snackbar;
      FrameLayout phonePlaceSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (phonePlaceSnackbar == null) {
        break missingId;
      }

      id = R$id.phone_scroll;
      NestedScrollView phoneScroll = ViewBindings.findChildViewById(rootView, id);
      if (phoneScroll == null) {
        break missingId;
      }

      id = R$id.phone_title_text_view;
      TextView phoneTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTextView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentPhoneBinding((CoordinatorLayout) rootView, phoneNavigation,
          phonePhoneNumberView, phonePlaceSnackbar, phoneScroll, phoneTitleTextView);
    }
    // Converts the stored ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
