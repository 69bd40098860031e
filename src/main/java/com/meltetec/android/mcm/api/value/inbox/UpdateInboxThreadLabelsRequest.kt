/*
 * Request body listing thread labels, each name paired with a status string.
 */
package com.meltetec.android.mcm.api.value.inbox

data class UpdateInboxThreadLabelsRequest(val labels: List<LabelUpdate>) {
    data class LabelUpdate(val name: String, val status: String)
}
