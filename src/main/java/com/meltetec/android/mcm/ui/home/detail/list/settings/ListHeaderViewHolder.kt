/*
 * Holds the header row of the audience settings list, keeping only the root view of its binding.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.ui.home.detail.list.databinding.AudienceSettingsHeaderBinding

class ListHeaderViewHolder(binding: AudienceSettingsHeaderBinding) : RecyclerView.ViewHolder(binding.root)
