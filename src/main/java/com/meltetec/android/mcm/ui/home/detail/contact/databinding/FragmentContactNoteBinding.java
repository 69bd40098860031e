/*
 * Binds the contact note editing layout. inflate builds it from R.layout.fragment_contact_note and
 * passes the root to bind. bind finds the character count label, the divider, the done button, the
 * text field and the toolbar by id. The root ConstraintLayout fills both rootView and noteRoot.
 * The first view that cannot be found aborts binding with a NullPointerException naming its id.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.buttons.AnimatingInFab;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentContactNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView characterCount;

  @NonNull
  public final DividerView dividerView;

  @NonNull
  public final AnimatingInFab doneFab;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout noteRoot;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentContactNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterCount, @NonNull DividerView dividerView,
      @NonNull AnimatingInFab doneFab, @NonNull EditText editText,
      @NonNull ConstraintLayout noteRoot, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.characterCount = characterCount;
    this.dividerView = dividerView;
    this.doneFab = doneFab;
    this.editText = editText;
    this.noteRoot = noteRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent. The optional attach happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_contact_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactNoteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the id of the view that came back
    // null.
    missingId: {
      id = R.id.characterCount;
      TextView characterCount = ViewBindings.findChildViewById(rootView, id);
      if (characterCount == null) {
        break missingId;
      }

      id = R.id.dividerView;
      DividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.doneFab;
      AnimatingInFab doneFab = ViewBindings.findChildViewById(rootView, id);
      if (doneFab == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // noteRoot is not looked up; it is the root cast to ConstraintLayout. Any other root type
      // throws ClassCastException here, before the toolbar lookup runs.
      ConstraintLayout noteRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only when all five lookups found their view, with the root passed as both rootView
      // and noteRoot.
      return new FragmentContactNoteBinding((ConstraintLayout) rootView, characterCount,
          dividerView, doneFab, editText, noteRoot, toolbar);
    }
    // Converts the failing id to its resource name so the exception message shows a readable id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
