/*
 * Runs a web-based content editor held by a bound NeapolitanService and links it to native Android
 * UI. onCreate binds the service. Each onStart attaches the service's WebView and toolbar to this
 * screen's containers and subscribes to the JavaScript bridge, and onStop detaches them and
 * unsubscribes, so the page itself outlives a stopped activity. Native events such as toolbar
 * buttons, Back presses, keyboard changes, colour picks and upload results become JavaScript
 * calls, most of them through runJavascriptOrDefer and the deferredActions handler it shares with
 * the service connection. Image uploads form a chain: bridge request, bottom sheet of camera and
 * picker apps, permission check, camera or gallery, UCrop crop, upload activity, then a local
 * broadcast whose result is reported to the page.
 */
package com.meltetec.android.mcm.ui.neapolitan;

import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.UploadFileResponse;
import com.meltetec.android.mcm.core.network.ServiceConnectionStatusOwner;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.navigator.FileUploadEntryPoint;
import com.meltetec.android.mcm.ui.BaseActivity;
import com.meltetec.android.mcm.ui.bottomsheets.AppIconCell;
import com.meltetec.android.mcm.ui.bottomsheets.GridBottomSheetFragment;
import com.meltetec.android.mcm.ui.bottomsheets.GridBottomSheetFragment_Arguments;
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment;
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog;
import com.meltetec.android.mcm.ui.upload.FileUploadActivity_Extras;
import com.meltetec.android.mcm.ui.upload.FileUploadConstants;
import com.meltetec.android.mcm.ui.upload.FileUploadResult;
import com.meltetec.android.mcm.util.FileNameUtils;
import com.meltetec.android.mcm.util.PermissionUtils;
import com.meltetec.android.mcm.util.SoftKeyboardStateWatcher;
import com.meltetec.android.mcm.util.StringUtils;
import com.meltetec.android.uicomponents.utils.ViewExtensionsKt;
import com.meltetec.android.uicomponents.utils.ViewUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Implements ColorPickerDialogListener so the native colour dialog reports back here, and each
 * outcome is forwarded to the page as colorPickSuccess or colorPickClose.
 */
public class MobileNeapolitanActivity extends BaseActivity implements ColorPickerDialogListener {

    /**
     * Null until onServiceConnected casts the binder and sets it. onBackPressed checks for null;
     * onColorSelected, onDialogDismissed and onContentBlockTypeClicked call it directly and so
     * assume the service is already connected.
     */
    public NeapolitanService neapolitanService;
    /**
     * Wraps the bind callback together with deferredActions; the same object is passed to
     * bindService in onCreate and to unbindService in onDestroy.
     */
    public ServiceConnectionStatusOwner neapolitanServiceConnection;

    public FrameLayout webViewContainer;
    public FrameLayout progressViewContainer;
    public FrameLayout neapolitanToolbarContainer;
    /**
     * Set by setupNeapolitanToolbar inside onStart's deferred block. The bridge and done-button
     * handlers call into it, so they depend on that block having run.
     */
    public NeapolitanToolbar neapolitanToolbar;

    /**
     * Created in onCreate from the lifecycle and also registered as a lifecycle observer; every
     * runOrDefer block in this class goes through it.
     */
    public DeferredActionsHandler deferredActions;
    public OneShotProgressDialog progressDialog;
    /**
     * A fresh composite is created in each onStart, and onStop unsubscribes it and sets it to
     * null, so anything added to it lives only while the activity is started.
     */
    public CompositeSubscription subscriptions;

    private static final String Extra_Mobile_Neapolitan_Url = "Extra.Mobile.Neapolitan.Url";
    private static final String Extra_Mobile_Neapolitan_UseLocalDevApiKey = "Extra.Mobile.Neapolitan.UseLocalDevApiKey";

    private static final String Extra_Mobile_Neapolitan_OutreachId = "Extra.Mobile.Neapolitan.OutreachId";
    private static final String Extra_Mobile_Neapolitan_OutreachType = "Extra.Mobile.Neapolitan.OutreachType";
    private static final String Extra_Mobile_Neapolitan_OutreachStatus = "Extra.Mobile.Neapolitan.OutreachStatus";

    private static final int REQUEST_GALLERY = 6590;
    private static final int REQUEST_PREVIEW = 4328;
    /**
     * One code serves both the storage and the camera requests; onRequestPermissionsResult tells
     * them apart by the permission name.
     */
    private static final int REQUEST_PERMISSIONS = 5531;

    /**
     * These tags let onCreate and onStart find fragments that Android restored after a stop or
     * recreation.
     */
    private static final String BOTTOM_SHEET_TAG = "MobileNeapolitanActivity.Tag.GridBottomSheetFragment";
    private static final String ADD_BLOCK_CONTENT_TAG = "MobileNeapolitanActivity.Tag.AddBlockContentFragment";
    private static final String DELETE_ALERT_DIALOG_TAG = "MobileNeapolitanActivity.Tag.DeleteAlertDialogFragment";

    /**
     * Chooses which upload broadcasts this screen listens for and is passed to the upload
     * activity.
     */
    public static final FileUploadEntryPoint fileUploadEntryPoint = FileUploadEntryPoint.MOBILE_NEAPOLITAN;

