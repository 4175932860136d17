/*
 * Reduces TextWatcher to one no-argument callback. The before and during hooks do nothing, and
 * afterTextChanged calls the callback once per edit without passing the text.
 */
package com.ralnoria.common.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字每次变化后回调
 */
public class MyTextWatcher implements TextWatcher {

    /**
     * Must be non-null, because afterTextChanged calls it without a check.
     */
    private final OnTextChanged mCallback;

    public MyTextWatcher(OnTextChanged callback) {
        mCallback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mCallback.onTextChanged();
    }

    public interface OnTextChanged {
        void onTextChanged();
    }
}
