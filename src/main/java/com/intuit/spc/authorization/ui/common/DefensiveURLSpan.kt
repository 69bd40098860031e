/*
 * Link span that either opens its URL through the default URLSpan behavior or pushes a
 * LegalWebViewFragment showing that URL onto the host's fragment stack.
 */
package com.intuit.spc.authorization.ui.common

import android.os.Bundle
import android.text.style.URLSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction
import java.lang.ref.WeakReference

class DefensiveURLSpan(
    private val url: String,
    authorizationClientActivityInteraction: AuthorizationClientActivityInteraction,
    private val useExternalBrowser: Boolean
) : URLSpan(url) {

    companion object

    /**
     * Held weakly so text holding this span does not keep the host alive; once the host is
     * collected, in-app clicks do nothing.
     */
    private val authorizationClientActivityInteractionRef: WeakReference<AuthorizationClientActivityInteraction> =
        WeakReference(authorizationClientActivityInteraction)

    override fun onClick(widget: View) {
        if (useExternalBrowser) {
            super.onClick(widget)
            return
        }
        val fragment: Fragment = LegalWebViewFragment()
        val bundle = Bundle()
        // Must match the ARG_URL key that LegalWebViewFragment reads.
        bundle.putString("ARG_URL", url)
        fragment.arguments = bundle
        authorizationClientActivityInteractionRef.get()
            ?.pushFragmentOntoStack(fragment, true, false)
    }
}
