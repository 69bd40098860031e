/*
 * Binds the bottom_sheet_content_studio_sort layout, a LinearLayout root holding six OneLineCell
 * rows, each paired with an IconAccessory, named for A to Z, Z to A, newest, oldest, largest and
 * smallest first. inflate() inflates detached, optionally attaches, and passes the root to bind().
 * bind() resolves all twelve children pair by pair, cell then icon, and throws naming the first
 * missing one. The binding holds no selection state; it only exposes the views.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell;

public final class BottomSheetContentStudioSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each row field has a matching icon field with the same prefix, here aToZIcon, and bind() looks
   * both up back to back.
   */
  @NonNull
  public final OneLineCell aToZCell;

  @NonNull
  public final IconAccessory aToZIcon;

  @NonNull
  public final OneLineCell largestFirstCell;

  @NonNull
  public final IconAccessory largestFirstIcon;

  @NonNull
  public final OneLineCell newestFirstCell;

  @NonNull
  public final IconAccessory newestFirstIcon;

  @NonNull
  public final OneLineCell oldestFirstCell;

  @NonNull
  public final IconAccessory oldestFirstIcon;

  @NonNull
  public final OneLineCell smallestFirstCell;

  @NonNull
  public final IconAccessory smallestFirstIcon;

  @NonNull
  public final OneLineCell zToACell;

  @NonNull
  public final IconAccessory zToAIcon;

  /**
   * Takes the twelve views in the same order bind() finds them; since all cells share one type and
   * all icons another, swapping two arguments would still compile but wire the wrong view.
   */
  public BottomSheetContentStudioSortBinding(@NonNull LinearLayout rootView,
      @NonNull OneLineCell aToZCell, @NonNull IconAccessory aToZIcon,
      @NonNull OneLineCell largestFirstCell, @NonNull IconAccessory largestFirstIcon,
      @NonNull OneLineCell newestFirstCell, @NonNull IconAccessory newestFirstIcon,
      @NonNull OneLineCell oldestFirstCell, @NonNull IconAccessory oldestFirstIcon,
      @NonNull OneLineCell smallestFirstCell, @NonNull IconAccessory smallestFirstIcon,
      @NonNull OneLineCell zToACell, @NonNull IconAccessory zToAIcon) {
    this.rootView = rootView;
    this.aToZCell = aToZCell;
    this.aToZIcon = aToZIcon;
    this.largestFirstCell = largestFirstCell;
    this.largestFirstIcon = largestFirstIcon;
    this.newestFirstCell = newestFirstCell;
    this.newestFirstIcon = newestFirstIcon;
    this.oldestFirstCell = oldestFirstCell;
    this.oldestFirstIcon = oldestFirstIcon;
    this.smallestFirstCell = smallestFirstCell;
    this.smallestFirstIcon = smallestFirstIcon;
    this.zToACell = zToACell;
    this.zToAIcon = zToAIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContentStudioSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the LinearLayout root; attaching, when asked for,
    // happens just below and throws if parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_content_studio_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContentStudioSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order written here, so a layout missing both largestFirstCell and
      // zToAIcon reports largestFirstCell.
      id = R.id.aToZCell;
      OneLineCell aToZCell = ViewBindings.findChildViewById(rootView, id);
      if (aToZCell == null) {
        break missingId;
      }

      id = R.id.aToZIcon;
      IconAccessory aToZIcon = ViewBindings.findChildViewById(rootView, id);
      if (aToZIcon == null) {
        break missingId;
      }

      id = R.id.largestFirstCell;
      OneLineCell largestFirstCell = ViewBindings.findChildViewById(rootView, id);
      if (largestFirstCell == null) {
        break missingId;
      }

      id = R.id.largestFirstIcon;
      IconAccessory largestFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (largestFirstIcon == null) {
        break missingId;
      }

      id = R.id.newestFirstCell;
      OneLineCell newestFirstCell = ViewBindings.findChildViewById(rootView, id);
      if (newestFirstCell == null) {
        break missingId;
      }

      id = R.id.newestFirstIcon;
      IconAccessory newestFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (newestFirstIcon == null) {
        break missingId;
      }

      id = R.id.oldestFirstCell;
      OneLineCell oldestFirstCell = ViewBindings.findChildViewById(rootView, id);
      if (oldestFirstCell == null) {
        break missingId;
      }

      id = R.id.oldestFirstIcon;
      IconAccessory oldestFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldestFirstIcon == null) {
        break missingId;
      }

      id = R.id.smallestFirstCell;
      OneLineCell smallestFirstCell = ViewBindings.findChildViewById(rootView, id);
      if (smallestFirstCell == null) {
        break missingId;
      }

      id = R.id.smallestFirstIcon;
      IconAccessory smallestFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallestFirstIcon == null) {
        break missingId;
      }

      id = R.id.zToACell;
      OneLineCell zToACell = ViewBindings.findChildViewById(rootView, id);
      if (zToACell == null) {
        break missingId;
      }

      id = R.id.zToAIcon;
      IconAccessory zToAIcon = ViewBindings.findChildViewById(rootView, id);
      if (zToAIcon == null) {
        break missingId;
      }

      // Arguments line up with the constructor's parameters by position, and the cast assumes a
      // LinearLayout root, throwing ClassCastException otherwise.
      return new BottomSheetContentStudioSortBinding((LinearLayout) rootView, aToZCell, aToZIcon,
          largestFirstCell, largestFirstIcon, newestFirstCell, newestFirstIcon, oldestFirstCell,
          oldestFirstIcon, smallestFirstCell, smallestFirstIcon, zToACell, zToAIcon);
    }
    // id still holds the id of the lookup that returned null, so the name resolved here is that of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
