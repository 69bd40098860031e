/*
 * Shows a list of link strings as AdDetailSlat rows and exposes taps on them as an Observable.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.uicomponents.feature.ads.AdDetailSlat
import rx.Observable
import rx.subjects.PublishSubject

class LinksRecyclerAdapter : RecyclerView.Adapter<LinksRecyclerHolder>() {
    var links = ArrayList<String>()
    val linkClicksSubject: PublishSubject<String> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinksRecyclerHolder {
        return LinksRecyclerHolder(AdDetailSlat(parent.context))
    }

    override fun getItemCount(): Int = links.size

    override fun onBindViewHolder(holder: LinksRecyclerHolder, position: Int) {
        // Each holder receives the total count, its position and the shared subject it pushes
        // tapped links into.
        holder.bind(itemCount, links[position], position, linkClicksSubject)
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setLinks(newLinks: Array<String>) {
        links.clear()
        links.addAll(newLinks)
        notifyDataSetChanged()
    }

    /**
     * Exposes the subject only as an Observable, so subscribers can listen for taps but cannot
     * emit them.
     */
    fun linkClicks(): Observable<String> = linkClicksSubject
}
