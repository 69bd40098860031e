/*
 * Holds typed references to the views of the list-settings layout, so callers reach each child
 * through a field instead of repeated lookups. inflate builds the layout and passes its root to
 * bind, and bind can also be called alone on a root that already exists. bind looks up every
 * required child under the root and throws, naming the first one it cannot find, so a binding it
 * returns carries no null view. The root must be a CoordinatorLayout, and both rootView and
 * rootLayout end up pointing at it.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ExplainerEditText;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;

/**
 * Every field is final and assigned once in the constructor, and bind calls that constructor only
 * after all sixteen child lookups succeed.
 */
public final class FragmentListSettingsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to CoordinatorLayout, so a layout whose
   * root has another type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ErrantStateView errantStateViewLS;

  @NonNull
  public final LinearLayout linearLayoutLS;

  @NonNull
  public final TextView listSettingsAddress;

  @NonNull
  public final TextView listSettingsAddressBusinessName;

  @NonNull
  public final ImageView listSettingsAddressDisclosure;

  @NonNull
  public final LinearLayout listSettingsAddressTouchTarget;

  @NonNull
  public final ExplainerEditText listSettingsAudienceName;

  @NonNull
  public final IconItemView listSettingsDelete;

  @NonNull
  public final ExplainerEditText listSettingsEmailAddress;

  @NonNull
  public final ExplainerEditText listSettingsFromName;

  @NonNull
  public final ExplainerEditText listSettingsPermissionReminder;

  @NonNull
  public final NestedScrollView listSettingsScrollview;

  @NonNull
  public final ValidatorNavigationView listSettingsSubmitButton;

  @NonNull
  public final ScrollElevationToolbar listSettingsToolbar;

  @NonNull
  public final SwitchCompat newSubscribesSwitch;

  /**
   * Same object as rootView: bind takes it by casting the root instead of searching, because the
   * child search only looks below the root and could not match the root itself.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SwitchCompat unsubscribesSwitch;

  /**
   * Stores the views exactly as passed and checks nothing, so code that calls it directly rather
   * than through bind must supply non-null views from one inflated layout.
   */
  public FragmentListSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrantStateView errantStateViewLS, @NonNull LinearLayout linearLayoutLS,
      @NonNull TextView listSettingsAddress, @NonNull TextView listSettingsAddressBusinessName,
      @NonNull ImageView listSettingsAddressDisclosure,
      @NonNull LinearLayout listSettingsAddressTouchTarget,
      @NonNull ExplainerEditText listSettingsAudienceName,
      @NonNull IconItemView listSettingsDelete,
      @NonNull ExplainerEditText listSettingsEmailAddress,
      @NonNull ExplainerEditText listSettingsFromName,
      @NonNull ExplainerEditText listSettingsPermissionReminder,
      @NonNull NestedScrollView listSettingsScrollview,
      @NonNull ValidatorNavigationView listSettingsSubmitButton,
      @NonNull ScrollElevationToolbar listSettingsToolbar,
      @NonNull SwitchCompat newSubscribesSwitch, @NonNull CoordinatorLayout rootLayout,
      @NonNull SwitchCompat unsubscribesSwitch) {
    this.rootView = rootView;
    this.errantStateViewLS = errantStateViewLS;
    this.linearLayoutLS = linearLayoutLS;
    this.listSettingsAddress = listSettingsAddress;
    this.listSettingsAddressBusinessName = listSettingsAddressBusinessName;
    this.listSettingsAddressDisclosure = listSettingsAddressDisclosure;
    this.listSettingsAddressTouchTarget = listSettingsAddressTouchTarget;
    this.listSettingsAudienceName = listSettingsAudienceName;
    this.listSettingsDelete = listSettingsDelete;
    this.listSettingsEmailAddress = listSettingsEmailAddress;
    this.listSettingsFromName = listSettingsFromName;
    this.listSettingsPermissionReminder = listSettingsPermissionReminder;
    this.listSettingsScrollview = listSettingsScrollview;
    this.listSettingsSubmitButton = listSettingsSubmitButton;
    this.listSettingsToolbar = listSettingsToolbar;
    this.newSubscribesSwitch = newSubscribesSwitch;
    this.rootLayout = rootLayout;
    this.unsubscribesSwitch = unsubscribesSwitch;
  }

  /**
   * Narrows the View return type declared by ViewBinding to CoordinatorLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, otherwise
   * parent.addView throws NullPointerException; with attachToParent false, parent may be null.
   */
  @NonNull
  public static FragmentListSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets the inflater build the root's layout params
    // from parent while still returning the layout's own root, which bind needs; attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_list_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView; the lookups search only inside root, so attaching it first
    // does not change which views are found.
    return bind(root);
  }

  /**
   * Looks children up in alphabetical order of their id names, so with several missing the
   * exception names the first in that order, e.g. if list_settings_delete and unsubscribes_switch
   * are both absent, it reports list_settings_delete.
   */
  @NonNull
  public static FragmentListSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The return at the end of this block is the only exit that does not end in an exception; each
    // id assignment before a lookup is what lets the code after the block report exactly which
    // view failed.
    missingId: {
      id = R.id.errantStateView_LS;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails on
      // this first id; a view with this id but another class throws ClassCastException here
      // instead.
      ErrantStateView errantStateViewLS = ViewBindings.findChildViewById(rootView, id);
      if (errantStateViewLS == null) {
        break missingId;
      }

      id = R.id.linearLayout_LS;
      LinearLayout linearLayoutLS = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLS == null) {
        break missingId;
      }

      id = R.id.list_settings_address;
      TextView listSettingsAddress = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsAddress == null) {
        break missingId;
      }

      id = R.id.list_settings_address_business_name;
      TextView listSettingsAddressBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsAddressBusinessName == null) {
        break missingId;
      }

      id = R.id.list_settings_address_disclosure;
      ImageView listSettingsAddressDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsAddressDisclosure == null) {
        break missingId;
      }

      id = R.id.list_settings_address_touch_target;
      LinearLayout listSettingsAddressTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsAddressTouchTarget == null) {
        break missingId;
      }

      id = R.id.list_settings_audience_name;
      ExplainerEditText listSettingsAudienceName = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsAudienceName == null) {
        break missingId;
      }

      id = R.id.list_settings_delete;
      IconItemView listSettingsDelete = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsDelete == null) {
        break missingId;
      }

      id = R.id.list_settings_email_address;
      ExplainerEditText listSettingsEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsEmailAddress == null) {
        break missingId;
      }

      id = R.id.list_settings_from_name;
      ExplainerEditText listSettingsFromName = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsFromName == null) {
        break missingId;
      }

      id = R.id.list_settings_permission_reminder;
      ExplainerEditText listSettingsPermissionReminder = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsPermissionReminder == null) {
        break missingId;
      }

      id = R.id.list_settings_scrollview;
      NestedScrollView listSettingsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsScrollview == null) {
        break missingId;
      }

      id = R.id.list_settings_submit_button;
      ValidatorNavigationView listSettingsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsSubmitButton == null) {
        break missingId;
      }

      id = R.id.list_settings_toolbar;
      ScrollElevationToolbar listSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.new_subscribes_switch;
      SwitchCompat newSubscribesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newSubscribesSwitch == null) {
        break missingId;
      }

      // The root is cast before the last lookup, so a root of the wrong type throws
      // ClassCastException even when unsubscribes_switch is also missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.unsubscribes_switch;
      SwitchCompat unsubscribesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribesSwitch == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; rootView is cast again, so rootView and
      // rootLayout are the same CoordinatorLayout.
      return new FragmentListSettingsBinding((CoordinatorLayout) rootView, errantStateViewLS,
          linearLayoutLS, listSettingsAddress, listSettingsAddressBusinessName,
          listSettingsAddressDisclosure, listSettingsAddressTouchTarget, listSettingsAudienceName,
          listSettingsDelete, listSettingsEmailAddress, listSettingsFromName,
          listSettingsPermissionReminder, listSettingsScrollview, listSettingsSubmitButton,
          listSettingsToolbar, newSubscribesSwitch, rootLayout, unsubscribesSwitch);
    }
    // id is the lookup that failed. getResourceName turns it into the "package:id/name" form, e.g.
    // "com.meltetec.android.mcm:id/list_settings_address".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull contract of bind and inflate; a
    // caller that wants to recover has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
