/*
 * Links the views of the message-settings dialog layout to typed final fields. inflate builds the
 * view tree from the layout and passes its root to bind. bind looks up each required child by id
 * in a fixed order and stops at the first one that is missing, so a binding object exists only
 * when every field holds a view. The root itself must be a ConstraintLayout, because bind casts it
 * to that type.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

/**
 * Holds one reference for each required view in the dialog layout, plus the root. Every field is
 * final and is set only once, in the constructor.
 */
public final class DialogMessageSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TwoLineCell fromNameCell;

  @NonNull
  public final ConstraintLayout optOutCell;

  @NonNull
  public final TextView optOutLabel;

  @NonNull
  public final SwitchCompat optOutSwitch;

  @NonNull
  public final ImageView optOutUnderline;

  @NonNull
  public final ConstraintLayout sendMarkDoneContainer;

  @NonNull
  public final TextView sendMarkDoneLabel;

  @NonNull
  public final SwitchCompat sendMarkDoneSwitch;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Stores the views it is given as they are and does no lookups or checks. Callers other than
   * bind must supply matching views themselves.
   */
  public DialogMessageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull TwoLineCell fromNameCell,
      @NonNull ConstraintLayout optOutCell, @NonNull TextView optOutLabel,
      @NonNull SwitchCompat optOutSwitch, @NonNull ImageView optOutUnderline,
      @NonNull ConstraintLayout sendMarkDoneContainer, @NonNull TextView sendMarkDoneLabel,
      @NonNull SwitchCompat sendMarkDoneSwitch, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.fromNameCell = fromNameCell;
    this.optOutCell = optOutCell;
    this.optOutLabel = optOutLabel;
    this.optOutSwitch = optOutSwitch;
    this.optOutUnderline = optOutUnderline;
    this.sendMarkDoneContainer = sendMarkDoneContainer;
    this.sendMarkDoneLabel = sendMarkDoneLabel;
    this.sendMarkDoneSwitch = sendMarkDoneSwitch;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as the layout's top-level
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogMessageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToParent is false here. This
    // keeps the return value the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_message_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSettingsBinding bind(@NonNull View rootView) {
    // id always holds the last id that was tried, so after a break it names the view that was not
    // found.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error
    // below. The only normal exit from the block is the return at its end.
    missingId: {
      id = R.id.doneButton;
      // findChildViewById returns null when no view under rootView has this id. A view that has
      // the id but a different class fails with ClassCastException on assignment.
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fromNameCell;
      TwoLineCell fromNameCell = ViewBindings.findChildViewById(rootView, id);
      if (fromNameCell == null) {
        break missingId;
      }

      id = R.id.optOutCell;
      ConstraintLayout optOutCell = ViewBindings.findChildViewById(rootView, id);
      if (optOutCell == null) {
        break missingId;
      }

      id = R.id.optOutLabel;
      TextView optOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (optOutLabel == null) {
        break missingId;
      }

      id = R.id.optOutSwitch;
      SwitchCompat optOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optOutSwitch == null) {
        break missingId;
      }

      id = R.id.optOutUnderline;
      ImageView optOutUnderline = ViewBindings.findChildViewById(rootView, id);
      if (optOutUnderline == null) {
        break missingId;
      }

      id = R.id.sendMarkDoneContainer;
      ConstraintLayout sendMarkDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMarkDoneContainer == null) {
        break missingId;
      }

      id = R.id.sendMarkDoneLabel;
      TextView sendMarkDoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendMarkDoneLabel == null) {
        break missingId;
      }

      id = R.id.sendMarkDoneSwitch;
      SwitchCompat sendMarkDoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendMarkDoneSwitch == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogMessageSettingsBinding((ConstraintLayout) rootView, doneButton, fromNameCell,
          optOutCell, optOutLabel, optOutSwitch, optOutUnderline, sendMarkDoneContainer,
          sendMarkDoneLabel, sendMarkDoneSwitch, settingsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing sendMarkDoneSwitch gives a name ending in id/sendMarkDoneSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the lookup order is reported. Views later in that order are
    // never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
