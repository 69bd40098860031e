/*
 * Binds the text size control: decrease and increase buttons, an EditText for the size, and a
 * TextView for the invalid-size error. Unlike the toolbar bindings, inflate requires a parent,
 * inflates the layout straight into it and binds against that parent. The binding's root is
 * therefore the caller's ViewGroup, not a newly created view. bind resolves the four child ids and
 * throws on the first missing one.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewEditorTextSizeBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received. When the binding is built
   * through inflate, it is the parent that was passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton decreaseSizeETS;

  @NonNull
  public final ImageButton increaseSizeETS;

  @NonNull
  public final TextView invalidSizeErrorETS;

  @NonNull
  public final EditText textSizeETS;

  public ViewEditorTextSizeBinding(@NonNull View rootView,
      @NonNull ImageButton decreaseSizeETS, @NonNull ImageButton increaseSizeETS,
      @NonNull TextView invalidSizeErrorETS, @NonNull EditText textSizeETS) {
    this.rootView = rootView;
    this.decreaseSizeETS = decreaseSizeETS;
    this.increaseSizeETS = increaseSizeETS;
    this.invalidSizeErrorETS = invalidSizeErrorETS;
    this.textSizeETS = textSizeETS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected up front with NullPointerException("parent"). The two-argument
   * inflate adds the layout's views to parent and bind then searches under it, so there is no
   * attach flag to choose.
   */
  @NonNull
  public static ViewEditorTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is not kept. The new children are found again by searching parent in bind.
    inflater.inflate(R.layout.view_editor_text_size, parent);
    return bind(parent);
  }

  /**
   * Accepts any View that holds the four ids and does no cast, so the root can be any container
   * type. The lookups run in the order decrease, increase, error text, size field.
   */
  @NonNull
  public static ViewEditorTextSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.decreaseSizeETS;
      ImageButton decreaseSizeETS = ViewBindings.findChildViewById(rootView, id);
      if (decreaseSizeETS == null) {
        break missingId;
      }

      id = R.id.increaseSizeETS;
      ImageButton increaseSizeETS = ViewBindings.findChildViewById(rootView, id);
      if (increaseSizeETS == null) {
        break missingId;
      }

      id = R.id.invalidSizeErrorETS;
      TextView invalidSizeErrorETS = ViewBindings.findChildViewById(rootView, id);
      if (invalidSizeErrorETS == null) {
        break missingId;
      }

      id = R.id.textSizeETS;
      EditText textSizeETS = ViewBindings.findChildViewById(rootView, id);
      if (textSizeETS == null) {
        break missingId;
      }

      // All four children were found, and rootView is passed through unchanged as the root.
      return new ViewEditorTextSizeBinding(rootView, decreaseSizeETS, increaseSizeETS,
          invalidSizeErrorETS, textSizeETS);
    }
    // id still holds the first failed lookup, reported as its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
