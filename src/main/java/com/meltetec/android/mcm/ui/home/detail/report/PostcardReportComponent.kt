/*
 * Dagger component that injects the postcard report detail fragment and takes its bindings from
 * the logged-in component. INITIALIZER builds it from the fragment's context, which Android only
 * sets while the fragment is attached.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface PostcardReportComponent {

    fun inject(fragment: PostcardReportDetailFragment)

    companion object {
        val INITIALIZER: (PostcardReportDetailFragment) -> PostcardReportComponent = {
            DaggerPostcardReportComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(it.context))
                .build()
        }
    }
}
