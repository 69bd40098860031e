/*
 * Binds the empty state shown for contact notes: a LinearLayout root with an add-note Button and a
 * message TextView. inflate inflates the layout and delegates to bind. bind finds both children by
 * id and throws, naming the first one missing, when either is absent.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemContactNotesEmptyStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain Button reached through this field; the binding itself attaches no listener.
   */
  @NonNull
  public final Button addNoteBtn;

  @NonNull
  public final TextView contactNotesEmpty;

  public ListItemContactNotesEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull Button addNoteBtn, @NonNull TextView contactNotesEmpty) {
    this.rootView = rootView;
    this.addNoteBtn = addNoteBtn;
    this.contactNotesEmpty = contactNotesEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactNotesEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added on the next lines when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_contact_notes_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not used as a child here, so only the final cast depends on its type: a root that
   * is not a LinearLayout passes both lookups and then throws ClassCastException.
   */
  @NonNull
  public static ListItemContactNotesEmptyStateBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.addNoteBtn;
      Button addNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNoteBtn == null) {
        break missingId;
      }

      // Checked after addNoteBtn, so with both missing the message names addNoteBtn.
      id = R.id.contactNotesEmpty;
      TextView contactNotesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contactNotesEmpty == null) {
        break missingId;
      }

      return new ListItemContactNotesEmptyStateBinding((LinearLayout) rootView, addNoteBtn,
          contactNotesEmpty);
    }
    // id still holds the lookup that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
