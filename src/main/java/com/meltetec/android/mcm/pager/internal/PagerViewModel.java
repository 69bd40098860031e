/*
 * Loads pages of pager items from the repository, adapts them into list UI items with the adapter
 * from the settings, and publishes them through pagerData to the attached fragment. When
 * pagerData.initialLoad() reports true, initialLoad shows a non-empty preloaded page or fetches
 * from offset 0. onPagerRefresh replaces the list, and the no-argument fetchPage appends the next
 * page to the list already held in pagerData. Each fetch posts a progress resource first and then
 * success or failure through the shared onSuccess and onError actions. It also updates
 * pagingManager with the response's next offset and total.
 */
package com.meltetec.android.mcm.pager.internal;

import androidx.fragment.app.Fragment;

import com.meltetec.android.mcm.core.network.PagerResponse;
import com.meltetec.android.mcm.mvvm.BaseViewModel;
import com.meltetec.android.mcm.mvvm.Resource;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.pager.PreloadedPage;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.external.PagerSettings;
import com.meltetec.android.mcm.pager.external.PagerUiItem;
import com.meltetec.android.mcm.pager.external.UiItemAdapter;
import com.meltetec.android.mcm.ui.PagingManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class PagerViewModel extends BaseViewModel<PagerFragment> {

    public PagerRepository repository;
    public PagingManager pagingManager;
    public UiItemAdapter uiItemAdapter;
    /**
     * Holds the current list; the append path reads it back and grows its list in place.
     */
    public ResourceLiveData<PagerUiItem> pagerData = new ResourceLiveData<>();
    public PreloadedPage preloadedPage;
    /**
     * Set by initialLoad and passed to retrofitTransformer on every fetch, so initialLoad should
     * run before any fetch.
     */
    public Class<? extends Fragment> clientFragment;

    @Inject
    public PagerViewModel(PagerRepository repository, PagingManager pagingManager, PagerSettings settings) {
        this.repository = repository;
        this.pagingManager = pagingManager;
        this.uiItemAdapter = settings.uiItemAdapter();
        this.preloadedPage = settings.preloadedPage();

    }

    @Override
    public void attachLiveData(PagerFragment fragment) {
        pagerData.attach(fragment, fragment.pagerResourceView());
    }

    public void initialLoad(Class<? extends Fragment> fragment) {
        this.clientFragment = fragment;
        if (pagerData.initialLoad()) {
            // A preloaded page is used only when it has at least one item; an empty one falls
            // through to a network refresh.
            if (preloadedPage != null && preloadedPage.getItems().size() >= 1) {
                List<? extends PagerItem> items = preloadedPage.getItems();
                List<? extends PagerListUiItem> uiItems = adaptResponseForUi(items);
                // The preloaded result is built with false as its second argument, where a refresh
                // passes true.
                PagerUiItem pagerUiItem = new PagerUiItem(new ArrayList<>(uiItems), false);
                // Passes the preloaded item count, not a server offset: 20 preloaded items with a
                // total of 250 give updateSizeAndTurnPage(20, 250).
                pagingManager.updateSizeAndTurnPage(items.size(), preloadedPage.getTotalCount());
                pagerData.postValue(Resource.success(pagerUiItem));
            } else {
                onPagerRefresh();
            }
        }
    }

    // Reloads from offset 0 and resets the paging state
    public void onPagerRefresh() {
        // isReset true makes handlePagingManager reset the paging manager, and startWith posts a
        // progress state before the network result arrives.
        fetchPage(0, true)
                .map(page -> Resource.success(new PagerUiItem((List<PagerListUiItem>) page.uiItems(), true)))
                .startWith(Resource.progress(pagerData))
                .subscribe(onSuccess, onError);
    }

    public void fetchPage() {
        // Loads the next page and appends it to the current items
        fetchPage(pagingManager.getNextOffset(), false)
                .map(page -> {
                    // Adds the new page to the list inside the PagerUiItem already posted and
                    // posts that same object again, so earlier items are kept.
                    PagerUiItem pagerItem = pagerData.data();
                    List<PagerListUiItem> listItems = (pagerItem != null && pagerItem.listUiItems() != null) ? pagerItem.listUiItems() : new ArrayList<>();
                    listItems.addAll(page.uiItems());
                    return Resource.success(pagerItem);
                })
                .startWith(Resource.progress(pagerData))
                .subscribe(onSuccess, onError);
    }

    /**
     * Uses postValue, so results can be delivered from a background thread.
     */
    public Action1<Resource<PagerUiItem>> onSuccess = resource -> pagerData.postValue(resource);

    public Action1<Throwable> onError = (error) -> {
        Timber.e(error);
        pagerData.postValue(Resource.failure(pagerData, error));
    };

    public boolean shouldPage(int itemSize, int position) {
        return pagingManager.shouldPage(itemSize, position);
    }


    /**
     * The page size is fixed at 100 items per request.
     */
    public final Observable<Page> fetchPage(int offset, boolean isReset) {
        return repository.fetchPage(offset, 100)
                .compose(retrofitTransformer(clientFragment))
                .map(pagerResponse -> handlePagingManager(pagerResponse, isReset));
    }

    public final List<? extends PagerListUiItem> adaptResponseForUi(List<? extends PagerItem> items) {
        return uiItemAdapter.adapt(items);
    }

    /**
     * Reset happens before the update, so a refresh records its offset on clean state; a response
     * with next offset 100 and total 250 gives updateSizeAndTurnPage(100, 250).
     */
    public final Page handlePagingManager(PagerResponse<? extends PagerItem> pagerResponse, boolean isReset) {
        Page page = new Page(adaptResponseForUi(pagerResponse.page()), pagerResponse.totalItems(), pagerResponse.nextOffset());
        if (isReset) {
            pagingManager.reset();
        }
        pagingManager.updateSizeAndTurnPage(page.nextOffset(), page.totalSize());
        return page;
    }
}
