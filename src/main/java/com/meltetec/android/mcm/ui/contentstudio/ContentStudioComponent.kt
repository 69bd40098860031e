/*
 * Dagger component that builds on LoggedInComponent to inject the content studio fragments and
 * bottom sheet; INITIALIZER builds it from a fragment, which must be attached, since
 * requireContext throws otherwise.
 */
package com.meltetec.android.mcm.ui.contentstudio

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [LoggedInComponent::class]
)
internal interface ContentStudioComponent {
    companion object {
        val INITIALIZER: (Fragment) -> ContentStudioComponent = { fragment ->
            DaggerContentStudioComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.requireContext()))
                .build()
        }
    }

    fun inject(fragment: NativeContentStudioFragment)
    fun inject(sheet: ContentStudioMoveFileBottomSheet)
    fun inject(sheet: ContentStudioFileFragment)
}
