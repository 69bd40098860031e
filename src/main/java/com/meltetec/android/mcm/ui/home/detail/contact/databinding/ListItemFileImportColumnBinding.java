/*
 * Binds one import column card: a MaterialCardView root containing a header row, a title, an error
 * text, a divider, an enable switch and a RecyclerView for the column's rows. inflate builds the
 * view tree and hands it to bind. bind resolves all six children by id in a fixed order and either
 * returns a complete binding or throws, naming the first id that was absent.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ListItemFileImportColumnBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * A TextView beneath the card; the binding only exposes it and sets no text or visibility.
   */
  @NonNull
  public final TextView columnErrorFIC;

  /**
   * A LinearLayout found by its own id, so it is one of the card's descendants rather than the
   * card root.
   */
  @NonNull
  public final LinearLayout columnHeaderFIC;

  @NonNull
  public final TextView columnTitleFIC;

  @NonNull
  public final DividerView dividerFIC;

  /**
   * Exposed without any listener; callers read or attach to it as needed.
   */
  @NonNull
  public final SwitchCompat enableColumnSwitchFIC;

  /**
   * The RecyclerView is returned bare, with no adapter or layout manager, and it shows nothing
   * until a caller sets both.
   */
  @NonNull
  public final RecyclerView rowsFIC;

  /**
   * Stores the six views unchecked; bind is the route that verifies each one exists first.
   */
  public ListItemFileImportColumnBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView columnErrorFIC, @NonNull LinearLayout columnHeaderFIC,
      @NonNull TextView columnTitleFIC, @NonNull DividerView dividerFIC,
      @NonNull SwitchCompat enableColumnSwitchFIC, @NonNull RecyclerView rowsFIC) {
    this.rootView = rootView;
    this.columnErrorFIC = columnErrorFIC;
    this.columnHeaderFIC = columnHeaderFIC;
    this.columnTitleFIC = columnTitleFIC;
    this.dividerFIC = dividerFIC;
    this.enableColumnSwitchFIC = enableColumnSwitchFIC;
    this.rowsFIC = rowsFIC;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFileImportColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached so the parent can shape its layout parameters, and it is
    // added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_file_import_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run columnErrorFIC, columnHeaderFIC, columnTitleFIC, dividerFIC,
   * enableColumnSwitchFIC, rowsFIC; with the switch and the RecyclerView both missing, the message
   * names enableColumnSwitchFIC.
   */
  @NonNull
  public static ListItemFileImportColumnBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.columnErrorFIC;
      TextView columnErrorFIC = ViewBindings.findChildViewById(rootView, id);
      if (columnErrorFIC == null) {
        break missingId;
      }

      id = R.id.columnHeaderFIC;
      LinearLayout columnHeaderFIC = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderFIC == null) {
        break missingId;
      }

      id = R.id.columnTitleFIC;
      TextView columnTitleFIC = ViewBindings.findChildViewById(rootView, id);
      if (columnTitleFIC == null) {
        break missingId;
      }

      id = R.id.dividerFIC;
      DividerView dividerFIC = ViewBindings.findChildViewById(rootView, id);
      if (dividerFIC == null) {
        break missingId;
      }

      id = R.id.enableColumnSwitchFIC;
      SwitchCompat enableColumnSwitchFIC = ViewBindings.findChildViewById(rootView, id);
      if (enableColumnSwitchFIC == null) {
        break missingId;
      }

      id = R.id.rowsFIC;
      RecyclerView rowsFIC = ViewBindings.findChildViewById(rootView, id);
      if (rowsFIC == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, only after all six
      // children have been found.
      return new ListItemFileImportColumnBinding((MaterialCardView) rootView, columnErrorFIC,
          columnHeaderFIC, columnTitleFIC, dividerFIC, enableColumnSwitchFIC, rowsFIC);
    }
    // id is left at the failed lookup, so the name reported matches the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
