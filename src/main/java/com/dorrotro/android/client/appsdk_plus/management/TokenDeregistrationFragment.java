/*
 * Shows the user's registrations in a list and lets them rename or remove one registration or a
 * nested dpk entry, or remove all of them, passing each request to a ManageRegistrationController.
 * The controller and view model are the inherited mController and mModel. Results reach the screen
 * only through LiveData: the view model's FIDO methods data rebuilds the list, its remove and
 * rename results become toasts, and an OperationResultObserver sends operation results back to the
 * controller. Before binding, registrations are sorted newest first and repeated names get
 * numbered suffixes; each last-used time is shown as a relative age.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk_plus.NetworkConnection;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkDpkListItemRowBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkListFragmentBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkListItemRowBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRemoveAllRegsConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRemoveRegConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The controller may be null; onCreateView and onViewCreated check it first, so a fragment without
 * one shows an empty view and registers no observers or click handlers.
 */
public class TokenDeregistrationFragment extends BaseManageFragment {

    private static final String LOG_TAG = "TokenDeregistrationFragment";

    /**
     * Set only when a controller exists; the list methods depend on onViewCreated having got past
     * its null check.
     */
    private NnlAppsdkListFragmentBinding mListBinding;
    
    /**
     * Registered with OperationResultListener; it is replaced on every onViewCreated and removed
     * in onDestroy.
     */
    private OperationResultObserver resultObserver;
    /**
     * One list kept for the fragment's lifetime: parseRegistrations clears and refills it, and
     * each adapter from updateRegistrations is given this same list, not a copy.
     */
    private final ArrayList<JSONObject> registrations = new ArrayList<>();

    /**
     * Passes a null controller, so onCreateView returns a plain empty View and onViewCreated
     * returns at once; the framework uses this constructor when it recreates the fragment.
     */
    public TokenDeregistrationFragment() {
        super(null);
    }

    public TokenDeregistrationFragment(ManageRegistrationController controller) {
        super(controller);
    }

    
    /**
     * Binds one row per top-level registration object; a registration that has a "dpks" array also
     * gets an expandable block of child rows, each with rename and remove buttons tied to that
     * child's own JSON object.
     */
    public class RegistrationsListAdapter extends RecyclerView.Adapter<RegistrationsListAdapter.ViewHolder> {

        private final List<JSONObject> mRegistrationsList;
        
        public class ViewHolder extends RecyclerView.ViewHolder {
    
            final NnlAppsdkListItemRowBinding mBinding;
            /**
             * Expanded state belongs to the holder; the header click flips it, and the rebind that
             * follows shows or hides the dpk block from it.
             */
            private boolean mExpanded = false;

            public ViewHolder(NnlAppsdkListItemRowBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
                new ViewWrapper(binding.getRoot()).onShow();
            }

        }


