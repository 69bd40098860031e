package com.meltetec.android.mcm.ui.customview.component;

import android.widget.Checkable;
import android.widget.CompoundButton;

import com.jakewharton.rxbinding.widget.RxCompoundButton;

import rx.Observable;

// Wraps a Checkable so its checked changes can be published, with the ability to "latch" events in cases where
// the checked changed listener shouldn't fire.
public class CheckableWrapper implements Checkable {

    public final GatedPublisher<Boolean> checkedChangedPublisher = new GatedPublisher<>();

    public final Checkable checkable;

    public CheckableWrapper(Checkable checkable, Observable<Boolean> checkedChanged) {
        this.checkable = checkable;
        // Every value from the source goes to the publisher, which drops it while latched. The
        // subscription lasts as long as the source does.
        checkedChanged.subscribe(checkedChangedPublisher::publish);
    }

    public static CheckableWrapper create(CompoundButton compoundButton) {
        return new CheckableWrapper(compoundButton, RxCompoundButton.checkedChanges(compoundButton));
    }

    @Override
    public void setChecked(boolean checked) {
        // The change this call triggers is emitted while latched and dropped, so subscribers only
        // see changes made elsewhere.
        checkedChangedPublisher.doWhileLatched(() -> checkable.setChecked(checked));
    }

    @Override
    public boolean isChecked() {
        return checkable.isChecked();
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so a toggle is latched as well.
        setChecked(!isChecked());
    }

    public Observable<Boolean> checkedChanged() {
        return checkedChangedPublisher.asObservable();
    }
}
