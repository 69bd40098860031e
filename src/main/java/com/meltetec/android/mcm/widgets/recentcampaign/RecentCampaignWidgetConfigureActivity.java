/*
 * Decides whether the recent-campaign widget may be set up, based on login state and report
 * permission. When setup is allowed, it asks the widget provider to redraw the widget and hands
 * the widget id back to the caller. The checks run again on every resume. If there is no logged-in
 * component, the account is logged out or the user lacks report rights, it opens login for a
 * result. A login result carrying the quit extra sets a flag, and the next resume then just
 * finishes. Only when every check passes does renderWidget broadcast the update and close with
 * RESULT_OK.
 */
package com.meltetec.android.mcm.widgets.recentcampaign;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meltetec.android.mcm.BaseAppComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.ApiV3Defaults;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.widgets.WidgetComponent;

import javax.inject.Inject;

public class RecentCampaignWidgetConfigureActivity extends AppCompatActivity {
    /**
     * Request code that links the login screen's result back to onActivityResult.
     */
    private static final int LOGIN_REQUEST_CODE = 500;
    /**
     * Set from the login result and checked first in onResume, so the activity closes instead of
     * running the login checks again.
     */
    public boolean finishActivity = false;
    @Inject FeatureNavigator navigator;

    /**
     * Builds the launch intent with the widget id under the standard app-widget extra, which
     * renderWidget later reads back.
     */
    public static Intent newInstance(final Context context, final int extras) {
        return new Intent(context, RecentCampaignWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, extras);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills navigator, which goToLogin needs, so it must happen before the first
        // onResume.
        WidgetComponent.INITIALIZER.init(this)
                .inject(this);
    }

    @Override public void onResume() {
        super.onResume();
        // When returning from login, onActivityResult runs before onResume, so a quit request
        // recorded there takes effect here.
        if (finishActivity) {
            finish();
            return;
        }

        BaseAppComponent component;
        // Getting the logged-in component throws a RuntimeException when none is available, and
        // that case is handled the same as a logged-out account.
        try {
            component = LoggedInService.instance((Application) getApplicationContext())
                    .loggedInComponent();

            if (component.currentAccount() == ApiV3Defaults.LOGGED_OUT_ACCOUNT) {
                goToLogin(R.string.please_log_in_first);
                return;
            }

        } catch (final RuntimeException e) {
            goToLogin(R.string.please_log_in_first);
            return;
        }

        // A logged-in user without report rights is also sent to login, but with a different
        // message.
        if (!component.currentAccount()
                .role()
                .canViewReports()) {
            goToLogin(R.string.no_reports_permission);
            return;
        }
        renderWidget();
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login result is inspected; any other result leaves the flag unset, so
        // the next resume repeats the checks.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            final boolean quitWidget = data.getBooleanExtra("AddSubscriberWidgetConfigureActivity.Extra.QuitWidget", false);
            if (quitWidget) {
                finishActivity = true;
            }
        }
    }

    /**
     * Starts login for a result under LOGIN_REQUEST_CODE and shows the given string resource as a
     * long toast.
     */
    public final void goToLogin(final int message) {
        startActivityForResult(navigator.intentForLoginFromWidget(this), LOGIN_REQUEST_CODE);
        Toast.makeText(this, message, Toast.LENGTH_LONG)
                .show();
    }

    public final void renderWidget() {
        // Falls back to INVALID_APPWIDGET_ID when the launch intent has no widget id.
        final int EXTRA_APPWIDGET_ID = getIntent().getExtras()
                .getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        final int[] appWidgetIds = new int[]{EXTRA_APPWIDGET_ID};
        // Explicit update broadcast to the provider for this one widget id, which runs the
        // provider's onUpdate path.
        final Intent intent = new Intent(this, RecentCampaignWidgetProvider.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        this.sendBroadcast(intent);

        // The widget host expects the configured widget id back in the result extras together with
        // RESULT_OK.
        final Intent result = new Intent()
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, EXTRA_APPWIDGET_ID);
        setResult(RESULT_OK, result);
        finish();
    }
}
