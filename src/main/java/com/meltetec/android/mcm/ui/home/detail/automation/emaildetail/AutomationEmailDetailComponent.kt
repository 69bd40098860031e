/*
 * Dagger component that builds the automation email detail screen's object graph. It takes shared
 * bindings from LoggedInComponent and adds the campaign id, workflow id and web id from
 * AutomationEmailDetailModule. Callers create it through INITIALIZER and then call inject on the
 * fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [LoggedInComponent::class],
    modules = [AutomationEmailDetailModule::class]
)
interface AutomationEmailDetailComponent {
    fun inject(fragment: AutomationEmailDetailFragment)

    companion object {
        // Builds a fresh component on each call, and it needs the fragment's context to initialize
        // the logged-in component.
        val INITIALIZER:
            (AutomationEmailDetailFragment, String, String, Int) -> AutomationEmailDetailComponent =
            { automationEmailDetailFragment: AutomationEmailDetailFragment, campaignId: String, workflowId: String, webId: Int ->
                DaggerAutomationEmailDetailComponent.builder()
                    .automationEmailDetailModule(
                        AutomationEmailDetailModule(
                            campaignId,
                            workflowId,
                            webId
                        )
                    )
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(automationEmailDetailFragment.context))
                    .build()
            }
    }
}
