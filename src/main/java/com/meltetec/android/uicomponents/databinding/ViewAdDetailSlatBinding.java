/*
 * Binds the view tree of the view_ad_detail_slat layout, whose root is a LinearLayout. inflate
 * creates the tree detached, attaches it to the parent on request and hands it to bind. bind
 * fetches eight child views by id in a fixed order and treats the root itself as rootLayoutADS. It
 * then either builds the binding or throws a NullPointerException naming the first id not found.
 * The eight children and the root are exposed as public fields.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewAdDetailSlatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView disclosureADS;

  @NonNull
  public final ImageView image1ADS;

  @NonNull
  public final ImageView image2ADS;

  @NonNull
  public final TextView needsAttentionADS;

  @NonNull
  public final TextView primaryHeadingADS;

  @NonNull
  public final TextView primaryHeadingLabelADS;

  @NonNull
  public final TextView valueHeadingADS;

  @NonNull
  public final TextView valueHeadingCaptionADS;

  public ViewAdDetailSlatBinding(@NonNull LinearLayout rootView, @NonNull ImageView disclosureADS,
      @NonNull ImageView image1ADS, @NonNull ImageView image2ADS,
      @NonNull TextView needsAttentionADS, @NonNull TextView primaryHeadingADS,
      @NonNull TextView primaryHeadingLabelADS, @NonNull LinearLayout rootLayoutADS,
      @NonNull TextView valueHeadingADS, @NonNull TextView valueHeadingCaptionADS) {
    this.rootView = rootView;
    this.disclosureADS = disclosureADS;
    this.image1ADS = image1ADS;
    this.image2ADS = image2ADS;
    this.needsAttentionADS = needsAttentionADS;
    this.primaryHeadingADS = primaryHeadingADS;
    this.primaryHeadingLabelADS = primaryHeadingLabelADS;
    this.valueHeadingADS = valueHeadingADS;
    this.valueHeadingCaptionADS = valueHeadingCaptionADS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdDetailSlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives the parent's layout parameters without being attached. If attachToParent
    // is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_ad_detail_slat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdDetailSlatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null leaves this block early, and the return at its end is reached
    // only when all eight children are found.
    missingId: {
      id = R.id.disclosureADS;
      // A found view whose class differs from the declared type fails with ClassCastException at
      // this assignment, not with the missing-view error.
      ImageView disclosureADS = ViewBindings.findChildViewById(rootView, id);
      if (disclosureADS == null) {
        break missingId;
      }

      id = R.id.image1ADS;
      ImageView image1ADS = ViewBindings.findChildViewById(rootView, id);
      if (image1ADS == null) {
        break missingId;
      }

      id = R.id.image2ADS;
      ImageView image2ADS = ViewBindings.findChildViewById(rootView, id);
      if (image2ADS == null) {
        break missingId;
      }

      id = R.id.needsAttentionADS;
      TextView needsAttentionADS = ViewBindings.findChildViewById(rootView, id);
      if (needsAttentionADS == null) {
        break missingId;
      }

      id = R.id.primaryHeadingADS;
      TextView primaryHeadingADS = ViewBindings.findChildViewById(rootView, id);
      if (primaryHeadingADS == null) {
        break missingId;
      }

      id = R.id.primaryHeadingLabelADS;
      TextView primaryHeadingLabelADS = ViewBindings.findChildViewById(rootView, id);
      if (primaryHeadingLabelADS == null) {
        break missingId;
      }

      // rootLayoutADS is the root view itself, and findChildViewById searches only below the root,
      // so it is taken by casting rather than by a lookup. A ViewGroup root that is not a
      // LinearLayout throws ClassCastException here, after six lookups have passed.
      LinearLayout rootLayoutADS = (LinearLayout) rootView;

      id = R.id.valueHeadingADS;
      TextView valueHeadingADS = ViewBindings.findChildViewById(rootView, id);
      if (valueHeadingADS == null) {
        break missingId;
      }

      id = R.id.valueHeadingCaptionADS;
      TextView valueHeadingCaptionADS = ViewBindings.findChildViewById(rootView, id);
      if (valueHeadingCaptionADS == null) {
        break missingId;
      }

      return new ViewAdDetailSlatBinding((LinearLayout) rootView, disclosureADS, image1ADS,
          image2ADS, needsAttentionADS, primaryHeadingADS, primaryHeadingLabelADS, rootLayoutADS,
          valueHeadingADS, valueHeadingCaptionADS);
    }
    // Reached only through a break; getResourceName turns the remembered id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
