/*
 * Shows the report for a multivariate campaign. onCreate binds the arguments, injects dependencies
 * and starts the first load through the view model; each result then arrives in bind, which fills
 * the summary stats, the winner section and one cell per combination. Taps from the winner cell
 * and from every combination cell flow through one PublishSubject, subscribed while a view exists;
 * a tap logs an analytics event and opens the regular report for that child campaign. A set of
 * shown campaign ids keeps rebinding from adding duplicate cells, and it is reset along with the
 * view.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.OutreachType;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customview.component.OldPlainStatsView;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailFragment;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class MultivariateReportDetailFragment extends BaseReportDetailFragment<MultivariateReportDetailUiItem, MultivariateReportDetailFragment> {

    @Inject MultivariateReportDetailViewModel viewModel;
    public OldPlainStatsView totalRecipientsView;
    public OldPlainStatsView testedOnView;
    public OldPlainStatsView recipientsPerCombinationView;
    public OldPlainStatsView variablesView;
    public ViewGroup winnerSection;
    public MultivariateWinnerCell winnerCell;
    public ViewGroup combinationsSection;
    public String parentCampaignTitle;
    @Inject FeatureNavigator featureNavigator;
    @Inject MCMAccount currentAccount;
    @Argument public String listId;
    @Argument public String campaignId;
    /**
     * Campaign ids whose cells are already in combinationsSection; it is valid only for the
     * current view.
     */
    public HashSet<String> combinationsSet = new HashSet<>();
    /**
     * Serialized status and type of the last bound report, passed on when opening the ecommerce
     * detail. Both are null before the first bind.
     */
    public String outreachStatus;
    public String outreachType;
    /**
     * Shared by the winner cell and all combination cells. A PublishSubject delivers only to its
     * current subscribers, so a tap made while nothing is subscribed is dropped.
     */
    public PublishSubject<String> combinationClicks = PublishSubject.create();

    public MultivariateReportDetailFragment() {
        // The lambda reads featureNavigator, listId and parentCampaignTitle at tap time. They
        // therefore reflect injection, the arguments and the latest bind, not their values at
        // construction.
        onCombinationClicked = (campaignId) -> {
            Analytics.INSTANCE.outreachReportViewed(campaignId, OutreachType.VARIATE_CHILD.serializedNameForJava(), OutreachStatus.SENT.serializedNameForJava());
            featureNavigator.goToRegularReportDetailFromMultivariateReport(this, campaignId, listId, parentCampaignTitle);
        };
    }

    public Action1<String> onCombinationClicked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be bound before initialLoad reads campaignId and listId, and injection
        // must happen before viewModel is used.
        MultivariateReportDetailFragment_Arguments.bind(this);
        MultivariateReportDetailComponent.INITIALIZER.init(this).inject(this);
        // The returned view model replaces the injected one, and every later call uses it.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
        viewModel.initialLoad(campaignId, listId);
    }

    @Override
    public void refresh() {
        viewModel.fetchReportDetail(campaignId, listId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multivariate_report_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        totalRecipientsView = (OldPlainStatsView) view.findViewById(R.id.multivariate_detail_total_recipients_view);
        testedOnView = (OldPlainStatsView) view.findViewById(R.id.multivariate_detail_tested_on_view);
        recipientsPerCombinationView = (OldPlainStatsView) view.findViewById(R.id.multivariate_detail_per_combination_view);
        variablesView = (OldPlainStatsView) view.findViewById(R.id.multivariate_detail_variables_view);
        winnerSection = (ViewGroup) view.findViewById(R.id.multivariate_winning_combinations_section);
        winnerCell = (MultivariateWinnerCell) view.findViewById(R.id.multivariate_winning_combinations_cell);
        combinationsSection = (ViewGroup) view.findViewById(R.id.multivariate_combinations_section);

        // Subscribes anew each time a view is created, limited by bindUntilDestroyView, so taps
        // are handled only while that view exists.
        combinationClicks
                .compose(this.bindUntilDestroyView())
                .subscribe(onCombinationClicked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The combination cells belonged to the old view, so the set is emptied to let the next
        // bind rebuild them.
        combinationsSet.clear();
    }

    @Override
    public void bind(MultivariateReportDetailUiItem adapterItem) {
        super.bind(adapterItem);

        // Kept so that a tapped child report can be opened with the parent campaign's title.
        parentCampaignTitle = adapterItem.title();
        headerView.setPrimaryText(adapterItem.title());
        totalRecipientsView.setContent(adapterItem.totalRecipients());
        recipientsPerCombinationView.setContent(adapterItem.recipientsPerCombination());
        testedOnView.setContent(getResources().getString(R.string.multivariate_recipients_tested_on_format_string, adapterItem.testedOnNumber(), adapterItem.testedOnPercent()));
        variablesView.setContent(adapterItem.variablesDisplayString(getResources()));
        // Removes the line cap so every variable in the display string stays visible.
        variablesView.setContentMaxLines(Integer.MAX_VALUE);
        // Stays at its empty default when the report has no winning combination.
        String winningCombinationId = "";

        if (adapterItem.winningCombination() == null) {
            winnerSection.setVisibility(View.GONE);
        } else {
            winnerSection.setVisibility(View.VISIBLE);
            winnerCell.bind(adapterItem.winningCombination(), combinationClicks);
            winningCombinationId = adapterItem.winningCombination().winningCombinationId();
        }

        List<MultivariateReportDetailUiItem.Combination> combinations = adapterItem.combinations();
        for (int i = 0; i < combinations.size(); i++) {
            MultivariateReportDetailUiItem.Combination combination = combinations.get(i);
            String currentCampaignId = combination.campaignId();
            // This combination is already shown from an earlier bind, so a refresh does not add a
            // second cell for it.
            if (combinationsSet.contains(currentCampaignId)) {
                continue;
            }

            boolean isWinner = combination.campaignId().equals(winningCombinationId);

            MultivariateCombinationCell combinationCell = new MultivariateCombinationCell(getContext());
            // The displayed number is the 1-based list position. For example, the third
            // combination shows 3 even if earlier ones were skipped.
            combinationCell.bind(i + 1, combination, isWinner, combinationClicks);
            combinationsSection.addView(combinationCell);
            combinationsSet.add(currentCampaignId);

            // No divider is added after the last combination.
            if (i != combinations.size() - 1) {
                DividerView divider = new DividerView(getContext());
                // Suppose one child is in the section before the first cell. Then i = 0 appends
                // its cell at index 1 and puts the divider at 2, and i = 1 appends at 3 and puts
                // the divider at 4, so each divider follows its own cell.
                int indexToAddAt = (i * 2) + 2;
                combinationsSection.addView(divider, indexToAddAt);
            }

        }

        outreachStatus = adapterItem.status().serializedNameForJava();
        outreachType = adapterItem.type().serializedNameForJava();

    }

    @Override
    public void navigateToReportDetailEcomm(String parentCampaignId, String listId, String campaignTitle, String subject) {
        // Passes on the type and status stored by the last bind.
        featureNavigator.goToReportDetailEcomm(this, parentCampaignId, listId, campaignTitle, subject, outreachType, outreachStatus);
    }

    @Override
    public boolean canUserViewEcommStatDetails() {
        // Decided by the current account's role.
        return currentAccount.role().canViewEcommStatDetails();
    }
}
