/*
 * Dagger component that builds on a LoggedInComponent to inject QrCodeFromUrlFragment; each call
 * to INITIALIZER builds a new component from the given fragment's context.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist.qrcode

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(
    dependencies = [
        LoggedInComponent::class
    ]
)
interface QrCodeFromUrlComponent {

    fun inject(fragment: QrCodeFromUrlFragment)

    companion object {
        public val INITIALIZER: (Fragment) -> QrCodeFromUrlComponent = { fragment ->
            DaggerQrCodeFromUrlComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
