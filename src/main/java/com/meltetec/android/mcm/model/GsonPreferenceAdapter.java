/*
 * Serializes preference values of any type to JSON strings with Gson, so a reactive preference can
 * hold objects rather than only primitives. Reads fall back to the supplied default, and a write
 * can trigger a caller-supplied callback.
 */
package com.meltetec.android.mcm.model;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.util.StringUtils;

import rx.functions.Action1;

/**
 * An implementation of the {@link Preference.Adapter} interface that stores values as JSON using
 * Gson.
 */
public class GsonPreferenceAdapter<T> implements Preference.Adapter<T> {
  public Gson gson;
  public TypeToken<T> typeToken;
  public Action1<T> setterSideEffect;
  public T defaultValue;

  public GsonPreferenceAdapter(Gson gson, TypeToken<T> typeToken, T defaultValue, Action1<T> setterSideEffect) {
    this.gson = gson;
    this.typeToken = typeToken;
    this.defaultValue = defaultValue;
    this.setterSideEffect = setterSideEffect;
  }

  @Override public T get(String key, SharedPreferences preferences) {
    // A missing key comes back as the empty string, so it yields defaultValue instead of a parse.
    String json = preferences.getString(key, "");
    if (StringUtils.isEmpty(json)) {
      return defaultValue;
    }
    return gson.fromJson(json, typeToken.getType());
  }

  @Override public void set(String key, T value, SharedPreferences.Editor editor) {
    // apply writes the new value before the side effect runs, and the callback receives the
    // original object rather than the parsed JSON.
    editor.putString(key, gson.toJson(value)).apply();
    if (setterSideEffect != null) {
      setterSideEffect.call(value);
    }
  }
}
