/*
 * Shows the inbox screen for one audience. On creation it injects dependencies, binds the
 * audienceId argument and asks the view model to load. Results come back through the resource view
 * built by inboxDataResourceView, which keeps the latest InboxUiItem and shows or hides the empty
 * state. The compose menu action reads that stored item to pass its default sender name and sender
 * options to the feature navigator, so composing does nothing until data has arrived. A test
 * button opens a single thread from a typed id, and on restart a message-sent event shows a
 * confirmation snackbar.
 */
package com.meltetec.android.mcm.ui.inbox

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.NewNavigator
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentInboxBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.visibleElseGone
import javax.inject.Inject

class InboxFragment : BaseFragment() {

  @Inject
  lateinit var viewModel: InboxViewModel
  @Inject
  lateinit var featureNavigator: FeatureNavigator

  @Argument
  lateinit var audienceId: String

  /**
   * Holds the last data delivered by the resource view. It is null until the first successful
   * load, and the compose action reads it.
   */
  private var uiItem: InboxUiItem? = null

  val binding by viewBinding(FragmentInboxBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before viewModel is used, and argument binding must run before audienceId
    // is read; reading either lateinit field earlier throws UninitializedPropertyAccessException.
    InboxComponent.INITIALIZER(this).inject(this)
    InboxFragment_Arguments.bind(this)
    setHasOptionsMenu(true)
    // The injected instance goes to the factory, and the instance it returns replaces the field,
    // so all later calls go to the returned instance.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad(audienceId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ToolbarSetupUtils.setupToolbar(this, binding.toolbar, "", true)

    binding.tempDetailsButton.setOnClickListener {
      val tempId = binding.tempIdInput.text.toString()
      // Pushes a thread screen built from this audience and whatever text is in the input field,
      // without checking that the text is non-empty.
      NewNavigator.push(this, InboxThreadFragment_Arguments.newInstance(audienceId, tempId))
    }
  }

  override fun onRestart() {
    super.onRestart()
    subscribeToEvents(getEventViewModel().inboxMessageSentLiveData) { info ->
      info?.let {
        val message = getString(R.string.inbox_message_sent_to_contact, it.contactName)
        themeAndMakeSnackbar(binding.root, message, Snackbar.LENGTH_SHORT).show()
      }
    }
  }

  override fun onCreateOptionsMenu(
      menu: Menu,
      inflater: MenuInflater
  ) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_inbox, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.inbox_compose_new_message -> {
        uiItem?.let { inboxUiItem ->
          navigateToComposeMessage(
              defaultFromName = inboxUiItem.defaultFromName(),
              fromNameOptions = inboxUiItem.fromNameOptions()
          )
        }
        // The click is consumed even when no data has loaded and nothing happens.
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  fun navigateToComposeMessage(
      defaultFromName: FromNameSetting,
      fromNameOptions: InboxInfo.Settings.FromNameOptions
  ) {
    featureNavigator.goToInboxComposeMessage(
        this@InboxFragment, audienceId, defaultFromName, fromNameOptions
    )
  }

  fun showEmptyView(isVisible: Boolean) {
    binding.emptyStateView.visibleElseGone(isVisible)
  }

  fun inboxDataResourceView(): SnackbarResourceView<InboxUiItem> {
    return object : SnackbarResourceView<InboxUiItem> {
      override fun showData(data: InboxUiItem) {
        uiItem = data
        // An empty thread list shows the empty state view, and any thread hides it.
        showEmptyView(isVisible = data.threads.isEmpty())
      }

      override fun showProgress(isVisible: Boolean) {

      }

      override fun snackbarAnchor(): ViewGroup {
        return binding.root
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
