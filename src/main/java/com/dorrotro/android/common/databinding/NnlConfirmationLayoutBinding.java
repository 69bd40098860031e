/*
 * Wraps the inflated confirmation layout and keeps direct references to its views: two clickable
 * RelativeLayout containers, three ImageViews and four TextViews. Either inflate overload creates
 * the view tree and hands it to bind, which looks up all nine child ids in a fixed order and
 * builds the instance. Callers that already hold an inflated view can call bind directly. All
 * fields are final and set once in the constructor, and getRoot returns the LinearLayout at the
 * top of the tree.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

public final class NnlConfirmationLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the root view to LinearLayout, so a layout whose root has
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout authorizeButton;

  @NonNull
  public final RelativeLayout declineButton;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivConfirmStart;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAuthorizeText;

  @NonNull
  public final TextView tvCancelText;

  public NnlConfirmationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout authorizeButton, @NonNull RelativeLayout declineButton,
      @NonNull ImageView imageContent, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivConfirmStart, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView tvAuthorizeText, @NonNull TextView tvCancelText) {
    this.rootView = rootView;
    this.authorizeButton = authorizeButton;
    this.declineButton = declineButton;
    this.imageContent = imageContent;
    this.ivConfirm = ivConfirm;
    this.ivConfirmStart = ivConfirmStart;
    this.subTitle = subTitle;
    this.title = title;
    this.tvAuthorizeText = tvAuthorizeText;
    this.tvCancelText = tvCancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into LayoutParams, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams and the call returns the layout's own root rather than the parent. The root is
    // then added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nnl_confirmation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlConfirmationLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.authorize_button;
      RelativeLayout authorizeButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      RelativeLayout declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_confirm_start;
      ImageView ivConfirmStart = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmStart == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_authorize_text;
      TextView tvAuthorizeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_text;
      TextView tvCancelText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null,
      // as the field annotations require.
      return new NnlConfirmationLayoutBinding((LinearLayout) rootView, authorizeButton,
          declineButton, imageContent, ivConfirm, ivConfirmStart, subTitle, title,
          tvAuthorizeText, tvCancelText);
    }
    // getResourceName turns the int id into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
