/*
 * Binds a social-link item: a MaterialCardView holding a title and text, a SwitchMaterial, and two
 * images named toggle and disclosure. inflate creates the card detached, attaches it to parent
 * when asked, and passes the card to bind. bind resolves five children by id in a fixed order. It
 * either returns the full binding or throws a NullPointerException naming the first id not found.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltetec.android.mcm.R;

public final class SocialLinkCellBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView disclosureDDC;

  public final TextView socialLinkTextDDC;

  public final TextView socialLinkTitleDDC;

  public final SwitchMaterial switchDDC;

  public final ImageView toggleDDC;

  public SocialLinkCellBinding(@NonNull MaterialCardView rootView, @NonNull ImageView disclosureDDC,
      @NonNull TextView socialLinkTextDDC, @NonNull TextView socialLinkTitleDDC,
      @NonNull SwitchMaterial switchDDC, @NonNull ImageView toggleDDC) {
    this.rootView = rootView;
    this.disclosureDDC = disclosureDDC;
    this.socialLinkTextDDC = socialLinkTextDDC;
    this.socialLinkTitleDDC = socialLinkTitleDDC;
    this.switchDDC = switchDDC;
    this.toggleDDC = toggleDDC;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLinkCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the returned view is the card itself, which bind then casts.
    View root = inflater.inflate(R.layout.social_link_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLinkCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // There are five lookups; the first null leaves the block and skips the rest.
      id = R.id.disclosureDDC;
      ImageView disclosureDDC = ViewBindings.findChildViewById(rootView, id);
      if (disclosureDDC == null) {
        break missingId;
      }

      id = R.id.socialLinkTextDDC;
      TextView socialLinkTextDDC = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkTextDDC == null) {
        break missingId;
      }

      id = R.id.socialLinkTitleDDC;
      TextView socialLinkTitleDDC = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkTitleDDC == null) {
        break missingId;
      }

      id = R.id.switchDDC;
      SwitchMaterial switchDDC = ViewBindings.findChildViewById(rootView, id);
      if (switchDDC == null) {
        break missingId;
      }

      id = R.id.toggleDDC;
      ImageView toggleDDC = ViewBindings.findChildViewById(rootView, id);
      if (toggleDDC == null) {
        break missingId;
      }

      // The card cast happens only once all five children exist; a different root type raises
      // ClassCastException here.
      return new SocialLinkCellBinding((MaterialCardView) rootView, disclosureDDC, socialLinkTextDDC,
          socialLinkTitleDDC, switchDDC, toggleDDC);
    }
    // For example, a card with every child except switchDDC reports switchDDC: the disclosure,
    // text and title lookups succeeded, and toggle was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
