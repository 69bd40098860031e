/*
 * Shows each column of an imported file as a list row with its matched field title, an import
 * switch and a nested list of sample rows. onBindViewHolder hands the column at that position,
 * plus the one shared listener, to ViewHolder.bind, which sets every view from scratch because
 * holders are recycled. Header taps and switch changes go to the listener along with the column
 * and its position. columns and listener are plain vars, so assigning them does not notify the
 * RecyclerView by itself.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemFileImportColumnBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

internal class FileImportColumnAdapter(
    var columns: List<FileImportColumn>,
    var listener: FileImportColumnListener
) : RecyclerView.Adapter<FileImportColumnAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemFileImportColumnBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(columns[position], position, listener)
    }

    override fun getItemCount(): Int = columns.size

    class ViewHolder(val binding: ListItemFileImportColumnBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val context: Context = binding.root.context

        fun bind(
            item: FileImportColumn,
            position: Int,
            listener: FileImportColumnListener
        ) {
            val enabledForImport = item.isEnabledForImport()

            binding.apply {
                with(enableColumnSwitchFIC) {
                    // The listener is cleared before setting isChecked so that the recycled
                    // holder's previous callback does not fire for this programmatic change.
                    setOnCheckedChangeListener(null)
                    isChecked = enabledForImport
                }

                // A column with no matched title shows the "will not import" text in the
                // destructive style, shows the error view and locks the switch, though the switch
                // still reflects enabledForImport.
                if (item.matchedFieldTitle.isNullOrBlank()) {
                    columnTitleFIC.text =
                        context.getString(R.string.contact_file_import_column_will_not_import)
                    columnTitleFIC.setTextAppearance(
                        context,
                        com.meltetec.android.uicomponents.R.style.Subheading_Destructive
                    )
                    columnErrorFIC.visibleElseGone(true)
                    enableColumnSwitchFIC.isEnabled = false
                } else {
                    // A matched column's title uses the primary style when it is enabled for
                    // import and the secondary style when it is not.
                    val style = if (enabledForImport) {
                        com.meltetec.android.uicomponents.R.style.Subheading_Primary
                    } else {
                        com.meltetec.android.uicomponents.R.style.Subheading_Secondary
                    }

                    columnTitleFIC.text = item.matchedFieldTitle
                    columnTitleFIC.setTextAppearance(context, style)
                    columnErrorFIC.visibleElseGone(false)
                    enableColumnSwitchFIC.isEnabled = true
                }

                // A new row adapter and layout manager are built on each bind, with the enabled
                // flag passed along to the sample rows.
                val rowsAdapter = FileImportColumnRowAdapter(item.sampleRows, enabledForImport)
                rowsFIC.adapter = rowsAdapter
                rowsFIC.layoutManager = LinearLayoutManager(context)

                columnHeaderFIC.setOnClickListener {
                    listener.onTitleClicked(item, position)
                }

                // This is attached after isChecked is set, so only later changes reach the
                // listener, with the position captured at bind time.
                enableColumnSwitchFIC.setOnCheckedChangeListener { _, isChecked ->
                    listener.onColumnToggled(item, isChecked, position)
                }
            }
        }
    }
}
