/*
 * Binds a view group rooted at a ConstraintLayout that holds an avatar ImageView, an
 * MCMessagingBadge and title and subtitle TextViews. inflate builds the group from
 * R.layout.view_settings_account_info, optionally adds it to parent, and passes the root to bind.
 * bind resolves the four children by id and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * missing id.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.settings.R;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class ViewSettingsAccountInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageViewSAI;

  @NonNull
  public final MCMessagingBadge monthlyPlanBadgeSAI;

  @NonNull
  public final TextView subtitleTextViewSAI;

  @NonNull
  public final TextView titleTextViewSAI;

  public ViewSettingsAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageViewSAI, @NonNull MCMessagingBadge monthlyPlanBadgeSAI,
      @NonNull TextView subtitleTextViewSAI, @NonNull TextView titleTextViewSAI) {
    this.rootView = rootView;
    this.avatarImageViewSAI = avatarImageViewSAI;
    this.monthlyPlanBadgeSAI = monthlyPlanBadgeSAI;
    this.subtitleTextViewSAI = subtitleTextViewSAI;
    this.titleTextViewSAI = titleTextViewSAI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_settings_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsAccountInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Children are searched as avatar, badge, subtitle, title, so if the badge and the title are
    // both absent, only monthlyPlanBadgeSAI appears in the message.
    missingId: {
      id = R.id.avatarImageViewSAI;
      ImageView avatarImageViewSAI = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageViewSAI == null) {
        break missingId;
      }

      id = R.id.monthlyPlanBadgeSAI;
      MCMessagingBadge monthlyPlanBadgeSAI = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlanBadgeSAI == null) {
        break missingId;
      }

      id = R.id.subtitleTextViewSAI;
      TextView subtitleTextViewSAI = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextViewSAI == null) {
        break missingId;
      }

      id = R.id.titleTextViewSAI;
      TextView titleTextViewSAI = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewSAI == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have all passed.
      return new ViewSettingsAccountInfoBinding((ConstraintLayout) rootView, avatarImageViewSAI,
          monthlyPlanBadgeSAI, subtitleTextViewSAI, titleTextViewSAI);
    }
    // id here is the one whose lookup returned null, turned into its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
