/*
 * Joins picture strings into one semicolon-separated string, held in a singleton until clean
 * resets it; adding "a" then "b" gives "a;b", and null or empty values are skipped.
 */
package cn.tellazo.hbsj.biz;

import android.text.TextUtils;

import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class PicManager {

    //\#"pics\#":"pic_1\;pic_2\;pic_3"
    private static final PicManager ourInstance = new PicManager();
    /**
     * Null while empty, so getPics returns null rather than an empty string before any add or
     * after clean.
     */
    private String mPics;

    public static PicManager getInstance() {
        return ourInstance;
    }

    private PicManager() {
    }

    public void addPic(String pic) {
        if (TextUtils.isEmpty(pic)) {
            return;
        }

        if (TextUtils.isEmpty(mPics)) {
            mPics = pic;
        } else {
            mPics =mPics + ";" + pic;
        }
    }

    public void addPics(List<String> pics) {
        if (CommonUtils.isEmpty(pics)) {
            return;
        }

        for (String pic: pics) {
            addPic(pic);
        }
    }

    public String getPics() {
        return mPics;
    }

    public void clean() {
        mPics = null;
    }
}
