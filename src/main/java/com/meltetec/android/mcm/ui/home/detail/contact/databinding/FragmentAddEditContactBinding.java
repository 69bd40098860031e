/*
 * Holds typed references to the views of the add/edit contact layout, so callers reach them
 * without repeated ID lookups. A caller gets an instance from inflate, which builds the layout and
 * hands it to bind, or from bind on a view that is already inflated. bind finds each required
 * child by ID and passes them all to the constructor. The constructor only stores them in final
 * fields, so the binding keeps no state beyond the view hierarchy it came from.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.contact.addedit.SelectAudienceCell;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.validator.EmailTextLayout;
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView;

public final class FragmentAddEditContactBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts this root into container instead of searching for
   * it by ID.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SelectAudienceCell audienceCell;

  @NonNull
  public final LinearLayout contactDetailContainer;

  /**
   * Refers to the very same CoordinatorLayout object as rootView, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ValidatorNavigationView doneValidatorFab;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final EmailTextLayout emailTextLayout;

  @NonNull
  public final ErrantStateView errorState;

  @NonNull
  public final AppCompatImageButton expandPreviewButton;

  @NonNull
  public final AppCompatImageView imagePreview;

  @NonNull
  public final TextView listNameTextView;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  /**
   * Assigns each argument to its field in order and does no lookup or null check of its own. Only
   * bind makes sure every view exists, so a direct caller must supply all sixteen views.
   */
  public FragmentAddEditContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SelectAudienceCell audienceCell, @NonNull LinearLayout contactDetailContainer,
      @NonNull CoordinatorLayout container, @NonNull LinearLayout containerView,
      @NonNull ValidatorNavigationView doneValidatorFab, @NonNull TextInputEditText emailEditText,
      @NonNull EmailTextLayout emailTextLayout, @NonNull ErrantStateView errorState,
      @NonNull AppCompatImageButton expandPreviewButton, @NonNull AppCompatImageView imagePreview,
      @NonNull TextView listNameTextView, @NonNull FrameLayout previewLayout,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.audienceCell = audienceCell;
    this.contactDetailContainer = contactDetailContainer;
    this.container = container;
    this.containerView = containerView;
    this.doneValidatorFab = doneValidatorFab;
    this.emailEditText = emailEditText;
    this.emailTextLayout = emailTextLayout;
    this.errorState = errorState;
    this.expandPreviewButton = expandPreviewButton;
    this.imagePreview = imagePreview;
    this.listNameTextView = listNameTextView;
    this.previewLayout = previewLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot fixed to false, so the inflater uses parent only to build layout
   * params for the root. It adds the root to parent afterwards only if asked. When attachToParent
   * is true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static FragmentAddEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_edit_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditContactBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block straight to the exception below, and reaching
    // the return is the only way to get a binding. Lookups run in a fixed order, so if both
    // audienceCell and toolbar are missing, the message names audienceCell only.
    missingId: {
      id = R.id.audienceCell;
      SelectAudienceCell audienceCell = ViewBindings.findChildViewById(rootView, id);
      if (audienceCell == null) {
        break missingId;
      }

      id = R.id.contactDetailContainer;
      LinearLayout contactDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailContainer == null) {
        break missingId;
      }

      // The root itself becomes container, with no search by ID. A root that is not a
      // CoordinatorLayout throws ClassCastException here, but only after the two lookups above
      // have succeeded.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.doneValidatorFab;
      ValidatorNavigationView doneValidatorFab = ViewBindings.findChildViewById(rootView, id);
      if (doneValidatorFab == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextLayout;
      EmailTextLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.errorState;
      ErrantStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.expandPreviewButton;
      AppCompatImageButton expandPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (expandPreviewButton == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      AppCompatImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.listNameTextView;
      TextView listNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (listNameTextView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view. The arguments follow the constructor's
      // parameter order, which must stay in step with the fields.
      return new FragmentAddEditContactBinding((CoordinatorLayout) rootView, audienceCell,
          contactDetailContainer, container, containerView, doneValidatorFab, emailEditText,
          emailTextLayout, errorState, expandPreviewButton, imagePreview, listNameTextView,
          previewLayout, progressBar, scrollView, toolbar);
    }
    // getResourceName turns the numeric ID into its full name, in the package:type/entry form, so
    // the message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than returning null, so a missing view never surfaces later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
