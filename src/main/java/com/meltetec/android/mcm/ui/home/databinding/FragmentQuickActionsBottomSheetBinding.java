/*
 * Binds the quick actions bottom sheet layout: a LinearLayout root with a scroll view, a collapse
 * button, ten TwoLineCell rows and six DividerView separators. inflate builds the tree from
 * fragment_quick_actions_bottom_sheet and hands it to bind. bind runs eighteen id lookups and
 * throws on the first view that is absent. The root itself fills both rootView and container. The
 * constructor takes twenty references and only stores them, so its argument order is the sole link
 * between each view and its field.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.R;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

/**
 * Every field is final and set once in the constructor. A binding built for one tree never points
 * at views from another.
 */
public final class FragmentQuickActionsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TwoLineCell addManuallyCell;

  @NonNull
  public final ImageButton collapse;

  /**
   * Not looked up by id: bind fills this by casting the root, so after bind it and rootView are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TwoLineCell contentStudioCell;

  @NonNull
  public final TwoLineCell createAudienceCell;

  @NonNull
  public final DividerView createAudienceDivider;

  @NonNull
  public final DividerView dividerEmailCell;

  @NonNull
  public final DividerView dividerFileImport;

  @NonNull
  public final DividerView dividerLandingPage;

  @NonNull
  public final DividerView dividerNuniEmail;

  @NonNull
  public final DividerView dividerSocialPosts;

  @NonNull
  public final TwoLineCell emailCell;

  @NonNull
  public final TwoLineCell fileImport;

  @NonNull
  public final TwoLineCell importCell;

  @NonNull
  public final TwoLineCell landingPageCell;

  @NonNull
  public final TwoLineCell nuniEmailCell;

  @NonNull
  public final TwoLineCell scanCell;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TwoLineCell socialPostCell;

  public FragmentQuickActionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TwoLineCell addManuallyCell, @NonNull ImageButton collapse,
      @NonNull LinearLayout container, @NonNull TwoLineCell contentStudioCell,
      @NonNull TwoLineCell createAudienceCell, @NonNull DividerView createAudienceDivider,
      @NonNull DividerView dividerEmailCell, @NonNull DividerView dividerFileImport,
      @NonNull DividerView dividerLandingPage, @NonNull DividerView dividerNuniEmail,
      @NonNull DividerView dividerSocialPosts, @NonNull TwoLineCell emailCell,
      @NonNull TwoLineCell fileImport, @NonNull TwoLineCell importCell,
      @NonNull TwoLineCell landingPageCell, @NonNull TwoLineCell nuniEmailCell,
      @NonNull TwoLineCell scanCell, @NonNull NestedScrollView scrollView,
      @NonNull TwoLineCell socialPostCell) {
    // Ten parameters share the type TwoLineCell and six share DividerView. Swapping two of the
    // same type still compiles but wires the wrong view to a field, so direct callers must keep
    // the declared order.
    this.rootView = rootView;
    this.addManuallyCell = addManuallyCell;
    this.collapse = collapse;
    this.container = container;
    this.contentStudioCell = contentStudioCell;
    this.createAudienceCell = createAudienceCell;
    this.createAudienceDivider = createAudienceDivider;
    this.dividerEmailCell = dividerEmailCell;
    this.dividerFileImport = dividerFileImport;
    this.dividerLandingPage = dividerLandingPage;
    this.dividerNuniEmail = dividerNuniEmail;
    this.dividerSocialPosts = dividerSocialPosts;
    this.emailCell = emailCell;
    this.fileImport = fileImport;
    this.importCell = importCell;
    this.landingPageCell = landingPageCell;
    this.nuniEmailCell = nuniEmailCell;
    this.scanCell = scanCell;
    this.scrollView = scrollView;
    this.socialPostCell = socialPostCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that bind always receives the inflated root. parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_quick_actions_bottom_sheet, parent, false);
  
    // Requires parent to be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
  
    return bind(root);
  }

  @NonNull
  public static FragmentQuickActionsBottomSheetBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the eighteen lookups. When a break happens, it holds the id
    // of the view that failed.
    int id;
    // The lookups run in the alphabetical order of the field names. Example: if both emailCell and
    // scanCell are missing, emailCell is checked first, so only emailCell is named in the
    // exception.
    missingId: {
      id = R.id.addManuallyCell;
      TwoLineCell addManuallyCell = ViewBindings.findChildViewById(rootView, id);
      if (addManuallyCell == null) {
        break missingId;
      }

      id = R.id.collapse;
      ImageButton collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      // The root is cast rather than found by id. A root that is not a LinearLayout throws
      // ClassCastException here, after the first two lookups.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.contentStudioCell;
      TwoLineCell contentStudioCell = ViewBindings.findChildViewById(rootView, id);
      if (contentStudioCell == null) {
        break missingId;
      }

      id = R.id.createAudienceCell;
      TwoLineCell createAudienceCell = ViewBindings.findChildViewById(rootView, id);
      if (createAudienceCell == null) {
        break missingId;
      }

      // The DividerView lookups are just as mandatory as the cells. A layout that drops a divider
      // makes bind throw even when every cell is present.
      id = R.id.createAudienceDivider;
      DividerView createAudienceDivider = ViewBindings.findChildViewById(rootView, id);
      if (createAudienceDivider == null) {
        break missingId;
      }

      id = R.id.dividerEmailCell;
      DividerView dividerEmailCell = ViewBindings.findChildViewById(rootView, id);
      if (dividerEmailCell == null) {
        break missingId;
      }

      id = R.id.dividerFileImport;
      DividerView dividerFileImport = ViewBindings.findChildViewById(rootView, id);
      if (dividerFileImport == null) {
        break missingId;
      }

      id = R.id.dividerLandingPage;
      DividerView dividerLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (dividerLandingPage == null) {
        break missingId;
      }

      id = R.id.dividerNuniEmail;
      DividerView dividerNuniEmail = ViewBindings.findChildViewById(rootView, id);
      if (dividerNuniEmail == null) {
        break missingId;
      }

      id = R.id.dividerSocialPosts;
      DividerView dividerSocialPosts = ViewBindings.findChildViewById(rootView, id);
      if (dividerSocialPosts == null) {
        break missingId;
      }

      id = R.id.emailCell;
      TwoLineCell emailCell = ViewBindings.findChildViewById(rootView, id);
      if (emailCell == null) {
        break missingId;
      }

      id = R.id.fileImport;
      TwoLineCell fileImport = ViewBindings.findChildViewById(rootView, id);
      if (fileImport == null) {
        break missingId;
      }

      id = R.id.importCell;
      TwoLineCell importCell = ViewBindings.findChildViewById(rootView, id);
      if (importCell == null) {
        break missingId;
      }

      id = R.id.landingPageCell;
      TwoLineCell landingPageCell = ViewBindings.findChildViewById(rootView, id);
      if (landingPageCell == null) {
        break missingId;
      }

      id = R.id.nuniEmailCell;
      TwoLineCell nuniEmailCell = ViewBindings.findChildViewById(rootView, id);
      if (nuniEmailCell == null) {
        break missingId;
      }

      id = R.id.scanCell;
      TwoLineCell scanCell = ViewBindings.findChildViewById(rootView, id);
      if (scanCell == null) {
        break missingId;
      }

      // Each lookup returns the view typed by the assignment target. A view with the right id but
      // an incompatible class fails with ClassCastException, not with the missing-view message.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.socialPostCell;
      TwoLineCell socialPostCell = ViewBindings.findChildViewById(rootView, id);
      if (socialPostCell == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. rootView is cast a second time here for
      // the rootView parameter, so it and container are the same object.
      return new FragmentQuickActionsBottomSheetBinding((LinearLayout) rootView, addManuallyCell,
          collapse, container, contentStudioCell, createAudienceCell, createAudienceDivider,
          dividerEmailCell, dividerFileImport, dividerLandingPage, dividerNuniEmail, dividerSocialPosts,
          emailCell, fileImport, importCell, landingPageCell, nuniEmailCell, scanCell, scrollView,
          socialPostCell);
    }
    // getResourceName turns the failed int id into its full resource name, giving the
    // NullPointerException a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
