/*
 * Binds one username row and turns clicks anywhere on the row into emissions of that username on
 * the adapter's shared subject.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.auth.R
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class SelectUsernameViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val usernameTextView = itemView.findViewById<TextView>(R.id.username_UF)
    /**
     * Created once per holder and subscribed again on every bind, so the row view needs no new
     * click listener setup per bind.
     */
    private val selectedItem: Observable<Void> = RxView.clicks(itemView)
    /**
     * Null until the first bind, then it always holds the one live click subscription that the
     * next bind cancels.
     */
    private var clickSubscription: Subscription? = null

    fun onBind(username: String, selectedUsername: PublishSubject<String>) {
        usernameTextView.text = username
        // A recycled holder must not keep emitting the username it was bound to before
        clickSubscription?.unsubscribe()
        clickSubscription = selectedItem.subscribe { selectedUsername.onNext(username) }
    }
}
