/*
 * Wraps the inflated selection-dialog layout: a RelativeLayout root holding a header LinearLayout,
 * a header TextView and a ListView. Callers either inflate, which creates the tree and passes it
 * to bind, or call bind on a view they already inflated. bind looks up the three ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

public final class NnlSelectFromDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView dialogHeaderText;

  /**
   * Holds the list as found in the layout; this class attaches no adapter or listener to it.
   */
  @NonNull
  public final ListView dialogListView;

  @NonNull
  public final LinearLayout lytHeader;

  public NnlSelectFromDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogHeaderText, @NonNull ListView dialogListView,
      @NonNull LinearLayout lytHeader) {
    this.rootView = rootView;
    this.dialogHeaderText = dialogHeaderText;
    this.dialogListView = dialogListView;
    this.lytHeader = lytHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not parent. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.nnl_select_from_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the constructor call to the throw, carrying the failed id. For
    // example, if lytHeader is absent, id is R.id.lytHeader and the message ends with that
    // resource's name.
    missingId: {
      id = R.id.dialogHeaderText;
      TextView dialogHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderText == null) {
        break missingId;
      }

      id = R.id.dialogListView;
      ListView dialogListView = ViewBindings.findChildViewById(rootView, id);
      if (dialogListView == null) {
        break missingId;
      }

      id = R.id.lytHeader;
      LinearLayout lytHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytHeader == null) {
        break missingId;
      }

      return new NnlSelectFromDialogLayoutBinding((RelativeLayout) rootView, dialogHeaderText,
          dialogListView, lytHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
