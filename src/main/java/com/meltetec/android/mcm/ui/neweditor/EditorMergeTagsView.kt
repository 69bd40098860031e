/*
 * A vertical list that parses a JSON message of merge tags into header and cell rows and
 * republishes row taps to outside listeners. setupMergeTags flattens the JSON into the adapter's
 * items. While the view is attached, it subscribes to the adapter's click subject and forwards
 * each tapped item into mergeClickSubject, so callers subscribe only to this view.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class EditorMergeTagsView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    private val mergeTagsAdapter = EditorMergeTagsViewAdapter()
    val mergeClickSubject = PublishSubject.create<MergeTagsUiItem>()
    var mergeClickSubjectDisposable: Disposable? = null

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = mergeTagsAdapter
    }

    @SuppressLint("CheckResult")
    fun setupMergeTags(message: String) {
        val mergeTagsElement = JsonParser().parse(message)
        // Expects {"value": {section: {title: tag, ...}, ...}}; any other shape throws from
        // asJsonObject or asString.
        val mergeTagsJsonObject = mergeTagsElement.asJsonObject.get("value").asJsonObject
        val items = ArrayList<MergeTagsUiItem>()

        // Example: {"value":{"Contact":{"First":"fname"}}} yields a Contact header followed by one
        // cell titled First with tag fname.
        mergeTagsJsonObject.entrySet().forEach {
            items.add(MergeTagSectionHeaderItem(title = it.key))

            it.value.asJsonObject.entrySet().forEach { mergeTagEntry ->
                items.add(
                    MergeTagCellItem(
                        title = mergeTagEntry.key,
                        mergeTag = mergeTagEntry.value.asString
                    )
                )
            }
        }

        // Replaces the whole list, keeping sections and cells in the JSON's iteration order.
        mergeTagsAdapter.items = items
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing on attach and disposing on detach ties forwarding to the window lifetime;
        // each reattach creates a fresh subscription.
        mergeClickSubjectDisposable = mergeTagsAdapter.click.subscribe {
            mergeClickSubject.onNext(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mergeClickSubjectDisposable?.dispose()
    }
}
