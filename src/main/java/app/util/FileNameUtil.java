package app.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telvavan.renvalor.base.application.App;

/**
 * File names for downloads and caches, taken from their urls, and file paths of picked images.
 */
public class FileNameUtil {

    /**
     * The last path segment of the url, without its query: "http://a/b/c.mp3?x=1" gives "c.mp3".
     */
    public static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String fromUrl(String url) {
        return getFileName(url);
    }

    /**
     * A file uri gives its path; a content uri gives the file path the media store keeps for it,
     * or null when it keeps none.
     */
    public static String getPathFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = App.appContext.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
