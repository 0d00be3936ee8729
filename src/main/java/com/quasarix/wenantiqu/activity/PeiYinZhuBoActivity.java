/*
 * Lists voice-over anchors fetched from a server, lets the user preview each anchor's sample
 * through Mp3Player, and saves the chosen anchor to shared preferences before closing. onCreate
 * builds the views, the player and a MultiTypeAdapter over the shared items list, then starts the
 * request. onSuccessHttp fills items with one entry per distinct anchor name. The zhuboEntity
 * field remembers the entry last played or paused, and its reserve value serves both as the track
 * handed to the player and as the key for clearing row playing flags on completion and in onPause.
 * A progress bar and the list swap visibility around the request.
 */
package com.quasarix.wenantiqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.adapter.multitype.MultiTypeAdapter;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.LoadingBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingViewBinder;
import com.quasarix.wenantiqu.util.entity.ZhuBoEntity;
import com.quasarix.wenantiqu.util.entity.ZhuBoViewBinder;
import com.quasarix.wenantiqu.util.mp3.Mp3Player;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：配音主播选择页面
 */
public class PeiYinZhuBoActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {
    /**
     * Column count for the grid; at 1 the grid acts as a single-column list, so loading rows that
     * return SPAN_COUNT and anchor rows that return 1 take the same full width.
     */
    private static final int SPAN_COUNT = 1;
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;

    private ImageView iv_left;

    protected MultiTypeAdapter adapter;
    protected RecyclerView recyclerView;

    private ProgressBar progressBar;

    /**
     * Backing list handed to the adapter through setItems; the span lookup, the completion
     * callback, startPlayer and onPause all iterate it, so it must hold the same objects the
     * adapter shows.
     */
    List<Object> items = new ArrayList<>();

    /**
     * Names already added, used to drop later entries with a repeated zhuboName; cleared at the
     * start of each successful response.
     */
    List<String> zhuboNameList = new ArrayList<>();

    private SharedPreferencesSettings sps;

    /**
     * Last entry passed to startPlayer or pausePlayer, null until the first play or pause; its
     * reserve value picks which rows completion and onPause reset.
     */
    ZhuBoEntity zhuboEntity = null;

