/*
 * Dagger component that injects the contact-list fragments named by its inject methods, taking
 * their shared dependencies from LoggedInComponent. INITIALIZER caches nothing: each call first
 * gets the LoggedInComponent for the given context and builds a separate component from it, so a
 * fragment invokes it in onCreate and then calls inject on the result.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import com.meltetec.android.mcm.ui.home.contact.list.emailclients.EmailClientFragment
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragment
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragment
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchFragment
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsFragment
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SubscriberListComponent {
  fun inject(audienceTagsFragment: AudienceTagsFragment)
  fun inject(subscribersLocationsFragment: SubscriberLocationsFragment)
  fun inject(subscriberSearchFragment: SubscriberSearchFragment)
  fun inject(subscribersByGroupFragment: SelectSubscribersByGroupFragment)
  fun inject(subscribersByGroupFragment: SelectCampaignGroupsFragment)
  fun inject(emailClientFragment: EmailClientFragment)

  companion object {
    val INITIALIZER = { context: Context ->
      DaggerSubscriberListComponent
          .builder()
          .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
          .build()
    }
  }
}
