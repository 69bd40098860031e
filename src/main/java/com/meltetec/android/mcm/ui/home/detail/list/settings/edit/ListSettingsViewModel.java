/*
 * Loads one list's settings, sends edits and deletes the list, and reports each request through
 * its own ResourceLiveData that the fragment observes. listData holds the current
 * ListSettingsUiItem, which is the shared state that the fragment helpers read and change in
 * place; a successful update replaces it with the item built from the server response. Every
 * subscription goes into one CompositeDisposable that is disposed in onCleared. The expected order
 * is attachLiveData, then initialLoad, then edits, since the helpers do nothing or return false
 * until listData carries an item.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.api.AudienceRequest;
import com.meltetec.android.mcm.api.value.AddressInfo;
import com.meltetec.android.mcm.api.value.CampaignDefaults;
import com.meltetec.android.mcm.api.value.ListContactInfo;
import com.meltetec.android.mcm.mvvm.BaseViewModel;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.address.ListSettingsAddressInfo;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public class ListSettingsViewModel extends BaseViewModel<ListSettingsFragment> {

  public ListSettingsRepository repository;
  /**
   * listData holds the loaded item, while updateData and deleteData only report the state of those
   * two requests.
   */
  public ResourceLiveData<ListSettingsUiItem> listData = new ResourceLiveData<>();
  public ResourceLiveData<ListSettingsUiItem> updateData = new ResourceLiveData<>();
  public ResourceLiveData<Boolean> deleteData = new ResourceLiveData<>();

  public CompositeDisposable disposables = new CompositeDisposable();

  @Inject
  public ListSettingsViewModel(ListSettingsRepository repository) {
    this.repository = repository;
  }

  @Override
  public void attachLiveData(ListSettingsFragment listener) {
    listData.attach(listener, listener.listResourceView());
    updateData.attach(listener, listener.updateResourceView(), true, true);
    deleteData.attach(listener, listener.deleteResourceView(), true, true);
  }

  @Override
  public void onCleared() {
    // Disposing cancels any request still running, so none of them sets a LiveData value after the
    // view model is cleared.
    disposables.dispose();
  }

  public void initialLoad(String listId) {
    // Fetches only when listData.initialLoad() returns true, so calling this again does not always
    // start a new request.
    if (listData.initialLoad()) {
      getList(listId);
    }
  }

  /**
   * startWith puts the progress resource in front of the result, so observers see progress before
   * the success or failure value. An error becomes a failure resource on listData and is also
   * logged.
   */
  public void getList(String listId) {
    disposables.add(repository.getList(listId)
        .map(l -> Resource.success(new ListSettingsUiItem(l)))
        .startWith(Resource.progress(listData))
        .compose(retrofitObservableTransformer())
        .subscribe(success -> listData.setValue(success),
            throwable -> {
              Timber.e(throwable);
              listData.setValue(Resource.failure(listData, throwable));
            }));
  }

  /**
   * Builds the request from two places: the fragment's current inputs for name, reminder, sender,
   * email and notifications, and the loaded item for subject, language, email type option, address
   * and company. Returns without sending anything when no item is loaded.
   */
  public void updateList(ListSettingsFragment fragment, String listId) {
    ListSettingsUiItem item = listSettingsUiItem();
    if (item == null) {
      return;
    }
    CampaignDefaults campaignDefaults = new CampaignDefaults(fragment.fromName(),
        fragment.emailAddress(), item.subject(), item.language());

    AddressInfo address = item.addressInfo();
    ListContactInfo contactInfo =
        new ListContactInfo(address.address1(), address.address2(), item.companyName(),
            address.city(), address.state(), address.zip(), address.country());

    AudienceRequest audienceRequest =
        new AudienceRequest(fragment.listName(), fragment.permissionReminder(),
            item.emailTypeOption(), campaignDefaults, fragment.notifyOnSubscribe(),
            fragment.notifyOnUnsubscribe(), contactInfo);

    disposables.add(repository.updateListSettings(listId, audienceRequest)
        .map(Resource::success)
        .startWith(Resource.progress(updateData))
        .compose(retrofitObservableTransformer())
        .subscribe(success -> {
          // Only a successful result replaces listData, which also resets the originals to the
          // saved values so later change checks start from them; updateData gets every value,
          // including progress.
          if (success.isSuccess()) {
            listData.setValue(success);
          }
          updateData.setValue(success);
        },
            throwable -> {
              Timber.e(throwable);
              updateData.setValue(Resource.failure(updateData, throwable));
            }));
  }

  public void deleteList(String listId) {
    // The response body is ignored and any successful response becomes Resource.success(true).
    disposables.add(repository.deleteList(listId)
        .map(response -> Resource.success(true))
        .startWith(Resource.progress(deleteData))
        .compose(retrofitObservableTransformer())
        .subscribe(success -> deleteData.setValue(success),
            throwable -> {
              Timber.e(throwable);
              deleteData.setValue(Resource.failure(deleteData, throwable));
            }));
  }

  /**
   * Changes the loaded item in place without setting listData again, so observers of listData are
   * not notified.
   */
  public void updateListDataFromView(final ListSettingsFragment fragment) {
    ListSettingsUiItem item = listSettingsUiItem();
    if (item != null) {
      item.restoreDataFromUi(fragment.listName(), fragment.permissionReminder(),
          fragment.fromName(), fragment.emailAddress(), fragment.notifyOnSubscribe(),
          fragment.notifyOnUnsubscribe());
    }
  }

  public void updateAddressInfo(ListSettingsAddressInfo listSettingsAddressInfo) {
    ListSettingsUiItem item = listSettingsUiItem();
    if (item != null) {
      item.updateAddressFromUi(listSettingsAddressInfo);
    }
  }

  /**
   * Returns false when nothing is loaded, as do the two notification setters below.
   */
  public boolean hasAddressChanged() {
    ListSettingsUiItem item = listSettingsUiItem();
    return item != null && item.hasAddressChanged();
  }

  public boolean updateNewSubscriberNotifications(String sendNotificationOnJoin) {
    ListSettingsUiItem item = listSettingsUiItem();
    return item != null && item.updateNewSubscribesNotificationsFromUi(sendNotificationOnJoin);
  }

  public boolean updateUnsubscriberNotifications(String sendNotificationOnLeave) {
    ListSettingsUiItem item = listSettingsUiItem();
    return item != null && item.updateUnsubscribesNotificationsFromUi(sendNotificationOnLeave);
  }

  /**
   * Callers treat a null result as nothing loaded yet; this relies on listData already holding a
   * Resource, since getValue() is dereferenced directly.
   */
  public final ListSettingsUiItem listSettingsUiItem() {
    return listData.getValue().data();
  }
}
