package cn.tellazo.hbsj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads images from streams and urls (share thumbnails).
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Reads until the end of the stream, then closes in. The whole content is held in memory.
     */
    public byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Blocks on the network, so call it off the main thread; null if it fails.
     */
    public Bitmap getBitMBitmap(String url) {
        try {
            byte[] data = readStream(new URL(url).openStream());
            // decodeByteArray returns null for bytes that are not an image. A malformed url is an
            // IOException, so it also returns null.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
