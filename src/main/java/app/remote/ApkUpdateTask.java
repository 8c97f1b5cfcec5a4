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
    public Context context;

    public final void downloadApk(String str, File file, String... strArr) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(HttpRequest.resolve(strArr[0])).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            File file2 = new File(file, "app-acme-update.apk");
            if (file2.exists()) {
                file2.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            InputStream inputStream = httpURLConnection.getInputStream();
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.close();
            inputStream.close();
            String str2 = "1.9";
            if (!str2.equals(this.context.getPackageManager().getPackageArchiveInfo(str + "app-acme-update.apk", 0).versionName)) {
                installApk(str + "app-acme-update.apk");
            }
        } catch (Exception e) {
            String apkPath = str + "app-acme-update.apk";
            AppLogger.logError("UpdateAPP", "Update error! " + e.getMessage());
            AppLogger.logError("UpdateAPP", "Update error! " + apkPath);
        }
    }

    public final void installApk(String str) {
        String command = "chmod 644 " + str;
        try {
            Runtime.getRuntime().exec(command);
            AppLogger.log("abri", "chmod 644");
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("abri", "Update error!");
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(335544320);
        File file = new File(str);
        Uri fromFile = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            Context context2 = this.context;
            HashMap<String, FileProviderCompat.PathStrategy> hashMap = FileProviderCompat.sCache;
            FileProviderCompat.PathStrategy pathStrategy;
            synchronized (hashMap) {
                pathStrategy = hashMap.get("ir.dana.cloudy.app.acmenotes.provider");
                if (pathStrategy == null) {
                    try {
                        pathStrategy = FileProviderCompat.parsePathStrategy(context2);
                    } catch (IOException e2) {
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
        intent.addFlags(1);
        this.context.startActivity(intent);
        AppLogger.log("abri", "Update ok!");
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        sb.append("/acme/");
        String sb2 = sb.toString();
        File file = new File(sb2);
        String str;
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            AppLogger.log("abri", "file.exists");
            if (mkdirs) {
                downloadApk(sb2, file, strArr);
                str = "Created";
            } else {
                str = "Access Denied";
            }
        } else {
            downloadApk(sb2, file, strArr);
            str = "Already Exists";
        }
        AppLogger.log("abri", str);
        return null;
    }
}
