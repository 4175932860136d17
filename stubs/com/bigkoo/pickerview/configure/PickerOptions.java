// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): what the builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentTitle = "", textContentConfirm = "确定";
    public int option1;
    public int bgColorWheel = 0xFFFFFFFF, bgColorTitle = 0xFFF5F5F5;
    public int textColorTitle = 0xFF000000, textColorCancel = 0xFF057DFF, textColorConfirm = 0xFF057DFF;
}
