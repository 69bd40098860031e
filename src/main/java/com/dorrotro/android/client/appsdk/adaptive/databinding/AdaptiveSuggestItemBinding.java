/*
 * View binding for adaptive_suggest_item holding two buttons, btn_auth_option and
 * btn_first_auth_option, which bind requires and resolves in that order.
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

public final class AdaptiveSuggestItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAuthOption;

  @NonNull
  public final Button btnFirstAuthOption;

  /**
   * No checks here; only bind verifies that both buttons exist.
   */
  public AdaptiveSuggestItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAuthOption, @NonNull Button btnFirstAuthOption) {
    this.rootView = rootView;
    this.btnAuthOption = btnAuthOption;
    this.btnFirstAuthOption = btnFirstAuthOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; a null parent
    // with true throws.
    View root = inflater.inflate(R.layout.adaptive_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveSuggestItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing btn_auth_option is reported before btn_first_auth_option is ever looked up, since
    // id is set just before each search.
    missingId: {
      id = R.id.btn_auth_option;
      Button btnAuthOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthOption == null) {
        break missingId;
      }

      id = R.id.btn_first_auth_option;
      Button btnFirstAuthOption = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstAuthOption == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new AdaptiveSuggestItemBinding((LinearLayout) rootView, btnAuthOption,
          btnFirstAuthOption);
    }
    // The error names the missing view by resource name so the layout mismatch is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
