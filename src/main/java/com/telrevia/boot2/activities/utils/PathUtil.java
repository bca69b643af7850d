package com.telrevia.boot2.activities.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a picked file's Uri into a path the upload can read.
 */
public class PathUtil {

    /**
     * file:// gives its own path. content:// gives the provider's _data path when that file can
     * be read, else a copy of the content in the app's cache folder (null if the copy fails).
     * Any other scheme throws URISyntaxException.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // A Uri with no scheme fails both checks and ends in the throw below.
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "Not a file or content Uri");
        }

        String displayName = null;
        // A null projection asks for every column, so both _data and the display name can be read
        // from the one row.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataIndex >= 0) {
                        String path = cursor.getString(dataIndex);
                        // A _data path the app can't open falls through to the copy.
                        if (path != null && new File(path).canRead()) {
                            return path;
                        }
                    }
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0) {
                        displayName = cursor.getString(nameIndex);
                    }
                }
            } finally {
                // Also runs on the early return above, so the cursor is closed on every path.
                cursor.close();
            }
        }

        // no readable _data: copy the stream, keeping the file's name for the upload
        File file = new File(context.getCacheDir(), displayName != null ? displayName : "picked_file");
        // try-with-resources accepts a null resource, so a null stream is checked inside the block
        // instead of failing here.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only this read's bytes are written; the last read usually fills part of the
                // buffer.
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A copy that fails partway gives null, not the path of a cut-short file.
            return null;
        }
        return file.getAbsolutePath();
    }
}
