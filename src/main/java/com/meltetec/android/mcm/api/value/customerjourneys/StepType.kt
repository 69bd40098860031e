/*
 * Names each journey step type by its action-prefixed wire string, so Gson maps the JSON step_type
 * value onto these constants.
 */
package com.meltetec.android.mcm.api.value.customerjourneys

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

/**
 * The type of step in a customer journey.
 */
enum class StepType : PossiblyUnknownEnum<StepType> {
    @SerializedName("action-send_email")
    ACTION_SEND_EMAIL,
    @SerializedName("action-send_survey")
    ACTION_SEND_SURVEY,
    @SerializedName("action-add_remove_tag")
    ACTION_ADD_REMOVE_TAG,
    @SerializedName("action-add_remove_group")
    ACTION_ADD_REMOVE_GROUP,
    @SerializedName("action-archive_contact")
    ACTION_ARCHIVE_CONTACT,
    @SerializedName("action-sub_unsub_contact")
    ACTION_SUB_UNSUB_CONTACT,
    @SerializedName("action-update_merge")
    ACTION_UPDATE_MERGE,
    @SerializedName("action-send_email_tx")
    ACTION_SEND_EMAIL_TX,
    /**
     * UNKNOWN has no SerializedName, so Gson matches it only by its own constant name, and
     * toUnknownType returns it for the PossiblyUnknownEnum contract.
     */
    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