    /**
     * Content URI handed to the camera app as EXTRA_OUTPUT. onActivityResult falls back to it when
     * a successful REQUEST_PREVIEW result carries no data URI.
     */
    public Uri savedCameraPhotoUri;
    /**
     * The app chosen in the bottom sheet. startPicker and startCamera set it as the intent
     * component, so the intent goes to that app only.
     */
    public ComponentName actionHandlerComponent;
    public LocalBroadcastManager broadcastManager;
    public SoftKeyboardStateWatcher softKeyboardStateWatcher;

    /**
     * Blocks a second colour dialog: onColorPicked sets it and onDialogDismissed clears it.
     */
    public boolean isColorPickerAlreadyShown;
    /**
     * Set by fileUploadInProgressReceiver while the activity is stopped; the next onStart shows
     * the upload scrim and progress dialog and then clears it.
     */
    public boolean showFileUploadScrim;
    /**
     * Records whether the no-network dialog was left through Retry; the dismiss listener reads it
     * and resets it.
     */
    public boolean retryClicked;

    /**
     * Builds the launch intent. onCreate copies the URL and key flag onto the service intent, and
     * outreachId, outreachType and outreachStatus read the three outreach values back for
     * analytics.
     */
    public static Intent newInstance(
            Context context,
            String url,
            String outreachId,
            String outreachType,
            String outreachStatus,
            boolean isUsingLocalDeveloperApiKey
    ) {
        Intent intent = new Intent(context, MobileNeapolitanActivity.class);
        intent.putExtra(Extra_Mobile_Neapolitan_Url, url);
        intent.putExtra(Extra_Mobile_Neapolitan_OutreachId, outreachId);
        intent.putExtra(Extra_Mobile_Neapolitan_OutreachType, outreachType);
        intent.putExtra(Extra_Mobile_Neapolitan_OutreachStatus, outreachStatus);
        intent.putExtra(Extra_Mobile_Neapolitan_UseLocalDevApiKey, isUsingLocalDeveloperApiKey);
        return intent;
    }

    @Override public void onColorSelected(int dialogId, int color) {
        // Masks off the alpha byte and formats six uppercase hex digits inside double quotes, so
        // the page receives a string literal. Example: 0xFF3366CC masks to 0x3366CC and yields
        // "#3366CC" with its quotes; 0xFF0000FF yields "#0000FF" because of the zero padding. The
        // dialog id is not checked.
        String hexString = String.format("\"#%06X\"", (0xFFFFFF & color));
        neapolitanService.runJavascript("colorPickSuccess(%s)", hexString);
    }

    @Override public void onDialogDismissed(int dialogId) {
        // The page is told the picker closed whether or not a colour was chosen, and the flag is
        // cleared so onColorPicked may open a dialog again.
        neapolitanService.runJavascript("colorPickClose()");
        isColorPickerAlreadyShown = false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neapolitan);

        webViewContainer = findViewById(R.id.activity_neapolitan_webview_container);
        progressViewContainer = findViewById(R.id.activity_neapolitan_progressview_container);
        neapolitanToolbarContainer = findViewById(R.id.activity_neapolitan_toolbar_container);
        // The handler is given to the connection owner below before it is added as a lifecycle
        // observer.
        deferredActions = new DeferredActionsHandler(getLifecycle());
        progressDialog = new OneShotProgressDialog(this);

        Intent intent = new Intent(this, NeapolitanService.class);
        String url = getIntent().getStringExtra(Extra_Mobile_Neapolitan_Url);
        boolean isUsingLocalDeveloperApiKey =
                getIntent().getBooleanExtra(Extra_Mobile_Neapolitan_UseLocalDevApiKey, false);

        // The service reads the URL and key flag under its own extra names, not the activity's.
        intent.putExtra("extra_mobile_neapolitan_url", url);
        intent.putExtra("is_using_local_dev_api_key", isUsingLocalDeveloperApiKey);

        neapolitanServiceConnection = new ServiceConnectionStatusOwner(deferredActions, new ServiceConnectionStatusOwner.Callback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                NeapolitanService.LocalBinder binder = (NeapolitanService.LocalBinder)service;
                neapolitanService = binder.getService();

                // If the page is waiting to show its entry animation, it is told the animation is
                // complete. Like other page calls, this runs through deferredActions.
                deferredActions.runOrDefer(() -> {
                    if (neapolitanService.state().equals(NeapolitanState.waitingToShowEntryAnimation())) {
                        neapolitanService.runJavascript("entryAnimationComplete();");
                    }
                    return null;
                });
            }

