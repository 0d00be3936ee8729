/*
 * Lets the user paste or type shared text containing a link, sends that text encrypted to a
 * parsing service, and shows the result as tabs for video, image set, copy text and live images.
 * Input arrives two ways: onResume reads the clipboard and offers a prompt (showNormalDialog), or
 * the user taps the get button. Both paths require a stored token and phone, then call doCheckVip.
 * doCheckVip applies the free-use quota and fires request 22 with this activity as listener.
 * onSuccessHttp then rebuilds the pager. The videoUrl field carries the text between these steps,
 * and isShow stops the clipboard prompt from repeating.
 */
package com.quasarix.wenantiqu.activity.video;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.adapter.MyFragmentAdapter;
import com.quasarix.wenantiqu.fragment.CopywriteResultFragment;
import com.quasarix.wenantiqu.fragment.ImagesResultFragment;
import com.quasarix.wenantiqu.fragment.LiveResultFragment;
import com.quasarix.wenantiqu.fragment.VideoResultFragment;
import com.quasarix.wenantiqu.util.AES;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.ImageItem;
import com.quasarix.wenantiqu.util.entity.LiveItem;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频提取
 */
public class UrlParse_GetVideoNewLiveActivity extends BaseActivity implements View.OnClickListener,
        BaseActivity.HttpRequestListener {
    private RelativeLayout rl_left_back;
    /**
     * Tab labels indexed by onSuccessHttp: 0 video, 1 image set, 2 copy text, 3 live images; the
     * result type decides which indices are used and in what order.
     */
    public static final String[] sTitle = {"视频", "图集", "文案", "动图"};

    private EditText et_input;
    private Button btn_get;
    private Button iv_clean;
    private TextView tv_base_title;
    private ImageView iv_left;
    private LinearLayout ll_clear;
    private TextView tv_clear,tv_paste,tv_intro;
    private SharedPreferencesSettings sps;
    /**
     * Holds the whole input or clipboard text, not just the extracted link; doCheckVip encrypts
     * and sends exactly this value.
     */
    private String videoUrl="";
    private ProgressDialog mProgressDialog;
    public SlidingTabLayout tabLayout;
    public ViewPager view_pager;
    /**
     * titleLists and fragments are the lists the pager adapter is built over; onSuccessHttp clears
     * and refills them in place on every successful parse.
     */
    public List<String> titleLists = new ArrayList<String>();
    private List<Fragment> fragments=new ArrayList<Fragment>();
    private DBHelper dbHelper;

    private MyFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urlparse_getvideo_new);
        ZZApplication.getInstance().addActivity(this);
        sps= new SharedPreferencesSettings(this);
        dbHelper = new DBHelper(this);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.de_title_bg));
        rl_left_back = (RelativeLayout)findViewById(R.id.rl_left_back);
        tv_base_title = (TextView)findViewById(R.id.tv_base_title);
        tv_base_title.setText("视频提取");
        iv_left = (ImageView)findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        et_input = (EditText)findViewById(R.id.et_input);
        btn_get = (Button)findViewById(R.id.btn_get);
        iv_clean = (Button)findViewById(R.id.iv_clean);
        btn_get.setOnClickListener(this);
        iv_clean.setOnClickListener(this);
        ll_clear = (LinearLayout)findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(this);
        tv_clear = (TextView)findViewById(R.id.tv_clear);
        tv_paste= (TextView)findViewById(R.id.tv_paste);
        tv_clear.setOnClickListener(this);
        tv_paste.setOnClickListener(this);
        tv_intro= (TextView)findViewById(R.id.tv_intro);
        tv_intro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_intro.setOnClickListener(this);
        tabLayout = findViewById(R.id.tabLayout);
        view_pager = findViewById(R.id.view_pager);
    }

    String mp4Url = "";

    public String getVideoUrl(String text) {
        String result ="";
        // A match needs a scheme of http, ftp or https, then a host with at least one
        // dot-separated part, then an optional path that cannot end in punctuation such as a comma
        // or period.
        String regex="(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:\\/~\\+#!\\$\\(\\)\\\\|]*[\\w\\-\\@?^=%&\\/~\\+#!\\$\\(\\)\\\\|])?";
        Matcher mat=Pattern.compile(regex).matcher(text);//判断此字符串中是否含有网址，这里用到了正则表达式
        while(mat.find()){	//mat.find()---如果含有网址，执行里面的逻辑
            result=mat.group(0);//获取网址放到result里面（网址在mat.group(0)里面），保留最后一个
            Log.e("xxx", "mat.group(0)==>"+ mat.group(0));
            Log.e("xxx", "mat.group(1)==>"+ mat.group(1));
        }
        try{
            Log.e("xxx", "result==>"+result);
            String str2 = result.replaceAll("[\u4e00-\u9fa5]", "");
            str2 = str2.trim();
            result = str2;
            Log.e("xxx", "result2==>"+result);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    //UTF-8编码下多于一个字节即视为中文字符
    public static boolean isChineseChar(char c) {
        // Any character whose UTF-8 form is longer than one byte counts, so 'a' (1 byte) gives
        // false while 'é' (2 bytes) and Chinese characters (3 bytes) give true; an encoding
        // exception leaves false.
        boolean result=false;
        try{
            int len = String.valueOf(c).getBytes("UTF-8").length;
            if(len>1){
                result=true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    public boolean isUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return false;
        }
        if (urlStr.startsWith("http://") || urlStr.startsWith("https://")) {
            return true;
        }
        return false;
    }

    /**
     * 获取粘贴板数据
     */
    private String getPasteString(){
        // Reads the first clipboard item as text; with no clip it returns an empty string. A clip
        // item without text makes getText() return null, and the resulting exception is caught, so
        // the result stays empty.
        String pasteString = "";
        try {
            ClipboardManager mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = mClipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                pasteString = clipData.getItemAt(0).getText().toString();
            }
        }catch (Exception e){

            e.printStackTrace();
        }
        return pasteString;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //等界面真正显示后再去读取剪切板：
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                // On every resume the input box and videoUrl are overwritten with the clipboard,
                // even when it is empty. Text typed before leaving for another screen is replaced
                // when the user comes back.
                String clipBoardContent = getPasteString();
                //如果剪切版的内容为空,就置空输入框
                if (TextUtils.isEmpty(clipBoardContent)) {
                    clipBoardContent = "";
                }
                et_input.setText(clipBoardContent);
                videoUrl=clipBoardContent;
                // Prompts only when the clipboard holds a link getVideoUrl can find and no prompt
                // has been shown yet. isShow is set in showNormalDialog and never cleared here, so
                // this happens at most once per activity instance.
                if (!TextUtils.isEmpty(getVideoUrl(clipBoardContent))) {
                    if (!isShow){
                        //剪切版内容不为空,弹窗询问用户是否立刻解析
                        showNormalDialog(clipBoardContent);
                    }
                }
            }
        });
    }

    /**
     * All four branches send the same request and differ only in quota handling. With ads off
     * there is no quota. A phone with no database row gets a row inserted and this use is not
     * counted. vipState "1" is unlimited. Any other user gets five free parses.
     */
    public void doCheckVip(){
        if (ZZApplication.isShowAd){
            sps.getPreferenceValue("tokenid", "");
            String currentPhone = sps.getPreferenceValue("userPhone", "");
            if (dbHelper.isExists(currentPhone)){
                // getCount must return a decimal string; otherwise parseInt throws here and no
                // request is sent.
                int count = Integer.parseInt(dbHelper.getCount(currentPhone))+0;
                String vipState = "";
                vipState = sps.getPreferenceValue("vipState", "");
                vipState = vipState==null?"":vipState;
                if ("1".equals(vipState.trim())){
                    // 组装请求参数
                    DialogMaker.showProgressDialog(this, "解析中");
                    String userid=sps.getPreferenceValue("userCode", "");
                    String loginPhone = sps.getPreferenceValue("userPhone","");
                    HashMap<String, String> map = new HashMap<>();
                    try {
                        // If encryption throws, the remaining puts are skipped but the request
                        // below is still sent with the partial map.
                        map.put("srcVideoUrl", AES.encryptToBase64(videoUrl,"YOUR_AES_KEY_16B"));
                        map.put("userid", userid);
                        map.put("plat_no", ZZApplication.platSign);
                        map.put("isWenAn", "0");
                        map.put("user_phone", loginPhone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Request id 22 is the only id onSuccessHttp handles; the listener is
                    // registered right after each request call.
                    request(22, map, "http://service.example:8099/qushuiyin/videoQuShuiYinNew3");
                    setListener(this);
                }else{
                    //非会员只有5次免费解析
                    if (count>=5){
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                    }else{
                        count++;
                        dbHelper.updateUrlVideoid(currentPhone,String.valueOf(count));
                        // 组装请求参数
                        DialogMaker.showProgressDialog(this, "解析中");
                        String userid=sps.getPreferenceValue("userCode", "");
                        String loginPhone = sps.getPreferenceValue("userPhone","");
                        HashMap<String, String> map = new HashMap<>();
                        try {
                            map.put("srcVideoUrl", AES.encryptToBase64(videoUrl,"YOUR_AES_KEY_16B"));
                            map.put("userid", userid);
                            map.put("plat_no", ZZApplication.platSign);
                            map.put("isWenAn", "0");
                            map.put("user_phone", loginPhone);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        request(22, map, "http://service.example:8099/qushuiyin/videoQuShuiYinNew3");
                        setListener(this);
                    }
                }
            }else{
                dbHelper.insert(currentPhone);
                // 组装请求参数
                DialogMaker.showProgressDialog(this, "解析中");
                String userid=sps.getPreferenceValue("userCode", "");
                String loginPhone = sps.getPreferenceValue("userPhone","");
                HashMap<String, String> map = new HashMap<>();
                try {
                    map.put("srcVideoUrl", AES.encryptToBase64(videoUrl,"YOUR_AES_KEY_16B"));
                    map.put("userid", userid);
                    map.put("plat_no", ZZApplication.platSign);
                    map.put("isWenAn", "0");
                    map.put("user_phone", loginPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                request(22, map, "http://service.example:8099/qushuiyin/videoQuShuiYinNew3");
                setListener(this);
            }
        }else{
            // 组装请求参数
            DialogMaker.showProgressDialog(this, "解析中");
            String userid=sps.getPreferenceValue("userCode", "");
            String loginPhone = sps.getPreferenceValue("userPhone","");
            HashMap<String, String> map = new HashMap<>();
            try {
                map.put("srcVideoUrl", AES.encryptToBase64(videoUrl,"YOUR_AES_KEY_16B"));
                map.put("userid", userid);
                map.put("plat_no", ZZApplication.platSign);
                map.put("isWenAn", "0");
                map.put("user_phone", loginPhone);
            } catch (Exception e) {
                e.printStackTrace();
            }
            request(22, map, "http://service.example:8099/qushuiyin/videoQuShuiYinNew3");
            setListener(this);
        }
    }

    AlertDialog.Builder normalDialog;
    /**
     * Not cancelable, so only its buttons close it; the positive button opens VipPayActivity. Each
     * call replaces the builder kept in the normalDialog field.
     */
    private void showNormalDialog2(String msg) {
        normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(msg);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(UrlParse_GetVideoNewLiveActivity.this,VipPayActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }
    private boolean isShow = false;
    /**
     * The positive button repeats the login check from the get button, then calls doCheckVip.
     * doCheckVip sends videoUrl, which onResume already set to this same text, so putting url into
     * the box only updates what is displayed.
     */
    private void showNormalDialog(String url) {
        isShow = true;
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("发现链接，是否粘贴并解析");
        normalDialog.setPositiveButton("立即解析",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        et_input.setText(url);
                        String tokenId = sps.getPreferenceValue("tokenid", "");
                        String loginPhone = sps.getPreferenceValue("userPhone","");
                        if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(loginPhone)) {
                            doCheckVip();
                        }else{
                            Intent intent = new Intent(UrlParse_GetVideoNewLiveActivity.this,LoginMainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();

    }

    @Override
    public void onSuccessHttp(int requestId, String data) {
        DialogMaker.dismissProgressDialog();
        if (data!=null){
            if (requestId == 22){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code==200){
                        String dataArraybody = jsonObject.getString("data");
                        JSONObject jsonObjects = new JSONObject(dataArraybody);
                        String type = jsonObjects.has("type")?jsonObjects.getString("type"):"";
                        String url = jsonObjects.has("url")?jsonObjects.getString("url"):"";
                        String title = jsonObjects.has("title")?jsonObjects.getString("title"):"";
                        String cover = jsonObjects.has("cover")?jsonObjects.getString("cover"):"";
                        List<ImageItem> list = new ArrayList<>();
                        // Every image is pre-selected. If parsing fails partway, the items already
                        // added are kept and the error is swallowed.
                        try{
                            if (jsonObjects.has("images")){
                                JSONArray array = jsonObjects.getJSONArray("images");
                                for (int i = 0; i < array.length(); i++) {
                                    String s = array.getString(i);
                                    ImageItem imageItem = new ImageItem(s);
                                    imageItem.setSelected(true);
                                    list.add(imageItem);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        List<LiveItem> lives = new ArrayList<>();
                        try{
                            if (jsonObjects.has("video_lists")){
                                JSONArray array = jsonObjects.getJSONArray("video_lists");
                                for (int i = 0; i < array.length(); i++) {
                                    String s = array.getString(i);
                                    LiveItem imageItem = new LiveItem(s);
                                    imageItem.setSelected(true);
                                    lives.add(imageItem);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        VideoResultFragment videoFragment = new VideoResultFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl",url);
                        videoFragment.setArguments(bundle);
                        ImagesResultFragment imagesFragment = new ImagesResultFragment();
                        // When the reply has no image set, a single selected item built from the
                        // cover replaces it, so the image tab is never given an empty list.
                        if (!list.isEmpty()){
                            imagesFragment.setImages(list);
                        }else{
                            //没有图集时用封面代替
                            list.add(new ImageItem(cover,true));
                            imagesFragment.setImages(list);
                        }
                        LiveResultFragment liveFragment = new LiveResultFragment();
                        // The live fragment receives items only when video_lists produced some;
                        // otherwise it is created without them.
                        if (!lives.isEmpty()){
                            liveFragment.setImages(lives);
                        }
                        CopywriteResultFragment copywriteFragment = new CopywriteResultFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("copyWrite",title);
                        copywriteFragment.setArguments(bundle2);

                        List<Fragment> fragments = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Picks tabs by type: "video" gives video, image set and copy text;
                        // "image" gives image set and copy text; "live" gives live images, image
                        // set and copy text. Any other type leaves both lists empty, so the pager
                        // ends up with no pages.
                        if ("video".equals(type)){
                            titles.add(sTitle[0]);
                            titles.add(sTitle[1]);
                            titles.add(sTitle[2]);
                            fragments.add(videoFragment);
                            fragments.add(imagesFragment);
                            fragments.add(copywriteFragment);
                        }else if("image".equals(type)){
                            titles.add(sTitle[1]);
                            titles.add(sTitle[2]);
                            fragments.add(imagesFragment);
                            fragments.add(copywriteFragment);
                        }else if(type.equals("live")){
                            titles.add(sTitle[3]);
                            titles.add(sTitle[1]);
                            titles.add(sTitle[2]);
                            fragments.add(liveFragment);
                            fragments.add(imagesFragment);
                            fragments.add(copywriteFragment);
                        }

                        //移除上一次解析留下的Fragment
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        if (transaction != null) {
                            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                            if (!fragmentList.isEmpty()) {
                                for (int i = 0; i < fragmentList.size(); i++) {
                                    if (fragmentList.get(i) != null) {
                                        transaction.remove(fragmentList.get(i));
                                    }
                                }
                            }
                            transaction.commitNowAllowingStateLoss();
                        }
                        this.fragments.clear();
                        this.fragments.addAll(fragments);
                        titleLists.clear();
                        titleLists.addAll(titles);
                        adapter = new MyFragmentAdapter(getSupportFragmentManager(),this.fragments,titleLists);
                        view_pager.setAdapter(adapter);
                        // The offscreen limit equals the page count (for example 3 for video), so
                        // all result tabs stay alive while the user switches between them.
                        view_pager.setOffscreenPageLimit(this.fragments.size());
                        tabLayout.setViewPager(view_pager);
                        tabLayout.setCurrentTab(0);
                        tabLayout.notifyDataSetChanged();
                    }else if(code==356||code==358||code==359){
                        showNormalDialog2(jsonObject.getString("message"));
                    }else{
                        Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // A malformed reply is only logged, leaving the current tabs unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onErrorHttp(int requestId, int state) {
        // Runs the base class error handling, then closes the progress dialog opened by
        // doCheckVip.
        super.onError(requestId, state);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_left_back:
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_get:
                // The double-click guard drops rapid repeat taps so one press cannot send two
                // requests or count twice against the free quota.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // The raw box text is taken as is; empty input shows a notice and stops before
                    // any login or quota check.
                    videoUrl = et_input.getText().toString();
                    if (TextUtils.isEmpty(videoUrl)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示信息");
                        builder.setMessage("请您先输入视频链接");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        return;
                    }

                    String tokenId = sps.getPreferenceValue("tokenid", "");
                    String loginPhone = sps.getPreferenceValue("userPhone","");
                    // Both a token and a phone must be stored; otherwise the login screen opens
                    // and nothing is sent or counted.
                    if (!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(loginPhone)) {
                        doCheckVip();
                    }else{
                        Intent intent = new Intent(UrlParse_GetVideoNewLiveActivity.this,LoginMainActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_clear:
            case R.id.tv_clear:
            case R.id.iv_clean:
                //清空输入框
                et_input.setText("");
                break;

            case R.id.tv_paste:
                try {
                    ClipboardManager mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = mClipboard.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        // Unlike onResume, this fills only the box; videoUrl is picked up when the
                        // get button is pressed. A clip item without text throws here, and the
                        // exception is caught.
                        CharSequence s = clipData.getItemAt(0).getText();
                        et_input.setText(s.toString());

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_intro:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    ProgressWebActivity.start(this, "如何获取链接", ZZApplication.how2use);
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to EasyPermissionHelper so its pending requests receive
        // their callbacks.
        EasyPermissionHelper.getInstance()
                .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 is forwarded to EasyPermissionHelper; other results stop at the
        // base class.
        if (requestCode == 1003) {
            EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
