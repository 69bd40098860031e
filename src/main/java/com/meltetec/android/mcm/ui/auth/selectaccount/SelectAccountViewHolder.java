/*
 * Shows one account's name and role and forwards taps on the row container into the adapter's
 * shared account-click subject.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.ui.auth.R;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SelectAccountViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView accountView;
    public TextView roleView;

    /**
     * Created once per holder in the constructor and reused by every later bind of this holder.
     */
    public final Observable<Void> itemClick;

    public SelectAccountViewHolder(@NonNull View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.select_account_container);
        accountView = itemView.findViewById(R.id.select_account_name);
        roleView = itemView.findViewById(R.id.select_account_role);

        itemClick = RxView.clicks(container);
    }

    /**
     * The role label comes from the string resource id that the account's role supplies, resolved
     * through the item view's context.
     */
    public void bind(MCMAccount account, BehaviorSubject<MCMAccount> accountClicks) {
        String accountName = account.accountName();
        String role = itemView.getContext().getString(account.role().getStringResId());
        accountView.setText(accountName);
        roleView.setText(role);

        // Each bind adds a subscription that emits the account captured by that bind into the
        // shared subject.
        itemClick.subscribe(aVoid -> {
            accountClicks.onNext(account);
        });
    }
}
