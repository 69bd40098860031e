/*
 * Shows one grid cell for each AddContentType constant, in declaration order. Every cell tap is
 * forwarded into one shared subject, which callers observe through contentClick.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.databinding.ViewNuniAddContentItemBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AddContentAdapter : RecyclerView.Adapter<AddContentViewHolder>() {

  val items = AddContentType.values()
  /**
   * Every bound holder shares this subject. A PublishSubject only delivers taps made after a
   * subscriber has attached.
   */
  val clicks = PublishSubject.create<AddContentType>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddContentViewHolder {
    val binding = ViewNuniAddContentItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false)
    return AddContentViewHolder(binding)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: AddContentViewHolder, position: Int) {
    holder.bind(items[position], clicks)
  }

  /**
   * Returned as an Observable, so callers can subscribe but cannot push values into it.
   */
  fun contentClick(): Observable<AddContentType> = clicks
}
