/*
 * Declares a single boolean query, isLokalised, for implementers to answer.
 */
package com.meltetec.android.uicomponents;

public interface LokaliseFlagProvider {
  boolean isLokalised();
}
