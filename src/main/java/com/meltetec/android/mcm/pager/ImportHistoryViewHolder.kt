/*
 * Fills one import history row from an Imports record and reports undo or view-contacts taps
 * through a shared subject as (import id, click kind) pairs. Binding first sets button visibility
 * and listeners, then picks the status text, subtitle and a date or percentage by status, and
 * finally sets the title and badge. The row's own click listener is cleared on every bind and set
 * again only for imported rows with contacts, so recycled views don't keep a stale listener.
 */
package com.meltetec.android.mcm.pager

import android.content.Context
import android.view.View
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ImportStatus
import com.meltetec.android.mcm.api.value.Imports
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.databinding.ViewImportHistoryItemBinding
import com.meltetec.android.mcm.pager.internal.PagerViewHolder
import com.meltetec.android.mcm.ui.badgeType
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import org.joda.time.DateTime

/**
 * Callers subscribe to the subject to handle taps; this holder only emits on it.
 */
class ImportHistoryViewHolder(
    private val binding: ViewImportHistoryItemBinding,
    private val onClickPublishSubject: PublishSubject<Pair<String, ImportHistoryItemClick>>,
    private val containerView: View = binding.root
) : PagerViewHolder(containerView) {

    private val context = containerView.context

    fun onBind(imports: Imports) {
        setCellContent(imports)
    }

    private fun setCellContent(importHistoryObject: Imports) {
        binding.apply {
            // Visibility is set on every bind before the status branch, since views are reused and
            // could otherwise keep another row's state.
            undoButton.visibility = if (importHistoryObject.canUndo) View.VISIBLE else View.GONE
            viewContactsButton.visibility =
                if (importHistoryObject.status === ImportStatus.IMPORTED && importHistoryObject.contactSuccessCount != 0) View.VISIBLE else View.GONE

            undoButton.setOnClickListener {
                onClickPublishSubject.onNext(
                    Pair(
                        importHistoryObject.importId,
                        ImportHistoryItemClick.UNDO
                    )
                )
            }
            // Cleared here so a reused view from an imported row doesn't keep emitting
            // VIEW_CONTACTS for a row with another status.
            importCell.setOnClickListener(null)
        }

        // Declared without values. Every branch must assign importStatus, and date is assigned
        // only in branches that format it.
        val importStatus: Int
        val importAction: Int
        val date: DateTime
        // Because importStatus is read after this when, every enum case must assign it; a new
        // ImportStatus value needs its own branch here.
        when (importHistoryObject.status) {
            ImportStatus.IMPORTING -> {
                importStatus = R.string.import_history_status_importing
                // Progress goes through getPercentage into the comment line while the subtitle is
                // hidden.
                importAction = R.string.import_history_percent
                binding.apply {
                    cellSubtitle.visibility = View.GONE
                    comment.text = context.getString(
                        importAction,
                        getPercentage(importHistoryObject.progressPercent)
                    )
                }
            }

            ImportStatus.IMPORTED -> {
                importStatus = R.string.import_history_status_imported
                val contactCount = importHistoryObject.contactSuccessCount
                // Falls back to createdAt when importedAt is missing, so the row always has a
                // date.
                date = importHistoryObject.importedAt
                    ?: importHistoryObject.createdAt
                importAction = R.string.import_history_contacts_imported

                binding.apply {
                    // Only a non-zero success count makes the row tappable; for example, an import
                    // with 0 successful contacts stays inert with its button hidden.
                    if (importHistoryObject.contactSuccessCount != 0) {
                        viewContactsButton.visibility = View.VISIBLE
                        importCell.setOnClickListener {
                            onClickPublishSubject.onNext(
                                Pair(
                                    importHistoryObject.importId,
                                    ImportHistoryItemClick.VIEW_CONTACTS
                                )
                            )
                        }
                    }
                    comment.text = formatDate(date)
                    cellSubtitle.visibility = View.VISIBLE
                    cellSubtitle.text = context.getString(importAction, contactCount.toString())
                }
            }

            ImportStatus.UNDOING -> {
                importStatus = R.string.import_history_status_undoing
                importAction = R.string.import_history_percent
                binding.apply {
                    cellSubtitle.visibility = View.GONE
                    comment.text = context.getString(
                        importAction,
                        getPercentage(importHistoryObject.progressPercent)
                    )
                }
            }

            ImportStatus.UNDONE -> {
                val contactCount = importHistoryObject.contactRemovedCount
                date = importHistoryObject.undoneAt
                    ?: importHistoryObject.createdAt
                importStatus = R.string.import_history_status_undone
                binding.apply {
                    cellSubtitle.visibility = View.VISIBLE
                    // The plural resource picks wording by contactRemovedCount, and the same count
                    // fills the placeholder, so 1 and 5 removed contacts read differently.
                    cellSubtitle.text = context.resources.getQuantityString(
                        R.plurals.import_history_contacts_undone,
                        contactCount, contactCount
                    )
                    comment.text = formatDate(date)
                }
            }

            ImportStatus.INCOMPLETE -> {
                importStatus = R.string.import_history_status_incomplete
                importAction = R.string.import_history_contacts_incomplete
                date = importHistoryObject.createdAt
                binding.apply {
                    cellSubtitle.visibility = View.VISIBLE
                    comment.text = formatDate(date)
                    cellSubtitle.text = context.getString(importAction)
                }
            }

            ImportStatus.UNKNOWN -> {
                // An unknown status still shows a date, preferring undoneAt, but no subtitle.
                date = importHistoryObject.undoneAt
                    ?: importHistoryObject.createdAt
                importStatus = R.string.unknown
                binding.apply {
                    cellSubtitle.visibility = View.GONE
                    comment.text = formatDate(date)
                }
            }
        }

        // Set after the branch so they use the status text chosen there together with the record's
        // source label.
        binding.cellTitle.text =
            context.getString(R.string.import_history_source, importHistoryObject.sourceLabel)
        binding.messagingBadge.setContent(
            importHistoryObject.status.badgeType,
            context.getString(importStatus)
        )
    }

    /**
     * Each call creates a new DateFormatter and formats in the SOCIAL_REPORT_DATE style for this
     * row's context.
     */
    private fun formatDate(date: DateTime) =
        DateFormatter().plainTextStringFromDateCustomIncludeTime(
            context, date,
            DateFormatter.DateFormatType.SOCIAL_REPORT_DATE, true
        )

    /**
     * The whole-number percent is passed with divideBy100 set, leaving scaling to NumberFormatter
     * under the device's default locale.
     */
    private fun getPercentage(percent: Int) =
        NumberFormatter(Locale.getDefault())
            .percent(percent.toDouble(), divideBy100 = true)
}
