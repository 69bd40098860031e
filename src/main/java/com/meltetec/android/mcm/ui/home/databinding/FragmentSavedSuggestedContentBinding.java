/*
 * Binds the saved suggested content screen: a ConstraintLayout root holding a paging list and a
 * toolbar. inflate creates the fragment_saved_suggested_content tree and passes the root to bind.
 * bind finds both children by id and throws on the first missing one; otherwise it builds the
 * binding, which keeps only those references.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.home.R;

public final class FragmentSavedSuggestedContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  @NonNull
  public final Toolbar toolbarSSC;

  public FragmentSavedSuggestedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayout, @NonNull Toolbar toolbarSSC) {
    this.rootView = rootView;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
    this.toolbarSSC = toolbarSSC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedSuggestedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_saved_suggested_content, parent, false);
  
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
  
    return bind(root);
  }

  @NonNull
  public static FragmentSavedSuggestedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses the camelCase id pagingRecyclerLayout, so the layout here must use that
      // spelling.
      id = R.id.pagingRecyclerLayout;
      PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayout == null) {
        break missingId;
      }

      // The id is toolbar_SSC while the field is toolbarSSC. A rename in the layout must keep this
      // id in step, or bind throws.
      id = R.id.toolbar_SSC;
      Toolbar toolbarSSC = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSSC == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups pass; a root of another type
      // fails here with ClassCastException.
      return new FragmentSavedSuggestedContentBinding((ConstraintLayout) rootView,
          pagingRecyclerLayout, toolbarSSC);
    }
    // Reached only by a break. id names the first missing child, for example the toolbar_SSC id
    // when pagingRecyclerLayout was found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
