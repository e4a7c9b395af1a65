// Stand-in for the system gallery's MediaStore provider: a picked file answers as content://media/... with its DATA path.
package com.bravorix.yitui.run;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Gallery extends ContentProvider {
    private static final List<String> paths = new ArrayList<>();

    /** The content URI the gallery answers a picture request with, for this file. */
    public static Uri add(File file) {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        paths.add(file.getAbsolutePath());
        return Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/" + (paths.size() - 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        c.addRow(new Object[]{paths.get(Integer.parseInt(uri.getLastPathSegment()))});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
