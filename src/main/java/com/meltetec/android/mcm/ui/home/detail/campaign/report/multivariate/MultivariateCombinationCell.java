/*
 * Renders one multivariate combination as a card. bind inflates the cell layout into the view
 * itself, then fills in the number, the title and the winner badge. It inserts a labelled row for
 * each non-empty variable, shows the sends, open and click figures, and forwards taps as the
 * combination's campaign id to a shared subject. Every call to bind inflates another copy of the
 * layout into the cell.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.helperviews.MultipleStatsView;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import rx.subjects.PublishSubject;

public class MultivariateCombinationCell extends LinearLayout {

    public TextView cellNumber;
    public TextView campaignTitle;
    public MCMessagingBadge badge;
    public LinearLayout contentContainer;
    public MultipleStatsView multipleStatsView;
    /**
     * Next container position for a variable row. It rises from 0, so rows stay in call order
     * ahead of any children the layout already put in the container.
     */
    public int indexToAddAt = 0;

    public MultivariateCombinationCell(Context context) {
        this(context, null);
    }

    public MultivariateCombinationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * cellDisplayNumber is shown exactly as given, so callers pass a 1-based position. isWinner is
     * unboxed, so it must not be null.
     */
    public void bind(int cellDisplayNumber, MultivariateReportDetailUiItem.Combination adapterItem, Boolean isWinner, PublishSubject<String> clicks) {
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.view_multivariate_combination_cell, this, true);
        cellNumber = (TextView) findViewById(R.id.multivariate_combination_cell_number);
        campaignTitle = (TextView) findViewById(R.id.multivariate_combination_campaign_title);
        badge = (MCMessagingBadge) findViewById(R.id.multivariate_combination_winner_badge);
        contentContainer = (LinearLayout) findViewById(R.id.multivariate_combination_cell_variables_container);
        multipleStatsView = (MultipleStatsView) findViewById(R.id.multivariate_combination_multiple_stats);

        cellNumber.setText(String.valueOf(cellDisplayNumber));
        campaignTitle.setText(adapterItem.campaignTitle());
        if (isWinner) {
            badge.setBadgeType(MCMessagingBadge.BadgeType.WINNER);
        } else {
            // Non-winners hide the badge with GONE, so it takes up no space in the layout.
            badge.setVisibility(View.GONE);
        }

        addVariable(R.string.multivariate_combination_subject_label, adapterItem.subjectLine());
        addVariable(R.string.multivariate_combination_from_name_label, adapterItem.fromName());
        addVariable(R.string.multivariate_combination_from_address_label, adapterItem.fromAddress(context));
        addVariable(R.string.multivariate_combination_sent_on_label, adapterItem.sendTime(context));
        addVariable(R.string.multivariate_combination_content_label, adapterItem.contentDescription());


        // Each pair is (value, label), for example the recipient count with the sends label.
        // MultipleStatsView receives the pairs in this order: sends, opens, clicks.
        List<Pair<String, String>> stats = new ArrayList<>();
        stats.add(new Pair<>(adapterItem.recipients(), context.getString(R.string.multivariate_sends_label)));
        stats.add(new Pair<>(adapterItem.opensRate(), context.getString(R.string.multivariate_open_label)));
        stats.add(new Pair<>(adapterItem.clicksRate(), context.getString(R.string.multivariate_click_label)));
        multipleStatsView.setContent(stats);

        // Every tap emits this combination's campaign id into the subject that the screen passed
        // in, and the screen decides what the tap does.
        RxView.clicks(this).subscribe((ignore) -> clicks.onNext(adapterItem.campaignId()));

    }

    public final void addVariable(int label, String value) {
        // Null or empty values add no row and do not advance indexToAddAt. For example, a
        // combination without a from address shows only its other variables.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        OneVariableView variableView = new OneVariableView(getContext());
        variableView.bind(label, value);
        contentContainer.addView(variableView, indexToAddAt++);
    }
}
