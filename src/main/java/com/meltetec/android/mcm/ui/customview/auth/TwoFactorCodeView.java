/*
 * Entry widget for a two-factor code. The typed text lives in one EditText, and a row of
 * per-character TextViews shows it. Every text change redraws the boxes, marks the next empty box
 * as selected, and emits the code through onCompleted when its length equals the configured count.
 * A click toggles the soft keyboard. A long click opens a floating menu with a single paste item,
 * which copies the clipboard into the EditText and so passes through the same text-change path.
 */
package com.meltetec.android.mcm.ui.customview.auth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meltetec.android.mcm.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class TwoFactorCodeView extends FrameLayout {
    /**
     * One box per code character, kept in display order; the Space inserted into the container is
     * not in this list.
     */
    public final List<TextView> codeItems = new ArrayList<>();
    /**
     * Emits the full code each time the text reaches the required length; being a PublishSubject,
     * it does not replay earlier codes to late subscribers.
     */
    public final PublishSubject<String> onCompleteSubject = PublishSubject.create();
    public EditText editText;
    public LinearLayout codeItemsContainer;
    /**
     * Number of code characters, from an integer resource; it must be set before setupCodeItems
     * builds the boxes.
     */
    public int codeItemsCount;
    /**
     * Set when a paste menu is created, so clearPaste can close it later.
     */
    @Nullable public ActionMode currentPasteActionMode;

    public TwoFactorCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_two_factor_code, this, true);
        editText = (EditText) view.findViewById(R.id.two_factor_code_items_edit_text);
        codeItemsContainer = (LinearLayout) view.findViewById(R.id.two_factor_code_items_container);
        codeItemsCount = context.getResources().getInteger(R.integer.two_factor_code_length);
        setupCodeItems(context);
    }

    public PublishSubject<String> onCompleted() {
        return onCompleteSubject;
    }

    /**
     * Hides the clipboard paste actionbar.
     */
    public void clearPaste() {
        if (currentPasteActionMode != null) {
            currentPasteActionMode.finish();
        }
    }

    public void clear() {
        // Emptying the text triggers onTextChange, which blanks every box and selects the first
        // one.
        editText.setText("");
    }

    private void setupCodeItems(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        for (int i = 0; i < codeItemsCount; i++) {
            TextView codeItem = (TextView) inflater.inflate(R.layout.view_two_factor_code_item, codeItemsContainer, false);
            codeItemsContainer.addView(codeItem);
            codeItems.add(codeItem);
        }
        Space space = new Space(context);
        int spaceWidth = (int) res.getDimension(R.dimen.two_factor_input_space_width);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        space.setLayoutParams(layoutParams);
        // Inserted at index count/2 among the boxes, so a count of 6 gives three boxes, the gap,
        // then three boxes, and a count of 7 puts the gap after three boxes.
        codeItemsContainer.addView(space, codeItemsCount / 2);

        //Setup listeners
        RxTextView.textChanges(editText).subscribe(onTextChange);
        // Focus goes to the EditText so keyboard input lands there at once.
        RxView.longClicks(codeItemsContainer).subscribe(onContainerLongClick);
        RxView.clicks(codeItemsContainer).subscribe(onContainerClick);
        editText.requestFocus();
    }

    public final Action1<CharSequence> onTextChange = charSequence -> {
        // With 6 boxes and text "12", boxes 0 and 1 show 1 and 2, the rest are blank, and box 2 is
        // selected; a full code selects no box, because no index equals 6.
        for (int codeItemIndex = 0; codeItemIndex < codeItems.size(); codeItemIndex++) {
            TextView codeItem = codeItems.get(codeItemIndex);
            if (codeItemIndex < charSequence.length()) {
                String codeItemValue = String.valueOf(charSequence.charAt(codeItemIndex));
                codeItem.setText(codeItemValue);
            } else {
                codeItem.setText("");
            }
            codeItem.setSelected(codeItemIndex == charSequence.length());
        }
        String code = editText.getText().toString();
        // Fires on every change that ends at exactly the required length, so deleting and retyping
        // the last digit emits again, while longer text never emits.
        if (code.length() == codeItemsCount)
            onCompleteSubject.onNext(code);
        if (!code.isEmpty()) { //If the text is non-empty, clear the paste menu
            clearPaste();
        }
    };

    public final Action1<Void> onContainerClick = v -> {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is toggled, so a second click hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    };

    /**
     * Action-mode callback that adds a single paste item, records the mode, and pastes and closes
     * on any item click.
     */
    public final ActionMode.Callback pasteActionModeCompat = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.add(getPasteLabel());
            currentPasteActionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu built in onCreateActionMode is left unchanged.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            paste();
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    };

    public final Action1<Void> onContainerLongClick = v -> {
        // A floating action mode on the EditText, anchored by onGetContentRect below.
        editText.startActionMode(new ActionMode.Callback2() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(getPasteLabel());
                currentPasteActionMode = mode;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // The menu holds only the paste item, so any click pastes.
                paste();
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                // This cast needs the view's layout params to be FrameLayout.LayoutParams and
                // throws ClassCastException otherwise; the view is centred, and its full bounds
                // are given as the content rectangle.
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                view.setLayoutParams(lp);
                outRect.set(0, 0, view.getWidth(), view.getHeight());
            }
        }, ActionMode.TYPE_FLOATING);
    };

    public final void paste() {
        Context context = getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        // A null or empty clip does nothing; only the first item is used, and coerceToText turns a
        // non-text item into text.
        if (clipData != null && clipData.getItemCount() > 0) {
            final CharSequence text = clipData.getItemAt(0).coerceToText(context);
            // Setting the text runs onTextChange, so a pasted code of the right length is emitted
            // at once, while a longer one fills the boxes with its first characters but never
            // emits.
            editText.setText(text);
            // Moves the cursor to the end so further typing appends.
            editText.setSelection(editText.length());
        }
    }

    private String getPasteLabel() {
        try {
            // If the string resource cannot be found, the label falls back to the literal "Paste".
            return getContext().getString(R.string.two_factor_paste_code);
        } catch (Resources.NotFoundException nfe) {
            Timber.e(nfe, "unable to load two factor paste code! Using hardcoded english.");
            return "Paste";
        }
    }
}
