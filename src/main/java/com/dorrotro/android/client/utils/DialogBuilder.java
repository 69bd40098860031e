package com.dorrotro.android.client.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the SDK's dialogs: a dialog over the given context holding the given view.
 */
public class DialogBuilder {
    private final AlertDialog.Builder builder;

    private DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static DialogBuilder getInstance(Context context) {
        return new DialogBuilder(context);
    }

    /** The context to inflate the dialog's views with. */
    public Context getContext() {
        return builder.getContext();
    }

    public AlertDialog create(View view) {
        return builder.setView(view).create();
    }
}
