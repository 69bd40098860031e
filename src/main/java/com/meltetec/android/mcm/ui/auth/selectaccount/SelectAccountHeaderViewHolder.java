/*
 * Holds the inflated header row, which binds no data, so the adapter leaves it untouched when
 * binding.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SelectAccountHeaderViewHolder extends RecyclerView.ViewHolder {
    public SelectAccountHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
