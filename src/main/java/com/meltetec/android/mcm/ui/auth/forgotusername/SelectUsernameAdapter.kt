/*
 * Lists usernames in a RecyclerView and funnels a tap on any row into one shared subject, which
 * callers read through usernameClick. Each holder pushes the username it currently shows into that
 * subject.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.auth.R
import rx.Observable
import rx.subjects.PublishSubject

class SelectUsernameAdapter(
        private val usernames: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A PublishSubject only delivers to observers already subscribed, so taps made before
     * usernameClick is subscribed are dropped.
     */
    private val selectedUsername = PublishSubject.create<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_select_username_item, parent, false)
        return SelectUsernameViewHolder(v)
    }

    override fun getItemCount(): Int {
        return usernames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectUsernameViewHolder).onBind(usernames[position], selectedUsername)
    }

    fun usernameClick(): Observable<String> {
        return selectedUsername
    }
}
