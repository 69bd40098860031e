/*
 * Binds the fragment_social_post_creation_message layout into typed fields: an edit text, a
 * character count, title and subtitle texts and a NestedScrollView. inflate creates the layout and
 * hands its root to bind, which finds each child by ID and throws a NullPointerException naming
 * the first one that is missing. The root is exposed twice, through rootView_ and rootView, and
 * bind sets both to the same view.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.socialpost.R;

/**
 * This class holds a reference to the views in fragment_social_post_creation_message.xml and allows to get references of them.
 */
public final class FragmentSocialPostCreationMessageBinding implements ViewBinding {
  /**
   * getRoot returns this field. The trailing underscore keeps it apart from the rootView field,
   * which bind fills with the same object.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TextView characterCount;

  @NonNull
  public final EditText editText;

  /**
   * This is not a looked-up child. When built by bind, it is the cast root view, the same object
   * as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public FragmentSocialPostCreationMessageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView characterCount, @NonNull EditText editText,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView_ = rootView_;
    this.characterCount = characterCount;
    this.editText = editText;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSocialPostCreationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social_post_creation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPostCreationMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.characterCount;
      TextView characterCount = ViewBindings.findChildViewById(rootView, id);
      if (characterCount == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast here, between lookups, with no check of its type. A root that is not a
      // ConstraintLayout throws ClassCastException before scrollView, subtitleText and titleText
      // are looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The first and fourth arguments both resolve to the root: the parameter cast again and the
      // local rootView_. They fill rootView_ and rootView respectively.
      return new FragmentSocialPostCreationMessageBinding((ConstraintLayout) rootView, characterCount,
          editText, rootView_, scrollView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
