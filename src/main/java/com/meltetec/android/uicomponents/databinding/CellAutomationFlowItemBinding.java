/*
 * Binds the automation flow item cell layout by finding its container, text views, status image
 * and section divider by id beneath a LinearLayout root. inflate builds the layout and passes it
 * to bind. bind looks up each child in a fixed order and throws at the first one that is missing.
 * The resulting object only holds the view references.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class CellAutomationFlowItemBinding implements ViewBinding {
  /**
   * The layout root; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerAFIC;

  @NonNull
  public final TextView delayTextViewAFIC;

  @NonNull
  public final TextView flowItemNumSentTextViewAFIC;

  @NonNull
  public final TextView flowItemPercentClickedTextViewAFIC;

  @NonNull
  public final TextView flowItemPercentOpenTextViewAFIC;

  @NonNull
  public final TextView flowItemStartDateTextViewAFIC;

  @NonNull
  public final TextView flowItemTitleTextViewAFIC;

  @NonNull
  public final ImageView flowStatusImageViewAFIC;

  @NonNull
  public final DividerView sectionDividerAFIC;

  public CellAutomationFlowItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerAFIC, @NonNull TextView delayTextViewAFIC,
      @NonNull TextView flowItemNumSentTextViewAFIC,
      @NonNull TextView flowItemPercentClickedTextViewAFIC,
      @NonNull TextView flowItemPercentOpenTextViewAFIC,
      @NonNull TextView flowItemStartDateTextViewAFIC,
      @NonNull TextView flowItemTitleTextViewAFIC,
      @NonNull ImageView flowStatusImageViewAFIC,
      @NonNull DividerView sectionDividerAFIC) {
    this.rootView = rootView;
    this.containerAFIC = containerAFIC;
    this.delayTextViewAFIC = delayTextViewAFIC;
    this.flowItemNumSentTextViewAFIC = flowItemNumSentTextViewAFIC;
    this.flowItemPercentClickedTextViewAFIC = flowItemPercentClickedTextViewAFIC;
    this.flowItemPercentOpenTextViewAFIC = flowItemPercentOpenTextViewAFIC;
    this.flowItemStartDateTextViewAFIC = flowItemStartDateTextViewAFIC;
    this.flowItemTitleTextViewAFIC = flowItemTitleTextViewAFIC;
    this.flowStatusImageViewAFIC = flowStatusImageViewAFIC;
    this.sectionDividerAFIC = sectionDividerAFIC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAutomationFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the layout params still come from parent while the root is returned.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_automation_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so after a break, id names the view that was not found. For
   * example, if flowItemTitleTextViewAFIC is absent, the six lookups before it succeed, id is left
   * as R.id.flowItemTitleTextViewAFIC, and the exception message ends with that id's resource
   * name.
   */
  @NonNull
  public static CellAutomationFlowItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break skips the return and falls through to the error; only a run in which every view is
    // found returns from inside this block.
    missingId: {
      id = R.id.containerAFIC;
      // Searches rootView's descendants for the id. A view that has the right id but a different
      // type fails the assignment with ClassCastException rather than the missing-view error.
      LinearLayout containerAFIC = ViewBindings.findChildViewById(rootView, id);
      if (containerAFIC == null) {
        break missingId;
      }

      id = R.id.delayTextViewAFIC;
      TextView delayTextViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (delayTextViewAFIC == null) {
        break missingId;
      }

      id = R.id.flowItemNumSentTextViewAFIC;
      TextView flowItemNumSentTextViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (flowItemNumSentTextViewAFIC == null) {
        break missingId;
      }

      id = R.id.flowItemPercentClickedTextViewAFIC;
      TextView flowItemPercentClickedTextViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (flowItemPercentClickedTextViewAFIC == null) {
        break missingId;
      }

      id = R.id.flowItemPercentOpenTextViewAFIC;
      TextView flowItemPercentOpenTextViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (flowItemPercentOpenTextViewAFIC == null) {
        break missingId;
      }

      id = R.id.flowItemStartDateTextViewAFIC;
      TextView flowItemStartDateTextViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (flowItemStartDateTextViewAFIC == null) {
        break missingId;
      }

      id = R.id.flowItemTitleTextViewAFIC;
      TextView flowItemTitleTextViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (flowItemTitleTextViewAFIC == null) {
        break missingId;
      }

      id = R.id.flowStatusImageViewAFIC;
      ImageView flowStatusImageViewAFIC = ViewBindings.findChildViewById(rootView, id);
      if (flowStatusImageViewAFIC == null) {
        break missingId;
      }

      id = R.id.sectionDividerAFIC;
      // The divider must be a DividerView from the cells package for this assignment to succeed.
      DividerView sectionDividerAFIC = ViewBindings.findChildViewById(rootView, id);
      if (sectionDividerAFIC == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // LinearLayout fails here.
      return new CellAutomationFlowItemBinding((LinearLayout) rootView, containerAFIC,
          delayTextViewAFIC, flowItemNumSentTextViewAFIC, flowItemPercentClickedTextViewAFIC,
          flowItemPercentOpenTextViewAFIC, flowItemStartDateTextViewAFIC,
          flowItemTitleTextViewAFIC, flowStatusImageViewAFIC, sectionDividerAFIC);
    }
    // Reached only through a break. getResourceName gives the full package, type and entry name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
