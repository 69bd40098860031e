/*
 * Checklist item kinds read by Gson from lowercase strings. DID_YOU_KNOW has no @SerializedName,
 * so it matches only the exact text DID_YOU_KNOW.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.annotations.SerializedName;

public enum ChecklistType {
    @SerializedName("success") SUCCESS,
    @SerializedName("warning") WARNING,
    @SerializedName("error") ERROR,
    @SerializedName("required") REQUIRED,
    DID_YOU_KNOW
}
