/*
 * Loads one page of dashboard activity by requesting chatter and orders at the same offset and
 * merging them into one newest-first list. Orders drive pagination: the next offset moves forward
 * by the number of orders received. Chatter older than the page's oldest order is held back until
 * the last order page. The view model passes the previous HomepageActivityUiItem back in to
 * continue paging, and timeComparator supplies the ordering.
 */
package com.meltetec.android.mcm.homepage.activity;

import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.ChimpChatterResponse;
import com.meltetec.android.mcm.api.value.EcommOrderResponse;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.homepage.activity.recycler.HomepageActivityItem;
import com.meltetec.android.mcm.homepage.activity.recycler.SalesItem;
import com.meltetec.android.mcm.util.PartialResponseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.base.AbstractInstant;

import rx.Observable;

public class HomepageActivityRepository {

    /**
     * Page size sent to both endpoints.
     */
    public final int MAX_RECORDS = 1000;
    public ApiV3WebService webService;
    public MCMAccount currentAccount;

    @Inject
    public HomepageActivityRepository(ApiV3WebService webService,
                                      MCMAccount currentAccount) {
        this.webService = webService;
        this.currentAccount = currentAccount;
    }

    public Observable<HomepageActivityUiItem> getDashboardActivity(HomepageActivityUiItem uiModel, boolean refresh) {
        int offset = 0;
        // A refresh or a first load starts at offset 0; otherwise paging continues from the offset
        // stored by the previous merge.
        if (!refresh && uiModel != null) {
            offset = uiModel.getOffset();
        }
        // The lambda below needs an effectively final copy, because offset is reassigned above.
        final int pageOffset = offset;

        // zip combines the two responses only once both requests have emitted, and an error from
        // either one fails the whole observable.
        return Observable.zip(
                getChimpChatter(offset),
                getOrders(offset),
                (chatterResponse, ordersResponse) ->
                        mergeItems(
                                uiModel != null ? uiModel.getHomepageActivityItems() : null,
                                chatterResponse,
                                ordersResponse,
                                pageOffset,
                                refresh));
    }

    public final Observable<ChimpChatterResponse> getChimpChatter(int offset) {
        // This endpoint takes limit then offset, the reverse of the order getOrders uses.
        return webService.getChimpChatter(MAX_RECORDS, offset);
    }

    public final Observable<EcommOrderResponse> getOrders(int offset) {
        return webService.getOrders(offset,
                MAX_RECORDS,
                true,
                PartialResponseHelper.fieldsQueryValue(EcommOrderResponse.class));
    }

    public final HomepageActivityUiItem mergeItems(List<HomepageActivityItem> currentItems,
                                              ChimpChatterResponse chatterResponse,
                                              EcommOrderResponse ordersResponse,
                                              int offset,
                                              boolean isReplace) {
        List<ChimpChatter> chatterList = ChimpChatter.parseResponse(chatterResponse);
        List<SalesItem> salesList = SalesItem.fromOrders(ordersResponse.orders());
        List<HomepageActivityItem> items = new ArrayList<>();
        List<ChimpChatter> dormantChatter = new ArrayList<>();

        // Only orders move the offset. For example, offset 0 plus 1000 orders gives 1000, so with
        // 1500 total orders the next page requests offset 1000 from both endpoints.
        int incrementOffset = offset + salesList.size();
        int totalCount = ordersResponse.totalItems();

        // Add models from last page if not replacing
        if (!isReplace && currentItems != null) {
            // When paging, the earlier items are kept and the new ones are added; on replace the
            // list starts empty.
            items.addAll(currentItems);
        }

        if (!salesList.isEmpty()) {
            // Paginate with orders
            items.addAll(salesList);

            // Merge any chatter newer than the oldest order of this page
            AbstractInstant oldestOrder = salesList.get(salesList.size() - 1).time();
            for (ChimpChatter item : chatterList) {
                // The comparison is strict, so chatter with exactly the same time as the oldest
                // order is held back as dormant.
                if (oldestOrder.isBefore(item.time())) {
                    items.add(item);
                } else {
                    dormantChatter.add(item);
                }
            }

            // Only append dormant chatter if all pages have been loaded
            if (incrementOffset >= totalCount) {
                items.addAll(dormantChatter);
            }
        } else {
            // Orders are empty. Either they don't exist or we have all of them
            items.addAll(chatterList);
        }

        // Remove duplicates, then sort from newest to oldest
        Set<HomepageActivityItem> hashSet = new HashSet<>(items);
        // Duplicates are items equal under their equals and hashCode. The HashSet loses the list
        // order, which the sort below restores.
        items.clear();
        items.addAll(hashSet);
        // The set's iteration order is arbitrary, so items with equal times have no defined order
        // after sorting.
        Collections.sort(items, timeComparator);
        return new HomepageActivityUiItem(items, dormantChatter, incrementOffset, totalCount, isReplace);
    }


    /**
     * Newest first: returns -1 when item1 is later and 0 when the times are equal.
     */
    public Comparator<HomepageActivityItem> timeComparator = (item1, item2) -> {
        if (item1.time().isAfter(item2.time())) {
            return -1;
        } else if (item2.time().isAfter(item1.time())) {
            return 1;
        }

        return 0;
    };

}
