/*
 * Static helpers for temp image paths on external storage, an installer lookup, a network check, a
 * colour picker dialog loaded with many palettes, and a speech recognition request paired with its
 * result parsing. askForSpeech must be followed by getSpeechResults inside the caller's
 * onActivityResult. getPath clears the temp folder, whereas getPathString only rebuilds the same
 * path. State is shared through two static fields: the bitmap and the palette id that the picker
 * opens on.
 */
package com.mivolor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.picasso.R;

import java.io.File;
import java.util.ArrayList;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;
import org.dmfs.android.colorpicker.palettes.AbstractPalette;
import org.dmfs.android.colorpicker.palettes.ArrayPalette;
import org.dmfs.android.colorpicker.palettes.ColorFactory;
import org.dmfs.android.colorpicker.palettes.ColorFactory.CombinedColorFactory;
import org.dmfs.android.colorpicker.palettes.ColorFactory.RainbowColorFactory;
import org.dmfs.android.colorpicker.palettes.FactoryPalette;
import org.dmfs.android.colorpicker.palettes.RandomPalette;

public class comman {

    /**
     * Public and static so screens can hand a bitmap to each other; nothing in this class assigns
     * it.
     */
    public static Bitmap bitmap;
    /**
     * Passed to the picker as its starting palette each time it is shown; null until some caller
     * sets it.
     */
    public static String mSelectedPalette = null;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Builds <external storage>/<app_name>/.Temp, empties it if it exists or creates it if not,
     * and returns the path of outputImage inside it.
     */
    public final static String getPath(Context context) {

        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + context.getString(R.string.app_name) + "/.Temp";
        File f = new File(mPath);
        if (f.isDirectory()) {
            String children[] = f.list();
            // Deletes only direct children; File.delete returns false on a non-empty subdirectory,
            // so nested content stays.
            for (int i = 0; i < children.length; i++) {
                new File(f, children[i]).delete();
            }
        } else {
            f.mkdirs();
        }
        return mPath + "/" + "outputImage";
    }

    public static boolean isStoreVersion(Context _context) {
        try {
            final String installer = _context.getPackageManager()
                    .getInstallerPackageName(_context.getPackageName());
            // Concatenating with an empty string logs a null installer as the text null.
            Log.e("installer: ", "" + installer);
            // TextUtils.isEmpty treats null and empty alike, so contains is only called on a real
            // name.
            if (!TextUtils.isEmpty(installer)) {
                if (installer.contains("com.android.vending"))
                    return true;
            }
        } catch (final Throwable e) {
            return true;
        }
        return true;
    }

