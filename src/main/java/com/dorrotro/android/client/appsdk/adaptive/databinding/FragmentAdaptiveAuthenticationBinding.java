/*
 * Binds the views of the fragment_adaptive_authentication layout, whose top view is a ScrollView,
 * to seventeen typed fields. Only the three-argument inflate is offered, so a caller always states
 * the parent and whether to attach. It inflates and delegates to bind, which looks up each child
 * id in a fixed order and either constructs the binding or throws naming the first missing id.
 * Some ids recur across bindings in this package. btn_cancel, for example, is looked up here as a
 * Button, while the OTP dialog binding looks up the same id as an ImageView; each binding searches
 * only its own tree.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class FragmentAdaptiveAuthenticationBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout; getRoot returns it, and every other field is found
   * beneath it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout backAndConfirmLayout;

  @NonNull
  public final LinearLayout backAndNextLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final LinearLayout externalMethod;

  @NonNull
  public final EditText externalPassword;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llMethods;

  @NonNull
  public final LinearLayout llMethodsList;

  @NonNull
  public final LinearLayout llToplayout;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvNewDeviceDetected;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus seventeen views, in the same order bind finds them. The arguments are
   * positional, so adding a view to the layout means changing this signature, the fields and bind
   * together.
   */
  public FragmentAdaptiveAuthenticationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout backAndConfirmLayout, @NonNull LinearLayout backAndNextLayout,
      @NonNull ImageView btnBack, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull Button btnNext, @NonNull Button btnSignUp, @NonNull LinearLayout externalMethod,
      @NonNull EditText externalPassword, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llMethods, @NonNull LinearLayout llMethodsList,
      @NonNull LinearLayout llToplayout, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvNewDeviceDetected, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backAndConfirmLayout = backAndConfirmLayout;
    this.backAndNextLayout = backAndNextLayout;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnSignUp = btnSignUp;
    this.externalMethod = externalMethod;
    this.externalPassword = externalPassword;
    this.flContent = flContent;
    this.llMethods = llMethods;
    this.llMethodsList = llMethodsList;
    this.llToplayout = llToplayout;
    this.tvErrorMessage = tvErrorMessage;
    this.tvNewDeviceDetected = tvNewDeviceDetected;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ScrollView root, the single view that holds the whole layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true. A
   * non-null parent still supplies layout params during inflation. A true flag with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentAdaptiveAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_adaptive_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdaptiveAuthenticationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call; id keeps the
    // last id tried, which is the one reported.
    missingId: {
      id = R.id.back_and_confirm_layout;
      LinearLayout backAndConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (backAndConfirmLayout == null) {
        break missingId;
      }

      id = R.id.back_and_next_layout;
      LinearLayout backAndNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (backAndNextLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // findChildViewById returns its generic type, so the view with id btn_cancel must be a
      // Button or a subclass, or the assignment fails with a ClassCastException.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_sign_up;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.external_method;
      LinearLayout externalMethod = ViewBindings.findChildViewById(rootView, id);
      if (externalMethod == null) {
        break missingId;
      }

      id = R.id.external_password;
      EditText externalPassword = ViewBindings.findChildViewById(rootView, id);
      if (externalPassword == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_methods;
      LinearLayout llMethods = ViewBindings.findChildViewById(rootView, id);
      if (llMethods == null) {
        break missingId;
      }

      id = R.id.ll_methods_list;
      LinearLayout llMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (llMethodsList == null) {
        break missingId;
      }

      id = R.id.ll_toplayout;
      LinearLayout llToplayout = ViewBindings.findChildViewById(rootView, id);
      if (llToplayout == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_device_detected;
      TextView tvNewDeviceDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviceDetected == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seventeen lookups succeeded. Only now is rootView cast, so a root that is not a
      // ScrollView passes every lookup and then fails here.
      return new FragmentAdaptiveAuthenticationBinding((ScrollView) rootView, backAndConfirmLayout,
          backAndNextLayout, btnBack, btnCancel, btnConfirm, btnNext, btnSignUp, externalMethod,
          externalPassword, flContent, llMethods, llMethodsList, llToplayout, tvErrorMessage,
          tvNewDeviceDetected, tvSubTitle, tvTitle);
    }
    // Turns the numeric id into its full resource name. For example, a layout without tv_title
    // yields a message ending in :id/tv_title, and the thrown NullPointerException carries that
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
