/*
 * A custom LinearLayout that shows the winning combination of a multivariate report. bind inflates
 * the cell layout on its first call, then fills the campaign title, one formatted line of from
 * name, address, send time and content, and three stats for sends, open rate and click rate.
 * Clicking the cell pushes the winning campaign id into the supplied subject.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.helperviews.MultipleStatsView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import rx.subjects.PublishSubject;

public class MultivariateWinnerCell extends LinearLayout {
  public TextView restOfContentView;
  public MultipleStatsView multipleStatsView;
  public TextView subjectView;

  public MultivariateWinnerCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The first call inflates the layout into this view and looks up the child views.
   */
  public void bind(
      MultivariateReportDetailUiItem.WinningCombination winningCombination,
      PublishSubject<String> itemViewClickSubject
  ) {
    // A null subjectView shows that the layout has not been inflated yet, so later binds reuse the
    // same child views.
    if (subjectView == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      inflater.inflate(R.layout.view_winning_combination_cell, this, true);
      subjectView = findViewById(R.id.winning_combination_cell_subject);
      restOfContentView = findViewById(R.id.winning_combination_cell_content);
      multipleStatsView = findViewById(R.id.winning_combination_cell_multiple_stats);
    }

    Context context = getContext();

    subjectView.setText(winningCombination.campaignTitle());
    // Four values fill the winner format string in this order: from name, from address, send time,
    // content description.
    restOfContentView.setText(context.getString(R.string.multivariate_winner_format_string,
        winningCombination.fromName(),
        winningCombination.fromAddress(context),
        winningCombination.sendTime(context),
        winningCombination.contentDescription()
    ));

    // A click emits the campaign id of the combination passed to this call.
    RxView.clicks(this)
        .subscribe(x -> itemViewClickSubject.onNext(winningCombination.campaignId()));

    // The stats are listed as sends, opens, clicks, and each pair is a formatted value and its
    // label.
    List<Pair<String, String>> content = new ArrayList<>();
    content.add(new Pair<>(
        winningCombination.recipients(),
        context.getString(R.string.multivariate_sends_label)
    ));
    content.add(new Pair<>(
        winningCombination.opensRate(),
        context.getString(R.string.multivariate_open_label)
    ));
    content.add(new Pair<>(
        winningCombination.clicksRate(),
        context.getString(R.string.multivariate_click_label)
    ));
    multipleStatsView.setContent(content);
  }
}
