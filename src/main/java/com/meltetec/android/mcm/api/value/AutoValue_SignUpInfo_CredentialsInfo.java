/*
 * Immutable SignUpInfo.CredentialsInfo holding a username, an email and a password, with
 * value-based equality and a Builder. Each property is set on the builder and copied into a new
 * instance by build. There is no JSON adapter in this file, and nulls are allowed throughout.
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
import java.util.List;
import java.util.Objects;

final class AutoValue_SignUpInfo_CredentialsInfo extends SignUpInfo.CredentialsInfo {

  private final String username;
  private final String email;
  private final String password;

  AutoValue_SignUpInfo_CredentialsInfo(String username, String email, String password) {
    this.username = username;
    this.email = email;
    this.password = password;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String toString() {
    return "CredentialsInfo{"
        + "username=" + username + ", "
        + "email=" + email + ", "
        + "password=" + password
        + "}";
  }

  /**
   * Accepts any CredentialsInfo implementation and compares all three values through its
   * accessors, so two different classes can be equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpInfo.CredentialsInfo) {
      SignUpInfo.CredentialsInfo that = (SignUpInfo.CredentialsInfo) o;
      // Objects.equals counts null as equal to null, so for example two instances lacking an email
      // compare equal if the other two fields match.
      return Objects.equals(this.username, that.username())
          && Objects.equals(this.email, that.email())
          && Objects.equals(this.password, that.password());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Built from the same three properties that equals checks, so equal instances hash alike.
    return Objects.hash(username, email, password);
  }

  /**
   * Setters return the builder for chaining; any property left unset stays null in the built
   * value.
   */
  static final class Builder extends SignUpInfo.CredentialsInfo.Builder {
    private String username;
    private String email;
    private String password;

    Builder() {
    }

    @Override
    public SignUpInfo.CredentialsInfo.Builder username(String username) {
      this.username = username;
      return this;
    }

    @Override
    public SignUpInfo.CredentialsInfo.Builder email(String email) {
      this.email = email;
      return this;
    }

    @Override
    public SignUpInfo.CredentialsInfo.Builder password(String password) {
      this.password = password;
      return this;
    }

    @Override
    public SignUpInfo.CredentialsInfo build() {
      // Copies the current fields into a new instance; the builder can keep being changed and
      // built again.
      return new AutoValue_SignUpInfo_CredentialsInfo(this.username, this.email, this.password);
    }
  }
}