    /**
     * Checks Wi-Fi first, then mobile data, then WiMAX.
     */
    public static boolean isNetworkAvailable(Context mContext) {

        try {

            ConnectivityManager connec = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected Wi-Fi link returns true without querying the telephony service.
            if (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != android.net.NetworkInfo.State.CONNECTED) {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // A mobile link that is still connecting counts as available. The WiMAX check is
                // skipped below FROYO.
                if (telephonyManager.getDataState() != TelephonyManager.DATA_CONNECTED && telephonyManager.getDataState() != TelephonyManager.DATA_CONNECTING &&
                        (Integer.parseInt(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.FROYO || connec.getNetworkInfo(ConnectivityManager.TYPE_WIMAX) == null || connec.getNetworkInfo(ConnectivityManager.TYPE_WIMAX).getState() != android.net.NetworkInfo.State.CONNECTED)) {
                    // Trace: with Wi-Fi disconnected, mobile DATA_DISCONNECTED and SDK 7 (below
                    // FROYO's 8), the SDK test is true, so WiMAX is never queried and the result
                    // is false.
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any exception from these lookups is reported as available instead of being thrown to
            // the caller.
            return true;
        }
    }

    /**
     * Same path as getPath, but nothing is created or deleted, so it can locate a file that
     * getPath's caller wrote.
     */
    public final static String getPathString(Context context) {

        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + context.getString(R.string.app_name) + "/.Temp";


        return mPath + "/" + "outputImage";
    }

    /**
     * A new dialog and palette list are built on every call; palettes reach the dialog in the
     * order they are added below.
     */
    public static void showColorPicker(Context mContext, FragmentManager mFragmentManager) {
        final ColorPickerDialogFragment colorDialogFragment = new ColorPickerDialogFragment();

        ArrayList<AbstractPalette> palettes = new ArrayList<AbstractPalette>();
        palettes.add(new ArrayPalette("material_primary", "Material Colors", Constant.MATERIAL_COLORS_PRIMARY, 4));
        palettes.add(new ArrayPalette("material_secondary", "Dark Material Colors", Constant.MATERIAL_COLORS_SECONDARY, 4));
        // The base palette comes from app resources, which supply its name, colours and colour
        // names.
        palettes.add(ArrayPalette.fromResources(mContext, "base", com.dorvavo.voicelockscreen.R.string.base_palette_name,
                com.dorvavo.voicelockscreen.R.array.base_palette_colors,
                com.dorvavo.voicelockscreen.R.array.base_palette_color_names));

        palettes.add(new ArrayPalette("base2", "Base 2", Constant.COLORS));
        palettes.add(new FactoryPalette("rainbow", "Rainbow", ColorFactory.RAINBOW, 16));
        palettes.add(new FactoryPalette("rainbow2", "Dirty Rainbow", new RainbowColorFactory(0.5f, 0.5f), 16));
        palettes.add(new FactoryPalette("pastel", "Pastel", ColorFactory.PASTEL, 16));
        palettes.add(new FactoryPalette("red/orange", "Red/Orange", new CombinedColorFactory(ColorFactory.RED, ColorFactory.ORANGE), 16));
        palettes.add(new FactoryPalette("yellow/green", "Yellow/Green", new CombinedColorFactory(ColorFactory.YELLOW, ColorFactory.GREEN), 16));
        palettes.add(new FactoryPalette("cyan/blue", "Cyan/Blue", new CombinedColorFactory(ColorFactory.CYAN, ColorFactory.BLUE), 16));
        palettes.add(new FactoryPalette("purble/pink", "Purple/Pink", new CombinedColorFactory(ColorFactory.PURPLE, ColorFactory.PINK), 16));
        palettes.add(new FactoryPalette("red", "Red", ColorFactory.RED, 16));
        palettes.add(new FactoryPalette("green", "Green", ColorFactory.GREEN, 16));
        palettes.add(new FactoryPalette("blue", "Blue", ColorFactory.BLUE, 16));
        palettes.add(new RandomPalette("random1", "Random 1", 1));
        palettes.add(new RandomPalette("random4", "Random 4", 4));
        palettes.add(new RandomPalette("random9", "Random 9", 9));
        palettes.add(new RandomPalette("random16", "Random 16", 16));
        palettes.add(new RandomPalette("random25", "Random 25", 25));
        palettes.add(new RandomPalette("random81", "Random 81", 81));
        palettes.add(new FactoryPalette("secondary1", "Secondary 1", new CombinedColorFactory(
                new ColorFactory.ColorShadeFactory(18.f), new ColorFactory.ColorShadeFactory(53.f),
                new ColorFactory.ColorShadeFactory(80.f), new ColorFactory.ColorShadeFactory(140.f)), 16, 4));
        palettes.add(new FactoryPalette("secondary2", "Secondary 2", new CombinedColorFactory(
                new ColorFactory.ColorShadeFactory(210.f), new ColorFactory.ColorShadeFactory(265.f),
                new ColorFactory.ColorShadeFactory(300.f), new ColorFactory.ColorShadeFactory(340.f)), 16, 4));

        colorDialogFragment.setPalettes(palettes.toArray(new AbstractPalette[palettes.size()]));

        // The id must equal one of the first arguments given to the palettes above, such as
        // rainbow or pastel, for a palette to be preselected.
        colorDialogFragment.selectPaletteId(mSelectedPalette);
        colorDialogFragment.show(mFragmentManager, "");


    }

    /**
     * Asks the speech recogniser for a phrase; the activity gets it in onActivityResult.
     */
    public static void askForSpeech(Activity activity, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model accepts any spoken phrase.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The request code comes back in onActivityResult so the caller can match the reply; with
        // no recogniser installed, this call throws ActivityNotFoundException.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The recognised phrases, best first; empty when the recogniser gave none.
     */
    public static ArrayList<String> getSpeechResults(int resultCode, Intent data) {
        ArrayList<String> results = null;
        // A cancelled request or missing data leaves results null.
        if (resultCode == Activity.RESULT_OK && data != null)
            results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Null becomes a new empty list, so RESULT_CANCELED yields size 0 and callers can loop
        // without a null check.
        return results == null ? new ArrayList<String>() : results;
    }
}
