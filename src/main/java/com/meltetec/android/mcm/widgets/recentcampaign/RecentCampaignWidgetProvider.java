/*
 * App widget provider that draws the recent-campaign widget and also serves as the presenter's
 * view. onUpdate saves the context and manager, then handles each widget id. If there is no
 * logged-in component or the account is logged out, it shows a connect prompt. Otherwise it shows
 * a loading state and asks a fresh presenter to load the latest campaign. The presenter later
 * calls back into createWidget or showErrorView, which reuse the saved context and manager.
 * Refresh buttons broadcast ACTION_APPWIDGET_UPDATE for one id back to this provider, starting the
 * cycle again, and onDeleted drops removed ids from widget prefs.
 */
package com.meltetec.android.mcm.widgets.recentcampaign;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.ApiV3Defaults;
import com.meltetec.android.mcm.api.value.Campaign;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customview.component.OpensClicksBarView;
import com.meltetec.android.mcm.util.MVPView;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;

public class RecentCampaignWidgetProvider extends AppWidgetProvider implements MVPView {

    /**
     * Separate actions are set on the three detail intents, so their PendingIntents stay distinct
     * even though all three use the widget id as request code.
     */
    public static String ACTION_OPEN_CAMPAIGN_DETAIL = "Actions.OpenCampaignDetail";
    public static String ACTION_OPEN_OPENS_DETAIL = "Actions.OpenOpenDetail";
    public static String ACTION_CLICKS_OPENS_DETAIL = "Actions.OpenClickDetail";

    /**
     * Set by onUpdate. createWidget, showErrorView, showConnectToMC and getContext all read these
     * fields, so they depend on onUpdate having run first.
     */
    public FeatureNavigator navigator;
    public Context context;
    public AppWidgetManager appWidgetManager;

    @Override public void onDeleted(final Context context, final int[] appWidgetIds) {

        WidgetPrefsHelper widgetPrefsHelper;

        // Without a logged-in component the prefs can't be reached, so deletion does nothing.
        try {
            widgetPrefsHelper = LoggedInService
                    .instance((Application) context.getApplicationContext())
                    .loggedInComponent()
                    .widgetPrefsHelper();
        } catch (final RuntimeException e) {
            return;
        }

        for (final int appWidgetId : appWidgetIds) {
            // Only ids that the presenter recorded earlier are removed.
            if(widgetPrefsHelper.isCampaignWidgetStored(appWidgetId)) {
                widgetPrefsHelper.removeWidget(appWidgetId);
            }
        }
    }

    @Override public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;

        LoggedInComponent component;
        try {
             // If the logged-in component can't be obtained, every widget in this update shows the
             // connect prompt instead.
             component = LoggedInService.instance((Application) context.getApplicationContext()).loggedInComponent();
        } catch (RuntimeException e) {
            for (int appWidgetId : appWidgetIds) {
                showConnectToMC(context, appWidgetId);
            }
            return;
        }
        navigator = component.featureNavigator();

        // One presenter serves all ids in this update, and each id starts its own request.
        final RecentCampaignWidgetPresenter recentCampaignWidgetPresenter =
                new RecentCampaignWidgetPresenter(component);
        recentCampaignWidgetPresenter.setView(this);

        final MCMAccount account = component.currentAccount();
        for (int appWidgetId : appWidgetIds) {
            if (account.equals(ApiV3Defaults.LOGGED_OUT_ACCOUNT)) {
                showConnectToMC(context, appWidgetId);
            } else {
                //show progress until widget is rendered
                final RemoteViews progressView = new RemoteViews(context.getPackageName(), R.layout.widget_recent_campaign);
                // Uses the same layout as the content view; hiding the container and showing the
                // progress bar gives a loading state until the presenter responds.
                progressView.setViewVisibility(R.id.recent_campaign_container, View.INVISIBLE);
                progressView.setViewVisibility(R.id.recent_campaigns_progressbar, View.VISIBLE);
                appWidgetManager.updateAppWidget(appWidgetId, progressView);

                recentCampaignWidgetPresenter.getMostRecentCampaign(appWidgetId);
            }
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public void createWidget(final RecentCampaignWidgetUiItem uiItem, final int appWidgetId) {

        // Rebuilds the whole content view and reverses the visibility of the loading state set in
        // onUpdate.
        final RemoteViews widgetContent = new RemoteViews(context.getPackageName(), R.layout.widget_recent_campaign);
        widgetContent.setViewVisibility(R.id.recent_campaign_container, View.VISIBLE);
        widgetContent.setViewVisibility(R.id.recent_campaigns_progressbar, View.INVISIBLE);

        widgetContent.setTextViewText(R.id.recent_campaign_name, uiItem.title(context));
        widgetContent.setTextViewText(R.id.recent_campaign_subscriber_count, uiItem.subscriberCount(context));
        widgetContent.setTextViewText(R.id.recent_campaign_sent_time, uiItem.sentTime());

        widgetContent.setImageViewResource(R.id.recent_campaign_refresh_button, R.drawable.ic_refresh_grey);

        final Intent refreshIntent = new Intent(context, RecentCampaignWidgetProvider.class);
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        // The widget id is the request code, so each widget gets its own refresh PendingIntent.
        // With a shared code, matching intents would resolve to the first PendingIntent created
        // and its widget id.
        final PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_IMMUTABLE);

        widgetContent.setOnClickPendingIntent(R.id.recent_campaign_refresh_button, refreshPendingIntent);

        // RemoteViews cannot host a custom view, so the bars are drawn offscreen and sent as
        // bitmaps.
        setupOpensClicksBarsViews(uiItem, widgetContent);

        setupListeners(widgetContent, uiItem, appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, widgetContent);
    }

