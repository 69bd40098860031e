/*
 * Holds typed references to the views of the fragment_content_studio_file layout, so callers reach
 * them as fields instead of looking each one up by id. A caller either calls inflate, which builds
 * the layout and hands its root to bind, or calls bind on a root view it already has. bind looks
 * up each required child in a fixed order. It then either builds a binding with all sixteen
 * children plus the ConstraintLayout root, or throws naming the first view it could not find.
 * Every field is final and set once in the constructor, so a binding never changes after bind
 * returns.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.customview.component.OldPlainStatsView;

public final class FragmentContentStudioFileBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconItemView copyUrlButton;

  @NonNull
  public final OldPlainStatsView createdAtLabel;

  @NonNull
  public final OldPlainStatsView createdByLabel;

  @NonNull
  public final IconItemView deleteButton;

  @NonNull
  public final OldPlainStatsView dimensionsLabel;

  @NonNull
  public final IconItemView downloadButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final IconItemView moveButton;

  @NonNull
  public final LinearLayout noPreviewContainer;

  @NonNull
  public final TextView noPreviewFileName;

  @NonNull
  public final IconItemView renameButton;

  @NonNull
  public final NestedScrollView scrollviewCSF;

  @NonNull
  public final OldPlainStatsView sizeLabel;

  @NonNull
  public final ScrollElevationToolbar toolbarCSF;

  /**
   * Stores the given views as they are, with no checks of its own; bind confirms that each one was
   * found before calling this.
   */
  public FragmentContentStudioFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconItemView copyUrlButton, @NonNull OldPlainStatsView createdAtLabel,
      @NonNull OldPlainStatsView createdByLabel, @NonNull IconItemView deleteButton,
      @NonNull OldPlainStatsView dimensionsLabel, @NonNull IconItemView downloadButton,
      @NonNull ImageView image, @NonNull FrameLayout imageContainer,
      @NonNull LinearLayout infoContainer, @NonNull IconItemView moveButton,
      @NonNull LinearLayout noPreviewContainer, @NonNull TextView noPreviewFileName,
      @NonNull IconItemView renameButton, @NonNull NestedScrollView scrollviewCSF,
      @NonNull OldPlainStatsView sizeLabel, @NonNull ScrollElevationToolbar toolbarCSF) {
    this.rootView = rootView;
    this.copyUrlButton = copyUrlButton;
    this.createdAtLabel = createdAtLabel;
    this.createdByLabel = createdByLabel;
    this.deleteButton = deleteButton;
    this.dimensionsLabel = dimensionsLabel;
    this.downloadButton = downloadButton;
    this.image = image;
    this.imageContainer = imageContainer;
    this.infoContainer = infoContainer;
    this.moveButton = moveButton;
    this.noPreviewContainer = noPreviewContainer;
    this.noPreviewFileName = noPreviewFileName;
    this.renameButton = renameButton;
    this.scrollviewCSF = scrollviewCSF;
    this.sizeLabel = sizeLabel;
    this.toolbarCSF = toolbarCSF;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that bind received, so callers can use
   * it as the fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentStudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (attachToRoot false), so the returned View is the layout's own root
    // rather than the parent; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_content_studio_file, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; when it is false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the root after it may already have been added to parent, so a layout
    // missing a required id still throws from here.
    return bind(root);
  }

  /**
   * Works on any root view, whether inflated here or by a caller. The order of the lookups below
   * decides which id is reported when several are missing: if both deleteButton and image are
   * absent, the message names deleteButton.
   */
  @NonNull
  public static FragmentContentStudioFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in `id`.
    int id;
    missingId: {
      id = R.id.copyUrlButton;
      IconItemView copyUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (copyUrlButton == null) {
        break missingId;
      }

      id = R.id.createdAtLabel;
      OldPlainStatsView createdAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdAtLabel == null) {
        break missingId;
      }

      id = R.id.createdByLabel;
      OldPlainStatsView createdByLabel = ViewBindings.findChildViewById(rootView, id);
      if (createdByLabel == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      IconItemView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dimensionsLabel;
      OldPlainStatsView dimensionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dimensionsLabel == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      IconItemView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.moveButton;
      IconItemView moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.noPreviewContainer;
      LinearLayout noPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPreviewContainer == null) {
        break missingId;
      }

      id = R.id.noPreviewFileName;
      TextView noPreviewFileName = ViewBindings.findChildViewById(rootView, id);
      if (noPreviewFileName == null) {
        break missingId;
      }

      id = R.id.renameButton;
      IconItemView renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      // The layout id is scrollview_CSF while the field is scrollviewCSF, so a missing view here
      // is reported under the underscored name.
      id = R.id.scrollview_CSF;
      NestedScrollView scrollviewCSF = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewCSF == null) {
        break missingId;
      }

      id = R.id.sizeLabel;
      OldPlainStatsView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_CSF;
      ScrollElevationToolbar toolbarCSF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCSF == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException
      // instead of the missing-view message if the root is not a ConstraintLayout.
      return new FragmentContentStudioFileBinding((ConstraintLayout) rootView, copyUrlButton,
          createdAtLabel, createdByLabel, deleteButton, dimensionsLabel, downloadButton, image,
          imageContainer, infoContainer, moveButton, noPreviewContainer, noPreviewFileName,
          renameButton, scrollviewCSF, sizeLabel, toolbarCSF);
    }
    // id still holds the value from the last assignment before the break, which is the missing
    // view; getResourceName turns it into a package:type/entry string such as
    // com.meltetec.android.mcm:id/copyUrlButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
