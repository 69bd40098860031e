/*
 * Bottom sheet where the user assigns a file column to an audience merge field or asks for a new
 * one. Arguments are bound in onCreate, then onViewCreated builds an AssignFileColumnAdapter over
 * the same audienceFields list. Picking a field emits it on the selection subject and dismisses
 * the sheet. The add button emits on the create subject, and the host can later pass the created
 * field to appendNewMergeField. Both are PublishSubjects, so only observers subscribed before an
 * event receive it.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentAssignFileColumnBottomSheetBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import io.reactivex.subjects.PublishSubject

class AssignFileColumnBottomSheetFragment : BaseBottomSheetDialogFragment() {

    @Argument
    lateinit var audienceFields: ArrayList<SelectableAudienceField>

    @Argument
    @JvmField var selectedFieldId: String? = null

    private val createNewFieldSubject = PublishSubject.create<Irrelevant>()

    private val selectAudienceFieldSubject = PublishSubject.create<SelectableAudienceField>()

    val binding: FragmentAssignFileColumnBottomSheetBinding
            by viewBinding(FragmentAssignFileColumnBottomSheetBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads audienceFields, which is lateinit and would throw if
        // still unset.
        AssignFileColumnBottomSheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addNewAMF.setOnClickListener {
            createNewFieldSubject.onNext(Irrelevant.INSTANCE)
        }

        // The adapter keeps this same list, so an addition through the adapter's audienceFields
        // also changes this fragment's list.
        val adapter = AssignFileColumnAdapter(
            this.audienceFields, this.selectedFieldId, assignFileColumnListener
        )
        binding.mergeFieldsAMF.adapter = adapter
        binding.mergeFieldsAMF.layoutManager = LinearLayoutManager(requireContext())
    }

    // Adds a freshly created merge field to the end of the list as a selectable entry
    fun appendNewMergeField(mergeField: ListMergeFieldsResponse.MergeField) {
        (binding.mergeFieldsAMF.adapter as? AssignFileColumnAdapter)?.apply {
            audienceFields.add(
                SelectableAudienceField(
                    mergeField.id(), mergeField.name(), true
                )
            )
            // The new field sits at the last index: with 3 fields the add makes 4, and the
            // insertion is reported at position 3.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun audienceFieldSelectionPublisher(): PublishSubject<SelectableAudienceField> = selectAudienceFieldSubject

    fun createNewFieldPublisher(): PublishSubject<Irrelevant> = createNewFieldSubject

    private val assignFileColumnListener = object : AssignFileColumnListener {
        override fun onMergeFieldSelected(audienceField: SelectableAudienceField) {
            selectAudienceFieldSubject.onNext(audienceField)
            dismiss()
        }
    }
}
