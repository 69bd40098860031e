/*
 * Holds a username and password pair as an immutable value with accessors, equals and hashCode
 * over both fields, and a toString that includes both. The nested Builder starts empty or from an
 * existing User. Neither its setters nor build() check for null, so a User can be built with
 * either field missing.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_User extends User {

  private final String username;
  private final String password;

  $AutoValue_User(String username, String password) {
    this.username = username;
    this.password = password;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String toString() {
    return "User{"
        + "username=" + username + ", "
        + "password=" + password
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      // Two users are equal only when both the username and the password match, with null matching
      // null.
      return Objects.equals(this.username, that.username())
          && Objects.equals(this.password, that.password());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(username, password);
  }

  static class Builder extends User.Builder {
    private String username;
    private String password;

    Builder() {
    }

    /**
     * Copies both fields so that one of them can be replaced, for example a new password for the
     * same username, before calling build().
     */
    Builder(User source) {
      this.username = source.username();
      this.password = source.password();
    }

    @Override
    public User.Builder username(String username) {
      this.username = username;
      return this;
    }

    @Override
    public User.Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public User build() {
      return new AutoValue_User(this.username, this.password);
    }
  }
}
