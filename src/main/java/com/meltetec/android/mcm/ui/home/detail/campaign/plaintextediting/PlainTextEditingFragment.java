/*
 * Shows an editor for a campaign's plain-text content and saves it through the view model.
 * onCreate binds the campaignId and plainText arguments, injects dependencies and obtains the view
 * model, whose update results come back through resourceView(). Tapping save checks the text for
 * the placeholder string and either sends the update or shows a snackbar; progress, success and
 * failure are then shown by the resource view. On success it posts a content-edited event and pops
 * back, and pressing back asks before discarding.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.data.events.CampaignContentEdited;
import com.meltetec.android.mcm.data.events.EventsViewModelKt;
import com.meltetec.android.mcm.mvvm.ResourceView;
import com.meltetec.android.mcm.mvvm.RetryResourceView;
import com.meltetec.android.mcm.mvvm.ViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.util.BaseFragment;
import com.meltetec.android.mcm.util.ToolbarSetupUtils;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;

import javax.inject.Inject;

public class PlainTextEditingFragment extends BaseFragment {
    @Inject FeatureNavigator navigator;
    @Inject PlainTextEditingViewModel viewModel;

    @Argument public String campaignId;
    @Argument public String plainText;

    public ScrollElevationToolbar toolbar;
    public NestedScrollView scrollView;
    public Button saveButton;
    public EditText editText;
    public OneShotProgressDialog progressDialog;

    /**
     * Arguments are bound before injection so campaignId and plainText are set before any later
     * step uses them; the injected view model is then replaced by whatever ViewModelFactory
     * returns for this fragment.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainTextEditingFragment_Arguments.bind(this);
        PlainTextEditingComponent.INITIALIZER.init(this).inject(this);
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plain_text_editing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(R.id.plain_text_editing_toolbar);
        scrollView = view.findViewById(R.id.plain_text_editing_scrollview);
        editText = view.findViewById(R.id.plain_text_editing_edittext);
        saveButton = view.findViewById(R.id.plain_text_editing_save);

        // pre-populate with the existing plain text
        editText.setText(plainText);

        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.edit_plain_text), R.drawable.close);
        toolbar.bind(scrollView);

        progressDialog = new OneShotProgressDialog(getContext());

        // The text is read at click time, so a retry sends whatever is in the field at that
        // moment.
        RxView.clicks(saveButton).compose(bindUntilDestroy()).subscribe(__ -> {
            if (contentIsValid()) {
                viewModel.updatePlainTextCampaignContent(campaignId, editText.getText().toString());
            } else {
                ViewExtensionsKt.themeAndMakeSnackbar(toolbar, R.string.default_plain_text_content_error, BaseTransientBottomBar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Always consumes the back press and defers to the dialog; the screen only closes when the
     * user picks discard.
     */
    @Override
    public boolean onBackPressed() {
        confirmExit();
        return true;
    }

    public ResourceView<Boolean> resourceView() {
        return new RetryResourceView<Boolean>() {

            // Retry replays a save-button click, so the content check runs again and the current
            // text, not the text of the failed attempt, is sent.
            @Override public void refresh() {
                saveButton.callOnClick();
            }

            @Override public ViewGroup snackbarAnchor() {
                return toolbar;
            }

            // Guards on isShowing so repeated progress states open the dialog only once, and a
            // hide request when nothing is shown does nothing.
            @Override public void showProgress(boolean show) {
                if (show && !progressDialog.isShowing()) {
                    progressDialog.display(R.string.updating_campaign_content);
                } else if (!show && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Publishes CampaignContentEdited on the shared event view model before popping, so
            // observers of that live data learn of the edit.
            @Override
            public void showData(Boolean isSuccess) {
                ViewExtensionsKt.themeAndMakeSnackbar(toolbar, R.string.updated_campaign_content, BaseTransientBottomBar.LENGTH_LONG).show();
                EventsViewModelKt.getEventViewModel(PlainTextEditingFragment.this)
                        .getCampaignContentEditedLiveData()
                        .setValue(new CampaignContentEdited());
                navigator.popToTargetFragmentOrRoot(PlainTextEditingFragment.this);
            }

            @Override
            public String errorText() {
                return getString(R.string.updating_campaign_content_error);
            }

        };
    }

    /**
     * Valid means the text does not contain the placeholder string resource anywhere; for example,
     * if the argument text still holds that placeholder and the user saves without replacing it,
     * the save is refused.
     */
    public final boolean contentIsValid() {
        String content = editText.getText().toString();
        return !content.contains(getString(R.string.default_plain_text_enter_content_string));
    }

    /**
     * The negative button has an empty handler, so choosing keep editing only closes the dialog.
     */
    public final void confirmExit() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.discard_changes)
                .setMessage(R.string.plain_text_editing_exit_confirmation_mesasage)
                .setPositiveButton(R.string.discard, (dlg, which) -> systemOnBackPressed())
                .setNegativeButton(R.string.keep_editing, (dlg, which) -> {
                }).show();
    }

}
