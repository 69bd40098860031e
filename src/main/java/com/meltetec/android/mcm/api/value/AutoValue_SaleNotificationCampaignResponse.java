/*
 * Holds a campaign id string and a Recipients value, and converts them to and from a two-member
 * JSON object through a Gson TypeAdapter. The JSON keys come from running "id" and "recipients"
 * through the Gson instance's field naming strategy once, in the adapter constructor. The string
 * and Recipients conversions are handed to adapters fetched lazily from the same Gson instance and
 * cached in volatile fields. On reading, members may come in any order, unknown members are
 * skipped, and a property that is absent or null stays null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_SaleNotificationCampaignResponse extends $AutoValue_SaleNotificationCampaignResponse {

  public AutoValue_SaleNotificationCampaignResponse(
      final String id,
      final SaleNotificationCampaignResponse.Recipients recipients) {
    super(id, recipients);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SaleNotificationCampaignResponse> {

    /**
     * Java property name to JSON key, built once per adapter; both write and read go through it so
     * the keys always agree.
     */
    private final Map<String, String> realFieldNames;

    private final Gson gson;
    /**
     * Two independent caches, each filled on the first write or read that needs it.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<SaleNotificationCampaignResponse.Recipients> recipients_adapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("recipients");
      this.gson = gson;
      // Neither "id" nor "recipients" contains a capital, so every lower-case policy leaves the
      // keys as they are, while UPPER_CAMEL_CASE yields "Id" and "Recipients".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out,
        SaleNotificationCampaignResponse value)
        throws IOException {
      // A null campaign becomes a bare JSON null rather than an object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // Both members are always written, id first and then recipients; a null property becomes a
      // JSON null after its key.
      out.name(realFieldNames.get("id"));
      if (value.id() == null) {
        out.nullValue();
      } else {
        // Reading the volatile field into a local keeps the check and the call on the same adapter
        // even if another thread stores one in between.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(out, value.id());
      }
      out.name(realFieldNames.get("recipients"));
      if (value.recipients() == null) {
        out.nullValue();
      } else {
        TypeAdapter<SaleNotificationCampaignResponse.Recipients> recipients_adapter = this.recipients_adapter;
        if (recipients_adapter == null) {
          this.recipients_adapter = recipients_adapter = gson.getAdapter(SaleNotificationCampaignResponse.Recipients.class);
        }
        recipients_adapter.write(out, value.recipients());
      }
      out.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SaleNotificationCampaignResponse read(JsonReader in) throws IOException {
      // A JSON null in place of the object reads as a null campaign.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Both properties default to null, which is what the returned value holds for any member
      // that is missing.
      String id = null;
      SaleNotificationCampaignResponse.Recipients recipients = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit null member is consumed and skipped, so the property keeps its null default.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively; a repeated key overwrites the value read
        // earlier.
        if (realFieldNames.get("id").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = gson.getAdapter(String.class);
          }
          id = string_adapter.read(in);
          continue;
        }
        // Reached only when the key is not the id key, so one member can feed at most one
        // property.
        if (realFieldNames.get("recipients").equals(_name)) {
          TypeAdapter<SaleNotificationCampaignResponse.Recipients> recipients_adapter = this.recipients_adapter;
          if (recipients_adapter == null) {
            this.recipients_adapter = recipients_adapter = gson.getAdapter(SaleNotificationCampaignResponse.Recipients.class);
          }
          recipients = recipients_adapter.read(in);
          continue;
        }
        // Any member matching neither key has its whole value discarded, nested content included.
        in.skipValue();
      }
      in.endObject();
      // Either argument may be null here.
      return new AutoValue_SaleNotificationCampaignResponse(id, recipients);
    }
    /**
     * The listed policies are mirrored by hand; any other policy constant keeps the Java name as
     * the key.
     */
    private static Map<String, String> renameFields(ArrayList<String> fields, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> result = new HashMap<String, String>();
      for (String field : fields) {
        String originalName = field;
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          switch(fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              result.put(originalName, upperCaseFirstLetter(originalName)); break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              result.put(originalName, upperCaseFirstLetter(separateCamelCase(originalName, " "))); break;
            case LOWER_CASE_WITH_UNDERSCORES:
              result.put(originalName, separateCamelCase(originalName, "_").toLowerCase(Locale.ENGLISH)); break;
            case LOWER_CASE_WITH_DASHES:
              result.put(originalName, separateCamelCase(originalName, "-").toLowerCase(Locale.ENGLISH)); break;
            case LOWER_CASE_WITH_DOTS:
              result.put(originalName, separateCamelCase(originalName, ".").toLowerCase(Locale.ENGLISH)); break;
            default:
              result.put(originalName, originalName); break;
          }
        } else {
          try {
            // A custom strategy is given the same-named field declared on the superclass; when
            // that lookup fails the Java name is used directly.
            Field fieldFromSuper = $AutoValue_SaleNotificationCampaignResponse.class.getDeclaredField(originalName);
            String newName = fieldNamingStrategy.translateName(fieldFromSuper);
            result.put(originalName, newName);
          } catch (NoSuchFieldException e) {
            result.put(originalName, originalName);
          }
        }
      }
      return result;
    }

    /**
     * A separator is inserted before every uppercase character after the first output character;
     * "id" and "recipients" have none, so they pass through unchanged.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Builds the uppercased letter plus the remainder of srcString starting at indexOfSubstring,
     * or only the letter if nothing remains.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
        ? firstLetter + srcString.substring(indexOfSubstring)
        : String.valueOf(firstLetter);
    }

    /**
     * Leading characters that are not letters are kept as a prefix and the first letter is
     * uppercased, so "id" becomes "Id" through modifyString('I', "id", 1).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      int length = name.length();
      // The loop never moves past the last character, so a name made only of non-letters ends with
      // its last character as the candidate; uppercasing leaves it unchanged.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // A first letter that is already uppercase needs no rebuilding, so the original name is
      // returned.
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        String modifiedTarget = modifyString(modifiedChar, name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }
  }

}
