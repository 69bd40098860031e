/*
 * Gives typed access to the block-editing bottom sheet layout, so callers use final fields instead
 * of repeated view lookups. inflate builds the tree from R.layout.view_block_editing_bottom_sheet,
 * optionally adds it to a parent, and hands the root to bind. bind finds the twenty-five child
 * controls under that root and stops at the first one that is absent; otherwise it passes them all
 * to the constructor. The object holds nothing beyond these references, and getRoot returns the
 * same ConstraintLayout that was inflated or bound.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.EditorButtonOptionsToolbar;
import com.meltetec.android.mcm.ui.neweditor.EditorFooterOptionsToolbar;
import com.meltetec.android.mcm.ui.neweditor.EditorFooterSettingsView;
import com.meltetec.android.mcm.ui.neweditor.EditorMergeTagsView;
import com.meltetec.android.mcm.ui.neweditor.EditorSocialIconStyleView;
import com.meltetec.android.mcm.ui.neweditor.EditorSocialLinksRecyclerView;
import com.meltetec.android.mcm.ui.neweditor.EditorSocialOptionsToolbar;
import com.meltetec.android.mcm.ui.neweditor.EditorSpacerOptionsToolbar;
import com.meltetec.android.mcm.ui.neweditor.EditorTextSizeView;
import com.meltetec.android.mcm.ui.neweditor.EditorVideoOptionsToolbar;
import com.meltetec.android.mcm.ui.neweditor.blocktoolbar.NuniBlockToolbar;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.feature.colorpicker.HorizontalColorPickerView;
import com.meltetec.android.uicomponents.feature.linkalttextinput.LinkAltTextInputView;
import com.meltetec.android.uicomponents.feature.selectablebutton.SelectableButtonView;

public final class ViewBlockEditingBottomSheetBinding implements ViewBinding {
  /**
   * Outermost view of the tree; rootBEB refers to this same object because bind fills both from
   * the one view it receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinkAltTextInputView altTextBEB;

  @NonNull
  public final NuniBlockToolbar blockEditingToolbarBEB;

  @NonNull
  public final SelectableButtonView buttonShapeSelectableButtonBEB;

  @NonNull
  public final SelectableButtonView buttonStyleSelectableButtonBEB;

  @NonNull
  public final EditorButtonOptionsToolbar buttonTextToolbarBEB;

  @NonNull
  public final ConstraintLayout controlConstraintLayoutBEB;

  @NonNull
  public final DividerView dividerBEB;

  @NonNull
  public final NumberPicker fontPickerBEB;

  @NonNull
  public final NumberPicker fontStylePickerBEB;

  @NonNull
  public final EditorFooterSettingsView footerSettingsViewBEB;

  @NonNull
  public final EditorFooterOptionsToolbar footerToolbarBEB;

  @NonNull
  public final HorizontalColorPickerView horizontalColorPickerBEB;

  @NonNull
  public final ImageView linkActionBackViewBEB;

  @NonNull
  public final LinearLayout linkDetailControlViewLayoutBEB;

  @NonNull
  public final LinkAltTextInputView linkTextBEB;

  @NonNull
  public final EditorMergeTagsView mergeTagsPickerBEB;

  /**
   * Not a separate child view: bind sets it to the root view itself, so rootBEB and rootView are
   * the same object for any instance built by bind or inflate.
   */
  @NonNull
  public final ConstraintLayout rootBEB;

  @NonNull
  public final EditorSocialIconStyleView socialIconStyleBEB;

  @NonNull
  public final EditorSocialLinksRecyclerView socialLinksBEB;

  /**
   * Its suffix is EBB where the other fields use BEB, and bind resolves it through
   * R.id.socialToolbarEBB with that same spelling.
   */
  @NonNull
  public final EditorSocialOptionsToolbar socialToolbarEBB;

  @NonNull
  public final Slider spacerHeightSliderBEB;

  @NonNull
  public final EditorSpacerOptionsToolbar spacerToolbarBEB;

  @NonNull
  public final EditorTextSizeView textSizeBEB;

  @NonNull
  public final TextView titleBEB;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayoutBEB;

  @NonNull
  public final EditorVideoOptionsToolbar videoToolbarBEB;

  /**
   * Stores each reference as given, without checks. bind calls this only after every lookup has
   * succeeded, so the NonNull annotations hold for instances from bind and inflate; a direct
   * caller must supply non-null views itself. bind passes the same view for rootView and rootBEB.
   */
  public ViewBlockEditingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkAltTextInputView altTextBEB, @NonNull NuniBlockToolbar blockEditingToolbarBEB,
      @NonNull SelectableButtonView buttonShapeSelectableButtonBEB,
      @NonNull SelectableButtonView buttonStyleSelectableButtonBEB,
      @NonNull EditorButtonOptionsToolbar buttonTextToolbarBEB,
      @NonNull ConstraintLayout controlConstraintLayoutBEB, @NonNull DividerView dividerBEB,
      @NonNull NumberPicker fontPickerBEB, @NonNull NumberPicker fontStylePickerBEB,
      @NonNull EditorFooterSettingsView footerSettingsViewBEB,
      @NonNull EditorFooterOptionsToolbar footerToolbarBEB,
      @NonNull HorizontalColorPickerView horizontalColorPickerBEB,
      @NonNull ImageView linkActionBackViewBEB,
      @NonNull LinearLayout linkDetailControlViewLayoutBEB,
      @NonNull LinkAltTextInputView linkTextBEB, @NonNull EditorMergeTagsView mergeTagsPickerBEB,
      @NonNull ConstraintLayout rootBEB,
      @NonNull EditorSocialIconStyleView socialIconStyleBEB,
      @NonNull EditorSocialLinksRecyclerView socialLinksBEB,
      @NonNull EditorSocialOptionsToolbar socialToolbarEBB, @NonNull Slider spacerHeightSliderBEB,
      @NonNull EditorSpacerOptionsToolbar spacerToolbarBEB,
      @NonNull EditorTextSizeView textSizeBEB, @NonNull TextView titleBEB,
      @NonNull ConstraintLayout toolbarConstraintLayoutBEB,
      @NonNull EditorVideoOptionsToolbar videoToolbarBEB) {
    this.rootView = rootView;
    this.altTextBEB = altTextBEB;
    this.blockEditingToolbarBEB = blockEditingToolbarBEB;
    this.buttonShapeSelectableButtonBEB = buttonShapeSelectableButtonBEB;
    this.buttonStyleSelectableButtonBEB = buttonStyleSelectableButtonBEB;
    this.buttonTextToolbarBEB = buttonTextToolbarBEB;
    this.controlConstraintLayoutBEB = controlConstraintLayoutBEB;
    this.dividerBEB = dividerBEB;
    this.fontPickerBEB = fontPickerBEB;
    this.fontStylePickerBEB = fontStylePickerBEB;
    this.footerSettingsViewBEB = footerSettingsViewBEB;
    this.footerToolbarBEB = footerToolbarBEB;
    this.horizontalColorPickerBEB = horizontalColorPickerBEB;
    this.linkActionBackViewBEB = linkActionBackViewBEB;
    this.linkDetailControlViewLayoutBEB = linkDetailControlViewLayoutBEB;
    this.linkTextBEB = linkTextBEB;
    this.mergeTagsPickerBEB = mergeTagsPickerBEB;
    this.rootBEB = rootBEB;
    this.socialIconStyleBEB = socialIconStyleBEB;
    this.socialLinksBEB = socialLinksBEB;
    this.socialToolbarEBB = socialToolbarEBB;
    this.spacerHeightSliderBEB = spacerHeightSliderBEB;
    this.spacerToolbarBEB = spacerToolbarBEB;
    this.textSizeBEB = textSizeBEB;
    this.titleBEB = titleBEB;
    this.toolbarConstraintLayoutBEB = toolbarConstraintLayoutBEB;
    this.videoToolbarBEB = videoToolbarBEB;
  }

  /**
   * Satisfies ViewBinding by returning the view that inflate produced or bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; the returned binding's getRoot is the newly
   * inflated view, not the parent.
   */
  @NonNull
  public static ViewBlockEditingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which bind needs; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.view_block_editing_bottom_sheet, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required child is missing the exception is thrown
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout, or any tree with the same ids, and finds each
   * required control under it. Lookups run in field order and the first null ends the search, so
   * only that view is reported even if later ones are missing too. The root must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ViewBlockEditingBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out with id still holding the
    // id just tried, and only the return at its end skips the error path below. Example: if
    // fontPickerBEB is absent, the eighth lookup breaks out with id equal to R.id.fontPickerBEB,
    // and the remaining seventeen lookups never run.
    missingId: {
      id = R.id.altTextBEB;
      // Returns null when no matching view is found under rootView. A view of a different type
      // under this id fails with ClassCastException at the assignment rather than producing the
      // missing-view error.
      LinkAltTextInputView altTextBEB = ViewBindings.findChildViewById(rootView, id);
      if (altTextBEB == null) {
        break missingId;
      }

      id = R.id.blockEditingToolbarBEB;
      NuniBlockToolbar blockEditingToolbarBEB = ViewBindings.findChildViewById(rootView, id);
      if (blockEditingToolbarBEB == null) {
        break missingId;
      }

      id = R.id.buttonShapeSelectableButtonBEB;
      SelectableButtonView buttonShapeSelectableButtonBEB = ViewBindings.findChildViewById(rootView, id);
      if (buttonShapeSelectableButtonBEB == null) {
        break missingId;
      }

      id = R.id.buttonStyleSelectableButtonBEB;
      SelectableButtonView buttonStyleSelectableButtonBEB = ViewBindings.findChildViewById(rootView, id);
      if (buttonStyleSelectableButtonBEB == null) {
        break missingId;
      }

      id = R.id.buttonTextToolbarBEB;
      EditorButtonOptionsToolbar buttonTextToolbarBEB = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextToolbarBEB == null) {
        break missingId;
      }

      id = R.id.controlConstraintLayoutBEB;
      ConstraintLayout controlConstraintLayoutBEB = ViewBindings.findChildViewById(rootView, id);
      if (controlConstraintLayoutBEB == null) {
        break missingId;
      }

      id = R.id.dividerBEB;
      DividerView dividerBEB = ViewBindings.findChildViewById(rootView, id);
      if (dividerBEB == null) {
        break missingId;
      }

      id = R.id.fontPickerBEB;
      NumberPicker fontPickerBEB = ViewBindings.findChildViewById(rootView, id);
      if (fontPickerBEB == null) {
        break missingId;
      }

      id = R.id.fontStylePickerBEB;
      NumberPicker fontStylePickerBEB = ViewBindings.findChildViewById(rootView, id);
      if (fontStylePickerBEB == null) {
        break missingId;
      }

      id = R.id.footerSettingsViewBEB;
      EditorFooterSettingsView footerSettingsViewBEB = ViewBindings.findChildViewById(rootView, id);
      if (footerSettingsViewBEB == null) {
        break missingId;
      }

      id = R.id.footerToolbarBEB;
      EditorFooterOptionsToolbar footerToolbarBEB = ViewBindings.findChildViewById(rootView, id);
      if (footerToolbarBEB == null) {
        break missingId;
      }

      id = R.id.horizontalColorPickerBEB;
      HorizontalColorPickerView horizontalColorPickerBEB = ViewBindings.findChildViewById(rootView, id);
      if (horizontalColorPickerBEB == null) {
        break missingId;
      }

      id = R.id.linkActionBackViewBEB;
      ImageView linkActionBackViewBEB = ViewBindings.findChildViewById(rootView, id);
      if (linkActionBackViewBEB == null) {
        break missingId;
      }

      id = R.id.linkDetailControlViewLayoutBEB;
      LinearLayout linkDetailControlViewLayoutBEB = ViewBindings.findChildViewById(rootView, id);
      if (linkDetailControlViewLayoutBEB == null) {
        break missingId;
      }

      id = R.id.linkTextBEB;
      LinkAltTextInputView linkTextBEB = ViewBindings.findChildViewById(rootView, id);
      if (linkTextBEB == null) {
        break missingId;
      }

      id = R.id.mergeTagsPickerBEB;
      EditorMergeTagsView mergeTagsPickerBEB = ViewBindings.findChildViewById(rootView, id);
      if (mergeTagsPickerBEB == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup. Because the cast sits between lookups, a
      // root that is not a ConstraintLayout fails here only after the first sixteen controls have
      // been found.
      ConstraintLayout rootBEB = (ConstraintLayout) rootView;

      id = R.id.socialIconStyleBEB;
      EditorSocialIconStyleView socialIconStyleBEB = ViewBindings.findChildViewById(rootView, id);
      if (socialIconStyleBEB == null) {
        break missingId;
      }

      id = R.id.socialLinksBEB;
      EditorSocialLinksRecyclerView socialLinksBEB = ViewBindings.findChildViewById(rootView, id);
      if (socialLinksBEB == null) {
        break missingId;
      }

      id = R.id.socialToolbarEBB;
      EditorSocialOptionsToolbar socialToolbarEBB = ViewBindings.findChildViewById(rootView, id);
      if (socialToolbarEBB == null) {
        break missingId;
      }

      id = R.id.spacerHeightSliderBEB;
      Slider spacerHeightSliderBEB = ViewBindings.findChildViewById(rootView, id);
      if (spacerHeightSliderBEB == null) {
        break missingId;
      }

      id = R.id.spacerToolbarBEB;
      EditorSpacerOptionsToolbar spacerToolbarBEB = ViewBindings.findChildViewById(rootView, id);
      if (spacerToolbarBEB == null) {
        break missingId;
      }

      id = R.id.textSizeBEB;
      EditorTextSizeView textSizeBEB = ViewBindings.findChildViewById(rootView, id);
      if (textSizeBEB == null) {
        break missingId;
      }

      id = R.id.titleBEB;
      TextView titleBEB = ViewBindings.findChildViewById(rootView, id);
      if (titleBEB == null) {
        break missingId;
      }

      id = R.id.toolbarConstraintLayoutBEB;
      ConstraintLayout toolbarConstraintLayoutBEB = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayoutBEB == null) {
        break missingId;
      }

      id = R.id.videoToolbarBEB;
      EditorVideoOptionsToolbar videoToolbarBEB = ViewBindings.findChildViewById(rootView, id);
      if (videoToolbarBEB == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. rootView is cast again for the first
      // argument, giving the same object that rootBEB holds.
      return new ViewBlockEditingBottomSheetBinding((ConstraintLayout) rootView, altTextBEB,
          blockEditingToolbarBEB, buttonShapeSelectableButtonBEB, buttonStyleSelectableButtonBEB,
          buttonTextToolbarBEB, controlConstraintLayoutBEB, dividerBEB, fontPickerBEB,
          fontStylePickerBEB, footerSettingsViewBEB, footerToolbarBEB, horizontalColorPickerBEB,
          linkActionBackViewBEB, linkDetailControlViewLayoutBEB, linkTextBEB, mergeTagsPickerBEB,
          rootBEB, socialIconStyleBEB, socialLinksBEB, socialToolbarEBB, spacerHeightSliderBEB,
          spacerToolbarBEB, textSizeBEB, titleBEB, toolbarConstraintLayoutBEB, videoToolbarBEB);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in
    // package:id/entry form, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
