/*
 * Binds a ConstraintLayout-rooted item holding a title TextView and a subtitle EditText. inflate
 * builds it from R.layout.view_settings_copyable and hands the root to bind. bind finds both
 * children by id and either returns the binding or throws naming the missing id.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.settings.R;

public final class ViewSettingsCopyableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind assigns the looked-up view to an EditText, so a view of another type under this id fails
   * with ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final EditText subtitleEditTextSC;

  @NonNull
  public final TextView titleTextViewSC;

  public ViewSettingsCopyableBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText subtitleEditTextSC, @NonNull TextView titleTextViewSC) {
    this.rootView = rootView;
    this.subtitleEditTextSC = subtitleEditTextSC;
    this.titleTextViewSC = titleTextViewSC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsCopyableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent gives only layout parameters; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_settings_copyable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsCopyableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The subtitle is looked up before the title, so if both are missing, the error names
    // subtitleEditTextSC.
    missingId: {
      id = R.id.subtitleEditTextSC;
      EditText subtitleEditTextSC = ViewBindings.findChildViewById(rootView, id);
      if (subtitleEditTextSC == null) {
        break missingId;
      }

      id = R.id.titleTextViewSC;
      TextView titleTextViewSC = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewSC == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ViewSettingsCopyableBinding((ConstraintLayout) rootView, subtitleEditTextSC,
          titleTextViewSC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
