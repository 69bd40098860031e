/*
 * Bottom sheet that shows content block types in a two-column grid and reports which one the user
 * taps. newInstance stores the type list in the arguments, onViewCreated reads it back into a
 * ContentBlockAdapter, and each adapter click is forwarded to the subject that callers get from
 * contentBlockTypeSelected() before the sheet dismisses itself.
 */
package com.meltetec.android.mcm.ui.neapolitan

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.meltetec.android.mcm.databinding.FragmentAddContentBlockBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import java.io.Serializable
import rx.subjects.PublishSubject

class AddContentBlockFragment : BaseBottomSheetDialogFragment() {

    val binding: FragmentAddContentBlockBinding by viewBinding(FragmentAddContentBlockBinding::inflate)
    private val contentBlockClicks: PublishSubject<ContentBlockType> = PublishSubject.create()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding
            .addContentBlockRecycler
            .layoutManager = GridLayoutManager(context, 2)

        // The cast is unchecked because the list was stored as Serializable by newInstance; the
        // argument must be present or requireArguments throws.
        @Suppress("UNCHECKED_CAST")
        val items =
            requireArguments().getSerializable(ARG_CONTENT_BLOCK_TYPES) as List<ContentBlockType>

        val adapter = ContentBlockAdapter(items)

        // Forwards the tapped type first and then dismisses, so subscribers see the choice before
        // the sheet closes.
        adapter
            .contentBlockClick()
            .subscribe {
                this@AddContentBlockFragment
                    .contentBlockClicks
                    .onNext(it)
                dismiss()
            }

        binding
            .addContentBlockRecycler
            .adapter = adapter
    }

    /**
     * The PublishSubject replays nothing, so callers must subscribe before the user taps or they
     * miss the selection.
     */
    fun contentBlockTypeSelected(): PublishSubject<ContentBlockType> {
        return contentBlockClicks
    }

    companion object {

        private const val ARG_CONTENT_BLOCK_TYPES =
            "AddContentBlockFragment.Arg.ContentBlockTypes"

        fun newInstance(contentBlockTypes: List<ContentBlockType>): AddContentBlockFragment {
            return AddContentBlockFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CONTENT_BLOCK_TYPES, contentBlockTypes as? Serializable)
                }
            }
        }
    }
}
