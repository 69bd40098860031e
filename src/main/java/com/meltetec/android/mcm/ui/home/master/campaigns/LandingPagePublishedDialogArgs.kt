/*
 * Carries the dialog's id and url values and, through toBundle, packs them into a Bundle under the
 * keys "id" and "url".
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * The dialog's arguments under the keys LandingPagePublishedDialog_Arguments.bind reads.
 */
data class LandingPagePublishedDialogArgs(
    val id: String,
    val url: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("url", this.url)
        return result
    }
}
