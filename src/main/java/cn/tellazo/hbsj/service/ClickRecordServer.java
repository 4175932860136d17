/*
 * Sends one click record, a click type plus an object id, to the backend from a started service.
 * Callers start it with the intent from newIntent; onStartCommand copies the extras into fields
 * and submit posts them, then stops the service for that start id whether the call succeeds or
 * fails.
 */
package cn.tellazo.hbsj.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.ClickRecordReq;

import com.ralnoria.common.util.RxUtils;

public class ClickRecordServer extends Service {

    private String mClickType;
    private String mObjectId;

    /**
     * The extra keys "type" and "id" must match the ones read in onStartCommand.
     */
    public static Intent newIntent(Context context, String type, String objectId) {
        Intent intent = new Intent(context, ClickRecordServer.class);
        intent.putExtra("type", type);
        intent.putExtra("id", objectId);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mClickType = intent.getStringExtra("type");
        mObjectId = intent.getStringExtra("id");
        // submit builds the request from the fields right away, so a later start that overwrites
        // them does not change a request already sent.
        submit(startId);
        // If the process is killed before the call finishes, the service is not recreated, so that
        // click is not sent.
        return START_NOT_STICKY;
    }

    private void submit(int startId) {
        ClickRecordReq req = new ClickRecordReq();
        req.setClickType(mClickType);
        req.setObjectId(mObjectId);
        CommonBiz.getInstance()
                .clickRecords(req)
                .compose(RxUtils.ioToMainTreadSingle())
                .subscribe(listDataResponse -> {
                    // stopSelf(startId) stops the service only when this is the most recent start,
                    // so a newer click still in progress keeps it alive.
                    stopSelf(startId);
                }, throwable -> {
                    Log.e("yubch", "throwable:" + throwable.getMessage());
                    stopSelf(startId);
                });
    }
}
