/*
 * Writes bitmaps as PNG files into the directory given by FileUtils.getPicturesDir(), can register
 * them with the MediaStore, and offers file helpers for recursive deletion and stream copying.
 * saveBitmap is the base step: saveBitmapToGallery calls it first and uses the content resolver
 * only when a file comes back. getBitmapPath rebuilds the same "<name>.png" path without touching
 * the disk. Failures while saving are reported through a null or false return plus a printed stack
 * trace, not through thrown exceptions.
 */
package app.util;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telvavan.renvalor.base.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFileHelper {
    /**
     * Save bitmap to album .
     *
     * @return File object if success.null otherwise.
     */
    public static File saveBitmap(Bitmap b, String name) {
        // mkdir creates only the last directory level and its result is not checked; a missing
        // parent shows up later as an exception caught below.
        File appDir = new File(FileUtils.getPicturesDir());
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        String fileName = name + ".png";
        File file = new File(appDir, fileName);
        // A file with the same name is deleted first, so saving under a name that already exists
        // replaces the old image.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 0.
            b.compress(Bitmap.CompressFormat.PNG, 0, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Save bitmap to album and insert to MediaStore
     */
    public static boolean saveBitmapToGallery(Bitmap b, String name) {
        // A false return means nothing was written. Otherwise the file's absolute path goes into
        // DATA so the MediaStore row points at the saved file.
        File file = saveBitmap(b, name);
        if (file == null) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "Camera");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // ORIENTATION and DATE_TAKEN are added only on API 29 (Q) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.ORIENTATION, 0);
                values.put(MediaStore.Images.Media.DATE_TAKEN,
                        System.currentTimeMillis());
            }
            // insert returns the content Uri of the new row, which is then sent in a media scanner
            // broadcast. Only OutOfMemoryError is caught here, so other runtime errors from insert
            // reach the caller.
            Uri uri = App.appContext.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            App.appContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                    )
            );
        } catch (OutOfMemoryError oom) {
            System.gc();
            oom.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Get the path of a bitmap stored in album .
     */
    public static String getBitmapPath(String name) {
        // A null or empty name returns "" rather than a path. Otherwise, for example, name "a"
        // gives "<pictures dir>/a.png", the path saveBitmap writes, whether or not that file
        // exists.
        if (TextUtils.isEmpty(name)) return "";
        File file = new File(FileUtils.getPicturesDir(), name + ".png");
        return file.getPath();
    }

    /**
     * delete a file, or the contents of a directory recursively
     */
    public static boolean deleteRecursively(File target) {
        // Only files are deleted; directories are walked and their files removed, but the
        // directories themselves stay. The result is the delete result only for a top-level file;
        // for a directory or a missing target it is true whatever the child deletions did.
        if (target.exists()) {
            if (target.isFile()) {
                return target.delete();
            } else if (target.isDirectory()) {
                File[] files = target.listFiles();
                // listFiles returns null when the directory cannot be listed, and that case is
                // treated as having nothing to delete.
                if (files == null) {
                    return true;
                }

                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }

        return true;
    }

    /**
     * Copies the stream in 2048-byte chunks until read returns -1, creating or truncating the
     * target file, and returns false on any exception. Only the output stream is closed here; the
     * caller keeps ownership of the input stream.
     */
    public static boolean copyStreamToFile(InputStream in, File file) {
        FileOutputStream o = null;
        try {
            byte[] b = new byte[2048];
            int length;
            o = new FileOutputStream(file);
            while ((length = in.read(b)) > -1) {
                o.write(b, 0, length);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (o != null) {
                try {
                    o.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
