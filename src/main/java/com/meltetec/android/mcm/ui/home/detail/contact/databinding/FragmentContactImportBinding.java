/*
 * Holds typed references to the views of the fragment_contact_import layout under a
 * ConstraintLayout root: buttons, text labels, a switch, progress bars, tag and section-header
 * cells, dividers, a toolbar and two error-state views. inflate builds the view tree and hands it
 * to bind. bind resolves each id in a fixed order that follows the id names alphabetically and
 * builds the binding only after all of them are found. The first lookup that comes back null stops
 * the search and is reported as a NullPointerException carrying that id's resource name.
 * containerOC is the root itself, taken by cast rather than by lookup, so it and rootView are one
 * object.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.contact.addedit.SelectAudienceCell;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader;
import com.meltetec.android.uicomponents.messaging.TagsLayout;

/**
 * Each field is final and set once. After bind returns, none is null, and the binding stays tied
 * to the single view tree it was built from, so inflating again needs a new binding.
 */
public final class FragmentContactImportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addTagsCI;

  @NonNull
  public final SelectAudienceCell audienceChooserCI;

  @NonNull
  public final LinearLayout categoriesContainerCI;

  @NonNull
  public final DividerView categoriesDividerCI;

  /**
   * Same object as rootView and getRoot(). It is never searched for by id, so it cannot be the
   * cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout containerOC;

  @NonNull
  public final Button continueOC;

  @NonNull
  public final TwoLineCell fileCellCI;

  @NonNull
  public final TextView fileErrorTextViewCI;

  @NonNull
  public final ProgressBar importCreationProgressBarPhase1OC;

  @NonNull
  public final ProgressBar importCreationProgressBarPhase2OC;

  @NonNull
  public final ConstraintLayout importCreationProgressContainerOC;

  /**
   * initialDataErrorContainerOC and uploadErrorContainerOC are separate ErrantStateView instances
   * under different ids, so each must be present in the layout and each can be addressed apart
   * from the other.
   */
  @NonNull
  public final ErrantStateView initialDataErrorContainerOC;

  @NonNull
  public final ConstraintLayout inputsContainerOC;

  @NonNull
  public final SectionHeader interestCategoryHeaderCI;

  @NonNull
  public final ProgressBar progressCI;

  @NonNull
  public final TextView subtitleCI;

  @NonNull
  public final TagsLayout tagsCI;

  @NonNull
  public final DividerView tagsDividerCI;

  @NonNull
  public final OneLineTextAccessory tagsHeaderButtonCI;

  @NonNull
  public final SectionHeader tagsHeaderCI;

  @NonNull
  public final TextView titleCI;

  @NonNull
  public final ScrollElevationToolbar toolbarOC;

  @NonNull
  public final ConstraintLayout updateContactsCellCI;

  @NonNull
  public final DividerView updateContactsDividerCI;

  @NonNull
  public final TextView updateContactsLabelCI;

  @NonNull
  public final SwitchCompat updateContactsSwitchCI;

  @NonNull
  public final ImageView updateContactsUnderlineCI;

  @NonNull
  public final ErrantStateView uploadErrorContainerOC;

  /**
   * Stores each argument as given, with no checks. The non-null guarantee comes only from bind's
   * lookups, so code that calls this constructor directly must pass real views itself.
   */
  public FragmentContactImportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addTagsCI, @NonNull SelectAudienceCell audienceChooserCI,
      @NonNull LinearLayout categoriesContainerCI, @NonNull DividerView categoriesDividerCI,
      @NonNull ConstraintLayout containerOC, @NonNull Button continueOC,
      @NonNull TwoLineCell fileCellCI, @NonNull TextView fileErrorTextViewCI,
      @NonNull ProgressBar importCreationProgressBarPhase1OC,
      @NonNull ProgressBar importCreationProgressBarPhase2OC,
      @NonNull ConstraintLayout importCreationProgressContainerOC,
      @NonNull ErrantStateView initialDataErrorContainerOC,
      @NonNull ConstraintLayout inputsContainerOC,
      @NonNull SectionHeader interestCategoryHeaderCI, @NonNull ProgressBar progressCI,
      @NonNull TextView subtitleCI, @NonNull TagsLayout tagsCI, @NonNull DividerView tagsDividerCI,
      @NonNull OneLineTextAccessory tagsHeaderButtonCI, @NonNull SectionHeader tagsHeaderCI,
      @NonNull TextView titleCI, @NonNull ScrollElevationToolbar toolbarOC,
      @NonNull ConstraintLayout updateContactsCellCI,
      @NonNull DividerView updateContactsDividerCI, @NonNull TextView updateContactsLabelCI,
      @NonNull SwitchCompat updateContactsSwitchCI,
      @NonNull ImageView updateContactsUnderlineCI,
      @NonNull ErrantStateView uploadErrorContainerOC) {
    this.rootView = rootView;
    this.addTagsCI = addTagsCI;
    this.audienceChooserCI = audienceChooserCI;
    this.categoriesContainerCI = categoriesContainerCI;
    this.categoriesDividerCI = categoriesDividerCI;
    this.containerOC = containerOC;
    this.continueOC = continueOC;
    this.fileCellCI = fileCellCI;
    this.fileErrorTextViewCI = fileErrorTextViewCI;
    this.importCreationProgressBarPhase1OC = importCreationProgressBarPhase1OC;
    this.importCreationProgressBarPhase2OC = importCreationProgressBarPhase2OC;
    this.importCreationProgressContainerOC = importCreationProgressContainerOC;
    this.initialDataErrorContainerOC = initialDataErrorContainerOC;
    this.inputsContainerOC = inputsContainerOC;
    this.interestCategoryHeaderCI = interestCategoryHeaderCI;
    this.progressCI = progressCI;
    this.subtitleCI = subtitleCI;
    this.tagsCI = tagsCI;
    this.tagsDividerCI = tagsDividerCI;
    this.tagsHeaderButtonCI = tagsHeaderButtonCI;
    this.tagsHeaderCI = tagsHeaderCI;
    this.titleCI = titleCI;
    this.toolbarOC = toolbarOC;
    this.updateContactsCellCI = updateContactsCellCI;
    this.updateContactsDividerCI = updateContactsDividerCI;
    this.updateContactsLabelCI = updateContactsLabelCI;
    this.updateContactsSwitchCI = updateContactsSwitchCI;
    this.updateContactsUnderlineCI = updateContactsUnderlineCI;
    this.uploadErrorContainerOC = uploadErrorContainerOC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that containerOC holds.
    return rootView;
  }

  @NonNull
  public static FragmentContactImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // parent while returning the new root instead of parent. The optional attach is done by hand,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_import, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking happens in bind, so inflate fails in exactly the same way bind does when the
    // layout lacks one of the ids.
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from anywhere in this labeled block skips the return and lands on the throw after
    // it, so only the first missing id in lookup order is reported. With both tagsCI and toolbarOC
    // absent, the message names tagsCI.
    missingId: {
      id = R.id.addTagsCI;
      // findChildViewById infers its return type from the variable. A view that has this id but is
      // not a Button therefore throws ClassCastException here instead of taking the missing-id
      // path. The same holds for every typed lookup below.
      Button addTagsCI = ViewBindings.findChildViewById(rootView, id);
      if (addTagsCI == null) {
        break missingId;
      }

      id = R.id.audienceChooserCI;
      SelectAudienceCell audienceChooserCI = ViewBindings.findChildViewById(rootView, id);
      if (audienceChooserCI == null) {
        break missingId;
      }

      id = R.id.categoriesContainerCI;
      LinearLayout categoriesContainerCI = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainerCI == null) {
        break missingId;
      }

      id = R.id.categoriesDividerCI;
      DividerView categoriesDividerCI = ViewBindings.findChildViewById(rootView, id);
      if (categoriesDividerCI == null) {
        break missingId;
      }

      // The root is cast rather than looked up and needs no null check. A root that is not a
      // ConstraintLayout throws ClassCastException before any later lookup runs.
      ConstraintLayout containerOC = (ConstraintLayout) rootView;

      id = R.id.continueOC;
      Button continueOC = ViewBindings.findChildViewById(rootView, id);
      if (continueOC == null) {
        break missingId;
      }

      id = R.id.fileCellCI;
      TwoLineCell fileCellCI = ViewBindings.findChildViewById(rootView, id);
      if (fileCellCI == null) {
        break missingId;
      }

      id = R.id.fileErrorTextViewCI;
      TextView fileErrorTextViewCI = ViewBindings.findChildViewById(rootView, id);
      if (fileErrorTextViewCI == null) {
        break missingId;
      }

      id = R.id.importCreationProgressBarPhase1OC;
      ProgressBar importCreationProgressBarPhase1OC = ViewBindings.findChildViewById(rootView, id);
      if (importCreationProgressBarPhase1OC == null) {
        break missingId;
      }

      id = R.id.importCreationProgressBarPhase2OC;
      ProgressBar importCreationProgressBarPhase2OC = ViewBindings.findChildViewById(rootView, id);
      if (importCreationProgressBarPhase2OC == null) {
        break missingId;
      }

      id = R.id.importCreationProgressContainerOC;
      ConstraintLayout importCreationProgressContainerOC = ViewBindings.findChildViewById(rootView, id);
      if (importCreationProgressContainerOC == null) {
        break missingId;
      }

      id = R.id.initialDataErrorContainerOC;
      ErrantStateView initialDataErrorContainerOC = ViewBindings.findChildViewById(rootView, id);
      if (initialDataErrorContainerOC == null) {
        break missingId;
      }

      id = R.id.inputsContainerOC;
      ConstraintLayout inputsContainerOC = ViewBindings.findChildViewById(rootView, id);
      if (inputsContainerOC == null) {
        break missingId;
      }

      id = R.id.interestCategoryHeaderCI;
      SectionHeader interestCategoryHeaderCI = ViewBindings.findChildViewById(rootView, id);
      if (interestCategoryHeaderCI == null) {
        break missingId;
      }

      id = R.id.progressCI;
      ProgressBar progressCI = ViewBindings.findChildViewById(rootView, id);
      if (progressCI == null) {
        break missingId;
      }

      id = R.id.subtitleCI;
      TextView subtitleCI = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCI == null) {
        break missingId;
      }

      id = R.id.tagsCI;
      TagsLayout tagsCI = ViewBindings.findChildViewById(rootView, id);
      if (tagsCI == null) {
        break missingId;
      }

      id = R.id.tagsDividerCI;
      DividerView tagsDividerCI = ViewBindings.findChildViewById(rootView, id);
      if (tagsDividerCI == null) {
        break missingId;
      }

      id = R.id.tagsHeaderButtonCI;
      OneLineTextAccessory tagsHeaderButtonCI = ViewBindings.findChildViewById(rootView, id);
      if (tagsHeaderButtonCI == null) {
        break missingId;
      }

      id = R.id.tagsHeaderCI;
      SectionHeader tagsHeaderCI = ViewBindings.findChildViewById(rootView, id);
      if (tagsHeaderCI == null) {
        break missingId;
      }

      id = R.id.titleCI;
      TextView titleCI = ViewBindings.findChildViewById(rootView, id);
      if (titleCI == null) {
        break missingId;
      }

      id = R.id.toolbarOC;
      ScrollElevationToolbar toolbarOC = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOC == null) {
        break missingId;
      }

      id = R.id.updateContactsCellCI;
      ConstraintLayout updateContactsCellCI = ViewBindings.findChildViewById(rootView, id);
      if (updateContactsCellCI == null) {
        break missingId;
      }

      id = R.id.updateContactsDividerCI;
      DividerView updateContactsDividerCI = ViewBindings.findChildViewById(rootView, id);
      if (updateContactsDividerCI == null) {
        break missingId;
      }

      id = R.id.updateContactsLabelCI;
      TextView updateContactsLabelCI = ViewBindings.findChildViewById(rootView, id);
      if (updateContactsLabelCI == null) {
        break missingId;
      }

      id = R.id.updateContactsSwitchCI;
      SwitchCompat updateContactsSwitchCI = ViewBindings.findChildViewById(rootView, id);
      if (updateContactsSwitchCI == null) {
        break missingId;
      }

      id = R.id.updateContactsUnderlineCI;
      ImageView updateContactsUnderlineCI = ViewBindings.findChildViewById(rootView, id);
      if (updateContactsUnderlineCI == null) {
        break missingId;
      }

      id = R.id.uploadErrorContainerOC;
      ErrantStateView uploadErrorContainerOC = ViewBindings.findChildViewById(rootView, id);
      if (uploadErrorContainerOC == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, for example five ConstraintLayout, four TextView and three ProgressBar, so swapping
      // two of them still compiles but binds the wrong view. rootView and containerOC both receive
      // the root.
      return new FragmentContactImportBinding((ConstraintLayout) rootView, addTagsCI,
          audienceChooserCI, categoriesContainerCI, categoriesDividerCI, containerOC, continueOC,
          fileCellCI, fileErrorTextViewCI, importCreationProgressBarPhase1OC,
          importCreationProgressBarPhase2OC, importCreationProgressContainerOC,
          initialDataErrorContainerOC, inputsContainerOC, interestCategoryHeaderCI, progressCI,
          subtitleCI, tagsCI, tagsDividerCI, tagsHeaderButtonCI, tagsHeaderCI, titleCI, toolbarOC,
          updateContactsCellCI, updateContactsDividerCI, updateContactsLabelCI,
          updateContactsSwitchCI, updateContactsUnderlineCI, uploadErrorContainerOC);
    }
    // getResourceName returns the package:type/entry form, so a missing tagsCI shows up with
    // id/tagsCI in the message. id always holds one of the ids assigned above, because the block
    // can only be left by the return or by a break.
    String missingId = rootView.getResources().getResourceName(id);
    // No exception is caught here. A layout lacking any of these ids fails during inflate or bind,
    // never later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
