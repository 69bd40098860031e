/*
 * Holds the logo image of the settings list footer and shows a drawable chosen by the caller on
 * each bind.
 */
package com.meltetec.android.mcm.ui.settings.recycler;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.ui.settings.R;

public class SettingsFooterViewHolder extends RecyclerView.ViewHolder {

  public ImageView logoView;

  public SettingsFooterViewHolder(View itemView) {
    super(itemView);
    // The view is looked up once here, so bind() does no further searching of the item view.
    logoView = (ImageView) itemView.findViewById(R.id.settings_mc_logo);
  }

  /**
   * The drawable is resolved against the logo view's own context each time. An id that is not a
   * drawable resource makes getDrawable throw.
   */
  public void bind(@DrawableRes int drawable) {
    logoView.setImageDrawable(ContextCompat.getDrawable(logoView.getContext(),
        drawable));
  }
}
