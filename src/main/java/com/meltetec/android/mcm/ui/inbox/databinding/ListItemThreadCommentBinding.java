/*
 * Gives typed access to a comment row: the root LinearLayout, the commentFrom and commentText
 * TextViews, and a hint made of commentHintIcon, commentHintText and a plain commentHintUnderline
 * view. inflate creates the row from list_item_thread_comment and hands it to bind. bind resolves
 * the five children in that order and throws on the first missing one, so a binding from bind has
 * all five.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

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

import com.meltetec.android.mcm.ui.inbox.R;

/**
 * Binds the views of list_item_thread_comment.
 */
public final class ListItemThreadCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentFrom;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView commentHintIcon;

  @NonNull
  public final TextView commentHintText;

  /**
   * Typed as View, so bind accepts any view type that carries this id.
   */
  @NonNull
  public final View commentHintUnderline;

  public ListItemThreadCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView commentFrom, @NonNull TextView commentText, @NonNull ImageView commentHintIcon, @NonNull TextView commentHintText, @NonNull View commentHintUnderline) {
    this.rootView = rootView;
    this.commentFrom = commentFrom;
    this.commentText = commentText;
    this.commentHintIcon = commentHintIcon;
    this.commentHintText = commentHintText;
    this.commentHintUnderline = commentHintUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added only when attachToParent is true. In that case
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.list_item_thread_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadCommentBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early through break, with id left on the child that was not found. For
    // example, a missing commentHintText leaves id as R.id.commentHintText and skips the underline
    // lookup.
    missingId: {
      id = R.id.commentFrom;
      TextView commentFrom = ViewBindings.findChildViewById(rootView, id);
      if (commentFrom == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentHintIcon;
      ImageView commentHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentHintIcon == null) {
        break missingId;
      }

      id = R.id.commentHintText;
      TextView commentHintText = ViewBindings.findChildViewById(rootView, id);
      if (commentHintText == null) {
        break missingId;
      }

      id = R.id.commentHintUnderline;
      View commentHintUnderline = ViewBindings.findChildViewById(rootView, id);
      if (commentHintUnderline == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; a root that is not a LinearLayout fails this cast.
      return new ListItemThreadCommentBinding((LinearLayout) rootView, commentFrom, commentText, commentHintIcon, commentHintText, commentHintUnderline);
    }
    // The resource name, not the raw int, goes into the message, so the failure reads like
    // package:id/commentHintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
