/*
 * Wraps the inflated try-hybrid prompt layout, shaped like the FIDO prompt binding: a LinearLayout
 * root, an ImageView decline control, a Button and two TextViews. inflate creates the tree and
 * passes it to bind. bind requires all four ids and otherwise throws a NullPointerException naming
 * the first one missing. The fields are final and set only through the constructor.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

public final class NnlTryHybridLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView; if the view with this id has another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView declineButton;

  @NonNull
  public final Button tryHybridButton;

  @NonNull
  public final TextView tryHybridSubTitle;

  @NonNull
  public final TextView tryHybridTitle;

  public NnlTryHybridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView declineButton, @NonNull Button tryHybridButton,
      @NonNull TextView tryHybridSubTitle, @NonNull TextView tryHybridTitle) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.tryHybridButton = tryHybridButton;
    this.tryHybridSubTitle = tryHybridSubTitle;
    this.tryHybridTitle = tryHybridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlTryHybridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlTryHybridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than parent. Attaching
    // happens on the next lines, which require a non-null parent.
    View root = inflater.inflate(R.layout.nnl_try_hybrid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlTryHybridLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this block with id naming it. For example, a missing
    // try_hybrid_button skips the two title lookups, and the message names that button's resource.
    missingId: {
      id = R.id.decline_button;
      ImageView declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.try_hybrid_button;
      Button tryHybridButton = ViewBindings.findChildViewById(rootView, id);
      if (tryHybridButton == null) {
        break missingId;
      }

      id = R.id.try_hybrid_sub_title;
      TextView tryHybridSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryHybridSubTitle == null) {
        break missingId;
      }

      id = R.id.try_hybrid_title;
      TextView tryHybridTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryHybridTitle == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type and throws ClassCastException
      // otherwise. This line is reached only after all four lookups returned views.
      return new NnlTryHybridLayoutBinding((LinearLayout) rootView, declineButton, tryHybridButton,
          tryHybridSubTitle, tryHybridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
