/*
 * Shows a confirmation dialog for deleting a list and reports the user's choice as two Rx streams.
 * onCreate() obtains and applies the component, and onCreateDialog() inflates the layout, finds
 * its views and subscribes to the cancel button and the press-and-hold view. A cancel click
 * dismisses the dialog and emits on the dismiss stream. A completed press-and-hold emits on the
 * delete stream without dismissing, leaving the owner to react, for example by calling
 * showProgress(). The owner listens through onDeleteTrigger() and onDismissTrigger().
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.PressAndHoldView;
import com.meltetec.android.mcm.util.BaseDialogFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

@Deprecated
public class DeleteListDialog extends BaseDialogFragment {
    public TextView deleteListTitleTextView;
    public TextView deleteListDetailTextView;
    public Button cancelButton;
    public PressAndHoldView pressAndHoldView;

    /**
     * PublishSubject replays nothing, so a subscriber attached after an emission misses it; owners
     * should subscribe before the user can act.
     */
    public PublishSubject<Void> deleteTriggerSubject = PublishSubject.create();
    public PublishSubject<Void> dismissTriggerSubject = PublishSubject.create();

    public static DeleteListDialog newInstance() {
        return new DeleteListDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets a DeleteListComponent for this dialog from the companion's initializer and injects
        // it; this runs before onCreateDialog.
        DeleteListComponent.Companion.getINITIALIZER().invoke(this).inject(this);
    }

    @Override
    public void showError(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses pressAndHoldView, which is assigned only in onCreateDialog, so calling this before the
     * dialog is created throws NullPointerException.
     */
    public void showProgress(boolean show) {
        pressAndHoldView.setProgress(show);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog returned by super is not kept; the AlertDialog built below is the one
        // returned and shown.
        super.onCreateDialog(savedInstanceState);

        // Inflated with a null parent because the AlertDialog, not a container, hosts the view.
        View deleteListView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_list, null, false);

        deleteListTitleTextView = (TextView) deleteListView.findViewById(R.id.delete_list_title);
        deleteListDetailTextView = (TextView) deleteListView.findViewById(R.id.delete_list_detail);
        pressAndHoldView = (PressAndHoldView) deleteListView.findViewById(R.id.delete_list_press_hold);
        cancelButton = (Button) deleteListView.findViewById(R.id.delete_list_cancel);

        // Dismisses first, then emits, so subscribers to the dismiss stream see the dialog already
        // closing.
        RxView.clicks(cancelButton).subscribe(aVoid -> {
            dismiss();
            dismissTriggerSubject.onNext(null);
        });

        // Only emits; the dialog stays open so the owner can show progress or an error before
        // closing it.
        pressAndHoldView.pressHoldSucceeded().subscribe(aVoid -> {
            deleteTriggerSubject.onNext(null);
        });

        return new AlertDialog.Builder(getActivity())
                .setView(deleteListView)
                .create();
    }

    /**
     * Typed as Observable so callers see a stream to subscribe to rather than the subject itself.
     */
    public Observable<Void> onDeleteTrigger() {
        return deleteTriggerSubject;
    }

    public Observable<Void> onDismissTrigger() {
        return dismissTriggerSubject;
    }
}
