/*
 * Reads and writes the stored homepage section order through a DataStore. Readers collect
 * homepagePreferencesFlow, which turns a read IOException into default preferences and rethrows
 * any other error. Writers call setHomepagePreferences, which replaces only the order list and
 * copies the other stored fields.
 */
package com.meltetec.android.mcm.homepage.customizehomescreen.data

import androidx.datastore.core.DataStore
import com.meltetec.android.mcm.data.store.homepage.DatastoreHomepagePreferences
import com.meltetec.android.mcm.data.store.homepage.HomeScreenSection
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class LocalHomepagePreferencesRepository @Inject constructor(
    private val homepagePreferencesStore: DataStore<DatastoreHomepagePreferences>
) {
    private val TAG = "CustomizePreferencesRepo"

    val homepagePreferencesFlow: Flow<DatastoreHomepagePreferences> = homepagePreferencesStore.data
        .catch { exception ->
            if (exception is IOException) {
                Timber.tag(TAG).e("error reading customise prefs")
                // Collectors get defaults instead of a crash, but the upstream has already failed,
                // so later store updates are not delivered.
                emit(DatastoreHomepagePreferences())
            } else {
                throw exception
            }
        }

    suspend fun setHomepagePreferences(viewOrderList: List<HomeScreenSection>) {
        // updateData applies this transform to the current stored value, so successive writes do
        // not overwrite each other.
        homepagePreferencesStore.updateData { datastoreHomepagePreferences ->
            datastoreHomepagePreferences.copy(
                homepageSectionOrder = viewOrderList
            )
        }
    }
}
