/*
 * Gives typed access to the views of the post review layout. inflate builds
 * R.layout.fragment_social_post_creation_review and hands its root to bind. bind resolves twelve
 * children by id and casts the root, stopping at the first absent view with an exception, so any
 * binding it returns has all fourteen fields set.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.socialpost.R;

public final class FragmentSocialPostCreationReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayoutCompat body;

  @NonNull
  public final LinearLayoutCompat bodyLinearLayout;

  @NonNull
  public final AppCompatImageView facebookIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView instagramIcon;

  @NonNull
  public final AppCompatImageView mcIcon;

  @NonNull
  public final TextView messageBodyTextView;

  @NonNull
  public final TextView previewText;

  /**
   * Same object as rootView_, kept under this second name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView twitterIcon;

  /**
   * Stores the arguments without checks. Only bind ensures none is missing, so direct callers must
   * pass matching views in this parameter order.
   */
  public FragmentSocialPostCreationReviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayoutCompat body, @NonNull LinearLayoutCompat bodyLinearLayout,
      @NonNull AppCompatImageView facebookIcon, @NonNull ImageView imageView,
      @NonNull AppCompatImageView instagramIcon, @NonNull AppCompatImageView mcIcon,
      @NonNull TextView messageBodyTextView, @NonNull TextView previewText,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull AppCompatImageView twitterIcon) {
    this.rootView_ = rootView_;
    this.body = body;
    this.bodyLinearLayout = bodyLinearLayout;
    this.facebookIcon = facebookIcon;
    this.imageView = imageView;
    this.instagramIcon = instagramIcon;
    this.mcIcon = mcIcon;
    this.messageBodyTextView = messageBodyTextView;
    this.previewText = previewText;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSocialPostCreationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout root, not parent, and
    // bind can treat it as the ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_social_post_creation_review, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPostCreationReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first writes its id into id, so a break leaves the label with the failing id. If
    // mcIcon is missing, for instance, id holds R.id.mcIcon and the four lookups after the cast
    // are skipped.
    missingId: {
      id = R.id.body;
      LinearLayoutCompat body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bodyLinearLayout;
      LinearLayoutCompat bodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLinearLayout == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      AppCompatImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      AppCompatImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.mcIcon;
      AppCompatImageView mcIcon = ViewBindings.findChildViewById(rootView, id);
      if (mcIcon == null) {
        break missingId;
      }

      id = R.id.messageBodyTextView;
      TextView messageBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyTextView == null) {
        break missingId;
      }

      id = R.id.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      // The cast comes after eight successful lookups. A root of another type raises
      // ClassCastException here, but only when none of those eight views was missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      AppCompatImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // The root is passed twice, as rootView_ and as root, and the order must match the
      // constructor's parameters.
      return new FragmentSocialPostCreationReviewBinding((ConstraintLayout) rootView, body,
          bodyLinearLayout, facebookIcon, imageView, instagramIcon, mcIcon, messageBodyTextView,
          previewText, root, scrollView, subtitleText, titleText, twitterIcon);
    }
    // Only reachable through a break. getResourceName converts the failing id to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
