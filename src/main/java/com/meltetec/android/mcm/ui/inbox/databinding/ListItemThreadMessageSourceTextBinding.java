/*
 * Binds the message-source row layout to typed references for its bubble triangle, icon, label,
 * source name, source text and timestamp views. inflate builds the layout, optionally adds it to a
 * parent, and passes its root to bind. bind looks up each child by id and builds the holder only
 * when all six are found. Callers then read the public final fields or getRoot. The holder keeps
 * no state beyond these references.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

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

import com.meltetec.android.mcm.ui.inbox.R;

public final class ListItemThreadMessageSourceTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bubbleTriangle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView timestamp;

  /**
   * Fields are stored exactly as passed; bind is the route that has already checked every view for
   * null, so direct callers must supply non-null views themselves.
   */
  public ListItemThreadMessageSourceTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bubbleTriangle, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull TextView sourceName, @NonNull TextView sourceText, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.bubbleTriangle = bubbleTriangle;
    this.icon = icon;
    this.label = label;
    this.sourceName = sourceName;
    this.sourceText = sourceText;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemThreadMessageSourceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params and makes inflate
    // return the new row rather than parent; attaching is done separately with addView so that
    // bind still receives the row's own root.
    View root = inflater.inflate(R.layout.list_item_thread_message_source_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemThreadMessageSourceTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id always
    // holds the id of the latest lookup. It therefore names the first missing view in lookup
    // order; for example, if bubbleTriangle and icon are found but label is not, id ends as
    // R.id.label.
    missingId: {
      id = R.id.bubbleTriangle;
      ImageView bubbleTriangle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTriangle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.sourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListItemThreadMessageSourceTextBinding((ConstraintLayout) rootView, bubbleTriangle,
          icon, label, sourceName, sourceText, timestamp);
    }
    // The numeric id is turned into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
