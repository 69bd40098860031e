package com.meltetec.android.mcm.util

class FileNameUtils {
    companion object {
        /**
         * Gets the file extension of the given filename.
         * @param fileName The given file name
         * @return the file extension of the filename, or empty string if no file extension is present.
         */
        fun getExtension(fileName: String): String {
            val i = fileName.lastIndexOf('.')

            // i > 0 makes a name starting with a dot, such as ".profile", have no extension.
            // "a.tar.gz" gives "gz", and "file." gives "".
            return if (i > 0) {
                fileName.substring(i + 1)
            } else {
                ""
            }
        }

        /**
         * Removes invalid characters from a filename.
         * @param filename The string which may contain invalid characters.
         * @return The string where the invalid characters have been replaced with an underscore (_) character.
         */
        fun getSanitizedFilename(filename: String): String {
            val invalidCharacters = arrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|')
            // Maps each character one for one, so the length never changes. Example: "a/b:c"
            // becomes "a_b_c".
            return filename.map { if (invalidCharacters.contains(it)) '_' else it }.joinToString("")
        }
    }
}
