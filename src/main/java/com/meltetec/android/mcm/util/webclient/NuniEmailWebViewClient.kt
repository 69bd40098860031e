/*
 * A Nuni client that keeps only the mobile/email/editor path loading in place.
 */
package com.meltetec.android.mcm.util.webclient

class NuniEmailWebViewClient : NuniWebViewClient() {
    override fun editorType(): String = "mobile/email/editor"

    companion object
}