    public final void setupOpensClicksBarsViews(final RecentCampaignWidgetUiItem uiItem, final RemoteViews campaignData){

        // Each bar is measured to exactly this width with unconstrained height, then laid out at
        // its measured size so the drawing cache has something to render.
        final int widgetWidth = context.getResources().getDimensionPixelSize(R.dimen.stats_width);

        final OpensClicksBarView opensBarView = new OpensClicksBarView(context);
        // The rate and its formatted label come from the UI item, which uses 0 when the campaign
        // has no report summary.
        opensBarView.setPercentage(uiItem.opensRate(), uiItem.percentOpens());
        opensBarView.setLabel(context.getString(R.string.opens));
        opensBarView.setArrowUp(true);

        opensBarView.measure(View.MeasureSpec.makeMeasureSpec(widgetWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        opensBarView.layout(0, 0, opensBarView.getMeasuredWidth(), opensBarView.getMeasuredHeight());
        // getDrawingCache renders the laid-out view into the bitmap that setImageViewBitmap then
        // passes to the host.
        opensBarView.setDrawingCacheEnabled(true);
        final Bitmap opensBitmap = opensBarView.getDrawingCache();

        campaignData.setImageViewBitmap(R.id.recent_campaign_opens_bar, opensBitmap);

        final OpensClicksBarView clicksBarView = new OpensClicksBarView(context);
        clicksBarView.setPercentage(uiItem.clicksRate(), uiItem.percentClicks());
        clicksBarView.setLabel(context.getString(R.string.clicks));
        clicksBarView.setArrowUp(true);

        clicksBarView.measure(View.MeasureSpec.makeMeasureSpec(widgetWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        clicksBarView.layout(0, 0, clicksBarView.getMeasuredWidth(), clicksBarView.getMeasuredHeight());
        clicksBarView.setDrawingCacheEnabled(true);
        final Bitmap clicksBitmap = clicksBarView.getDrawingCache();

        campaignData.setImageViewBitmap(R.id.recent_campaign_clicks_bar, clicksBitmap);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final void setupListeners(final RemoteViews campaignData,
                                final RecentCampaignWidgetUiItem uiItem,
                                final int appWidgetId) {
        // All three targets use the navigator's account-verifying intents; campaign detail gets
        // the raw campaign, while the opens and clicks screens get only its id.
        final Campaign rawCampaign = uiItem.rawItem();
        final Intent campaignDetailIntent = navigator.intentForCampaignDetailWithAccountVerification(context, rawCampaign);
        campaignDetailIntent.setAction(ACTION_OPEN_CAMPAIGN_DETAIL);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a
        // refreshed widget opens the newly loaded campaign rather than an earlier one.
        final PendingIntent campaignDetailPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                campaignDetailIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        campaignData.setOnClickPendingIntent(R.id.recent_campaign_view_button, campaignDetailPendingIntent);

        final Intent viewOpensIntent = navigator.intentForOpensWithAccountVerification(context, uiItem.id());
        viewOpensIntent.setAction(ACTION_OPEN_OPENS_DETAIL);
        final PendingIntent viewOpensPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                viewOpensIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        campaignData.setOnClickPendingIntent(R.id.recent_campaign_opens_bar, viewOpensPendingIntent);

        final Intent viewClicksIntent = navigator.intentForClicksWithAccountVerification(context, uiItem.id());
        viewClicksIntent.setAction(ACTION_CLICKS_OPENS_DETAIL);
        final PendingIntent viewClicksPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                viewClicksIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        campaignData.setOnClickPendingIntent(R.id.recent_campaign_clicks_bar, viewClicksPendingIntent);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private void showConnectToMC(final Context context, final int appWidgetId) {
        // Connect prompt; tapping it launches the configure activity for this widget id.
        final RemoteViews callToActionData = new RemoteViews(this.context.getPackageName(), R.layout.widget_connect_to_mc);
        final Intent intent = RecentCampaignWidgetConfigureActivity.newInstance(context, appWidgetId);
        // Starting an activity from outside an activity requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The request code here is always 0, so a per-id data URI is what makes each widget's
        // intent differ under intent matching. Without it, all widgets would share one
        // PendingIntent whose extras hold whichever id was set last.
        final Uri data = Uri.withAppendedPath(Uri.parse("abc://widget/id/"), String.valueOf(appWidgetId));
        intent.setData(data);

        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        callToActionData.setOnClickPendingIntent(R.id.widget_connect_to_mc_button, pendingIntent);
        callToActionData.setTextViewText(R.id.widget_connect_to_mc_text, context.getString(R.string.setup_recent_campaigns_widget));
        appWidgetManager.updateAppWidget(appWidgetId, callToActionData);
    }

    @Override
    public void showError(final int resId) {
        // Uses the context saved by the latest onUpdate.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the context from the latest onUpdate, or null before any update.
     */
    public Context getContext() {
        return context;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public void showErrorView(final Context context, final int appWidgetId, final int errorText) {
        final RemoteViews errorView = new RemoteViews(context.getPackageName(), R.layout.widget_campaign_widget_error);
        final Intent intent = new Intent(context, RecentCampaignWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId,
                intent, PendingIntent.FLAG_IMMUTABLE);

        errorView.setOnClickPendingIntent(R.id.recent_campaign_error_refresh_button, pendingIntent);
        errorView.setTextViewText(R.id.recent_campaign_error_text, context.getString(errorText));
        errorView.setImageViewResource(R.id.recent_campaign_error_refresh_button, R.drawable.ic_refresh_grey);
        appWidgetManager.updateAppWidget(appWidgetId, errorView);
    }
}
