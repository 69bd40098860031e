package com.meltetec.android.mcm.ui.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltetec.android.mcm.ui.signup.R$id;
import com.meltetec.android.mcm.ui.signup.R$layout;
import com.meltetec.android.mcm.ui.signup.credentials.PasswordTextLayout;
import com.meltetec.android.mcm.ui.signup.credentials.UsernameTextLayout;
import com.meltetec.android.mcm.ui.customview.DoneEditorActionTextInput;
import com.meltetec.android.uicomponents.validator.EmailTextLayout;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;

/**
 * Binding for fragment_credentials. All nine views are required, and bind never returns a binding
 * with a null field.
 */
public final class FragmentCredentialsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmailTextLayout credentialsEmail;

  @NonNull
  public final TextInputEditText credentialsEmailEdittext;

  @NonNull
  public final ValidatorNavigationView credentialsNavigation;

  @NonNull
  public final PasswordTextLayout credentialsPassword;

  @NonNull
  public final DoneEditorActionTextInput credentialsPasswordText;

  @NonNull
  public final FrameLayout credentialsPlaceSnackbar;

  @NonNull
  public final NestedScrollView credentialsScroll;

  @NonNull
  public final UsernameTextLayout credentialsUsername;

  @NonNull
  public final TextInputEditText credentialsUsernameEdittext;

  public FragmentCredentialsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmailTextLayout credentialsEmail,
      @NonNull TextInputEditText credentialsEmailEdittext,
      @NonNull ValidatorNavigationView credentialsNavigation,
      @NonNull PasswordTextLayout credentialsPassword,
      @NonNull DoneEditorActionTextInput credentialsPasswordText,
      @NonNull FrameLayout credentialsPlaceSnackbar, @NonNull NestedScrollView credentialsScroll,
      @NonNull UsernameTextLayout credentialsUsername,
      @NonNull TextInputEditText credentialsUsernameEdittext) {
    this.rootView = rootView;
    this.credentialsEmail = credentialsEmail;
    this.credentialsEmailEdittext = credentialsEmailEdittext;
    this.credentialsNavigation = credentialsNavigation;
    this.credentialsPassword = credentialsPassword;
    this.credentialsPasswordText = credentialsPasswordText;
    this.credentialsPlaceSnackbar = credentialsPlaceSnackbar;
    this.credentialsScroll = credentialsScroll;
    this.credentialsUsername = credentialsUsername;
    this.credentialsUsernameEdittext = credentialsUsernameEdittext;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and the root is added below when requested.
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R$layout.fragment_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCredentialsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each records its ID first. When several views are
    // missing, only the first one in this order is named in the exception.
    missingId: {
      id = R$id.credentials_email;
      EmailTextLayout credentialsEmail = ViewBindings.findChildViewById(rootView, id);
      if (credentialsEmail == null) {
        break missingId;
      }

      id = R$id.credentials_email_edittext;
      // The edit texts are searched from the root rather than from their enclosing layouts, so
      // their IDs must be unique across the whole layout.
      TextInputEditText credentialsEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (credentialsEmailEdittext == null) {
        break missingId;
      }

      id = R$id.credentials_navigation;
      ValidatorNavigationView credentialsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (credentialsNavigation == null) {
        break missingId;
      }

      id = R$id.credentials_password;
      PasswordTextLayout credentialsPassword = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPassword == null) {
        break missingId;
      }

      id = R$id.credentials_password_text;
      DoneEditorActionTextInput credentialsPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPasswordText == null) {
        break missingId;
      }

      id = R$id.credentials_place_snackbar;
      FrameLayout credentialsPlaceSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPlaceSnackbar == null) {
        break missingId;
      }

      id = R$id.credentials_scroll;
      NestedScrollView credentialsScroll = ViewBindings.findChildViewById(rootView, id);
      if (credentialsScroll == null) {
        break missingId;
      }

      id = R$id.credentials_username;
      UsernameTextLayout credentialsUsername = ViewBindings.findChildViewById(rootView, id);
      if (credentialsUsername == null) {
        break missingId;
      }

      id = R$id.credentials_username_edittext;
      TextInputEditText credentialsUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (credentialsUsernameEdittext == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root. If the layout root changes type, this throws
      // ClassCastException rather than the missing-view error.
      return new FragmentCredentialsBinding((CoordinatorLayout) rootView, credentialsEmail,
          credentialsEmailEdittext, credentialsNavigation, credentialsPassword,
          credentialsPasswordText, credentialsPlaceSnackbar, credentialsScroll,
          credentialsUsername, credentialsUsernameEdittext);
    }
    // Resolving the name turns the numeric ID into a readable layout ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
