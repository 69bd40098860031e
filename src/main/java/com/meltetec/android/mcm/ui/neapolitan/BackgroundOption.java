/*
 * Lists the three background choices, each read and written by Gson as the lowercase name in its
 * @SerializedName annotation.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum BackgroundOption implements Serializable {
    @SerializedName("color")
    BACKGROUND_OPTIONS_COLOR,
    @SerializedName("image")
    BACKGROUND_OPTIONS_IMAGE,
    @SerializedName("imageEdit")
    BACKGROUND_OPTIONS_IMAGE_EDIT
}
