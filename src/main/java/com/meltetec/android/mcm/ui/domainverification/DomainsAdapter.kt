/*
 * A RecyclerView adapter listing domains with a success or warning icon, followed by one extra
 * trailing row for verifying a new domain. All domain rows share one subject and the trailing row
 * another, so a single subscription to domainClicks or verifyNewDomainClicks covers every row.
 * setDomains replaces the list and redraws everything.
 */
package com.meltetec.android.mcm.ui.domainverification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.api.value.Domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

class DomainsAdapter(private var domains: List<Domain> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_DOMAINS = 0
        private const val VIEW_TYPE_CONFIGS = 1
    }

    private val domainClicks: PublishSubject<Domain> = PublishSubject.create()
    private val verifyDomainClicks: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == VIEW_TYPE_DOMAINS) {
            DomainsViewHolder(
                inflater.inflate(R.layout.view_domain_item, parent, false),
                domainClicks
            )
        } else {
            DomainVerifyViewViewHolder(
                inflater.inflate(R.layout.view_verify_domain_item, parent, false),
                verifyDomainClicks
            )
        }
    }

    /**
     * One row per domain plus the trailing verify row, so an empty list still shows 1 row.
     */
    override fun getItemCount(): Int = domains.size + 1

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The last position is the verify row: with 3 domains, positions 0 to 2 are domains
            // and position 3 is VIEW_TYPE_CONFIGS.
            domains.size -> VIEW_TYPE_CONFIGS
            else -> VIEW_TYPE_DOMAINS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The verify row has no data to bind; its listener is set once when its holder is created.
        if (holder.itemViewType == VIEW_TYPE_DOMAINS) {
            (holder as DomainsViewHolder).bind(domains[position])
        }
    }

    fun verifyNewDomainClicks(): Observable<Boolean> = verifyDomainClicks

    fun domainClicks(): Observable<Domain> = domainClicks

    fun setDomains(domains: List<Domain>) {
        this.domains = domains
        notifyDataSetChanged()
    }

    class DomainsViewHolder(
        private val view: View,
        private val clicks: PublishSubject<Domain>
    ) : RecyclerView.ViewHolder(view) {

        private val txtDomainName: TextView = view.findViewById(R.id.txtDomainName_VDI)
        private val imgDomainStatus: ImageView = view.findViewById(R.id.imgDomainStatus_VDI)

        fun bind(domain: Domain) {
            txtDomainName.text = domain.domain

            if (domain.verified) {
                imgDomainStatus.setImageResource(R.drawable.ic_success)
            } else {
                imgDomainStatus.setImageResource(R.drawable.ic_warning)
            }

            // Set again on every bind because holders are reused, so a click emits the domain
            // currently shown rather than an earlier one.
            view.setOnClickListener { clicks.onNext(domain) }
        }
    }

    class DomainVerifyViewViewHolder(
        view: View,
        clicks: PublishSubject<Boolean>
    ) : RecyclerView.ViewHolder(view) {

        init {
            // Always emits true; the value carries nothing beyond the fact of the click.
            view.setOnClickListener { clicks.onNext(true) }
        }
    }
}
