/*
 * Shows a two-tab rewrite screen for text passed in through the launching intent. The "content"
 * extra is read once in onCreate and handed to both fragments. The fragments go to a ViewPager,
 * which the sliding tab strip follows. The back arrow and its surrounding area both close the
 * screen.
 */
package com.quasarix.wenantiqu.activity;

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
import com.quasarix.wenantiqu.adapter.MyFragmentAdapter;
import com.quasarix.wenantiqu.fragment.BaseRewriteFragment;
import com.quasarix.wenantiqu.fragment.HighRewriteFragment;
import com.quasarix.wenantiqu.util.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能仿写 改写文章
 */
public class AIWriteRewriteActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_base_title;
    private ImageView iv_left;
    private RelativeLayout rl_left_back;
    private LinearLayout iv_used;

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The adapter pairs titles with fragments by position, so this list must stay in the same
     * order as the fragment list built in onCreate.
     */
    public List<String> titleLists = new ArrayList<>();
    private String transmitContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paragraph_contiue_main);
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);

        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        // A missing extra gives null, which becomes "" so neither fragment gets null. If reading
        // throws, the field keeps its initial "".
        try {
            transmitContent = getIntent().getStringExtra("content");
            if (TextUtils.isEmpty(transmitContent)) transmitContent = "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        List<Fragment> mFragmentList = new ArrayList<>();

        // Each title is added right before its fragment, so index 0 is the high rewrite tab and
        // index 1 is the base one.
        titleLists.add(getString(R.string.high_paragraph_contiue));
        mFragmentList.add(new HighRewriteFragment(transmitContent));

        titleLists.add(getString(R.string.base_paragraph_contiue));
        mFragmentList.add(new BaseRewriteFragment(transmitContent));

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragmentList, titleLists);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (2), so switching tabs keeps both fragments alive
        // instead of destroying and rebuilding them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // This call comes after setAdapter so the tabs are built from the adapter's pages and
        // titles.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view id fall through with no action.
        switch (view.getId()){
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
        }
    }
}
