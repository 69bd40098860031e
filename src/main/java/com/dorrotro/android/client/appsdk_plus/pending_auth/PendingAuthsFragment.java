/*
 * Shows the pending authentications as a list with approve and reject buttons on each item. Once a
 * controller is present, the view observes the ViewModel's three LiveData streams. The list result
 * rebuilds the items, and approve or reject results show a toast when they carry a message. Button
 * clicks go to the controller with the ViewModel as the sink for results. The controller refreshes
 * the list after each action, and that refresh reaches the list observer.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlPendingAuthItemBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlPendingAuthsFragmentBinding;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PendingAuthsFragment extends BasePendingAuthsFragment {

    public NnlPendingAuthsFragmentBinding binding;
    /**
     * Backing list for the adapter; it is cleared and refilled on each result, and the adapter
     * keeps a reference to this same list.
     */
    public final ArrayList pendingAuthItems;

    public PendingAuthsFragment() {
        super(null);
        pendingAuthItems = new ArrayList();
    }

    public PendingAuthsFragment(PendingAuthsController controller) {
        super(controller);
        pendingAuthItems = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the base class found no controller, it has queued this fragment's removal; a bare
        // View is returned so no layout is inflated and binding stays null.
        if (mController == null) {
            return new View(requireContext());
        }
        binding = NnlPendingAuthsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mController != null) {
            new ViewWrapper(binding.getRoot()).onShow();
            // Observers are bound to the view's lifecycle, so they are dropped when the view is
            // destroyed and added again when it is rebuilt.
            mModel.getPendingAuthsLiveData().observe(getViewLifecycleOwner(),
                    result -> onPendingAuthsResult(result));
            mModel.getApproveCompletedLiveData().observe(getViewLifecycleOwner(),
                    result -> {
                        if (result.second != null) {
                            ToastMessage.show(getContext(), result.second);
                        }
                    });
            mModel.getRejectCompletedLiveData().observe(getViewLifecycleOwner(),
                    result -> {
                        if (result.second != null) {
                            ToastMessage.show(getContext(), result.second);
                        }
                    });
            // A list is loaded only on first creation; after recreation the ViewModel's LiveData
            // still holds its last result and hands it to the new observer.
            if (savedInstanceState == null) {
                mController.onRefresh(getContext(), mModel);
            }
        }
    }

    public final void onPendingAuthsResult(PendingAuthsViewModel.PendingAuthResult pendingAuthResult) {
        // A failed refresh still arrives with a list, because the task sends an empty one, so the
        // toast is followed by the normal list handling.
        if (pendingAuthResult.resultType != ResultType.SUCCESS) {
            ToastMessage.show(getContext(), pendingAuthResult.message);
        }
        List<PendingAuth> pendingAuths = pendingAuthResult.pendingAuths;

        pendingAuthItems.clear();
        if (pendingAuths == null || pendingAuths.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            // Any existing adapter shares pendingAuthItems, which was just cleared, so notifying
            // it empties the shown rows.
            if (binding.pendingAuthsList.getAdapter() != null) {
                binding.pendingAuthsList.getAdapter().notifyDataSetChanged();
            }
        } else {
            binding.emptyText.setVisibility(View.GONE);
            pendingAuthItems.addAll(pendingAuths);
            // A new adapter is set on each non-empty result, so the list is rebound from scratch.
            PendingAuthsAdapter adapter = new PendingAuthsAdapter(pendingAuthItems);
            binding.pendingAuthsList.setAdapter(adapter);
        }
    }

    /**
     * Binds each PendingAuth to an item layout and routes its buttons to the fragment's
     * controller.
     */
    public class PendingAuthsAdapter extends RecyclerView.Adapter<PendingAuthsAdapter.ViewHolder> {
        public final List pendingAuths;

        public PendingAuthsAdapter(List<PendingAuth> pendingAuths) {
            this.pendingAuths = pendingAuths;
        }

        @Override
        public int getItemCount() {
            return pendingAuths.size();
        }

        @Override
        public PendingAuthsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(NnlPendingAuthItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(PendingAuthsAdapter.ViewHolder holder, int position) {
            new ViewWrapper(holder.binding.getRoot()).onShow();
            final PendingAuth pendingAuth = (PendingAuth) pendingAuths.get(position);
            if (pendingAuth.title != null) {
                // A titled item reads as the configured prefix followed by its title; an untitled
                // one shows the sign-in request text instead. Texts come from UiConfig under the
                // pending-auths view tag and a key, with a string resource also passed.
                StringBuilder title = new StringBuilder(UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_transaction_text_prefix", R.string.nnl_appsdk_plus_transaction_text_prefix));
                title.append(pendingAuth.title);
                holder.binding.title.setText(title);
            } else {
                holder.binding.title.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_request_to_sign_in", R.string.nnl_appsdk_plus_request_to_sign_in));
            }

            String raString = UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_remaining_time_prefix", R.string.nnl_appsdk_plus_remaining_time);
            holder.binding.remainingTime.setText(getFormattedRemainingTime(raString, pendingAuth.remainingTime));
            // The status line is shown only for status code "4000" with device info present; the
            // device info fills the format's placeholder.
            if ("4000".equals(pendingAuth.statusCode) && pendingAuth.deviceInfo != null) {
                String statusString = UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_push_status_prefix", R.string.nnl_appsdk_plus_status);
                holder.binding.statusCode.setVisibility(View.VISIBLE);
                holder.binding.statusCode.setText(MessageFormat.format(statusString, pendingAuth.deviceInfo));
            } else {
                holder.binding.statusCode.setVisibility(View.GONE);
            }
            holder.binding.approveButton.setOnClickListener((View view) -> onApproveClicked(pendingAuth, view));
            holder.binding.rejectButton.setOnClickListener((View view) -> onRejectClicked(pendingAuth, view));
        }

        /**
         * The value is divided by 1000, so it is read as milliseconds, then split into whole
         * minutes and seconds for the format's two arguments. For example, "125000" gives 125
         * seconds, which is 2 minutes and 5 seconds. A null or non-numeric value throws
         * NumberFormatException, which is logged, and 0 minutes 0 seconds is shown.
         */
        private String getFormattedRemainingTime(String raString, String remainingTimeSec) {
            try {
                long totalSeconds = Long.parseLong(remainingTimeSec) / 1000;
                int minutes = (int) (totalSeconds / 60);
                int seconds = (int) (totalSeconds % 60);
                return MessageFormat.format(raString, minutes, seconds);
            } catch (NumberFormatException ex) {
                Logger.e("PendingAuthsFragment", "Failed to parse remaining time", ex);
            }
            return MessageFormat.format(raString, 0, 0);
        }

        public final void onApproveClicked(PendingAuth pendingAuth, View view) {
            // The item's rawData is what the controller passes on, and results come back through
            // mModel.
            mController.onApprovePendingAuth(getActivity(), mModel, pendingAuth.rawData);
        }

        public final void onRejectClicked(PendingAuth pendingAuth, View view) {
            mController.onRejectPendingAuth(getActivity(), mModel, pendingAuth.rawData);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final NnlPendingAuthItemBinding binding;

            public ViewHolder(NnlPendingAuthItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

}
