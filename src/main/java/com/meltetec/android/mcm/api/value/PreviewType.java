/*
 * Five plain preview kinds, with no fields, methods or JSON names.
 */
package com.meltetec.android.mcm.api.value;

public enum PreviewType {
  PLAIN_TEXT,
  FAKE_PLAIN_TEXT,
  FAKE_HTML,
  REAL_HTML,
  PREVIEW_URL;
}
