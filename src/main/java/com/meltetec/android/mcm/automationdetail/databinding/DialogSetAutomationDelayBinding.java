/*
 * Binds the views of the automation-delay dialog layout, whose root is a ScrollView, to typed
 * fields. inflate inflates the layout and passes the root to bind. bind looks up five child views
 * by id and builds the binding only when all of them are found. The first view that is missing
 * ends the lookup with a NullPointerException naming that id's resource.
 */
package com.meltetec.android.mcm.automationdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.automationdetail.R;

/**
 * A {@link ViewBinding} for {@code R.layout.dialog_set_automation_delay}.
 */
public final class DialogSetAutomationDelayBinding implements ViewBinding {

  public final ScrollView rootView;

  public final EditText delayEditText;

  public final AppCompatSpinner delayOptionsSpinner;

  public final Switch enableDelaySwitch;

  public final TextView immediateTextView;

  public final TextView rangeError;

  public DialogSetAutomationDelayBinding(
      ScrollView rootView,
      EditText delayEditText,
      AppCompatSpinner delayOptionsSpinner,
      Switch enableDelaySwitch,
      TextView immediateTextView,
      TextView rangeError) {
    this.rootView = rootView;
    this.delayEditText = delayEditText;
    this.delayOptionsSpinner = delayOptionsSpinner;
    this.enableDelaySwitch = enableDelaySwitch;
    this.immediateTextView = immediateTextView;
    this.rangeError = rangeError;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters of the root are not resolved against a container.
   */
  public static DialogSetAutomationDelayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSetAutomationDelayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_set_automation_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSetAutomationDelayBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it identifies the view that was
    // absent.
    missingId: {
      id = R.id.delayEditText;
      EditText delayEditText = ViewBindings.findChildViewById(rootView, id);
      if (delayEditText == null) {
        break missingId;
      }

      id = R.id.delayOptionsSpinner;
      AppCompatSpinner delayOptionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (delayOptionsSpinner == null) {
        break missingId;
      }

      id = R.id.enableDelaySwitch;
      Switch enableDelaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableDelaySwitch == null) {
        break missingId;
      }

      id = R.id.immediateTextView;
      TextView immediateTextView = ViewBindings.findChildViewById(rootView, id);
      if (immediateTextView == null) {
        break missingId;
      }

      id = R.id.rangeError;
      TextView rangeError = ViewBindings.findChildViewById(rootView, id);
      if (rangeError == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new DialogSetAutomationDelayBinding((ScrollView) rootView, delayEditText,
          delayOptionsSpinner, enableDelaySwitch, immediateTextView, rangeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
