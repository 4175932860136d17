/*
 * Loads a three-level province, city and district address tree from a bundled JSON asset on a
 * background thread. It keeps the result in a process-wide singleton as parallel lists for a
 * three-column picker, plus a flat code-to-name map. A caller starts loading with initProvince,
 * which posts a message to the handler. The handler creates the worker thread once; the worker
 * parses the file, fills the lists, then posts a success message back so the handler sets the
 * loaded flag. The getters return the live lists, which are complete only after that success
 * message has been handled.
 */
package cn.tellazo.hbsj.biz;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.tellazo.hbsj.MApplication;
import cn.tellazo.hbsj.data.local.ProvinceJson;
import cn.tellazo.hbsj.utils.GetJsonDataUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AddressInstance {

    /**
     * Province, city and district codes share this one map, so a code repeated across levels keeps
     * whichever name was put last.
     */
    private Map<String, String> codeAndName = new HashMap<>();
    private List<ProvinceJson> options1Items = new ArrayList<>();
    /**
     * Indexed [province][city] to a city name, at the same province index as options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Indexed [province][city][district] to a district name, aligned index for index with
     * options2Items.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private boolean isLoaded = false;

    private static final AddressInstance ourInstance = new AddressInstance();

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;

    public static AddressInstance getInstance() {
        return ourInstance;
    }

    private AddressInstance() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class,
     * since the singleton is built then; messages posted from the worker thread are handled on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field is never reset, so a later initProvince call, even after
                    // loading has finished, starts no new work.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    public void initProvince() {
        // Only posts a message; parsing happens later on a worker thread, so the lists may still
        // be empty when this returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }


    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(MApplication.getInstance(), "province1.json");//获取assets目录下的json文件数据

        // If parsing fails partway, parseData returns the entries it collected before the failure,
        // and the loop below runs on those.
        ArrayList<ProvinceJson> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province, the loop builds one list of city names and one list of district
        // lists, then appends them at the same index in options2Items and options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            String provinceCode = jsonBean.get(i).getCode();
            String provinceName = jsonBean.get(i).getName();
            codeAndName.put(provinceCode, provinceName);

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市

                String cityCode = jsonBean.get(i).getChildren().get(c).getCode();
                String cityName = jsonBean.get(i).getChildren().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getChildren().get(c).getChildren() == null
                        || jsonBean.get(i).getChildren().get(c).getChildren().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getChildren().get(c).getChildren().size(); d++) {//该城市对应地区所有数据

                        String code = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getCode();
                        String areaName = jsonBean.get(i).getChildren().get(c).getChildren().get(d).getName();
                        city_AreaList.add(areaName);//添加该城市所有地区数据
                        codeAndName.put(code, areaName);
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
                // The city code is put after its districts, so if a district shares a code with
                // its city, the city name wins.
                codeAndName.put(cityCode, cityName);

            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

        }

        // Sent only after all three lists are filled, so the flag set by the handler marks fully
        // built data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * Each element of the top-level array is turned back into text and mapped by Gson to a
     * ProvinceJson; a file holding two province objects yields a list of size 2.
     */
    private ArrayList<ProvinceJson> parseData(String result) {//Gson 解析
        ArrayList<ProvinceJson> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an element that is not an object, so toString then
                // throws and control moves to the catch.
                ProvinceJson entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceJson.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The list is still returned after an error; an unparseable string gives an empty
            // list, so loading goes on and posts success with empty options.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    public List<ProvinceJson> getOptions1Items() {
        return options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }

    public Map<String, String> getCodeAndName() {
        return codeAndName;
    }
}
