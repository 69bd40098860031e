/*
 * Audience picker cell that tells a validator whether an audience is chosen. setListName shows the
 * name and emits true; setEmpty shows a placeholder and emits false. The BehaviorSubject starts at
 * false and replays the latest value to new subscribers, while the secondary check always passes.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.content.Context
import android.util.AttributeSet
import com.meltetec.android.mcm.ui.home.detail.contact.R.string
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell
import com.meltetec.android.uicomponents.validator.ValidatorView
import rx.subjects.BehaviorSubject

class SelectAudienceCell
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : LabeledCell(context, attrs), ValidatorView {

    private val listChangedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>(false)

    fun setListName(listName: String) {
        titleText = listName
        listChangedSubject.onNext(true)
    }

    fun setEmpty() {
        val string = context.getString(string.audience_cell_secondary_audience)
        titleText = string
        listChangedSubject.onNext(false)
    }

    override fun primaryValidatorItem(): rx.Observable<Boolean> {
        return listChangedSubject
    }

    override fun secondaryValidatorItem(): rx.Observable<Boolean> {
        return rx.Observable.just(true)
    }
}
