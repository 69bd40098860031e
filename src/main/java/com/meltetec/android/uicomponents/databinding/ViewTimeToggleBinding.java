/*
 * Binds four label text views and four background images from view_time_toggle, one pair each for
 * one week, one month, three months and one year, inside a container the caller gives. inflate
 * inflates the layout into that container and binds the container, so getRoot returns the caller's
 * group. bind can also wrap any view that already holds all eight children. bind looks them up in
 * a fixed order and builds the binding only when all eight are found.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewTimeToggleBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the container that was passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView oneMonthBackgroundTT;

  @NonNull
  public final TextView oneMonthTextViewTT;

  @NonNull
  public final ImageView oneWeekBackgroundTT;

  @NonNull
  public final TextView oneWeekTextViewTT;

  @NonNull
  public final ImageView oneYearBackgroundTT;

  @NonNull
  public final TextView oneYearTextViewTT;

  @NonNull
  public final ImageView threeMonthBackgroundTT;

  @NonNull
  public final TextView threeMonthTextViewTT;

  public ViewTimeToggleBinding(@NonNull View rootView, @NonNull ImageView oneMonthBackgroundTT,
      @NonNull TextView oneMonthTextViewTT, @NonNull ImageView oneWeekBackgroundTT,
      @NonNull TextView oneWeekTextViewTT, @NonNull ImageView oneYearBackgroundTT,
      @NonNull TextView oneYearTextViewTT, @NonNull ImageView threeMonthBackgroundTT,
      @NonNull TextView threeMonthTextViewTT) {
    this.rootView = rootView;
    this.oneMonthBackgroundTT = oneMonthBackgroundTT;
    this.oneMonthTextViewTT = oneMonthTextViewTT;
    this.oneWeekBackgroundTT = oneWeekBackgroundTT;
    this.oneWeekTextViewTT = oneWeekTextViewTT;
    this.oneYearBackgroundTT = oneYearBackgroundTT;
    this.oneYearTextViewTT = oneYearTextViewTT;
    this.threeMonthBackgroundTT = threeMonthBackgroundTT;
    this.threeMonthTextViewTT = threeMonthTextViewTT;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null container fails here with the message "parent" rather than inside the inflater.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null root, and its result is
    // discarded.
    inflater.inflate(R.layout.view_time_toggle, root);
    return bind(root);
  }

  @NonNull
  public static ViewTimeToggleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups go month, week, year, then three-month, each background before its label; this
      // order decides which ID is reported when several are missing.
      id = R.id.oneMonthBackgroundTT;
      ImageView oneMonthBackgroundTT = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthBackgroundTT == null) {
        break missingId;
      }

      id = R.id.oneMonthTextViewTT;
      TextView oneMonthTextViewTT = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthTextViewTT == null) {
        break missingId;
      }

      id = R.id.oneWeekBackgroundTT;
      ImageView oneWeekBackgroundTT = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekBackgroundTT == null) {
        break missingId;
      }

      id = R.id.oneWeekTextViewTT;
      TextView oneWeekTextViewTT = ViewBindings.findChildViewById(rootView, id);
      if (oneWeekTextViewTT == null) {
        break missingId;
      }

      id = R.id.oneYearBackgroundTT;
      ImageView oneYearBackgroundTT = ViewBindings.findChildViewById(rootView, id);
      if (oneYearBackgroundTT == null) {
        break missingId;
      }

      id = R.id.oneYearTextViewTT;
      TextView oneYearTextViewTT = ViewBindings.findChildViewById(rootView, id);
      if (oneYearTextViewTT == null) {
        break missingId;
      }

      id = R.id.threeMonthBackgroundTT;
      ImageView threeMonthBackgroundTT = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthBackgroundTT == null) {
        break missingId;
      }

      id = R.id.threeMonthTextViewTT;
      TextView threeMonthTextViewTT = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthTextViewTT == null) {
        break missingId;
      }

      return new ViewTimeToggleBinding(rootView, oneMonthBackgroundTT, oneMonthTextViewTT,
          oneWeekBackgroundTT, oneWeekTextViewTT, oneYearBackgroundTT, oneYearTextViewTT,
          threeMonthBackgroundTT, threeMonthTextViewTT);
    }
    // id holds the ID whose lookup failed; if the whole week pair is absent, the message names
    // oneWeekBackgroundTT, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
