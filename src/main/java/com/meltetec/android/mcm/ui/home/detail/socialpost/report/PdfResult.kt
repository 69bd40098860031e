/*
 * Outcomes of a PDF share: Success or one of three error kinds.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

sealed interface PdfResult {
  data object Success : PdfResult
  data object BitmapError : PdfResult
  data object PDFGenerationError : PdfResult
  data object AppNotFoundError : PdfResult
}
