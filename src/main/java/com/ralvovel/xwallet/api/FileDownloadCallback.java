/*
 * Request callback that streams a download body to directory/fileName, reports progress as it goes
 * and hands the finished file to the subclass through onFileDownloaded. parseNetworkResponse
 * stores the body's stream and length in fields, then saveStream copies the stream in 2048-byte
 * chunks and posts each progress update through the HttpSdk delivery executor. Both streams are
 * closed when saveStream ends, whether it finishes or fails.
 */
package com.ralvovel.xwallet.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileDownloadCallback extends network.http.client.core.callback.RequestCallback<File> {
    /**
     * Read by the progress runnables; OkHttp reports -1 for an unknown length, and any value not
     * above zero makes progress stay at 0.
     */
    long contentLength;
    InputStream inputStream;
    private String directory;
    private String fileName;

    public FileDownloadCallback(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        this.inputStream = response.body().byteStream();
        this.contentLength = response.body().contentLength();
        saveStream(this.inputStream);
        // The returned File has an empty path; the saved file reaches subclasses only through
        // onFileDownloaded.
        return new File("");
    }

    public void saveStream(InputStream inputStream) throws IOException {
        FileOutputStream fos = null;
        try {
            File dir = new File(this.directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, this.fileName);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            long fileSizeDownloaded = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    fileSizeDownloaded += read;
                    fos.write(buffer, 0, read);
                    // Copied into an effectively final local so the runnable sees the count at
                    // this chunk, e.g. after two full chunks of an 8192-byte body it reports 4096
                    // / 8192 = 0.5.
                    long finalFileSizeDownloaded = fileSizeDownloaded;
                    // report progress on the delivery thread
                    network.http.client.core.HttpSdk.getInstance().getDelivery().execute(new Runnable() {
                        public void run() {
                            FileDownloadCallback.this.inProgress(FileDownloadCallback.this.contentLength > 0 ? (((float) finalFileSizeDownloaded) * 1.0f) / FileDownloadCallback.this.contentLength : 0f, FileDownloadCallback.this.contentLength, 0);
                        }
                    });
                    // Each chunk adds a 10 ms pause, so a 1 MB body, 512 chunks of 2048 bytes,
                    // takes at least about 5 seconds.
                    Thread.sleep(10);
                } else {
                    fos.flush();
                    // Runs after flush but before the finally block closes fos.
                    onFileDownloaded(new File(this.directory + "/" + this.fileName));
                    return;
                }
            }
        } catch (FileNotFoundException notFound) {
            throw notFound;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            throw ioException;
        } catch (Exception exception) {
            // Other exceptions, such as an InterruptedException from the sleep, are printed and
            // not rethrown, so saveStream returns normally without calling onFileDownloaded.
            exception.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public abstract void onFileDownloaded(File file);
}
