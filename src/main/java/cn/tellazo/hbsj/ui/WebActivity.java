/*
 * Shows a titled page whose HTML body arrives as an intent string instead of a URL. newIntent
 * stores "name" and "content" extras, and initView reads them back, sets the title and loads the
 * content through HtmlFormat.getNewContent into the web view; the back icon finishes the activity.
 */
package cn.tellazo.hbsj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.utils.HtmlFormat;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.widget.webview.MyWebView;

public class WebActivity extends BaseActivity {

    /**
     * These extra keys must match the ones initView reads.
     */
    public static Intent newIntent(Context context, String name, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("name", name);
        return intent;
    }


    private String mName;
    private String mContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.wv)
    MyWebView wv;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mName = getIntent().getStringExtra("name");
        mContent = getIntent().getStringExtra("content");
        // The back icon is made visible here rather than being left to the layout.
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(mName);
        // The content is loaded as text/html in utf-8 with null base and history URLs, so relative
        // links inside it have no page base to resolve against.
        wv.loadDataWithBaseURL(null, HtmlFormat.getNewContent(mContent), "text/html", "utf-8", null);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
