/*
 * Pager item pairing an email client name with a member count, read from JSON by a null-safe
 * generated Gson adapter or assembled through its builder.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.meltetec.android.mcm.pager.external.PagerItem;

@Deprecated
@AutoValue
public abstract class EmailClient implements PagerItem {

    public abstract String client();

    /**
     * The count is a primitive int, so it can never be null.
     */
    public abstract int members();

    public static TypeAdapter<EmailClient> typeAdapter(Gson gson) {
        return new AutoValue_EmailClient.GsonTypeAdapter(gson).nullSafe();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder client(String member_client);

        public abstract Builder members(int member_count);

        public abstract EmailClient build();

    }

}
