/*
 * Binds five AppCompatImageView children of view_selectable_color_circle that sit inside a
 * container. inflate inflates that layout into the container the caller gives and then binds the
 * container, so the binding's root is the caller's group. bind can also be called on any view
 * holding all five images. Lookups run contrast, inner, outer, paint drop, then transparent, and
 * the first missing one ends the search with an exception that names it.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewSelectableColorCircleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView contrastCircleSCC;

  @NonNull
  public final AppCompatImageView innerCircleSCC;

  @NonNull
  public final AppCompatImageView outerCircleSCC;

  @NonNull
  public final AppCompatImageView paintDropImageSCC;

  @NonNull
  public final AppCompatImageView transparentCircleSCC;

  /**
   * Keeps the references as given; the annotations are not enforced at runtime.
   */
  public ViewSelectableColorCircleBinding(@NonNull View rootView,
      @NonNull AppCompatImageView contrastCircleSCC, @NonNull AppCompatImageView innerCircleSCC,
      @NonNull AppCompatImageView outerCircleSCC, @NonNull AppCompatImageView paintDropImageSCC,
      @NonNull AppCompatImageView transparentCircleSCC) {
    this.rootView = rootView;
    this.contrastCircleSCC = contrastCircleSCC;
    this.innerCircleSCC = innerCircleSCC;
    this.outerCircleSCC = outerCircleSCC;
    this.paintDropImageSCC = paintDropImageSCC;
    this.transparentCircleSCC = transparentCircleSCC;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectableColorCircleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null container is rejected with a NullPointerException whose message is "parent", before
    // anything is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // Since root is non-null, this attaches the inflated content to root; the returned view is
    // ignored.
    inflater.inflate(R.layout.view_selectable_color_circle, root);
    // Because root is bound rather than the inflated content, getRoot and every lookup refer to
    // the container the caller passed.
    return bind(root);
  }

  @NonNull
  public static ViewSelectableColorCircleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contrastCircleSCC;
      AppCompatImageView contrastCircleSCC = ViewBindings.findChildViewById(rootView, id);
      if (contrastCircleSCC == null) {
        break missingId;
      }

      id = R.id.innerCircleSCC;
      AppCompatImageView innerCircleSCC = ViewBindings.findChildViewById(rootView, id);
      if (innerCircleSCC == null) {
        break missingId;
      }

      id = R.id.outerCircleSCC;
      AppCompatImageView outerCircleSCC = ViewBindings.findChildViewById(rootView, id);
      if (outerCircleSCC == null) {
        break missingId;
      }

      id = R.id.paintDropImageSCC;
      AppCompatImageView paintDropImageSCC = ViewBindings.findChildViewById(rootView, id);
      if (paintDropImageSCC == null) {
        break missingId;
      }

      id = R.id.transparentCircleSCC;
      AppCompatImageView transparentCircleSCC = ViewBindings.findChildViewById(rootView, id);
      if (transparentCircleSCC == null) {
        break missingId;
      }

      return new ViewSelectableColorCircleBinding(rootView, contrastCircleSCC, innerCircleSCC,
          outerCircleSCC, paintDropImageSCC, transparentCircleSCC);
    }
    // For example, with both outerCircleSCC and transparentCircleSCC absent, id last held
    // outerCircleSCC, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
