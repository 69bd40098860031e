/*
 * Gives typed access to the social options toolbar: an alignment toggle plus background colour,
 * link settings and link style icons under a ConstraintLayout root. inflate creates
 * R.layout.view_editor_social_options_toolbar, optionally attaches it, and delegates to bind. bind
 * looks up the four children and builds the binding, or throws naming the first id it could not
 * find.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.EditorToggleImageView;

public final class ViewEditorSocialOptionsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Must be an EditorToggleImageView at runtime, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditorToggleImageView alignmentESOT;

  @NonNull
  public final ImageView backgroundColorESOT;

  @NonNull
  public final ImageView socialLinkSettingsESOT;

  @NonNull
  public final ImageView socialLinkStyleESOT;

  /**
   * Takes the views as they are. Only bind checks that each one exists.
   */
  public ViewEditorSocialOptionsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditorToggleImageView alignmentESOT,
      @NonNull ImageView backgroundColorESOT, @NonNull ImageView socialLinkSettingsESOT,
      @NonNull ImageView socialLinkStyleESOT) {
    this.rootView = rootView;
    this.alignmentESOT = alignmentESOT;
    this.backgroundColorESOT = backgroundColorESOT;
    this.socialLinkSettingsESOT = socialLinkSettingsESOT;
    this.socialLinkStyleESOT = socialLinkStyleESOT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets parent shape the layout parameters without adding the
   * view. addView then attaches it only on request, and needs a non-null parent when it does.
   */
  @NonNull
  public static ViewEditorSocialOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_social_options_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks alignment, background colour, link settings and link style in that order. If link
   * settings and link style were both missing, the message would name only link settings.
   */
  @NonNull
  public static ViewEditorSocialOptionsToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.alignmentESOT;
      EditorToggleImageView alignmentESOT = ViewBindings.findChildViewById(rootView, id);
      if (alignmentESOT == null) {
        break missingId;
      }

      id = R.id.backgroundColorESOT;
      ImageView backgroundColorESOT = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorESOT == null) {
        break missingId;
      }

      id = R.id.socialLinkSettingsESOT;
      ImageView socialLinkSettingsESOT = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkSettingsESOT == null) {
        break missingId;
      }

      id = R.id.socialLinkStyleESOT;
      ImageView socialLinkStyleESOT = ViewBindings.findChildViewById(rootView, id);
      if (socialLinkStyleESOT == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a requirement of this layout. Any other root type
      // throws ClassCastException here.
      return new ViewEditorSocialOptionsToolbarBinding((ConstraintLayout) rootView, alignmentESOT, backgroundColorESOT,
          socialLinkSettingsESOT, socialLinkStyleESOT);
    }
    // id is still the failed lookup, turned into a package:id/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
