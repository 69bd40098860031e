/*
 * Shows the example values of one file column as a short list, one text row per value. The whole
 * column shares the selected flag given at construction, which picks either the normal or the
 * disabled text color for every row. Each row is made more transparent the further down it sits.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemFileImportColumnRowBinding
import com.meltetec.android.uicomponents.R

class FileImportColumnRowAdapter(
    var rows: List<String>,
    val isColumnSelected: Boolean
) :
    RecyclerView.Adapter<FileImportColumnRowAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemFileImportColumnRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position sets the fade in bind: row 0 has alpha 1.0, row 2 about 0.64, and from row
        // 6 on the computed alpha is negative.
        holder.bind(rows[position], isColumnSelected, position)
    }

    override fun getItemCount(): Int = rows.size

    class ViewHolder(val binding: ListItemFileImportColumnRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            row: String,
            isColumnSelected: Boolean,
            position: Int
        ) {
            // The color resource comes from the uicomponents R, not from this module's resources.
            val color = ContextCompat.getColor(
                binding.root.context,
                if (isColumnSelected) R.color.secondary_text else R.color.secondary_disabled
            )
            binding.emailFICR.text = row
            binding.emailFICR.setTextColor(color)
            // Rows fade out further down the list
            binding.root.alpha = 1.0f - position / 5.5f
        }
    }
}
