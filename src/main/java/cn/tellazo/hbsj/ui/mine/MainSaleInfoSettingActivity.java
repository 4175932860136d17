/*
 * Lets the user edit a block of text under a title supplied by the caller, and returns the text to
 * the calling activity. The starting text and the title come from the "content" and "title"
 * extras. Saving puts the edited text back under "content" with RESULT_OK, while the back button
 * finishes without setting a result.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;

public class MainSaleInfoSettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.wordCount)
    TextView wordCount;
    private String content;
    private String titleStr;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainSaleInfoSettingActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main_sale_info_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        content = getIntent().getStringExtra("content");
        titleStr = getIntent().getStringExtra("title");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(titleStr);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole field each time, so pasting or deleting several characters at
                // once still gives the right "n/300" figure.
                wordCount.setText(input.getText().toString().length()+"/300");
            }
        });
       // Filling the field after the watcher is attached makes afterTextChanged run, so the
       // counter shows the length of the starting text. With no starting text, the counter keeps
       // whatever the layout sets.
       if (!TextUtils.isEmpty(content))
           input.setText(content);
    }


    @OnClick({R.id.iv_back, R.id.saveBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.saveBtn:
                Intent intent = new Intent();
                intent.putExtra("content", input.getText().toString());
                // The result is set before finish so the caller receives it. The iv_back path
                // never sets one, so the caller gets the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
