package net.ixlelix.qianjiautorenew.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包并打开安装界面。
 * pause/resume 随页面暂停/恢复：暂停期间不回调进度，下载完成的安装等页面恢复后再打开。
 */
public class ApkDownloader {

    public interface DownloadProgressListener {
        void onProgress(int currentByte, int totalByte);
    }

    private static final String AUTHORITY = "net.ixlelix.qianjiautorenew.fileProvider";

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadProgressListener listener;
    private volatile boolean downloading;
    private boolean paused;
    private int current;
    private int total;
    private File pendingInstall;

    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }

    public void setUpdateListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    /** 下载 url 到 外部文件目录/Download/fileName.apk，title 用于日志 */
    public void download(String url, String fileName, String title) {
        if (downloading || url == null) {
            return;
        }
        downloading = true;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        final File file = new File(dir, fileName + ".apk");
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                int length = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    int done = 0;
                    long lastPost = 0;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long now = System.currentTimeMillis();
                        if (now - lastPost > 200) {
                            lastPost = now;
                            postProgress(done, length > 0 ? length : done + 1);
                        }
                    }
                    postProgress(done, done);
                }
                handler.post(() -> {
                    pendingInstall = file;
                    if (!paused) {
                        install();
                    }
                });
            } catch (Exception e) {
                Log.e("ApkDownloader", title + " 下载失败: " + e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                downloading = false;
            }
        }).start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (total > 0 && listener != null) {
            listener.onProgress(current, total);
        }
        install();
    }

    private void postProgress(int done, int length) {
        handler.post(() -> {
            current = done;
            total = length;
            if (!paused && listener != null) {
                listener.onProgress(done, length);
            }
        });
    }

    private void install() {
        if (pendingInstall == null) {
            return;
        }
        File file = pendingInstall;
        pendingInstall = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("ApkDownloader", e.toString());
        }
    }
}
