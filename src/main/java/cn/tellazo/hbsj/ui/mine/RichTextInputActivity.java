/*
 * Text editor screen: opens with the text given by the caller and returns the edited text as its
 * result. An empty edit is refused with a toast, and the screen stays open.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.widget.ToastHelper;

public class RichTextInputActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.tv_title_name)
    TextView tvTitle;//标题
    @BindView(R.id.input)
    EditText input;//详情


    /**
     * Starting text taken from the "richText" extra; it only fills the input and is not read
     * again.
     */
    String richText;


    /**
     * Callers should start this for a result and read the same "richText" key back.
     */
    public static Intent newIntent(Context context, String richText) {
        Intent intent = new Intent(context, RichTextInputActivity.class);
        intent.putExtra("richText", richText);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rich_text_input;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        richText = getIntent().getStringExtra("richText");

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.rich_text));

        input.setText(richText);
    }


    @OnClick({R.id.saveBtn})
    public void clicked(View view) {
        if (view.getId() == R.id.saveBtn) {
            // Blank input, an empty string, is rejected; whitespace alone counts as text here.
            if (TextUtils.isEmpty(input.getText().toString())) {
                ToastHelper.show(this, getString(R.string.please_input_rich_text));
            } else {
                Intent intent = new Intent();
                intent.putExtra("richText", input.getText().toString());
                // RESULT_OK plus the text under "richText" is the only way this screen returns a
                // value.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
