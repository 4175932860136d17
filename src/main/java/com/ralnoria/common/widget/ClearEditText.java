/*
 * Turns the right compound drawable into a clear button. A text watcher shows it only while there
 * is text. A touch released over the right padding area empties the field.
 */
package com.ralnoria.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable; one set in XML is reused, otherwise a platform icon is
        // used.
        Drawable right = getCompoundDrawables()[2];
        mClearDrawable = right != null ? right : context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Sized to the text size, because setCompoundDrawables draws with the bounds set here.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new MyTextWatcher(this::updateClearIcon));
        // Sets the first state for text that is already present, such as text from XML.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon width, so the hit zone is the icon plus the right
        // padding. The icon check stops an empty field from reacting.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
