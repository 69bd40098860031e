/*
 * Shows a bottom sheet with a thread's contact, subject, medium, source, labels and contact tags,
 * and reports taps through RxJava subjects that a host subscribes to. Arguments are bound in
 * onCreate, and onViewCreated then draws the contact and thread info from them. Edited tags and
 * labels arrive as events in onResume and are kept in @State fields. Those fields are saved across
 * recreation and override the argument values when the sheet is drawn again.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.api.value.inbox.InboxContact
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.api.value.inbox.ThreadMedium
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.events.TagsEdited
import com.meltetec.android.mcm.data.events.ThreadLabelsEdited
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.FragmentThreadDetailsBottomSheetBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

/**
 * Each click subject is a PublishSubject, so a tap is delivered only to subscribers attached at
 * that moment; the host must subscribe through the *Clicked() accessors before taps happen.
 */
class ThreadDetailsBottomsheetFragment : BottomSheetDialogFragment() {

  @Argument
  @ParcelableArgument
  lateinit var thread: InboxThread

  @Argument
  lateinit var activeContactTagNames: ArrayList<String>

  private lateinit var binding: FragmentThreadDetailsBottomSheetBinding

  private val viewContactDetailsSubject = PublishSubject.create<String>()
  private val manageTagsSubject = PublishSubject.create<String>()
  private val addTagsSubject = PublishSubject.create<String>()
  private val manageLabelsSubject = PublishSubject.create<Irrelevant>()
  private val addLabelsSubject = PublishSubject.create<Irrelevant>()

  /**
   * Null until a labels-edited event arrives. Once set, it takes precedence over thread.labels in
   * renderThreadInfo.
   */
  @State
  var newActiveLabels: ArrayList<String>? = null

