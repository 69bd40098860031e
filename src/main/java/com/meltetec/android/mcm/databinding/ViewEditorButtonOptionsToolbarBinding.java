/*
 * Connects the views of the button options toolbar layout to typed fields, so callers can use them
 * without doing their own lookups. A caller either uses inflate, which builds
 * R.layout.view_editor_button_options_toolbar and passes the new root to bind, or calls bind
 * directly on a view tree that already exists. bind finds each of the fourteen required children
 * by id in a fixed order. It builds the object only when every one is present, and otherwise
 * throws naming the first missing id. Every field is final, so a built binding keeps pointing at
 * the same views.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.EditorToggleImageView;

/**
 * Holds one reference per required view plus the root, and does no work beyond returning that root
 * for the ViewBinding interface.
 */
public final class ViewEditorButtonOptionsToolbarBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to ConstraintLayout only after every child lookup has
   * succeeded; a tree with another root type fails there with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  /**
   * Declared as EditorToggleImageView, like boldEBOT, so bind's lookup for this id yields that
   * class rather than a plain ImageView.
   */
  public final EditorToggleImageView alignmentEBOT;

  public final ImageView backgroundColorEBOT;

  public final EditorToggleImageView boldEBOT;

  public final ImageView borderRadiusEBOT;

  public final ImageView buttonColorEBOT;

  public final ImageView buttonStyleEBOT;

  public final ImageButton closeKeyboardButton;

  public final ImageView fontEBOT;

  public final ImageView leftArrow;

  public final LinearLayout linearLayoutEBOT;

  public final ImageView linkEBOT;

  public final ImageView rightArrow;

  public final HorizontalScrollView scrollView;

  public final ImageView textColorEBOT;

  /**
   * Stores the given views as they are, with no null checks; bind calls it only after every lookup
   * returned a view, but a direct caller can pass nulls.
   */
  public ViewEditorButtonOptionsToolbarBinding(ConstraintLayout rootView,
      EditorToggleImageView alignmentEBOT, ImageView backgroundColorEBOT,
      EditorToggleImageView boldEBOT, ImageView borderRadiusEBOT, ImageView buttonColorEBOT,
      ImageView buttonStyleEBOT, ImageButton closeKeyboardButton, ImageView fontEBOT,
      ImageView leftArrow, LinearLayout linearLayoutEBOT, ImageView linkEBOT,
      ImageView rightArrow, HorizontalScrollView scrollView, ImageView textColorEBOT) {
    this.rootView = rootView;
    this.alignmentEBOT = alignmentEBOT;
    this.backgroundColorEBOT = backgroundColorEBOT;
    this.boldEBOT = boldEBOT;
    this.borderRadiusEBOT = borderRadiusEBOT;
    this.buttonColorEBOT = buttonColorEBOT;
    this.buttonStyleEBOT = buttonStyleEBOT;
    this.closeKeyboardButton = closeKeyboardButton;
    this.fontEBOT = fontEBOT;
    this.leftArrow = leftArrow;
    this.linearLayoutEBOT = linearLayoutEBOT;
    this.linkEBOT = linkEBOT;
    this.rightArrow = rightArrow;
    this.scrollView = scrollView;
    this.textColorEBOT = textColorEBOT;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so attaching it anywhere shows the whole
   * toolbar.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorButtonOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root element's layout parameters can be resolved against it,
    // while false keeps the inflater from attaching; attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_editor_button_options_toolbar, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException; with false the root stays detached for the caller to add later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing and caches nothing, so it works on a tree built earlier, and each call
   * repeats all lookups and returns a new object.
   */
  @NonNull
  public static ViewEditorButtonOptionsToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view,
    // which skips the constructor and falls through to the throw below.
    missingId: {
      // Ids are checked in this fixed order, so if both fontEBOT and linkEBOT are missing the
      // error names fontEBOT, the one checked earlier.
      id = R.id.alignmentEBOT;
      EditorToggleImageView alignmentEBOT = ViewBindings.findChildViewById(rootView, id);
      if (alignmentEBOT == null) {
        break missingId;
      }

      id = R.id.backgroundColorEBOT;
      ImageView backgroundColorEBOT = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorEBOT == null) {
        break missingId;
      }

      id = R.id.boldEBOT;
      EditorToggleImageView boldEBOT = ViewBindings.findChildViewById(rootView, id);
      if (boldEBOT == null) {
        break missingId;
      }

      id = R.id.borderRadiusEBOT;
      ImageView borderRadiusEBOT = ViewBindings.findChildViewById(rootView, id);
      if (borderRadiusEBOT == null) {
        break missingId;
      }

      id = R.id.buttonColorEBOT;
      ImageView buttonColorEBOT = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorEBOT == null) {
        break missingId;
      }

      id = R.id.buttonStyleEBOT;
      ImageView buttonStyleEBOT = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleEBOT == null) {
        break missingId;
      }

      id = R.id.closeKeyboardButton;
      ImageButton closeKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (closeKeyboardButton == null) {
        break missingId;
      }

      id = R.id.fontEBOT;
      ImageView fontEBOT = ViewBindings.findChildViewById(rootView, id);
      if (fontEBOT == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.linearLayoutEBOT;
      LinearLayout linearLayoutEBOT = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEBOT == null) {
        break missingId;
      }

      id = R.id.linkEBOT;
      ImageView linkEBOT = ViewBindings.findChildViewById(rootView, id);
      if (linkEBOT == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textColorEBOT;
      ImageView textColorEBOT = ViewBindings.findChildViewById(rootView, id);
      if (textColorEBOT == null) {
        break missingId;
      }

      return new ViewEditorButtonOptionsToolbarBinding((ConstraintLayout) rootView, alignmentEBOT,
          backgroundColorEBOT, boldEBOT, borderRadiusEBOT, buttonColorEBOT, buttonStyleEBOT,
          closeKeyboardButton, fontEBOT, leftArrow, linearLayoutEBOT, linkEBOT, rightArrow,
          scrollView, textColorEBOT);
    }
    // Reached only after a break; turns the numeric id into its resource name so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with this exception instead of yielding a binding with a null
    // field, so no field of a returned object is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
