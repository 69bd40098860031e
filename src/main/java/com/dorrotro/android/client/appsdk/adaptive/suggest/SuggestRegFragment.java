/*
 * Builds its view only when a controller is present. On first creation it sends the controller an
 * opening answer at once. The controller's replies come back through three mModel streams: the
 * permission question, the method sequences and the operation result. All rows live in
 * llSuggestMethods, and each of those three updates empties the list first, so it holds one step
 * at a time. Cancel and never-ask send their own answers.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveSuggestItemBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentSuggestRegistrationBinding;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The default suggestion screen: asks whether to set up a faster sign-in (not now, or never again), then lists the
 * method sequences the server offers; the first is the highlighted option. Each answer goes to the controller.
 */
public class SuggestRegFragment extends BaseSuggestRegFragment {

    public FragmentSuggestRegistrationBinding binding;

    public SuggestRegFragment() {
        this(null);
    }

    public SuggestRegFragment(SuggestRegistrationController controller) {
        super(controller);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null mController an empty View is returned and binding stays null. onViewCreated
        // checks the same condition, so binding is never used then.
        if (mController == null) return new View(requireContext());
        binding = FragmentSuggestRegistrationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mController == null) return;
        new ViewWrapper(binding.getRoot()).onShow();
        binding.btnCancel.setOnClickListener(v -> answer(SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_NO));
        // The never-ask checkbox answers as soon as it is clicked, with no separate confirm.
        binding.cbNeverask.setOnClickListener(v -> answer(SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_NEVER_ASK));
        mModel.getAskPermission().observe(getViewLifecycleOwner(), this::showQuestion);
        mModel.getMethods().observe(getViewLifecycleOwner(), this::showMethods);
        // Any operation result clears the rows. Only a failure that carries a message is reported,
        // as a toast.
        mModel.getOperationResult().observe(getViewLifecycleOwner(), result -> {
            binding.llSuggestMethods.removeAllViews();
            if (result.first != ResultType.SUCCESS && result.second != null)
                ToastMessage.show(requireContext(), result.second);
        });
        // Sent only on first creation, so recreation does not restart the flow. SUGGEST_YES skips
        // the question when mAutoStartRegistration is set; SUGGEST_UNKNOWN is sent otherwise.
        if (savedInstanceState == null)
            answer(mAutoStartRegistration ? SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_YES
                    : SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_UNKNOWN);
    }

    private void answer(SuggestRegistrationController.SuggestRegisterStatus status) {
        mController.processAnswer(requireActivity(), status, mModel);
    }

    /** A mandatory registration cannot be declined. */
    public final void showQuestion(boolean mandatory) {
        binding.llSuggestMethods.removeAllViews();
        // The question is a single row at index 0, so it gets the highlighted first-option button.
        // Tapping it answers SUGGEST_YES.
        addItem(0, getString(R.string.nnl_appsdk_adaptive_suggest_question),
                v -> answer(SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_YES));
        // For a mandatory registration, cancel and never-ask are hidden, leaving yes as the only
        // answer.
        binding.btnCancel.setVisibility(mandatory ? View.GONE : View.VISIBLE);
        binding.cbNeverask.setVisibility(mandatory ? View.GONE : View.VISIBLE);
    }

    /**
     * When methods is null the list stays empty. Each sequence's label joins its method names, or
     * types when a name is null, with " + ".
     */
    public final void showMethods(SuggestRegViewModel.SuggestRegResultParam param) {
        binding.llSuggestMethods.removeAllViews();
        if (param.methods == null) return;
        for (List<AdaptiveMethod> sequence : param.methods) {
            List<String> names = new ArrayList<>();
            for (AdaptiveMethod method : sequence) names.add(method.name != null ? method.name : method.type);
            // The list was just emptied, so the first sequence gets index 0 and the highlighted
            // button, and each later one gets the plain button. For example, three sequences get
            // indices 0, 1 and 2.
            addItem(binding.llSuggestMethods.getChildCount(), String.join(" + ", names),
                    v -> mController.doRegister(requireActivity(), mModel, sequence));
        }
    }

    /**
     * Each inflated item holds two buttons, and only one is kept visible: btnFirstAuthOption for
     * index 0, btnAuthOption for any other index. The index affects only that choice; the row is
     * always appended at the end.
     */
    private void addItem(int index, String text, View.OnClickListener listener) {
        AdaptiveSuggestItemBinding item = AdaptiveSuggestItemBinding.inflate(getLayoutInflater(), binding.llSuggestMethods, false);
        Button shown = index == 0 ? item.btnFirstAuthOption : item.btnAuthOption;
        (index == 0 ? item.btnAuthOption : item.btnFirstAuthOption).setVisibility(View.GONE);
        shown.setText(text);
        shown.setOnClickListener(listener);
        binding.llSuggestMethods.addView(item.getRoot());
    }
}
