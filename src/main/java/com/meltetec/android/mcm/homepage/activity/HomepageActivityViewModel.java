/*
 * Holds dashboard activity in a ResourceLiveData and loads it through the repository, posting
 * progress, then success or failure, to the attached fragment view. A refresh rebuilds the list
 * from offset 0, while pagination hands the current data back so the repository adds the next
 * page. shouldPaginate decides when a scroll position is near enough to the end, and the click
 * handlers route chatter and sales items to fragment navigation.
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.homepage.activity.recycler.SalesItem;
import com.meltetec.android.mcm.mvvm.BaseViewModel;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.security.SecurityUtilitiesKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomepageActivityViewModel extends BaseViewModel<HomepageActivityFragment> {

    public ResourceLiveData<HomepageActivityUiItem> dashboardData = new ResourceLiveData<>();
    public HomepageActivityRepository repository;

    @Inject
    public HomepageActivityViewModel(HomepageActivityRepository repository) {
        this.repository = repository;
    }

    @Override
    public void attachLiveData(HomepageActivityFragment view) {
        dashboardData.attach(
                view,
                view.homepageActivityResourceView());
    }

    public void initialLoad() {
        // Refreshes only when dashboardData.initialLoad() returns true.
        if (dashboardData.initialLoad()) {
            refreshHomepageActivity();
        }
    }

    public void refreshHomepageActivity() {
        loadDashboardActivity(true);
    }

    public void paginateHomepageActivity() {
        loadDashboardActivity(false);
    }

    public boolean shouldPaginate(int position, int size) {
        if (dashboardData.isSuccess()) {
            HomepageActivityUiItem uiModel = dashboardData.data();

            // For example, size 50 at position 41 leaves 9 rows, which is at most 10, so it pages
            // if the offset is still below the total, such as 1000 below 1500. An empty list never
            // pages.
            return size > 0 && size - position <= 10 && uiModel.getOffset() < uiModel.getTotalSize();
        }

        return false;
    }

    public final void loadDashboardActivity(boolean isReplace) {
        // The current data is passed even on refresh; the repository then resets the offset and
        // drops the old items.
        repository.getDashboardActivity(dashboardData.data(), isReplace)
                .map(Resource::success)
                .startWith(Resource.progress(dashboardData))
                .compose(retrofitTransformer())
                .subscribe(
                        response -> dashboardData.postValue(response),
                        throwable -> {
                            Timber.e(throwable);
                            // On error the failure is both logged and posted, so the view leaves
                            // the progress state.
                            dashboardData.postValue(Resource.failure(dashboardData, throwable));
                        });
    }

    public void onItemClicked(HomepageActivityFragment view, ChimpChatter item) {
        List<String> emails = item.emailAddresses();
        // Several addresses open a list screen with a copy of the list, and one address is
        // lowercased and hashed with MD5 to identify the subscriber. An item with no addresses
        // does nothing.
        if (emails.size() > 1) {
            view.navigateToChimpChatterEmailList(item.listId(), new ArrayList<>(emails));
        } else if (emails.size() == 1) {
            String hash = SecurityUtilitiesKt.md5Hash(emails.get(0).toLowerCase());
            view.navigateToSubscriberDetail(item.listId(), hash);
        }
    }

    public void onItemClicked(HomepageActivityFragment view, SalesItem item) {
        // The checks run in this order and the first match wins; email reports use campaignId
        // instead of outreachId, and an item that matches none of the checks does nothing.
        if (item.isAd()) {
            view.navigateToAdReport(item.outreachId(), item.outreachType());
        } else if (item.isPostcard()) {
            view.navigateToPostcardReport(item.outreachId(), item.outreachType());
        } else if (item.isEmail()) {
            view.navigateToReportDetail(item.campaignId(), item.outreachType());
        } else if (item.isLandingPage()) {
            view.navigateToLandingPageReport(item.outreachId(), item.outreachType());
        }
    }

}
