/*
 * Screen that takes a shared link, either typed in or offered from the clipboard, and sends it for
 * parsing. The result is shown as video, image and text tabs. The link is cut out of the
 * surrounding text by getVideoUrl and kept in the videoUrl field. doCheckVip then applies the
 * free-use quota and posts an AES-encrypted JSON payload with request code 22. onSuccessHttp turns
 * the reply into fresh fragments for the ViewPager and SlidingTabLayout. The onResume clipboard
 * prompt and the btn_get click both lead to doCheckVip, and both first send users without a stored
 * token or phone to the login screen.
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
import com.quasarix.wenantiqu.fragment.VideoResultFragment;
import com.quasarix.wenantiqu.util.AES;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.ImageItem;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.zyq.easypermission.EasyPermissionHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlParse_GetVideoNewActivity extends BaseActivity implements View.OnClickListener,BaseActivity.HttpRequestListener{
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private ImageView iv_left;
    private EditText et_input;
    private Button btn_get;
    private ProgressDialog mProgressDialog;
    /**
     * Tab titles in the order video, images, text; onSuccessHttp relies on index 1 being images
     * and index 2 being text when it builds the two-tab image layout.
     */
    public static final String[] sTitle = new String[]{"视频", "图片","文案"};
    public ViewPager view_pager;
    private MyFragmentAdapter adapter;
    public SlidingTabLayout tabLayout;
    private TextView tv_intro;
    String mp4Url = "";
    /**
     * Set to true by showNormalDialog and never reset, so the clipboard prompt appears at most
     * once for each instance of this activity.
     */
    private boolean isShow = false;
    private Button iv_clean;
    private SharedPreferencesSettings sps;
    private DBHelper dbHelper;

    /**
     * Shared with the adapter built in onSuccessHttp; each successful reply clears and refills
     * this list and fragments in place before a new adapter is attached.
     */
    public List<String> titleLists = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The source link extracted from user or clipboard text, which doCheckVip URL-encodes into the
     * request; not the parsed result URL, which onSuccessHttp keeps in a local of the same name.
     */
    private String videoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urlparse_getvideo_new);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);

        StatusBarCompat.setStatusBarColor(UrlParse_GetVideoNewActivity.this, getResources().getColor(R.color.de_title_bg));
        dbHelper = new DBHelper(this);
        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_title.setText("视频提取");
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        et_input = (EditText) findViewById(R.id.et_input);
        btn_get = (Button) findViewById(R.id.btn_get);
        iv_clean = (Button) findViewById(R.id.iv_clean);
        btn_get.setOnClickListener(this);
        iv_clean.setOnClickListener(this);
        tv_intro = (TextView) findViewById(R.id.tv_intro);
        tv_intro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        tv_intro.setOnClickListener(this);

        // The tabs and pager get no adapter here; they stay empty until the first successful reply
        // reaches onSuccessHttp.
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        view_pager  = (ViewPager) findViewById(R.id.view_pager) ;

    }

    public String getVideoUrl(String text) {
        String result = "";
        String reg = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:\\/~\\+#!\\$\\(\\)\\\\|]*[\\w\\-\\@?^=%&\\/~\\+#!\\$\\(\\)\\\\|])?";
        Pattern p = Pattern.compile(reg);
        Matcher mat = p.matcher(text);
        // 取最后一个匹配到的链接
        while (mat.find()) {
            result = mat.group(0);
            Log.e("xxx","mat.group(0)==>"+mat.group(0));
            Log.e("xxx","mat.group(1)==>"+mat.group(1));
        }
        try {
            Log.e("xxx","result==>"+result);
            result = result.replaceAll("[\u4e00-\u9fa5]", "").trim();
            Log.e("xxx","result2==>"+result);
        } catch (Exception e) {  // 捕捉异常
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True as soon as one character in the range U+4E00 to U+9FA5 occurs; an empty string returns
     * false.
     */
    public boolean isContainChinese(String str) {

        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Strips characters only when isContainChinese finds at least one ideograph. It then drops
     * everything isChinese accepts, including full-width and general punctuation. So "a，b链"
     * becomes "ab", while "a，b" with no ideograph is returned unchanged.
     */
    public String filterChinese(String str) {
        if (isContainChinese(str)) {
            StringBuffer sb = new StringBuffer();
            char c[] = str.toCharArray();
            for (int i = 0; i < c.length; i++) {
                char temp = c[i];
                if(!isChinese(temp)){
                    sb.append(temp);
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Tests the character's Unicode block, so besides CJK ideographs it also accepts general
     * punctuation, CJK symbols and the half-width/full-width forms block.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * Counts any character needing more than one UTF-8 byte, so every non-ASCII letter such as 'é'
     * returns true, not just Chinese ones.
     */
    public static boolean isChineseChar(char c)
    {
        try
        {
            return String.valueOf(c).getBytes("UTF-8").length > 1;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return false;
    }

    /**
     * Checks only the prefix; text with a link in the middle fails here even though getVideoUrl
     * could still find it.
     */
    public boolean isUrl(String url){
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("http://") || url.startsWith("https://");
    }
    /**
     * Reads only the first clip item. getText() returns null for a non-text clip, and the
     * resulting exception is caught, so any failure yields an empty string.
     */
    private String getPasteString(){
        String clipData = "";
        try {
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                clipData = item.getText().toString();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return clipData;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //读取剪切板
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String clipData = getPasteString();
                // A clipboard starting with a scheme always triggers the prompt, while other text
                // triggers it only if a link can be extracted; in both cases the whole clipboard
                // text, not the extracted link, is passed on for pasting.
                if (isUrl(clipData)){
                    //如果是地址 显示选择剪切板的地址
                    videoUrl = getVideoUrl(clipData);
                    if (!isShow) showNormalDialog(clipData);
                } else if (!TextUtils.isEmpty(clipData)){
                    videoUrl = getVideoUrl(clipData);
                    if (!TextUtils.isEmpty(videoUrl)) {
                        if (!isShow) showNormalDialog(clipData);
                    }
                }
            }
        });
    }

    /**
     * Every branch builds the same request. The branches differ only in the quota rules applied
     * before sending. With ads off there is no limit. Otherwise the phone number is looked up in
     * the local DBHelper: an unknown number is inserted and parsed freely, a stored vipState of
     * "1" is unlimited, and anyone else gets three counted parses.
     */
    public void doCheckVip() {
        if (ZZApplication.isShowAd){
            String uuid = sps.getPreferenceValue("uuid", "");
            String tokenid = sps.getPreferenceValue("tokenid", "");
            String phone = sps.getPreferenceValue("userPhone", "");
            if (dbHelper.isExists(phone)){
                // 注册过
                int parseTimes = 0;
                parseTimes = parseTimes + Integer.parseInt(dbHelper.getCount(phone));
                // 判断是不是会员用户
                String vipState = sps.getPreferenceValue("vipState", "");
                // vipState is trimmed before comparison, so a stored " 1 " still counts as a
                // member.
                if ("1".equals(vipState.trim())){
                    //是会员
                    DialogMaker.showProgressDialog(UrlParse_GetVideoNewActivity.this, "解析中");
                    // Payload fields: the source link URL-encoded as UTF-8, the stored userCode,
                    // the platform sign and isWenAn "0". The JSON text is AES-encrypted to Base64
                    // and sent as the single "data" parameter, and onSuccessHttp matches the reply
                    // by code 22.
                    JSONObject jsonObject = new JSONObject();
                    String userCode = sps.getPreferenceValue("userCode", "");
                    try {
                        jsonObject.put("srcVideoUrl", URLEncoder.encode(videoUrl,"utf-8"));
                        jsonObject.put("userid",userCode);
                        jsonObject.put("plat_no",ZZApplication.platSign);
                        jsonObject.put("isWenAn","0");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    String encrypt = AES.encryptToBase64(jsonObject.toString(), "AES_KEY_16_BYTES");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("data", encrypt);
                    request(22, params, "http://videoparse.example:8099/qushuiyin/videoQuShuiYinNew2");
                    setListener(UrlParse_GetVideoNewActivity.this);
                } else {
                    // Example: a stored count of "3" stops here with the upgrade dialog, and
                    // nothing is sent.
                    if (parseTimes >= 3){
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");
                        return;
                    }
                    // The count is incremented and saved before the request goes out, so a failed
                    // or rejected parse still uses up a free try: a stored "2" becomes "3" and
                    // blocks the next attempt.
                    parseTimes++;
                    dbHelper.updateUrlVideoid(phone, String.valueOf(parseTimes));
                    DialogMaker.showProgressDialog(UrlParse_GetVideoNewActivity.this, "解析中");
                    JSONObject jsonObject = new JSONObject();
                    String userCode = sps.getPreferenceValue("userCode", "");
                    try {
                        jsonObject.put("srcVideoUrl", URLEncoder.encode(videoUrl,"utf-8"));
                        jsonObject.put("userid",userCode);
                        jsonObject.put("plat_no",ZZApplication.platSign);
                        jsonObject.put("isWenAn","0");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    String encrypt = AES.encryptToBase64(jsonObject.toString(), "AES_KEY_16_BYTES");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("data", encrypt);
                    request(22, params, "http://videoparse.example:8099/qushuiyin/videoQuShuiYinNew2");
                    setListener(UrlParse_GetVideoNewActivity.this);
                }
            } else {
                //首次注册解析
                dbHelper.insert(phone);
                DialogMaker.showProgressDialog(UrlParse_GetVideoNewActivity.this, "解析中");
                JSONObject jsonObject = new JSONObject();
                String userCode = sps.getPreferenceValue("userCode", "");
                try {
                    jsonObject.put("srcVideoUrl", URLEncoder.encode(videoUrl,"utf-8"));
                    jsonObject.put("userid",userCode);
                    jsonObject.put("plat_no",ZZApplication.platSign);
                    jsonObject.put("isWenAn","0");
                } catch (Exception e){
                    e.printStackTrace();
                }
                String encrypt = AES.encryptToBase64(jsonObject.toString(), "AES_KEY_16_BYTES");
                HashMap<String, String> params = new HashMap<>();
                params.put("data", encrypt);
                request(22, params, "http://videoparse.example:8099/qushuiyin/videoQuShuiYinNew2");
                setListener(UrlParse_GetVideoNewActivity.this);
            }
        } else {
            //不走广告显示
            DialogMaker.showProgressDialog(UrlParse_GetVideoNewActivity.this, "解析中");
            JSONObject jsonObject = new JSONObject();
            String userCode = sps.getPreferenceValue("userCode", "");
            try {
                jsonObject.put("srcVideoUrl", URLEncoder.encode(videoUrl,"utf-8"));
                jsonObject.put("userid",userCode);
                jsonObject.put("plat_no",ZZApplication.platSign);
                jsonObject.put("isWenAn","0");
            } catch (Exception e){
                e.printStackTrace();
            }
            String encrypt = AES.encryptToBase64(jsonObject.toString(), "AES_KEY_16_BYTES");
            HashMap<String, String> params = new HashMap<>();
            params.put("data", encrypt);
            request(22, params, "http://videoparse.example:8099/qushuiyin/videoQuShuiYinNew2");
            setListener(UrlParse_GetVideoNewActivity.this);
        }

    }

    /**
     * Assigns the field normalDialog rather than a local. The dialog cannot be cancelled by
     * tapping outside or pressing back, so the user must pick a button, and "去开通" opens
     * VipPayActivity.
     */
    private void showNormalDialog2(String tip){
        normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(tip);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(UrlParse_GetVideoNewActivity.this, VipPayActivity.class);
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

    /**
     * Uses a local builder that shadows the normalDialog field. Confirming pastes the clipboard
     * text into et_input, but doCheckVip sends the videoUrl that onResume already extracted and
     * does not re-read the edit box.
     */
    private void showNormalDialog(final String url) {
        isShow = true;
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(UrlParse_GetVideoNewActivity.this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("发现链接，是否粘贴并解析");
        normalDialog.setPositiveButton("立即解析",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        et_input.setText(url);
                        String tokenid = sps.getPreferenceValue("tokenid", "");
                        String phone = sps.getPreferenceValue("userPhone", "");
                        // Without a stored token or phone number the user goes to login and
                        // nothing is parsed; returning to this screen does not prompt again
                        // because isShow stays true.
                        if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(phone)) {
                            Intent intent = new Intent(UrlParse_GetVideoNewActivity.this, LoginMainActivity.class);
                            startActivity(intent);
                            return;
                        }
                        doCheckVip();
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
    public void onSuccessHttp(int what, String result) {
        // The progress dialog is dismissed before any check, so it closes even for other request
        // codes, null bodies or malformed JSON.
        DialogMaker.dismissProgressDialog();

        if (result != null && what == 22) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    // The reply's data field holds JSON as a string, so it is read as a string and
                    // parsed a second time; any missing optional field below keeps its empty
                    // default.
                    String data = jsonObject.getString("data");
                    JSONObject dataobject = new JSONObject(data);

                    String type = "";
                    String videoUrl = "";
                    String album = "";
                    String title = "";
                    //图集存放
                    List<ImageItem> imagelist = new ArrayList<>();

                    if (dataobject.has("type")){
                        type = dataobject.getString("type");
                    }
                    if (dataobject.has("url")){
                        videoUrl = dataobject.getString("url");
                    }
                    if (dataobject.has("title")){
                        title = dataobject.getString("title");
                    }
                    if (dataobject.has("cover")){
                        album = dataobject.getString("cover");
                    }

                    // Has its own try so that a malformed images array keeps any items already
                    // added and still lets the tabs be built.
                    try {
                        if (dataobject.has("images")) {
                            //获取图集
                            JSONArray imgarray = dataobject.getJSONArray("images");
                            for (int i = 0; i < imgarray.length(); i++) {
                                String imgstr = imgarray.getString(i);
                                imagelist.add(new ImageItem(imgstr));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    //添加fragment
                    VideoResultFragment videoResultFragment = new VideoResultFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", videoUrl);
                    videoResultFragment.setArguments(bundle);

                    ImagesResultFragment imagesResultFragment = new ImagesResultFragment();
                    // When no images came back, the cover URL becomes the single image, which is
                    // an empty string if the reply had no cover either.
                    if (!imagelist.isEmpty()){
                        imagesResultFragment.setImages(imagelist);
                    } else {
                        //没有图集取封面图
                        imagelist.add(new ImageItem(album));
                        imagesResultFragment.setImages(imagelist);
                    }

                    CopywriteResultFragment copywriteResultFragment = new CopywriteResultFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("copyWrite", title);
                    copywriteResultFragment.setArguments(bundle3);

                    List<Fragment> fragments = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    // A type of "video" gives three tabs and "image" gives two (images, text); any
                    // other type leaves both lists empty, so the pager ends up with no pages.
                    if ("video".equals(type)) {
                        titles.addAll(Arrays.asList(sTitle));
                        fragments.add(videoResultFragment);
                        fragments.add(imagesResultFragment);
                        fragments.add(copywriteResultFragment);
                    } else if ("image".equals(type)){
                        titles.add(sTitle[1]);
                        titles.add(sTitle[2]);
                        fragments.add(imagesResultFragment);
                        fragments.add(copywriteResultFragment);
                    }

                    // Every fragment the activity's manager holds is removed, not only the
                    // pager's, so pages from an earlier result do not remain.
                    // commitNowAllowingStateLoss runs the removal immediately, before the new
                    // adapter attaches, and does not throw if state was already saved.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (fragmentTransaction != null) {
                        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                        if (!fragmentList.isEmpty()) {
                            for (int i = 0; i < fragmentList.size(); i++) {

                                if (fragmentList.get(i) != null) {
                                    fragmentTransaction.remove(fragmentList.get(i));
                                }

                            }
                        }
                        fragmentTransaction.commitNowAllowingStateLoss();
                    }
                    this.fragments.clear();
                    this.fragments.addAll(fragments);

                    titleLists.clear();
                    titleLists.addAll(titles);

                    adapter = new MyFragmentAdapter(getSupportFragmentManager(), this.fragments, titleLists);
                    view_pager.setAdapter(adapter);
                    // Setting the limit to the page count keeps every tab alive, so switching tabs
                    // does not recreate the video or image fragments.
                    view_pager.setOffscreenPageLimit(this.fragments.size());
                    tabLayout.setViewPager(view_pager);
                    // The tab strip is bound after the adapter is set and reset to the first tab,
                    // which is the video tab for video results and the images tab for image
                    // results.
                    tabLayout.setCurrentTab(0);
                    tabLayout.notifyDataSetChanged();

                } else {
                    // Any non-200 code shows the server's message text; exceptions during parsing
                    // are only printed, and the user sees nothing beyond the dismissed progress
                    // dialog.
                    Toast.makeText(UrlParse_GetVideoNewActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onErrorHttp(int what, int responseCode) {
        // The progress dialog started in doCheckVip is closed here on failure as well as in
        // onSuccessHttp.
        super.onError(what, responseCode);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left_back:
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_intro:
                //跳转到webview
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    ProgressWebActivity.start(this, "如何获取链接", ZZApplication.how2use);
                }
                break;
            case R.id.btn_get:
                //判断是否购买
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // The link is re-extracted from whatever is in the edit box, so manually typed
                    // or edited text replaces any link taken from the clipboard.
                    videoUrl = getVideoUrl(et_input.getText().toString());
                    if (TextUtils.isEmpty(videoUrl)){
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示信息");
                        builder.setMessage("请您先输入视频分享链接");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                    } else {
                        String tokenid = sps.getPreferenceValue("tokenid", "");
                        String phone = sps.getPreferenceValue("userPhone", "");
                        // The same login check as the clipboard prompt: a missing token or phone
                        // number opens LoginMainActivity instead of parsing.
                        if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(phone)){
                            Intent intent = new Intent(UrlParse_GetVideoNewActivity.this, LoginMainActivity.class);
                            startActivity(intent);
                        } else {
                            doCheckVip();
                        }
                    }
                }
                break;
            case R.id.iv_clean:
                et_input.setText("");
                break;
        }
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is also handed to EasyPermissionHelper after the base class
        // handles it.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 is forwarded to EasyPermissionHelper; results for other codes
        // reach only the base class.
        if (requestCode == 1003){
            EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builder kept as a field and reassigned on every showNormalDialog2 call; showNormalDialog
     * uses its own local builder instead.
     */
    AlertDialog.Builder normalDialog;
}
