/*
 * Runs the adaptive sign-up flow as dialogs driven by a controller and a shared model. With a
 * controller, the fragment inflates its layout, observes two LiveData streams from the model, and
 * then asks the controller to refresh; that refresh is what leads to a form request or a method
 * confirmation being posted. A form request opens a dialog that makes each enabled field visible,
 * marks non-required fields with an optional suffix and shows at most one error. Submitting copies
 * the field text into the shared formValues map and hands that map to the controller. A method
 * confirmation opens a second dialog, and its accept or decline answer goes back to the
 * controller. Without a controller, the fragment shows an empty view and does nothing else.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentSignUpBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.SignUpConfirmDialogBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.SignUpFormDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class SignUpFragment extends BaseSignUpFragment {
    /**
     * Set only in onCreateView when a controller exists and stays null otherwise, which is why
     * onViewCreated returns before touching it.
     */
    public FragmentSignUpBinding binding;
    /**
     * Latest field values keyed by SignUpLabel name; submitForm clears and refills it, and
     * showSignUpFormDialog reads it to prefill the inputs, so a form shown again after a submit
     * holds the values last submitted.
     */
    public HashMap formValues;

    public SignUpFragment() {
        // A null controller selects the blank-view path in onCreateView and onViewCreated.
        this(null);
    }

    public SignUpFragment(SignUpController controller) {
        super(controller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a controller a plain empty View is returned so the fragment still has a view,
        // and no binding is inflated.
        if (mController == null) {
            return new View(requireContext());
        } else {
            // attachToRoot is false because the fragment framework attaches the returned root to
            // the container itself.
            binding = FragmentSignUpBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Mirrors the blank view of onCreateView: no controller means no binding, so nothing is
        // observed or refreshed.
        if (mController == null) return;
        new ViewWrapper(binding.getRoot()).onShow();
        // Created before the observers so the first form dialog can read it; each new view gets a
        // fresh, empty map.
        formValues = new HashMap<>();

        // Each posted pair carries form values plus a nested (error, message) pair; the error may
        // be null, which shows the form with no message.
        this.mModel.getShowSignUpForm().observe(getViewLifecycleOwner(), signUpDataPair -> {
            final Map<String, String> formValues = signUpDataPair.first;
            Pair<SignUpError, String> errorMessagePair = signUpDataPair.second;
            this.showSignUpFormDialog(formValues, errorMessagePair.first, errorMessagePair.second);
        });

        this.mModel.getConfirmMethod().observe(getViewLifecycleOwner(), this::confirmMethodRegistration);

        // Called after both observers are attached, so whatever the controller posts in response
        // already has a listener.
        this.mController.onRefresh(mModel);
    }


    /**
     * Builds a fresh dialog on every call, prefilling inputs from the fragment's formValues field,
     * and uses the error to pick which single message view becomes visible.
     */
    public void showSignUpFormDialog(Map<String, String> formValues, SignUpError signUpError, String errorMessage) {
        DialogBuilder builder = DialogBuilder.getInstance(getActivity());
        SignUpFormDialogBinding sdb = SignUpFormDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
        new ViewWrapper(sdb.getRoot()).onShow();

        // Suffix text comes from UiConfig with a string resource fallback; a title "Email" with
        // suffix "optional" becomes "Email optional".
        final String strOptional = UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW,
                "sign_up_optional_label", R.string.nnl_appsdk_adaptive_optional);

        // Disabled labels are skipped, and a label outside these four cases is ignored.
        for (SignUpController.SignUpLabel label : SignUpController.SignUpLabel.values()) {
            if (!label.isEnable()) continue;
            switch (label) {
                case FULL_NAME: {
                    if (!label.isRequired()) {
                        // The suffix is appended to the layout's own title text; because sdb is
                        // newly inflated for each dialog, it is added once, not accumulated across
                        // shows.
                        sdb.titleFullName.setText(String.format("%s %s", sdb.titleFullName.getText(), strOptional));
                    }
                    sdb.llFullName.setVisibility(View.VISIBLE);
                    // Prefilled with the value stored under the label's name, which is absent
                    // before the first submit.
                    sdb.inputFullName.setText((String) this.formValues.get(label.name()));
                    break;
                }
                case USER_NAME: {
                    if (!label.isRequired()) {
                        sdb.titleUserName.setText(String.format("%s %s", sdb.titleUserName.getText(), strOptional));

                    }
                    sdb.llUserName.setVisibility(View.VISIBLE);
                    sdb.inputUserName.setText((String) this.formValues.get(label.name()));
                    break;
                }
                case EMAIL_ADDRESS: {
                    if (!label.isRequired()) {
                        sdb.titleEmail.setText(String.format("%s %s", sdb.titleEmail.getText(), strOptional));

                    }
                    sdb.llEmail.setVisibility(View.VISIBLE);
                    sdb.inputEmail.setText((String) this.formValues.get(label.name()));
                    break;
                }
                case PHONE_NUMBER: {
                    if (!label.isRequired()) {
                        sdb.titlePhone.setText(String.format("%s %s", sdb.titlePhone.getText(), strOptional));
                    }
                    sdb.llPhone.setVisibility(View.VISIBLE);
                    sdb.inputPhone.setText((String) this.formValues.get(label.name()));
                }
            }
        }

        // Only one error is shown per display; field errors use the message view under that field.
        if (signUpError != null) {
            // show error messages
            switch (signUpError) {
                case FULL_NAME_REQUIRED: {
                    sdb.messageFullName.setVisibility(View.VISIBLE);
                    sdb.messageFullName.setText(SignUpError.FULL_NAME_REQUIRED.getText(getContext()));
                    break;
                }
                case USER_NAME_REQUIRED: {
                    sdb.messageUserName.setVisibility(View.VISIBLE);
                    sdb.messageUserName.setText(SignUpError.USER_NAME_REQUIRED.getText(getContext()));
                    break;
                }
                case EMAIL_ADDRESS_REQUIRED: {
                    sdb.messageEmail.setVisibility(View.VISIBLE);
                    sdb.messageEmail.setText(SignUpError.EMAIL_ADDRESS_REQUIRED.getText(getContext()));
                    break;
                }
                case PHONE_NUMBER_REQUIRED: {
                    sdb.messagePhone.setVisibility(View.VISIBLE);
                    sdb.messagePhone.setText(SignUpError.PHONE_NUMBER_REQUIRED.getText(getContext()));
                    break;
                }
                case INVALID_USERNAME: {
                    sdb.messageUserName.setVisibility(View.VISIBLE);
                    sdb.messageUserName.setText(SignUpError.INVALID_USERNAME.getText(getContext()));
                    break;
                }
                case INVALID_EMAIL_ADDRESS: {
                    sdb.messageEmail.setVisibility(View.VISIBLE);
                    sdb.messageEmail.setText(SignUpError.INVALID_EMAIL_ADDRESS.getText(getContext()));
                    break;
                }
                case INVALID_PHONE_NUMBER: {
                    sdb.messagePhone.setVisibility(View.VISIBLE);
                    sdb.messagePhone.setText(SignUpError.INVALID_PHONE_NUMBER.getText(getContext()));
                    // Phone errors additionally raise a toast with the raw error message when one
                    // is given.
                    if (errorMessage != null) ToastMessage.show(getContext(), errorMessage);

                    break;
                }
                case ACCOUNT_ALREADY_EXISTS: {
                    // Account and connection errors are not tied to a field, so they use the
                    // general message view.
                    sdb.messageError.setVisibility(View.VISIBLE);
                    sdb.messageError.setText(SignUpError.ACCOUNT_ALREADY_EXISTS.getText(getContext()));
                    break;
                }
                case CONNECTION_ERROR: {
                    sdb.messageError.setVisibility(View.VISIBLE);
                    sdb.messageError.setText(SignUpError.CONNECTION_ERROR.getText(getContext()));
                    break;
                }
                case OTHER: {
                    // OTHER shows only a non-empty message; otherwise the form appears with no
                    // error text.
                    if (errorMessage != null && !errorMessage.isEmpty()) {
                        sdb.messageError.setVisibility(View.VISIBLE);
                        sdb.messageError.setText(errorMessage);
                    }
                    break;
                }
            }
        }

        // The dialog is created before the listeners so both lambdas can capture it for dismissal.
        AlertDialog dialog = builder.create(sdb.getRoot());

        sdb.btnNext.setOnClickListener(v -> submitForm(dialog, sdb, v));
        // Cancel dismisses the dialog, finishes the host activity, and only then tells the
        // controller.
        sdb.iconCancel.setOnClickListener(v -> {
            dialog.dismiss();
            Activity activity = this.getActivity();
            activity.finish();
            this.mController.onCancel();
        });

        dialog.show();
    }

    /**
     * Dismisses the form first, so any retry needs a new dialog posted through the model; the
     * values are then collected per enabled label and passed to the controller.
     */
    public final void submitForm(AlertDialog dialog, SignUpFormDialogBinding sdb, View view) {

        dialog.dismiss();
        // Clearing before refilling drops entries for labels that are no longer enabled.
        formValues.clear();

        for (SignUpController.SignUpLabel label : SignUpController.SignUpLabel.values()) {
            if (!label.isEnable()) continue;
            switch (label) {
                case FULL_NAME: {
                    // Text is trimmed, so "  Ann  " is stored as "Ann".
                    this.formValues.put(
                            label.name(),
                            sdb.inputFullName.getText().toString().trim()
                    );
                    break;
                }
                case USER_NAME: {
                    this.formValues.put(
                            label.name(),
                            sdb.inputUserName.getText().toString().trim()
                    );
                    break;
                }
                case EMAIL_ADDRESS: {
                    this.formValues.put(
                            label.name(),
                            sdb.inputEmail.getText().toString().trim()
                    );
                    break;
                }
                case PHONE_NUMBER: {
                    // Unlike the other fields, the phone text is stored as typed, without
                    // trimming.
                    this.formValues.put(
                            label.name(),
                            sdb.inputPhone.getText().toString()
                    );
                    break;
                }
            }
        }

        // The controller receives the fragment's own map, not a snapshot of it.
        this.mController.onSignUpFormSubmitted(getActivity(), this.mModel, this.formValues);
    }

    /**
     * Picks the message and button text for the method from UiConfig with resource fallbacks; a
     * method outside the three cases keeps the layout's default texts.
     */
    public void confirmMethodRegistration(SignUpMethod methodId) {
        // This local binding belongs to the confirmation dialog and shadows the fragment's layout
        // binding field.
        SignUpConfirmDialogBinding binding = SignUpConfirmDialogBinding.inflate(getLayoutInflater());
        new ViewWrapper(binding.getRoot()).onShow();
        switch (methodId) {
            case PHOTO_ID: {
                binding.message.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW,
                        "sign_up_method_reg_photo_id", R.string.nnl_appsdk_adaptive_create_photo_id_message));
                binding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW,
                        "sign_up_method_photo_id_button", R.string.nnl_appsdk_adaptive_create_photo_id_button));
                break;
            }
            case PASSKEY: {
                binding.message.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW,
                        "sign_up_method_reg_passkey", R.string.nnl_appsdk_adaptive_create_passkey_message));
                binding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW,
                        "sign_up_method_create_passkey_button", R.string.nnl_appsdk_adaptive_create_passkey_button));
                break;
            }
            case SECURITY_KEY: {
                binding.message.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW,
                        "sign_up_method_reg_security_key", R.string.nnl_appsdk_adaptive_create_sequrity_key_message));
                binding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW,
                        "sign_up_method_security_key_button", R.string.nnl_appsdk_adaptive_create_sequrity_key_button));
                break;
            }
        }
        AlertDialog alertDialog = DialogBuilder.getInstance(getActivity()).create(binding.getRoot());
        // Both buttons pass the same method on; only the boolean sent to the controller differs.
        binding.btnConfirm.setOnClickListener(v -> this.onConfirmationAccepted(alertDialog, methodId, v));
        binding.btnCancel.setOnClickListener(v -> this.onConfirmationDeclined(alertDialog, methodId, v));

        alertDialog.show();
    }

    public final void onConfirmationDeclined(AlertDialog dialog, SignUpMethod methodName, View view) {
        dialog.dismiss();
        // Declining reports false for the method after closing the dialog.
        this.mController.onConfirmationResponse(getActivity(), this.mModel, methodName, false);
    }

    public final void onConfirmationAccepted(AlertDialog dialog, SignUpMethod methodName, View view) {
        dialog.dismiss();
        // Accepting reports true for the method after closing the dialog.
        this.mController.onConfirmationResponse(getActivity(), this.mModel, methodName, true);
    }
}
