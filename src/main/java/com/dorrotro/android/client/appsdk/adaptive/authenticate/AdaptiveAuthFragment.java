/*
 * Builds the sign-in screen only when a controller is present. Every optional control starts
 * hidden. On first creation it puts UserNameFragment in the content frame and asks the controller
 * for a first refresh. From then on the screen follows four LiveData streams of mModel: the
 * sign-in page, the sign-up offer, the method sequences and operation results. Clicks go back to
 * the controller with mModel: cancel, sign-up, or one chosen sequence.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveAuthItemBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentAdaptiveAuthenticationBinding;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's adaptive sign-in screen: the user-name page (UserNameFragment) while the controller asks for it, then
 * the method sequences the server offers, one button each, and the error of a failed attempt; with the user-name
 * page the sign-up button when the controller offers it. A successful
 * sign-in or sign-up closes the screen when it was opened with showModal.
 */
public class AdaptiveAuthFragment extends BaseAdaptiveAuthFragment {

    public FragmentAdaptiveAuthenticationBinding binding;

    public AdaptiveAuthFragment(AuthenticationController controller) {
        super(controller);
    }

    public AdaptiveAuthFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null mController an empty View is returned and binding stays null. onViewCreated
        // returns early on the same check, so binding is never dereferenced then.
        if (mController == null) return new View(requireContext());
        binding = FragmentAdaptiveAuthenticationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mController == null) return;
        binding.tvTitle.setText(UiConfig.getText(requireContext(), UIConfigTags.GLOBAL_LEVEL, "auth_title",
                R.string.nnl_appsdk_adaptive_dialog_title_authenticate));
        // Of these views, only flContent, btnSignUp and tvErrorMessage are made visible again, by
        // the observers and showMethods below. The rest stay hidden in this fragment.
        for (View unused : new View[]{binding.backAndConfirmLayout, binding.backAndNextLayout, binding.btnBack, binding.btnConfirm,
                binding.btnNext, binding.btnSignUp, binding.externalMethod, binding.externalPassword, binding.tvNewDeviceDetected,
                binding.tvSubTitle, binding.tvErrorMessage, binding.flContent}) {
            unused.setVisibility(View.GONE);
        }
        binding.btnCancel.setText(android.R.string.cancel);
        // The controller hears of the cancel before the screen is closed.
        binding.btnCancel.setOnClickListener(v -> {
            mController.onCancel(requireActivity(), mModel);
            closeModal();
        });
        // Only on first creation. After recreation the child fragment manager restores
        // UserNameFragment itself, and replacing it again would reset its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, new UserNameFragment()).commit();
        }
        // Returning to the sign-in page brings back the content frame and removes any method
        // buttons left by showMethods.
        mModel.getShowSignInPage().observe(getViewLifecycleOwner(), params -> {
            binding.flContent.setVisibility(View.VISIBLE);
            binding.llMethodsList.removeAllViews();
        });
        // Offered with the sign-in page when the extra params enable it: opens the sign-up form (AdaptiveUI.signUp).
        mModel.getShowSignUpOption().observe(getViewLifecycleOwner(), params -> binding.btnSignUp.setVisibility(View.VISIBLE));
        // The sign-up resolves the sign-in's promise (SignUpTask), which ends the sign-in: a modal screen closes then.
        binding.btnSignUp.setOnClickListener(v -> {
            // The close is chained onto the promise before doSignUp runs. It is posted to the main
            // looper so closeModal runs on the UI thread, whichever thread resolves the promise.
            if (isModal) mController.promise.then(result -> {
                new Handler(Looper.getMainLooper()).post(this::closeModal);
                return result;
            });
            mController.doSignUp(requireActivity(), mModel);
        });
        mModel.getMethods().observe(getViewLifecycleOwner(), this::showMethods);
        mModel.getOperationResult().observe(getViewLifecycleOwner(), result -> {
            // When mModel.showOperationResult() is false, the result is ignored entirely.
            if (!mModel.showOperationResult()) return;
            // Success closes only a modal screen. A failure without a message leaves the view
            // unchanged.
            if (result.first == ResultType.SUCCESS) {
                if (isModal) closeModal();
            } else if (result.second != null) {
                binding.tvErrorMessage.setText(result.second);
                binding.tvErrorMessage.setVisibility(View.VISIBLE);
            }
        });
        // The first refresh is requested only on first creation. After recreation the observers
        // above receive the values mModel's LiveData already holds.
        if (savedInstanceState == null) mController.onRefresh(requireActivity(), mModel);
    }

    /**
     * Swaps the content frame and sign-up button for one button per sequence. A non-null message
     * is shown, but a null one does not hide an error already shown. When methods is null, only
     * the message part applies.
     */
    public final void showMethods(AuthenticationViewModel.AuthResultParam param) {
        binding.flContent.setVisibility(View.GONE);
        binding.btnSignUp.setVisibility(View.GONE);
        binding.llMethodsList.removeAllViews();
        if (param.message != null) {
            binding.tvErrorMessage.setText(param.message);
            binding.tvErrorMessage.setVisibility(View.VISIBLE);
        }
        if (param.methods == null) return;
        for (List<AdaptiveMethod> sequence : param.methods) {
            AdaptiveAuthItemBinding item = AdaptiveAuthItemBinding.inflate(getLayoutInflater(), binding.llMethodsList, false);
            List<String> names = new ArrayList<>();
            // A method's label is its name, or its type when the name is null. For example,
            // methods named "Password" and "OTP" give the button text "Password + OTP".
            for (AdaptiveMethod method : sequence) names.add(method.name != null ? method.name : method.type);
            item.btnAuthOption.setText(String.join(" + ", names));
            // Each listener captures its own sequence. A click hides the previous error, then has
            // the controller run exactly that sequence.
            item.btnAuthOption.setOnClickListener(v -> {
                binding.tvErrorMessage.setVisibility(View.GONE);
                mController.doAuthenticate(requireActivity(), mModel, sequence);
            });
            binding.llMethodsList.addView(item.getRoot());
        }
    }
}
