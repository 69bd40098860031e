/*
 * Binds the three text actions of the domain options bottom sheet layout to typed fields. inflate
 * creates the layout without attaching it, adds it to the parent when asked, and passes it to
 * bind. bind looks up each view by id and builds the binding, or throws when one is absent.
 */
package com.meltetec.android.mcm.ui.domainverification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.domainverification.R;

public final class FragmentDomainOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView enterVerificationCode;

  @NonNull
  public final TextView remove;

  @NonNull
  public final TextView resendEmail;

  public FragmentDomainOptionsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterVerificationCode, @NonNull TextView remove,
      @NonNull TextView resendEmail) {
    this.rootView = rootView;
    this.enterVerificationCode = enterVerificationCode;
    this.remove = remove;
    this.resendEmail = resendEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDomainOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs as a
    // LinearLayout; attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.fragment_domain_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDomainOptionsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view: if resendEmail is absent, id holds R.id.resendEmail and the message reports its
    // resource name.
    missingId: {
      id = R.id.enterVerificationCode;
      TextView enterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (enterVerificationCode == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.resendEmail;
      TextView resendEmail = ViewBindings.findChildViewById(rootView, id);
      if (resendEmail == null) {
        break missingId;
      }

      return new FragmentDomainOptionsBottomSheetBinding((LinearLayout) rootView,
          enterVerificationCode, remove, resendEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
