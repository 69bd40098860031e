/*
 * Creates a merge field on a list through ListRepository and delivers each state to the fragment.
 * attachLiveData connects createMergeFieldData to the fragment's resource view, and
 * createMergeField then posts progress, followed by success or failure, into it.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import timber.log.Timber

class CreateMergeFieldViewModel @Inject constructor(
  val listRepository: ListRepository,
  val createMergeFieldData: ResourceLiveData<ListMergeFieldsResponse.MergeField>
) : BaseViewModel<CreateMergeFieldFragment>() {

  override fun attachLiveData(view: CreateMergeFieldFragment) {
    createMergeFieldData.attach(view, view.createMergeFieldResourceView())
  }

  fun createMergeField(
    listId: String,
    name: String,
    type: String
  ) {
    // startWith emits progress ahead of the repository result; an error is logged and then posted
    // as a failure.
    listRepository.createMergeField(listId, name, type)
        .map { Resource.success(it) }
        .startWith(Resource.progress(createMergeFieldData))
        .compose(retrofitObservableTransformer())
        .subscribe({ resource ->
          createMergeFieldData.postValue(resource)
        }, { e ->
          Timber.e(e)
          createMergeFieldData.postValue(Resource.failure(createMergeFieldData, e))
        })
  }
}
