/*
 * Streams a URL's body into a file on a background call and reports progress, the saved path or a
 * failure to a listener. One lazily created instance holds a single OkHttp client that goes
 * through ServerSetting. Every listener call runs on OkHttp's callback thread, so UI work must be
 * posted elsewhere.
 */
package com.cybevo.common.https.http;

import android.content.Context;

import com.cybevo.common.https.tools.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a given path; the listener is called on the download thread.
 */
public class DownloadUtil {
    /**
     * Created on first get(), which is synchronized so two threads can't each build a client.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        // The client is built through ServerSetting.redirect, so download addresses follow the
        // same server setting as API calls.
        okHttpClient = ServerSetting.redirect(new OkHttpClient.Builder()).build();
    }

    /**
     * @param url      address of the file
     * @param savePath file to write (its folder is created)
     * @param listener progress in percent, then the saved path or the failure
     */
    public void download(Context context, String url, String savePath, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and exactly one of onFailure or onResponse runs later on
        // OkHttp's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx answer or a missing body is reported with only the status code, for
                // example "HTTP 404". The response is closed so its connection is released, since
                // no stream will read it.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed("HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(savePath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    // The parent folder has to exist before the FileOutputStream opens. If it
                    // cannot be made, the open throws and the catch below reports it.
                    parent.mkdirs();
                }
                // contentLength is -1 when the server sends no length, and in that case no
                // progress calls are made at all.
                long total = body.contentLength();
                byte[] buf = new byte[8192];
                long sum = 0;
                int len;
                // Try-with-resources closes the file and the body stream in every case, and the
                // body stream's close also frees the connection.
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The product is taken in long before dividing, so large files don't
                            // overflow. For example, 4096 of 16384 bytes gives 409600 / 16384 =
                            // 25.
                            listener.onDownloading((int) (sum * 100 / total), total);
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed(e.toString());
                    // Returning here keeps success from being reported after a failure. A partly
                    // written file stays at savePath.
                    return;
                }
                // Success is reported only after both streams have closed, so the file is complete
                // when the listener reads it.
                listener.onDownloadSuccess(file.getPath());
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress, long total);

        void onDownloadFailed(String exception);
    }
}
