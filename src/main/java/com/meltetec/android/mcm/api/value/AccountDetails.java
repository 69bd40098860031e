/*
 * Declares the account value type. AccountDetails adds an id, a login id, an email and a username
 * to what BaseAccount supplies, and maps uniqueId and loginId to the JSON keys account_id and
 * login_id. It hands JSON conversion to AutoValue_AccountDetails.GsonTypeAdapter and offers a
 * builder covering all ten properties.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public abstract class AccountDetails extends BaseAccount {
    @SerializedName("account_id") public abstract String uniqueId();
    @SerializedName("login_id") public abstract long loginId();
    public abstract String email();
    public abstract String username();

    public static TypeAdapter<AccountDetails> typeAdapter(Gson gson) {
        return new AutoValue_AccountDetails.GsonTypeAdapter(gson);
    }

    /**
     * Presets proEnabled to false and totalSubscribers to 0, the same values the JSON reader falls
     * back to when those keys are missing or null.
     */
    public static Builder builder() {
        return new $AutoValue_AccountDetails.Builder()
                .proEnabled(false)
                .totalSubscribers(0);
    }

    public abstract static class Builder {
        public abstract Builder accountName(String accountName);
        public abstract Builder role(Role role);
        public abstract Builder proEnabled(boolean proEnabled);
        public abstract Builder lastLogin(DateTime lastLogin);
        public abstract Builder totalSubscribers(int subscribers);
        public abstract Builder contact(ContactInfo contact);
        public abstract Builder uniqueId(String uniqueId);
        public abstract Builder loginId(long loginId);
        public abstract Builder email(String email);
        public abstract Builder username(String username);
        public abstract AccountDetails build();
    }
}
