/*
 * Immutable request body for creating a segment. It holds a name, segment options and a list of
 * email addresses, is assembled through the AutoValue builder and is written to JSON by the
 * generated Gson adapter.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class CreateSegmentRequest {

    public abstract String name();

    public abstract SegmentOptions options();

    /**
     * The email addresses are sent under the JSON key static_segment, not under emailList.
     */
    @SerializedName("static_segment")
    public abstract List<String> emailList();

    public static Builder builder() {
        return new AutoValue_CreateSegmentRequest.Builder();
    }

    public static TypeAdapter<CreateSegmentRequest> typeAdapter(Gson gson) {
        // This adapter is returned without nullSafe().
        return new AutoValue_CreateSegmentRequest.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder name(String name);

        public abstract Builder options(SegmentOptions options);

        public abstract Builder emailList(List<String> emailList);

        public abstract CreateSegmentRequest build();
    }

}
