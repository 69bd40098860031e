/*
 * Holds the section header text view and sets its title on each bind.
 */
package com.meltetec.android.mcm.ui.settings.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.ui.settings.R;

public class SettingsHeaderViewHolder extends RecyclerView.ViewHolder {

  public TextView headerView;

  public SettingsHeaderViewHolder(View itemView) {
    super(itemView);
    // The header view is found once, when the holder is created, and reused on every rebind.
    headerView = (TextView) itemView.findViewById(R.id.settings_section_header);
  }

  public void bind(String title) {
    headerView.setText(title);
  }
}
