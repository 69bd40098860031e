/*
 * Builds the dependency graph for the social post creation screens, so that the parent fragment
 * and its platform, message and review step fragments get their members injected from a component
 * that depends on the logged-in component. INITIALIZER obtains the logged-in component from the
 * fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.message.SocialPostCreationMessageFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review.SocialPostCreationReviewFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SocialPostCreationComponent {
    companion object {
        /**
         * Each call builds a new component instance, so separate calls do not share one graph.
         */
        val INITIALIZER: (Fragment) -> SocialPostCreationComponent = { fragment ->
            DaggerSocialPostCreationComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }

    fun inject(fragment: SocialPostCreationFragment)
    fun inject(fragment: SocialPostCreationPlatformFragment)
    fun inject(fragment: SocialPostCreationMessageFragment)
    fun inject(fragment: SocialPostCreationReviewFragment)
}
