/*
 * Binds the notification settings screen's layout to typed fields. inflate builds the tree from
 * R.layout.fragment_notification_settings, optionally adds it to parent, and passes the root to
 * bind. bind finds the list, swipe-refresh container, toolbar and toolbar divider by id, and
 * either returns a binding holding all of them or throws. bind can also be called on its own for a
 * view tree inflated elsewhere. The root must be a LinearLayout and is stored twice, as rootView
 * and pushSettingsRoot.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.settings.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ObservableRecyclerView pushSettingsList;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout pushSettingsRoot;

  @NonNull
  public final InsensitiveSwipeRefreshLayout pushSettingsSwipeRefresh;

  @NonNull
  public final ScrollElevationToolbar pushSettingsToolbar;

  @NonNull
  public final DividerView pushSettingsToolbarDivider;

  public FragmentNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ObservableRecyclerView pushSettingsList, @NonNull LinearLayout pushSettingsRoot,
      @NonNull InsensitiveSwipeRefreshLayout pushSettingsSwipeRefresh,
      @NonNull ScrollElevationToolbar pushSettingsToolbar,
      @NonNull DividerView pushSettingsToolbarDivider) {
    this.rootView = rootView;
    this.pushSettingsList = pushSettingsList;
    this.pushSettingsRoot = pushSettingsRoot;
    this.pushSettingsSwipeRefresh = pushSettingsSwipeRefresh;
    this.pushSettingsToolbar = pushSettingsToolbar;
    this.pushSettingsToolbarDivider = pushSettingsToolbarDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters, then attaches
    // through addView; passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves this labeled block while id still holds the id that was searched,
    // so the code after the block knows which view is absent.
    missingId: {
      id = R.id.push_settings_list;
      ObservableRecyclerView pushSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsList == null) {
        break missingId;
      }

      // The root itself serves as pushSettingsRoot. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and it runs only after the list lookup has succeeded.
      LinearLayout pushSettingsRoot = (LinearLayout) rootView;

      id = R.id.push_settings_swipe_refresh;
      InsensitiveSwipeRefreshLayout pushSettingsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.push_settings_toolbar;
      ScrollElevationToolbar pushSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.push_settings_toolbar_divider;
      DividerView pushSettingsToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsToolbarDivider == null) {
        break missingId;
      }

      return new FragmentNotificationSettingsBinding((LinearLayout) rootView, pushSettingsList,
          pushSettingsRoot, pushSettingsSwipeRefresh, pushSettingsToolbar,
          pushSettingsToolbarDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // toolbar gives a message ending in id/push_settings_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
