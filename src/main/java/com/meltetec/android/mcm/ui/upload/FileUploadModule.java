/*
 * Supplies the upload OkHttpClient by building, unchanged, the OkHttpClient.Builder that the graph
 * provides.
 */
package com.meltetec.android.mcm.ui.upload;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class FileUploadModule {
    @Provides
    public OkHttpClient providesFileUploadOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
