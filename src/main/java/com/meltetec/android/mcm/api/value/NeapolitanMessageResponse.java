/*
 * Serializable message with an id and a Data payload that holds a version string and a toolbar
 * height. newInstance builds one in code and stamps it with CURRENT_VERSION.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@Deprecated
@AutoValue
public abstract class NeapolitanMessageResponse implements Serializable {

    public static final String CURRENT_VERSION = "1";

    public abstract String id();

    public abstract Data data();

    public static TypeAdapter<NeapolitanMessageResponse> typeAdapter(Gson gson) {
        return new AutoValue_NeapolitanMessageResponse.GsonTypeAdapter(gson);
    }

    @AutoValue
    public abstract static class Data implements Serializable {

        public abstract String versionNumber();

        public abstract int toolbarHeight();

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_NeapolitanMessageResponse_Data.GsonTypeAdapter(gson);
        }

    }

    public static NeapolitanMessageResponse newInstance(final String id, final int toolbarHeight) {
        // The generated constructors take their arguments in property declaration order: id then
        // data, and versionNumber then toolbarHeight. They reject a null id. newInstance("x", 56)
        // yields versionNumber "1" and toolbarHeight 56.
        return new AutoValue_NeapolitanMessageResponse(id, new AutoValue_NeapolitanMessageResponse_Data(
                NeapolitanMessageResponse.CURRENT_VERSION,
                toolbarHeight
        ));
    }

}
