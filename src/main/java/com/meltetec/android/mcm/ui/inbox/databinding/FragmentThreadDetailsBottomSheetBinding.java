/*
 * Wraps the views of the fragment_thread_details_bottom_sheet layout, whose root is a
 * NestedScrollView, as twenty-two final child fields. They cover buttons, an avatar, text views,
 * five dividers, three TwoLineCell rows, and for both labels and tags a header, a header
 * accessory, a TagsLayout and an empty-text view. inflate builds the tree and passes it to bind,
 * and bind also accepts an existing tree. bind resolves every child by id in alphabetical order of
 * field name and throws on the first one missing, so callers get either a complete binding or an
 * exception, never a partial one.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.inbox.R;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader;
import com.meltetec.android.uicomponents.messaging.TagsLayout;

public final class FragmentThreadDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Typed NestedScrollView, so bind requires the inflated root to be one, and getRoot returns that
   * narrower type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button addLabels;

  @NonNull
  public final Button addTags;

  @NonNull
  public final ImageView avatar;

  /**
   * divider1 to divider5 are five separate ids. Each is checked on its own, so dropping any one
   * from the layout makes bind throw.
   */
  @NonNull
  public final DividerView divider1;

  @NonNull
  public final DividerView divider2;

  @NonNull
  public final DividerView divider3;

  @NonNull
  public final DividerView divider4;

  @NonNull
  public final DividerView divider5;

  @NonNull
  public final TextView email;

  /**
   * labels and tags share the TagsLayout type, as do the paired empty-text, header and
   * header-button fields; only the id tells each pair apart.
   */
  @NonNull
  public final TagsLayout labels;

  @NonNull
  public final TextView labelsEmptyText;

  @NonNull
  public final SectionHeader labelsHeader;

  /**
   * Resolved by its own id rather than through labelsHeader, so the layout must give it that id.
   */
  @NonNull
  public final OneLineTextAccessory labelsHeaderButton;

  @NonNull
  public final TwoLineCell mediumCell;

  @NonNull
  public final TextView name;

  @NonNull
  public final TwoLineCell sourceCell;

  @NonNull
  public final TwoLineCell subjectCell;

  @NonNull
  public final TagsLayout tags;

  @NonNull
  public final TextView tagsEmptyText;

  @NonNull
  public final SectionHeader tagsHeader;

  @NonNull
  public final OneLineTextAccessory tagsHeaderButton;

  @NonNull
  public final Button viewContactDetails;

  /**
   * Many parameters share a type: five DividerViews, three TwoLineCells, and two each of
   * TagsLayout, SectionHeader and OneLineTextAccessory. Swapping arguments in a call would
   * therefore compile yet wire the wrong views. bind passes them in field order.
   */
  public FragmentThreadDetailsBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button addLabels, @NonNull Button addTags, @NonNull ImageView avatar,
      @NonNull DividerView divider1, @NonNull DividerView divider2, @NonNull DividerView divider3,
      @NonNull DividerView divider4, @NonNull DividerView divider5, @NonNull TextView email,
      @NonNull TagsLayout labels, @NonNull TextView labelsEmptyText,
      @NonNull SectionHeader labelsHeader, @NonNull OneLineTextAccessory labelsHeaderButton,
      @NonNull TwoLineCell mediumCell, @NonNull TextView name, @NonNull TwoLineCell sourceCell,
      @NonNull TwoLineCell subjectCell, @NonNull TagsLayout tags, @NonNull TextView tagsEmptyText,
      @NonNull SectionHeader tagsHeader, @NonNull OneLineTextAccessory tagsHeaderButton,
      @NonNull Button viewContactDetails) {
    this.rootView = rootView;
    this.addLabels = addLabels;
    this.addTags = addTags;
    this.avatar = avatar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.email = email;
    this.labels = labels;
    this.labelsEmptyText = labelsEmptyText;
    this.labelsHeader = labelsHeader;
    this.labelsHeaderButton = labelsHeaderButton;
    this.mediumCell = mediumCell;
    this.name = name;
    this.sourceCell = sourceCell;
    this.subjectCell = subjectCell;
    this.tags = tags;
    this.tagsEmptyText = tagsEmptyText;
    this.tagsHeader = tagsHeader;
    this.tagsHeaderButton = tagsHeaderButton;
    this.viewContactDetails = viewContactDetails;
  }

  /**
   * Returns the NestedScrollView bind received; the child views are reached through the fields.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so parent only contributes layout params, then adds the root
   * manually when asked. parent must be non-null if attachToParent is true, and the result always
   * goes through bind's checks.
   */
  @NonNull
  public static FragmentThreadDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_thread_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreadDetailsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the view that was not found. With
    // divider3 and email both missing, only divider3 is reported because it is searched first.
    missingId: {
      id = R.id.addLabels;
      Button addLabels = ViewBindings.findChildViewById(rootView, id);
      if (addLabels == null) {
        break missingId;
      }

      id = R.id.addTags;
      Button addTags = ViewBindings.findChildViewById(rootView, id);
      if (addTags == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider1;
      DividerView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      DividerView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      DividerView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      DividerView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      DividerView divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.labels;
      TagsLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.labelsEmptyText;
      TextView labelsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (labelsEmptyText == null) {
        break missingId;
      }

      id = R.id.labelsHeader;
      SectionHeader labelsHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelsHeader == null) {
        break missingId;
      }

      id = R.id.labelsHeaderButton;
      OneLineTextAccessory labelsHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (labelsHeaderButton == null) {
        break missingId;
      }

      id = R.id.mediumCell;
      TwoLineCell mediumCell = ViewBindings.findChildViewById(rootView, id);
      if (mediumCell == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sourceCell;
      TwoLineCell sourceCell = ViewBindings.findChildViewById(rootView, id);
      if (sourceCell == null) {
        break missingId;
      }

      id = R.id.subjectCell;
      TwoLineCell subjectCell = ViewBindings.findChildViewById(rootView, id);
      if (subjectCell == null) {
        break missingId;
      }

      id = R.id.tags;
      TagsLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsEmptyText;
      TextView tagsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tagsEmptyText == null) {
        break missingId;
      }

      id = R.id.tagsHeader;
      SectionHeader tagsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tagsHeader == null) {
        break missingId;
      }

      id = R.id.tagsHeaderButton;
      OneLineTextAccessory tagsHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (tagsHeaderButton == null) {
        break missingId;
      }

      id = R.id.viewContactDetails;
      Button viewContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewContactDetails == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two lookups succeed. A root of another type therefore
      // yields ClassCastException only when every child exists; otherwise the missing-view
      // exception comes first.
      return new FragmentThreadDetailsBottomSheetBinding((NestedScrollView) rootView, addLabels,
          addTags, avatar, divider1, divider2, divider3, divider4, divider5, email, labels,
          labelsEmptyText, labelsHeader, labelsHeaderButton, mediumCell, name, sourceCell,
          subjectCell, tags, tagsEmptyText, tagsHeader, tagsHeaderButton, viewContactDetails);
    }
    // Throws NullPointerException rather than a custom type, with the message built from the id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
