/*
 * Shows the messages of one thread in an audience. onCreate injects dependencies, binds the
 * audienceId and threadId arguments and starts the load. The toolbar first shows a loading title.
 * When the resource view receives a ThreadDetailsUiItem, it sets the contact name and subject as
 * the title and rebuilds the message list.
 */
package com.meltetec.android.mcm.ui.inbox

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentInboxThreadBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class InboxThreadFragment : BaseFragment() {

  @Inject
  lateinit var viewModel: InboxThreadViewModel

  /**
   * A new adapter replaces this one each time messages render.
   */
  lateinit var adapter: InboxMessagesAdapter
  val binding by viewBinding(FragmentInboxThreadBinding::inflate)

  @Argument lateinit var audienceId: String
  @Argument lateinit var threadId: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    InboxComponent.INITIALIZER(this).inject(this)
    InboxThreadFragment_Arguments.bind(this)
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    viewModel.initialLoad(audienceId, threadId)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // todo: should we display a progress bar during load?
    // is it support to stack a progress bar on top of the rv???
    val title: String = requireContext().getString(R.string.inbox_loading_messages)
    // The loading title stays until renderMetadata sets the toolbar again with the thread's
    // details.
    ToolbarSetupUtils.setupToolbar(this, binding.toolbar, title, true, binding.messagesList)
  }

  fun renderMessages(messages: List<ThreadMessageUiItem>) {
    // A new vertical layout manager and a new adapter are set on every call, so each delivery
    // replaces the whole list instead of updating it.
    binding.messagesList.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    adapter = InboxMessagesAdapter(messages)
    binding.messagesList.adapter = adapter
    // Scrolls to the newest row at the last index; for example, five messages scroll to position
    // 4.
    binding.messagesList.scrollToPosition(messages.size - 1)
  }

  fun renderMetadata(item: ThreadDetailsUiItem) {
    ToolbarSetupUtils.setupToolbar(
        this, binding.toolbar, item.contactName(requireContext()),
        item.subject(requireContext()), true
    )
  }

  fun messagesResourceView(): SnackbarResourceView<ThreadDetailsUiItem> {
    return object : SnackbarResourceView<ThreadDetailsUiItem> {
      override fun showData(data: ThreadDetailsUiItem) {
        // The title and the list both come from the same delivered item, so they update together.
        renderMetadata(data)
        renderMessages(data.messages)
      }

      override fun showError(error: Throwable) {
        super.showError(error)
      }

      override fun showProgress(isVisible: Boolean) {

      }

      override fun snackbarAnchor(): LinearLayout {
        return binding.container
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
