/*
 * Home-screen widget provider that draws each add-subscriber widget. onUpdate reads the list id
 * and account stored for each widget and builds a web service for that account.
 * AddSubscriberWidgetProviderPresenter then fetches the list and calls back showWidget or
 * showWidgetError. When the stored widget data is empty, widgets get a connect prompt that opens
 * the configure activity. onDeleted drops the stored entries for removed widgets.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.meltetec.android.mcm.BaseAppComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MVPView;
import com.meltetec.android.mcm.widgets.WidgetPrefsHelper;

import java.util.Locale;

public class AddSubscriberWidgetProvider extends AppWidgetProvider implements MVPView {

  /**
   * Set at the start of onUpdate and onDeleted. showWidget, showWidgetError and showError draw
   * through this field and appWidgetManager, so both must already be set when a presenter callback
   * arrives.
   */
  public Context context;
  public AppWidgetManager appWidgetManager;
  public FeatureNavigator navigator;

  @Override public void onDeleted(Context context, int[] appWidgetIds) {
    this.context = context;
    this.appWidgetManager = AppWidgetManager.getInstance(context);
    WidgetPrefsHelper widgetPrefsHelper;
    try {
      // If the logged-in component can't be obtained, each deleted id is sent the connect prompt
      // and nothing stored is removed.
      widgetPrefsHelper = LoggedInService.instance((Application) context.getApplicationContext())
          .loggedInComponent()
          .widgetPrefsHelper();
    } catch (RuntimeException e) {
      // User is logged out
      for (int id : appWidgetIds) {
        showConnectToMC(context, id);
      }
      return;
    }
    for (int appWidgetId : appWidgetIds) {
      // Only ids that have a stored add-subscriber entry are removed.
      if (widgetPrefsHelper.isAddSubscriberWidgedStored(appWidgetId)) {
        widgetPrefsHelper.removeWidget(appWidgetId);
      }
    }
  }

  @Override public void onUpdate(Context context, AppWidgetManager appWidgetManager,
      int[] appWidgetIds) {
    this.context = context;
    this.appWidgetManager = appWidgetManager;

    WidgetPrefsHelper widgetPrefsHelper;
    BaseAppComponent component;
    // Without a logged-in component the update is skipped and the widgets keep their current
    // views.
    try {
      component = LoggedInService.instance((Application) context.getApplicationContext())
          .loggedInComponent();
    } catch (RuntimeException e) {
      return;
      // User is logged out, don't show anything
    }
    widgetPrefsHelper = component.widgetPrefsHelper();

    // showWidget later uses this field to build the add-contact intent.
    navigator = component.featureNavigator();

    // Checked once per broadcast. If the helper reports empty, every id in this batch gets the
    // connect prompt instead of a fetch.
    boolean loggedOutAndErrorNotShown = widgetPrefsHelper.isEmpty();

    for (int appWidgetId : appWidgetIds) {

      if (loggedOutAndErrorNotShown) {
        showConnectToMC(context, appWidgetId);
      } else {

        // Ids with no stored entry are left unchanged.
        if (widgetPrefsHelper.isAddSubscriberWidgedStored(appWidgetId)) {

          final String listId = widgetPrefsHelper.getListId(appWidgetId);
          final MCMAccount account = widgetPrefsHelper.getAccount(appWidgetId);
          // Each widget queries with the account it was configured under, which may differ from
          // the current account.
          final ApiV3WebService webService =
              LoggedInService.instance((Application) context.getApplicationContext())
                  .alternateAccountLoggedInComponent(account)
                  .apiV3WebService();
          // Each widget gets its own presenter, so several requests can run at once, each carrying
          // its own widget id back to the callbacks.
          final AddSubscriberWidgetProviderPresenter presenter =
              new AddSubscriberWidgetProviderPresenter(webService);
          presenter.setView(this);
          presenter.getWidgetList(listId, appWidgetId);
        }
      }
    }
  }

  @SuppressLint("UnspecifiedImmutableFlag")
  public final void showConnectToMC(Context context, int appWidgetId) {
    final RemoteViews views = new RemoteViews(this.context.getPackageName(),
        R.layout.widget_connect_to_mc);

    // Tapping the prompt opens the configure activity for this widget's id.
    final Intent configIntent =
        AddSubscriberWidgetConfigureActivity.newInstance(context, appWidgetId);
    configIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    configIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    // Per-widget data keeps the intents of different widgets distinct
    configIntent.setData(
        Uri.withAppendedPath(Uri.parse("abc://widget/id/"), String.valueOf(appWidgetId)));

    // FLAG_UPDATE_CURRENT swaps the extras of an existing matching pending intent. FLAG_IMMUTABLE
    // keeps the receiver from filling in or changing the intent.
    final int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    // Passing the widget id as the request code also keeps each widget's pending intent separate.
    final PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
        configIntent, flag);

    views.setOnClickPendingIntent(R.id.widget_connect_to_mc_button, pendingIntent);
    views.setTextViewText(R.id.widget_connect_to_mc_text,
        context.getString(R.string.setup_add_contact_widget));
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }

  @SuppressLint("UnspecifiedImmutableFlag")
  public void showWidget(ListWidgetUiItem item, int appWidgetId) {
    final RemoteViews views = new RemoteViews(context.getPackageName(),
        R.layout.widget_add_subscribers);
    // Shows the content and hides the progress bar, moving the widget out of its loading look.
    views.setViewVisibility(R.id.widget_add_subscribers_container, View.VISIBLE);
    views.setViewVisibility(R.id.widget_add_subscribers_progressBar, View.INVISIBLE);
    final NumberTruncationFormatter formatter =
        new NumberTruncationFormatter(Locale.getDefault());
    final String formattedTotalContacts = formatter.truncate(item.memberCount(),
        NumberTruncationFormatter.Mode.NUMBER, 10);
    // The raw count chooses the plural form, while the truncated string is the number actually
    // displayed.
    final String totalContactString = context.getResources()
        .getQuantityString(R.plurals.contacts_count, item.memberCount(), formattedTotalContacts);
    views.setTextViewText(R.id.widget_add_subscribers_count, totalContactString);
    views.setTextViewText(R.id.widget_add_subscribers_list_name, item.listName());

    // The Add button opens the add-contact screen for this list, with the widget id attached.
    // NEW_TASK is set because the intent starts from outside any activity.
    Intent pocketIntent = navigator.intentForAddContactWithAccountVerification(context, item.listId(),
        item.listName(), appWidgetId);
    pocketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // As in showConnectToMC, the widget id as request code keeps each widget's button intent
    // separate.
    final int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    final PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
        pocketIntent, flag);

    views.setOnClickPendingIntent(R.id.widget_add_subscribers_add_button, pendingIntent);

    appWidgetManager.updateAppWidget(appWidgetId, views);
  }

  @Override public void showError(int errorRes) {
    Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show();
  }

  /**
   * Shows a toast, then redraws the widget from a fresh layout with the error and progress views
   * made invisible.
   */
  public void showWidgetError(int appWidgetId) {
    showError(R.string.widget_error);
    final RemoteViews views = new RemoteViews(context.getPackageName(),
        R.layout.widget_add_subscribers);
    views.setViewVisibility(R.id.widget_add_subscribers_error, View.INVISIBLE);
    views.setViewVisibility(R.id.widget_add_subscribers_progressBar, View.INVISIBLE);
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
}
