/*
 * Binds nnl_appsdk_list_fragment, a RelativeLayout root holding a Button, two TextViews, a
 * RecyclerView and a LinearLayout, all required. The three-argument inflate builds the tree and
 * calls bind, which resolves each child by ID and throws on the first one absent. The caller
 * receives the RecyclerView with no adapter or layout manager set here.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

public final class NnlAppsdkListFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnRemoveAll;

  @NonNull
  public final TextView emptylvTokens;

  /**
   * The view found under ll_tokens must be a RecyclerView; a different type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final RecyclerView llTokens;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final TextView tvListTitle;

  public NnlAppsdkListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemoveAll, @NonNull TextView emptylvTokens,
      @NonNull RecyclerView llTokens, @NonNull LinearLayout lytTop,
      @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.btnRemoveAll = btnRemoveAll;
    this.emptylvTokens = emptylvTokens;
    this.llTokens = llTokens;
    this.lytTop = lytTop;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching, if asked, is done by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.nnl_appsdk_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // IDs here mix forms, with btnRemoveAll and emptylvTokens alongside underscored ones. Each
      // must match the layout exactly, or that lookup returns null and bind throws.
      id = R.id.btnRemoveAll;
      Button btnRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAll == null) {
        break missingId;
      }

      id = R.id.emptylvTokens;
      TextView emptylvTokens = ViewBindings.findChildViewById(rootView, id);
      if (emptylvTokens == null) {
        break missingId;
      }

      id = R.id.ll_tokens;
      RecyclerView llTokens = ViewBindings.findChildViewById(rootView, id);
      if (llTokens == null) {
        break missingId;
      }

      id = R.id.lyt_top;
      LinearLayout lytTop = ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a RelativeLayout for this cast.
      return new NnlAppsdkListFragmentBinding((RelativeLayout) rootView, btnRemoveAll,
          emptylvTokens, llTokens, lytTop, tvListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
