/*
 * Presents a bottom sheet listing the folders a file can be moved to, and reports the folder the
 * user picks. In onCreate the sheet is injected, its arguments are bound and its view model is
 * attached, and the view model then loads the folders. Results come back through
 * foldersResourceView, which toggles the progress bar and fills the list. Tapping a row emits that
 * folder on a subject and closes the sheet.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.databinding.BottomSheetContentStudioMoveFileBinding
import com.meltetec.android.mcm.mvvm.ToastResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

internal class ContentStudioMoveFileBottomSheet : BaseBottomSheetDialogFragment(),
    ContentStudioFolderListener {

    @Inject
    lateinit var viewModel: ContentStudioMoveFileViewModel

    val binding by viewBinding { inflater, group, attach ->
        BottomSheetContentStudioMoveFileBinding.inflate(inflater, group, attach)
    }

    /**
     * A PublishSubject replays nothing, so callers must subscribe through folderSelections before
     * the user taps a row, or the choice is lost.
     */
    private val folderSelectedSubject = PublishSubject.create<ContentStudioFolder>()

    fun folderSelections(): PublishSubject<ContentStudioFolder> {
        return folderSelectedSubject
    }

    override fun onFolderSelected(folder: ContentStudioFolder) {
        folderSelectedSubject.onNext(folder)
        dismiss()
    }

    @Argument
    lateinit var currentFolderId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first so that viewModel is set before it is passed to the factory
        // below. Arguments are bound before initialLoad so that currentFolderId is ready when the
        // rows render.
        ContentStudioComponent.INITIALIZER(this)
            .inject(this)
        ContentStudioMoveFileBottomSheet_Arguments.bind(this)
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
        viewModel.initialLoad()
    }

    private fun renderFolders(folders: List<ContentStudioFolder>) {
        // Each data delivery installs a new adapter and layout manager, replacing any earlier
        // list.
        val adapter = ContentStudioFolderAdapter(folders, currentFolderId, this)
        binding.foldersList.layoutManager = LinearLayoutManager(requireContext())
        binding.foldersList.adapter = adapter
        binding.foldersList.visibleElseGone(true)
    }

    fun foldersResourceView(): ToastResourceView<List<ContentStudioFolder>> {
        return object : ToastResourceView<List<ContentStudioFolder>>() {
            override fun showData(folders: List<ContentStudioFolder>) {
                renderFolders(folders)
            }

            override fun showProgress(progress: Boolean) {
                binding.progressBar.visibleElseGone(progress)
            }

            override fun context(): Context = requireContext()
        }
    }
}