        public RegistrationsListAdapter(List<JSONObject> items) {
            mRegistrationsList = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            return new ViewHolder(NnlAppsdkListItemRowBinding.inflate(LayoutInflater.from(context)));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Context ctx = getActivity();
            final JSONObject jsonRegData = mRegistrationsList.get(position);
            final ViewHolder viewHolder = holder;
            // Fallback label: if reading the name throws, this value is still what the remove and
            // rename dialogs below receive.
            String authenticatorName = "Authenticator";
            // Starts as "authenticatorName" and becomes "description" when the object lacks that
            // key, the same choice parseRegistrations makes when it writes a numbered suffix.
            final String[] uname = {"authenticatorName"};

            try {

                if( !jsonRegData.has(uname[0]) )
                    uname[0] = "description";

                // Because parseRegistrations may have rewritten this key, the shown name and the
                // name given to the dialogs can carry a suffix, for example "Galaxy S9+ 2".
                authenticatorName =  jsonRegData.getString(uname[0]);

                viewHolder.mBinding.listItemName.setText(authenticatorName);
                if (jsonRegData.has("lastUsedTimeStamp")) {
                    // The value is read as a string of epoch milliseconds; formatLastUsed returns
                    // an empty string when it does not parse.
                    String lastUsedTimeStamp = formatLastUsed(jsonRegData.getString("lastUsedTimeStamp"));
                    viewHolder.mBinding.tvLastUsed.setText(lastUsedTimeStamp);
                } else {
                    viewHolder.mBinding.tvLastUsed.setText("");
                }
            } catch (JSONException e) {
                Logger.e(LOG_TAG,"Problem processing registration list", e);
            }

            // handle expandable dpk list
            if( jsonRegData.has("dpks") ) { // fill dpks list
                // Holders are recycled, so the old child rows must go first; otherwise a rebind
                // would append the dpk rows a second time.
                viewHolder.mBinding.llDpkList.removeAllViews();
                viewHolder.mBinding.listItemExpandIcon.setVisibility(View.VISIBLE);
                // Applies the holder's current expanded flag; the arrow image itself changes only
                // inside the click handler.
                viewHolder.mBinding.llDpkList.setVisibility(viewHolder.mExpanded ? View.VISIBLE : View.GONE);
                viewHolder.mBinding.llListHeader.setOnClickListener(v -> {
                    viewHolder.mExpanded = !viewHolder.mExpanded;
                    viewHolder.mBinding.listItemExpandIcon.setImageResource(viewHolder.mExpanded ? R.drawable.nnl_appsdk_arrow_up : R.drawable.nnl_appsdk_arrow_down);
                    // Rebinds every row, which runs onBindViewHolder again and sets the dpk block
                    // visibility from the flag just flipped.
                    notifyDataSetChanged();
                });

                try {
                    JSONArray dpkList = jsonRegData.getJSONArray("dpks");

                    for( int i = 0; i < dpkList.length(); ++i) {
                        NnlAppsdkDpkListItemRowBinding binding = NnlAppsdkDpkListItemRowBinding.inflate(getLayoutInflater());
                        new ViewWrapper(binding.getRoot()).onShow();

                        // A dpk entry without authenticatorName or lastUsedTimeStamp throws here;
                        // the catch below ends the loop, and the rows already added stay visible.
                        final String authName = dpkList.getJSONObject(i).getString("authenticatorName");
                        binding.listItemName.setText(authName);
                        binding.tvLastUsed.setText(formatLastUsed(dpkList.getJSONObject(i).getString("lastUsedTimeStamp")));
                        setRemoveClickListener(authName, dpkList.getJSONObject(i), binding.listItemRemoveButton);
                        setRenameClickListener(authName, dpkList.getJSONObject(i), binding.listItemRenameButton);

                        // remove divider for last item
                        if( i == dpkList.length() - 1) binding.listDpkItemDelimiter.setVisibility(View.GONE);

                        viewHolder.mBinding.llDpkList.addView(binding.getRoot());
                    }

                } catch (JSONException e) {
                    Logger.e(LOG_TAG,"Problem processing dpks list", e);
                }
            } else {
                // Without dpks the block and icon are hidden and old child rows cleared, since
                // this holder may have shown another registration's dpks before.
                viewHolder.mBinding.llDpkList.removeAllViews();
                viewHolder.mBinding.llDpkList.setVisibility(View.GONE);
                viewHolder.mBinding.listItemExpandIcon.setVisibility(View.GONE);
            }

            // remove/rename handlers for the registration itself
            setRemoveClickListener(authenticatorName, jsonRegData, viewHolder.mBinding.listItemRemoveButton);
            setRenameClickListener(authenticatorName, jsonRegData, viewHolder.mBinding.listItemRenameButton);

        }

        @Override
        public int getItemCount() {
            return mRegistrationsList.size();
        }

    }


    /**
     * Used for both the remove and the rename results; only the message part is read, and a null
     * message shows nothing.
     */
    protected void showResultMessage(Pair <OperationResult, String> renameResult) {
        if(renameResult.second != null) {
            ToastMessage.show(getContext(), renameResult.second);
        }
    }

