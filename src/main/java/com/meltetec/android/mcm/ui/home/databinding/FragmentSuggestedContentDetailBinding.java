/*
 * Wraps the suggested-content detail screen's layout, a constraint layout holding a progress bar,
 * a toolbar and a web view, in one object with typed fields. Callers either call inflate, which
 * builds the layout and then calls bind, or call bind on a view they already have. bind looks up
 * each child by ID and throws as soon as one is absent, so a binding returned by bind holds every
 * view.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.R;

public final class FragmentSuggestedContentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind this is the same object as rootView, because bind casts the root itself
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarSCD;

  @NonNull
  public final WebView webView;

  public FragmentSuggestedContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbarSCD, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbarSCD = toolbarSCD;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestedContentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters; the view is
    // added by hand below when asked, and bind runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_suggested_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestedContentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      // The root view doubles as the container; the cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_SCD;
      Toolbar toolbarSCD = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSCD == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSuggestedContentDetailBinding((ConstraintLayout) rootView, container,
          progressBar, toolbarSCD, webView);
    }
    // id still holds the ID of the lookup that failed; for example, after the toolbar check breaks
    // out it is R.id.toolbar_SCD, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
