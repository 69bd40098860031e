/*
 * Dagger component that injects TemplateSelectorFragment and takes its bindings from
 * LoggedInComponent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface TemplateSelectorComponent {

    fun inject(fragment: TemplateSelectorFragment)

    companion object {
        // Each call builds a new component whose LoggedInComponent comes from
        // LoggedInComponent.INITIALIZER, applied to the fragment's context.
        val INITIALIZER: (TemplateSelectorFragment) -> TemplateSelectorComponent =
            { templateSelectorFragment ->
                DaggerTemplateSelectorComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(
                        templateSelectorFragment.context))
                    .build()
            }
    }
}
