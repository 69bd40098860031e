/*
 * Ties each featured mobile template to its numeric id, and NON_FEATURED catches every other id.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

enum class MobileTemplate(private val templateId: Long) {
    @SerializedName("155")
    BASIC(155),
    @SerializedName("144")
    FOLLOW_UP(144),
    @SerializedName("145")
    ANNOUNCEMENT(145),
    @SerializedName("146")
    PRODUCTS(146),
    @SerializedName("147")
    EDUCATE(147),
    @SerializedName("148")
    STORY(148),
    NON_FEATURED(-1);

    fun templateId(): Long {
        return templateId
    }

    companion object {
        /**
         * Null or unmatched ids give NON_FEATURED: 146 gives PRODUCTS, 999 gives NON_FEATURED, and
         * -1 also matches NON_FEATURED's own id.
         */
        fun mapToMobileTemplate(templateId: Long?): MobileTemplate {
            return MobileTemplate.values().firstOrNull { it.templateId == templateId } ?: NON_FEATURED
        }
    }
}
