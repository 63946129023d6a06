/*
 * Streams a response body into a file on the network thread and posts progress to the main thread
 * as it goes; RequestCall calls parseNetworkResponse, then hands the returned File to onResponse
 * and closes the response.
 */
package network.http.client.core.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import network.http.client.core.HttpSdk;
import okhttp3.Response;

/** Saves the body as destDir/fileName, reporting progress (fraction of 1) on the main thread. */
public abstract class FileCallback extends RequestCallback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            // Missing parent folders are created, and an existing file of the same name is
            // overwritten by the stream below.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buffer = new byte[2048];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sum += read;
                // A body of unknown length reports contentLength -1, so progress stays 0; with
                // 8192 bytes in all, the first 2048 read give 0.25.
                final float progress = total > 0 ? sum * 1.0f / total : 0f;
                HttpSdk.getInstance().getDelivery().execute(() -> inProgress(progress, total, id));
            }
            out.flush();
        }
        return file;
    }
}
