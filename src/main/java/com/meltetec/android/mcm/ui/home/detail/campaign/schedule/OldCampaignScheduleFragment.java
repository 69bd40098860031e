/*
 * Lets the user pick a future date and time for a campaign and then schedule it with a
 * press-and-hold button. scheduledTime starts about an hour ahead and is kept across recreation.
 * The date and time picker callbacks update it, rejecting any past result with a snackbar. A
 * completed hold sends the campaign id and time to the view model. scheduleResourceView defines
 * the reactions: button progress, analytics and navigation on success, and a blocking dialog for
 * HTTP 403 errors.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.evernote.android.state.State;
import com.evernote.android.state.StateSaver;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.data.events.CampaignScheduled;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.log.McmEcsEvent;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.SnackbarResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.component.LabeledItemView;
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.HttpException;

public class OldCampaignScheduleFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener {

    public ScrollElevationToolbar toolbar;
    public TextView subtitleView;
    public LabeledItemView dateView;
    public LabeledItemView timeView;
    public NestedScrollView scrollView;
    public PressAndHoldView scheduleButton;
    public TextView disclaimerView;
    @Inject OldCampaignScheduleViewModel viewModel;
    /**
     * Adds an hour, then rounds to the nearest whole hour with halves going up. At 14:20 this
     * gives 15:20 and then 15:00; at 14:40 it gives 15:40 and then 16:00. A restored state
     * overwrites this default.
     */
    @State DateTime scheduledTime = DateTime.now().plusHours(1).hourOfDay().roundHalfCeilingCopy();
    @Inject FeatureNavigator featureNavigator;
    @Inject McmAnalytics mcmAnalytics;

    /**
     * setupViews, the analytics calls and navigation read this without null checks, so the
     * arguments must carry it.
     */
    @Argument public PreflightNavBundle campaign;


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are bound and state restored before injection. The injected viewModel must
        // exist before it is passed to createAndAttachToFragment, whose result replaces the field.
        OldCampaignScheduleFragment_Arguments.bind(this);
        StateSaver.restoreInstanceState(this, savedInstanceState);
        OldCampaignScheduleComponent.INITIALIZER
                .init(this).inject(this);

        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_old_campaign_schedule, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = (ScrollElevationToolbar) view.findViewById(R.id.campaign_schedule_toolbar);

        subtitleView = (TextView) view.findViewById(R.id.campaign_schedule_subtitle);
        dateView = (LabeledItemView) view.findViewById(R.id.campaign_schedule_date_view);
        timeView = (LabeledItemView) view.findViewById(R.id.campaign_schedule_time_view);

        scrollView = (NestedScrollView) view.findViewById(R.id.campaign_schedule_scroll);

        scheduleButton = (PressAndHoldView) view.findViewById(R.id.campaign_schedule_button);
        disclaimerView = (TextView) view.findViewById(R.id.campaign_schedule_disclaimer);

        // setupViews reads the views assigned above, so it must run after those lookups.
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", true, scrollView);
        setupViews();
    }

    /**
     * DatePicker months are zero-based and Joda's are one-based, so picking March gives month 2,
     * which becomes 3 here. The chosen time of day is kept. If the result is already past,
     * scheduledTime stays unchanged.
     */
    @Override public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DateTime candidate = scheduledTime.withDate(year, month+1, day);
        if (candidate.isBeforeNow()) {
            ViewExtensionsKt.themeAndMakeSnackbar(scrollView,R.string.schedule_past_error,Snackbar.LENGTH_SHORT).show();
        } else {
            scheduledTime = candidate;
            setTimeAndDateViews();
        }
    }

    @Override public void onTimeSet(TimePickerDialog timePicker, int hour, int minute, int second) {
        // The candidate keeps the current seconds and milliseconds, but the stored value zeroes
        // them. The picker's seconds argument is ignored.
        if (scheduledTime.withHourOfDay(hour).withMinuteOfHour(minute).isBeforeNow()) {
            ViewExtensionsKt.themeAndMakeSnackbar(scrollView,R.string.schedule_past_error,Snackbar.LENGTH_SHORT).show();
        } else {
            scheduledTime = scheduledTime.withTime(hour, minute, 0, 0);
            setTimeAndDateViews();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
    }

    public final void setupViews() {
        subtitleView.setText(getString(R.string.pre_flight_send_subtitle, campaign.getListName(), campaign.getRecipientCountString()));
        // The month is converted back to zero-based for the dialog. Each lambda reads
        // scheduledTime at click time, so the pickers open at the current selection.
        RxView.clicks(dateView).subscribe(o -> showDatePicker(scheduledTime.getYear(), scheduledTime.getMonthOfYear()-1, scheduledTime.getDayOfMonth()));
        RxView.clicks(timeView).subscribe(o -> showTimePicker(scheduledTime.getHourOfDay(),scheduledTime.getMinuteOfHour()));
        setTimeAndDateViews();

        // Sends whatever scheduledTime holds when the hold completes.
        scheduleButton.pressHoldSucceeded().subscribe(o -> viewModel.scheduleCampaign(campaign.getId(), scheduledTime));
    }


    private void setTimeAndDateViews() {
        DateFormatter formatter = new DateFormatter();
        dateView.setDetailText(formatter.plainTextStringFromDate(getContext(), scheduledTime, DateFormatter.DateFormatType.LONG, false, true));
        timeView.setDetailText(formatter.timeString(scheduledTime));
        disclaimerView.setText(getString(R.string.schedule_disclaimer, formatter.differenceString(getContext(), scheduledTime)));
    }

    private void showDatePicker(int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        // Today stays selectable while earlier days are blocked. A past time on today is still
        // caught in onDateSet.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000); // Min date is 1 sec before now
        dialog.show();
    }

    private void showTimePicker(int hour, int minute) {
        TimePickerDialog dialog = TimePickerDialog.newInstance(this, hour, minute, false);
        // Hours step by 1 and minutes by 15, so only minutes 0, 15, 30 and 45 can be picked.
        dialog.setTimeInterval(1, 15);
        dialog.show(getFragmentManager(), "CampaignScheduleFragment.Tag.TimePicker");
    }

    @Override public boolean onBackPressed() {
        // Logs the cancel event first; the superclass result decides whether the back press is
        // consumed.
        mcmAnalytics.logDynamicEvent(new McmEcsEvent.CancelScheduledEmailButtonTapped(campaign.getWebId(), campaign.getStatus()));
        return super.onBackPressed();
    }

    /**
     * @return A ResourceView that handles showing the scheduleCampaign action
     */
    public ResourceView<CampaignScheduleActionUiItem> scheduleResourceView() {
        return new SnackbarResourceView<CampaignScheduleActionUiItem>() {
            @Override public ViewGroup snackbarAnchor() {
                return scrollView;
            }
            @Override public void showProgress(boolean active) {
                scheduleButton.setProgress(active);
            }
            // Logs two analytics events, then navigates using the schedule time carried by the
            // result item rather than the local scheduledTime.
            @Override public void showData(CampaignScheduleActionUiItem data) {
                Analytics.INSTANCE.outreachScheduled(campaign.getId(), campaign.getType(), campaign.getStatus());
                mcmAnalytics.logDynamicEvent(new McmEcsEvent.ScheduleEmailButtonScheduleTapped(campaign.getWebId(), campaign.getStatus()));
                featureNavigator.goToSentOutreachFromSchedule(OldCampaignScheduleFragment.this, campaign.getId(), data.getScheduleTime(), campaign.getName());
            }

            @Override
            public void showError(Throwable error) {
                // A 403 shows the blocking dialog; any other error falls back to the default
                // snackbar, which uses errorText.
                if (isFeatureBlockedForUser(error)) {
                    showFeatureBlockedDialog();
                } else {
                    super.showError(error);
                }
            }

            @Override public String errorText() { return getString(R.string.schedule_error); }
        };
    }

    /**
     * Shows the UI w/ the feature blocked for user message and dismiss button.
     */
    private void showFeatureBlockedDialog() {
        // Because the dialog cannot be cancelled, its positive button is the only way out, so
        // onFeatureBlockedDialogDismissed always runs when it closes.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.schedule_feature_disabled_title)
                .setMessage(R.string.schedule_feature_disabled_body)
                .setPositiveButton(R.string.schedule_feature_disabled_positive,
                        (dialog, which) -> onFeatureBlockedDialogDismissed())
                .setCancelable(false)
                .show();
    }

    /**
     * Handles the feature blocked dialog being dismissed. Publishes a not-scheduled result
     * and pops to the target fragment or root.
     */
    public final void onFeatureBlockedDialogDismissed() {
        // Publishes a not-scheduled result to the shared events LiveData before popping. setValue
        // must run on the main thread, which holds here because it is called from the dialog
        // button click.
        EventsViewModelKt.getEventViewModel(this).getCampaignScheduledLiveData().setValue(new CampaignScheduled(false));
        featureNavigator.popToTargetFragmentOrRoot(this);
    }

    /**
     * Returns if the {@code error} is an HTTP forbidden error, meaning the feature is blocked
     * for the given user.
     */
    public final boolean isFeatureBlockedForUser(Throwable error) {
        // Only a retrofit2 HttpException with code 403 counts; every other Throwable, including a
        // non-HTTP failure, returns false.
        return error instanceof HttpException && ((HttpException) error).code() == HttpURLConnection.HTTP_FORBIDDEN;
    }

}
