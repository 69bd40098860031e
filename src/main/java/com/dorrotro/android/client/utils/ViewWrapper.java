/*
 * Applies a JSON-driven UI configuration to a view and then, recursively, to all its child views.
 * Each view's String tag selects a configuration level and the keys for its styles, strings and
 * images entries. Styles go to one of three styling methods according to the view's type. Strings
 * become a hint or the text. Images are loaded from a URL on a background thread, from the app's
 * files directory, from assets, or as a drawable resource. Dark variants are used when night mode
 * is on and the configuration has them, and onShow starts the whole pass from the configuration
 * that UiConfig returns.
 */
package com.dorrotro.android.client.utils;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ViewWrapper {
    public static final String AUTHENTICATOR_MAP = "authenticatorMap",
            POLICY_MAP = "policyMap", REASONCODE_MAP = "reasonCodeMap";

    public final View view;

    public ViewWrapper(View view){
        this.view = view;
    }
    /**
     * The tag is cast to String, so every view in the tree must carry a String tag or a null one.
     * When getLevel returns null, the caller's wrapper is kept. Whichever wrapper results is the
     * one handed to the children, so each subtree resolves its lookups against the level its
     * parent chose.
     */
    public final void applyConfig(JsonWrapper jsonWrapper){
        Tag tag = new Tag((String) view.getTag());
        JsonWrapper nextJsonWrapper = jsonWrapper.getLevel(
                tag.getValue(JsonWrapper.Key.level));
        if(nextJsonWrapper!=null)
            jsonWrapper = nextJsonWrapper;

        JsonElement stylesElement = jsonWrapper.searchUp(
                JsonWrapper.Key.styles.name(),
                tag.getValue(JsonWrapper.Key.styles) );
        if(stylesElement != null){
            View theView = view;
            JsonObject stylesObject = stylesElement.getAsJsonObject();
            try{
                // TextView is tested before ViewGroup, so EditText, Button and Switch all take the
                // text path. A colour string that Color.parseColor rejects throws
                // IllegalArgumentException, which is logged here. It ends the styling of this
                // view, but its strings and images are still applied.
                if(theView instanceof TextView){
                    applyTextStyle((TextView) theView, stylesObject);
                }else if(theView instanceof ViewGroup){
                    applyGroupStyle((ViewGroup) theView, stylesObject);
                }else if(theView instanceof ProgressBar) {
                    applyProgressBarStyle((ProgressBar) theView, stylesObject);
                }
            }catch (JsonSyntaxException|IllegalArgumentException e){
                Logger.e("ViewWrapper","Something went wrong while applying JSON styles to the views",e);
            }
        }
        JsonElement stringsElement = jsonWrapper.searchUp(
                JsonWrapper.Key.strings.name(),
                tag.getValue(JsonWrapper.Key.strings) );
        if(stringsElement!=null){
            View theView = view;
            String text = stringsElement.getAsString();
            // EditText is a TextView subclass, so it must be tested first; for an edit field the
            // configured string becomes the hint rather than the text.
            if(theView instanceof EditText){
                ((EditText) theView).setHint(text);
            }else if(theView instanceof TextView){
                ((TextView) theView).setText(text);
            }
        }
        final String imagesProp=JsonWrapper.Key.images.name();

        JsonElement imagesElement = jsonWrapper.searchUp(
                imagesProp,
                tag.getValue(JsonWrapper.Key.images));

        if (imagesElement != null) {
            // The dark key is the tag's images value with "dark_" prepended, so a tag value "logo"
            // also looks up "dark_logo". That lookup runs only when the base entry exists, and the
            // base image is the fallback whenever the dark one is missing or night mode is off.
            JsonElement imagesElementDark =  jsonWrapper.searchUp(
                    imagesProp,
                    "dark_" + tag.getValue(JsonWrapper.Key.images));
            if (isDarkModeEnabled() && imagesElementDark != null) {
                loadImage(view, imagesElementDark.getAsString());
            } else {
                loadImage(view, imagesElement.getAsString());

            }
        }
        // Children are configured after the view itself, depth first.
        if(view instanceof ViewGroup){
            ViewGroup theView = (ViewGroup) view;
            for(int i=0; i < theView.getChildCount(); i++){
                new ViewWrapper(theView.getChildAt(i)).applyConfig(jsonWrapper);
            }
        }
    }

    /**
     * Fetching and decoding run on a new thread; the result is posted to the view so that
     * setImageBitmap runs on the UI thread. If decoding fails, a null bitmap is still posted. Any
     * exception, including a failed ImageView cast, is only logged.
     */
    public void downloadImage(final View view, final String imageUrl) {
        // Run network operation on a background thread
        new Thread(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setDoInput(true);
                connection.connect();
                Bitmap bitmap;
                try (InputStream input = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    // The connection is disconnected in finally, so it is released even when
                    // reading or decoding throws.
                    connection.disconnect();
                }

                // Update the UI on the main thread
                final ImageView imageView = (ImageView) view;
                imageView.post(() -> imageView.setImageBitmap(bitmap));

            } catch (Exception e) {
                // Handle any errors
                Logger.e("ViewWrapper","Error downloading image: "+e.getMessage());
            }
        }).start();
    }


    public boolean isDarkModeEnabled() {
        // The night mask keeps only the night-mode bits of uiMode and drops the UI-type bits, so
        // the comparison is against night mode alone.
        int nightModeFlags = view.getContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }
    public void onShow() {
        // Nothing is applied when no configuration is available for this context.
        if (UiConfig.getJsonWrapper(view.getContext()) != null) {
            applyConfig(UiConfig.getJsonWrapper(view.getContext()));
        }
    }




    /**
     * Sources are tried in order. A valid URL starts an asynchronous download and returns at once,
     * so the image appears later. Otherwise the method tries the file nnl_ui_cfg/<imageURL> under
     * the files directory, then the asset img/<last path segment>, and finally a drawable resource
     * whose name is imageURL.
     */
    public final void loadImage(View theView, String imageURL) {
        InputStream inputStream = null;
        try{
            try {
                if (URLUtil.isValidUrl(imageURL)) {
                    downloadImage(theView, imageURL);
                    return;
                } else {
                    //try to get image from sandbox
                    File file = new File(theView.getContext().getFilesDir(),
                            "nnl_ui_cfg/" + imageURL);
                    if (file.exists()) {
                        inputStream = new FileInputStream(file);
                    } else {
                        //try to get it from asset
                        inputStream = theView.getContext().getAssets()
                                .open(
                                        "img/"
                                                + imageURL.substring(imageURL.lastIndexOf("/") + 1)
                                );
                    }
                }
            } catch (IOException ex) {
                // A missing asset leaves inputStream null, which sends control to the
                // drawable-resource branch below.
                Logger.w("ViewWrapper", "image file " + imageURL + "not found neither in assets nor in data folder will try to use resources");
            }
            if (inputStream != null) {
                Bitmap imageBitmap = BitmapFactory.decodeStream(inputStream);
                if (imageBitmap != null) {
                    if (theView instanceof ImageView) {
                        ((ImageView) theView).setImageBitmap(imageBitmap);
                    }
                    if (theView instanceof Button) {
                        Drawable drawable = new BitmapDrawable(theView.getResources(),
                                imageBitmap);
                        Drawable[] drawables = ((Button) theView)
                                .getCompoundDrawablesRelative();
                        // Only compound drawable slots that are already filled get the new image.
                        // The slots are, in order, start, top, end and bottom, so a button with
                        // just a start icon has only that icon replaced.
                        for (int i = 0; i < drawables.length; i++) {
                            if (drawables[i] != null) {
                                drawables[i] = drawable;
                            }
                        }
                        ((Button) theView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                                drawables[0], drawables[1], drawables[2],
                                drawables[3]);
                    }
                }
            } else {
                //use image name as resource
                if(theView.getContext().getResources().getIdentifier(imageURL, "drawable",
                                theView.getContext()
                                        .getPackageName())!=0)
                    ((ImageView)theView).setImageResource(
                            theView.getContext()
                                    .getResources()
                                    .getIdentifier(imageURL, "drawable",
                                            theView.getContext()
                                                    .getPackageName()));

            }

        }catch (RuntimeException e){
            Logger.e("ViewWrapper","Something went wrong while applying an image to the view",e);
        }finally{
            // The stream is closed even after a decode or view error; an IOException from close is
            // ignored.
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // NOP
                }
            }
        }
    }

    /**
     * A single rectangular GradientDrawable collects the corner radius, background colours and
     * border. It is always set as the background at the end, so the view's existing background is
     * replaced even when none of these keys is present.
     */
    public final void applyTextStyle(TextView theView, JsonObject stylesObject){
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        if(stylesObject.has("corner_radius")) {
            // Sizes in the JSON are dp values scaled by the system density and truncated; for
            // example, 8 at density 2.0 gives 16 px.
            myGrad.setCornerRadius((int) (stylesObject.get("corner_radius").getAsInt()
                    * Resources.getSystem().getDisplayMetrics().density));
        }
        if(stylesObject.has("background_color")) {
            String backgroundColor;

            if (isDarkModeEnabled() && stylesObject.has("dark_background_color")) {
                backgroundColor =  stylesObject.get("dark_background_color").getAsString();
            } else {
                backgroundColor =  stylesObject.get("background_color").getAsString();
            }

            int disabledColor;
            // Without disable_color, the disabled state reuses the background colour, so disabling
            // the view does not change how it looks.
            if(stylesObject.has("disable_color"))
                disabledColor =  Color.parseColor(stylesObject.get("disable_color").getAsString());
            else
                disabledColor = Color.parseColor(backgroundColor);
            // A ColorStateList uses the first state set that matches. Enabled is listed first, and
            // the negated attribute matches a disabled view.
            final int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled} // disabled
            };

            final int[] colors = new int[]{
                    Color.parseColor(backgroundColor),  // enabled
                    disabledColor  // disabled
            };
            myGrad.setColor(new android.content.res.ColorStateList(states,colors));
        }
        if(stylesObject.has("text_color")) {

            String textColor;
            if (isDarkModeEnabled() && stylesObject.has("dark_text_color")) {
                textColor =  stylesObject.get("dark_text_color").getAsString();
            } else {
                textColor = stylesObject.get("text_color").getAsString();
            }

            theView.setTextColor(Color.parseColor(textColor));
        }
        if(stylesObject.has("border_size")) {
            int borderSize = (int) (stylesObject.get("border_size").getAsInt()
                    * Resources.getSystem().getDisplayMetrics().density);
            int borderColor;
            if(stylesObject.has("border_color")) {
                borderColor = Color.parseColor(stylesObject.get("border_color").getAsString());
            } else {
                // A border size with no border_color draws a gray stroke.
                borderColor = Color.GRAY;
            }
            myGrad.setStroke(borderSize, borderColor);
        }
        if(stylesObject.has("text_alignment")){
            String textAlignment = stylesObject.get("text_alignment").getAsString();
            int align;
            switch (textAlignment) {
                case "left":
                    align = Gravity.START | Gravity.CENTER_VERTICAL; // Left
                    break;
                case "right":
                    align = Gravity.END | Gravity.CENTER_VERTICAL; // Right
                    break;
                case "center":
                    align = Gravity.CENTER; // Center
                    break;
                default:
                    // Unknown values, as well as an absent case such as "justify", give 0, and the
                    // gravity is then left as it was.
                    align = 0; //Preserve alignment set in XML
                    break;
            }
            if (align != 0) {
                theView.setGravity(align);
            }
        }
        if(theView instanceof Switch){
            Switch switchView = (Switch)theView ;
            // For switches, the enable colour maps to the checked state and the disable colour to
            // the unchecked state. Each pair of colours must be given in full, or that drawable
            // keeps its tint.
            final int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{-android.R.attr.state_checked} // unchecked
            };

            if(stylesObject.has("thumb_enable_color") && stylesObject.has("thumb_disable_color")){
                final int[] thumbColors = new int[]{
                        Color.parseColor(stylesObject.get("thumb_enable_color").getAsString()),
                        Color.parseColor(stylesObject.get("thumb_disable_color").getAsString())
                };
                DrawableCompat.setTintList(DrawableCompat.wrap(switchView.getThumbDrawable()),
                        new android.content.res.ColorStateList(states,thumbColors));
            }

            if(stylesObject.has("track_enable_color") && stylesObject.has("track_disable_color")){
                final int[] trackColors = new int[]{
                        Color.parseColor(stylesObject.get("track_enable_color").getAsString()),
                        Color.parseColor( stylesObject.get("track_disable_color").getAsString())
                };
                DrawableCompat.setTintList(DrawableCompat.wrap(switchView.getTrackDrawable()),
                        new android.content.res.ColorStateList(states,trackColors));
            }
        }
        // The background is set last, so the stroke, radius and colour state list are all in place
        // when it is applied.
        theView.setBackground(myGrad);
    }

    /**
     * Groups get only a corner radius and a plain background colour, with no disabled state and no
     * border. The gradient replaces the background even when both keys are absent.
     */
    public final void applyGroupStyle(ViewGroup theView, JsonObject stylesObject){
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        if(stylesObject.has("corner_radius")) {
            myGrad.setCornerRadius((int) (stylesObject.get("corner_radius").getAsInt()
                    * Resources.getSystem().getDisplayMetrics().density));
        }
        if(stylesObject.has("background_color")) {

            if (isDarkModeEnabled() && stylesObject.has("dark_background_color")) {
                myGrad.setColor(Color.parseColor(stylesObject.get("dark_background_color").getAsString()));
            } else {
                myGrad.setColor(Color.parseColor(stylesObject.get("background_color").getAsString()));
            }
        }
        theView.setBackground(myGrad);
    }

    /**
     * Only the indeterminate tint is changed, and only when progress_bar_color is present. The
     * dark colour is used only in night mode and only when its key also exists.
     */
    public final void applyProgressBarStyle(ProgressBar theView, JsonObject stylesObject){
        if(stylesObject.has("progress_bar_color")) {
            String progressBarColor;

            if (isDarkModeEnabled() && stylesObject.has("dark_progress_bar_color")) {
                progressBarColor = stylesObject.get("dark_progress_bar_color").getAsString();
            } else {
                progressBarColor = stylesObject.get("progress_bar_color").getAsString();
            }
            theView.setIndeterminateTintList(
                    ColorStateList.valueOf(Color.parseColor(progressBarColor))
            );
        }
    }

}
