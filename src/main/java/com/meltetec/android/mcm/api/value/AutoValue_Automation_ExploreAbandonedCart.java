/*
 * Converts the explore-abandoned-cart value, a pair of nested recipients and trigger-settings
 * objects, to and from JSON with Gson's streaming API. The nested adapter does not serialize those
 * parts itself. It asks Gson for adapters of the two nested types and delegates each member to
 * them, caching each adapter in its own volatile field on first use. The recipients key follows
 * the Gson instance's naming strategy, while the trigger settings key is always the literal
 * "trigger_settings". While reading, unknown keys and null members are skipped, so absent parts
 * come back as null.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value class holding both nested parts; its constructor forwards them to the superclass
 * and is what read() calls.
 */
final class AutoValue_Automation_ExploreAbandonedCart
  extends $AutoValue_Automation_ExploreAbandonedCart
{
  public AutoValue_Automation_ExploreAbandonedCart(final Automation_ExploreAbandonedCart.Recipients recipients, final Automation_ExploreAbandonedCart.TriggerSettings triggerSettings)
  {
    super(recipients, triggerSettings);
  }

  /**
   * Each instance is tied to one Gson: the key map is computed from its strategy, and both
   * delegates come from its getAdapter.
   */
  public static final class GsonTypeAdapter
    extends TypeAdapter<Automation_ExploreAbandonedCart>
  {
    private final Gson gson;
    /**
     * Whichever adapter Gson has registered for each nested type is used, so changing that
     * registration changes how the nested objects look in JSON.
     */
    private volatile TypeAdapter<Automation_ExploreAbandonedCart.Recipients> recipients_adapter;
    /**
     * Like the other cache, this starts null, is filled on the first write or read that needs it,
     * and is volatile so other threads see the stored adapter.
     */
    private volatile TypeAdapter<Automation_ExploreAbandonedCart.TriggerSettings> triggerSettings_adapter;
    /**
     * Has entries for both names, but only "recipients" is looked up; trigger settings always use
     * the literal key.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson)
    {
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("recipients");
      fieldNames.add("triggerSettings");
      this.gson = gson;
      // Example: under UPPER_CAMEL_CASE the recipients key becomes "Recipients", and under any
      // lowercase policy "recipients" is left as it is.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final Automation_ExploreAbandonedCart value) throws IOException
    {
      // A null value becomes a JSON null instead of an object with two null members.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("recipients"));
      // A null part is written as an explicit null under its key, so both keys are always emitted.
      if (value.recipients() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Automation_ExploreAbandonedCart.Recipients> recipientsAdapter = this.recipients_adapter;
        if (recipientsAdapter == null) {
          recipientsAdapter = this.gson.getAdapter(Automation_ExploreAbandonedCart.Recipients.class);
          this.recipients_adapter = recipientsAdapter;
        }
        recipientsAdapter.write(out, value.recipients());
      }
      // Written with a fixed key whatever the strategy; read matches the same literal, so
      // serialized output reads back.
      out.name("trigger_settings");
      if (value.triggerSettings() == null) {
        out.nullValue();
      } else {
        TypeAdapter<Automation_ExploreAbandonedCart.TriggerSettings> triggerSettingsAdapter = this.triggerSettings_adapter;
        if (triggerSettingsAdapter == null) {
          triggerSettingsAdapter = this.gson.getAdapter(Automation_ExploreAbandonedCart.TriggerSettings.class);
          this.triggerSettings_adapter = triggerSettingsAdapter;
        }
        triggerSettingsAdapter.write(out, value.triggerSettings());
      }
      out.endObject();
    }

    @Override
    public Automation_ExploreAbandonedCart read(final JsonReader in) throws IOException
    {
      // A JSON null where the object is expected is consumed, and the result is null.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Both parts default to null and stay null if their keys are absent or hold JSON null.
      Automation_ExploreAbandonedCart.Recipients recipients = null;
      Automation_ExploreAbandonedCart.TriggerSettings triggerSettings = null;
      while (in.hasNext()) {
        final String jsonName = in.nextName();
        // Null members are consumed here, so the delegates never receive a null token.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else {
          // "trigger_settings" is a constant case. Every other key goes to the default branch,
          // where it is compared with the strategy-derived recipients key.
          switch (jsonName) {
            default: {
              if (realFieldNames.get("recipients").equals(jsonName)) {
                TypeAdapter<Automation_ExploreAbandonedCart.Recipients> recipientsAdapter = this.recipients_adapter;
                if (recipientsAdapter == null) {
                  recipientsAdapter = this.gson.getAdapter(Automation_ExploreAbandonedCart.Recipients.class);
                  this.recipients_adapter = recipientsAdapter;
                }
                recipients = recipientsAdapter.read(in);
              } else {
                // Unrecognized keys are skipped together with their whole value, nested arrays and
                // objects included.
                in.skipValue();
              }
              break;
            }
            case "trigger_settings": {
              TypeAdapter<Automation_ExploreAbandonedCart.TriggerSettings> triggerSettingsAdapter = this.triggerSettings_adapter;
              if (triggerSettingsAdapter == null) {
                triggerSettingsAdapter = this.gson.getAdapter(Automation_ExploreAbandonedCart.TriggerSettings.class);
                this.triggerSettings_adapter = triggerSettingsAdapter;
              }
              // If the key appears more than once, the last non-null value replaces earlier ones.
              triggerSettings = triggerSettingsAdapter.read(in);
              break;
            }
          }
        }
      }
      in.endObject();
      return new AutoValue_Automation_ExploreAbandonedCart(recipients, triggerSettings);
    }

    /**
     * Works out one JSON key per component. The switch reproduces built-in FieldNamingPolicy
     * transforms, and a custom strategy receives the matching reflected field of the superclass.
     * Trace: LOWER_CASE_WITH_DASHES turns "triggerSettings" into "trigger-Settings" and then
     * "trigger-settings".
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy)
    {
      final Map<String, String> fieldNameMap = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)fieldNamingStrategy) {
            // IDENTITY and other policies without a case keep the declared name.
            default:
              fieldNameMap.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            fieldNameMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_Automation_ExploreAbandonedCart.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            // A failed reflective lookup falls back to the declared name, so the map always has an
            // entry for every listed name.
            fieldNameMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldNameMap;
    }

    /**
     * Adds the separator before each uppercase character not at the start: "triggerSettings" with
     * " " gives "trigger Settings".
     */
    private static String separateCamelCase(final String name, final String separator)
    {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; ++i) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Prefixes the character to the tail of the source from the index on; ('R', "recipients", 1)
     * gives "Recipients".
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring)
    {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters, then uppercases the first letter; under
     * UPPER_CAMEL_CASE_WITH_SPACES "trigger Settings" becomes "Trigger Settings". An already
     * uppercase first letter returns the input unchanged.
     */
    private static String upperCaseFirstLetter(final String name)
    {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      for (int length = name.length(); index < length - 1 && !Character.isLetter(firstCharacter); firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
        ++index;
      }
      if (Character.isUpperCase(firstCharacter)) return name;
      final char uppercased = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder.append(modifyString(uppercased, name, ++index)).toString();
    }
  }
}
