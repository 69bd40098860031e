/*
 * Binds the address sign-up layout. inflate builds the view tree, optionally adds it to a parent,
 * and passes it to bind. bind looks up the navigation view, snackbar host, scroll container and
 * address view by ID and keeps them with the root. bind stops at the first view it cannot find, so
 * a binding is only built when all four children are present.
 */
package com.meltetec.android.mcm.ui.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.signup.R;
import com.meltetec.android.mcm.ui.signup.address.AddressView;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ValidatorNavigationView addressNavigation;

  @NonNull
  public final FrameLayout addressPlaceSnackbar;

  @NonNull
  public final NestedScrollView addressScroll;

  @NonNull
  public final AddressView addressView;

  public FragmentAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ValidatorNavigationView addressNavigation,
      @NonNull FrameLayout addressPlaceSnackbar, @NonNull NestedScrollView addressScroll,
      @NonNull AddressView addressView) {
    this.rootView = rootView;
    this.addressNavigation = addressNavigation;
    this.addressPlaceSnackbar = addressPlaceSnackbar;
    this.addressScroll = addressScroll;
    this.addressView = addressView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the right layout params. Passing false makes the
    // inflater return the layout's own root rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child still throws after the
    // root has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id always holds
    // the ID being searched for, so after a break it names the first missing view in lookup order.
    missingId: {
      id = R.id.address_navigation;
      ValidatorNavigationView addressNavigation = ViewBindings.findChildViewById(rootView, id);
      if (addressNavigation == null) {
        break missingId;
      }

      id = R.id.address_place_snackbar;
      FrameLayout addressPlaceSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (addressPlaceSnackbar == null) {
        break missingId;
      }

      id = R.id.address_scroll;
      NestedScrollView addressScroll = ViewBindings.findChildViewById(rootView, id);
      if (addressScroll == null) {
        break missingId;
      }

      id = R.id.address_view;
      AddressView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind throws ClassCastException if it is given a
      // view of another type.
      return new FragmentAddressBinding((CoordinatorLayout) rootView, addressNavigation,
          addressPlaceSnackbar, addressScroll, addressView);
    }
    // Resolves the numeric ID to its resource name, in the form package:id/address_scroll, so the
    // exception message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
