/*
 * Binds one color combination cell by showing the combination's image and forwarding taps on it to
 * the subject supplied by the adapter.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.landingpage.databinding.LandingPageColorCombinationItemBinding
import com.meltetec.android.mcm.ui.landingpage.LandingPageColorCombinations
import io.reactivex.subjects.Subject

class LandingPageColorCombosViewHolder(
    private val binding: LandingPageColorCombinationItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(colorCombo: LandingPageColorCombinations, clickSubject: Subject<LandingPageColorCombinations>) {
        binding.colorComboLPCCI.setImageResource(colorCombo.resId)
        // Each tap emits the combination captured when this bind call subscribed.
        RxView.clicks(binding.colorComboLPCCI)
            .subscribe {
                clickSubject.onNext(colorCombo)
            }
    }
}
