/*
 * Binds an edit text and a preview text view that sit inside a container the caller supplies.
 * inflate fills that container with view_link_alt_text_input_view and then binds the container
 * itself, so getRoot returns the caller's group rather than a view the inflater made. bind works
 * the same way on any view that already holds both children.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewLinkAltTextInputViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText inputEditTextLATI;

  @NonNull
  public final TextView previewTextLATI;

  public ViewLinkAltTextInputViewBinding(@NonNull View rootView,
      @NonNull EditText inputEditTextLATI, @NonNull TextView previewTextLATI) {
    this.rootView = rootView;
    this.inputEditTextLATI = inputEditTextLATI;
    this.previewTextLATI = previewTextLATI;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkAltTextInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null container fails here with the message "parent" rather than inside the inflater.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // Because root is non-null, the two-argument inflate attaches the inflated content to root;
    // its return value is ignored and root is bound instead.
    inflater.inflate(R.layout.view_link_alt_text_input_view, root);
    return bind(root);
  }

  @NonNull
  public static ViewLinkAltTextInputViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.inputEditTextLATI;
      EditText inputEditTextLATI = ViewBindings.findChildViewById(rootView, id);
      if (inputEditTextLATI == null) {
        break missingId;
      }

      id = R.id.previewTextLATI;
      TextView previewTextLATI = ViewBindings.findChildViewById(rootView, id);
      if (previewTextLATI == null) {
        break missingId;
      }

      return new ViewLinkAltTextInputViewBinding(rootView, inputEditTextLATI, previewTextLATI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, and id holds the failing ID: for example
    // previewTextLATI, when the edit text was found but the preview was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
