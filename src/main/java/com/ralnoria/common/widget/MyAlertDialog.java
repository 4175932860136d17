/*
 * Wraps an AlertDialog around the common_alert_dialog layout. builder must be called first: it
 * inflates the layout, finds the title, message and two button views and creates the dialog, and
 * every setter relies on those fields. Each setter makes its view visible, so anything never set
 * keeps the visibility the layout gives it.
 */
package com.ralnoria.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnoria.common.R;

/**
 * 提示对话框：new MyAlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class MyAlertDialog {

    private final Context mContext;
    private AlertDialog mDialog;
    private TextView mTvTitle, mTvMsg, mBtnPositive, mBtnNegative;

    public MyAlertDialog(Context context) {
        mContext = context;
    }

    public MyAlertDialog builder() {
        // A null root is enough because the dialog attaches the view through setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_alert_dialog, null);
        mTvTitle = view.findViewById(R.id.common_tv_title);
        mTvMsg = view.findViewById(R.id.common_tv_msg);
        mBtnPositive = view.findViewById(R.id.common_btn_positive);
        mBtnNegative = view.findViewById(R.id.common_btn_negative);
        mDialog = new AlertDialog.Builder(mContext).setView(view).create();
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(mBtnPositive, text, listener);
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(mBtnNegative, text, listener);
    }

    /**
     * 点击先关闭对话框，再回调（listener 可为 null）
     */
    private MyAlertDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The dialog is closed before the listener runs, so the listener sees it already
        // dismissed.
        button.setOnClickListener(v -> {
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Calling show again after a dismiss reopens the same dialog with the same settings.
     */
    public void show() {
        mDialog.show();
    }
}
