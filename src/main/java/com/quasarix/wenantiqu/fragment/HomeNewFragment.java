/*
 * Builds the home screen: a grid of feature tiles that each open a tool activity, and an image
 * carousel filled from a server response. initView reads the category, binds every view, sizes the
 * carousel and registers the fragment as the click listener for the tiles. onViewCreated colours
 * the status bar and calls doStart, which sends request 19; onSuccessHttp parses the JSON into
 * bannerEntities and get_banner hands their image URLs to the carousel. Carousel clicks and a few
 * tiles treat a stored non-empty tokenid and userPhone as a login and open LoginMainActivity when
 * either is missing. Store-link items show a confirmation dialog and then call launchAppDetail,
 * which tries several ways to open an app's store page.
 */
package com.quasarix.wenantiqu.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.FloatWindowsActivity;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NativeProgressWebActivity;
import com.quasarix.wenantiqu.activity.ProgressWebActivity;
import com.quasarix.wenantiqu.activity.TextBeyondComparerActivity;
import com.quasarix.wenantiqu.activity.TextCensorActivity;
import com.quasarix.wenantiqu.activity.TextFanYiActivity;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteActivity;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteParagraphContiueActivity;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteRewriteActivity;
import com.quasarix.wenantiqu.activity.audio.Audio2TextActivity;
import com.quasarix.wenantiqu.activity.audio.AudioRecognizerActivity;
import com.quasarix.wenantiqu.activity.image.ImageOcrActivity;
import com.quasarix.wenantiqu.activity.video.MD5Activity;
import com.quasarix.wenantiqu.activity.video.UrlParseGetTextOnlineAsyncActivity;
import com.quasarix.wenantiqu.activity.video.UrlParse_GetTextActivity;
import com.quasarix.wenantiqu.activity.video.UrlParse_GetVideoNewLiveActivity;
import com.quasarix.wenantiqu.activity.video.Native_GetTextActivity;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.BannerEntity;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own tile click listener and its own HTTP listener, so onClick, onSuccessHttp
 * and onErrorHttp are where outside events enter.
 */
public class HomeNewFragment extends BaseAsyncLazyFragment implements View.OnClickListener, BaseAsyncLazyFragment.HttpRequestListener
{

    private LinearLayout ll_get_md5;
    private LinearLayout ll_get_text;
    private LinearLayout ll_get_image_text;
    private LinearLayout ll_get_video;
    private LinearLayout ll_get_text_from_native;
    private LinearLayout ll_get_peiyin;
    private LinearLayout ll_get_file_text;
    private LinearLayout ll_get_audio_file_text;
    private LinearLayout ll_ai;
    private LinearLayout ll_weiyuanchuang;
    private LinearLayout ll_continue_write;
    private LinearLayout ll_tools_speek;
    private LinearLayout ll_get_float_window;

    private LinearLayout ll_compare;
    private LinearLayout ll_trans;
    private LinearLayout ll_weijinci;
    private LinearLayout ll_video_cut;

    private Banner banner;
    private FrameLayout fl_bg;

    private TextView tv_title_mark1;

    private SharedPreferencesSettings sps;
    /**
     * Starts empty, then takes the "category" argument, and is finally replaced by the "category"
     * preference when one is stored.
     */
    private String categoryStr = "";

    /**
     * Kept in the same order as the image list given to the carousel, so a click position is also
     * an index here; cleared and refilled on each successful banner response.
     */
    private List<BannerEntity> bannerEntities = new ArrayList<>();


    /**
     * The category goes into the arguments under the key "category", which initView reads back.
     */
    public static HomeNewFragment newInstance(String category) {
        HomeNewFragment fragment = new HomeNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView, since each findView result is
        // cast and used without a null check.
        return R.layout.activity_main_d_new;
    }

