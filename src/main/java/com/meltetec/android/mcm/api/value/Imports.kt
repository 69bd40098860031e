/*
 * Describes one contact import read from JSON through Gson: its target list, status, timestamps,
 * progress and result counts. importedAt and undoneAt are the only nullable fields; every other
 * field is declared non-null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Imports(
    @SerializedName("id")
    val importId: String,
    @SerializedName("list_id")
    val listID: String,
    val status: ImportStatus,
    @SerializedName("source_label")
    val sourceLabel: String,
    @SerializedName("created_at")
    val createdAt: DateTime,
    @SerializedName("imported_at")
    val importedAt: DateTime?,
    @SerializedName("undone_at")
    val undoneAt: DateTime?,
    @SerializedName("imported_contact_status")
    val importedContactStatus: String,
    @SerializedName("update_existing")
    val updateExisting: Boolean,
    @SerializedName("progress_percent")
    val progressPercent: Int,
    @SerializedName("can_undo")
    val canUndo: Boolean,
    @SerializedName("plan_upgraded")
    val planUpgraded: Boolean,
    @SerializedName("contact_success_count")
    val contactSuccessCount: Int,
    @SerializedName("contact_removed_count")
    val contactRemovedCount: Int,
    @SerializedName("list_name")
    val listName: String
)
