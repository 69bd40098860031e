/*
 * Lists every LandingPageColorCombinations value in a RecyclerView and relays cell taps through
 * one shared subject. Each bound view holder receives that subject and pushes its combination into
 * it. cellClick exposes the subject as an Observable.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.LandingPageColorCombinationItemBinding
import com.meltetec.android.mcm.ui.landingpage.LandingPageColorCombinations
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LandingPageColorCombosAdapter : RecyclerView.Adapter<LandingPageColorCombosViewHolder>() {

    /**
     * Fixed list in the enum's declaration order: position n maps to the n-th constant, and the
     * item count never changes.
     */
    private val items = LandingPageColorCombinations.values()
    private val clicks: PublishSubject<LandingPageColorCombinations> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandingPageColorCombosViewHolder {
        return LandingPageColorCombosViewHolder(
            LandingPageColorCombinationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LandingPageColorCombosViewHolder, position: Int) {
        // Every holder gets the same subject, so all taps arrive on one stream.
        holder.bind(items[position], clicks)
    }

    fun cellClick(): Observable<LandingPageColorCombinations> {
        return clicks
    }
}