    Mp3Player mp3Player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peiyin_zhubo);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(PeiYinZhuBoActivity.this, getResources().getColor(R.color.de_title_bg));

        rl_left_back =  findViewById(R.id.rl_left_back);
        tv_base_title =  findViewById(R.id.tv_base_title);

        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);

        rl_left_back.setOnClickListener(this);

        progressBar = findViewById(R.id.progressBar);

        // The player is created and initialized before any row click can reach startPlayer, and
        // released in onDestroy.
        mp3Player = new Mp3Player();
        mp3Player.onCreateInitPlayer();
        mp3Player.setMp3PlayerCallBackListener(new Mp3Player.Mp3PlayerCallBackListener() {

            // When a track finishes, every row whose reserve equals that of the last played entry
            // has its playing flag cleared and the list is redrawn; any exception is printed
            // rather than propagated.
            @Override
            public void onCompletion() {
                try {

                    for(Object object : items){
                        if(object instanceof ZhuBoEntity){
                            ZhuBoEntity zhuboEntityTemp = (ZhuBoEntity)object;
                            if(zhuboEntityTemp.getReserve().equals(zhuboEntity.getReserve())){
                                zhuboEntityTemp.setPlaying(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        sps = new SharedPreferencesSettings(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();


        ZhuBoViewBinder zhuBoViewBinder = new ZhuBoViewBinder();
        zhuBoViewBinder.setItemClickListener(new ZhuBoViewBinder.onItemClickListener() {
            // Stores the chosen anchor's id, voice, name, image URL, intro, style, origin and
            // style URL under the selectedZhuBo keys, then closes the screen so the selection is
            // in place once this activity finishes.
            @Override
            public void onUseClick(ZhuBoEntity zhuboEntity) {
                sps.setPreferenceValue("selectedZhuBoId",zhuboEntity.getId().intValue());
                sps.setPreferenceValue("selectedZhuBoVoice",zhuboEntity.getZhuboVoice());
                sps.setPreferenceValue("selectedZhuBoName",zhuboEntity.getZhuboName());
                sps.setPreferenceValue("selectedZhuBoImageUrl",zhuboEntity.getZhuboImageUrl());
                sps.setPreferenceValue("selectedZhuBoIntro",zhuboEntity.getZhuboIntro());
                sps.setPreferenceValue("selectedZhuBoMoraleStyle",zhuboEntity.getZhuboMoraleStyle());
                sps.setPreferenceValue("selectedZhuBoFrom",zhuboEntity.getZhuboFrom());
                sps.setPreferenceValue("selectedZhuBoMoraleStyleUrl",zhuboEntity.getZhuboMoraleStyleUrl());
                finish();
            }

            // Play and pause clicks go through startPlayer and pausePlayer, which keep the
            // zhuboEntity field and the row flags in step with the player.
            @Override
            public void onPlayerClick(ZhuBoEntity zhuboEntity) {
                startPlayer(zhuboEntity);
            }

            @Override
            public void onPauseClick(ZhuBoEntity zhuboEntity) {
                pausePlayer(zhuboEntity);
            }
        });

        // Anchor rows use the binder carrying the click callbacks above, while loading and
        // end-of-list markers get their own binders.
        adapter.register(ZhuBoEntity.class,zhuBoViewBinder);

        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());

        GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, SPAN_COUNT);//第二个参数是列数

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                // position indexes items directly, so items must match the adapter's contents;
                // with SPAN_COUNT at 1 both branches return 1.
                Object item = items.get(position);
                if (item instanceof LoadingBean || item instanceof LoadingEndBean) {
                    return SPAN_COUNT;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter and layout manager are attached, so the
        // response fills a list that is already set up.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mp3Player != null){
            mp3Player.onDestroyReleasePlayer();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and its surrounding layout close the screen.
        switch (v.getId()){

            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
        }
    }

    /**
     * Handles only request code 51 from requestZhuBoInfo, after hiding the dialog and showing the
     * list even if parsing later fails. The body must carry code "200" and a data array. Each
     * element needs every field read below, because getString and getInt throw on a missing key;
     * the catch then skips the remaining entries and setItems. Example: data entries named A, B, A
     * give two rows, A and B, keeping the first A.
     */
    @Override
    public void onSuccessHttp(int requestCode, String result) {
        DialogMaker.dismissProgressDialog();
        showRecyclerView();
        if(result != null && requestCode == 51){
            try{
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if("200".equals(code)){
                    zhuboNameList.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object = jsonArray.getJSONObject(i);

                        int id = object.getInt("id");
                        String zhuboFrom = object.getString("zhuboFrom");
                        String zhuboName = object.getString("zhuboName");
                        String zhuboIntro = object.getString("zhuboIntro");
                        String zhuboVoice = object.getString("zhuboVoice");
                        int peiyinClassId = object.getInt("peiyinClassId");
                        String zhuboImageUrl = object.getString("zhuboImageUrl");
                        String zhuboSupportLanguage = object.getString("zhuboSupportLanguage");
                        int isEnable = object.getInt("isEnable");
                        String zhuboPingzhi = object.getString("zhuboPingzhi");
                        String remark = object.getString("remark");
                        String reserve = object.getString("reserve");
                        int zhuboGender = object.getInt("zhuboGender");
                        String zhuboMoraleStyle = object.getString("zhuboMoraleStyle");
                        int isVipFeatured = object.getInt("isVipFeatured");
                        int peiyinSort = object.getInt("peiyinSort");
                        ZhuBoEntity zhuBoEntity = new ZhuBoEntity();
                        zhuBoEntity.setId(id);
                        zhuBoEntity.setZhuboFrom(zhuboFrom);
                        zhuBoEntity.setZhuboName(zhuboName);
                        zhuBoEntity.setZhuboIntro(zhuboIntro);
                        zhuBoEntity.setZhuboVoice(zhuboVoice);
                        zhuBoEntity.setPeiyinClassId(peiyinClassId);
                        zhuBoEntity.setZhuboImageUrl(zhuboImageUrl);
                        zhuBoEntity.setZhuboSupportLanguage(zhuboSupportLanguage);
                        zhuBoEntity.setIsEnable(isEnable);
                        zhuBoEntity.setZhuboPingzhi(zhuboPingzhi);
                        zhuBoEntity.setRemark(remark);
                        zhuBoEntity.setReserve(reserve);
                        zhuBoEntity.setZhuboGender(zhuboGender);
                        zhuBoEntity.setZhuboMoraleStyle(zhuboMoraleStyle);
                        zhuBoEntity.setIsVipFeatured(isVipFeatured);
                        zhuBoEntity.setPeiyinSort(peiyinSort);
                        // The style URL is always set empty here, so choosing an anchor stores an
                        // empty selectedZhuBoMoraleStyleUrl.
                        zhuBoEntity.setZhuboMoraleStyleUrl("");

                        // Only the name decides duplicates. Items is not cleared here, so entries
                        // from each successful response are appended to those already present.
                        if(!zhuboNameList.contains(zhuboName)){
                            zhuboNameList.add(zhuboName);
                            items.add(zhuBoEntity);
                        }
                    }

                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorHttp(int requestCode, int state) {
        DialogMaker.dismissProgressDialog();
        showRecyclerView();
        Toast.makeText(this, this.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_SHORT).show();
    }

    public void getData(){
        requestZhuBoInfo();
    }

    public void requestZhuBoInfo(){
        showProgressBar();
        HashMap<String, String> params = new HashMap<>();
        // Asks for the first page of up to 20 anchors; this screen requests no further page.
        params.put("pageSize", "20");
        params.put("pageNum", "1");
        // 51 is the request code that onSuccessHttp matches before parsing.
        request(51, params, "http://api.example:8099/peiyin/getAliPeiyinZhuboList");
        // Makes this activity the receiver of onSuccessHttp and onErrorHttp.
        setListener(this);
    }

    /**
     * showProgressBar and showRecyclerView swap visibility so only one of the spinner and the list
     * is shown at a time.
     */
    public void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void showRecyclerView(){
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The reserve value arrives here as the url; nothing plays if the player is null.
     */
    private void playMusic(String url) {
        if (mp3Player != null){
            mp3Player.startPlay(url);
        }
    }

    private void pauseMusic() {
        if (mp3Player != null){
            mp3Player.pausePlay();
        }
    }

    /**
     * Records the entry, clears the playing flag on every row whose reserve differs from it,
     * redraws, then plays its reserve. The clicked row's own flag, and that of any row with the
     * same reserve, is left as it is. A null entry does nothing.
     */
    public void startPlayer(ZhuBoEntity zhuboEntity){
        if(zhuboEntity != null){
            this.zhuboEntity = zhuboEntity;

            for(Object object : items){
                if(object instanceof ZhuBoEntity){
                    ZhuBoEntity zhuboEntityTemp = (ZhuBoEntity)object;
                    if(!zhuboEntityTemp.getReserve().equals(zhuboEntity.getReserve())){
                        zhuboEntityTemp.setPlaying(false);
                    }
                }
            }

            adapter.notifyDataSetChanged();

            try{
                playMusic(zhuboEntity.getReserve());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the entry and redraws before pausing; no playing flags change here. A null entry
     * does nothing.
     */
    public void pausePlayer(ZhuBoEntity zhuboEntity){
        if(zhuboEntity != null){
            adapter.notifyDataSetChanged();

            this.zhuboEntity = zhuboEntity;

            try{
                pauseMusic();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try{
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try{
            pauseMusic();

            for(Object object : items){
                if(object instanceof ZhuBoEntity){
                    ZhuBoEntity zhuboEntityTemp = (ZhuBoEntity)object;
                    if(zhuboEntityTemp.getReserve().equals(zhuboEntity.getReserve())){
                        zhuboEntityTemp.setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
