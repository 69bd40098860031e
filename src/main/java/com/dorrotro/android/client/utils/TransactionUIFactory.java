/*
 * getInstance lazily creates the default factory with double-checked locking on the volatile
 * instance, and setInstance can replace it at any time. The default UI refuses every content type
 * but text/plain with INVALID_TRANSACTION_CONTENT, then builds its dialog inside the proxy's
 * activity and returns, cast to Outcome, what executeInActivity yields.
 */
package com.dorrotro.android.client.utils;

import android.app.AlertDialog;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.common.databinding.NnlConfirmationLayoutBinding;

/**
 * Makes the transaction UI. Replace the factory with setInstance to supply another UI; the SDK's
 * own shows a plain-text transaction in a confirmation dialog over the proxy's activity.
 */
public class TransactionUIFactory {
    public static volatile TransactionUIFactory instance = null;

    public static TransactionUIFactory getInstance() {
        if (instance == null) {
            synchronized (TransactionUIFactory.class) {
                if (instance == null)
                    setInstance(new TransactionUIFactory());
            }
        }
        return instance;
    }

    public static void setInstance(TransactionUIFactory factory) {
        instance = factory;
    }

    public ITransactionUI createTransactionUIInstance() {
        return (proxy, content, contentType, rsData) -> {
            // The check runs before any UI is shown, so a wrong type fails at once; a null content
            // type fails here too.
            if (!"text/plain".equals(contentType))
                throw new AppSDKException(ResultType.INVALID_TRANSACTION_CONTENT, "Unsupported transaction content type " + contentType);
            return (Outcome) proxy.executeInActivity(activity -> {
                NnlConfirmationLayoutBinding binding = NnlConfirmationLayoutBinding.inflate(activity.getLayoutInflater());
                new ViewWrapper(binding.getRoot()).onShow();
                binding.title.setText(content);
                // The dialog is not cancelable, so back or a tap outside cannot dismiss it; the
                // two buttons are the only way out.
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(false).create();
                // Each button dismisses the dialog and reports its Outcome through proxy.onResult:
                // authorize gives SUCCESS, decline gives CANCELED.
                binding.authorizeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    proxy.onResult(Outcome.SUCCESS);
                });
                binding.declineButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    proxy.onResult(Outcome.CANCELED);
                });
                dialog.show();
            });
        };
    }
}
