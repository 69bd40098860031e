/*
 * Subscriber-browsing variant of BaseSelectGroupsFragment. It supplies the injected view model,
 * the audience id argument and the toolbar title. When the base asks to navigate, it passes the
 * audience id, the chosen groups and the match value to the navigator to open the
 * subscribers-by-group view.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.os.Bundle
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.contact.list.SubscriberListComponent
import com.meltetec.android.mcm.ui.home.detail.contact.R
import javax.inject.Inject

class SelectSubscribersByGroupFragment : BaseSelectGroupsFragment() {

  @Inject
  override lateinit var viewModel: SelectSubscribersByGroupViewModel

  @Inject
  lateinit var navigator: FeatureNavigator

  @Argument
  override lateinit var audienceId: String

  override val toolbarTitle = R.string.subscribers_by_group_title

  override fun navigateToSubscribersByGroup(
      newGroupSelection: NewGroupSelection,
      match: Match
  ) = navigator.goToViewSubscribersByGroupFragment(
      this,
      audienceId,
      newGroupSelection,
      match
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection and argument binding run before super.onCreate, so the lateinit viewModel and
    // audienceId are already set for anything the base class does during its own onCreate.
    SubscriberListComponent.INITIALIZER.invoke(requireContext()).inject(this)
    SelectSubscribersByGroupFragment_Arguments.bind(this)
    super.onCreate(savedInstanceState)
  }
}
