/*
 * Writes bitmaps as PNG files into a folder named after the app under external storage, lists the
 * PNGs found there, and shares a bitmap through a send intent. Every save, list and delete gets
 * its folder from getImageFolder, which creates the folder on first use. Sharing first writes the
 * bitmap to a fixed temp.png through saveTempImage and puts that file's URI in the intent's
 * stream, so each share replaces the previous temp image; deleteTempImage removes it. saveImage
 * instead builds a new name from the current time to the second.
 */
package com.galrifen.quotes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.galrifen.bestquotesmaker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageSaver {

    public static String logTag = "ImageSaver";

    static final String[] imageExtensions = {"png"};
    /**
     * Accepts a name only when it ends with a dot plus one of imageExtensions, so with the single
     * entry "png" it matches "a.png" but not "a.PNG" or a bare "png".
     */
    static final FilenameFilter pngFilter = new FilenameFilter() {

        @Override
        public boolean accept(final File dir, final String name) {
            for (final String ext : imageExtensions) {
                if (name.endsWith("." + ext)) {
                    return true;
                }
            }
            return false;
        }
    };

    public static Bitmap scaleToScreenWidth(Bitmap bitmap, Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Scale so the bitmap is a third of the screen width wide
        float scaleFactor = (float) (outMetrics.widthPixels / 3) / bitmap.getWidth();

        // Integer division happens before the float cast, so a 1080-pixel-wide screen gives 360, a
        // 720-wide bitmap gets factor 0.5 and becomes 360 wide with its height halved, and the int
        // casts truncate both sizes.
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scaleFactor),
                (int) (bitmap.getHeight() * scaleFactor), true);
    }

    public static final ArrayList<String> listSavedImages(Context context) {
        File savedDir = getImageFolder(context);
        // listFiles returns null if the folder cannot be read, which lists no image; the order of
        // paths is whatever the file system gives.
        File[] files = savedDir.listFiles(pngFilter);
        if (files == null) {
            files = new File[0];
        }

        ArrayList<String> result = new ArrayList<String>();
        for (File image : files) {
            result.add(image.getAbsolutePath());
        }

        return result;
    }

    public static void shareImage(Context context, Bitmap bitmap) {
        // saveTempImage returns the path even if writing failed, so the URI is formed from the
        // path alone.
        String path = saveTempImage(bitmap, context);
        Uri uriForImage = Uri.fromFile(new File(path));

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Try this awesome app : " + context.getResources().getString(
                R.string.app_name) + System.getProperty("line.separator") + " Get it from Google Playstore : https://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriForImage);


        // An ActivityNotFoundException, thrown when no app takes the intent, is caught and the
        // share ends with no message.
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    public static void shareImageToPackage(Context context, String packageName, Bitmap bitmap) {
        String path = saveTempImage(bitmap, context);
        Uri uriForImage = Uri.fromFile(new File(path));

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Try this awesome app : " + context.getResources().getString(
                R.string.app_name) + System.getProperty("line.separator") + " Get it from Google Playstore : https://play.google.com/store/apps/details?id=" + context.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriForImage);
        // Setting the package limits delivery to that one app; if it is not installed,
        // startActivity throws and the catch below ends the share quietly.
        shareIntent.setPackage(packageName);

        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {

        }
    }


    public static String saveTempImage(Bitmap image, Context context) {
        File folder = getImageFolder(context);

        File f = new File(folder, "temp.png");
        // The earlier temp.png is removed first so each share writes a fresh file at the same
        // fixed path.
        if (f.exists()) {
            Log.e(logTag, "delete");
            f.delete();
        }
        String path = f.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(f);

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e(logTag, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(logTag, e.getMessage(), e);
        }
        // The path is returned whether or not the write succeeded, so callers cannot tell the
        // outcome from the result.
        return path;
    }

    public static void deleteTempImage(Context context) {
        // Any exception, including one from resolving the folder, is swallowed, so deletion is
        // best effort.
        try {
            // Rebuilds the same path saveTempImage writes, so the two must keep the same file
            // name.
            String tempImage = getImageFolder(context) + File.separator + "temp.png";
            File f = new File(tempImage);

            Log.e(logTag, "temp path = " + f.getAbsolutePath());
            if (f.exists()) {
                Log.e(logTag, "yes exist");
                f.delete();
            }
        } catch (Exception e) {
        }
    }

    public static File getImageFolder(Context context) {
        String path = Environment.getExternalStorageDirectory().toString();

        String fileName = context.getResources().getString(
                R.string.app_name);
        // The folder sits directly under the external storage root and takes the app name string
        // as its name.
        path = path + "/" + fileName + "/";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    public static String saveImage(Bitmap image, Context context) {
        File folder = getImageFolder(context);

        // Names resolve only to the second, so two saves in the same second get the same name and
        // the second write replaces the first file.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date d = new Date();
        String dt = df.format(d);
        String fileName = context.getString(R.string.app_save_folder) + "_" + dt + ".png";

        File f = new File(folder, fileName);
        String path = f.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(f);

            image.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();

            // The toast appears only after the stream has flushed and closed without an exception.
            Toast.makeText(context, "Save Image successfully", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Log.e(logTag, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(logTag, e.getMessage(), e);
        }
        return path;
    }
}
