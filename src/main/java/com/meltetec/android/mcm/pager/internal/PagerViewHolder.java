/*
 * Binds one pager list row and turns taps on its view into item-clicked events. The static create
 * method inflates the row layout and hands the view to a factory that builds the concrete holder.
 * Each bind call rewires the click stream so that a tap emits the currently bound item's raw item
 * on a shared subject, then runs the onBind hook that subclasses override.
 */
package com.meltetec.android.mcm.pager.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.pager.PagerItemCheckedTarget;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class PagerViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    public Observable<Void> clicks;
    public Subscription clickSub;
    public PublishSubject<PagerItem> itemClickedSubject;
    public PagerItemCheckedTarget itemCheckedTarget;

    /**
     * Inflates with attachToRoot false so the parent supplies layout params but the RecyclerView
     * stays in charge of adding the view; the factory lets subclasses return their own holder
     * type.
     */
    static public <T extends PagerViewHolder> T create(LayoutInflater inflater, ViewGroup parent, int layoutId, Func1<View, T> factory) {
        View view = inflater.inflate(layoutId, parent, false);
        return factory.call(view);
    }

    public PagerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // A single click Observable is made per view; bind subscribes to it again each time the
        // holder is reused.
        clicks = RxView.clicks(itemView);
    }

    public void inititialize() {

    }

    public void itemClickedSubject(PublishSubject<PagerItem> itemClickedSubject) {
        this.itemClickedSubject = itemClickedSubject;
    }

    public void itemCheckedTarget(PagerItemCheckedTarget itemCheckedTarget) {
        this.itemCheckedTarget = itemCheckedTarget;
    }

    public void onBind(PagerListUiItem uiItem) {

    }

    /**
     * Marked final so subclasses cannot skip the click wiring; per-item drawing belongs in onBind,
     * which runs after the subscription is set up.
     */
    public final void bind(PagerListUiItem uiItem) {
        // Drop the click subscription left over from the previously bound item
        if (clickSub != null) {
            clickSub.unsubscribe();
        }
        // The lambda captures this call's uiItem, so a tap reports the item bound most recently,
        // not one from an earlier bind.
        clickSub = clicks.subscribe(click -> {
            // Taps that arrive before a subject is injected are dropped.
            if (itemClickedSubject != null) {
                PagerItem item = uiItem.rawItem();

                itemClickedSubject.onNext(item);

            }
        });
        onBind(uiItem);

    }

    public View itemView() {
        return itemView;
    }
}
