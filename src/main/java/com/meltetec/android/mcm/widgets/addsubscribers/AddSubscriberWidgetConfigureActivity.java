/*
 * Lets the user pick an audience list for an add-subscriber home-screen widget. On every resume it
 * checks for a logged-in account that may add subscribers; otherwise it sends the user to login or
 * closes. It then has a presenter fetch the lists, which calls back into showLists,
 * showCreateListError or showError. The chosen id is kept in selectedListId and survives
 * recreation through the saved-state bundle. renderWidget stores that id against the widget id,
 * broadcasts an update to AddSubscriberWidgetProvider and returns RESULT_OK carrying the widget
 * id.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.ApiV3Defaults;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.util.MVPView;
import com.meltetec.android.mcm.widgets.WidgetComponent;

import java.util.List;

import javax.inject.Inject;

public class AddSubscriberWidgetConfigureActivity extends AppCompatActivity implements MVPView {

  @Inject FeatureNavigator navigator;

  public Button cancelButton;
  public Button addButton;
  public ObservableRecyclerView listsView;
  public ScrollElevationToolbar toolbar;
  /**
   * This is set from the adapter's click stream and read when Add is pressed. It stays null until
   * a list is picked.
   */
  public String selectedListId;

  private static final String OUT_STATE_SELECTED_LIST =
      "AddSubscriberWidgetConfigureActivity.OutState.SelectedList";
  static final String EXTRA_QUIT_WIDGET =
      "AddSubscriberWidgetConfigureActivity.Extra.QuitWidget";
  /**
   * The string matches the value of AppWidgetManager.EXTRA_APPWIDGET_ID, so renderWidget finds the
   * id whether it came from newInstance or from a system configure intent.
   */
  private static final String APP_WIDGET_ID = "appWidgetId";
  /**
   * Set in onActivityResult when login returns the quit extra. That callback runs before the
   * following onResume, which then finishes at once.
   */
  public boolean finishActivity = false;

  public static Intent newInstance(Context context, int appWidgetId) {
    return new Intent(context, AddSubscriberWidgetConfigureActivity.class)
        .putExtra(APP_WIDGET_ID, appWidgetId);
  }

  /**
   * Result data a login screen can return to make this activity close instead of going on with
   * configuration.
   */
  public static Intent quitWidgetConfigureIntent() {
    return new Intent().putExtra(AddSubscriberWidgetConfigureActivity.EXTRA_QUIT_WIDGET, true);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.widget_config_choose_list);
    // Injection must come before any use of navigator, which goToLogin needs.
    WidgetComponent.INITIALIZER.init(this).inject(this);

    if (savedInstanceState != null) {
      selectedListId = savedInstanceState.getString(OUT_STATE_SELECTED_LIST);
    }

    listsView = (ObservableRecyclerView) findViewById(R.id.widget_config_choose_list_list);
    toolbar = (ScrollElevationToolbar) findViewById(R.id.widget_config_choose_list_toolbar);
    addButton = (Button) findViewById(R.id.widget_config_choose_list_add_button);
    cancelButton = (Button) findViewById(R.id.widget_config_choose_list_cancel_button);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(OUT_STATE_SELECTED_LIST, selectedListId);
  }

  @Override public void onResume() {
    super.onResume();

    if (finishActivity) {
      finish();
      return;
    }

    LoggedInComponent component;

    // Getting the logged-in component can throw RuntimeException. Both that case and the
    // logged-out placeholder account send the user to login and stop here.
    try {
      component = LoggedInService.instance((Application) this.getApplicationContext())
          .loggedInComponent();
      if (component.currentAccount() == ApiV3Defaults.LOGGED_OUT_ACCOUNT) {
        goToLogin();
        return;
      }
    } catch (RuntimeException e) {
      goToLogin();
      return;
    }

    // Without the role permission the user sees a message and finish() is requested.
    final boolean canAddSubscriber = component.currentAccount().role().canAddSubscriber();
    if (!canAddSubscriber) {
      Toast.makeText(this, R.string.add_contact_must_have_permission, Toast.LENGTH_LONG)
          .show();
      finish();
    }

    if (component.currentAccount() != ApiV3Defaults.LOGGED_OUT_ACCOUNT) {
      final ApiV3WebService webService = component.apiV3WebService();
      final AddSubscriberWidgetConfigurePresenter presenter =
          new AddSubscriberWidgetConfigurePresenter(webService);
      presenter.setView(this);
      presenter.getLists();
    }

    // finishAffinity closes this activity along with those beneath it that share its task
    // affinity.
    RxView.clicks(cancelButton).subscribe(aVoid -> finishAffinity());

    // Pressing Add while nothing is selected does nothing.
    RxView.clicks(addButton).subscribe(aVoid -> {
      if (selectedListId != null) {
        renderWidget(selectedListId);
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 500 is the login request code used in goToLogin()
    if ((requestCode == 500) && (resultCode == RESULT_OK)) {
      // Only a successful login result whose quit extra is true ends configuration. Any other
      // result leaves finishActivity unchanged.
      if (data.getBooleanExtra(AddSubscriberWidgetConfigureActivity.EXTRA_QUIT_WIDGET, false)) {
        finishActivity = true;
      }
    }
  }

  public final void goToLogin() {
    startActivityForResult(navigator.intentForLoginFromWidget(this),
        500);
    Toast.makeText(this, getString(R.string.please_log_in_first), Toast.LENGTH_LONG).show();
  }

  /**
   * Every error message shown here also ends configuration.
   */
  @Override
  public void showError(int message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    finish();
  }

  public OneShotProgressDialog oneShotProgressDialog() {
    return new OneShotProgressDialog(this);
  }

  public void renderWidget(String listId) {
    final Intent intent = getIntent();
    final Bundle extras = intent.getExtras();
    // If the starting intent has no widget id, INVALID_APPWIDGET_ID is used instead.
    final int widgetId = extras.getInt(APP_WIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

    // Saves the list id and the current account under the widget id. The provider later reads both
    // back to query with that account.
    LoggedInService.instance((Application) this.getApplicationContext()).loggedInComponent()
        .widgetPrefsHelper().addList(widgetId, listId,
        LoggedInService.instance((Application) this.getApplicationContext()).loggedInComponent()
            .currentAccount());

    // The broadcast names only this widget id, so the provider's onUpdate fetches and draws this
    // widget straight away.
    final int[] widgetIds = { widgetId };
    final Intent updateIntent = new Intent(this, AddSubscriberWidgetProvider.class);
    updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);

    sendBroadcast(updateIntent);

    // The widget host reads this result, which must be set before finish().
    final Intent resultValue = new Intent();
    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

    setResult(RESULT_OK, resultValue);
    finish();
  }

  /**
   * The presenter calls this with the fetched lists. It builds the adapter, makes the toolbar the
   * action bar and binds it to the list's scrolling. A selection restored from saved state is
   * passed to the adapter so it appears pre-selected.
   */
  public void showLists(List<ListWidgetUiItem> items) {
    final ChooseListAdapter chooseListAdapter = new ChooseListAdapter(items);
    listsView.setLayoutManager(new LinearLayoutManager(this));
    listsView.setAdapter(chooseListAdapter);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(this.getString(R.string.choose_an_audience));
    toolbar.bind(listsView);
    chooseListAdapter.listClicks().subscribe(s -> selectedListId = s);
    if (selectedListId != null) {
      chooseListAdapter.setPreSelectedId(selectedListId);
    }
  }

  /**
   * Called when the account has no lists. With nothing to choose from, the activity closes after
   * the message.
   */
  public void showCreateListError() {
    Toast.makeText(this, this.getString(R.string.add_contact_must_have_list),
        Toast.LENGTH_LONG).show();
    finish();
  }
}