    /**
     * Enables the Remove All button again, asks the controller to remove everything and closes the
     * dialog; the outcome comes back through the observers set in onViewCreated.
     */
    private void confirmRemoveAll(View clickedButton, AlertDialog dialog, View view) {
        clickedButton.setEnabled(true);
        mController.onRemoveAll(getActivity(), mModel);
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if( mController == null ) {
            return new View(requireContext()); // empty view
        }

        mListBinding = NnlAppsdkListFragmentBinding.inflate(inflater, container, false);

        return mListBinding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of addInstance in onViewCreated, called once the fragment itself is
        // destroyed.
        OperationResultListener.removeInstance(resultObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if( mController == null ) {
            return;
        }
        // Runs only when a controller exists, the case in which onCreateView inflated
        // mListBinding.
        new ViewWrapper(mListBinding.getRoot()).onShow();

        mListBinding.llTokens.setLayoutManager(new LinearLayoutManager(getContext()));

        // create OperationResultObserver for operation results
        OperationResultListener.removeInstance(resultObserver);
        // A fresh observer is made for each view; the previous one was removed just before, so
        // this fragment keeps a single one registered.
        resultObserver = new OperationResultObserver();
        OperationResultListener.addInstance(resultObserver);

        // Bound to the view lifecycle, so these observers stop with the view and are attached
        // again when a new view is created.
        mModel.getRemoveResult().observe(getViewLifecycleOwner(), this::showResultMessage);
        mModel.getRenameResult().observe(getViewLifecycleOwner(), this::showResultMessage);

        // set up observers for asynchronous result updates from callbacks (data includes current reg list)
        mModel.getFidoMethodsLiveData().observe(getViewLifecycleOwner(), this::updateRegistrations);
        // Every operation result is handed back to the controller together with the view model.
        resultObserver.getLiveData().observe(getViewLifecycleOwner(), result -> mController.onOpCompleted(mModel, result));

        // Kept hidden until updateRegistrations receives a non-empty list.
        mListBinding.btnRemoveAll.setVisibility(View.GONE);
        mListBinding.btnRemoveAll.setOnClickListener((View clickedButton) -> {
            // Disabled while the confirmation dialog is open so repeated taps cannot stack
            // dialogs; both cancel and confirm enable it again.
            clickedButton.setEnabled(false);
            DialogBuilder dialogBuilder = DialogBuilder.getInstance(getActivity());
            NnlRemoveAllRegsConfirmDialogBinding dialogBinding = NnlRemoveAllRegsConfirmDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
            new ViewWrapper(dialogBinding.getRoot()).onShow();

            AlertDialog dialog = dialogBuilder.create(dialogBinding.getRoot());

            dialogBinding.btnCancel.setOnClickListener((View view1) -> {
                clickedButton.setEnabled(true);
                dialog.dismiss();
            });

            dialogBinding.btnConfirm.setOnClickListener((View v) -> {confirmRemoveAll(clickedButton, dialog, v);});

            dialog.show();
        });

        // Without network only a message is shown and no refresh is requested here.
        if(!NetworkConnection.isNetworkAvailable(requireContext())) {
            NetworkConnection.showNetworkUnavailableMessage(getContext());
        } else {
            // A restored state skips the refresh; the list then depends on the FIDO methods
            // LiveData, which delivers its latest value, if it has one, to the new observer.
            if( savedInstanceState == null ) {
                mController.onRefresh(mModel);
            }
        }
    }

    /**
     * Runs on every FIDO methods update: refills registrations, sets a new adapter over it and
     * shows Remove All only when at least one registration is left.
     */
    void updateRegistrations(ManageRegistrationViewModel.ManageRegResultParam manageRegResultParam) {
        parseRegistrations(manageRegResultParam.jsonRegList);
        RecyclerView.Adapter adapter = new RegistrationsListAdapter(registrations);
        mListBinding.llTokens.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (registrations.isEmpty()) {
            mListBinding.btnRemoveAll.setVisibility(View.GONE);
        } else {
            mListBinding.btnRemoveAll.setVisibility(View.VISIBLE);
        }
    }

    private void setRenameClickListener(String authName, JSONObject jsonDpkData, ImageView button) {
        button.setOnClickListener(v -> { showRenameDialog(authName, jsonDpkData, v);});
    }

    /**
     * The name passed in is the one shown in the row, so it may already carry a numbered suffix.
     */
    private void showRenameDialog(String authenticatorName, JSONObject jsonRegData, View clickedButton) {
        clickedButton.setEnabled(false);
        NnlRenameRegDialogBinding dialogBinding = NnlRenameRegDialogBinding.inflate(getLayoutInflater());
        new ViewWrapper(dialogBinding.getRoot()).onShow();

        dialogBinding.etRenameReg.setText(authenticatorName);
        // Moves the cursor to the end of the prefilled name.
        dialogBinding.etRenameReg.setSelection(dialogBinding.etRenameReg.getText().length());

        // Confirm starts disabled because the field holds the current name, which the watcher
        // below would also reject.
        dialogBinding.btnConfirm.setEnabled(false);
        dialogBinding.btnConfirm.setAlpha(0.25f);

        AlertDialog dialog = DialogBuilder.getInstance(getActivity()).create(dialogBinding.getRoot());

        dialogBinding.btnCancel.setOnClickListener((View view1) -> {
            clickedButton.setEnabled(true);
            dialog.dismiss();
        });

        dialogBinding.btnConfirm.setOnClickListener((View v) -> {renameRegistration(dialogBinding, jsonRegData, clickedButton, dialog, v);});

        dialogBinding.etRenameReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Comparison uses the trimmed text: with a current name of "Pixel", typing "
                // Pixel " keeps the button disabled, and so does any name longer than 64
                // characters.
                String newName = String.valueOf(editable).trim();
                // disable button if field is empty, unchanged or exceeds 64 characters
                boolean enable = !newName.isEmpty() && !newName.equals(authenticatorName) && newName.length() <= 64;
                dialogBinding.btnConfirm.setEnabled(enable);
                dialogBinding.btnConfirm.setAlpha(enable ? 1.0f : 0.25f);
            }
        });


        dialog.show();
    }

    /**
     * Sends the trimmed new name in a fresh RegData along with the registration's JSON; the button
     * is enabled and the dialog closed right away, and the outcome arrives later through the
     * rename result observer as a toast.
     */
    private void renameRegistration(NnlRenameRegDialogBinding dialogBinding, JSONObject jsonRegData, View clickedButton, AlertDialog dialog, View v) {

        final RegData regData = new RegData();
        regData.authenticatorName = dialogBinding.etRenameReg.getText().toString().trim();
        mController.onRename(requireActivity(), jsonRegData, regData, mModel);
        clickedButton.setEnabled(true);
        dialog.dismiss();
    }

    private void parseRegistrations(JSONArray regArray) {

        try {
            // Cleared up front, so an error while reading the array leaves the list empty.
            registrations.clear();
            ArrayList<JSONObject> tempList = new ArrayList<>();
            for (int i = 0; i < regArray.length(); i++) {
                JSONObject regObj = regArray.getJSONObject(i);
                tempList.add(regObj);
            }
            // Newest first: for createdTimeStamp values 100 and 200 the comparator returns
            // Long.compare(200, 100) = 1, placing 200 first; an object missing the key compares
            // equal to any other.
            Collections.sort(tempList, (x,y) -> {
                try {
                    long xTimeStamp = Long.valueOf(x.getLong("createdTimeStamp"));
                    long yTimeStamp = Long.valueOf(y.getLong("createdTimeStamp"));
                    return Long.compare(yTimeStamp, xTimeStamp);
                } catch (JSONException e) {
                    return 0;
                }
            });

            // Maps each base name to the next suffix number to try; suffixed names are written
            // into the objects but never added as keys.
            HashMap<String, Integer> nameVal = new HashMap<>();
            for(JSONObject regObj: tempList) {
                // A registration with neither authenticatorName nor description throws here and
                // ends the loop. The list keeps only the entries added before it.
                String nameKey = regObj.has("authenticatorName") ? "authenticatorName" : "description";
                String name = regObj.getString(nameKey);
                // For sorted names "A 2", "A", "A": "A 2" stores 2 under "A 2"; the first "A"
                // finds no key "A 1", keeps its name and stores 2; the second "A" starts at 2,
                // finds the key "A 2", moves to 3, becomes "A 3" and stores 4.
                int val = null == nameVal.get(name) ? 1 : nameVal.get(name);

                //HashMap contains only names without indexes, so we need to update 'val' until it finds unique name
                while(nameVal.containsKey(name + " " + val)) {
                    val++;
                }
                if(val > 1) {
                    //If 1st "Galaxy S9+" already exists second will be named "Galaxy S9+ 2"
                    regObj.put(nameKey, name + " " + val);
                }
                // Stores one past the number just used, so the next duplicate starts there; the
                // put above changes the JSONObject taken from regArray itself.
                nameVal.put(name, ++val);
                registrations.add(regObj);
            }
        } catch (JSONException e) {
            Logger.e(LOG_TAG,"JSON parsing issue while getting registrations list", e);
        }

    }


    private void setRemoveClickListener(String authName, JSONObject jsonRegData, ImageView button) {
        button.setOnClickListener(v -> showRemoveDialog(authName, jsonRegData, v));
    }

    /**
     * Shows the name in a confirmation; cancel enables the remove button again, while confirm
     * leaves it disabled.
     */
    private void showRemoveDialog(String authenticatorName, JSONObject jsonRegData, View clickedButton) {
        clickedButton.setEnabled(false);
        NnlRemoveRegConfirmDialogBinding dialogBinding = NnlRemoveRegConfirmDialogBinding.inflate(getLayoutInflater());
        new ViewWrapper(dialogBinding.getRoot()).onShow();

        dialogBinding.authenticatorName.setText(authenticatorName);

        AlertDialog dialog =
                DialogBuilder.getInstance(getContext()).create(dialogBinding.getRoot());

        dialogBinding.btnCancel.setOnClickListener((View view1) -> {
            clickedButton.setEnabled(true);
            dialog.dismiss();
        });

        dialogBinding.btnConfirm.setOnClickListener((View v) -> {removeRegistration(jsonRegData, dialog, v);});
        dialog.show();
    }

    private void removeRegistration(JSONObject jsonRegData, AlertDialog dialog, View v) {
        // With no network only a message is shown and the dialog stays open, so the user can
        // confirm again or cancel.
        if(!NetworkConnection.isNetworkAvailable(getContext())) {
            NetworkConnection.showNetworkUnavailableMessage(getContext());
        } else {
            // The dialog closes once the request reaches the controller; the result comes back
            // through the remove result observer.
            mController.onRemove(requireActivity(), jsonRegData, mModel);
            dialog.dismiss();
        }
    }

    /**
     * Turns an epoch-millisecond string into an age given in the largest whole unit, years down to
     * seconds, using fixed unit lengths; the count and a singular or plural unit label fill the
     * configurable format text.
     */
    private String formatLastUsed(String lastUsed) {
        long lastUsedDiff,
                lastUsedYears,
                lastUsedTimeValue,
                lastUsedSeconds,
                lastUsedWeeks,
                lastUsedDays,
                lastUsedHour,
                lastUsedMinute,
                lastUsedMonth;
        try {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // A parse failure, including null input, returns an empty string.
            lastUsedDiff = (currentTime - Long.parseLong(lastUsed));
             /* getting secs  */
            lastUsedSeconds = lastUsedDiff / 1000;
        } catch (NumberFormatException nfex) {
            Logger.e(LOG_TAG, "Failed to identify authenticator last used time", nfex);
            return "";
        }
        // The format text receives the count as its first argument and the unit label as its
        // second.
        String lastUsedText = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, "last_used_authenticator_format", R.string.last_used_authenticator_format);

        /* getting years  */
        lastUsedYears = lastUsedSeconds / 31536000;
        // A year counts as 31536000 seconds (365 days); any age of at least that is shown in years
        // and the rest is dropped.
        if (lastUsedYears > 0) {
            lastUsedTimeValue = lastUsedYears;
            String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedYears == 1 ? "year" : "years", lastUsedYears == 1 ? R.string.year : R.string.years);
            return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
        }
        // Each step keeps only the remainder below the unit just checked before trying the next,
        // smaller unit.
        lastUsedSeconds = lastUsedSeconds % 31536000;
        /* getting month  */
        lastUsedMonth = lastUsedSeconds / 2592000;
        // A month counts as 2592000 seconds (30 days), so 40 days shows as one month.
        if (lastUsedMonth > 0) {
            lastUsedTimeValue = lastUsedMonth;
            String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedMonth == 1 ? "month" : "months", lastUsedMonth == 1 ? R.string.month : R.string.months);
            return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
        }
        lastUsedSeconds = lastUsedSeconds % 2592000;
        /* getting weeks  */
        lastUsedWeeks = lastUsedSeconds / 604800;
        // A week counts as 604800 seconds.
        if (lastUsedWeeks > 0) {
            lastUsedTimeValue = lastUsedWeeks;
            String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedWeeks == 1 ? "week" : "weeks", lastUsedWeeks == 1 ? R.string.week : R.string.weeks);
            return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
        }
        lastUsedSeconds = lastUsedSeconds % 604800;
        /* getting days  */
        lastUsedDays = lastUsedSeconds / 86400;
        // Example: a difference of 90000 seconds (25 hours) gives 0 years, 0 months, 0 weeks and 1
        // day, so the value 1 goes out with the singular day label.
        if (lastUsedDays > 0) {
            lastUsedTimeValue = lastUsedDays;
            String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedDays == 1 ? "day" : "days", lastUsedDays == 1 ? R.string.day : R.string.days);
            return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
        }
        lastUsedSeconds = lastUsedSeconds % 86400;
        /* getting hrs  */
        lastUsedHour = lastUsedSeconds / 3600;
        if (lastUsedHour > 0) {
            lastUsedTimeValue = lastUsedHour;
            String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedHour == 1 ? "hour" : "hours", lastUsedHour == 1 ? R.string.hour : R.string.hours);
            return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
        }
        lastUsedSeconds = lastUsedSeconds % 3600;
        /* getting min  */
        lastUsedMinute = lastUsedSeconds / 60;
        if (lastUsedMinute > 0) {
            lastUsedTimeValue = lastUsedMinute;
            String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedMinute == 1 ? "minute" : "minutes", lastUsedMinute == 1 ? R.string.minute : R.string.minutes);
            return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
        }
        lastUsedSeconds = lastUsedSeconds % 86400;
        lastUsedSeconds = lastUsedSeconds % 3600;
        lastUsedSeconds = lastUsedSeconds % 60;
        // Reached for ages under a minute, for example 45 seconds. A last-used time later than now
        // gives a negative difference, every quotient above is then zero or less, and the result
        // arrives here as a value of zero or less with the plural seconds label.
        lastUsedTimeValue = lastUsedSeconds;
        String token_name = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, lastUsedSeconds == 1 ? "second" : "seconds", lastUsedSeconds == 1 ? R.string.second : R.string.seconds);
        return MessageFormat.format(lastUsedText, lastUsedTimeValue, token_name);
    }


}
