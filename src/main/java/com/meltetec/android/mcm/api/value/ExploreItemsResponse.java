/*
 * Serializable list of explore items read from JSON. Each nested ExploreWebItem carries display
 * text, an action, image details and paid and pro flags, and it reports a fixed item type to the
 * list that holds it.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class ExploreItemsResponse implements Serializable {

    /**
     * The list is read from the JSON key ads.
     */
    @SerializedName("ads")
    public abstract List<ExploreWebItem> items();

    public static TypeAdapter<ExploreItemsResponse> typeAdapter(Gson gson) {
        // This adapter is not wrapped in nullSafe().
        return new AutoValue_ExploreItemsResponse.GsonTypeAdapter(gson);
    }

    @AutoValue
    public abstract static class ExploreWebItem implements Serializable, ExploreListItem {

        /**
         * The action, description and title come from the mobile_-prefixed keys, not from generic
         * ones.
         */
        @SerializedName("mobile_action")
        public abstract String action();

        @SerializedName("action_url")
        public abstract String actionUrl();

        public abstract String category();

        @SerializedName("mobile_description")
        public abstract String description();

        @SerializedName("image_target")
        public abstract String imageTarget();

        @SerializedName("image_url")
        public abstract String imageUrl();

        @SerializedName("mobile_title")
        public abstract String title();

        /**
         * The flags are primitive booleans, so they are only ever true or false.
         */
        @SerializedName("paid_feature")
        public abstract boolean isPaidFeature();

        @SerializedName("pro_feature")
        public abstract boolean isProFeature();

        public static TypeAdapter<ExploreWebItem> typeAdapter(Gson gson) {
            return new AutoValue_ExploreItemsResponse_ExploreWebItem.GsonTypeAdapter(gson);
        }

        @Override
        public int getItemType() {
            // Every web item returns 1 here.
            return 1;
        }
    }

}
