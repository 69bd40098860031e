/*
 * Loads the account's lists for the configure activity and routes the outcome. A non-empty result
 * becomes ListWidgetUiItem rows passed to showLists, and an empty one calls showCreateListError.
 * The request is wrapped by BasePresenter's oneShotTransformer with a progress dialog and a
 * network error message. Errors that still reach the subscriber are only logged. The view must be
 * set with setView before getLists is called.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import com.google.common.collect.Lists;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.WidgetListsResponse;
import com.meltetec.android.mcm.util.BasePresenter;

import java.util.List;

import timber.log.Timber;

public class AddSubscriberWidgetConfigurePresenter extends
    BasePresenter<AddSubscriberWidgetConfigureActivity> {

  public ApiV3WebService webService;

  public AddSubscriberWidgetConfigurePresenter(ApiV3WebService webService) {
    this.webService = webService;
  }

  public void getLists() {
    webService.getWidgetLists(500)
        .compose(oneShotTransformer(view.oneShotProgressDialog(), R.string.getting_audiences,
            R.string.network_error))
        .map(WidgetListsResponse::lists)
        .subscribe(lists -> {
          if (lists.size() > 0) {
            // Guava's Lists.transform returns a lazy view, so each ListWidgetUiItem is built when
            // the adapter reads it, not here.
            final List<ListWidgetUiItem> uiItems = Lists.transform(lists, ListWidgetUiItem::new);
            view.showLists(uiItems);
          } else {
            view.showCreateListError();
          }
        }, Timber::e);
  }
}
