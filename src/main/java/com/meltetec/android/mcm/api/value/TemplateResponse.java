/*
 * Reads a reply holding a list of templates under the key "templates". Its adapter is null-safe,
 * so a JSON null gives null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class TemplateResponse {

    public static TypeAdapter<TemplateResponse> typeAdapter(Gson gson) {
        return new AutoValue_TemplateResponse.GsonTypeAdapter(gson).nullSafe();
    }

    public abstract List<Template> templates();

}
