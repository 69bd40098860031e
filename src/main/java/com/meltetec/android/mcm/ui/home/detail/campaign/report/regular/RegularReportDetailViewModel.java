/*
 * Loads a regular campaign report for one screen and publishes it as a resource that moves from
 * progress to success or failure. fetchReportDetail requests report, campaign and audience through
 * the repository, combines them into a RegularReportDetailUiItem and posts it to reportDetailData,
 * which attachLiveData binds to the fragment's resource view. A failed audience request degrades
 * to a missing audience rather than failing the load. Separate methods poll delivery status until
 * the fragment is destroyed and decide, from the current account role and campaign state, which
 * fragment actions to enable.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.common.base.Optional;
import com.meltetec.android.mcm.account.OutreachPermissionsUiItem;
import com.meltetec.android.mcm.api.value.Audience;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.OutreachStatus;
import com.meltetec.android.mcm.api.value.Report_ReportDetail;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailViewModel;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery.OldDeliveryStatusUiItem;
import com.meltetec.android.mcm.ui.home.detail.report.Campaign_ReportDetail;
import com.meltetec.android.mcm.util.RetrofitException;
import com.meltetec.android.mcm.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class RegularReportDetailViewModel extends BaseReportDetailViewModel<RegularReportDetailFragment> {
    public final RegularReportDetailRepository repository;
    public ResourceLiveData<RegularReportDetailUiItem> reportDetailData = new ResourceLiveData<>();
    public NumberTruncationFormatter numberTruncationFormatter;
    public final MCMAccount currentAccount;
    /**
     * The lambda reads numberTruncationFormatter when applied, not when this field is initialized,
     * so it sees the value set in the constructor even though field initializers run first.
     */
    public final Function3<Report_ReportDetail, Campaign_ReportDetail, Audience,
            RegularReportDetailUiItem> uiItemFactory =
            (report, campaign, list) -> {
                return new RegularReportDetailUiItem(
                        report,
                        campaign,
                        list,
                        dateFormatter,
                        numberFormatter,
                        numberTruncationFormatter
                        );
            };

    /**
     * A not-found HTTP error, as for a deleted audience, is not logged. Every other error is
     * logged. Either way the audience is absent, as RxJava 2 emits no null.
     */
    public final Function<Throwable, Optional<Audience>> deletedListCheck =
            throwable -> {
                if (!(throwable instanceof RetrofitException.Http &&
                        ((RetrofitException.Http) throwable).isResourceNotFound())) {
                    Timber.e(throwable);
                }
                return Optional.absent();
            };

    @Inject
    public RegularReportDetailViewModel(RegularReportDetailRepository repository,
                                        DateFormatter dateFormatter,
                                        NumberFormatter numberFormatter,
                                        NumberTruncationFormatter numberTruncationFormatter,
                                        MCMAccount currentAccount) {
        super(dateFormatter, numberFormatter);
        this.repository = repository;
        this.numberTruncationFormatter = numberTruncationFormatter;
        this.currentAccount = currentAccount;
    }

    @Override
    public void attachLiveData(RegularReportDetailFragment fragment) {
        reportDetailData.attach(fragment, fragment.reportDetailResourceView());
    }

    /**
     * Fetches only when reportDetailData.initialLoad() returns true; otherwise the call does
     * nothing and any existing data is left as is.
     */
    public void initialLoad(String campaignId, String listId) {
        if (reportDetailData.initialLoad()) {
            fetchReportDetail(campaignId, listId);
        }
    }

    public void fetchReportDetail(String campaignId, String listId) {
        Observable<RegularReportDetailUiItem> reportDetail;
        // With a list id, the three requests are zipped and run independently; zip waits for one
        // item from each, and an error from the report or campaign request fails the whole load.
        if (!StringUtils.isEmpty(listId)) {
            reportDetail =
                    Observable.zip(
                            repository.getReport(campaignId),
                            repository.getCampaign(campaignId, false),
                            repository.getList(listId).map(Optional::of)
                                    .onErrorReturn(deletedListCheck),
                            (report, campaign, list) ->
                                    uiItemFactory.apply(report, campaign, list.orNull())
                    );
        } else {
            // Without a list id, the item is first built with a null audience, then the list id
            // taken from the report drives a second request whose result is set on the same item,
            // so the audience fetch waits for the report.
            reportDetail =
                    Observable.zip(
                            repository.getReport(campaignId),
                            repository.getCampaign(campaignId, false),
                            (report, campaign) -> uiItemFactory.apply(report, campaign, null))
                            .flatMap(item -> {
                                        return
                                                repository.getList(item.listId()).map(Optional::of)
                                                        .onErrorReturn(deletedListCheck)
                                                        .map(audience -> {
                                                            item.setList(audience.orNull());
                                                            return item;
                                                        });
                                    }
                            );
        }
        // Subscribers see a progress resource first because of startWith, then a success for each
        // combined item, or a failure that is also logged.
        reportDetail
                .compose(retrofitObservableTransformer())
                .map(Resource::success)
                .startWith(Resource.progress(reportDetailData))
                .subscribe(reportDetailData::postValue,
                        throwable -> {
                            Timber.e(throwable);
                            reportDetailData.postValue(
                                    Resource.failure(reportDetailData, throwable));
                        });
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so bindDeliveryStatus runs
     * on the main thread; each polled value is turned into a fresh OldDeliveryStatusUiItem.
     */
    public void pollDeliveryProgress(RegularReportDetailFragment fragment, String campaignId) {
        Disposable deliveryStatusDisposable = repository.pollForDeliveryStatus(campaignId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(partial ->
                        new OldDeliveryStatusUiItem(partial.deliveryStatus(), partial.emailsSent()))
                .subscribe(deliveryStatus -> {
                    if (fragment != null) {
                        fragment.bindDeliveryStatus(deliveryStatus);
                    }
                }, Timber::e);

        // Disposing on ON_DESTROY ends the subscription together with the fragment, since the
        // disposable is not kept anywhere else.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (!deliveryStatusDisposable.isDisposed()) {
                    deliveryStatusDisposable.dispose();
                }
            }
        });
    }

    /**
     * Only enables the action when the role can view campaigns and the item's status is not
     * ARCHIVED; otherwise it does nothing, so it never disables an action enabled earlier.
     */
    public void checkCanViewCampaign(RegularReportDetailFragment fragment,
                                     RegularReportDetailUiItem data) {
        if (currentAccount.role().canViewCampaigns() &&
                data.status() != OutreachStatus.ARCHIVED) {
            fragment.enableViewCampaign();
        }
    }

    /**
     * Always calls enableResendNonOpeners with the permission result and the campaign id, so the
     * fragment receives false as well as true.
     */
    public void checkCanResendNonOpeners(RegularReportDetailFragment fragment,
                                         RegularReportDetailUiItem data) {
        Campaign_ReportDetail campaign = data.campaign();
        OutreachPermissionsUiItem permissions =
                new OutreachPermissionsUiItem(
                        currentAccount.role(),
                        campaign.status(),
                        campaign.type());
        fragment.enableResendNonOpeners(
                permissions.shouldShowResendToNonOpeners(campaign.resendable()),
                campaign.id());
    }

    /**
     * Returns an empty string, never null, when no data has loaded yet or the loaded item has no
     * title.
     */
    public String getReportTitle() {
        if (reportDetailData.hasData()
                && reportDetailData.data().title() != null) {
            return reportDetailData.data().title();
        }
        return "";
    }
}
