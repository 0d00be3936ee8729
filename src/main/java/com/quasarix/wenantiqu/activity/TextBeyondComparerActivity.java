/*
 * Shows two texts in editable boxes, filled from the "src" and "dst" intent extras, and keeps a
 * live character count under each. On the compare button, both trimmed texts are handed to
 * HirschbergComparision, and the second text is shown in a result panel. The string returned by
 * the comparison is walked against that shown text by getDiffPostList, which produces inclusive
 * character ranges. setDiffTextToRed then paints those ranges red. Touch listeners let a
 * scrollable input box keep its drag gestures instead of the enclosing layout taking them.
 */
package com.quasarix.wenantiqu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.DiffPosition;
import com.quasarix.wenantiqu.util.HirschbergComparision;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.StringDescription;

import java.util.ArrayList;

/**
 * 文章对比
 */
public class TextBeyondComparerActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private Button btn_get, btn_copy, btn_clean;
    private ImageView iv_left;
    /**
     * Trimmed contents of the two boxes, captured each time the compare button is pressed.
     */
    private String srcText, srcText2;
    private RelativeLayout rl_result;
    private TextView tv_txt, tv_comparer_result, tv_content_count, tv_content_count2;
    private EditText mEditText, mEditText2;
    private LinearLayout ll_clear, ll_clear2;
    /**
     * Raw result of the last comparison. getDiffPostList reads it as the run of characters that
     * the displayed second text keeps.
     */
    private String mcsContent;
    /**
     * One-letter prefixes put in front of the first and second text before they are wrapped in
     * StringDescription for the comparison.
     */
    private String padFirst = "a";
    private String padSecond = "b";
    private SharedPreferencesSettings sps;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_beyond_comparer);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);

        iv_left = (ImageView) this.findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        btn_clean = (Button) findViewById(R.id.btn_clean);
        btn_clean.setOnClickListener(this);

        tv_comparer_result = (TextView) findViewById(R.id.tv_comparer_result);

        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        tv_content_count2 = (TextView) findViewById(R.id.tv_content_count2);

        mEditText = (EditText) findViewById(R.id.mEditText);
        mEditText2 = (EditText) findViewById(R.id.mEditText2);

        // The watchers are attached before the intent text is set further down, so that initial
        // setText already fires them and fills in both counts.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_content_count.setText("字数:" + mEditText.getText().length());
            }
        });
        mEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_content_count2.setText("字数:" + mEditText2.getText().length());
            }
        });

        String srcContent = getIntent().getStringExtra("src");//第一篇文章
        mEditText.setText(srcContent);

        String srcContent2 = getIntent().getStringExtra("dst");//第二篇文章
        mEditText2.setText(srcContent2);

        ll_clear = (LinearLayout) this.findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);

        ll_clear2 = (LinearLayout) this.findViewById(R.id.ll_clear2);
        ll_clear2.setOnClickListener(this);

        btn_get = (Button) findViewById(R.id.btn_get);

        tv_txt = (TextView) findViewById(R.id.tv_txt);
        btn_copy = (Button) findViewById(R.id.btn_copy);

        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);

        rl_result = (RelativeLayout) findViewById(R.id.rl_result);

        //输入框内容可滚动时，阻止父控件拦截触摸事件
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the box can scroll, the parent is asked not to intercept this gesture, so
                // vertical drags scroll the text and not the page.
                if ((v.getId() == R.id.mEditText)) {
                    if (canVerticalScroll(mEditText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // On finger up the request is withdrawn, so the parent can intercept
                            // the next gesture again.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles it
                // for cursor placement and its own scrolling.
                return false;
            }
        });
        //输入框内容可滚动时，阻止父控件拦截触摸事件
        mEditText2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.mEditText2)) {
                    if (canVerticalScroll(mEditText2)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means content and visible area are the same height. When the
        // content is shorter the difference is negative; with scrollY 0 the check below is then 0
        // < -1, which is also false.
        if (scrollDifference == 0) {
            return false;
        }

        // True if already scrolled down, or not yet at the bottom. Example: layout height 1000,
        // view height 400, padding 20 + 20 gives extent 360 and difference 640; scrollY 0 passes 0
        // < 639, so it returns true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left_back:
            case R.id.iv_left:
                this.finish();
                break;
            // Clearing both boxes also hides the result panel, so no stale highlight stays
            // visible.
            case R.id.btn_clean: {
                mEditText.setText("");
                mEditText2.setText("");
                rl_result.setVisibility(View.GONE);
                break;
            }
            case R.id.ll_clear: {
                mEditText.setText("");
                break;
            }
            case R.id.ll_clear2: {
                mEditText2.setText("");
                break;
            }
            case R.id.btn_get: {
                srcText = mEditText.getText().toString().trim();
                srcText2 = mEditText2.getText().toString().trim();
                // Both texts must be non-empty after trimming; otherwise only a toast is shown and
                // the previous result stays as it is.
                if (TextUtils.isEmpty(srcText) || TextUtils.isEmpty(srcText2)) {
                    Toast.makeText(this, "请输入完整两个需要对比的文本", Toast.LENGTH_SHORT).show();
                } else {
                    HirschbergComparision comparision = new HirschbergComparision();
                    StringDescription srcDescription = new StringDescription(padFirst + srcText);
                    StringDescription dstDescription = new StringDescription(padSecond + srcText2);
                    // The second text's description is passed first and the first text's
                    // description second.
                    mcsContent = comparision.hirschbergAlgorithm(dstDescription, srcDescription);
                    rl_result.setVisibility(View.VISIBLE);
                    // The plain second text is put into the view first, because
                    // setDifferentTextPartToRed reads the view's text back as the string to mark.
                    tv_txt.setText(srcText2);
                    try {
                        // Any exception while marking is only printed; the panel still shows the
                        // uncoloured text.
                        diffPosDown = setDifferentTextPartToRed(mcsContent, tv_txt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.btn_copy: {
                // toString drops the red spans, so the plain second text is copied. An empty view
                // copies an empty string.
                String text = tv_txt.getText().toString();
                if (!TextUtils.isEmpty(text)) {

                } else {
                    text = "";
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TextBeyondComparerActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            }

            case R.id.tv_intro: {
                // The web page opens only when the double-click guard allows this click.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    ProgressWebActivity.start(this, "如何获取链接", ZZApplication.urlparseUrl);
                }
                break;
            }
        }
    }

    /**
     * Computes the ranges from the view's current text, then replaces that text with a spanned
     * copy, so the view must already hold the string the ranges refer to.
     */
    private ArrayList<DiffPosition> setDifferentTextPartToRed(String diffStr, TextView view) {
        ArrayList<DiffPosition> diffPosList = getDiffPostList(view.getText().toString(), diffStr);//获取差异位置
        view.setText(setDiffTextToRed(diffPosList, view.getText().toString()));//设置差异变为红色
        return diffPosList;
    }

    //将差异位置的文字设为红色
    private SpannableStringBuilder setDiffTextToRed(ArrayList<DiffPosition> diffPosList, String strText) {
        SpannableStringBuilder stSpanBuild = new SpannableStringBuilder(strText);
        for (int i = 0; i < diffPosList.size(); i++) {
            ForegroundColorSpan sp = new ForegroundColorSpan(Color.RED);
            DiffPosition dfPos = diffPosList.get(i);
            // diffEnd is inclusive while setSpan's end is exclusive, hence the +1. A range 3..3
            // colours just character 3.
            stSpanBuild.setSpan(sp, dfPos.diffBegin, dfPos.diffEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stSpanBuild;
    }

    /**
     * Ranges from the most recent compare, kept after they are painted.
     */
    ArrayList<DiffPosition> diffPosDown;
    int curDiffPos = 0;


    /**
     * 比较两个文本之间的差异之处
     * 注意：该函数只用于相同文本间
     *
     * @return 差异位置列表
     */
    ArrayList<DiffPosition> getDiffPostList(String srcText, String diffText) {
        // Two-pointer walk: i moves through diffText, j moves through srcText. Characters of
        // srcText that do not match the next expected diffText character open or extend a range,
        // and a match closes it. Example: srcText "abcde", diffText "ace" gives ranges 1..1 and
        // 3..3.
        ArrayList<DiffPosition> diffPosList = new ArrayList<DiffPosition>();
        DiffPosition dfPos = null;
        int state = 0;
        int i = 0;
        int j = 0;
        boolean isEqual = true;
        try {
            while (i < diffText.length()) {
                // If j runs past the end of srcText, charAt throws. The catch below then returns
                // the ranges collected up to that point.
                isEqual = srcText.charAt(j) == diffText.charAt(i);
                if (!isEqual) {
                    if (state == 0) {
                        state = 1;
                        dfPos = new DiffPosition();//第一次碰到差异之处
                        dfPos.diffBegin = j;
                        diffPosList.add(dfPos);
                    }
                    // 如果发现diffText和srcText不相同，那么j指针后移动
                    j++;
                    // Only j moves here, so the same diffText character is tried again against the
                    // next srcText character.
                    continue;
                } else {//找到相同之处
                    if (state == 1) {
                        state = 0;
                        // The range closes on the character just before the match, making diffEnd
                        // inclusive.
                        dfPos.diffEnd = j - 1;
                    }
                    // 如果发现diffText和srcText相同，i和j指针同时移动
                    i++;
                    j++;
                }

            }
            // 公共子序列之后剩下的文字（或没有公共文字时的全文）也是差异
            if (j < srcText.length()) {
                // After every diffText character has matched, whatever is left of srcText is one
                // more range. Example: srcText "abcx", diffText "abc" ends with j = 3 and adds
                // 3..3.
                dfPos = new DiffPosition();
                dfPos.diffBegin = j;
                dfPos.diffEnd = srcText.length() - 1;
                diffPosList.add(dfPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffPosList;
    }
}
