/*
 * True only when editorPreference() returns exactly the string "nuni".
 */
package com.meltetec.android.mcm.api.value

fun MCMAccount.prefersNuniEditor(): Boolean {
    return editorPreference() == "nuni"
}
