package com.meltetec.android.mcm.ui.twofactor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.meltetec.android.mcm.R$id;
import com.meltetec.android.mcm.R$layout;
import com.meltetec.android.mcm.R$string;
import com.meltetec.android.mcm.R$style;
import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.mcm.util.BaseDialogFragment;
import com.meltetec.android.mcm.ui.customview.PhoneNumberView;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;
import com.meltetec.android.uicomponents.validator.PrimarySecondaryValidator;
import com.meltetec.android.uicomponents.validator.Validator;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Dialog that edits the phone number of an existing PhoneInfo and emits the edited copy through
 * onChangeSubject. It also serves as the validator's host, so validation errors and the Send
 * button's enabled state come back through showError and setForwardNavEnabled.
 */
public class ChangePhoneNumberDialog extends BaseDialogFragment implements PrimarySecondaryValidator {

    private static final String ARG_PHONE_INFO = "arg_phone_info";
    private static final String ARG_GEO_HELPER = "arg_geo_helper";

    public PhoneNumberView phoneNumberView;
    public Validator validator;

    /**
     * A PublishSubject only delivers values emitted after a subscription, so callers must
     * subscribe before the user taps Send or they miss the result.
     */
    public PublishSubject<SignUpInfo.PhoneInfo> onChangeSubject = PublishSubject.create();

    /**
     * Both values travel as Serializable arguments so they survive fragment recreation.
     * onCreateDialog reads them back from getArguments() and depends on both keys being present.
     */
    public static ChangePhoneNumberDialog newInstance(SignUpInfo.PhoneInfo phoneInfo, GeoHelper geoHelper) {
        ChangePhoneNumberDialog changePhoneNumberDialog = new ChangePhoneNumberDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PHONE_INFO, phoneInfo);
        bundle.putSerializable(ARG_GEO_HELPER, geoHelper);
        changePhoneNumberDialog.setArguments(bundle);
        return changePhoneNumberDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The base dialog is discarded; the AlertDialog built below is the one shown.
        super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(R$layout.dialog_change_phone_number, null);
        phoneNumberView = view.findViewById(R$id.change_phone_phone_view);
        // The Send listener captures phoneInfo, and it is the only source of username and email
        // for the emitted copy.
        SignUpInfo.PhoneInfo phoneInfo = (SignUpInfo.PhoneInfo) getArguments().get(ARG_PHONE_INFO);
        phoneNumberView.bind((GeoHelper) getArguments().get(ARG_GEO_HELPER));
        phoneNumberView.setPhoneNumber(phoneInfo.phoneNumber());

        validator = new Validator(this);

        return new AlertDialog.Builder(getActivity(), R$style.AlertDialogTheme)
                .setTitle(R$string.change_phone_number)
                .setView(view)
                .setNegativeButton(R$string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R$string.send, (dialog, which) -> {
                    // Returning here does not keep the dialog open, because AlertDialog dismisses
                    // after any button click. An invalid number therefore closes the dialog
                    // without emitting anything.
                    if (!validator.isFullyValid()) {
                        return;
                    }
                    SignUpInfo.PhoneInfo updatedPhoneInfo = SignUpInfo.PhoneInfo.builder()
                            .phoneNumber(phoneNumberView.phoneNumber())
                            .phoneNumberCc(phoneNumberView.callingCode())
                            .username(phoneInfo.username())
                            .email(phoneInfo.email())
                            .build();

                    onChangeSubject.onNext(updatedPhoneInfo);
                })
                .create();

    }

    @Override
    public void onStart() {
        super.onStart();

        // validator is assigned in onCreateDialog, which runs before onStart, so it is non-null
        // here.
        validator.monitor(phoneNumberView).beginPrimary();
        validator.monitor(phoneNumberView).beginSecondary();
    }

    @Override
    public void showError(@StringRes int messageResId) {
        ViewExtensionsKt.themeAndMakeSnackbar(phoneNumberView, messageResId, Snackbar.LENGTH_LONG);
    }

    @Override
    public void setForwardNavEnabled(boolean enabled) {
        // getButton returns null until the dialog has been shown, so this callback must not fire
        // before onStart.
        AlertDialog alertDialog = (AlertDialog) getDialog();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
    }

    /**
     * Exposed as Observable so callers can subscribe but cannot emit.
     */
    public Observable<SignUpInfo.PhoneInfo> onNumberChange() {
        return onChangeSubject;
    }
}
