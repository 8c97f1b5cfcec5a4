/*
 * Downloads an update package from the first given URL into an app-specific downloads subfolder,
 * and starts the system package installer on it when its version name differs from the version
 * string held in code. doInBackground builds and creates the folder, then calls downloadApk, which
 * streams the response to a fixed file name and passes the path to installApk. installApk builds a
 * VIEW intent whose URI is a plain file URI, or on Android N and later a content URI from a cached
 * FileProviderCompat path strategy. The context field is read at every stage, so it must be set
 * before execute().
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

import common.AppLogger;
import app.provider.FileProviderCompat;

public final class ApkUpdateTask extends AsyncTask {
    /**
     * Public and unset by default; doInBackground, downloadApk and installApk all dereference it.
     */
    public Context context;

    /**
     * directoryPath must end with a separator, since the archive path is built by appending the
     * file name to it while the file itself is created in directory. Only urls[0] is used, and any
     * failure, including an empty array, is logged instead of thrown.
     */
    public final void downloadApk(String directoryPath, File directory, String... urls) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(HttpRequest.resolve(urls[0])).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            File apkFile = new File(directory, "app-acme-update.apk");
            // A leftover archive from an earlier run is removed before the new download is written
            // under the same name.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
            InputStream inputStream = httpURLConnection.getInputStream();
            // Copies 1 KB at a time until read returns -1; writing only read bytes keeps a short
            // final chunk from adding stale buffer data.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            inputStream.close();
            String currentVersion = "1.9";
            // The archive's own version name is compared, so a download whose version equals the
            // string above is kept on disk but not installed. If the archive can't be parsed, the
            // null info throws into the catch below.
            if (!currentVersion.equals(this.context.getPackageManager().getPackageArchiveInfo(directoryPath + "app-acme-update.apk", 0).versionName)) {
                installApk(directoryPath + "app-acme-update.apk");
            }
        } catch (Exception e) {
            String apkPath = directoryPath + "app-acme-update.apk";
            AppLogger.logError("UpdateAPP", "Update error! " + e.getMessage());
            AppLogger.logError("UpdateAPP", "Update error! " + apkPath);
        }
    }

    public final void installApk(String apkPath) {
        // Makes the file world-readable first; if chmod fails, installation still goes ahead.
        String command = "chmod 644 " + apkPath;
        try {
            Runtime.getRuntime().exec(command);
            AppLogger.log("abri", "chmod 644");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("abri", "Update error!");
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(apkPath);
        Uri fromFile = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HashMap<String, FileProviderCompat.PathStrategy> hashMap = FileProviderCompat.sCache;
            FileProviderCompat.PathStrategy pathStrategy;
            // Locking the shared cache means the provider paths are parsed at most once per
            // authority, even across threads.
            synchronized (hashMap) {
                pathStrategy = hashMap.get("ir.dana.cloudy.app.acmenotes.provider");
                if (pathStrategy == null) {
                    try {
                        pathStrategy = FileProviderCompat.parsePathStrategy(this.context);
                    } catch (IOException e2) {
                        // Parse failures become unchecked; when called from downloadApk they end
                        // up in its catch and are only logged.
                        throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e2);
                    } catch (XmlPullParserException e3) {
                        throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e3);
                    }
                    hashMap.put("ir.dana.cloudy.app.acmenotes.provider", pathStrategy);
                }
            }
            fromFile = pathStrategy.toUri(file);
        }
        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.context.startActivity(intent);
        AppLogger.log("abri", "Update ok!");
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // This cast works only if execute() received a String[] rather than a plain Object[].
        String[] urls = (String[]) objArr;
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        sb.append("/acme/");
        String directoryPath = sb.toString();
        File directory = new File(directoryPath);
        String status;
        // The status text is only logged; the task always returns null.
        if (!directory.exists()) {
            boolean mkdirs = directory.mkdirs();
            AppLogger.log("abri", "file.exists");
            if (mkdirs) {
                downloadApk(directoryPath, directory, urls);
                status = "Created";
            } else {
                status = "Access Denied";
            }
        } else {
            downloadApk(directoryPath, directory, urls);
            status = "Already Exists";
        }
        AppLogger.log("abri", status);
        return null;
    }
}
