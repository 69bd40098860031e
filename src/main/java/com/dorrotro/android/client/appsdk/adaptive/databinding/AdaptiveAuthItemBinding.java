/*
 * View binding for the adaptive_auth_item layout: inflate builds the view tree and bind resolves
 * its single button, failing at once when the layout lacks it.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class AdaptiveAuthItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAuthOption;

  public AdaptiveAuthItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuthOption) {
    this.rootView = rootView;
    this.btnAuthOption = btnAuthOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; the view is added by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adaptive_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveAuthItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before searching, so breaking out of the labelled block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.btn_auth_option;
      Button btnAuthOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdaptiveAuthItemBinding((LinearLayout) rootView, btnAuthOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
