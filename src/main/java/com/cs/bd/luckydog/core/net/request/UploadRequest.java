/*
 * Reads one file fully into memory and posts its bytes to /upload. The upload key and secret go on
 * as request headers in prepare. A path or a URI both open through the app's ContentResolver.
 */
package com.cs.bd.luckydog.core.net.request;

import android.net.Uri;

import com.cs.bd.luckydog.core.LuckyDogManager;
import com.cs.bd.luckydog.core.SdkParams;
import com.cs.bd.luckydog.core.net.bean.UploadResult;

import flow.frame.util.ListHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Uploads an attachment with the upload key and secret; the server keeps one file an upload, so
 * the first of files (a path or a URI) is sent.
 */
public class UploadRequest extends BaseRequest<UploadResult> {

    private final List<String> files;

    public UploadRequest(List<String> files) {
        this.files = files;
    }

    @Override
    protected void prepare(HttpURLConnection connection, SdkParams params) {
        connection.setRequestProperty("X-Api-Key", params.mApiKeyForUpload);
        connection.setRequestProperty("X-Api-Secret", params.mApiSecretForUpload);
    }

    @Override
    public UploadResult execute() throws Exception {
        // Only the first entry is sent; any later ones are not read.
        String file = ListHelper.first(files);
        Uri uri = Uri.parse(file);
        // A plain path such as /sdcard/a.jpg parses with no scheme, so it is turned into a file
        // URI before opening.
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(file));
        }
        try (InputStream in = LuckyDogManager.getInstance().context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return send("/upload", bytes.toByteArray(), UploadResult.class);
        }
    }
}
