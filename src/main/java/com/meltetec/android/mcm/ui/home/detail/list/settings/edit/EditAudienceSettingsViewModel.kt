/*
 * Drives the edit audience settings screen: it loads the audience, holds its editable UiItem in
 * listData, sends the edited settings back, and deletes the audience. Each request is an Rx stream
 * that first emits a progress resource and then success or failure into its own ResourceLiveData,
 * which attachLiveData binds to the fragment's resource views. The UiItem in listData is the
 * shared edit state: the update methods write into it, and a load or a successful update replaces
 * it. All subscriptions go into one CompositeDisposable, which is disposed in onCleared.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit

import com.meltetec.android.mcm.api.value.AudienceRequest
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.ListContactInfo
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.address.ListSettingsAddressInfo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class EditAudienceSettingsViewModel @Inject constructor(
    private val repository: EditAudienceSettingsRepository
) : BaseViewModel<EditAudienceSettingsFragment>() {

  /**
   * listSettingsUiItem reads from here, so every edit method does nothing while this holds no
   * data.
   */
  private val listData = ResourceLiveData<EditAudienceSettingsUiItem>()
  private val updateData = ResourceLiveData<EditAudienceSettingsUiItem>()
  private val deleteData = ResourceLiveData<Boolean>()
  private val disposables = CompositeDisposable()

  override fun attachLiveData(view: EditAudienceSettingsFragment) {
    listData.attach(view, view.listResourceView())
    updateData.attach(view, view.updateResourceView(), true, true)
    deleteData.attach(view, view.deleteResourceView(), true, true)
  }

  /**
   * Disposing ends in-flight subscriptions, so no result is posted after the ViewModel is cleared.
   */
  override fun onCleared() {
    disposables.dispose()
  }

  fun initialLoad(listId: String) {
    if (listData.initialLoad()) {
      getList(listId)
    }
  }

  /**
   * Wraps the loaded Audience in a new UiItem, which drops any unsaved edits held in the previous
   * one.
   */
  fun getList(listId: String) {
    disposables.add(repository.getList(listId)
        .map { Resource.success(EditAudienceSettingsUiItem(it)) }
        .startWith(Resource.progress(listData))
        .compose(retrofitObservableTransformer())
        .subscribe(listData::setValue, {
          // The error is logged and published as a failure resource for the view to show.
          Timber.e(it)
          listData.value = Resource.failure(listData, it)
        }))
  }

  /**
   * Does nothing until a UiItem has loaded. Text fields come straight from the view, but subject,
   * language, email type option, company and address come from the UiItem, so address edits must
   * reach it through updateAddressInfo first.
   */
  fun updateList(view: EditAudienceSettingsFragment, listId: String) {
    val uiItem = listSettingsUiItem() ?: return

    val defaults = CampaignDefaults(view.fromName(), view.emailAddress(), uiItem.subject, uiItem.language)
    val addressInfo = uiItem.addressInfo
    val contactInfo = ListContactInfo(addressInfo.address1(), addressInfo.address2(),
            uiItem.companyName, addressInfo.city(), addressInfo.state(), addressInfo.zip(), addressInfo.country())

    val request = AudienceRequest(view.listName(), view.permissionReminder(), uiItem.emailTypeOption,
            defaults, view.notifyOnSubscribe(), view.notifyOnUnsubscribe(), contactInfo)

    disposables.add(repository.updateListSettings(listId, request)
        .map { Resource.success(it) }
        .startWith(Resource.progress(updateData))
        .compose(retrofitObservableTransformer())
        .subscribe({
          // Only a successful result replaces listData, which makes the saved audience the new
          // baseline for change checks; progress goes only to updateData.
          if (it.isSuccess) {
            listData.value = it
          }
          updateData.value = it
        }, {
          Timber.e(it)
          updateData.value = Resource.failure(updateData, it)
        }))
  }

  fun deleteList(listId: String) {
    disposables.add(repository.deleteList(listId)
        .map { Resource.success(true) }
        .startWith(Resource.progress(deleteData))
        .compose(retrofitObservableTransformer())
        .subscribe(deleteData::setValue, {
          Timber.e(it)
          deleteData.value = Resource.failure(deleteData, it)
        }))
  }

  /**
   * Copies the view's current text into the UiItem so the edits are kept.
   */
  fun updateListDataFromView(view: EditAudienceSettingsFragment) {
    listSettingsUiItem()?.restoreDataFromUi(view.listName(), view.permissionReminder(), view.fromName(),
        view.emailAddress(), view.notifyOnSubscribe(), view.notifyOnUnsubscribe())
  }

  fun updateAddressInfo(listSettingsAddressInfo: ListSettingsAddressInfo) {
    listSettingsUiItem()?.updateAddressFromUi(listSettingsAddressInfo)
  }

  /**
   * With no loaded item nothing counts as changed, and the notification methods below likewise
   * return false.
   */
  fun hasAddressChanged(): Boolean {
    val item = listSettingsUiItem()
    if (item != null) {
      return item.hasAddressChanged()
    }
    return false
  }

  fun updateNewSubscriberNotifications(email: String) : Boolean {
    val item = listSettingsUiItem()
    if (item != null){
      return item.updateNewSubscribesNotificationsFromUi(email)
    }
    return false
  }

  fun updateUnsubscriberNotifications(email: String) : Boolean{
    val item = listSettingsUiItem()
    if (item != null){
      return item.updateUnsubscribesNotificationsFromUi(email)
    }
    return false
  }

  /**
   * Returns null while listData has no value or its resource carries no data.
   */
  fun listSettingsUiItem(): EditAudienceSettingsUiItem? {
    val value = listData.value
    return value?.data()
  }

}
