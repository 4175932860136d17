// Stand-in for TakePhoto (org.devio.takephoto) TImage: one picked image, copied to a local file.
package org.devio.takephoto.model;

/**
 * Only compressPath here; TakePhoto's TImage also keeps originalPath.
 */
public class TImage {

    private final String compressPath;

    public TImage(String path) {
        compressPath = path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
