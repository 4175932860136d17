// Stand-in for TakePhoto (org.devio.takephoto) TakePhotoActivity as the app's maker modified it:
// a BaseActivity with a camera / album sheet; the device's camera and album are reached through the
// system's intents and each picked image is copied to a file in the cache directory.
package org.devio.takephoto.app;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralnoria.common.base.BaseActivity;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class TakePhotoActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 5001;
    private static final int REQUEST_ALBUM = 5002;

    public BottomSheetDialog bottomSheetDialog;
    public List<String> mSelectedPhotos = new ArrayList<>();
    public int mHasUploadImageSize;
    private int mMax = 1;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomSheetDialog = new BottomSheetDialog(this);
        LinearLayout sheet = new LinearLayout(this);
        sheet.setOrientation(LinearLayout.VERTICAL);
        String[] items = {"拍照", "相册", "取消"};
        for (int i = 0; i < items.length; i++) {
            int which = i;
            TextView item = new TextView(this);
            item.setText(items[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 40, 0, 40);
            item.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                if (which == 0) {
                    mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri), REQUEST_CAMERA);
                } else if (which == 1) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMax > 1), REQUEST_ALBUM);
                }
            });
            sheet.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bottomSheetDialog.setContentView(sheet);
    }

    /**
     * crop is not supported; max is how many images one album pick may return.
     */
    public void initSelectImg(boolean crop, int max) {
        mMax = max;
    }

    public void takeSuccess(TResult result) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_ALBUM) {
            // In this stub only RESULT_OK leads to a callback, and an image whose copy throws is
            // simply left out of the list. TakePhoto instead reports a cancel through takeCancel
            // and a failure through takeFail.
            if (resultCode == RESULT_OK) {
                takeSuccess(new TResult(copyImages(requestCode == REQUEST_CAMERA ? null : data)));
            }
            if (requestCode == REQUEST_CAMERA) {
                getContentResolver().delete(mCameraUri, null, null);
            }
        }
    }

    /**
     * Copies the camera's picture (data null) or the album's picks to files in the cache directory.
     */
    private ArrayList<TImage> copyImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            uris.add(mCameraUri);
        } else if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount() && i < mMax; i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            File file = new File(getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The plain copy's path is what getCompressPath returns here, and no compression
                // is done. In TakePhoto, compressPath is set only when compression is configured,
                // and the picked path is read through getOriginalPath.
                images.add(new TImage(file.getPath()));
            } catch (IOException ignored) {
            }
        }
        return images;
    }
}
