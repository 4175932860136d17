// Stand-in for PasswordInputEdt (lsp.com.lib): a digit input that reports the code once all digits are typed.
package lsp.com.lib;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInputEdt extends EditText {
    private final int mNum;
    private OnInputOverListener mListener;

    /** 位数取布局里的 android:maxLength，默认 6 */
    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNum = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mNum)});
    }

    public void setOnInputOverListener(OnInputOverListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mListener != null && text.length() == mNum) mListener.onInputOver(text.toString());
    }

    public interface OnInputOverListener {
        void onInputOver(String text);
    }
}
