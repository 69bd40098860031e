package com.meltetec.android.mcm.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

import java.io.File
import java.io.FileOutputStream

import kotlin.math.roundToInt

class PdfUtils {
    companion object {

        /**
         * Creates a PDF file from a bitmap.
         *
         * The bitmap is sliced into pages with an aspect ratio of 1:1.41, and the final page is
         * dropped when its top half is blank.
         *
         * @param fileName The name of the PDF (without extension)
         * @param bitmap The bitmap saved as a PDF
         * @param context Will be used to access the host app's file directory
         *
         * @return the File, or null if the external documents directory is unavailable.
         */
        fun getPdfFromBitmap(fileName : String, bitmap: Bitmap, context : Context) : File? {
            val cleanedUp = FileNameUtils.getSanitizedFilename(fileName)
            val pdfDirPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            if (pdfDirPath == null) {
                return null
            }
            val file = File(pdfDirPath, "$cleanedUp.pdf")
            // Opened before any pages are drawn; an existing file with the same sanitized name is
            // overwritten.
            val fOut = FileOutputStream(file)

            val pdfDocument = PdfDocument()

            try {
                // For a 1000px-wide bitmap, pages are 1410px tall; a 3000px-tall bitmap gives page
                // tops 0, 1410 and 2820.
                val pageHeight = (bitmap.width * 1.41f).roundToInt()
                val partitionPositions = 0 until bitmap.height step pageHeight
                for ((index, pageTopEdge) in partitionPositions.withIndex()) {
                    // We want to skip a partition if it's the last partition and its top half is white
                    // (thereby avoiding weird white spaces at the end of the PDF)
                    if (pageTopEdge + pageHeight >= bitmap.height && isTopHalfBlank(pageTopEdge, bitmap)) {
                        break
                    }
                    val pageToCover = Rect()
                    pageToCover.left = 0
                    pageToCover.top = pageTopEdge
                    pageToCover.right = bitmap.width
                    // Clamped so the final page is only as tall as the remaining pixels (180px in the
                    // 3000px example).
                    pageToCover.bottom = (pageTopEdge + pageHeight).coerceAtMost(bitmap.height)
                    // Page numbers start at 1.
                    val pageInfo =
                        PdfDocument.PageInfo.Builder(bitmap.width, pageToCover.height(), index + 1)
                            .create()
                    val page = pdfDocument.startPage(pageInfo)
                    // The page is exactly the slice size, so the slice is drawn at 1:1 from the page
                    // origin.
                    page.canvas.drawBitmap(bitmap, pageToCover, Rect(0, 0, bitmap.width, pageToCover.height()), null)
                    pdfDocument.finishPage(page)
                }
                pdfDocument.writeTo(fOut)
                fOut.flush()
            } finally {
                pdfDocument.close()
                fOut.close()
            }
            return file
        }

        /**
         * Gets a bitmap from a view that displays entirely on screen, has zero transform and
         * layout properties, and its background is located on the top of the view's hierarchy
         * and is a Drawable
         *
         * @param view The view to bitmap
         * @param totalHeight The total height of the view, including the view cut off by the scroll view in the UI
         * @param totalWidth The total width of the view
         *
         * @return A bitmap of the view
         */
        fun getBitmapFromView(view: View, totalHeight: Int, totalWidth: Int): Bitmap {
            // ARGB_8888 uses 4 bytes per pixel, so a 1080x5000 view needs about 21.6 MB.
            val bitmap: Bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable: Drawable? = view.background
            // Without a background, the canvas is filled with opaque white so empty areas match
            // Color.WHITE in isTopHalfBlank.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            view.draw(canvas)
            return bitmap
        }

        /**
         * Checks if the region from the given top edge down to the midpoint between it and the
         * bitmap's bottom is white.
         *
         * @param topEdge The top boundary of the rectangle being tested
         * @param bitmap The bitmap potentially containing the rectangle composed only of white pixels
         *
         * @return True if the top region is entirely white
         */
        private fun isTopHalfBlank(topEdge: Int, bitmap: Bitmap) : Boolean {
            for (x in 0 until bitmap.width) {
                // For topEdge 2820 and height 3000, the midpoint is 2910, so rows 2820 to 2909 are
                // checked.
                val verticalMidpoint = (bitmap.height - topEdge) / 2 + topEdge
                for (y in topEdge until verticalMidpoint) {
                    // Exact match with opaque white: off-white or transparent pixels count as
                    // content.
                    if (bitmap.getPixel(x, y) != Color.WHITE) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Opens the PDF in a viewer app, or displays a snackbar communicating that the intent
         * could not be launched. The analytic is invoked in both cases.
         *
         * @param context The context used to launch the intent
         * @param snackbarAnchor A view for the snackbar to anchor to
         * @param pdfUri The uri of the already created PDF file
         */
        fun viewReportPdf(context : Context, snackbarAnchor: View, pdfUri: Uri?, analytic: () -> Unit) {
            val viewIntentAttempt = ImplicitIntentHelper.viewPdfIntent(context, pdfUri)
            if (viewIntentAttempt != null) {
                ContextCompat.startActivity(context, viewIntentAttempt, null)
            } else {
                val message = context.getString(R.string.share_pdf_intent_error)

                themeAndMakeSnackbar(snackbarAnchor, message, LENGTH_LONG).show()
            }
            // Runs whether or not a viewer was found.
            analytic.invoke()
        }

        // Returns true when no app is available to view the PDF
        fun viewReportPdf(context: Context, pdfUri: Uri?, analytic: () -> Unit) = ImplicitIntentHelper
            .viewPdfIntent(context, pdfUri)
            ?.also { ContextCompat.startActivity(context, it, null) }
            ?.let { analytic.invoke(); false }
            ?: true

        /**
         * Saves a bitmap to a PDF using getPdfFromBitmap(String, Bitmap, Context) and then opens the intent
         * for viewing that PDF through viewReportPdf(Context, View, Uri, () -> Unit)
         *
         * @param bitmap The bitmap that will be saved to a PDF
         * @param title The title used in the name of the PDF
         * @param hostFragment The Fragment whose view anchors the snackbars
         * @param context Will be used to access the host app's file directory
         */
        fun shareBitmapAsPdf(
            bitmap: Bitmap?,
            title: String?,
            hostFragment: Fragment,
            context: Context,
            analytic: () -> Unit
        ) {
            if (bitmap == null) {
                themeAndMakeSnackbar(hostFragment.requireView(),
                    context.getString(R.string.share_pdf_report_error),
                    LENGTH_LONG).show()
                return
            }
            // When the documents directory is unavailable, this ends without any message. A null
            // title appears as "null" in the file name.
            getPdfFromBitmap("${title}_${context.getString(R.string.report_detail_title)}", bitmap, context)?.also {
                // The authority must match a FileProvider declared as "<packageName>.provider"
                // whose paths cover this file, or getUriForFile throws.
                val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", it)
                viewReportPdf(context, hostFragment.requireView(), contentUri, analytic)
            }
        }
    }
}
