/*
 * Shows a remote page under a title. newIntent stores "name" and "url" extras, and initView shows
 * the name in the title bar and loads the url into a web view that uses the same layout as
 * WebActivity; the back icon finishes the activity.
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

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.widget.webview.MyWebView;

public class WebLinkActivity extends BaseActivity {

    /**
     * initView reads both extras back under these same keys.
     */
    public static Intent newIntent(Context context, String name, String url) {
        Intent intent = new Intent(context, WebLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        return intent;
    }


    private String mName;
    private String mUrl;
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
        mUrl = getIntent().getStringExtra("url");
        // The back icon is made visible here rather than being left to the layout.
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(mName);
        wv.loadUrl(mUrl);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
