/*
 * Lists four resend shortcuts, which Gson maps to and from the same snake_case keys that
 * ResendShortcutEligibility's fields use.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

enum class ResendShortcuts {
    @SerializedName("to_non_openers")
    RSTNO,
    @SerializedName("to_new_subscribers")
    RSTNS,
    @SerializedName("to_non_clickers")
    RSTNC,
    @SerializedName("to_non_purchasers")
    RSTNP
}
