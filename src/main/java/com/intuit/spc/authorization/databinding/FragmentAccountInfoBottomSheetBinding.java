/*
 * Holds typed references to the views of the account info bottom sheet layout, so callers can
 * reach the redirection link text, the sign-out button, the avatar initial and the two panel text
 * views without repeated lookups. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind directly on a root that is already inflated. bind looks
 * up each required child in a fixed order. It either returns an instance with every field set or
 * throws, naming the first child it could not find. The fields are final, so an instance never
 * changes after construction.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

public final class FragmentAccountInfoBottomSheetBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView accountInfoBottomSheetRedirectionLinkTextView;

  @NonNull
  public final Button accountInfoBottomSheetSignOutButton;

  @NonNull
  public final AppCompatTextView accountInfoPanelAvatarInitialTextView;

  @NonNull
  public final AppCompatTextView accountInfoPanelPrimaryTextView;

  @NonNull
  public final AppCompatTextView accountInfoPanelSecondaryTextView;

  public FragmentAccountInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView accountInfoBottomSheetRedirectionLinkTextView,
      @NonNull Button accountInfoBottomSheetSignOutButton,
      @NonNull AppCompatTextView accountInfoPanelAvatarInitialTextView,
      @NonNull AppCompatTextView accountInfoPanelPrimaryTextView,
      @NonNull AppCompatTextView accountInfoPanelSecondaryTextView) {
    this.rootView = rootView;
    this.accountInfoBottomSheetRedirectionLinkTextView = accountInfoBottomSheetRedirectionLinkTextView;
    this.accountInfoBottomSheetSignOutButton = accountInfoBottomSheetSignOutButton;
    this.accountInfoPanelAvatarInitialTextView = accountInfoPanelAvatarInitialTextView;
    this.accountInfoPanelPrimaryTextView = accountInfoPanelPrimaryTextView;
    this.accountInfoPanelSecondaryTextView = accountInfoPanelSecondaryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater returns the layout's own
   * root rather than the parent, and bind needs that root. The inflater still takes layout params
   * from parent when parent is non-null.
   */
  @NonNull
  public static FragmentAccountInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_info_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountInfoBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the resource id most recently looked up. When a lookup returns null, the
    // break leaves the labeled block, and the message below names exactly that view. If two views
    // are missing, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.accountInfoBottomSheetRedirectionLinkTextView;
      AppCompatTextView accountInfoBottomSheetRedirectionLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBottomSheetRedirectionLinkTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoBottomSheetSignOutButton;
      Button accountInfoBottomSheetSignOutButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBottomSheetSignOutButton == null) {
        break missingId;
      }

      id = R.id.accountInfoPanelAvatarInitialTextView;
      AppCompatTextView accountInfoPanelAvatarInitialTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPanelAvatarInitialTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoPanelPrimaryTextView;
      AppCompatTextView accountInfoPanelPrimaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPanelPrimaryTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoPanelSecondaryTextView;
      AppCompatTextView accountInfoPanelSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPanelSecondaryTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAccountInfoBottomSheetBinding((ConstraintLayout) rootView,
          accountInfoBottomSheetRedirectionLinkTextView, accountInfoBottomSheetSignOutButton,
          accountInfoPanelAvatarInitialTextView, accountInfoPanelPrimaryTextView,
          accountInfoPanelSecondaryTextView);
    }
    // Reached only through a break. It turns the numeric id into its "package:id/entry" resource
    // name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
