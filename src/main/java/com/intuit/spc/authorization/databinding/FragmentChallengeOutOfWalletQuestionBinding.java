/*
 * Binds the out-of-wallet question layout: title, question and select-all-that-apply texts, the
 * questionChoicesLayout container and a continue button. bind() looks up five children by id and
 * reuses the LinearLayout root as rootLayout; the constructor only stores the references and
 * getRoot() returns that root.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

public final class FragmentChallengeOutOfWalletQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final LinearLayout questionChoicesLayout;

  @NonNull
  public final AppCompatTextView questionTextView;

  /**
   * Same object as rootView, set by casting the root in bind() rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView selectAllThatApplyTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public FragmentChallengeOutOfWalletQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull LinearLayout questionChoicesLayout,
      @NonNull AppCompatTextView questionTextView, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView selectAllThatApplyTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.questionChoicesLayout = questionChoicesLayout;
    this.questionTextView = questionTextView;
    this.rootLayout = rootLayout;
    this.selectAllThatApplyTextView = selectAllThatApplyTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the continue button, choices layout, question text, select-all text and title in that
   * order and stops at the first null, leaving its id in id.
   */
  @NonNull
  public static FragmentChallengeOutOfWalletQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.questionChoicesLayout;
      LinearLayout questionChoicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionChoicesLayout == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      AppCompatTextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // Taken by cast because the child search covers only descendants of the root; a root that is
      // not a LinearLayout throws ClassCastException here, after three lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.selectAllThatApplyTextView;
      AppCompatTextView selectAllThatApplyTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllThatApplyTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentChallengeOutOfWalletQuestionBinding((LinearLayout) rootView, continueButton,
          questionChoicesLayout, questionTextView, rootLayout, selectAllThatApplyTextView,
          titleTextView);
    }
    // Example: a layout without selectAllThatApplyTextView passes the first three lookups and the
    // cast, then breaks with id equal to that constant, so the message ends in
    // id/selectAllThatApplyTextView and titleTextView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
