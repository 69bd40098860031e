/*
 * Holds an uploaded file's id, name, full-size and thumbnail URLs, width and height, read from
 * JSON keys such as full_size_url.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadFileResponse(
        @SerializedName("id") val fileId: String,
        val name: String,
        @SerializedName("full_size_url")  val fullSizeUrl: String,
        @SerializedName("thumbnail_url") val thumbnailUrl: String,
        val width: Int,
        val height: Int
) : Parcelable
