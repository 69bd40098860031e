/*
 * Backs a single-choice list of accounts, where each row shows the account name, the username with
 * a localized role label, and a radio button. The button is checked when that row's account
 * matches the one chosen through selectAccount. The selection is held only in this adapter. Each
 * change calls notifyDataSetChanged, so visible rows rebind and the previous row's button clears.
 */
package com.meltetec.android.mcm.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.MCMAccount;

import java.io.Serializable;
import java.util.List;

public class AccountsAdapter extends ArrayAdapter<MCMAccount> implements Serializable {
    /**
     * Compared against each row's account through apiKeyEquals, and stays null until either
     * selectAccount overload runs.
     */
    private MCMAccount selectedAccount;

    public AccountsAdapter(Context context, List<MCMAccount> accounts) {
        // Resource id 0 is passed because getView inflates its own row layout, so ArrayAdapter's
        // default TextView inflation is never used.
        super(context, 0, accounts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it comes, and only a missing row is inflated, with
        // attachToRoot false because the list view attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_switch_account_item, parent, false);
        }
        final AppCompatRadioButton checkbox = convertView.findViewById(R.id.switch_account_checkbox);
        final TextView name = convertView.findViewById(R.id.switch_account_name);
        final TextView role = convertView.findViewById(R.id.switch_account_role);
        final MCMAccount account = getItem(position);
        final String nameString = account.accountName();
        final String roleString = getContext().getString(account.role().getStringResId());
        final String formattedRoleString = getContext().getString(R.string.settings_username_role, account.username(), roleString);
        // The checked state is set on every bind, so a recycled row never keeps the check of the
        // account it showed before.
        checkbox.setChecked(account.apiKeyEquals(selectedAccount));

        name.setText(nameString);
        role.setText(formattedRoleString);

        return convertView;
    }

    public void selectAccount(int position) {
        // Position indexes the list given to the constructor, so it must be within that list's
        // range.
        selectedAccount = getItem(position);
        notifyDataSetChanged();
    }
    public void selectAccount(MCMAccount account) {
        selectedAccount = account;
        notifyDataSetChanged();
    }

    public MCMAccount selectedAccount() {
        return selectedAccount;
    }
}
