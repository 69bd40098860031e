/*
 * Recipient list name from the JSON key list_name; it may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SurveyRecipients(@SerializedName("list_name") val listName: String?)
