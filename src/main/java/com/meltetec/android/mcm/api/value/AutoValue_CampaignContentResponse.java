/*
 * Adds Gson reading and writing to a campaign's content (HTML, archive HTML and plain text), whose
 * fields and accessors live in the parent class. The nested GsonTypeAdapter settles the JSON key
 * for each property in its constructor. It writes all three properties as one object and reads
 * them back in any order, then passes the collected values to this class's constructor.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

final class AutoValue_CampaignContentResponse extends $AutoValue_CampaignContentResponse {

  AutoValue_CampaignContentResponse(String html, String archiveHtml, String plainText) {
    super(html, archiveHtml, plainText);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CampaignContentResponse> {
    private final Gson gson;

    private final String htmlName;
    private final String archiveHtmlName;
    private final String plainTextName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Only html goes through the naming strategy; archive_html and plain_text are fixed. Under
      // FieldNamingPolicy.UPPER_CAMEL_CASE the three keys would be "Html", "archive_html" and
      // "plain_text".
      this.htmlName = name(gson, "html");
      this.archiveHtmlName = "archive_html";
      this.plainTextName = "plain_text";
    }

    private static String name(Gson gson, String field) {
      try {
        // The lookup is done on the parent class because the html field is declared there; if the
        // field cannot be found, the name is used as given.
        return gson.fieldNamingStrategy().translateName($AutoValue_CampaignContentResponse.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, CampaignContentResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(htmlName);
      // Each string goes through Gson's String adapter, so the HTML is written as an escaped JSON
      // string and its markup is not parsed.
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.html());
      out.name(archiveHtmlName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.archiveHtml());
      out.name(plainTextName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.plainText());
      out.endObject();
    }

    @Override
    public CampaignContentResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String html = null;
      String archiveHtml = null;
      String plainText = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // Null members are skipped and unknown ones are discarded with skipValue, so a response
        // that carries only html yields archiveHtml and plainText as null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(htmlName)) {
          html = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(archiveHtmlName)) {
          archiveHtml = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(plainTextName)) {
          plainText = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_CampaignContentResponse(html, archiveHtml, plainText);
    }
  }
}
