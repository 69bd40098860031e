/*
 * Binds the six required views of the cell_postcard_detail_date layout, which is inflated directly
 * into a parent that the caller must supply. inflate checks that parent, attaches the inflated
 * views to it, and then calls bind on the parent, which serves as the holder's root. bind finds
 * each child by id in a fixed order and builds the holder, or throws naming the first id it failed
 * to find.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class CellPostcardDetailDateBinding implements ViewBinding {
  /**
   * Points to the container that received the inflated views, so its type depends on the caller.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView deliveredByPDDC;

  @NonNull
  public final TextView disclaimerPDDC;

  @NonNull
  public final ImageView disclosurePDDC;

  @NonNull
  public final LinearLayout mailedByContainerPDDC;

  @NonNull
  public final TextView mailedByLabelPDDC;

  @NonNull
  public final TextView mailedByPDDC;

  public CellPostcardDetailDateBinding(@NonNull View rootView, @NonNull TextView deliveredByPDDC,
      @NonNull TextView disclaimerPDDC, @NonNull ImageView disclosurePDDC,
      @NonNull LinearLayout mailedByContainerPDDC, @NonNull TextView mailedByLabelPDDC,
      @NonNull TextView mailedByPDDC) {
    this.rootView = rootView;
    this.deliveredByPDDC = deliveredByPDDC;
    this.disclaimerPDDC = disclaimerPDDC;
    this.disclosurePDDC = disclosurePDDC;
    this.mailedByContainerPDDC = mailedByContainerPDDC;
    this.mailedByLabelPDDC = mailedByLabelPDDC;
    this.mailedByPDDC = mailedByPDDC;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPostcardDetailDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException named "parent" rather than letting the inflater
    // receive a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as part of this call; there is no separate step that could
    // leave them detached.
    inflater.inflate(R.layout.cell_postcard_detail_date, parent);
    return bind(parent);
  }

  /**
   * Checks deliveredByPDDC, disclaimerPDDC, disclosurePDDC, mailedByContainerPDDC,
   * mailedByLabelPDDC and mailedByPDDC in that order, stopping at the first null.
   */
  @NonNull
  public static CellPostcardDetailDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deliveredByPDDC;
      TextView deliveredByPDDC = ViewBindings.findChildViewById(rootView, id);
      if (deliveredByPDDC == null) {
        break missingId;
      }

      id = R.id.disclaimerPDDC;
      TextView disclaimerPDDC = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerPDDC == null) {
        break missingId;
      }

      id = R.id.disclosurePDDC;
      ImageView disclosurePDDC = ViewBindings.findChildViewById(rootView, id);
      if (disclosurePDDC == null) {
        break missingId;
      }

      // mailedByContainerPDDC is looked up on its own, by id, even if the two mailedBy text views
      // sit inside it, so each of the three must have an id in the layout.
      id = R.id.mailedByContainerPDDC;
      LinearLayout mailedByContainerPDDC = ViewBindings.findChildViewById(rootView, id);
      if (mailedByContainerPDDC == null) {
        break missingId;
      }

      id = R.id.mailedByLabelPDDC;
      TextView mailedByLabelPDDC = ViewBindings.findChildViewById(rootView, id);
      if (mailedByLabelPDDC == null) {
        break missingId;
      }

      id = R.id.mailedByPDDC;
      TextView mailedByPDDC = ViewBindings.findChildViewById(rootView, id);
      if (mailedByPDDC == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, since the root here is a caller-owned
      // container.
      return new CellPostcardDetailDateBinding(rootView, deliveredByPDDC, disclaimerPDDC,
          disclosurePDDC, mailedByContainerPDDC, mailedByLabelPDDC, mailedByPDDC);
    }
    // The resource name of the failed id becomes part of the exception message, for example one
    // ending in id/disclaimerPDDC.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
