/*
 * Links every view of the compose-message layout to a typed final field. inflate builds the view
 * tree and hands its root to bind. bind looks up twenty-three required child views by id, tries
 * them in alphabetical order of their id names, and stops at the first one that is missing. Only
 * when all twenty-three are found does it cast the root to CoordinatorLayout and build the
 * binding, so a caller never gets an object with some fields absent. The fields are final, and the
 * binding keeps no other state.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.inbox.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Holds the root plus twenty-three child views. The fields are final and assigned once, so the
 * same objects stay in place for the life of the binding.
 */
public final class FragmentComposeMessageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton boldTextButton;

  @NonNull
  public final TwoLineCell contactCell;

  @NonNull
  public final IconAccessory contactCellArrow;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as a plain View, so the binding puts no type requirement on the view with this id.
   */
  @NonNull
  public final View editorDivider;

  @NonNull
  public final LinearLayout formattingOptionsContainer;

  @NonNull
  public final TwoLineCell fromNameCell;

  @NonNull
  public final ImageButton italicizeTextButton;

  @NonNull
  public final ConstraintLayout optOutCell;

  @NonNull
  public final TextView optOutLabel;

  @NonNull
  public final SwitchCompat optOutSwitch;

  @NonNull
  public final ImageView optOutUnderline;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final PressAndHoldView sendButton;

  @NonNull
  public final TextInputLayout subjectLineContainer;

  @NonNull
  public final TextInputEditText subjectLineInput;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final ImageButton underlineTextButton;

  @NonNull
  public final ImageButton uploadButton;

  @NonNull
  public final RecyclerView uploadsList;

  /**
   * Assigns each argument to its field in order and does no lookups or null checks. Callers other
   * than bind must pass views taken from the same layout themselves.
   */
  public FragmentComposeMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton boldTextButton, @NonNull TwoLineCell contactCell,
      @NonNull IconAccessory contactCellArrow, @NonNull ConstraintLayout container,
      @NonNull View editorDivider, @NonNull LinearLayout formattingOptionsContainer,
      @NonNull TwoLineCell fromNameCell, @NonNull ImageButton italicizeTextButton,
      @NonNull ConstraintLayout optOutCell, @NonNull TextView optOutLabel,
      @NonNull SwitchCompat optOutSwitch, @NonNull ImageView optOutUnderline,
      @NonNull RichEditor richEditor, @NonNull NestedScrollView scrollview,
      @NonNull PressAndHoldView sendButton, @NonNull TextInputLayout subjectLineContainer,
      @NonNull TextInputEditText subjectLineInput, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ScrollElevationToolbar toolbar,
      @NonNull ImageButton underlineTextButton, @NonNull ImageButton uploadButton,
      @NonNull RecyclerView uploadsList) {
    this.rootView = rootView;
    this.boldTextButton = boldTextButton;
    this.contactCell = contactCell;
    this.contactCellArrow = contactCellArrow;
    this.container = container;
    this.editorDivider = editorDivider;
    this.formattingOptionsContainer = formattingOptionsContainer;
    this.fromNameCell = fromNameCell;
    this.italicizeTextButton = italicizeTextButton;
    this.optOutCell = optOutCell;
    this.optOutLabel = optOutLabel;
    this.optOutSwitch = optOutSwitch;
    this.optOutUnderline = optOutUnderline;
    this.richEditor = richEditor;
    this.scrollview = scrollview;
    this.sendButton = sendButton;
    this.subjectLineContainer = subjectLineContainer;
    this.subjectLineInput = subjectLineInput;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.underlineTextButton = underlineTextButton;
    this.uploadButton = uploadButton;
    this.uploadsList = uploadsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to bind, typed as the layout's top-level CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static FragmentComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params come from it, but attachToParent is false. This keeps
    // the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_compose_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is checked by bind like any other root, so a layout missing a required id fails
    // here, before any binding is returned.
    return bind(root);
  }

  @NonNull
  public static FragmentComposeMessageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // A break out of this labeled block skips the constructor and goes straight to the error
    // below. Success leaves the block only through the return.
    missingId: {
      id = R.id.boldTextButton;
      // findChildViewById returns null when no descendant of rootView has this id. A view that has
      // the id but is not an ImageButton throws ClassCastException on this assignment.
      ImageButton boldTextButton = ViewBindings.findChildViewById(rootView, id);
      if (boldTextButton == null) {
        break missingId;
      }

      id = R.id.contactCell;
      TwoLineCell contactCell = ViewBindings.findChildViewById(rootView, id);
      if (contactCell == null) {
        break missingId;
      }

      id = R.id.contactCellArrow;
      IconAccessory contactCellArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactCellArrow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editorDivider;
      // The plain View type means any view class with this id is accepted, so only its absence can
      // fail here.
      View editorDivider = ViewBindings.findChildViewById(rootView, id);
      if (editorDivider == null) {
        break missingId;
      }

      id = R.id.formattingOptionsContainer;
      LinearLayout formattingOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (formattingOptionsContainer == null) {
        break missingId;
      }

      id = R.id.fromNameCell;
      TwoLineCell fromNameCell = ViewBindings.findChildViewById(rootView, id);
      if (fromNameCell == null) {
        break missingId;
      }

      id = R.id.italicizeTextButton;
      ImageButton italicizeTextButton = ViewBindings.findChildViewById(rootView, id);
      if (italicizeTextButton == null) {
        break missingId;
      }

      id = R.id.optOutCell;
      ConstraintLayout optOutCell = ViewBindings.findChildViewById(rootView, id);
      if (optOutCell == null) {
        break missingId;
      }

      id = R.id.optOutLabel;
      TextView optOutLabel = ViewBindings.findChildViewById(rootView, id);
      if (optOutLabel == null) {
        break missingId;
      }

      id = R.id.optOutSwitch;
      SwitchCompat optOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optOutSwitch == null) {
        break missingId;
      }

      id = R.id.optOutUnderline;
      ImageView optOutUnderline = ViewBindings.findChildViewById(rootView, id);
      if (optOutUnderline == null) {
        break missingId;
      }

      id = R.id.richEditor;
      // The editor is looked up like any other view. If the layout lacks this id, binding fails
      // before anything is returned, even though every earlier view was found.
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sendButton;
      // The view found here must be a PressAndHoldView; a view of another class with this id
      // throws ClassCastException.
      PressAndHoldView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.subjectLineContainer;
      TextInputLayout subjectLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (subjectLineContainer == null) {
        break missingId;
      }

      id = R.id.subjectLineInput;
      TextInputEditText subjectLineInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectLineInput == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      // title is tried after subtitle, following the alphabetical order of the id names. If both
      // are missing, the error names subtitle.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar must be a ScrollElevationToolbar; the lookup assigns it to that type.
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underlineTextButton;
      ImageButton underlineTextButton = ViewBindings.findChildViewById(rootView, id);
      if (underlineTextButton == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      ImageButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadsList;
      // This is the last lookup. If, for example, both contactCell and uploadsList are missing,
      // the error names contactCell, because it is tried first.
      RecyclerView uploadsList = ViewBindings.findChildViewById(rootView, id);
      if (uploadsList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's top-level view is not a
      // CoordinatorLayout.
      return new FragmentComposeMessageBinding((CoordinatorLayout) rootView, boldTextButton,
          contactCell, contactCellArrow, container, editorDivider, formattingOptionsContainer,
          fromNameCell, italicizeTextButton, optOutCell, optOutLabel, optOutSwitch, optOutUnderline,
          richEditor, scrollview, sendButton, subjectLineContainer, subjectLineInput, subtitle,
          title, toolbar, underlineTextButton, uploadButton, uploadsList);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException that carries the missing view's resource name. Views
    // after it in the lookup order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
