/*
 * Fetches one list for one widget and hands the result to AddSubscriberWidgetProvider. Success
 * becomes a ListWidgetUiItem passed to showWidget, and failure calls showWidgetError and logs the
 * throwable. The fields query value comes from PartialResponseHelper applied to WidgetList. The
 * view must be set before getWidgetList is called.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.util.BasePresenter;
import com.meltetec.android.mcm.util.PartialResponseHelper;

import timber.log.Timber;

public class AddSubscriberWidgetProviderPresenter extends
    BasePresenter<AddSubscriberWidgetProvider> {

  public ApiV3WebService webService;

  public AddSubscriberWidgetProviderPresenter(ApiV3WebService webService) {
    this.webService = webService;
  }

  public void getWidgetList(String listId, int appWidgetId) {
    final String fields = PartialResponseHelper.fieldsQueryValue(WidgetList.class);
    // Both callbacks capture appWidgetId, so each reply redraws the widget that asked, even while
    // several requests are in flight.
    webService.getWidgetList(listId, fields)
        .compose(retrofitTransformer())
        .subscribe(_list -> view.showWidget(new ListWidgetUiItem(_list), appWidgetId),
            throwable -> {
              view.showWidgetError(appWidgetId);
              Timber.e(throwable);
            });
  }
}
