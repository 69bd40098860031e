/*
 * Collects eleven views of one layout as typed fields: a WebView, a FrameLayout, two toolbars, a
 * FAB view, a divider and five bottom-sheet views. inflate adds the layout to the parent and binds
 * on the parent, so the parent is rootView. bind searches the ids in alphabetical field order and
 * throws on the first one absent, so a returned binding holds all eleven views. The constructor
 * only stores references, and bind is the path that checks each one was found.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.neweditor.AddContentBottomSheetView;
import com.meltetec.android.mcm.ui.neweditor.DividerControlBottomSheetView;
import com.meltetec.android.mcm.ui.neweditor.GlobalStylesBottomSheetView;
import com.meltetec.android.mcm.ui.neweditor.ImageControlBottomSheetView;
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingBottomSheetView;
import com.meltetec.android.mcm.ui.neweditor.fab.NuniFabView;
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniEditToolbar;
import com.meltetec.android.mcm.ui.neweditor.toolbar.NuniPreviewToolbar;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ViewNuniWebViewContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AddContentBottomSheetView addContentViewEWVC;

  @NonNull
  public final NuniBlockEditingBottomSheetView blockEditingViewEWVC;

  @NonNull
  public final DividerControlBottomSheetView dividerControlViewEWVC;

  @NonNull
  public final DividerView dividerEWVC;

  @NonNull
  public final NuniFabView editorFabEWVC;

  @NonNull
  public final GlobalStylesBottomSheetView globalStylesBottomSheetViewEWVC;

  @NonNull
  public final ImageControlBottomSheetView imageControlViewEWVC;

  @NonNull
  public final FrameLayout toolbarContainerEWVC;

  @NonNull
  public final NuniEditToolbar toolbarEditEWVC;

  @NonNull
  public final NuniPreviewToolbar toolbarPreviewEWVC;

  /**
   * The binding applies no settings to this WebView and only stores the reference.
   */
  @NonNull
  public final WebView webViewEWVC;

  /**
   * Stores the references exactly as given, without any lookup or check. Only bind guarantees that
   * each one was found under rootView.
   */
  public ViewNuniWebViewContainerBinding(@NonNull View rootView,
      @NonNull AddContentBottomSheetView addContentViewEWVC,
      @NonNull NuniBlockEditingBottomSheetView blockEditingViewEWVC,
      @NonNull DividerControlBottomSheetView dividerControlViewEWVC,
      @NonNull DividerView dividerEWVC, @NonNull NuniFabView editorFabEWVC,
      @NonNull GlobalStylesBottomSheetView globalStylesBottomSheetViewEWVC,
      @NonNull ImageControlBottomSheetView imageControlViewEWVC,
      @NonNull FrameLayout toolbarContainerEWVC, @NonNull NuniEditToolbar toolbarEditEWVC,
      @NonNull NuniPreviewToolbar toolbarPreviewEWVC, @NonNull WebView webViewEWVC) {
    this.rootView = rootView;
    this.addContentViewEWVC = addContentViewEWVC;
    this.blockEditingViewEWVC = blockEditingViewEWVC;
    this.dividerControlViewEWVC = dividerControlViewEWVC;
    this.dividerEWVC = dividerEWVC;
    this.editorFabEWVC = editorFabEWVC;
    this.globalStylesBottomSheetViewEWVC = globalStylesBottomSheetViewEWVC;
    this.imageControlViewEWVC = imageControlViewEWVC;
    this.toolbarContainerEWVC = toolbarContainerEWVC;
    this.toolbarEditEWVC = toolbarEditEWVC;
    this.toolbarPreviewEWVC = toolbarPreviewEWVC;
    this.webViewEWVC = webViewEWVC;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniWebViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException naming "parent", because both
    // the inflate and the bind that follow depend on parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent. findChildViewById searches parent's children
    // from first to last, so a view already in parent with one of these ids would be found before
    // the new one.
    inflater.inflate(R.layout.view_nuni_web_view_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNuniWebViewContainerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each missing view breaks out with id set to that view's id. Example: if toolbarEditEWVC is
    // missing but everything before it is found, id ends as R.id.toolbarEditEWVC, the lookups for
    // toolbarPreviewEWVC and webViewEWVC are skipped, and the message names that id.
    missingId: {
      id = R.id.addContentViewEWVC;
      // findChildViewById returns a generic view type, so if the view with this id has a different
      // class, the assignment fails with ClassCastException instead of reaching the missing-view
      // error below.
      AddContentBottomSheetView addContentViewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (addContentViewEWVC == null) {
        break missingId;
      }

      id = R.id.blockEditingViewEWVC;
      NuniBlockEditingBottomSheetView blockEditingViewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (blockEditingViewEWVC == null) {
        break missingId;
      }

      id = R.id.dividerControlViewEWVC;
      DividerControlBottomSheetView dividerControlViewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (dividerControlViewEWVC == null) {
        break missingId;
      }

      id = R.id.dividerEWVC;
      DividerView dividerEWVC = ViewBindings.findChildViewById(rootView, id);
      if (dividerEWVC == null) {
        break missingId;
      }

      id = R.id.editorFabEWVC;
      NuniFabView editorFabEWVC = ViewBindings.findChildViewById(rootView, id);
      if (editorFabEWVC == null) {
        break missingId;
      }

      id = R.id.globalStylesBottomSheetViewEWVC;
      GlobalStylesBottomSheetView globalStylesBottomSheetViewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (globalStylesBottomSheetViewEWVC == null) {
        break missingId;
      }

      id = R.id.imageControlViewEWVC;
      ImageControlBottomSheetView imageControlViewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (imageControlViewEWVC == null) {
        break missingId;
      }

      id = R.id.toolbarContainerEWVC;
      FrameLayout toolbarContainerEWVC = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerEWVC == null) {
        break missingId;
      }

      id = R.id.toolbarEditEWVC;
      NuniEditToolbar toolbarEditEWVC = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditEWVC == null) {
        break missingId;
      }

      id = R.id.toolbarPreviewEWVC;
      NuniPreviewToolbar toolbarPreviewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPreviewEWVC == null) {
        break missingId;
      }

      id = R.id.webViewEWVC;
      WebView webViewEWVC = ViewBindings.findChildViewById(rootView, id);
      if (webViewEWVC == null) {
        break missingId;
      }

      return new ViewNuniWebViewContainerBinding(rootView, addContentViewEWVC, blockEditingViewEWVC,
          dividerControlViewEWVC, dividerEWVC, editorFabEWVC, globalStylesBottomSheetViewEWVC,
          imageControlViewEWVC, toolbarContainerEWVC, toolbarEditEWVC, toolbarPreviewEWVC,
          webViewEWVC);
    }
    // getResourceName turns the int id into its package:type/name string for the message. It
    // throws if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
