/*
 * Binds nnl_pending_auths_fragment, a LinearLayout root with a required TextView and RecyclerView.
 * The three-argument inflate builds the tree and calls bind, which finds both children by ID or
 * throws naming the first missing one.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class NnlPendingAuthsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * The view under pending_auths_list must be a RecyclerView; nothing here sets its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView pendingAuthsList;

  public NnlPendingAuthsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView pendingAuthsList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.pendingAuthsList = pendingAuthsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. With attachToParent true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.nnl_pending_auths_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // empty_text is checked before pending_auths_list, so when both are missing the message names
    // empty_text.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.pending_auths_list;
      RecyclerView pendingAuthsList = ViewBindings.findChildViewById(rootView, id);
      if (pendingAuthsList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new NnlPendingAuthsFragmentBinding((LinearLayout) rootView, emptyText,
          pendingAuthsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
