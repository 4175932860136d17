/*
 * Builder-style wrapper around a location-failure dialog. builder must be called first, because it
 * creates the view and the dialog that every setter and show use. After that the setters chain,
 * and show displays the dialog. Each button runs its listener and then closes the dialog.
 */
package cn.tellazo.hbsj.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.tellazo.hbsj.R;

/**
 * 定位失败时的对话框：查看全国（positive）或选择城市（negative），点击后关闭。
 */
public class LocationDialog {

    private Context context;
    private Dialog dialog;
    private View view;

    public LocationDialog(Context context) {
        this.context = context;
    }

    public LocationDialog builder() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_location, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The width is 80% of the screen width in pixels, so 1080 gives 864; -2 is WRAP_CONTENT
        // for the height.
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), -2);
        return this;
    }

    public LocationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LocationDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public LocationDialog setPositiveButton(View.OnClickListener listener) {
        return setButton(R.id.tv_location_whole_country, listener);
    }

    public LocationDialog setNegativeButton(View.OnClickListener listener) {
        return setButton(R.id.tv_location_select_city, listener);
    }

    /**
     * The listener runs before the dismiss, so it sees the dialog still open; a button with no
     * listener set does nothing.
     */
    private LocationDialog setButton(int id, View.OnClickListener listener) {
        view.findViewById(id).setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
