/*
 * Dagger component that injects the content studio fragments and bottom sheets, using bindings
 * provided by the logged-in component.
 */
package com.meltetec.android.mcm.ui.neweditor

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioFileFragment
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioMoveFileBottomSheet
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioSortBottomSheet
import com.meltetec.android.mcm.ui.contentstudio.NativeContentStudioFragment

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
internal interface ContentStudioComponent {
  fun inject(target: ContentStudioFileFragment)
  fun inject(target: ContentStudioMoveFileBottomSheet)
  fun inject(target: ContentStudioSortBottomSheet)
  fun inject(target: NativeContentStudioFragment)
  fun inject(target: ContentStudioFragment)

  companion object {
    // Builds a new component on every call. requireContext throws IllegalStateException if the
    // fragment is not attached, so this must be called only after attachment.
    val INITIALIZER: (f: Fragment) -> ContentStudioComponent = { f ->
      DaggerContentStudioComponent.builder()
        .loggedInComponent(LoggedInComponent.INITIALIZER.init(f.requireContext()))
        .build()
    }
  }
}
