/*
 * Gson fills this from the contentDidSave message; success defaults to false.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.submission

class ContentDidSaveResponse {
    var success: Boolean = false
}
