/*
 * Wraps the inflated remote sign-in approval layout and holds direct references to twenty-one of
 * its views: a LinearLayout root plus twenty descendants. Callers get an instance through inflate,
 * which inflates the layout resource and hands the new root to bind. They can also call bind
 * directly when the view tree already exists. bind looks up each descendant by resource id in a
 * fixed order and passes them all to the constructor, so bind only returns a binding when every
 * lookup succeeded. The object keeps no state beyond these references and never changes them.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

/**
 * Every field below is public and final and is set once by the constructor, so a binding always
 * points at the views of the tree it was built from.
 */
public final class AuthclientActivityRemoteSignInApprovalBinding implements ViewBinding {
  /**
   * The same object bind received; it is cast to LinearLayout only after all twenty lookups
   * succeed, so a root of another type fails with ClassCastException rather than a missing-view
   * error.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found anywhere below the root, not only among its direct children; nothing here fixes its
   * depth in the tree.
   */
  @NonNull
  public final GridLayout authclientRemoteSignInAccountDetailsLayout;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInApprovalAccountTextview;

  /**
   * This field and the next three share the approve prefix: an ImageView, a LinearLayout, a
   * ProgressBar and a text view, each looked up independently by its own id.
   */
  @NonNull
  public final ImageView authclientRemoteSignInApprovalApproveImageview;

  @NonNull
  public final LinearLayout authclientRemoteSignInApprovalApproveLayout;

  @NonNull
  public final ProgressBar authclientRemoteSignInApprovalApproveProgressbar;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInApprovalApproveTextview;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInApprovalDateTextview;

  /**
   * Mirrors the approve group: four views with the deny prefix, of the same four types in the same
   * order.
   */
  @NonNull
  public final ImageView authclientRemoteSignInApprovalDenyImageview;

  @NonNull
  public final LinearLayout authclientRemoteSignInApprovalDenyLayout;

  @NonNull
  public final ProgressBar authclientRemoteSignInApprovalDenyProgressbar;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInApprovalDenyTextview;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInApprovalLocationTextview;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInApprovalSubtitleTextview;

  /**
   * The device name, IP address and user agent each come as a label and a text view pair; the code
   * treats all six as separate required views.
   */
  @NonNull
  public final AppCompatTextView authclientRemoteSignInDeviceNameLabel;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInDeviceNameTextview;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInIpAddressLabel;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInIpAddressTextview;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInUserAgentLabel;

  @NonNull
  public final AppCompatTextView authclientRemoteSignInUserAgentTextview;

  @NonNull
  public final ImageView intuitLogoImageView;

  public AuthclientActivityRemoteSignInApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout authclientRemoteSignInAccountDetailsLayout,
      @NonNull AppCompatTextView authclientRemoteSignInApprovalAccountTextview,
      @NonNull ImageView authclientRemoteSignInApprovalApproveImageview,
      @NonNull LinearLayout authclientRemoteSignInApprovalApproveLayout,
      @NonNull ProgressBar authclientRemoteSignInApprovalApproveProgressbar,
      @NonNull AppCompatTextView authclientRemoteSignInApprovalApproveTextview,
      @NonNull AppCompatTextView authclientRemoteSignInApprovalDateTextview,
      @NonNull ImageView authclientRemoteSignInApprovalDenyImageview,
      @NonNull LinearLayout authclientRemoteSignInApprovalDenyLayout,
      @NonNull ProgressBar authclientRemoteSignInApprovalDenyProgressbar,
      @NonNull AppCompatTextView authclientRemoteSignInApprovalDenyTextview,
      @NonNull AppCompatTextView authclientRemoteSignInApprovalLocationTextview,
      @NonNull AppCompatTextView authclientRemoteSignInApprovalSubtitleTextview,
      @NonNull AppCompatTextView authclientRemoteSignInDeviceNameLabel,
      @NonNull AppCompatTextView authclientRemoteSignInDeviceNameTextview,
      @NonNull AppCompatTextView authclientRemoteSignInIpAddressLabel,
      @NonNull AppCompatTextView authclientRemoteSignInIpAddressTextview,
      @NonNull AppCompatTextView authclientRemoteSignInUserAgentLabel,
      @NonNull AppCompatTextView authclientRemoteSignInUserAgentTextview,
      @NonNull ImageView intuitLogoImageView) {
    this.rootView = rootView;
    this.authclientRemoteSignInAccountDetailsLayout = authclientRemoteSignInAccountDetailsLayout;
    this.authclientRemoteSignInApprovalAccountTextview = authclientRemoteSignInApprovalAccountTextview;
    this.authclientRemoteSignInApprovalApproveImageview = authclientRemoteSignInApprovalApproveImageview;
    this.authclientRemoteSignInApprovalApproveLayout = authclientRemoteSignInApprovalApproveLayout;
    this.authclientRemoteSignInApprovalApproveProgressbar = authclientRemoteSignInApprovalApproveProgressbar;
    this.authclientRemoteSignInApprovalApproveTextview = authclientRemoteSignInApprovalApproveTextview;
    this.authclientRemoteSignInApprovalDateTextview = authclientRemoteSignInApprovalDateTextview;
    this.authclientRemoteSignInApprovalDenyImageview = authclientRemoteSignInApprovalDenyImageview;
    this.authclientRemoteSignInApprovalDenyLayout = authclientRemoteSignInApprovalDenyLayout;
    this.authclientRemoteSignInApprovalDenyProgressbar = authclientRemoteSignInApprovalDenyProgressbar;
    this.authclientRemoteSignInApprovalDenyTextview = authclientRemoteSignInApprovalDenyTextview;
    this.authclientRemoteSignInApprovalLocationTextview = authclientRemoteSignInApprovalLocationTextview;
    this.authclientRemoteSignInApprovalSubtitleTextview = authclientRemoteSignInApprovalSubtitleTextview;
    this.authclientRemoteSignInDeviceNameLabel = authclientRemoteSignInDeviceNameLabel;
    this.authclientRemoteSignInDeviceNameTextview = authclientRemoteSignInDeviceNameTextview;
    this.authclientRemoteSignInIpAddressLabel = authclientRemoteSignInIpAddressLabel;
    this.authclientRemoteSignInIpAddressTextview = authclientRemoteSignInIpAddressTextview;
    this.authclientRemoteSignInUserAgentLabel = authclientRemoteSignInUserAgentLabel;
    this.authclientRemoteSignInUserAgentTextview = authclientRemoteSignInUserAgentTextview;
    this.intuitLogoImageView = intuitLogoImageView;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * a parent and is added nowhere; the caller must place getRoot itself.
   */
  @NonNull
  public static AuthclientActivityRemoteSignInApprovalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since addView is called on it;
   * otherwise the parent only supplies layout params.
   */
  @NonNull
  public static AuthclientActivityRemoteSignInApprovalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.authclient_activity_remote_sign_in_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so when a view is missing the exception comes after the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Succeeds only when all twenty ids resolve under rootView; the first null stops the search, so
   * a partial binding is never returned.
   */
  @NonNull
  public static AuthclientActivityRemoteSignInApprovalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // break jumps straight to the error path after the block; the return inside it is the only way
    // out without an exception.
    missingId: {
      id = R.id.authclient_remote_sign_in_account_details_layout;
      // findChildViewById returns null when no descendant has this id. Its generic result is
      // assigned to the declared type, so a view of another class carrying this id throws
      // ClassCastException here instead of being reported as missing.
      GridLayout authclientRemoteSignInAccountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInAccountDetailsLayout == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_account_textview;
      AppCompatTextView authclientRemoteSignInApprovalAccountTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalAccountTextview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_approve_imageview;
      ImageView authclientRemoteSignInApprovalApproveImageview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalApproveImageview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_approve_layout;
      LinearLayout authclientRemoteSignInApprovalApproveLayout = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalApproveLayout == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_approve_progressbar;
      ProgressBar authclientRemoteSignInApprovalApproveProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalApproveProgressbar == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_approve_textview;
      AppCompatTextView authclientRemoteSignInApprovalApproveTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalApproveTextview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_date_textview;
      AppCompatTextView authclientRemoteSignInApprovalDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalDateTextview == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent, the exception names
      // whichever comes first; for example, if both deny layout and location text view are absent,
      // only the deny layout id is reported.
      id = R.id.authclient_remote_sign_in_approval_deny_imageview;
      ImageView authclientRemoteSignInApprovalDenyImageview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalDenyImageview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_deny_layout;
      LinearLayout authclientRemoteSignInApprovalDenyLayout = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalDenyLayout == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_deny_progressbar;
      ProgressBar authclientRemoteSignInApprovalDenyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalDenyProgressbar == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_deny_textview;
      AppCompatTextView authclientRemoteSignInApprovalDenyTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalDenyTextview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_location_textview;
      AppCompatTextView authclientRemoteSignInApprovalLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalLocationTextview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_approval_subtitle_textview;
      AppCompatTextView authclientRemoteSignInApprovalSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInApprovalSubtitleTextview == null) {
        break missingId;
      }

      // The six label and text view lookups follow the same null check, so any one of them missing
      // blocks the whole binding.
      id = R.id.authclient_remote_sign_in_device_name_label;
      AppCompatTextView authclientRemoteSignInDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInDeviceNameLabel == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_device_name_textview;
      AppCompatTextView authclientRemoteSignInDeviceNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInDeviceNameTextview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_ip_address_label;
      AppCompatTextView authclientRemoteSignInIpAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInIpAddressLabel == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_ip_address_textview;
      AppCompatTextView authclientRemoteSignInIpAddressTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInIpAddressTextview == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_user_agent_label;
      AppCompatTextView authclientRemoteSignInUserAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInUserAgentLabel == null) {
        break missingId;
      }

      id = R.id.authclient_remote_sign_in_user_agent_textview;
      AppCompatTextView authclientRemoteSignInUserAgentTextview = ViewBindings.findChildViewById(rootView, id);
      if (authclientRemoteSignInUserAgentTextview == null) {
        break missingId;
      }

      // Last lookup; once it passes, all twenty locals are non-null.
      id = R.id.intuitLogoImageView;
      ImageView intuitLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (intuitLogoImageView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, root first and then the twenty
      // lookups in field order.
      return new AuthclientActivityRemoteSignInApprovalBinding((LinearLayout) rootView,
          authclientRemoteSignInAccountDetailsLayout, authclientRemoteSignInApprovalAccountTextview,
          authclientRemoteSignInApprovalApproveImageview, authclientRemoteSignInApprovalApproveLayout,
          authclientRemoteSignInApprovalApproveProgressbar, authclientRemoteSignInApprovalApproveTextview,
          authclientRemoteSignInApprovalDateTextview, authclientRemoteSignInApprovalDenyImageview,
          authclientRemoteSignInApprovalDenyLayout, authclientRemoteSignInApprovalDenyProgressbar,
          authclientRemoteSignInApprovalDenyTextview, authclientRemoteSignInApprovalLocationTextview,
          authclientRemoteSignInApprovalSubtitleTextview, authclientRemoteSignInDeviceNameLabel,
          authclientRemoteSignInDeviceNameTextview, authclientRemoteSignInIpAddressLabel,
          authclientRemoteSignInIpAddressTextview, authclientRemoteSignInUserAgentLabel,
          authclientRemoteSignInUserAgentTextview, intuitLogoImageView);
    }
    // getResourceName turns the saved numeric id into its full package:type/entry name so the
    // message names the view; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers of inflate or bind receive no binding
    // at all when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
