package app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shares the app's files as content:// URIs, so that the installer can read a downloaded update.
 * The folders come from the android.support.FILE_PROVIDER_PATHS meta-data of this provider in the
 * manifest; a file is named content://authority/name/relative-path.
 */
public class FileProviderCompat extends ContentProvider {
    public static final HashMap<String, PathStrategy> sCache = new HashMap<>();

    public interface PathStrategy {
        Uri toUri(File file);

        File toFile(Uri uri);
    }

    /** Reads the folders of this app's FileProviderCompat from the manifest. */
    public static PathStrategy parsePathStrategy(Context context) throws IOException, XmlPullParserException {
        ProviderInfo provider = null;
        try {
            // Lists every provider of this app with its meta-data; when several entries carry this
            // class name, the last one wins.
            ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                if (FileProviderCompat.class.getName().equals(info.name)) {
                    provider = info;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        if (provider == null) {
            throw new IOException("No " + FileProviderCompat.class.getName() + " in the manifest");
        }
        final String authority = provider.authority;
        final Map<String, File> roots = new HashMap<>();
        // loadXmlMetaData gives null when the manifest has no such meta-data entry.
        XmlResourceParser parser = provider.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        if (parser == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        // Only start tags matter, so text and end tags are skipped.
        for (int type; (type = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            // Any other tag gives a null base and is ignored; external-files-path also gives null
            // when external storage is unavailable.
            File base = "files-path".equals(tag) ? context.getFilesDir()
                    : "cache-path".equals(tag) ? context.getCacheDir()
                    : "external-files-path".equals(tag) ? context.getExternalFilesDir(null) : null;
            if (base != null) {
                String path = parser.getAttributeValue(null, "path");
                // Example: <files-path name="updates" path="apk"/> maps "updates" to filesDir/apk,
                // and without a path attribute to filesDir itself. A repeated name replaces the
                // earlier folder.
                roots.put(parser.getAttributeValue(null, "name"), path == null ? base : new File(base, path));
            }
        }
        return new PathStrategy() {
            @Override
            public Uri toUri(File file) {
                String path = file.getAbsolutePath();
                for (Map.Entry<String, File> root : roots.entrySet()) {
                    String rootPath = root.getValue().getAbsolutePath();
                    if (path.startsWith(rootPath + "/")) {
                        return new Uri.Builder().scheme("content").authority(authority)
                                .appendPath(root.getKey()).appendEncodedPath(path.substring(rootPath.length() + 1)).build();
                    }
                }
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }

            @Override
            public File toFile(Uri uri) {
                File root = roots.get(uri.getPathSegments().get(0));
                if (root == null) {
                    throw new IllegalArgumentException("Unable to find configured root for " + uri);
                }
                // Drops the leading slash, the root name and the slash after it: for
                // /updates/a.apk that is 7 + 2 = 9 characters, leaving a.apk, still encoded as
                // toUri appended it.
                return new File(root, uri.getEncodedPath().substring(uri.getPathSegments().get(0).length() + 2));
            }
        };
    }

    private PathStrategy strategy;

    /**
     * Synchronized so that concurrent provider calls parse the manifest only once; parse failures
     * surface as IllegalArgumentException.
     */
    private synchronized PathStrategy strategy() {
        if (strategy == null) {
            try {
                strategy = parsePathStrategy(getContext());
            } catch (IOException | XmlPullParserException e) {
                throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
            }
        }
        return strategy;
    }

    @Override
    public boolean onCreate() {
        // The manifest is read on the first request instead, through strategy().
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Chosen from the extension alone; the package-archive type lets the installer accept an
        // update file.
        return uri.getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is not used; the file is always opened read-only.
        return ParcelFileDescriptor.open(strategy().toFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = strategy().toFile(uri);
        // Always answers the name and size columns, whatever projection was asked for; a missing
        // file reports size 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports one deleted row when the file was removed, otherwise zero.
        return strategy().toFile(uri).delete() ? 1 : 0;
    }
}