    @Override
    protected void initView() {
        // 优先从Arguments获取参数category
        Bundle args = getArguments();
        // Arguments are null when the fragment is built without newInstance; categoryStr then
        // stays "".
        if (args != null) {
            categoryStr = args.getString("category");
        }
        sps = new SharedPreferencesSettings(getActivity());
        // The argument value only serves as the default here, so a stored preference always wins
        // over the argument.
        categoryStr = sps.getPreferenceValue("category", categoryStr);
        banner = (Banner) findView(R.id.banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The double-click guard wraps the whole handler, so a fast second tap does
                // nothing.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                String tokenId = sps.getPreferenceValue("tokenid","");
                String userPhone = sps.getPreferenceValue("userPhone", "");
                // Both values must be non-empty to count as logged in; if either is empty the user
                // is sent to the login screen instead.
                if(!TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(userPhone)){
                    // position comes from the carousel, whose images were built from this same
                    // list in get_banner.
                    BannerEntity bannerEntity = bannerEntities.get(position);
                    // goType arrives as a string and is parsed here. 1 opens the in-app web page
                    // with remarks and goContent, 2 opens goContent as a URI, 3 treats goContent
                    // as a package name for the store dialog, 6 opens the video activity; 0 and
                    // any other number do nothing.
                    int goType =Integer.parseInt(bannerEntity.getGoType());
                    String goContent = bannerEntity.getGoContent();
                    String remarks = bannerEntity.getRemarks();
                    if(goType == 0){

                    }else if(goType == 1){
                            ProgressWebActivity.start(getActivity(), remarks, goContent);
                    }else if(goType == 2){
                        //跳转到其他浏览器

                        Intent intent;
                            try {
                                // goContent may use any URI scheme; the catch stops a missing
                                // handler from ending the click with a crash.
                                intent = new Intent("android.intent.action.VIEW", Uri.parse(goContent));
                                //如果有应用来处理该自定义scheme的请求，则会自动打开，如果没有，则此行代码会导致报错
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                    }else if(goType == 3){
                        //跳转其他应用商店下载安装
                        showJumpOtherAppTipDialog(goContent,"去体验一下该应用APP");

                    }else if(goType == 6){
                        Intent intent = new Intent(getActivity(), UrlParse_GetVideoNewLiveActivity.class);
                        startActivity(intent);
                    }

                }else{
                    Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                    startActivity(intent);
                }
                }
            }
        });
        fl_bg = (FrameLayout) findView(R.id.fl_bg);
        // Must run after banner and fl_bg are found, because it sets layout params on both.
        setBannerHeight();
        ll_get_video = (LinearLayout) findView(R.id.ll_get_video);
        ll_get_text = (LinearLayout) findView(R.id.ll_get_text);
        ll_get_image_text = (LinearLayout) findView(R.id.ll_get_image_text);
        ll_get_md5 = (LinearLayout) findView(R.id.ll_get_md5);
        ll_tools_speek = (LinearLayout) findView(R.id.ll_tools_speek);
        ll_get_text_from_native = (LinearLayout) findView(R.id.ll_get_text_from_native);
        ll_get_peiyin = (LinearLayout) findView(R.id.ll_get_peiyin);
        ll_get_file_text = (LinearLayout) findView(R.id.ll_get_file_text);
        ll_get_audio_file_text = (LinearLayout) findView(R.id.ll_get_audio_file_text);

        ll_ai = (LinearLayout) findView(R.id.ll_ai);
        ll_weiyuanchuang = (LinearLayout) findView(R.id.ll_weiyuanchuang);
        ll_continue_write = (LinearLayout) findView(R.id.ll_continue_write);

        ll_compare = (LinearLayout) findView(R.id.ll_compare);
        ll_weijinci = (LinearLayout) findView(R.id.ll_weijinci);
        ll_trans = (LinearLayout) findView(R.id.ll_trans);
        ll_video_cut = (LinearLayout) findView(R.id.ll_video_cut);


        ll_get_float_window = (LinearLayout) findView(R.id.ll_get_float_window);
        // Every tile gets this fragment as its listener, and onClick tells them apart by view id.
        ll_get_float_window.setOnClickListener(this);

        ll_get_text_from_native.setOnClickListener(this);
        ll_get_video.setOnClickListener(this);
        ll_get_text.setOnClickListener(this);
        ll_get_image_text.setOnClickListener(this);
        ll_get_md5.setOnClickListener(this);
        ll_tools_speek.setOnClickListener(this);
        ll_get_peiyin.setOnClickListener(this);
        ll_get_file_text.setOnClickListener(this);
        ll_get_audio_file_text.setOnClickListener(this);
        ll_ai.setOnClickListener(this);
        ll_weiyuanchuang.setOnClickListener(this);
        ll_continue_write.setOnClickListener(this);

        ll_compare.setOnClickListener(this);
        ll_weijinci.setOnClickListener(this);
        ll_trans.setOnClickListener(this);
        ll_video_cut.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status bar colours are set here on first display and again in onHiddenChanged.
        setStatusBar();
        doStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible re-applies the colours, so they are restored each time the
        // fragment is shown again.
        if (!hidden) {
            //  刷新
            setStatusBar();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void setStatusBar() {
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.home_main_bg_color));
        StatusBarCompat.changeToLightStatusBar(getActivity());
    }

    public void doStart() {
        //获取轮播图

        request(19, new HashMap<String, String>());
        setListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Read once per click; only the file-to-text and floating-window tiles check these values.
        String token = sps.getPreferenceValue("tokenid", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");


        switch (v.getId()) {
            case R.id.ll_get_video:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), UrlParse_GetVideoNewLiveActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_get_text:
                if (PreventDoubleClickUtil.noDoubleClick()) {

                    // Only the exact value "1" picks UrlParse_GetTextActivity; the empty default
                    // and any other value open the online async activity.
                    String switchJiami = sps.getPreferenceValue("switchJiami", "");
                    if("1".equals(switchJiami)){
                        Intent intent = new Intent(getActivity(), UrlParse_GetTextActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), UrlParseGetTextOnlineAsyncActivity.class);
                        startActivity(intent);
                    }

                }

                break;
            case R.id.ll_get_text_from_native:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), Native_GetTextActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.ll_get_image_text:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), ImageOcrActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_get_md5:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), MD5Activity.class);
                    startActivity(intent);

                }

                break;
            case R.id.ll_tools_speek:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), AudioRecognizerActivity.class);
                    startActivity(intent);

                }

                break;
            case R.id.ll_get_peiyin:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // The first argument is the package name to look up in the store; the second
                    // is the dialog message.
                    showJumpOtherAppTipDialog("com.quasarix.androidpeiyin","专业的配音(文字转语音)软件，拥有上百种音色，满足视频解说、直播配音、广告促销、地摊叫卖多种使用场景，去应用市场下载体验一下？");

                }

                break;
            case R.id.ll_get_file_text:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userPhone)) {
                        Intent intent = new Intent(getActivity(), NativeProgressWebActivity.class);
                        intent.putExtra("title", "文件转文字");
                        // The page address comes from the static ZZApplication.fileopenUrl and is
                        // passed with a title under the extras "title" and "url".
                        String url = ZZApplication.fileopenUrl;
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_get_float_window:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userPhone)) {
                        Intent intent = new Intent(getActivity(), FloatWindowsActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginMainActivity.class);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.ll_get_audio_file_text:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), Audio2TextActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_ai:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), StreamAIWriteActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_weiyuanchuang:

                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), StreamAIWriteRewriteActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_continue_write:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), StreamAIWriteParagraphContiueActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_compare:
                if (PreventDoubleClickUtil.noDoubleClick()) {

                    Intent intent = new Intent(getActivity(), TextBeyondComparerActivity.class);
                    // Both texts start empty, so the comparer opens with no preset content.
                    intent.putExtra("src","");
                    intent.putExtra("dst","");
                    startActivity(intent);

                }
                break;
            case R.id.ll_weijinci:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), TextCensorActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_trans:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    Intent intent = new Intent(getActivity(), TextFanYiActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessHttp(int requestId, String returnBody) {
        // The progress dialog is dismissed before anything else, so it closes even when the body
        // is null or fails to parse.
        DialogMaker.dismissProgressDialog();

        // The do-while(false) lets a null body leave with break without nesting the parse inside
        // another if.
        do {
            if (returnBody == null) break;
            //解析最外层
            try {

                if (requestId == 19) {
                    JSONObject jsonObject = new JSONObject(returnBody);
                    // optString turns a numeric code into text, so both 200 and "200" match; any
                    // other code leaves the old banner list and carousel as they were.
                    if ("200".equals(jsonObject.optString("code"))) {
                        // getJSONArray throws when "data" is absent or not an array; the catch
                        // then runs before the list is cleared, so the previous banners stay in
                        // place.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        bannerEntities.clear();

                        for (int z = 0; z < jsonArray.length(); z++) {
                            JSONObject jb = jsonArray.getJSONObject(z);
                            BannerEntity bannerEntity = new BannerEntity();
                            // Every field is required through getString; a missing one throws
                            // mid-loop, leaving the list holding only the earlier items and
                            // skipping get_banner.
                            String imgUrl = jb.getString("imgUrl");
                            String remarks = jb.getString("remarks");
                            String goContent = jb.getString("goContent");
                            String goType = jb.getString("goType");
                            String id = jb.getString("id");
                            bannerEntity.setId(id);
                            bannerEntity.setGoContent(goContent);
                            bannerEntity.setGoType(goType);
                            bannerEntity.setImgUrl(imgUrl);
                            bannerEntity.setRemarks(remarks);
                            bannerEntities.add(bannerEntity);
                        }
                        get_banner(bannerEntities);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        } while (false);

    }

    @Override
    public void onErrorHttp(int requestId, int errorType) {
        // The progress dialog is closed just as on success, so it never stays on screen after a
        // failed request.
        DialogMaker.dismissProgressDialog();
    }

    private void setBannerHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        // The carousel height is the screen width divided by 2.5, so a 1080 px wide screen gives
        // 1080 / 2.5 = 432 px.
        int height = (int) (widthPixels/2.5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        // The margins are 15 raw pixels, not density-scaled, and the same params object is applied
        // to both banner and fl_bg so they share size and margins.
        layoutParams.setMargins(15, 15, 15, 15);
        banner.setLeft(15);
        banner.setRight(15);
        banner.setLayoutParams(layoutParams);
        fl_bg.setLayoutParams(layoutParams);
    }

    /**
     * Collects the image URLs in list order, which keeps carousel positions aligned with
     * bannerEntities.
     */
    private void get_banner(List<BannerEntity> bannerUrls) {
        List<String> li = new ArrayList<>();
        for (BannerEntity bannerEntity:bannerUrls) {
            String imgUrl = bannerEntity.getImgUrl();
            li.add(imgUrl);
        }
        // A new loader and new settings are applied on each call, so a repeated response rebuilds
        // the carousel from the fresh list.
        banner.setImageLoader(new MyImageLoader());
        banner.isAutoPlay(true);
        // Auto-play advances slides every 4500 ms.
        banner.setDelayTime(4500);
        //设置轮播样式
        banner.setBannerStyle(1);
        // start is called after setImages so the carousel runs with the new URL list.
        banner.setImages(li).start();
    }


    /**
     * The cast to String holds because get_banner only passes string URLs; Glide loads each one
     * into the view the carousel supplies, bound to the host activity.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //加载图片
            Glide.with(getActivity()).load((String) path).into(imageView);
        }
    }


    /**
     * The dialog cannot be cancelled by tapping outside or Back, so it closes only through one of
     * its two buttons.
     */
    private void showJumpOtherAppTipDialog(String pkgName ,String msg) {
        AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(getActivity());
        alertbBuilder.setTitle("提示");
        alertbBuilder.setMessage(msg);
        alertbBuilder.setCancelable(false);
        alertbBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String pkgString = pkgName;
                // ZZApplication.qudao picks which store package is asked to show the page; an
                // unknown channel passes "", leaving the system to choose a handler.
                if("yingyongbao".equals(ZZApplication.qudao) ){
                    launchAppDetail(pkgString,"com.tencent.android.qqdownloader");
                }else if("huawei".equals(ZZApplication.qudao)){
                    launchAppDetail(pkgString,"com.huawei.appmarket");
                }else if("honor".equals(ZZApplication.qudao)){
                    launchAppDetail(pkgString,"com.hihonor.appmarket");
                }else if("vivo".equals(ZZApplication.qudao)){
                    launchAppDetail(pkgString,"com.bbk.appstore");
                }else if("xiaomi".equals(ZZApplication.qudao)){
                    launchAppDetail(pkgString,"com.xiaomi.market");
                }else if("app360".equals(ZZApplication.qudao)){
                    launchAppDetail(pkgString,"com.qihoo.appstore");
                }else {
                    launchAppDetail(pkgString,"");
                }
            }
        });
        alertbBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        alertbBuilder.show();
    }


    public void launchAppDetail(String appPkg,
                                String marketPkg) {
        try {
            // An empty package name returns at once, before any intent is built, so no exception
            // or fallback runs.
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a store package set, only that app may handle the intent; if it is not
            // installed startActivity throws and the catch below takes over.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK starts the store in its own task rather than stacking it on this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ignored) {
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.setData(Uri
                    .parse("market://details?id=" + appPkg));
            if (localIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(localIntent);
            } else {
                // With no market handler the same package name goes into an https store page,
                // opened only if a browser resolves; if nothing resolves the click ends silently.
                localIntent.setData(Uri
                        .parse("https://sj.qq.com/myapp/detail.htm?apkName=" + appPkg));
                if (localIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(localIntent);
                }
            }
            ignored.printStackTrace();
        }
    }



}
