/*
 * Binds the notes list item: a ConstraintLayout root holding the note text, its description and a
 * menu ImageView. bind looks up those three children in the order note, noteDescription, noteMenu.
 * If one is missing it throws, naming the first id it could not find, instead of returning a
 * partly filled binding. inflate is a shortcut that inflates the layout and then calls bind.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemContactNotesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView note;

  /**
   * Refers to the same object as rootView, so noteContainer and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout noteContainer;

  @NonNull
  public final TextView noteDescription;

  @NonNull
  public final ImageView noteMenu;

  /**
   * Takes the views as given with no checks; use bind to have each child's presence verified.
   */
  public ListItemContactNotesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView note,
      @NonNull ConstraintLayout noteContainer, @NonNull TextView noteDescription,
      @NonNull ImageView noteMenu) {
    this.rootView = rootView;
    this.note = note;
    this.noteContainer = noteContainer;
    this.noteDescription = noteDescription;
    this.noteMenu = noteMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_contact_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With note present but noteDescription and noteMenu both missing, the message names
   * noteDescription, the earlier of the two lookups.
   */
  @NonNull
  public static ListItemContactNotesBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The root is the container itself; the child lookup would not find it because the search
      // starts beneath the root.
      ConstraintLayout noteContainer = (ConstraintLayout) rootView;

      id = R.id.noteDescription;
      TextView noteDescription = ViewBindings.findChildViewById(rootView, id);
      if (noteDescription == null) {
        break missingId;
      }

      id = R.id.noteMenu;
      ImageView noteMenu = ViewBindings.findChildViewById(rootView, id);
      if (noteMenu == null) {
        break missingId;
      }

      // Both casts of rootView name the same object, so the first and third constructor arguments
      // are identical.
      return new ListItemContactNotesBinding((ConstraintLayout) rootView, note, noteContainer,
          noteDescription, noteMenu);
    }
    // Reached only through a break, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
