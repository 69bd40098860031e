/*
 * Binds the fingerprint content layout by finding the fingerprint text, description, icon and
 * status views under a root and wrapping them, with the root, as typed fields. bind checks the
 * children in a fixed order and throws on the first one that is not found, naming its resource.
 * The container binding calls bind on its included view.
 */
package com.dorrotro.android.client.asm.authui.fps.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.asm.authui.fps.R;

public final class NnlAsmNativeFpsDialogContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fingerprint;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout fingerprintContainer;

  @NonNull
  public final TextView fingerprintDescription;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView fingerprintStatus;

  public NnlAsmNativeFpsDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fingerprint, @NonNull LinearLayout fingerprintContainer,
      @NonNull TextView fingerprintDescription, @NonNull ImageView fingerprintIcon,
      @NonNull TextView fingerprintStatus) {
    this.rootView = rootView;
    this.fingerprint = fingerprint;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintDescription = fingerprintDescription;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintStatus = fingerprintStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAsmNativeFpsDialogContentBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fingerprint;
      TextView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup can fail here; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout fingerprintContainer = (LinearLayout) rootView;

      id = R.id.fingerprint_description;
      TextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDescription == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprint_status;
      TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatus == null) {
        break missingId;
      }

      return new NnlAsmNativeFpsDialogContentBinding((LinearLayout) rootView, fingerprint,
          fingerprintContainer, fingerprintDescription, fingerprintIcon, fingerprintStatus);
    }
    // id still holds the lookup that failed; for example, R.id.fingerprint_icon when the icon is
    // absent, whose resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
