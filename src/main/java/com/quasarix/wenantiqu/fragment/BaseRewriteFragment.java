/*
 * Text-rewrite screen: the user enters up to 2000 characters, and btn_get checks login, then the
 * free-use quota, then sends the text as request 37. The reply, delivered through the base class's
 * handler to onSuccessHttp, is shown in a result panel that btn_copy copies to the clipboard. When
 * ZZApplication.isShowAd is set, users without vipState "1" get five free rewrites, counted per
 * phone number through dbaiHelper, and cannot copy results. onClick stores the trimmed input in
 * srcText before doCheckVip reads it.
 */
package com.quasarix.wenantiqu.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseRewriteFragment extends BaseAsyncLazyFragment implements View.OnClickListener, BaseAsyncLazyFragment.HttpRequestListener {
    /**
     * This class keeps its own preferences object because the base class's one is private and is
     * created only after initView has run.
     */
    private SharedPreferencesSettings sps;
    private TextView tv_base_title;
    private RelativeLayout rl_left_back;

    private ImageView iv_left;
    private LinearLayout iv_used;
    private TextView tv_content_count;
    private EditText mEditText;
    private Button btn_get;
    private TextView tv_txt;
    private Button btn_copy;
    private RelativeLayout rl_result;
    private LinearLayout ll_clear;
    private DBAIHelper dbaiHelper;
    private LinearLayout ll_minganci;
    private String srcText;
    private String transmitContent = "";

    public BaseRewriteFragment() {
    }

    /**
     * If the system recreates this fragment it uses the no-argument constructor, so the prefilled
     * text is then empty.
     */
    public BaseRewriteFragment(String transmitContent) {
        this.transmitContent = transmitContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_paragraph;
    }

    @Override
    protected void initView() {
        sps = new SharedPreferencesSettings(getActivity());
        dbaiHelper = new DBAIHelper(getActivity());
        tv_content_count = (TextView) findView(R.id.tv_content_count);
        // The counter is hidden from the start but is still kept up to date by the watcher below.
        tv_content_count.setVisibility(View.GONE);
        mEditText = findView(R.id.mEditText);

        if (!TextUtils.isEmpty(transmitContent)) {
            mEditText.setText(transmitContent);
            // The length filter and the watcher are installed after this setText, so a longer
            // transmitted text is kept whole and the count is set by hand, e.g. 2500/2000;
            // onClick's length check then blocks sending it.
            tv_content_count.setText(mEditText.getText().length() + "/" + 2000);
        }

        // Caps typed or pasted input at 2000 chars, counted as UTF-16 units.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_content_count.setText(mEditText.getText().length() + "/" + 2000);
            }
        });

        ll_clear = (LinearLayout) findView(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        ll_minganci = (LinearLayout) findView(R.id.ll_minganci);
        ll_minganci.setOnClickListener(this);

        btn_get = (Button) findView(R.id.btn_get);
        tv_txt = (TextView) findView(R.id.tv_txt);
        btn_copy = (Button) findView(R.id.btn_copy);
        btn_get.setOnClickListener(this);
        btn_copy.setOnClickListener(this);

        rl_result = (RelativeLayout) findView(R.id.rl_result);

        // While the edit text has content to scroll, the parent is stopped from stealing the
        // gesture so the text itself scrolls, and the parent is released on ACTION_UP. Returning
        // false leaves normal EditText touch handling in place.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.mEditText) {
                    if (canVerticalScroll(mEditText)) {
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
     * Compares the laid-out text height with the visible height inside the compound padding. For
     * example, a text height of 900 in a 600-high view with 40 top and 40 bottom padding gives an
     * extent of 520 and a difference of 380.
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

        // Text that exactly fills the view cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With a difference of 380, scrollY 0 gives 0 < 379, which is true, and any scrollY above
        // 0 is also true. When the text is shorter than the view, the difference is negative and
        // scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * The dialog is not cancelable, so the user must pick a button: the positive one opens
     * VipPayActivity, and the negative one only closes the dialog.
     */
    private void showNormalDialog2(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseRewriteFragment.this.getActivity());
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setCancelable(false);
        builder.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(BaseRewriteFragment.this.getActivity(), VipPayActivity.class);
                BaseRewriteFragment.this.startActivity(intent);

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Every path that gets past the quota shows the progress dialog, which the HTTP callbacks
     * dismiss, and registers this fragment as listener.
     */
    public void doCheckVip() { //非vip用户检查免费次数，用完提示开通会员
        String userPhone;

        // When isShowAd is false, quota counting is skipped and the request is sent directly.
        if (ZZApplication.isShowAd) {
            userPhone = sps.getPreferenceValue("userPhone", "");
            boolean isExists = dbaiHelper.isExists(userPhone);

            //存在就更新数据
            if (isExists) {

                // The stored count is parsed as an int, so a non-numeric value throws
                // NumberFormatException here.
                String residueCount = dbaiHelper.getWeiYuanChuangCount(userPhone);
                int vipCount = 0;
                int residueCount1 = Integer.parseInt(residueCount);
                vipCount = vipCount + residueCount1;

                String vipState = sps.getPreferenceValue("vipState", "");
                // VIP users are not counted.
                if ("1".equals(vipState.trim())) {

                    DialogMaker.showProgressDialog(BaseRewriteFragment.this.getActivity(), "写作中...", false);
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The pattern strips all whitespace, so "a b\nc" is sent as "abc".
                    params.put("text", srcText.replaceAll("\\s*|\r|\n|\t", ""));
                    request(37, params);
                    // The listener can be set after request because results reach it only through
                    // a queued handler message, which is read after this method returns.
                    setListener(this);
                } else { //非vip限5次免费
                    // Example: a stored count of 4 passes, is saved as 5 and the request is sent;
                    // the next tap reads 5 and shows the dialog, which gives five uses in total.
                    if (vipCount >= 5) {
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        return;
                    }
                    // The count is saved before the request is sent, so a failed request still
                    // uses up a free try.
                    vipCount = vipCount + 1;
                    dbaiHelper.updatWeiYuanChuangCount(userPhone, String.valueOf(vipCount));
                    DialogMaker.showProgressDialog(BaseRewriteFragment.this.getActivity(), "写作中...", false);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("text", srcText.replaceAll("\\s*|\r|\n|\t", ""));
                    request(37, params);
                    setListener(this);

                }


            } else {

                // A first use creates the row and records 1, counting this request.
                dbaiHelper.insert(userPhone);
                dbaiHelper.updatWeiYuanChuangCount(userPhone, "1");

                DialogMaker.showProgressDialog(BaseRewriteFragment.this.getActivity(), "写作中...", false);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("text", srcText.replaceAll("\\s*|\r|\n|\t", ""));
                request(37, params);
                setListener(this);


            }
        } else {
            DialogMaker.showProgressDialog(BaseRewriteFragment.this.getActivity(), "写作中...", false);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("text", srcText.replaceAll("\\s*|\r|\n|\t", ""));
            request(37, params);
            setListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the status bar colour is reapplied
        // here.
        if (!hidden) {
            setStatusBar();
            updateData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check leaves the first display to onResume.
        if (isVisibleToUser && this.isResumed()) {
            //相当于Fragment的onResume
            setStatusBar();
            updateData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    private void setStatusBar() {

        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.de_title_bg));

        updateData();
    }

    @Override
    protected void initData() {
    }

    public void updateData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        String tokenId;
        String userPhone;


        // Both values are read on every click, though only btn_get uses them.
        tokenId = sps.getPreferenceValue("tokenid", "");
        userPhone = sps.getPreferenceValue("userPhone", "");

        switch (v.getId()) {
            case R.id.btn_get:


                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {

                    Toast.makeText(getActivity(), "请输入您需要改写的文案", Toast.LENGTH_SHORT).show();

                } else {
                    // The trimmed text is kept in srcText, which doCheckVip reads to build the
                    // request.
                    srcText = mEditText.getText().toString().trim();
                    // Typed input is already capped at 2000 by the filter, so this mainly catches
                    // long prefilled text.
                    if (srcText.length() > 2000) {
                        Toast.makeText(getActivity(), "长度超过了2000字符限制，请分段", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A missing token or phone opens the login screen without sending anything or
                    // touching the quota.
                    if (TextUtils.isEmpty(tokenId) || TextUtils.isEmpty(userPhone)) {

                        Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                        startActivity(intent);
                    } else {

                        this.doCheckVip();

                    }


                }
                break;

            case R.id.ll_minganci:

                // The untrimmed text is passed to TextCensorActivity in the "content" extra.
                String content = mEditText.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    content = "";
                }


                Intent intent = new Intent(getActivity(), TextCensorActivity.class);
                intent.putExtra("content", content);
                startActivity(intent);
                break;


            case R.id.ll_clear:

                // Clearing fires the watcher, so the counter shows 0/2000.
                mEditText.setText("");

                break;
            case R.id.btn_copy:

                // Copying is gated on VIP status only when isShowAd is set; otherwise anyone can
                // copy.
                if (ZZApplication.isShowAd) {
                    String vipState = sps.getPreferenceValue("vipState", "");

                    if ("1".equals(vipState.trim())) {


                        String copyText = tv_txt.getText().toString();
                        // An empty result panel copies an empty string.
                        if (TextUtils.isEmpty(copyText)) {
                            copyText = "";

                        }

                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", copyText);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
                    } else {

                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                } else {
                    String copyText = tv_txt.getText().toString();
                    if (TextUtils.isEmpty(copyText)) {
                        copyText = "";

                    }

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", copyText);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
                }


                break;

        }
    }

    @Override
    public void onSuccessHttp(int what, String result) {
        // Dismissed first so that every path below, including parse failures, closes the progress
        // dialog.
        DialogMaker.dismissProgressDialog();

        if (result != null) {
            // Only request 37 is handled; results for other codes are ignored.
            switch (what) {
                case 37:

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The reply must hold "code" plus "data" or "message". A missing key
                        // throws a JSONException that is caught, leaving the result panel
                        // unchanged.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {

                            String txt = jsonObject.getString("data");


                            rl_result.setVisibility(View.VISIBLE);
                            tv_txt.setText(txt);

                        } else {

                            String message = jsonObject.getString("message");

                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    }

    @Override
    public void onErrorHttp(int what, int errorCode) {
        // Errors only close the progress dialog; nothing is shown to the user.
        DialogMaker.dismissProgressDialog();
    }

}
