/*
 * Holds a survey id and its share link, which is read from the JSON key hosted_url.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class PublishedSurveyDetail(val id: String, @SerializedName("hosted_url") val shareUrl: String)
