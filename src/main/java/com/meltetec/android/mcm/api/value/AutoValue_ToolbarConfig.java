/*
 * Concrete ToolbarConfig plus a Gson TypeAdapter that writes and reads it as a JSON object holding
 * four lists: add-block, edit-block, background and preview options. The adapter's constructor
 * works out each property's JSON key once from the Gson instance's field naming strategy, and both
 * write and read look keys up in that map. Each list's element adapter is fetched from Gson on
 * first use and cached in a volatile field that write and read share. Reading tolerates missing,
 * null and unknown keys, and any list the JSON does not supply comes back empty.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.ui.neapolitan.AddBlockOption;
import com.meltetec.android.mcm.ui.neapolitan.BackgroundOption;
import com.meltetec.android.mcm.ui.neapolitan.EditBlockOption;
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AutoValue_ToolbarConfig extends $AutoValue_ToolbarConfig {
  /**
   * Called by read() with the four lists it parsed, which are passed on to the superclass as they
   * are.
   */
  public AutoValue_ToolbarConfig(
      final List<AddBlockOption> addBlockOptions,
      final List<EditBlockOption> editBlockOptions,
      final List<BackgroundOption> backgroundOptions,
      final List<NeapolitanToolbar.PreviewOption> previewOptions) {
    super(addBlockOptions, editBlockOptions, backgroundOptions, previewOptions);
  }

  /**
   * One instance is tied to the Gson passed in, which supplies both the naming strategy for keys
   * and the adapters for the lists.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ToolbarConfig> {
    private final Gson gson;
    /**
     * Each list adapter starts null and is filled on first use in write or read; volatile makes a
     * stored adapter visible to other threads, and if two threads race, both fetch it from Gson
     * and the later store wins.
     */
    private volatile TypeAdapter<List<AddBlockOption>> addBlockOptionAdapter;
    private volatile TypeAdapter<List<EditBlockOption>> editBlockOptionAdapter;
    private volatile TypeAdapter<List<BackgroundOption>> backgroundOptionAdapter;
    private volatile TypeAdapter<List<NeapolitanToolbar.PreviewOption>> previewOptionAdapter;

    /**
     * Maps each property name to its JSON key under the naming strategy, e.g. addBlockOptions to
     * add_block_options under LOWER_CASE_WITH_UNDERSCORES; filled once in the constructor and only
     * read afterwards.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("addBlockOptions");
      fieldNames.add("editBlockOptions");
      fieldNames.add("backgroundOptions");
      fieldNames.add("previewOptions");
      // All four names must be in this list, because write() passes realFieldNames.get(...) to
      // name() and read() calls equals on it, so a missing entry would give a null key there.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, ToolbarConfig object) throws IOException {
      // A null config becomes JSON null, which read() turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("addBlockOptions"));
      // A null list is written as an explicit null; read() skips null values, so that field reads
      // back as an empty list, not null.
      if (object.addBlockOptions() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, and the local is what gets used even if
        // another thread stores an adapter meanwhile.
        TypeAdapter<List<AddBlockOption>> adapter = addBlockOptionAdapter;
        if (adapter == null) {
          // getParameterized returns a wildcard TypeToken, hence the unchecked cast to the list
          // adapter type.
          addBlockOptionAdapter = adapter = (TypeAdapter<List<AddBlockOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, AddBlockOption.class));
        }
        adapter.write(jsonWriter, object.addBlockOptions());
      }
      jsonWriter.name(realFieldNames.get("editBlockOptions"));
      if (object.editBlockOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<EditBlockOption>> adapter = editBlockOptionAdapter;
        if (adapter == null) {
          editBlockOptionAdapter = adapter = (TypeAdapter<List<EditBlockOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, EditBlockOption.class));
        }
        adapter.write(jsonWriter, object.editBlockOptions());
      }
      jsonWriter.name(realFieldNames.get("backgroundOptions"));
      if (object.backgroundOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<BackgroundOption>> adapter = backgroundOptionAdapter;
        if (adapter == null) {
          backgroundOptionAdapter = adapter = (TypeAdapter<List<BackgroundOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, BackgroundOption.class));
        }
        adapter.write(jsonWriter, object.backgroundOptions());
      }
      jsonWriter.name(realFieldNames.get("previewOptions"));
      if (object.previewOptions() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<NeapolitanToolbar.PreviewOption>> adapter = previewOptionAdapter;
        if (adapter == null) {
          previewOptionAdapter = adapter = (TypeAdapter<List<NeapolitanToolbar.PreviewOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, NeapolitanToolbar.PreviewOption.class));
        }
        adapter.write(jsonWriter, object.previewOptions());
      }
      jsonWriter.endObject();
    }

    @Override
    public ToolbarConfig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        // Consumes the null token so the reader is left past it.
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for keys that are absent or null, so a config built here never holds null lists;
      // e.g. {} yields four empty lists.
      List<AddBlockOption> addBlockOptions = Collections.emptyList();
      List<EditBlockOption> editBlockOptions = Collections.emptyList();
      List<BackgroundOption> backgroundOptions = Collections.emptyList();
      List<NeapolitanToolbar.PreviewOption> previewOptions = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, leaving that list at its empty default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only a default branch exists because the keys are not constants: they depend on the
        // naming strategy given to the constructor, so they are compared against realFieldNames at
        // run time.
        switch (_name) {
          default: {
            if (realFieldNames.get("addBlockOptions").equals(_name)) {
              TypeAdapter<List<AddBlockOption>> adapter = addBlockOptionAdapter;
              if (adapter == null) {
                addBlockOptionAdapter = adapter = (TypeAdapter<List<AddBlockOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, AddBlockOption.class));
              }
              addBlockOptions = adapter.read(jsonReader);
              continue;
            } else if (realFieldNames.get("editBlockOptions").equals(_name)) {
              TypeAdapter<List<EditBlockOption>> adapter = editBlockOptionAdapter;
              if (adapter == null) {
                editBlockOptionAdapter = adapter = (TypeAdapter<List<EditBlockOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, EditBlockOption.class));
              }
              editBlockOptions = adapter.read(jsonReader);
              continue;
            } else if (realFieldNames.get("backgroundOptions").equals(_name)) {
              TypeAdapter<List<BackgroundOption>> adapter = backgroundOptionAdapter;
              if (adapter == null) {
                backgroundOptionAdapter = adapter = (TypeAdapter<List<BackgroundOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, BackgroundOption.class));
              }
              backgroundOptions = adapter.read(jsonReader);
              continue;
            } else if (realFieldNames.get("previewOptions").equals(_name)) {
              TypeAdapter<List<NeapolitanToolbar.PreviewOption>> adapter = previewOptionAdapter;
              if (adapter == null) {
                previewOptionAdapter = adapter = (TypeAdapter<List<NeapolitanToolbar.PreviewOption>>) gson.getAdapter(TypeToken.getParameterized(List.class, NeapolitanToolbar.PreviewOption.class));
              }
              previewOptions = adapter.read(jsonReader);
              continue;
            }
          }
        }
        // Reached only for a key matching no property, e.g. an unexpected "theme" key; its whole
        // value, nested objects included, is discarded so parsing resumes at the next key.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_ToolbarConfig(addBlockOptions, editBlockOptions, backgroundOptions, previewOptions);
    }

    /**
     * For a built-in FieldNamingPolicy the key is derived from the string itself; any other
     * strategy gets the declared field of that name from $AutoValue_ToolbarConfig, since
     * translateName takes a Field.
     */
    private static Map<String, String> renameFields(ArrayList<String> objectFieldNames, FieldNamingStrategy strategy) {
      Map<String, String> map = new HashMap<String, String>();
      for (String objectFieldName : objectFieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)strategy) {
            case UPPER_CAMEL_CASE:
              map.put(objectFieldName, upperCaseFirstLetter(objectFieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // Separates before upper-casing, e.g. addBlockOptions becomes "add Block Options"
              // and then "Add Block Options".
              map.put(objectFieldName, upperCaseFirstLetter(separateCamelCase(objectFieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              map.put(objectFieldName, separateCamelCase(objectFieldName, "_").toLowerCase(java.util.Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(objectFieldName, separateCamelCase(objectFieldName, "-").toLowerCase(java.util.Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(objectFieldName, separateCamelCase(objectFieldName, ".").toLowerCase(java.util.Locale.ENGLISH));
              break;
            // IDENTITY and any policy not listed above keep the name as written.
            default:
              map.put(objectFieldName, objectFieldName);
              break;
          }
          // Keeps an enum policy from also going through the reflective lookup below.
          continue;
        }
        try {
          map.put(objectFieldName, strategy.translateName($AutoValue_ToolbarConfig.class.getDeclaredField(objectFieldName)));
        } catch (NoSuchFieldException e) {
          // Fall back to the field name as declared.
          map.put(objectFieldName, objectFieldName);
        }
      }
      return map;
    }

    /**
     * Returns firstLetter followed by srcString from indexOfSubstring onward, or just firstLetter
     * when that index is at or past the end; e.g. ('A', "add", 1) gives "Add" and ('A', "a", 1)
     * gives "A".
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstLetter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstLetter);
    }

    /**
     * Upper-cases the first letter while keeping any non-letter prefix: "_foo" copies "_", stops
     * at 'f' at index 1 and returns "_Foo"; a name whose first letter is already upper case comes
     * back unchanged. name must be non-empty, since charAt(0) is read before any check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;

      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Stops at the last character even if it is not a letter, so charAt(++index) never runs past
      // the end.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      }

      char modifiedChar = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder.append(modifyString(modifiedChar, name, index + 1)).toString();
    }

    /**
     * Puts separator before each upper-case character, e.g. "addBlockOptions" with "_" gives
     * "add_Block_Options", which the underscore case then lowers to "add_block_options".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // The length check keeps a leading capital from getting a separator in front: "URL"
        // becomes "U_R_L", not "_U_R_L".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }
  }
}
