/*
 * Fetches the most recently sent campaign and passes the outcome to the widget provider, which
 * acts as the view. The request runs on the IO scheduler and results arrive on the main thread. A
 * non-empty list records the widget id in widget prefs and renders the first campaign. An empty
 * list shows the no-campaign message, and any failure shows the generic error. setView must be
 * called before getMostRecentCampaign, because both callbacks use view.
 */
package com.meltetec.android.mcm.widgets.recentcampaign;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.CampaignResponse;
import com.meltetec.android.mcm.api.value.Campaign;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.util.BasePresenter;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecentCampaignWidgetPresenter extends BasePresenter<RecentCampaignWidgetProvider> {
    public ApiV3WebService webService;
    public WidgetPrefsHelper widgetPrefsHelper;

    /**
     * Both collaborators come from the logged-in component, so a presenter can only be built once
     * that component exists.
     */
    public RecentCampaignWidgetPresenter(final LoggedInComponent mcmAppComponent){
        this.webService = mcmAppComponent.apiV3WebService();
        this.widgetPrefsHelper = mcmAppComponent.widgetPrefsHelper();
    }

    public void getMostRecentCampaign(final int appWidgetId) {
        webService.getMostRecentlySentCampaign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CampaignResponse>() {
                    @Override
                    public void call(final CampaignResponse campaignResponse) {
                        final List<Campaign> campaignItems = campaignResponse.campaigns();
                        // Only the first element of the returned list is shown.
                        if (campaignItems.size() > 0) {
                            // Recording the id lets the provider's onDeleted find and remove it
                            // later.
                            widgetPrefsHelper.addCampaign(appWidgetId);
                            view.createWidget(new RecentCampaignWidgetUiItem(campaignItems.get(0)), appWidgetId);
                        } else {
                            view.showErrorView(view.getContext(), appWidgetId, R.string.no_recent_campaign_message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        view.showErrorView(view.getContext(), appWidgetId, R.string.campaign_widget_error);
                    }
                });
    }
}
