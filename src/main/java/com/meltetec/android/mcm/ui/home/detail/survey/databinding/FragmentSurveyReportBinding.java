/*
 * Gives a fragment typed, final references to the views of the survey report layout: stats rows,
 * four dividers, a question list, a responders header with chevron, a share row, a status badge,
 * title and date text, a toolbar, a swipe-refresh layout and a floating action button. inflate
 * turns the layout resource into a view tree and passes its root to bind. bind looks up eighteen
 * children by ID, casts the root once more for container, and passes all of them to the
 * constructor. The first absent child stops bind with an exception, so a returned binding never
 * holds a null field.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltetec.android.mcm.ui.customview.HorizontalStatsView;
import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.customview.component.IconItemView;
import com.meltetec.android.mcm.ui.home.detail.survey.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.headers.LabeledHeader;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class FragmentSurveyReportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final HorizontalStatsView audienceName;

  @NonNull
  public final FloatingActionButton campaignDetailFab;

  /**
   * Same object as rootView; bind fills it by casting the root view, so both fields reach one
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView datetime;

  /**
   * divider1 through divider4 are separate required views, each looked up by its own ID; bind
   * fails if any one of the four is absent from the layout.
   */
  @NonNull
  public final DividerView divider1;

  @NonNull
  public final DividerView divider2;

  @NonNull
  public final DividerView divider3;

  @NonNull
  public final DividerView divider4;

  /**
   * A plain RecyclerView, unlike the ObservableRecyclerView used for the response lists in the
   * other survey screens.
   */
  @NonNull
  public final RecyclerView questions;

  @NonNull
  public final IconAccessory respondersChevron;

  @NonNull
  public final LabeledHeader respondersCount;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final IconItemView shareSurveyEmail;

  @NonNull
  public final MCMessagingBadge statusBadge;

  @NonNull
  public final HorizontalStatsView surveyResults;

  @NonNull
  public final TextView surveyTitle;

  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  @NonNull
  public final HorizontalStatsView url;

  public FragmentSurveyReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HorizontalStatsView audienceName,
      @NonNull FloatingActionButton campaignDetailFab, @NonNull CoordinatorLayout container,
      @NonNull TextView datetime, @NonNull DividerView divider1, @NonNull DividerView divider2,
      @NonNull DividerView divider3, @NonNull DividerView divider4,
      @NonNull RecyclerView questions, @NonNull IconAccessory respondersChevron,
      @NonNull LabeledHeader respondersCount, @NonNull NestedScrollView scrollView,
      @NonNull IconItemView shareSurveyEmail, @NonNull MCMessagingBadge statusBadge,
      @NonNull HorizontalStatsView surveyResults, @NonNull TextView surveyTitle,
      @NonNull InsensitiveSwipeRefreshLayout swipeRefresh, @NonNull ScrollElevationToolbar toolbar,
      @NonNull HorizontalStatsView url) {
    this.rootView = rootView;
    this.audienceName = audienceName;
    this.campaignDetailFab = campaignDetailFab;
    this.container = container;
    this.datetime = datetime;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.questions = questions;
    this.respondersChevron = respondersChevron;
    this.respondersCount = respondersCount;
    this.scrollView = scrollView;
    this.shareSurveyEmail = shareSurveyEmail;
    this.statusBadge = statusBadge;
    this.surveyResults = surveyResults;
    this.surveyTitle = surveyTitle;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.url = url;
  }

  /**
   * Returns the CoordinatorLayout, so callers get the concrete layout type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false and calls addView afterwards only when attachToParent is
   * true, so bind always receives the layout root rather than the parent. parent must be non-null
   * whenever attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSurveyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the ID into id before searching, so a null result that breaks out of the
   * labeled block leaves id naming the absent view. Lookups follow the order shown. For example,
   * if datetime and url are both absent, datetime is found first and only it is reported.
   */
  @NonNull
  public static FragmentSurveyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audienceName;
      HorizontalStatsView audienceName = ViewBindings.findChildViewById(rootView, id);
      if (audienceName == null) {
        break missingId;
      }

      id = R.id.campaignDetailFab;
      FloatingActionButton campaignDetailFab = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailFab == null) {
        break missingId;
      }

      // The root is cast only after audienceName and campaignDetailFab are found. A layout lacking
      // one of those reports that ID before a wrong root type could raise ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.divider1;
      DividerView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      DividerView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      DividerView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      DividerView divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.questions;
      RecyclerView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.respondersChevron;
      IconAccessory respondersChevron = ViewBindings.findChildViewById(rootView, id);
      if (respondersChevron == null) {
        break missingId;
      }

      id = R.id.respondersCount;
      LabeledHeader respondersCount = ViewBindings.findChildViewById(rootView, id);
      if (respondersCount == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareSurveyEmail;
      IconItemView shareSurveyEmail = ViewBindings.findChildViewById(rootView, id);
      if (shareSurveyEmail == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      MCMessagingBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.surveyResults;
      HorizontalStatsView surveyResults = ViewBindings.findChildViewById(rootView, id);
      if (surveyResults == null) {
        break missingId;
      }

      id = R.id.surveyTitle;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      InsensitiveSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.url;
      HorizontalStatsView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as container, so the constructor
      // receives one view twice.
      return new FragmentSurveyReportBinding((CoordinatorLayout) rootView, audienceName,
          campaignDetailFab, container, datetime, divider1, divider2, divider3, divider4, questions,
          respondersChevron, respondersCount, scrollView, shareSurveyEmail, statusBadge,
          surveyResults, surveyTitle, swipeRefresh, toolbar, url);
    }
    // getResourceName turns the last ID tried into its full package:type/entry name. That name is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