            // Left empty: neapolitanService keeps its last reference after a disconnect.
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        });

        getLifecycle().addObserver(deferredActions);
        // BIND_AUTO_CREATE creates the service if it is not running. Binding is asynchronous, so
        // neapolitanService is still null when onCreate returns.
        bindService(intent, neapolitanServiceConnection, BIND_AUTO_CREATE);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The in-progress receiver is registered from here until onStart, and again from onStop
        // until onDestroy, so it only hears fetched-file broadcasts while this screen is not
        // started.
        broadcastManager.registerReceiver(
                fileUploadInProgressReceiver,
                new IntentFilter(FileUploadConstants.Companion.getFileFetchedIntentAction(fileUploadEntryPoint))
        );

        // A bottom sheet restored after recreation has no click subscription, because
        // subscribeToBottomSheet runs only from onOpenFileBrowseClicked, so it is closed.
        closeBottomSheet();

        // After recreation a restored colour picker is dismissed; the new instance starts with
        // isColorPickerAlreadyShown false.
        Fragment colorPickerDialogFragment = getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        if (savedInstanceState != null && colorPickerDialogFragment != null) {
            ((ColorPickerDialog) colorPickerDialogFragment).dismiss();
        }
    }

    /**
     * Handles clicks on the bottom sheet listing the apps that can pick or capture an image
     */
    @SuppressLint("CheckResult")
    public final void subscribeToBottomSheet(GridBottomSheetFragment gridBottomSheetFragment) {
        // Each click dismisses the sheet, stores the chosen app, and then routes by the cell's
        // action type: ACTION_PICK goes to the picker path and ACTION_IMAGE_CAPTURE to the camera
        // path. Any other type only records the component. The returned subscription is not kept.
        gridBottomSheetFragment.getOnClickPublisher().subscribe(cell -> {
            gridBottomSheetFragment.dismiss();
            actionHandlerComponent = new ComponentName(cell.getPackageName(), cell.getClassName());
            if (cell.getActionType().equals(Intent.ACTION_PICK)) {
                onPickerSelected();
            } else if (cell.getActionType().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                onCameraSelected();
            }
        });
    }

    /**
     * Dismisses the bottom sheet if it is still showing
     */
    public final void closeBottomSheet() {
        // If the sheet was never shown or is already gone, the lookup returns null and nothing
        // happens.
        BottomSheetDialogFragment bottomSheetDialogFragment =
                (GridBottomSheetFragment) getSupportFragmentManager()
                        .findFragmentByTag(BOTTOM_SHEET_TAG);
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
        }
    }

    @Override public void onBackPressed() {
        // When there is no service, the page has not loaded, or the page is in error, default Back
        // handling runs. Otherwise the page gets backNavigate so it can step back through its own
        // screens.
        if (neapolitanService == null || !neapolitanService.state().isLoaded() || neapolitanService.state().isErroredOut()) {
            super.onBackPressed();
        } else {
            neapolitanService.runJavascript("backNavigate();");
        }
    }

    @Override public void onStop() {
        super.onStop();
        // Drops every subscription made since onStart, including the bridge and toolbar ones. The
        // null shows that none exist until the next onStart.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        // The WebView and toolbar belong to the service, so they are only detached here, which
        // keeps the page state for the next onStart.
        if (neapolitanService != null) {
            neapolitanService.detachWebViewFrom(webViewContainer);
            neapolitanService.detachToolbarFrom(neapolitanToolbarContainer);
        }

        // These mirror the registrations made in onStart.
        broadcastManager.unregisterReceiver(fileUploadCompleteReceiver);
        unregisterReceiver(connectivityChangedReceiver);
        // From here until the next onStart, the in-progress receiver records fetched files so the
        // scrim can be shown on return.
        broadcastManager.registerReceiver(
                fileUploadInProgressReceiver,
                new IntentFilter(FileUploadConstants.Companion.getFileFetchedIntentAction(fileUploadEntryPoint))
        );

        // onStart builds a new watcher each time, so only this listener needs removing.
        softKeyboardStateWatcher.removeSoftKeyboardStateListener(softKeyboardStateListener);
    }

    @Override public void onDestroy() {
        // Ends the in-progress registration left by onCreate or onStop.
        broadcastManager.unregisterReceiver(fileUploadInProgressReceiver);

        try {
            unbindService(neapolitanServiceConnection);
        } catch (IllegalArgumentException e) {
            // Thrown when the service is not bound
            Timber.e(e);
        }
        super.onDestroy();
    }

    @Override public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is inspected, because each request here asks for
        // a single permission. An empty array, which Android returns when the request is
        // interrupted, is ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                if (permissions.length == 0) {
                    break;
                }
                String permission = permissions[0];
                if (PermissionUtils.permissionImageSelect().equals(permission)) {
                    onReadStoragePermissionResult(grantResults);
                } else if (Manifest.permission.CAMERA.equals(permission)) {
                    onCameraPermissionResult(grantResults);
                }
                break;
            }
        }
    }

    /**
     * Read again for each analytics event.
     */
    public final String outreachId() {
        return getIntent().getStringExtra(Extra_Mobile_Neapolitan_OutreachId);
    }

    public final String outreachType() {
        return getIntent().getStringExtra(Extra_Mobile_Neapolitan_OutreachType);
    }

    public final String outreachStatus() {
        return getIntent().getStringExtra(Extra_Mobile_Neapolitan_OutreachStatus);
    }

    /**
     * Needs subscriptions from onStart and a connected service, which is why it runs inside
     * onStart's deferred block. Toolbar clicks go to toolbarButtonClicked and done clicks go to
     * doneButtonClicked.
     */
    public final void setupNeapolitanToolbar() {
        neapolitanToolbar = neapolitanService.attachToolbarTo(neapolitanToolbarContainer, this);
        subscriptions.add(neapolitanToolbar.toolbarButtonClicked().subscribe(button -> toolbarButtonClicked(button)));
        subscriptions.add(neapolitanToolbar.doneButtonClicked().subscribe(doneButtonClicked));
    }

    public final void toolbarButtonClicked(NeapolitanToolbar.NeapolitanButton button) {
        switch (button) {
            // Each preview button sends the opposite mode to togglePreview, so
            // GLOBAL_PREVIEW_MOBILE passes DESKTOP and GLOBAL_PREVIEW_DESKTOP passes MOBILE.
            case GLOBAL_PREVIEW_MOBILE:
                Analytics.INSTANCE.outreachContentDevicePreviewed(outreachId(), outreachType(), outreachStatus());
                runJavascriptOrDefer("togglePreview(%s)", JSParam.DESKTOP.toString());
                break;
            case GLOBAL_PREVIEW_DESKTOP:
                Analytics.INSTANCE.outreachContentDevicePreviewed(outreachId(), outreachType(), outreachStatus());
                runJavascriptOrDefer("togglePreview(%s)", JSParam.MOBILE.toString());
                break;
            case GLOBAL_ADD:
                // The block types offered come from the service's UI model. The fragment is shown
                // by tag so onStart can find it again.
                FragmentManager fm = getSupportFragmentManager();
                AddContentBlockFragment fragment =
                        AddContentBlockFragment.Companion.newInstance(neapolitanService.neapolitanUiModel().contentBlockTypesUI());
                fragment.show(fm, ADD_BLOCK_CONTENT_TAG);

                // This subscription is released in onStop. While the fragment exists, onStart
                // subscribes again.
                subscriptions.add(fragment.contentBlockTypeSelected().subscribe(onContentBlockTypeClicked));
                break;
            case BLOCKMOVE_UP:
                runJavascriptOrDefer("moveBlock(%s)", JSParam.UP.toString());
                break;
            case BLOCKMOVE_DOWN:
                runJavascriptOrDefer("moveBlock(%s)", JSParam.DOWN.toString());
                break;
            case EDIT_BLOCK_DELETE:
                // Delete asks for confirmation first; only a positive click logs and sends
                // deleteBlock. The handle returned by subscribe is wrapped with
                // Subscriptions.create so it joins the composite and is disposed in onStop.
                // onStart subscribes again to a dialog that is still showing.
                AlertDialogFragment deleteDialog = new AlertDialogFragment.Builder()
                        .setTitleResId(R.string.neapolitan_delete_title)
                        .setMessageResId(R.string.neapolitan_delete_description)
                        .setNegativeButtonResId(R.string.neapolitan_delete_cancel)
                        .setPositiveButtonResId(R.string.neapolitan_delete_delete)
                        .build();
                subscriptions.add(Subscriptions.create(deleteDialog.positiveClicked().subscribe(irrelevant -> {
                    Analytics.INSTANCE.outreachContentElementDeleted(outreachId(), outreachType(), outreachStatus());
                    runJavascriptOrDefer("deleteBlock()");
                })::dispose));
                deleteDialog.show(getSupportFragmentManager(), DELETE_ALERT_DIALOG_TAG);
                break;
            case EDIT_BLOCK_MOVE:
                // Changes only the toolbar mode. The page is not called until a move button or the
                // done button is used.
                neapolitanToolbar.switchToMoveBlocks();
                break;
            case EDIT_BLOCK_EDIT:
                Analytics.INSTANCE.outreachContentElementEdited(outreachId(), outreachType(), outreachStatus());
                runJavascriptOrDefer("editBlock()");
                break;
            case EDIT_BLOCK_CLONE:
                Analytics.INSTANCE.outreachContentElementDuplicated(outreachId(), outreachType(), outreachStatus());
                runJavascriptOrDefer("duplicateBlock()");
                break;
            case BG_COLOR:
                runJavascriptOrDefer("backgroundColor()");
                break;
            case BG_IMAGE:
                runJavascriptOrDefer("backgroundImage()");
                break;
            case BG_IMAGE_CLEAR:
                runJavascriptOrDefer("backgroundImageClear()");
                break;
            case BG_FILL:
                runJavascriptOrDefer("backgroundImageFit(%s)", JSParam.FILL.toString());
                break;
            case BG_TILE:
                runJavascriptOrDefer("backgroundImageFit(%s)", JSParam.TILE.toString());
                break;
            case BG_FIT:
                runJavascriptOrDefer("backgroundImageFit(%s)", JSParam.FIT.toString());
                break;
        }
    }

    /**
     * A grant starts the picker. On denial, a snackbar with a retry action appears when Android
     * says a rationale should be shown; otherwise only a toast explains, and no new request is
     * made.
     */
    public final void onReadStoragePermissionResult(@NonNull int[] grantResults) {
        if (PermissionUtils.wasPermissionGranted(grantResults)) {
            startPicker();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionUtils.permissionImageSelect())) {
                showNoReadStoragePermissionsSnack();
            } else {
                // Android's shouldShowRequestPermissionRationale() will only return true
                // if the permission has been denied previously - by a user. So, if a user
                // clicks the checkbox "never show again", then the app respects that.
                Toast.makeText(this, getString(R.string.neapolitan_storage_permissions_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as the storage result, for the camera permission.
     */
    public final void onCameraPermissionResult(@NonNull int[] grantResults) {
        if (PermissionUtils.wasPermissionGranted(grantResults)) {
            startCamera();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showNoCameraPermissionSnack();
            } else {
                // Android's shouldShowRequestPermissionRationale() will only return true
                // if the permission has been denied previously - by a user. So, if a user
                // clicks the checkbox "never show again", then the app respects that.
                Toast.makeText(this, getString(R.string.neapolitan_camera_permissions_message), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The OK action asks again only while Android still allows a rationale; once it does not, the
     * click does nothing.
     */
    public final void showNoReadStoragePermissionsSnack() {
        final String permission = PermissionUtils.permissionImageSelect();
        View.OnClickListener listener = view -> {
            // Request missing storage permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                PermissionUtils.requestPermissions(this, REQUEST_PERMISSIONS, permission);
            }
        };
        ViewExtensionsKt.themeAndMakeSnackbar(
                webViewContainer,
                R.string.external_read_permission_required_error_message,
                Snackbar.LENGTH_LONG
        )
                .setAction(R.string.ok, listener)
                .show();
    }

    /**
     * Camera counterpart of the storage snackbar, with the same rule for asking again.
     */
    public final void showNoCameraPermissionSnack() {
        final String permission = Manifest.permission.CAMERA;
        View.OnClickListener listener = view -> {
            // Request missing camera permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                PermissionUtils.requestPermissions(this, REQUEST_PERMISSIONS, permission);
            }
        };
        ViewExtensionsKt.themeAndMakeSnackbar(
                webViewContainer,
                R.string.camera_permission_required_error_message, Snackbar.LENGTH_LONG
        )
                .setAction(R.string.ok, listener)
                .show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results share this branch, and a data URI from either goes straight
        // to cropping.
        if (requestCode == REQUEST_GALLERY || requestCode == REQUEST_PREVIEW) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                startUCropActivity(data.getData());
                return;
            }

            // A camera that writes to EXTRA_OUTPUT can succeed without returning a data URI, so a
            // successful REQUEST_PREVIEW falls back to the saved URI.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PREVIEW && savedCameraPhotoUri != null) {
                startUCropActivity(savedCameraPhotoUri);
                return;
            }

            // Any other outcome, such as a cancel, a failure, or a gallery success with no URI,
            // tells the page the upload was cancelled.
            runJavascriptOrDefer("fileUploadCancel();");

        } else if (requestCode == UCrop.REQUEST_CROP) {
            // A crop result with no data is treated as a cancel.
            if (null == data) {
                runJavascriptOrDefer("fileUploadCancel();");
                return;
            }

            Uri resultUri = UCrop.getOutput(data);

            // A result with no output URI is treated as an error, and the page gets
            // fileUploadError with an empty argument.
            if (null == resultUri) {
                runJavascriptOrDefer("fileUploadError(%s);", "");

                // Log the crop error if UCrop reports one
                Throwable throwable = UCrop.getError(data);
                if (null != throwable) {
                    Timber.e(throwable);
                } else {
                    Timber.e(new Exception("Failed to get image output from UCrop"));
                }
                return;
            }

            // The cropped file goes to the upload activity as a one-item list with ACTION_SEND and
            // an image type. Its result comes back as a local broadcast handled by
            // fileUploadCompleteReceiver, not through onActivityResult.
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(resultUri);
            Intent uploadFile = FileUploadActivity_Extras.newIntent(this, uris, false, fileUploadEntryPoint);
            uploadFile.setAction(Intent.ACTION_SEND);
            uploadFile.setType("image/");
            startActivity(uploadFile);
        }
    }

    /**
     * Crops into a cache file named after the source, keeps the source aspect ratio, and themes
     * UCrop with app colours. The result returns here under UCrop.REQUEST_CROP.
     */
    public final void startUCropActivity(Uri sourceUri) {
        File destinationFile = generateTempOutputFile(sourceUri);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, com.meltetec.android.uicomponents.R.color.toolbar_nav_background_color));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, com.meltetec.android.uicomponents.R.color.primary_action_color));
        options.setStatusBarColor(ContextCompat.getColor(this, com.meltetec.android.uicomponents.R.color.licorice));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, com.meltetec.android.uicomponents.R.color.primary_action_color));

        UCrop
                .of(sourceUri, Uri.fromFile(destinationFile))
                .useSourceImageAspectRatio()
                .withOptions(options)
                .start(this);
    }

    /**
     * Builds the crop destination in the cache directory from the source's display name, falling
     * back to a timestamp and adding a .jpg extension when none is present.
     */
    @NonNull
    public final File generateTempOutputFile(Uri sourceUri) {
        // If the query returns null or has no usable row, the exception is caught in the block
        // below and logged, and the name stays empty.
        Cursor returnCursor = getContentResolver().query(sourceUri, null, null, null, null);
        String fileName = "";
        try {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            fileName = returnCursor.getString(nameIndex);
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            if (returnCursor != null) {
                returnCursor.close();
            }
        }

        // An empty name falls back to the current time as a Joda DateTime string.
        if (StringUtils.isEmpty(fileName)) {
            fileName = DateTime.now().toString();
        }

        // Keep only the last path segment so the name cannot point outside the cache directory
        fileName = new File(fileName).getName();

        // A name with no extension gets .jpg. For example "IMG_42.png" is kept as is, while "scan"
        // becomes "scan.jpg".
        if (StringUtils.isEmpty(FileNameUtils.Companion.getExtension(fileName))) {
            fileName += ".jpg";
        }

        // Two sources with the same display name map to the same cache file.
        File destinationFile = new File(getCacheDir() + "/" + fileName);
        // deleteOnExit removes the file only when the JVM exits normally; until then it stays in
        // the cache directory.
        destinationFile.deleteOnExit();
        return destinationFile;
    }

    /**
     * Subscribes to each bridge stream on the main thread and returns them in one composite, which
     * onStart adds to subscriptions so that onStop releases them. In RxJava an error ends that
     * stream's subscription, so the error handlers log it and, for colours and file browsing, tell
     * the page to close its waiting UI.
     */
    public final CompositeSubscription hookIntoBridge(MobileNeapolitanJavascriptBridge bridge) {
        CompositeSubscription subscriptions = new CompositeSubscription();

        subscriptions.addAll(
                bridge.colorPickerStream().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                onColorPicked,
                                exception -> {
                                    Timber.e(exception);
                                    // No native dialog will answer, so the page's picker is
                                    // closed.
                                    neapolitanService.runJavascript("colorPickClose()");
                                }),

                bridge.saveAndExitStream().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ignored -> finish(),
                                Timber::e),

                bridge.openFileBrowseStream().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                onOpenFileBrowseClicked,
                                exception -> {
                                    Timber.e(exception);
                                    // Ends the page's pending upload state, since no bottom sheet
                                    // will follow.
                                    runJavascriptOrDefer("fileUploadCancel();");
                                }),

                bridge.blockEditStream().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ignored -> neapolitanToolbar.switchToBlockEditing(),
                                Timber::e),

                bridge.backgroundEditStream().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                options -> {
                                    // The word "transparent" is shown as white on the toolbar. Any
                                    // other value is parsed, and a malformed one is logged while
                                    // the toolbar stays in its current mode.
                                    int color;
                                    if (options.getColor().equals("transparent")) {
                                        color = Color.WHITE;
                                    } else {
                                        try {
                                            color = Color.parseColor(options.getColor());
                                        } catch (IllegalArgumentException e) {
                                            Timber.e(e);
                                            return;
                                        }
                                    }

                                    // Passes whether an image exists, the parsed colour and the
                                    // fill setting to the background editing mode.
                                    neapolitanToolbar.switchToBackgroundEditing(
                                            options.getDoesImageExist(),
                                            color,
                                            options.getImageFill()
                                    );
                                },
                                Timber::e),

                bridge.hideToolbarStream().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ignored -> neapolitanToolbar.hideToolbar(),
                                Timber::e)
        );
        return subscriptions;
    }

    @Override public void onStart() {
        super.onStart();

        // A fresh composite for this start; onStop releases it.
        subscriptions = new CompositeSubscription();
        // While started, the upload-complete receiver takes the place of the in-progress receiver.
        broadcastManager.unregisterReceiver(fileUploadInProgressReceiver);
        IntentFilter fileUploadCompleteIntent = new IntentFilter(FileUploadConstants.Companion.getUploadFinishedIntentAction(fileUploadEntryPoint));
        broadcastManager.registerReceiver(fileUploadCompleteReceiver, fileUploadCompleteIntent);

        // An offline start shows the dialog at once, and the connectivity receiver registered
        // below catches later drops.
        if (!isNetworkActive(this)) {
            showNoNetworkDialog();
        }

        IntentFilter connectivityIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityChangedReceiver, connectivityIntentFilter);

        // A fetched-file broadcast received while stopped means an upload is under way, so the
        // scrim and progress dialog stay up until onFileUploadFinished hides them.
        if (showFileUploadScrim) {
            progressViewContainer.setVisibility(View.VISIBLE);
            progressDialog.display(R.string.content_manager_file_uploading_progress_dialog_message);
            showFileUploadScrim = false;
        }

        // Attaching the WebView, building the toolbar and hooking the bridge all need the service,
        // so they go through deferredActions. The toolbar is set up before the bridge is hooked,
        // so neapolitanToolbar exists before bridge events reach the handlers that use it.
        deferredActions.runOrDefer(() -> {
            neapolitanService.attachWebViewTo(webViewContainer);
            setupNeapolitanToolbar();
            subscriptions.add(hookIntoBridge(neapolitanService.javascriptBridge()));
            return null;
        });

        // A new watcher is made on the root view at each start, and onStop removes its listener.
        softKeyboardStateWatcher = new SoftKeyboardStateWatcher(findViewById(R.id.activity_neapolitan_root));
        softKeyboardStateWatcher.addSoftKeyboardStateListener(softKeyboardStateListener);

        // Subscribes again to add-block and delete dialogs that survived a stop or recreation,
        // because onStop dropped their earlier subscriptions.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(ADD_BLOCK_CONTENT_TAG);
        if (null != fragment) {
            subscriptions.add(((AddContentBlockFragment) fragment).contentBlockTypeSelected().subscribe(onContentBlockTypeClicked));
        }
        fragment = fragmentManager.findFragmentByTag(DELETE_ALERT_DIALOG_TAG);
        if (null != fragment) {
            subscriptions.add(Subscriptions.create(((AlertDialogFragment) fragment).positiveClicked()
                    .subscribe(irrelevant -> runJavascriptOrDefer("deleteBlock()"))::dispose));
        }
    }

    /**
     * Camera apps come first and picker apps follow in a single grid. Each cell keeps the action
     * type it was found for, which subscribeToBottomSheet uses to choose the path, so an app that
     * handles both actions appears twice.
     */
    public Action1<Void> onOpenFileBrowseClicked = ignored -> {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent pickerIntent = new Intent(Intent.ACTION_PICK);
        pickerIntent.setType("image/");

        List<AppIconCell> cameraApps = findActionHandlersFor(cameraIntent);
        List<AppIconCell> pickerApps = findActionHandlersFor(pickerIntent);
        ArrayList<AppIconCell> combinedList = new ArrayList<>(cameraApps);
        combinedList.addAll(pickerApps);

        GridBottomSheetFragment gridBottomSheetFragment = GridBottomSheetFragment_Arguments.newInstance(
                getString(R.string.content_manager_file_upload_share_sheet_title),
                combinedList
        );

        subscribeToBottomSheet(gridBottomSheetFragment);
        gridBottomSheetFragment.show(getSupportFragmentManager(), BOTTOM_SHEET_TAG);
    };

    /**
     * Flags of 0 add no extra filtering. Lists.transform returns a lazy view that builds a new
     * AppIconCell each time an element is read; the ArrayList copy in onOpenFileBrowseClicked
     * fixes the cells once.
     */
    public final List<AppIconCell> findActionHandlersFor(Intent intent) {
        final String actionType = intent.getAction();
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, 0);
        return Lists.transform(resInfoList, resolveInfo -> new AppIconCell(actionType, resolveInfo));
    }

    public SoftKeyboardStateWatcher.SoftKeyboardStateListener softKeyboardStateListener =
            new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInDp) {
                    // The watcher's value goes through ViewUtils.convertPixelsToDp, is wrapped in
                    // KeyboardUpResponse and serialized with the service's Gson, and then becomes
                    // the argument of keyboardUp.
                    int keyboardHeightInPx = ViewUtils.convertPixelsToDp(keyboardHeightInDp, MobileNeapolitanActivity.this);
                    String json = neapolitanService.gson().toJson(KeyboardUpResponse.newInstance(keyboardHeightInPx), KeyboardUpResponse.class);
                    runJavascriptOrDefer("keyboardUp(%s)", json);
                }

                @Override
                public void onSoftKeyboardClosed() {
                    runJavascriptOrDefer("keyboardDown()");
                }
            };

    /**
     * Three done buttons hand control back to the page with backNavigate, the same call used for
     * the Back key. Only UP_DOWN_DONE stays native: it logs the move and returns the toolbar to
     * block editing.
     */
    public Action1<NeapolitanToolbar.NeapolitanDoneButton> doneButtonClicked = button -> {
        switch (button) {
            case GLOBAL_SAVE_EXIT:
            case BLOCK_EDITING_DONE:
            case BG_EDITING_DONE:
                runJavascriptOrDefer("backNavigate();");
                break;
            case UP_DOWN_DONE:
                Analytics.INSTANCE.outreachContentElementMoved(outreachId(), outreachType(), outreachStatus());
                neapolitanToolbar.switchToBlockEditing();
        }
    };

    /**
     * Color.parseColor throws on a malformed value. The exception is caught here and the web
     * picker is closed, so the colour stream stays subscribed. The flag stops a second
     * dialog from opening, and onDialogDismissed clears it.
     */
    public Action1<String> onColorPicked = htmlString -> {
        int color;
        try {
            color = Color.parseColor(htmlString);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            neapolitanService.runJavascript("colorPickClose()");
            return;
        }
        if (!isColorPickerAlreadyShown) {
            isColorPickerAlreadyShown = true;
            ColorPickerDialog.newBuilder()
                    .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                    .setAllowPresets(false)
                    .setDialogId(123)
                    .setColor(color)
                    .setShowAlphaSlider(false)
                    .show(MobileNeapolitanActivity.this);
        }
    };

    /**
     * When the block type has no add option, the analytics id is an empty string. The option, null
     * or not, is still turned into a ContentBlockResponse and sent to addBlock. This calls
     * runJavascript directly, so the service must already be connected.
     */
    public Action1<ContentBlockType> onContentBlockTypeClicked = contentBlockType -> {
        AddBlockOption option = NeapolitanUiModel.getAddBlockOption(contentBlockType);
        String blockId = option != null ? option.getSerializedName() : "";
        Analytics.INSTANCE.outreachContentElementAdded(outreachId(), outreachType(), outreachStatus(), blockId);

        String json = neapolitanService.gson().toJson(NeapolitanUiModel.contentBlockResponse(option), ContentBlockResponse.class);
        neapolitanService.runJavascript("addBlock(%s)", json);
    };

    /**
     * Triggered when picker option selected in bottom sheet
     */
    public final void onPickerSelected() {
        // Requests the image-select permission only when it is missing; the answer arrives through
        // onRequestPermissionsResult and onReadStoragePermissionResult.
        String permission = PermissionUtils.permissionImageSelect();
        if (PermissionUtils.hasPermissions(this, permission)) {
            startPicker();
        } else {
            PermissionUtils.requestPermissions(this, REQUEST_PERMISSIONS, permission);
        }
    }

    /**
     * Triggered when camera option selected in bottom sheet
     */
    public final void onCameraSelected() {
        // Camera counterpart, answered through onCameraPermissionResult.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            PermissionUtils.requestPermissions(this, REQUEST_PERMISSIONS, Manifest.permission.CAMERA);
        }
    }

    /**
     * Pinned to the app chosen in the sheet; its result returns under REQUEST_GALLERY.
     */
    public final void startPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/");
        intent.setComponent(actionHandlerComponent);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public final void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some camera app exists before a file is created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = createPhotoFile();
            // A null file means creation failed, so the page is told the upload was cancelled.
            if (photoFile == null) {
                runJavascriptOrDefer("fileUploadCancel();");
                return;
            }
            photoFile.deleteOnExit();

            // FileProvider turns the file into a content URI the camera app can write to. The
            // authority is this package name plus ".provider" and must match the provider declared
            // for the app.
            savedCameraPhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, savedCameraPhotoUri);
            takePictureIntent.setComponent(actionHandlerComponent);
            startActivityForResult(takePictureIntent, REQUEST_PREVIEW);
        } else {
            Toast.makeText(this, R.string.cannot_find_camera_app, Toast.LENGTH_SHORT).show();
            Timber.e("No Camera found");
        }
    }

    /**
     * Creates a uniquely named mcm…jpg file in the app-specific Pictures directory. If
     * getExternalFilesDir returns null, File.createTempFile uses the default temporary directory
     * instead. An IOException is logged and null is returned.
     */
    public final File createPhotoFile() {
        File interiorPicturesDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = null;
        try {
            photoFile = File.createTempFile(
                    "mcm",
                    ".jpg",
                    interiorPicturesDirectory);
        } catch (IOException e) {
            Timber.e(
                    e,
                    "Error creating file with prefix mcm and suffix jpg in dir %s",
                    interiorPicturesDirectory != null ? interiorPicturesDirectory.toString() : "null"
            );
            photoFile = null;
        }
        return photoFile;
    }

    /**
     * Reads the result, response and error from extras named by the upload activity and hands them
     * on. It is registered only between onStart and onStop.
     */
    public BroadcastReceiver fileUploadCompleteReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            FileUploadResult uploadResult =
                    (FileUploadResult) intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult");
            UploadFileResponse response = intent.getParcelableExtra("FileUploadActivity.Extra.UploadFileResponse");
            String error = intent.getStringExtra("FileUploadActivity.Extra.UploadFileError");
            onFileUploadFinished(uploadResult, response, error);
        }
    };

    /**
     * Only sets the flag; the visible change waits for onStart.
     */
    public BroadcastReceiver fileUploadInProgressReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            showFileUploadScrim = true;
        }
    };

    /**
     * Only a loss of connectivity triggers a reaction; a reconnect does nothing here.
     */
    public BroadcastReceiver connectivityChangedReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (!isNetworkActive(context)) {
                showNoNetworkDialog();
            }
        }
    };

    /**
     * No active network counts as offline, and a connection that is still connecting counts as
     * online.
     */
    public final boolean isNetworkActive(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final void showNoNetworkDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.network_connectivity_lost_in_neapolitan_title)
                .setMessage(R.string.network_connectivity_lost_in_neapolitan_message)
                .setPositiveButton(R.string.network_connectivity_lost_in_neapolitan_positive_button,
                        (DialogInterface dialog2, int buttonId) -> {
                            // The button handler runs before the dialog dismisses, so the dismiss
                            // listener can tell Retry apart from the other button.
                            retryClicked = true;
                        })
                .setNegativeButton(R.string.network_connectivity_lost_in_neapolitan_negative_button,
                        (DialogInterface dialog2, int buttonId) -> {
                            retryClicked = false;
                        }).create();

        dialog.setOnDismissListener(dialogInterface -> {
            // Retry checks again: still offline shows a fresh dialog, and online reloads the page
            // in the service's WebView.
            if (retryClicked) {
                retryClicked = false;

                if (!isNetworkActive(this)) {
                    showNoNetworkDialog();
                } else {
                    neapolitanService.refreshWebView();
                }
            } else {
                //if user doesn't hit Retry, close Neapolitan activity
                finish();
            }
        });

        // Touches outside the dialog do not close it. Closing it with Back runs the dismiss
        // listener with the flag false, which finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Hides the scrim shown in onStart before reporting. SUCCESS serializes the whole response
     * with a new Gson, FAILURE passes the error text as the argument, and CANCEL sends
     * fileUploadCancel.
     */
    public final void onFileUploadFinished(FileUploadResult result, UploadFileResponse response, String error) {
        progressViewContainer.setVisibility(View.GONE);
        progressDialog.hide();
        switch (result) {
            case SUCCESS:
                String json = new Gson().toJson(response);
                runJavascriptOrDefer("fileUploadSuccess(%s);", json);
                break;
            case FAILURE:
                runJavascriptOrDefer("fileUploadError(%s);", error);
                break;
            case CANCEL:
                runJavascriptOrDefer("fileUploadCancel();");
                break;
        }
    }

    /**
     * The js text and args are passed unchanged to runJavascript once deferredActions runs the
     * block, which keeps the service dereference out of the caller.
     */
    public final void runJavascriptOrDefer(String js, String... args) {
        deferredActions.runOrDefer(() -> {
            neapolitanService.runJavascript(js, args);
            return null;
        });
    }
}
