package com.intuit.identity.ui.compose.bootstrap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.intuit.identity.AppToken
import com.intuit.identity.IdentityClient
import com.intuit.identity.getIdentityClient
import com.intuit.identity.ui.compose.IdentityTheme

/**
 * A fragment of the identity library whose content is Compose, drawn in the library's theme.
 * [init] names the app token of the identity client it works for.
 */
abstract class IdentityComposeFragment : Fragment() {

    /** The identity client of the app token that [init] put in the arguments. */
    val identityClient: IdentityClient by lazy {
        getIdentityClient(AppToken(requireArguments().getString(ARG_APP_TOKEN)!!))
    }

    /** Sets the arguments: the app token, then whatever [arguments] adds. */
    fun init(appToken: AppToken, arguments: Bundle.() -> Unit = {}) {
        this.arguments = Bundle().apply {
            putString(ARG_APP_TOKEN, appToken.value)
            arguments()
        }
    }

    @Composable
    abstract fun ComposeContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { IdentityTheme { ComposeContent() } }
        }

    companion object {
        const val ARG_APP_TOKEN = "AppToken"
    }
}
