/*
 * Keeps up to ten recent search keywords, newest first, cached in a field and stored as a Gson
 * JSON array in preferences.
 */
package cn.tellazo.hbsj.biz;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchManager {

    private static final SearchManager ourInstance = new SearchManager();
    private List<String> mHistorys;

    public static SearchManager getInstance() {
        return ourInstance;
    }

    private SearchManager() {

    }

    /**
     * A repeated key is moved to the front rather than duplicated. When the list reaches 11
     * entries, the oldest at index 10 is dropped; for example, with ten saved keys, a new key goes
     * to index 0 and the previous tenth is removed.
     */
    public void saveSearchHistory(Context context, String key) {
        mHistorys = getSearchHistory(context);
        if (mHistorys.contains(key)) {
            mHistorys.remove(key);
        }
        mHistorys.add(0, key);
        if (mHistorys.size() > 10) {
            mHistorys.remove(10);
        }
        String json = new Gson().toJson(mHistorys);
        PreferencesHelper.getInstance().setString(context, "key_search_history", json);
    }

    /**
     * An empty cached list counts as not loaded, so preferences are re-read; when nothing is
     * stored, a new empty list is returned without being cached.
     */
    public List<String> getSearchHistory(Context context) {
        if (!CommonUtils.isEmpty(mHistorys)) {
            return mHistorys;
        }
        String json = PreferencesHelper.getInstance().getString(context, "key_search_history");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<String>();
        }
        mHistorys = new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
        return mHistorys;
    }

    public void cleanSearchHistory(Context context) {
        // Clearing the field as well as the stored key keeps the next read from returning the old
        // cached entries.
        mHistorys = null;
        PreferencesHelper.getInstance().remove(context, "key_search_history");
    }
}
