/*
 * View binding for the contact list's empty-state header, holding a divider, an ErrantStateView,
 * and title and subtitle TextViews. inflate creates the layout and can add it to a parent, then
 * bind looks up the four children in order. The first missing child ends the lookup with an
 * exception naming its id. A binding, with the root cast to ConstraintLayout, is returned only
 * when all four are found.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ContactsListEmptyHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final ErrantStateView emptyView;

  @NonNull
  public final TextView emptyViewSubtitleText;

  @NonNull
  public final TextView emptyViewTitleText;

  public ContactsListEmptyHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerView divider, @NonNull ErrantStateView emptyView,
      @NonNull TextView emptyViewSubtitleText, @NonNull TextView emptyViewTitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyView = emptyView;
    this.emptyViewSubtitleText = emptyViewSubtitleText;
    this.emptyViewTitleText = emptyViewTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListEmptyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view comes back unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsListEmptyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below, so passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.contacts_list_empty_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListEmptyHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit. Each lookup sets id first, so a break leaves id
    // pointing at the view that was not found. For example, if divider and emptyView exist but
    // emptyViewSubtitleText does not, the message names emptyViewSubtitleText and the title is
    // never looked up.
    missingId: {
      id = R.id.divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ErrantStateView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewSubtitleText;
      TextView emptyViewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSubtitleText == null) {
        break missingId;
      }

      id = R.id.emptyViewTitleText;
      TextView emptyViewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitleText == null) {
        break missingId;
      }

      return new ContactsListEmptyHeaderViewBinding((ConstraintLayout) rootView, divider, emptyView,
          emptyViewSubtitleText, emptyViewTitleText);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