  /**
   * Null until a tags-edited event arrives. Once set, onResume draws it over the argument tag
   * list.
   */
  @State
  var newActiveTags: ArrayList<String>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // State is restored before the arguments are bound, and both finish before onViewCreated reads
    // thread and activeContactTagNames.
    StateSaver.restoreInstanceState(this, savedInstanceState)
    ThreadDetailsBottomsheetFragment_Arguments.bind(this)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    StateSaver.saveInstanceState(this, outState)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentThreadDetailsBottomSheetBinding.inflate(
      inflater,
      container, false
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    renderContact(thread.contact)
    renderThreadInfo(thread)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The sheet's container only exists once the dialog is shown, so it is forced to the expanded
    // state here rather than opening at its peek height. If the view is not found, the default
    // state is kept.
    dialog.setOnShowListener {
      val bottomSheet =
        dialog.findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)

      if (bottomSheet != null) {
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
      }
    }
    return dialog
  }

  override fun onResume() {
    super.onResume()
    // Edited tags and labels are stored and drawn at once. A null tag or label list becomes empty
    // and shows the empty state.
    subscribeToEvents(
      this,
      getEventViewModel().tagsEditedLiveData,
      getEventViewModel().threadLabelsEditedLiveData
    ) { tagsEdited: TagsEdited?, labelsEdited: ThreadLabelsEdited? ->
      tagsEdited?.let {
        val tags = ArrayList(it.tags?.map { tag -> tag.name } ?: emptyList())
        newActiveTags = tags
        renderTags(tags)
      }

      labelsEdited?.let {
        val labels = ArrayList(it.labels?.map { label -> label.name } ?: emptyList())
        newActiveLabels = labels
        renderLabels(labels)
      }
    }

    // setupManageTags always draws activeContactTagNames, so after recreation this redraws the
    // restored edited tags on top. Labels need no such step because renderThreadInfo already
    // prefers newActiveLabels.
    newActiveTags?.let { renderTags(it) }
  }

  fun renderContact(contact: InboxContact?) {
    if (contact == null) {
      binding.avatar.visibleElseGone(false)
      binding.email.visibleElseGone(false)
      binding.viewContactDetails.visibleElseGone(false)
      binding.name.text = getString(R.string.inbox_unknown_contact)
    } else {
      // The tap is dropped silently when the contact has no emailId.
      binding.viewContactDetails.setOnClickListener {
        contact.emailId?.let {
          viewContactDetailsSubject.onNext(it)
        }
      }

      // Avatar
      val avatarUrl = contact.avatarUrl
      if (!avatarUrl.isNullOrBlank()) {
        binding.avatar.visibleElseGone(true)
        Glide.with(requireContext())
          .load(avatarUrl)
          .circleCrop()
          .into(binding.avatar)
      } else {
        binding.avatar.visibleElseGone(false)
      }

      // Name
      val fullName = contact.fullName
      // A blank name leaves whatever text the layout already holds.
      if (!fullName.isNullOrBlank()) binding.name.text = fullName

      // Email
      val email = contact.email
      if (!email.isNullOrBlank()) {
        binding.email.text = email
        binding.email.visibleElseGone(true)
      } else {
        binding.email.visibleElseGone(false)
      }
    }
  }

  fun renderThreadInfo(thread: InboxThread) {
    binding.subjectCell.secondaryText = thread.subject ?: getString(R.string.inbox_no_subject)
    // Only SMS threads hide the subject cell. A null medium still shows it.
    binding.subjectCell.visibleElseGone(thread.medium != ThreadMedium.SMS)
    // also returns its non-null string, so the elvis branch runs only when medium is null. The
    // cell is then hidden together with its divider.
    thread.medium?.toString()?.also { binding.mediumCell.secondaryText = it } ?: hideMediumCell()
    thread.source?.sourceType?.toString()?.also { binding.sourceCell.secondaryText = it } ?: hideSourceCell()

    renderLabels(newActiveLabels ?: ArrayList(thread.labels.map { it.name }))

    setupManageTags(thread)
  }

  fun hideMediumCell() {
    binding.mediumCell.visibleElseGone(false)
    binding.divider3.visibleElseGone(false)
  }

  fun hideSourceCell() {
    binding.sourceCell.visibleElseGone(false)
    binding.divider4.visibleElseGone(false)
  }

  /**
   * An empty list hides the header and chips and shows the empty text and add button. A list such
   * as ["A","B"] does the reverse and passes a size of 2 to setTags.
   */
  fun renderLabels(labelsList: ArrayList<String>) {
    val isEmpty = labelsList.isEmpty()

    binding.labelsHeaderButton.visibleElseGone(!isEmpty)
    binding.labels.visibleElseGone(!isEmpty)
    binding.labelsEmptyText.visibleElseGone(isEmpty)
    binding.addLabels.visibleElseGone(isEmpty)

    if (!isEmpty) {
      binding.labels.setTags(labelsList, labelsList.size)
    }
    // The listeners are set again on every redraw, and each setting replaces the previous
    // listener.
    binding.labelsHeaderButton.setOnClickListener { manageLabelsSubject.onNext(Irrelevant.INSTANCE) }
    binding.addLabels.setOnClickListener { addLabelsSubject.onNext(Irrelevant.INSTANCE) }
  }

  fun setupManageTags(thread: InboxThread) {
    // Draws the argument tags. Edited tags replace them only through events or onResume.
    renderTags(activeContactTagNames)
    binding.tagsHeaderButton.setOnClickListener {
      // Goes through the accessor, which returns the same subject as addTags uses for its own
      // stream type.
      thread.contact?.emailId?.also { manageTagsClicked().onNext(it) }
    }
    binding.addTags.setOnClickListener {
      thread.contact?.emailId?.also { addTagsSubject.onNext(it) }
    }
  }

  /**
   * Mirrors renderLabels for tags but sets no listeners, because setupManageTags wires them once.
   */
  fun renderTags(tags: List<String>) {
    val isEmpty = tags.isEmpty()

    binding.tagsHeaderButton.visibleElseGone(!isEmpty)
    binding.tags.visibleElseGone(!isEmpty)
    binding.tagsEmptyText.visibleElseGone(isEmpty)
    binding.addTags.visibleElseGone(isEmpty)

    if (!isEmpty) {
      binding.tags.setTags(tags, tags.size)
    }
  }

  fun viewContactClicked(): PublishSubject<String> = viewContactDetailsSubject

  fun manageTagsClicked(): PublishSubject<String> = manageTagsSubject

  fun addTagsClicked(): PublishSubject<String> = addTagsSubject

  fun manageLabelsClicked(): PublishSubject<Irrelevant> = manageLabelsSubject

  fun addLabelsClicked(): PublishSubject<Irrelevant> = addLabelsSubject
}
