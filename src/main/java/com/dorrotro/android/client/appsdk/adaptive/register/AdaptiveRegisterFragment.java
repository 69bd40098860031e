/*
 * Shows one row for each supported registration method and passes add and remove requests to the
 * RegistrationController. A new method list from the view model clears and rebuilds the rows. An
 * operation result from the view model shows a toast, and on anything but success it rebuilds the
 * rows from the last list, replacing any add or delete view that was made unclickable. Completed
 * operations reported through the OperationResultObserver go to the controller. With no controller
 * the fragment shows an empty View and sets none of this up.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveMethodItemBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentAdaptiveRegisterBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.RemoveAdaptiveMethodConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;

public class AdaptiveRegisterFragment extends BaseAdaptiveRegFragment {

    public FragmentAdaptiveRegisterBinding binding;
    public OperationResultObserver resultObserver;

    /**
     * Raw List of MethodRegDisplay kept from the last onRegResult, so handleOperationPair can
     * redraw the same rows without a new list.
     */
    public List methodRegDisplays;

    public AdaptiveRegisterFragment(RegistrationController controller) {
        super(controller);
    }

    /**
     * Passes a null controller; the base class onCreateView then tries to recover one from the
     * view model.
     */
    public AdaptiveRegisterFragment() {
        super(null);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Must run first because it creates mModel and may set mController from it, and the null
        // check below reads that result.
        super.onCreateView(inflater, container, savedInstanceState);
        if(mController == null) {
            // Placeholder view; reaching here means the base class found no controller anywhere
            // and has already queued this fragment's removal.
            return new View(requireContext());
        }

        binding = FragmentAdaptiveRegisterBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the observer that onViewCreated added last, so the listener does not keep
        // this fragment after it is destroyed.
        OperationResultListener.removeInstance(resultObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if(mController != null) {
            (new ViewWrapper(binding.getRoot())).onShow();
            // A new observer is registered each time the view is created, replacing the previous
            // one. The last one is unregistered in onDestroy.
            if (resultObserver != null) {
                OperationResultListener.removeInstance(resultObserver);
            }
            resultObserver = new OperationResultObserver();
            OperationResultListener.addInstance(resultObserver);

            // Observers are bound to the view lifecycle and stop when the view is destroyed, while
            // mModel and its data outlive the view.
            mModel.getMethodRegDisplayLiveData().observe(getViewLifecycleOwner(), param -> onRegResult(param));
            mModel.getOperationResult().observe(getViewLifecycleOwner(), pair -> handleOperationPair(pair));
            resultObserver.getLiveData().observe(getViewLifecycleOwner(), result -> onOperationCompleted(result));
            // Only a fresh start asks the controller to load. After recreation the LiveData still
            // holds its last value and delivers it to the new observer.
            if (savedInstanceState == null){
                mController.onRefresh(requireActivity(), mModel);
            }
        }
    }

    public final void onRegResult(RegistrationViewModel.RegResultParam param) {
        methodRegDisplays = param.methodRegDisplays;
        // Clears the old rows first; without this each new list would be added below the previous
        // one.
        binding.llTop.removeAllViews();
        if (methodRegDisplays != null) {
            for (MethodRegDisplay methodRegDisplay : (List<MethodRegDisplay>)methodRegDisplays) {
                addMethodView(methodRegDisplay);
            }
        }
    }

    public final void handleOperationPair(Pair<ResultType, String> pair) {
        // Any result other than success rebuilds the rows, bringing back clickable add and delete
        // views in place of those disabled on click.
        if (!pair.first.equals(ResultType.SUCCESS)) {

            binding.llTop.removeAllViews();
            if (methodRegDisplays != null) {
                for (MethodRegDisplay methodRegDisplay : (List<MethodRegDisplay>)methodRegDisplays) {
                    addMethodView(methodRegDisplay);
                }
            }
            // A cancel only redraws; any other failure also shows pair.second as a toast.
            if(!pair.first.equals(ResultType.CANCELED)){
                ToastMessage.show(requireActivity(), pair.second);
            }
        }

        // A success toasts only when it carries a message. For example, (SUCCESS, null) changes
        // nothing on screen, while (CANCELED, text) redraws the rows and shows no toast.
        if(pair.first.equals(ResultType.SUCCESS) && pair.second != null) {
            ToastMessage.show(requireActivity(), pair.second);
        }
    }

    public final void onAddClicked(MethodRegDisplay methodRegDisplay, View clickedView) {
        // Stays unclickable until the rows are rebuilt, so repeated taps do not start further adds
        // while one is in progress.
        clickedView.setClickable(false);
        mController.onAdd(requireActivity(), methodRegDisplay, mModel);
    }

    public final void onOperationCompleted(OperationResult result) {
        mController.onOpCompleted(requireActivity(), mModel, result);
    }


    public final void addMethodView(MethodRegDisplay methodRegDisplay) {

        // Methods that MethodUIFactory does not support get no row at all.
        if (!MethodUIFactory.getInstance().isSupported(methodRegDisplay.method.type)) return;

        AdaptiveMethodItemBinding methodItemBinding = AdaptiveMethodItemBinding.inflate(getLayoutInflater());

        // With existing registrations, each one gets its own text line and delete is enabled. With
        // none, the instructions are shown instead and delete is disabled, with a disabled icon
        // taken from UiConfig or the built-in drawable.
        if(methodRegDisplay.regs != null && !methodRegDisplay.regs.isEmpty()) {
            for(String strReg: methodRegDisplay.regs) {
                ViewGroup llRegText = methodItemBinding.llRegTexts;
                TextView textView = new TextView(getActivity());
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.nnl_dark_gray_color));
                textView.setMaxLines(2);
                textView.setTag("styles:text");
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(strReg);
                llRegText.addView(textView);
            }
            methodItemBinding.ivDelete.setOnClickListener(view -> confirmRemove(methodRegDisplay, view));
        }else{
            methodItemBinding.ivDelete.setEnabled(false);
            methodItemBinding.ivDelete.setImageDrawable(UiConfig.getImage(getContext(), UIConfigTags.LEVELS_ADAPTIVE_VIEW,
                    "remove_reg_icon_disabled", R.drawable.nnl_remove_method_icon_disabled));
            ViewGroup llRegText = methodItemBinding.llRegTexts;
            String strText = methodRegDisplay.instructions;
            TextView textView = new TextView(getActivity());
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.nnl_dark_gray_color));
            textView.setMaxLines(2);
            textView.setTag("styles:text");
            textView.setText(strText);
            llRegText.addView(textView);
        }
        // Called after the text views are added, so they are part of the tree it receives.
        new ViewWrapper(methodItemBinding.getRoot()).onShow();
        methodItemBinding.ivAdd.setOnClickListener(view -> onAddClicked(methodRegDisplay, view));

        this.binding.llTop.addView(methodItemBinding.getRoot());
    }

    /**
     * Only wired to rows with a non-empty regs list, so the joined text always has at least one
     * entry; regs "A" and "B" display as "A, B".
     */
    public final void confirmRemove(MethodRegDisplay methodRegDisplay, View textView) {
        DialogBuilder dialogBuilder = DialogBuilder.getInstance(requireActivity());

        RemoveAdaptiveMethodConfirmDialogBinding adaptiveMethodConfirmDialogBinding = RemoveAdaptiveMethodConfirmDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
        (new ViewWrapper(adaptiveMethodConfirmDialogBinding.getRoot())).onShow();
        adaptiveMethodConfirmDialogBinding.methodData.setText(String.join(", ", methodRegDisplay.regs));
        // The dialog is created before the listeners are set, because both buttons need it in
        // order to dismiss it.
        AlertDialog dialog = dialogBuilder.create(adaptiveMethodConfirmDialogBinding.getRoot());
        adaptiveMethodConfirmDialogBinding.btnCancel.setOnClickListener(view -> dialog.dismiss());
        adaptiveMethodConfirmDialogBinding.btnConfirm.setOnClickListener(view -> removeMethod(textView, methodRegDisplay, dialog, view));
        dialog.show();
    }

    /**
     * textView is the delete view clicked in that row. It is made unclickable, the controller is
     * asked to delete, and the dialog is then closed.
     */
    public final void removeMethod(View textView, MethodRegDisplay methodRegDisplay, AlertDialog dialog, View confirmView) {
        textView.setClickable(false);
        mController.onDelete(requireActivity(), methodRegDisplay, mModel);
        dialog.dismiss();
    }
}
