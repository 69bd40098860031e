/*
 * Abstracts a paged fetch that returns one page of items as an RxJava Observable.
 */
package com.meltetec.android.mcm.paging.pagedapicalls;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.List;

public interface PagedApiCall<T, R> {
    Observable<List<T>> call(
            int pageSize, int start, MutableLiveData<R> responseDoneSignal);
}
