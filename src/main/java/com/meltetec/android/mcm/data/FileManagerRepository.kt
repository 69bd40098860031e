/*
 * Wraps ApiV3KotlinWebService's suspend calls for listing, updating and deleting File Manager
 * files and for listing folders. Each result is passed back unchanged, except that the folder list
 * gets an extra local entry. getFiles chooses between a per-folder endpoint and an all-folders
 * endpoint, and hands both the sort selection's API field and direction. The injected service is
 * the only state.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.api.value.GetFileManagerFilesResponse
import com.meltetec.android.mcm.api.value.UpdateFileManagerFileRequest
import com.meltetec.android.mcm.ui.contentstudio.ContentStudioSortSelection
import javax.inject.Inject
import retrofit2.Response

class FileManagerRepository @Inject constructor(
    /***** Helper classes *****/
    
    val kotlinWebService: ApiV3KotlinWebService
) {
    
    /***** Public API *****/
    
    suspend fun getFiles(
        count: Int,
        offset: Int,
        folderId: Int?,
        sort: ContentStudioSortSelection
    ): GetFileManagerFilesResponse {
        // A null folder id or -1 lists files across all folders
        return if (folderId != null && folderId != -1) {
            // The folder id goes out as a string, so folderId 5 is sent as "5".
            kotlinWebService.getFileManagerFilesByFolder(
                folderId.toString(), count, offset, sort.apiSortField, sort.apiSortDir
            )
        } else {
            kotlinWebService.getFileManagerFiles(count, offset, sort.apiSortField, sort.apiSortDir)
        }
    }
    
    suspend fun updateFile(fileId: String, folderId: String?, fileName: String): FileManagerFile {
        // The target folder and the new name travel in one request body, and a null folderId is
        // passed through as it is.
        val body = UpdateFileManagerFileRequest(folderId, fileName)
        return kotlinWebService.updateFileManagerFile(fileId, body)
    }
    
    suspend fun deleteFile(fileId: String): Response<Void> {
        return kotlinWebService.deleteFileManagerFile(fileId)
    }
    
    suspend fun getFolders(): List<ContentStudioFolder> {
        val response = kotlinWebService.getFileManagerFolders(200)
        // "Unfiled" with id 0 is always placed first, so the list is never empty even if the
        // server returns no folders.
        return listOf(ContentStudioFolder(0, "Unfiled", null)) + response.folders
    }
    
    companion object
    
}
