/*
 * Collects typed references to the views of the fragment_add_edit_subscribe layout, whose root is
 * a LinearLayout; these include text inputs with their layouts, table cells with switch
 * accessories, a scroll view, a swipe-refresh container and a toolbar. inflate builds the layout
 * and passes its root to bind, and bind can also be called on a root that was inflated elsewhere.
 * bind resolves the children by id in a fixed order and throws, naming the first one it cannot
 * find, so an instance that bind returns has every reference set. containerSAEF and rootView end
 * up as the same object, since both are taken from the bound root.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.landingpage.R;
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;

public final class FragmentAddEditSubscribeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; when the instance is built by bind it is the same
   * object as containerSAEF.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LabeledCell audienceCellSAEF;

  @NonNull
  public final TextView availableFieldsDescriptionTextSAEF;

  @NonNull
  public final TextView availableFieldsTextSAEF;

  /**
   * Not found by a child lookup: bind fills this field with the root view itself, so any change
   * made through it applies to the whole layout.
   */
  @NonNull
  public final LinearLayout containerSAEF;

  @NonNull
  public final TextView descriptionTextSAEF;

  @NonNull
  public final TableCell emailCellSAEF;

  @NonNull
  public final SwitchAccessory emailSwitchSAEF;

  @NonNull
  public final TableCell firstNameCellSAEF;

  @NonNull
  public final SwitchAccessory firstNameSwitchSAEF;

  @NonNull
  public final TableCell lastNameCellSAEF;

  @NonNull
  public final SwitchAccessory lastNameSwitchSAEF;

  @NonNull
  public final NestedScrollView scrollViewSAEF;

  /**
   * bind finds each edit text and its TextInputLayout through separate ids and does not check that
   * one is nested inside the other.
   */
  @NonNull
  public final TextInputEditText subscribeBlockDescriptionEditTextSAEF;

  @NonNull
  public final TextInputLayout subscribeBlockDescriptionLayoutSAEF;

  @NonNull
  public final TextInputEditText subscribeBlockTitleEditTextSAEF;

  @NonNull
  public final TextInputLayout subscribeBlockTitleLayoutSAEF;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefreshSAEF;

  @NonNull
  public final ScrollElevationToolbar toolbarSAEF;

  /**
   * Stores all nineteen references without checking them; the checks live only in bind.
   */
  public FragmentAddEditSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull LabeledCell audienceCellSAEF,
      @NonNull TextView availableFieldsDescriptionTextSAEF,
      @NonNull TextView availableFieldsTextSAEF, @NonNull LinearLayout containerSAEF,
      @NonNull TextView descriptionTextSAEF, @NonNull TableCell emailCellSAEF,
      @NonNull SwitchAccessory emailSwitchSAEF, @NonNull TableCell firstNameCellSAEF,
      @NonNull SwitchAccessory firstNameSwitchSAEF, @NonNull TableCell lastNameCellSAEF,
      @NonNull SwitchAccessory lastNameSwitchSAEF, @NonNull NestedScrollView scrollViewSAEF,
      @NonNull TextInputEditText subscribeBlockDescriptionEditTextSAEF,
      @NonNull TextInputLayout subscribeBlockDescriptionLayoutSAEF,
      @NonNull TextInputEditText subscribeBlockTitleEditTextSAEF,
      @NonNull TextInputLayout subscribeBlockTitleLayoutSAEF,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefreshSAEF,
      @NonNull ScrollElevationToolbar toolbarSAEF) {
    this.rootView = rootView;
    this.audienceCellSAEF = audienceCellSAEF;
    this.availableFieldsDescriptionTextSAEF = availableFieldsDescriptionTextSAEF;
    this.availableFieldsTextSAEF = availableFieldsTextSAEF;
    this.containerSAEF = containerSAEF;
    this.descriptionTextSAEF = descriptionTextSAEF;
    this.emailCellSAEF = emailCellSAEF;
    this.emailSwitchSAEF = emailSwitchSAEF;
    this.firstNameCellSAEF = firstNameCellSAEF;
    this.firstNameSwitchSAEF = firstNameSwitchSAEF;
    this.lastNameCellSAEF = lastNameCellSAEF;
    this.lastNameSwitchSAEF = lastNameSwitchSAEF;
    this.scrollViewSAEF = scrollViewSAEF;
    this.subscribeBlockDescriptionEditTextSAEF = subscribeBlockDescriptionEditTextSAEF;
    this.subscribeBlockDescriptionLayoutSAEF = subscribeBlockDescriptionLayoutSAEF;
    this.subscribeBlockTitleEditTextSAEF = subscribeBlockTitleEditTextSAEF;
    this.subscribeBlockTitleLayoutSAEF = subscribeBlockTitleLayoutSAEF;
    this.swipeRefreshSAEF = swipeRefreshSAEF;
    this.toolbarSAEF = toolbarSAEF;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the parent only supplies layout parameters; attaching
    // is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_add_edit_subscribe, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditSubscribeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id of the failed
    // lookup.
    int id;
    // Lookups run in declaration order, from audienceCellSAEF to toolbarSAEF, and each one sets id
    // before searching; for example, if every view is found except swipeRefreshSAEF, id equals
    // R.id.swipeRefreshSAEF when the error path runs, and toolbarSAEF is never looked up.
    missingId: {
      id = R.id.audienceCellSAEF;
      LabeledCell audienceCellSAEF = ViewBindings.findChildViewById(rootView, id);
      if (audienceCellSAEF == null) {
        break missingId;
      }

      id = R.id.availableFieldsDescriptionTextSAEF;
      TextView availableFieldsDescriptionTextSAEF = ViewBindings.findChildViewById(rootView, id);
      if (availableFieldsDescriptionTextSAEF == null) {
        break missingId;
      }

      id = R.id.availableFieldsTextSAEF;
      TextView availableFieldsTextSAEF = ViewBindings.findChildViewById(rootView, id);
      if (availableFieldsTextSAEF == null) {
        break missingId;
      }

      // The root itself is used as containerSAEF without any lookup; because this cast runs after
      // the first three lookups, a root that is not a LinearLayout fails here with
      // ClassCastException, and the later ids are never checked.
      LinearLayout containerSAEF = (LinearLayout) rootView;

      id = R.id.descriptionTextSAEF;
      TextView descriptionTextSAEF = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextSAEF == null) {
        break missingId;
      }

      id = R.id.emailCellSAEF;
      TableCell emailCellSAEF = ViewBindings.findChildViewById(rootView, id);
      if (emailCellSAEF == null) {
        break missingId;
      }

      // Found by searching under the root, not inside emailCellSAEF, so bind only requires the id
      // to be present somewhere under the root.
      id = R.id.emailSwitchSAEF;
      SwitchAccessory emailSwitchSAEF = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitchSAEF == null) {
        break missingId;
      }

      id = R.id.firstNameCellSAEF;
      TableCell firstNameCellSAEF = ViewBindings.findChildViewById(rootView, id);
      if (firstNameCellSAEF == null) {
        break missingId;
      }

      id = R.id.firstNameSwitchSAEF;
      SwitchAccessory firstNameSwitchSAEF = ViewBindings.findChildViewById(rootView, id);
      if (firstNameSwitchSAEF == null) {
        break missingId;
      }

      id = R.id.lastNameCellSAEF;
      TableCell lastNameCellSAEF = ViewBindings.findChildViewById(rootView, id);
      if (lastNameCellSAEF == null) {
        break missingId;
      }

      id = R.id.lastNameSwitchSAEF;
      SwitchAccessory lastNameSwitchSAEF = ViewBindings.findChildViewById(rootView, id);
      if (lastNameSwitchSAEF == null) {
        break missingId;
      }

      id = R.id.scrollViewSAEF;
      NestedScrollView scrollViewSAEF = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSAEF == null) {
        break missingId;
      }

      id = R.id.subscribeBlockDescriptionEditTextSAEF;
      TextInputEditText subscribeBlockDescriptionEditTextSAEF = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBlockDescriptionEditTextSAEF == null) {
        break missingId;
      }

      id = R.id.subscribeBlockDescriptionLayoutSAEF;
      TextInputLayout subscribeBlockDescriptionLayoutSAEF = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBlockDescriptionLayoutSAEF == null) {
        break missingId;
      }

      id = R.id.subscribeBlockTitleEditTextSAEF;
      TextInputEditText subscribeBlockTitleEditTextSAEF = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBlockTitleEditTextSAEF == null) {
        break missingId;
      }

      id = R.id.subscribeBlockTitleLayoutSAEF;
      TextInputLayout subscribeBlockTitleLayoutSAEF = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBlockTitleLayoutSAEF == null) {
        break missingId;
      }

      id = R.id.swipeRefreshSAEF;
      InsensitiveSwipeRefreshLayout swipeRefreshSAEF = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshSAEF == null) {
        break missingId;
      }

      id = R.id.toolbarSAEF;
      ScrollElevationToolbar toolbarSAEF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSAEF == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast repeats the earlier one, so it
      // cannot fail at this point.
      return new FragmentAddEditSubscribeBinding((LinearLayout) rootView, audienceCellSAEF,
          availableFieldsDescriptionTextSAEF, availableFieldsTextSAEF, containerSAEF,
          descriptionTextSAEF, emailCellSAEF, emailSwitchSAEF, firstNameCellSAEF,
          firstNameSwitchSAEF, lastNameCellSAEF, lastNameSwitchSAEF, scrollViewSAEF,
          subscribeBlockDescriptionEditTextSAEF, subscribeBlockDescriptionLayoutSAEF,
          subscribeBlockTitleEditTextSAEF, subscribeBlockTitleLayoutSAEF, swipeRefreshSAEF,
          toolbarSAEF);
    }
    // Converts the failed id into its resource name so the exception message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
