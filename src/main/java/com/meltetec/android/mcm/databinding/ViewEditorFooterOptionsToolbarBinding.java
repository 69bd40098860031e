/*
 * Binds the footer options toolbar's five views to typed fields, but its content is inflated
 * straight into a caller-supplied parent, and that parent becomes the root. inflate rejects a null
 * parent, adds the layout's views to the parent, then calls bind on the parent. bind finds each
 * child by id and throws, naming the first missing id, if any is absent.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.EditorToggleImageView;

public final class ViewEditorFooterOptionsToolbarBinding implements ViewBinding {
  /**
   * A plain View with no cast, because it is whatever view bind received; after inflate it is the
   * parent that was passed in.
   */
  public final View rootView;

  public final EditorToggleImageView alignmentEFOT;

  public final ImageView backgroundColorEFOT;

  public final ImageView fontEFOT;

  public final ImageView footerSettingsEFOT;

  public final ImageView textColorEFOT;

  public ViewEditorFooterOptionsToolbarBinding(View rootView,
      EditorToggleImageView alignmentEFOT, ImageView backgroundColorEFOT, ImageView fontEFOT,
      ImageView footerSettingsEFOT, ImageView textColorEFOT) {
    this.rootView = rootView;
    this.alignmentEFOT = alignmentEFOT;
    this.backgroundColorEFOT = backgroundColorEFOT;
    this.fontEFOT = fontEFOT;
    this.footerSettingsEFOT = footerSettingsEFOT;
    this.textColorEFOT = textColorEFOT;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attachToParent flag, because the parent is required and the inflated views always end
   * up in it.
   */
  @NonNull
  public static ViewEditorFooterOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.view_editor_footer_options_toolbar, parent);
    // Binding starts at parent rather than at an inflated view, so lookups are made within parent
    // and getRoot returns parent.
    return bind(parent);
  }

  /**
   * Accepts any view as root with no cast, so the only failure is a missing child, checked in the
   * order alignmentEFOT, backgroundColorEFOT, fontEFOT, footerSettingsEFOT, textColorEFOT.
   */
  @NonNull
  public static ViewEditorFooterOptionsToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.alignmentEFOT;
      EditorToggleImageView alignmentEFOT = ViewBindings.findChildViewById(rootView, id);
      if (alignmentEFOT == null) {
        break missingId;
      }

      id = R.id.backgroundColorEFOT;
      ImageView backgroundColorEFOT = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorEFOT == null) {
        break missingId;
      }

      id = R.id.fontEFOT;
      ImageView fontEFOT = ViewBindings.findChildViewById(rootView, id);
      if (fontEFOT == null) {
        break missingId;
      }

      id = R.id.footerSettingsEFOT;
      ImageView footerSettingsEFOT = ViewBindings.findChildViewById(rootView, id);
      if (footerSettingsEFOT == null) {
        break missingId;
      }

      id = R.id.textColorEFOT;
      ImageView textColorEFOT = ViewBindings.findChildViewById(rootView, id);
      if (textColorEFOT == null) {
        break missingId;
      }

      return new ViewEditorFooterOptionsToolbarBinding(rootView, alignmentEFOT,
          backgroundColorEFOT, fontEFOT, footerSettingsEFOT, textColorEFOT);
    }
    // Reached only after a break; converts the missing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
