/*
 * Hosts two tabbed pages, a high-level rewrite and a basic rewrite, both seeded with text passed
 * in through the "content" Intent extra. onCreate reads the extra, builds the fragment list and
 * the title list in the same order, and binds them through MyFragmentAdapter to a ViewPager that
 * the SlidingTabLayout follows. Both back views only finish the activity.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.adapter.MyFragmentAdapter;
import com.quasarix.wenantiqu.fragment.BaseRewriteFragment;
import com.quasarix.wenantiqu.fragment.HighRewriteFragment;
import com.quasarix.wenantiqu.util.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 文案改写（高级改写 / 基础改写）
 */
public class AIWriteRewriteActivity extends BaseActivity implements View.OnClickListener {

    public List<String> titleLists = new ArrayList<>();
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private String transmitContent = "";
    private LinearLayout iv_used;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paragraph_contiue_main);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView)findViewById(R.id.tv_base_title);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        // Any failure while reading the extra is only logged, and transmitContent keeps its ""
        // default.
        try {
            Intent intent = getIntent();
            // A missing or empty extra is turned into "", so each fragment always receives a
            // non-null string.
            transmitContent = intent.getStringExtra("content");
            if (TextUtils.isEmpty(transmitContent)){
                transmitContent = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 新标签页
        mViewPager = (ViewPager)findViewById(R.id.view_pager);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        List<Fragment> fragments = new ArrayList<>();
        // Each title is added just before its fragment, so index i in titleLists names fragment i:
        // 0 is the high-level page and 1 is the basic page.
        titleLists.add(getString(R.string.high_paragraph_contiue));
        HighRewriteFragment gaoYunyingFragment = new HighRewriteFragment(transmitContent);
        fragments.add(gaoYunyingFragment);
        titleLists.add(getString(R.string.base_paragraph_contiue));
        BaseRewriteFragment jiChuYunYingFragment = new BaseRewriteFragment(transmitContent);
        fragments.add(jiChuYunYingFragment);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments, titleLists);
        mViewPager.setAdapter(myFragmentAdapter);
        // The limit counts pages kept on each side of the current one; with 2 pages both stay
        // created, so switching tabs does not rebuild either fragment or lose its input.
        mViewPager.setOffscreenPageLimit(fragments.size());// 这里放的是fragments的数量
        // Called after the adapter is set, because the tab layout builds its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(mViewPager);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            default:
                break;
        }
    }
}
