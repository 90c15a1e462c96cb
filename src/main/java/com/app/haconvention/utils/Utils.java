/*
 * Static helpers for the app's files, text sizes, clock time and version strings. The
 * internal-file methods share one rule: a null folder name means the files directory, and any
 * other name goes through Context.getDir in private mode. writeSharedFile puts files under the
 * "notes" folder inside the files directory, and getShareFileContentUri can turn a file into a
 * content URI through FileProvider. findTextViews fills a caller's list, which changeFontSize or
 * changeToFontSize then resizes. Failures are mostly logged and reported as null or false rather
 * than thrown.
 */
package com.app.haconvention.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.app.haconvention.R;
import com.app.haconvention.views.JustifiedTextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Utils {

    /**
     * getUriForFile looks up the FileProvider registered under this authority, so it must equal
     * the authority the app's provider is declared with.
     */
    private static final String SHARED_AUTHORITY = "com.app.haconvention.fileprovider";
    /**
     * Public so callers can build the path of files written by writeSharedFile, which live in
     * getFilesDir()/notes.
     */
    public static final String SHARED_DIR = "notes";

    /**
     * FileWriter replaces any existing content, using the platform default charset. An IOException
     * is only printed, so callers cannot tell whether the write happened.
     */
    public static void writeInternalFile(Context context, String dir, String fileName, String data) {
        File path = null;
        if (dir != null) {
            path = context.getDir(dir, Context.MODE_PRIVATE);
            if (!path.exists()) {
                path.mkdirs();
            }
        } else {
            path = context.getFilesDir();
        }
        File file = new File(path,fileName);
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.write(data);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the folder's entries in no set order; listFiles gives null when the path is not a
     * readable directory.
     */
    public static File[] readInternalDirectory(Context context, String directoryName) {
        File path = null;
        if (directoryName != null) {
            path = context.getDir(directoryName, Context.MODE_PRIVATE);
        } else {
            path = context.getFilesDir();
        }
        if (path != null) {
            return path.listFiles();
        }
        return null;
    }

    /**
     * Only checks that the file exists and reads nothing; a folder of that name also counts as
     * existing.
     */
    public static boolean getInternalFile(Context context, String dir, String fileName) {
        File path = null;
        if (dir != null) {
            path = context.getDir(dir, Context.MODE_PRIVATE);
        } else {
            path = context.getFilesDir();
        }
        File file = new File(path, fileName);
        return file.exists();
    }

    /**
     * Returns the text as written, line breaks included. Returns null if the file is missing, and
     * partial text if reading fails midway.
     */
    public static String readInternalfile(Context context, String dir, String fileName) {
        File path = null;
        if (dir != null) {
            path = context.getDir(dir, Context.MODE_PRIVATE);
        } else {
            path = context.getFilesDir();
        }
        File file = new File(path, fileName);
        // A missing file throws FileNotFoundException here, which the outer handler catches before
        // null is returned; try-with-resources closes the reader on every path.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder builder = new StringBuilder();
            int c;
            try {
                while ((c=reader.read())!=-1){
                    builder.append((char) c);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The result of delete is ignored, so a missing file or a failed delete passes silently.
     */
    public static void deleteInternalFile(Context context, String dir, String fileName) {
        File path = null;
        if (dir != null) {
            path = context.getDir(dir, Context.MODE_PRIVATE);
        } else {
            path = context.getFilesDir();
        }
        File file = new File(path, fileName);
        file.delete();
    }

    /**
     * Unlike the other helpers, dir must not be null. Context.getDir creates the folder if needed,
     * so this returns true even when the folder did not exist beforehand, as long as the delete
     * succeeds.
     */
    public static boolean deleteInternalFolder(Context context, String dir) {
        File dirFile = context.getDir(dir, Context.MODE_PRIVATE);
        return deleteDir(dirFile);
    }

    /**
     * Removes the cache folder and everything in it; any exception is swallowed and the outcome is
     * not reported.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty folder; for a/b/c.txt it
     * removes c.txt, then b, then a. It stops at the first failure, leaving the rest in place, and
     * returns false for null or a path that does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * A card mounted read-only reports a different state, so this returns false for it.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * The returned content URI lets another app read the file when the caller grants it access,
     * for example on a share intent.
     */
    public static Uri getShareFileContentUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, SHARED_AUTHORITY, file);
    }

    /**
     * Creates the notes folder when missing, then writes the file; returns null when the folder
     * cannot be created or the write fails. Content is written with the platform default charset.
     */
    public static File writeSharedFile(Activity activity, String fileName, String extension, String content) {
        File path = new File(activity.getFilesDir(), SHARED_DIR);
        if (path.exists() || path.mkdirs()) {
            // With fileName "note1" and extension "txt" this gives notes/note1.txt; the dot is
            // always added.
            File file = new File(path, fileName + "." + extension);
            // Removing the old file first means only the new content ends up on disk. A null
            // content throws at getBytes and is caught below, returning null.
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream fos = new FileOutputStream(
                        file);
                fos.write(content.getBytes());
                fos.flush();
                fos.close();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("File", "Directory not created");
        }
        return null;
    }

    /**
     * Writes to <external storage root>/<app_name string>/subDirectory/fileName. fileName is used
     * as given, with no extension added. Returns null if either folder cannot be made or the write
     * throws.
     */
    public static File writeExternalFile(Context context, String subDirectory, String fileName, String content) {
        String root = Environment.getExternalStorageDirectory().toString();
        File path = new File(root + "/" + context.getString(R.string.app_name));
        if (!path.exists()) {
            boolean created = path.mkdirs();
            if (!created) {
                Log.e("File", "Directory not created");
            }
        }
        if (path.exists()) {
            File dir = new File(path.getPath() + "/" + subDirectory);
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, fileName);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(
                            file);
                    fos.write(content.getBytes());
                    fos.flush();
                    fos.close();
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("File", "Directory not created");
            }
        }
        return null;
    }

    /**
     * Goes one level deep only: a child folder that still holds files is not removed, and then the
     * folder itself also remains.
     */
    public static void deleteExternalDirectory(Context context, String directory) {
        String root = Environment.getExternalStorageDirectory().toString();
        File dir = new File(root + "/" + context.getString(R.string.app_name) + "/" + directory);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
            dir.delete();
        }
    }

    /**
     * Walks the tree depth first and appends in child order. The ViewGroup test comes first, so
     * containers are searched, not collected. The list is not cleared, so a second call on the
     * same tree adds duplicates.
     */
    public static void findTextViews(Context context, View v, ArrayList<View> textViews) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    findTextViews(context, child, textViews);
                }
            } else if (v instanceof TextView) {
                textViews.add(v);
            } else if (v instanceof JustifiedTextView) {
                textViews.add(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getTextSize is in pixels, hence COMPLEX_UNIT_PX, which stops density being applied twice.
     * Dividing out the old scale assumes oldFontSize is the one now in effect: with 30px, old 1.0
     * and new 1.5 the size becomes 45px, and going back gives 45 / 1.5 * 1.0 = 30px. A wrong
     * oldFontSize makes sizes drift with each call.
     */
    public static void changeFontSize(ArrayList<View> views, Constants.FontSize oldFontSize, Constants.FontSize newFontSize) {
        float scaleOld = oldFontSize.getScale();
        float scaleNew = newFontSize.getScale();
        for (View v : views) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                float textSize = textView.getTextSize();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize / scaleOld) * scaleNew);
            } else if (v instanceof JustifiedTextView) {
                JustifiedTextView textView = (JustifiedTextView) v;
                float textSize = textView.getTextSize();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize / scaleOld) * scaleNew);
            }
        }
    }

    /**
     * Sets every view to the font_size_body dimension times the scale, ignoring its current size,
     * so repeated calls never drift; 16px at scale 1.25 gives 20px for headings and body alike.
     */
    public static void changeToFontSize(Context context, ArrayList<View> views, Constants.FontSize fontSize) {
        float scale = fontSize.getScale();
        for (View v : views) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_body) * scale);
            } else if (v instanceof JustifiedTextView) {
                JustifiedTextView textView = (JustifiedTextView) v;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_body) * scale);
            }
        }
    }

    /**
     * Formatting to HH:mm and parsing back drops seconds and the calendar date. SimpleDateFormat
     * fills the missing date fields from the epoch day in the default time zone, so the result can
     * be compared with other HH:mm-parsed times by time of day alone. For example, 14:37:52
     * becomes 14:37.
     */
    public static Date getNowTimeValue() {
        Date now = new Date();
        DateFormat format = new SimpleDateFormat("HH:mm");
        String toString = format.format(now);
        try {
            return format.parse(toString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1, 0 or 1 when v1 is older, equal or newer. A part that is not a number makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static Integer compareVersion(String v1, String v2) {
        List<String> details1 = new ArrayList<>(Arrays.asList(v1.split("\\.")));
        List<String> details2 = new ArrayList<>(Arrays.asList(v2.split("\\.")));
        while (details1.size() != details2.size()) {
            if (details1.size() < details2.size()) {
                details1.add("0");
            } else {
                details2.add("0");
            }
        }
        int i = 0;
        for (; i < details1.size() && i < details2.size(); i++) {
            // Parts are first matched as strings; the first one that differs is then compared as a
            // number. In the example above that is index 3, 0 against 1, giving -1.
            if (!details1.get(i).equals(details2.get(i))) {
                break;
            }
        }
        if (i < details1.size() && i < details2.size()) {
            int diff = Integer.valueOf(details1.get(i)).compareTo(Integer.valueOf(details2.get(i)));
            return Integer.signum(diff);
        } else {
            // Reached only when every part matched; the sizes are equal after padding, so this
            // returns 0.
            int diff = details1.size() - details2.size();
            return Integer.signum(diff);
        }
    }

    /**
     * Same as compareVersion: the parts compare one by one as numbers, so "1.8.10" is older than
     * "1.9.6" though its digits, joined, make the larger number.
     */
    public static Integer compareVersionNew(String v1, String v2) {
        return compareVersion(v1, v2);
    }

    public static String getAppVersionName(Context context) {
        // Returned only when the package lookup fails.
        String appVersionName = "1.0.0";
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

}
