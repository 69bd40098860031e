/*
 * Shows the username screen inside a BaseAdaptiveAuthFragment, sharing the parent's
 * AuthenticationViewModel with the controller. Next starts authentication with the trimmed
 * username, while the passkey and mobile-device buttons call doAuthenticate with the methods held
 * in the view model's LiveData. Each button disables itself when tapped and is enabled again when
 * showSignInPage emits, and the Next and mobile buttons are also enabled or disabled as the
 * username text changes. The passkey and mobile-device buttons start hidden and appear only when
 * their LiveData emits a method list.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.UsernameFragmentBinding;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ProgressIndicator;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;
import java.util.Map;

public class UserNameFragment extends Fragment {

    /**
     * Set in onCreateView; every handler here dereferences it, so they need the view to exist.
     */
    public UsernameFragmentBinding binding;

    public final void onNextClick(AuthenticationViewModel viewModel, View view) {
        // The button stays disabled until the showSignInPage observer enables it again.
        ProgressIndicator.getInstance().resume();
        binding.btnNext.setEnabled(false);
        // Surrounding spaces are stripped, so " bob " is sent as "bob".
        String username = binding.etUsername.getText().toString().trim();
        viewModel.getController().startAuthentication(getActivity(), username, viewModel,
                viewModel.getShowSignInPage().getValue());
    }

    public final void onPasskeyClick(AuthenticationViewModel viewModel, View view) {
        ProgressIndicator.getInstance().resume();
        binding.btnPasskey.setEnabled(false);
        viewModel.getController().doAuthenticate(getActivity(), viewModel,
                viewModel.getShowPasskeyMethod().getValue());
    }

    public final void onMobileDeviceClick(AuthenticationViewModel viewModel, View view) {
        ProgressIndicator.getInstance().resume();
        binding.btnSignInWithMobileDevice.setEnabled(false);
        // Unlike onNextClick, the field text is passed as typed, without trimming.
        viewModel.getController().doAuthenticate(getActivity(), viewModel, viewModel.getShowOobMethod().getValue(),
                binding.etUsername.getText().toString());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = UsernameFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "Username" and restored in onViewCreated after recreation.
        outState.putString("Username", binding.etUsername.getText()
                .toString());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewWrapper(binding.getRoot()).onShow();

        // The progress indicator is suspended while this screen is visible; the click handlers
        // resume it.
        ProgressIndicator.getInstance().suspend();
        // A null parent returns early and leaves the buttons without listeners; a parent of
        // another type throws ClassCastException.
        BaseAdaptiveAuthFragment parentFragment = (BaseAdaptiveAuthFragment) getParentFragment();
        if (parentFragment == null)
            return;

        // Scoped to the parent fragment, so this view model is the same instance the parent and
        // controller use.
        AuthenticationViewModel viewModel = new ViewModelProvider(parentFragment).get(AuthenticationViewModel.class);

        if (viewModel == null)
            return;

        // On first creation the field is prefilled from the "userName" entry of showSignInPage;
        // after recreation the saved text is used instead.
        if (savedInstanceState == null) {
            Map<String, String> userList = viewModel.getShowSignInPage().getValue();

            if (userList != null && userList.containsKey("userName"))
                binding.etUsername.setText(userList.get("userName"));
        } else {
            binding.etUsername.setText(savedInstanceState.getString("Username"));
        }

        binding.etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next and the mobile-device button are enabled only when the trimmed text is
                // non-empty; typing "   " leaves them disabled, and the passkey button does not
                // depend on the text.
                boolean enable = !s.toString().trim().isEmpty();
                binding.btnNext.setEnabled(enable);
                binding.btnSignInWithMobileDevice.setEnabled(enable);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.btnNext.setOnClickListener(v -> onNextClick(viewModel, v));

        binding.btnPasskey.setOnClickListener(v -> onPasskeyClick(viewModel, v));

        binding.btnSignInWithMobileDevice.setOnClickListener(v -> onMobileDeviceClick(viewModel, v));

        // Both stay hidden until their LiveData emits a method list.
        binding.btnPasskey.setVisibility(View.GONE);
        binding.btnSignInWithMobileDevice.setVisibility(View.GONE);

        // Observables
        viewModel.getShowPasskeyMethod().observe(getViewLifecycleOwner(), this::showPasskeyButton);
        viewModel.getShowOobMethod().observe(getViewLifecycleOwner(), this::showMobileDeviceButton);
        // Every emission enables the passkey button again; Next and the mobile-device button are
        // enabled only if the field is not empty, and here spaces count as content.
        viewModel.getShowSignInPage().observe(getViewLifecycleOwner(), userList -> {
            binding.btnPasskey.setEnabled(true);
            if (binding.etUsername.getText().length() > 0) {
                binding.btnNext.setEnabled(true);
                binding.btnSignInWithMobileDevice.setEnabled(true);
            }
        });

        // Show the passkey icon on the Next button if the user has a passkey
        String userName = binding.etUsername.getText().toString();

        // Checked once, using the text present when the view is created; the passkey icon replaces
        // only the start drawable, and it does not change as the user types.
        if (!userName.trim().isEmpty() &&
                UserDataCache.getInstance(getActivity()).getUserData(userName).hasPasskey()) {
            Drawable[] drawablesRelative = binding.btnNext.getCompoundDrawablesRelative();
            Drawable passkeyDrawable = UiConfig.getImage(requireContext(),
                    UIConfigTags.GLOBAL_LEVEL, "passkey_icon", R.drawable.nnl_adaptive_passkey_icon);
            binding.btnNext.setCompoundDrawablesRelativeWithIntrinsicBounds(passkeyDrawable,
                    drawablesRelative[1], drawablesRelative[2], drawablesRelative[3]);
        }
    }

    public final void showMobileDeviceButton(List oobMethod) {
        binding.btnSignInWithMobileDevice.setVisibility(View.VISIBLE);
        // The button is shown in all cases but enabled only when the field has text, while the
        // passkey button is always enabled when shown.
        if (!binding.etUsername.getText().toString().isEmpty()) {
            binding.btnSignInWithMobileDevice.setEnabled(true);
        }
    }

    private void showPasskeyButton(List passkeyMethod) {
        binding.btnPasskey.setVisibility(View.VISIBLE);
        binding.btnPasskey.setEnabled(true);
    }
}
