/*
 * Feeds a RecyclerView one header row followed by one row per account, and republishes account
 * taps as a stream. getItemViewType marks position 0 as type 0 (header) and every later position
 * as type 1 (account). onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * shifts the position back by one to index accounts. Each account holder pushes taps into the
 * shared accountClicks subject, which is exposed as an Observable.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.ui.auth.R;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SelectAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MCMAccount> accounts;
    /**
     * A BehaviorSubject replays the latest account to new subscribers, so a subscriber attached
     * after a tap still receives the last tapped account.
     */
    public BehaviorSubject<MCMAccount> accountClicks;

    public SelectAccountAdapter(List<MCMAccount> accounts) {
        // The list is held by reference, so later changes to it only show after the caller
        // notifies the adapter.
        this.accounts = accounts;
        this.accountClicks = BehaviorSubject.create();
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_account_header, parent, false);
                return new SelectAccountHeaderViewHolder(headerView);
            case 1:
                View accountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_account_item, parent, false);
                return new SelectAccountViewHolder(accountView);
        }
        return null;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // The header row carries no data to bind.
                break;
            case 1:
                // Position 0 is the header, so accounts start one row later
                SelectAccountViewHolder viewHolder = (SelectAccountViewHolder) holder;
                viewHolder.bind(accounts.get(position - 1), accountClicks);
                break;
        }
    }

    @Override public int getItemCount() {
        // The extra row is the header. Three accounts give four rows, with positions 1 to 3
        // mapping to accounts 0 to 2, and an empty list gives just the header.
        return accounts.size() + 1;
    }

    public Observable<MCMAccount> accountClicks() {
        // Typed as Observable so that callers only subscribe and cannot push values into the
        // subject.
        return accountClicks;
    }

    @Override public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
