/*
 * Shows a bottom sheet with a title and a list of filter options, and reports the option the user
 * taps. Arguments are bound in onCreate, then onViewCreated wires the list to an adapter that
 * pushes taps into cellSubject, which callers read through cellSelected; dismissSubject emits once
 * as the fragment is destroyed.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.home.contact.ContactComponent
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.FragmentContactsListBottomsheetBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import javax.inject.Inject
import rx.Observable
import rx.subjects.PublishSubject

class ContactsListFilterBottomsheetFragment : BaseBottomSheetDialogFragment() {

    @Inject lateinit var flagManager: FlagManager

    val binding by viewBinding(FragmentContactsListBottomsheetBinding::inflate)

    @Argument lateinit var title: String
    @Argument lateinit var twoLineCellItems: ArrayList<TwoLineCellResourceProvider>
    @Argument lateinit var selectedTwoLineCell: TwoLineCellResourceProvider
    val cellSubject = PublishSubject.create<TwoLineCellResourceProvider>()
    val dismissSubject = PublishSubject.create<Void>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContactComponent.INITIALIZER(this).inject(this)
        // This has to run before onViewCreated reads title and the option fields, because the
        // lateinit properties throw if read while unset.
        ContactsListFilterBottomsheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = title

        val recyclerView = binding.recycler
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        // The adapter gets the fragment's own cellSubject, so taps from every row come out through
        // cellSelected.
        recyclerView.adapter = ContactsListFilterBottomSheetAdapter(twoLineCellItems, selectedTwoLineCell, cellSubject)
    }

    override fun onDestroy() {
        // Emitted before super.onDestroy, so subscribers hear of the teardown first; the value is
        // null because the subject carries Void.
        dismissSubject.onNext(null)
        super.onDestroy()
    }

    fun cellSelected(): Observable<TwoLineCellResourceProvider> {
        return cellSubject
    }
}
