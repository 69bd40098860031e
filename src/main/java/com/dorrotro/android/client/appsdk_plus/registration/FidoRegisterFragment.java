/*
 * Shows the FIDO methods for the current session and lets the user register, deregister and rename
 * credentials. When the view is created it asks the controller to refresh, then observes the view
 * model. Method lists rebuild the rows, operation results that carry a message show a toast and
 * refresh again, and name requests open the rename dialog. Row actions go back to the controller,
 * whose tasks post their results to the same view model, so the screen changes only through this
 * observe-and-refresh loop. An observer registered with OperationResultListener passes completed
 * operations back to the controller.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.databinding.FidoModalityItemBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.FragmentFidoRegisterBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;

public class FidoRegisterFragment extends BaseFidoRegFragment {

    /**
     * Passes a null controller, so onCreateView returns an empty view and onViewCreated skips all
     * wiring.
     */
    public FidoRegisterFragment() {
        super(null);
    }

    /**
     * Stays null until onCreateView inflates it, and stays null for good when there is no
     * controller.
     */
    public FragmentFidoRegisterBinding binding;
    /**
     * A new observer is created for each new view and registered globally; the previous one is
     * removed first, and the current one is removed in onDestroy.
     */
    public OperationResultObserver operationObserver;

    public FidoRegisterFragment(@NonNull FidoRegistrationController controller) {
        super(controller);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a controller an empty placeholder view is returned and binding is never
        // inflated.
        if (mController == null)
            return new View(requireContext());

        binding = FragmentFidoRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OperationResultListener.removeInstance(operationObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mController == null)
            return;

        new ViewWrapper(binding.getRoot()).onShow();
        // An observer already exists when the view is recreated inside the same fragment instance;
        // removing it first keeps one registered observer per fragment.
        if (operationObserver != null)
            OperationResultListener.removeInstance(operationObserver);
        operationObserver = new OperationResultObserver();
        // Starts loading the method list; the result arrives later through getFidoMethodsLiveData
        // and is handled by onRegResult.
        mController.onRefresh(requireActivity(), mModel);
        OperationResultListener.addInstance(operationObserver);
        mModel.getFidoMethodsLiveData().observe(getViewLifecycleOwner(), this::onRegResult);
        // Only results that carry a message are shown and trigger a refresh; a successful rename
        // is reported with a null message, so it causes neither.
        mModel.getOperationResult().observe(getViewLifecycleOwner(), resultTypeStringPair -> {
            if (resultTypeStringPair.second != null) {
                ToastMessage.show(getContext(), resultTypeStringPair.second);
                mController.onRefresh(requireActivity(), mModel);
            }
        });

        mModel.getAskNameData().observe(getViewLifecycleOwner(), credIdFallbackNamePair ->
                showRenameDialog(credIdFallbackNamePair.first, credIdFallbackNamePair.second));

        // Operations reported to the global listener go to the controller, which refreshes only
        // after a successful register or delete.
        operationObserver.getLiveData().observe(getViewLifecycleOwner(), operationResult ->
                mController.onOpCompleted(requireActivity(), mModel, operationResult));
    }

    private void showRenameDialog(String registrationId, String userName) {
        final NnlRenameRegDialogBinding dialogBinding = NnlRenameRegDialogBinding.inflate(getLayoutInflater());
        new ViewWrapper(dialogBinding.getRoot()).onShow();

        dialogBinding.title.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_RENAME_REGISTRATION_VIEW,
                "name_your_key_title", R.string.nnl_appsdk_plus_name_your_key));

        // The field is prefilled with the fallback name, which equals userName, so the confirm
        // button stays disabled until the text really changes.
        dialogBinding.etRenameReg.setText(userName);
        dialogBinding.etRenameReg.setSelection(dialogBinding.etRenameReg.getText().length());// put cursor in end of edittext
        dialogBinding.etRenameReg.setHint(UiConfig.getText(getContext(), UIConfigTags.LEVELS_RENAME_REGISTRATION_VIEW,
                "name_your_key_hint", R.string.nnl_appsdk_plus_name_your_key_hint));

        dialogBinding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.GLOBAL_LEVEL,
                "done_button", R.string.nnl_appsdk_plus_done));
        // The disabled state is also shown by dimming the button to 25% opacity; afterTextChanged
        // keeps the enabled state and the alpha in step.
        dialogBinding.btnConfirm.setEnabled(false);
        dialogBinding.btnConfirm.setAlpha(0.25f);
        final AlertDialog renameDlg = DialogBuilder.getInstance(getActivity()).create(dialogBinding.getRoot());
        dialogBinding.btnCancel.setOnClickListener(v -> renameDlg.dismiss());
        dialogBinding.btnConfirm.setOnClickListener(v -> onRenameConfirmed(userName, dialogBinding, registrationId, renameDlg, v));
        dialogBinding.etRenameReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with prefilled name "Key", typing " Key " trims to "Key", which equals
                // the prefilled name, so the button stays disabled.
                String userInput = String.valueOf(s).trim();
                // Enabled only for non-empty input, different from the prefilled name, at most 64
                // characters, checked on the trimmed text that onRenameConfirmed sends.
                boolean toEnable = !userInput.isEmpty()
                        && !userInput.equals(userName)
                        && userInput.length() <= 64;
                dialogBinding.btnConfirm.setEnabled(toEnable);
                dialogBinding.btnConfirm.setAlpha(toEnable ? 1f : 0.25f);
            }
        });

        renameDlg.show();
    }

    /**
     * Compares the trimmed text with the prefilled name again, so a rename task runs only for a
     * changed name; the dialog closes in either case.
     */
    public final void onRenameConfirmed(String userName, NnlRenameRegDialogBinding dialogBinding, String registrationId, AlertDialog renameDlg, View v) {
        if (!userName.equals(dialogBinding.etRenameReg.getText().toString().trim()))
            mController.setCredentialName(requireActivity(), mModel, registrationId, dialogBinding.etRenameReg.getText().toString().trim());

        renameDlg.dismiss();
    }

    public final void onRegResult(FidoRegistrationViewModel.RegResultParam regResultParam) {
        renderMethods(regResultParam.fidoMethods);
    }


    /**
     * Rebuilds the whole list on each result. A null list leaves it empty with no generic button.
     * An empty list shows only the generic register button, which registers with a null method.
     * Otherwise each element, which must be a FidoMethod, gets its own row.
     */
    private void renderMethods(List fidoMethods) {
        binding.llList.removeAllViews();
        binding.btnGenericRegister.setVisibility(View.GONE);
        if (fidoMethods != null) {
            if (fidoMethods.isEmpty()) {
                binding.btnGenericRegister.setVisibility(View.VISIBLE);
                binding.btnGenericRegister.setOnClickListener((v) -> mController.onRegister(requireActivity(), mModel, null));
            } else
                for (Object method : fidoMethods) {
                    FidoMethod fidoMethod = (FidoMethod) method;
                    addMethodView(fidoMethod);
                }
        }
    }

    public final void addMethodView(FidoMethod fidoMethod) {
        FidoModalityItemBinding itemBinding = FidoModalityItemBinding.inflate(getLayoutInflater());
        new ViewWrapper(itemBinding.getRoot()).onShow();

        // Non-FIDO2 methods and FIDO2 platform authenticators get a switch; any other FIDO2 method
        // gets only an add button, so here it can be registered but not deregistered.
        if (!fidoMethod.isFido2() || fidoMethod.mAuthenticatorAttachment.equals("platform")) {
            // Checked means already registered, so a method that can still be registered starts
            // unchecked.
            itemBinding.switchBtnRegDereg.setChecked(!fidoMethod.mIsRegPossible);
            itemBinding.switchBtnRegDereg.setOnCheckedChangeListener((buttonView, isChecked) -> onRegToggled(fidoMethod, buttonView, isChecked));
        } else {
            itemBinding.switchBtnRegDereg.setVisibility(View.GONE);
            itemBinding.ivAddMethod.setVisibility(View.VISIBLE);
            itemBinding.ivAddMethod.setOnClickListener(v -> onAddMethodClicked(fidoMethod, v));
        }

        if (fidoMethod.mIcon != null && !fidoMethod.mIcon.isEmpty()) {
            // Drops the first 22 characters before Base64 decoding, so the icon string must be
            // longer than 22 characters. If the bytes are not a decodable image, the bitmap is
            // null and no image is shown.
            byte[] imageData = Base64.decode(fidoMethod.mIcon.substring(22), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            itemBinding.ivModalityIcon.setImageBitmap(bmp);
        }
        itemBinding.tvModalityTitle.setText(fidoMethod.mTitle);
        binding.llList.addView(itemBinding.getRoot());
    }

    public final void onAddMethodClicked(FidoMethod fidoMethod, View v) {
        mController.onRegister(requireActivity(), mModel, fidoMethod);
    }

    /**
     * Flips the switch straight back, so it keeps showing the last known state until the refreshed
     * list rebuilds the rows. Checking registers the method; unchecking deregisters it.
     */
    public final void onRegToggled(FidoMethod fidoMethod, CompoundButton buttonView, boolean isChecked) {
        buttonView.setChecked(!isChecked);
        if (isChecked)
            mController.onRegister(requireActivity(), mModel, fidoMethod);
        else
            mController.onDeregister(requireActivity(), mModel, fidoMethod);
    }
}
