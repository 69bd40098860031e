/*
 * Describes one platform's part of a post to create, addressed by platform name and foreign
 * profile id.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * text and imageFileIds may be null, and Serializable allows Java serialization.
 */
data class SocialPostContent(var platform: String, @SerializedName("foreign_profile_id") var foreignProfileId: String,
                             var text: String?, @SerializedName("image_file_ids") var imageFileIds: MutableList<Int>?): Serializable {

}
