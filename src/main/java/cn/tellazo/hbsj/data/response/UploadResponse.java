package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Result of upload(): the url of the stored file.
 */
public class UploadResponse implements Serializable {

    /**
     * Url of the stored file. BuyPublicActivity puts it where the local path was.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
