/*
 * Checks paging sources against fake API calls. The positional source turns page keys into
 * offsets, and the fake call records those offsets. The cached-first call serves one window from
 * its list and afterwards goes to the network. The cursor source is driven by a response's hasMore
 * and nextCursor, and it pushes parsed metadata into the call's flow.
 */
package com.meltetec.android.mcm.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiCall
import com.meltetec.android.mcm.paging.pagedapicalls.CursorPagedApiResponse
import com.meltetec.android.mcm.paging.pagedapicalls.InitialLoadFromCacheApiCall
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall
import com.meltetec.android.mcm.paging.viewmodel.BasicPagingDataSource
import com.meltetec.android.mcm.paging.viewmodel.CursorPagingDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Page keys, offsets and ends of the positional and cursor paging sources, and the cached first load. */
class PagingSourcesTest {

    /** Serves items 0 until [total] by offset, and records the offsets asked for. */
    private class Numbers(val total: Int) : PositionalPagedApiCall<Int, Int> {
        val offsets = mutableListOf<Int>()
        override suspend fun call(offset: Int, requestSize: Int, metaData: MutableLiveData<Int>): List<Int> {
            offsets += offset
            // Offsets at or past the total give an empty list: offset 30 with total 25 is the
            // empty range 30 until 25.
            return (offset until minOf(offset + requestSize, total)).toList()
        }
    }

    /**
     * Placeholders are disabled in every refresh built here.
     */
    private fun refresh(key: Int?, size: Int) = LoadParams.Refresh(key, size, false)

    @Test
    fun positionalSourceTurnsPageKeysIntoOffsetsAndEndsOnAnEmptyPage() = runBlocking {
        val call = Numbers(total = 25)
        val source = BasicPagingDataSource(call, MutableLiveData())

        // A null key loads as page 0: offset 0, with no previous key and next key 1.
        val first = source.load(refresh(null, 10)) as LoadResult.Page
        assertEquals((0..9).toList(), first.data)
        assertNull(first.prevKey)
        assertEquals(1, first.nextKey)

        // Key 2 with size 10 asks for offset 20, and total 25 leaves five items. The previous key
        // is 1, and the page reports the 20 items before it.
        val third = source.load(refresh(2, 10)) as LoadResult.Page
        assertEquals(listOf(20, 21, 22, 23, 24), third.data)
        assertEquals(1, third.prevKey)
        assertEquals(20, third.itemsBefore)

        // Key 3 asks for offset 30; the empty page that comes back ends paging with a null next
        // key.
        val past = source.load(refresh(3, 10)) as LoadResult.Page
        assertTrue(past.data.isEmpty())
        assertNull(past.nextKey)
        // Each recorded offset is key times load size: 0×10, 2×10, 3×10.
        assertEquals(listOf(0, 20, 30), call.offsets)
    }

    @Test
    fun positionalSourceReportsAFailedCallAsAnError() = runBlocking {
        // The exception is returned inside a LoadResult.Error with its message intact, not thrown
        // out of load.
        val failing = object : PositionalPagedApiCall<Int, Int> {
            override suspend fun call(offset: Int, requestSize: Int, metaData: MutableLiveData<Int>): List<Int> =
                throw IllegalStateException("down")
        }
        val result = BasicPagingDataSource(failing, MutableLiveData()).load(refresh(0, 10))
        assertEquals("down", (result as LoadResult.Error).throwable.message)
    }

    @Test
    fun cachedItemsServeTheFirstLoadOnlyWhenTheWholeWindowFits() = runBlocking {
        val network = mutableListOf<Int>()
        // Each network call records its offset and returns one marker item, so the expected lists
        // show whether the cache or the network answered.
        fun call(cached: List<String>) = object : InitialLoadFromCacheApiCall<String, Any>(cached) {
            override suspend fun networkCall(offset: Int, requestSize: Int, metaData: MutableLiveData<Any>): List<String> {
                network += offset
                return listOf("net$offset")
            }
        }
        val cached = (0 until 30).map { "c$it" }

        val fits = call(cached)
        // Offsets 20 to 29 lie within the 30 cached items, so the slice is served without a
        // network call.
        assertEquals(cached.subList(20, 30), fits.call(20, 10, MutableLiveData()))
        // the cache is used once: the same window now goes to the network
        assertEquals(listOf("net20"), fits.call(20, 10, MutableLiveData()))

        // A fresh call that asks for 20 items at offset 20 needs items up to 39, beyond the 30
        // cached, so even this first load goes to the network.
        assertEquals(listOf("net20"), call(cached).call(20, 20, MutableLiveData()))
        assertEquals(listOf(20, 20), network)
    }

    @Test
    fun cursorSourcePassesTheNextCursorOnlyWhileMoreRemainAndEmitsMetadata() = runBlocking {
        // totalItems is fixed at 3 so the metadata that parseMetadata produces can be seen.
        class Response(val items: List<String>, override val hasMore: Boolean, override val nextCursor: String?) :
            CursorPagedApiResponse<String> {
            override val totalItems = 3
            override fun data() = items
        }
        val metadata = MutableStateFlow<Int?>(null)
        // A null cursor gets the first page, with more to come and cursor "c2"; any other cursor
        // gets the last page, which still carries "c3".
        val call = object : CursorPagedApiCall<String, Int>(metadata) {
            override suspend fun fetchData(cursor: String?, count: Int): CursorPagedApiResponse<String> =
                if (cursor == null) Response(listOf("a", "b"), true, "c2") else Response(listOf("c"), false, "c3")

            override fun parseMetadata(apiResponse: CursorPagedApiResponse<String>) = apiResponse.totalItems
        }
        val source = CursorPagingDataSource(call)

        val first = source.load(LoadParams.Refresh(null, 2, false)) as LoadResult.Page
        assertEquals(listOf("a", "b"), first.data)
        assertEquals("c2", first.nextKey)
        // The metadata flow holds the value parsed from the first response by the time load
        // returns.
        assertEquals(3, metadata.value)

        val last = source.load(LoadParams.Append("c2", 2, false)) as LoadResult.Page
        assertEquals(listOf("c"), last.data)
        // hasMore is false, so the next key is null even though the response carries "c3".
        assertNull(last.nextKey)
    }
}
