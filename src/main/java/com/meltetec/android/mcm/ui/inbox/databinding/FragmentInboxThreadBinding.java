/*
 * Wraps the views of the fragment_inbox_thread layout: a message list, a text field and a
 * RichEditor, formatting and send buttons, progress containers, an error view and a toolbar.
 * inflate builds the tree and passes it to bind, which can also take an existing tree. bind finds
 * nineteen children by id in a fixed order and throws on the first one it cannot find. The
 * container field is not looked up but set to the root itself. The result is an immutable holder
 * whose rootView and container fields point at the same ConstraintLayout when built by bind.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.inbox.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * All twenty-one fields are final. When built through bind, each of the nineteen looked-up views
 * has passed its null check before the constructor runs.
 */
public final class FragmentInboxThreadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final FrameLayout attachmentFrame;

  @NonNull
  public final ImageButton boldTextButton;

  /**
   * When set by bind, this is the same object as rootView, not a separate child. Anything done to
   * container also affects the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrantStateView errorView;

  @NonNull
  public final EditText etTextMessage;

  @NonNull
  public final LinearLayout formattingOptionsContainer;

  @NonNull
  public final FrameLayout fullscreenProgressContainer;

  @NonNull
  public final ImageButton italicizeTextButton;

  @NonNull
  public final FrameLayout messageFrame;

  @NonNull
  public final ObservableRecyclerView messagesList;

  @NonNull
  public final FrameLayout progressLineContainer;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final ImageButton sendButton;

  /**
   * A ConstraintLayout found by id beneath the root, distinct from container.
   */
  @NonNull
  public final ConstraintLayout sendMessageContainer;

  @NonNull
  public final ProgressBar sendProgress;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final ImageButton underlineTextButton;

  /**
   * container and rootView are separate parameters, yet bind passes the same root object for both.
   * Because the constructor is public, a direct caller can pass two different views.
   */
  public FragmentInboxThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton attachButton, @NonNull FrameLayout attachmentFrame,
      @NonNull ImageButton boldTextButton, @NonNull ConstraintLayout container,
      @NonNull ErrantStateView errorView, @NonNull EditText etTextMessage,
      @NonNull LinearLayout formattingOptionsContainer,
      @NonNull FrameLayout fullscreenProgressContainer, @NonNull ImageButton italicizeTextButton,
      @NonNull FrameLayout messageFrame, @NonNull ObservableRecyclerView messagesList,
      @NonNull FrameLayout progressLineContainer, @NonNull RichEditor richEditor,
      @NonNull ImageButton sendButton, @NonNull ConstraintLayout sendMessageContainer,
      @NonNull ProgressBar sendProgress, @NonNull ImageButton settingsButton,
      @NonNull TextView textCounter, @NonNull ScrollElevationToolbar toolbar,
      @NonNull ImageButton underlineTextButton) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.attachmentFrame = attachmentFrame;
    this.boldTextButton = boldTextButton;
    this.container = container;
    this.errorView = errorView;
    this.etTextMessage = etTextMessage;
    this.formattingOptionsContainer = formattingOptionsContainer;
    this.fullscreenProgressContainer = fullscreenProgressContainer;
    this.italicizeTextButton = italicizeTextButton;
    this.messageFrame = messageFrame;
    this.messagesList = messagesList;
    this.progressLineContainer = progressLineContainer;
    this.richEditor = richEditor;
    this.sendButton = sendButton;
    this.sendMessageContainer = sendMessageContainer;
    this.sendProgress = sendProgress;
    this.settingsButton = settingsButton;
    this.textCounter = textCounter;
    this.toolbar = toolbar;
    this.underlineTextButton = underlineTextButton;
  }

  /**
   * Returns rootView, which is also the container field when the binding came from bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent for its layout params but never attached by the
   * inflater. When attachToParent is true it is added here, so parent must then be non-null.
   */
  @NonNull
  public static FragmentInboxThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxThreadBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being searched for, so the code after the block can report it. The
    // first absent view in this order wins: with richEditor and sendButton both missing, the
    // message names richEditor.
    missingId: {
      id = R.id.attachButton;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.attachmentFrame;
      FrameLayout attachmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFrame == null) {
        break missingId;
      }

      id = R.id.boldTextButton;
      ImageButton boldTextButton = ViewBindings.findChildViewById(rootView, id);
      if (boldTextButton == null) {
        break missingId;
      }

      // The root view itself is the "container" view
      ConstraintLayout container = (ConstraintLayout) rootView;

      // container took no id and no null check, so id moves straight from boldTextButton to
      // errorView. The container cast runs only after the first three lookups succeed. A root that
      // is not a ConstraintLayout therefore yields a NullPointerException if one of those three is
      // missing, and a ClassCastException at the container step otherwise.
      id = R.id.errorView;
      ErrantStateView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.etTextMessage;
      EditText etTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (etTextMessage == null) {
        break missingId;
      }

      id = R.id.formattingOptionsContainer;
      LinearLayout formattingOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (formattingOptionsContainer == null) {
        break missingId;
      }

      id = R.id.fullscreenProgressContainer;
      FrameLayout fullscreenProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenProgressContainer == null) {
        break missingId;
      }

      id = R.id.italicizeTextButton;
      ImageButton italicizeTextButton = ViewBindings.findChildViewById(rootView, id);
      if (italicizeTextButton == null) {
        break missingId;
      }

      id = R.id.messageFrame;
      FrameLayout messageFrame = ViewBindings.findChildViewById(rootView, id);
      if (messageFrame == null) {
        break missingId;
      }

      id = R.id.messagesList;
      ObservableRecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.progressLineContainer;
      FrameLayout progressLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressLineContainer == null) {
        break missingId;
      }

      id = R.id.richEditor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendMessageContainer;
      ConstraintLayout sendMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageContainer == null) {
        break missingId;
      }

      id = R.id.sendProgress;
      ProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.textCounter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underlineTextButton;
      ImageButton underlineTextButton = ViewBindings.findChildViewById(rootView, id);
      if (underlineTextButton == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, since the same cast already succeeded at the
      // container step.
      return new FragmentInboxThreadBinding((ConstraintLayout) rootView, attachButton,
          attachmentFrame, boldTextButton, container, errorView, etTextMessage,
          formattingOptionsContainer, fullscreenProgressContainer, italicizeTextButton,
          messageFrame, messagesList, progressLineContainer, richEditor, sendButton,
          sendMessageContainer, sendProgress, settingsButton, textCounter, toolbar,
          underlineTextButton);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
