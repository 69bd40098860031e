package com.dorrotro.android.client.asm.json;

import android.content.Context;
import android.os.Build;

import com.dorrotro.android.client.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * How the fingerprint authenticator shows its UI: as a bottom sheet or a dialog, and per device
 * model whether the dialog shows its icon (or at all) and, on API 28-29, whether the biometric
 * prompt is used. Read from the asset nnl_fingerprint_ui_config.json; without it, the defaults.
 */
public class FingerprintUIConfig {
    public static final String ASSET = "nnl_fingerprint_ui_config.json";

    public enum Mode {
        show,
        no_icon,
        hide
    }

    public static class Device {
        public String model;
        public Mode mode = Mode.show;
        public boolean useBiometric = true;

        public boolean useBiometric() {
            return useBiometric;
        }
    }

    public boolean useBottomSheetDialog = false;
    public List<Device> devices = new ArrayList<>();

    public static FingerprintUIConfig get(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET))) {
            FingerprintUIConfig config = new Gson().fromJson(reader, FingerprintUIConfig.class);
            if (config != null) {
                return config;
            }
        } catch (IOException e) {
            // no configuration: the defaults
        } catch (JsonParseException e) {
            Logger.e("FingerprintUIConfig", "unreadable " + ASSET, e);
        }
        return new FingerprintUIConfig();
    }

    /** This device's entry (matched on Build.MODEL), or the default one. */
    public Device currentDevice() {
        if (devices != null) {
            for (Device device : devices) {
                if (device != null && Build.MODEL.equals(device.model)) {
                    return device;
                }
            }
        }
        return new Device();
    }
}
