// Stand-in for RxPagedListBuilder of androidx.paging's RxJava 2 artifact (paging-rxjava2, not served
// by the registry): builds a PagedList from the factory's data source, and a new one each time
// that source is invalidated.
package androidx.paging

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config
) {
    fun buildObservable(): Observable<PagedList<Value>> = Observable.create { emitter ->
        var current: DataSource<Key, Value>? = null
        lateinit var onInvalidated: DataSource.InvalidatedCallback
        fun emitNewList() {
            current?.removeInvalidatedCallback(onInvalidated)
            val source = dataSourceFactory.create().also { current = it }
            source.addInvalidatedCallback(onInvalidated)
            @Suppress("DEPRECATION")
            val list = PagedList.Builder(source, config)
                .setNotifyExecutor(mainThread)
                .setFetchExecutor(fetchExecutor)
                .build()
            if (!emitter.isDisposed) emitter.onNext(list)
        }
        onInvalidated = DataSource.InvalidatedCallback { if (!emitter.isDisposed) emitNewList() }
        emitter.setCancellable { current?.removeInvalidatedCallback(onInvalidated) }
        emitNewList()
    }

    private companion object {
        val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }
        val fetchExecutor: Executor = Executors.newCachedThreadPool()
    }
}
