/*
 * Downloads a URL to a local file with OkHttp and reports progress, success or failure through
 * OnDownloadListener. download enqueues the call, so every listener method runs on an OkHttp
 * worker thread rather than the caller's thread. The body is copied in 2048-byte chunks, each
 * followed by a progress update, and both streams are closed in a finally block whatever the
 * outcome.
 */
package com.miretor.gomeet.activity.contract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * 下载文件
     *
     * @param url      文件路径
     * @param saveFile 保存文件路径
     * @param listener 监听器
     */
    public static void download(String url, final String saveFile, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // Each download builds its own client.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers failures before any response, such as DNS or connection errors; the
                // message may be null.
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream in = null;
                FileOutputStream out = null;
                byte[] buf = new byte[2048];
                int len = 0;
                try {
                    in = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed("HTTP " + response.code());
                        return;
                    }
                    // OkHttp gives -1 when the length is unknown, for example with chunked
                    // transfer; progress is then never reported.
                    long total = response.body().contentLength();
                    File file = new File(saveFile);
                    out = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;//总共下载长度
                        // Percentage of bytes written so far: with total 10000, the first
                        // 2048-byte chunk gives 20 and the next 40.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (total > 0)
                            listener.onDownloading(progress);
                    }
                    out.flush();
                    // Reported only after the loop reaches end of stream and the data is flushed.
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // Any I/O or file error while copying ends up here, and the partly written
                    // file stays on disk.
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    if (in != null)
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (out != null)
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }

    public interface OnDownloadListener {

        /**
         * 下载成功，返回下载文件地址
         */
        void onDownloadSuccess(String filePath);

        /**
         * 下载进度
         *
         * @param progress 进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败，返回错误信息
         */
        void onDownloadFailed(String errMsg);
    }
}
