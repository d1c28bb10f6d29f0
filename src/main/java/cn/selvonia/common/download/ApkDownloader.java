/*
 * Downloads a file from UpdateInfo's url to its savePath through one shared instance and OkHttp
 * client. download runs the call on the RxJava io scheduler and posts every callback to the
 * Android main thread. The order is: onStart once the response succeeds, onProgress after each
 * chunk is written, then onSuccess followed by a final progress call marked done. Any IOException
 * instead leads to onError.
 */
package cn.selvonia.common.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import cn.selvonia.common.http.update.UpdateInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包到 UpdateInfo 的保存位置；下载在 io 线程，回调与进度在主线程
 */
public class ApkDownloader {

    private static final ApkDownloader INSTANCE = new ApkDownloader();
    private final OkHttpClient client = new OkHttpClient();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public interface DownloadCallback {
        void onError(Exception e);

        void onStart(Call call, Response response);

        void onSuccess(Call call, Response response);
    }

    public interface ProgressListener {
        void onProgress(long progress, long total, boolean done);
    }

    public void download(UpdateInfo info, DownloadCallback callback, ProgressListener listener) {
        Call call = client.newCall(new Request.Builder().url(info.getUrl()).build());
        Schedulers.io().scheduleDirect(() -> {
            File file = new File(info.getSavePath());
            try (Response response = call.execute()) {
                // A non-2xx status becomes an IOException, so it reaches onError the same way a
                // network or file failure does.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                onMainThread(() -> callback.onStart(call, response));
                // OkHttp reports -1 when the length is unknown, and that value is passed on
                // unchanged as total.
                long total = response.body().contentLength();
                long progress = 0;
                byte[] buffer = new byte[8192];
                // Files.newOutputStream creates the file or truncates an existing one, so an
                // earlier partial download is overwritten.
                try (InputStream in = response.body().byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        // The lambda needs a fresh final copy of the count. Each read of at most
                        // 8192 bytes posts one progress call, so a 20000-byte file produces at
                        // least three.
                        long done = progress;
                        onMainThread(() -> listener.onProgress(done, total, false));
                    }
                }
                // 下载完的应答带保存路径作为 body（原 body 已写入文件）
                Response saved = response.newBuilder().body(ResponseBody.create(MediaType.parse("text/plain"), file.getPath())).build();
                onMainThread(() -> {
                    callback.onSuccess(call, saved);
                    listener.onProgress(total, total, true);
                });
            } catch (IOException e) {
                onMainThread(() -> callback.onError(e));
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }
}
