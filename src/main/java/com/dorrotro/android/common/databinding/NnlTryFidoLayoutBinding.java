/*
 * Wraps the inflated try-FIDO prompt layout, holding its LinearLayout root, an ImageView used as
 * the decline control, a Button and two TextViews. inflate builds the tree and hands it to bind.
 * bind requires all four child ids and throws a NullPointerException naming the first one missing,
 * in lookup order. The fields are final, and getRoot returns the LinearLayout.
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

public final class NnlTryFidoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView here, while the confirmation binding types the same R.id.decline_button as
   * a RelativeLayout. If the view found has another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView declineButton;

  @NonNull
  public final Button tryFidoButton;

  @NonNull
  public final TextView tryFidoSubTitle;

  @NonNull
  public final TextView tryFidoTitle;

  public NnlTryFidoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView declineButton,
      @NonNull Button tryFidoButton, @NonNull TextView tryFidoSubTitle,
      @NonNull TextView tryFidoTitle) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.tryFidoButton = tryFidoButton;
    this.tryFidoSubTitle = tryFidoSubTitle;
    this.tryFidoTitle = tryFidoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlTryFidoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlTryFidoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
    // true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.nnl_try_fido_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlTryFidoLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id still set to that
    // lookup. So a layout missing both title views reports only try_fido_sub_title.
    missingId: {
      id = R.id.decline_button;
      ImageView declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.try_fido_button;
      Button tryFidoButton = ViewBindings.findChildViewById(rootView, id);
      if (tryFidoButton == null) {
        break missingId;
      }

      id = R.id.try_fido_sub_title;
      TextView tryFidoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryFidoSubTitle == null) {
        break missingId;
      }

      id = R.id.try_fido_title;
      TextView tryFidoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tryFidoTitle == null) {
        break missingId;
      }

      return new NnlTryFidoLayoutBinding((LinearLayout) rootView, declineButton, tryFidoButton,
          tryFidoSubTitle, tryFidoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
