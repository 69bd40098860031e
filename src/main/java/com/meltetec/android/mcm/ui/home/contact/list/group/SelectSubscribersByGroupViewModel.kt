/*
 * Fetches an audience's interest categories and exposes them as one flat list for the group
 * selection adapter. initialLoad starts a fetch only when interestCategories reports a first load.
 * loadData then pushes a progress state, followed by success or failure, into that same
 * ResourceLiveData. attachLiveData binds it to the fragment's resource view.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.pager.InterestCategoryUiItem
import com.meltetec.android.mcm.pager.InterestUiItem
import javax.inject.Inject

class SelectSubscribersByGroupViewModel @Inject constructor(val listRepository: ListRepository
) : BaseViewModel<BaseSelectGroupsFragment>() {

  val interestCategories = ResourceLiveData<List<Any>>()

  override fun attachLiveData(view: BaseSelectGroupsFragment) {
    interestCategories.attach(view, view.resourceView())
  }

  fun initialLoad(audienceId: String) {
    if (interestCategories.initialLoad()) {
      loadData(audienceId)
    }
  }

  /**
   * This builds the header-then-rows order the adapter expects. For example, category A with
   * interests a1 and a2, plus category B with none, gives [A, a1, a2, B]. A null at any level of
   * subresources still adds the header with no rows.
   */
  fun mapInterestsForRecycler(interestCategories: List<InterestCategory>): List<Any> {
    val transformedList = mutableListOf<Any>()
    interestCategories.forEach {
      transformedList.add(InterestCategoryUiItem(it))
      val interests = it.subresources?.interests?.interests?.map { InterestUiItem(it) }
          ?: emptyList()
      transformedList.addAll(interests)
    }
    return transformedList
  }

  /**
   * The subscription is neither kept nor disposed here, so it runs until the repository stream
   * ends. Progress is emitted before the fetch result, and an error becomes a failure resource
   * instead of crashing.
   */
  @SuppressLint("CheckResult")
  fun loadData(audienceId: String) {
    listRepository.getListInterestCategories(audienceId)
        .map { Resource.success(mapInterestsForRecycler(it.categories())) }
        .startWith(Resource.progress(interestCategories))
        .compose(retrofitObservableTransformer())
        .subscribe(
            { interestCategories.setValue(it) },
            { interestCategories.setValue(Resource.failure(interestCategories, it)) }
        )
  }
}
