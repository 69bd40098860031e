/*
 * Holds a username and password pair, built with the builder or read by Gson. build() fails if
 * either field is unset, since neither is marked nullable, and the adapter is not null-safe.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class User implements Serializable {

    public static TypeAdapter<User> typeAdapter(Gson gson) {
        return new AutoValue_User.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new $AutoValue_User.Builder();
    }

    public abstract String username();

    public abstract String password();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder username(String username);

        public abstract Builder password(String password);

        public abstract User build();
    }

}
