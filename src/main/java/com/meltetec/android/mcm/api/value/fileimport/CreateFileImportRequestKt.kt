/*
 * Holds the MIME types for import files; JvmName sets the Java class that holds these constants.
 */
@file:JvmName("CreateFileImportRequestKt")

package com.meltetec.android.mcm.api.value.fileimport

const val CSV_MIME = "text/csv"

const val XLSX_MIME = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

const val PLAIN_MIME = "text/plain"

const val COMMA_SEPARATED_MIME = "text/comma-separated-values"
