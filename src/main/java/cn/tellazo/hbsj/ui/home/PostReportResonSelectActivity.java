/*
 * Report-reason screen where six rows act as a single-choice group through their selected state.
 * initView selects the first row, and each row tap clears all six with resetSelected before
 * selecting the tapped one, so exactly one row is selected at any time. Submit and back both only
 * finish the activity; the chosen row is not read or passed on.
 */
package cn.tellazo.hbsj.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;

import com.ralnoria.common.base.BaseActivity;

public class PostReportResonSelectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.reasonOne)
    LinearLayout reasonOne;
    @BindView(R.id.reasonTwo)
    LinearLayout reasonTwo;
    @BindView(R.id.reasonThree)
    LinearLayout reasonThree;
    @BindView(R.id.reasonFour)
    LinearLayout reasonFour;
    @BindView(R.id.reasonFive)
    LinearLayout reasonFive;
    @BindView(R.id.reasonSix)
    LinearLayout reasonSix;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_post_report_reson_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the back button and the report title; the first reason starts selected so the
        // group never begins with no choice.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.report));
        reasonOne.setSelected(true);
    }

    @OnClick({R.id.iv_back, R.id.reasonOne, R.id.reasonTwo, R.id.reasonThree, R.id.reasonFour, R.id.reasonFive,R.id.reasonSix, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.reasonOne:
                resetSelected();
                reasonOne.setSelected(true);
                break;
            case R.id.reasonTwo:
                resetSelected();
                reasonTwo.setSelected(true);
                break;
            case R.id.reasonThree:
                resetSelected();
                reasonThree.setSelected(true);
                break;
            case R.id.reasonFour:
                resetSelected();
                reasonFour.setSelected(true);
                break;
            case R.id.reasonFive:
                resetSelected();
                reasonFive.setSelected(true);
                break;
            case R.id.reasonSix:
                resetSelected();
                reasonSix.setSelected(true);
                break;
            case R.id.submit:
                finish();
                break;
        }
    }

    /**
     * Clears the selected state of all six rows. Every caller sets the new choice right after, and
     * this reset-then-select order is what keeps a single row selected.
     */
    private void resetSelected() {
        reasonOne.setSelected(false);
        reasonTwo.setSelected(false);
        reasonThree.setSelected(false);
        reasonFour.setSelected(false);
        reasonFive.setSelected(false);
        reasonSix.setSelected(false);
    }
}
