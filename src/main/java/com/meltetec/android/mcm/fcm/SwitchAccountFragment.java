/*
 * Asks the user, in a dialog that cannot be dismissed without a choice, whether to switch to
 * another account. onCreate injects Gson and binds the bundle arguments, and onViewCreated builds
 * and shows the dialog. Choosing yes stores the new API key and the destination, serialized as
 * JSON, through SwitchAccountModel and then restarts the app with ProcessPhoenixExperiment.
 * Choosing no closes the host activity. onDestroyView dismisses the dialog.
 */
package com.meltetec.android.mcm.fcm;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.ParcelableArgument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.RebirthDestination;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.ProcessPhoenixExperiment;

import javax.inject.Inject;

public class SwitchAccountFragment extends BaseFragment {

    @Inject public Gson gson;
    /**
     * These argument fields are null until SwitchAccountFragment_Arguments.bind runs in onCreate.
     */
    @Argument public String newApiKey;
    @Argument public String accountName;
    @Argument @ParcelableArgument public RebirthDestination destination;
    /**
     * Kept so that onDestroyView can dismiss the dialog.
     */
    private AlertDialog dialog;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to finish before onViewCreated, because the yes handler uses gson to
        // serialize the destination.
        SwitchAccountComponent.Companion.getINITIALIZER().invoke(this).inject(this);
        SwitchAccountFragment_Arguments.bind(this);

        // lay the window out over the whole screen, ignoring the screen limits
        getActivity().getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                                           WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_switch_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Spanned switchAccountMessage;
        // On API 24 and later, fromHtml takes a mode flag; older versions use the one-argument
        // form. Either way, accountName is formatted into the message and rendered as HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switchAccountMessage = Html.fromHtml(getContext().getString(R.string.sale_notification_switch_account_message, accountName), Html.FROM_HTML_MODE_LEGACY);
        } else {
            switchAccountMessage = Html.fromHtml(getContext().getString(R.string.sale_notification_switch_account_message, accountName));
        }

        dialog = new AlertDialog.Builder(getContext())
            .setTitle(R.string.notification_switch_account_title)
            .setMessage(switchAccountMessage)
            .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                // Switch account
                // Go to destination
                Analytics.INSTANCE.acceptSwitchAccountOnTapNotification();
                // switchAccount commits the preferences synchronously, so both values are stored
                // before triggerRebirth runs on the next line.
                new SwitchAccountModel(getContext()).switchAccount(getContext(), newApiKey, gson.toJson(destination));
                ProcessPhoenixExperiment.Companion.triggerRebirth(getActivity());
            })
            .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                // Stay on the current account and close the screen
                dialogInterface.dismiss();
                Analytics.INSTANCE.refuseSwitchAccountOnTapNotification();
                // Finishing the host activity leaves the current account unchanged.
                getActivity().finish();
            })
            .setCancelable(false)
            .show();

    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog here stops it from outliving the fragment's view and leaking its
        // window; the field is cleared so it is not dismissed a second time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }
}
