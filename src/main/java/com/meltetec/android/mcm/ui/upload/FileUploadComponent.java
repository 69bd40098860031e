/*
 * Declares the graph that injects FileUploadActivity and FileUploadService, drawing shared values
 * from LoggedInComponent and the upload HTTP client from FileUploadModule. INITIALIZER builds a
 * new component from a Context each time it runs.
 */
package com.meltetec.android.mcm.ui.upload;

import android.content.Context;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(
    dependencies = LoggedInComponent.class,
    modules = {
        FileUploadModule.class
    }
)
public interface FileUploadComponent {
    void inject(FileUploadActivity activity);

    void inject(FileUploadService service);

    Initializer1<Context, FileUploadComponent> INITIALIZER = context ->
        DaggerFileUploadComponent.builder()
            .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
            .build();
}
