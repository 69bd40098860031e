/*
 * Lists the four actions for an existing block, each read and written by Gson as the lowercase
 * word in its @SerializedName annotation.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum EditBlockOption implements Serializable {
    @SerializedName("delete")
    EDIT_BLOCK_DELETE,
    @SerializedName("move")
    EDIT_BLOCK_MOVE,
    @SerializedName("edit")
    EDIT_BLOCK_EDIT,
    @SerializedName("clone")
    EDIT_BLOCK_CLONE
}
