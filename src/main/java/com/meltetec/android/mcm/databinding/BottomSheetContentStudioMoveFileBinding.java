/*
 * Binds the three views of the bottom_sheet_content_studio_move_file layout, a RecyclerView, a
 * ProgressBar and a TextView under a ConstraintLayout root. Only the three-argument inflate()
 * exists here, so callers must always say whether to attach to a parent. bind() looks up the
 * children in order and throws naming the first missing id.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class BottomSheetContentStudioMoveFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView foldersList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  public BottomSheetContentStudioMoveFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView foldersList, @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.foldersList = foldersList;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContentStudioMoveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the sheet's own root; if attachToParent
    // is true the view is added below, which throws when parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_content_studio_move_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContentStudioMoveFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // foldersList is checked first, so a layout missing several of these views reports its id
      // before progressBar or title.
      id = R.id.foldersList;
      RecyclerView foldersList = ViewBindings.findChildViewById(rootView, id);
      if (foldersList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The rename sheet's binding also looks up R.id.title, but each lookup searches only under
      // its own root, so the two layouts do not collide.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException.
      return new BottomSheetContentStudioMoveFileBinding((ConstraintLayout) rootView, foldersList,
          progressBar, title);
    }
    // Reached only through a break, with id still holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
