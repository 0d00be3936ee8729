/*
 * Builds one LanguageEntity per index from three parallel CommonUtil arrays (Chinese name, English
 * name, code) and lists them in a MultiTypeAdapter. The entry whose English name equals the side's
 * current language is marked. A tap goes to pick, which updates only the side this screen was
 * opened for.
 */
package com.quasarix.wenantiqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.adapter.multitype.MultiTypeAdapter;
import com.quasarix.wenantiqu.databinding.ActivityNativeFromMediaBinding;
import com.quasarix.wenantiqu.util.CommonUtil;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.LanguageEntity;
import com.quasarix.wenantiqu.util.entity.LanguageViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the source (extra "type" "0") or target ("1") language of the translation. The choice is
 * set in ZZApplication's left / right language fields, which the translation reads, and returned
 * with RESULT_OK in the extras "code" (Baidu code), "name" and "englishName".
 */
public class SelectLanguageActivity extends BaseActivity {
    /**
     * True only when the extra "type" is exactly "1"; any other value, including a missing extra,
     * edits the source side.
     */
    private boolean isTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNativeFromMediaBinding binding = ActivityNativeFromMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        isTarget = "1".equals(getIntent().getStringExtra("type"));
        binding.tvBaseTitle.setText(isTarget ? "选择目标语言" : "选择源语言");
        binding.ivLeft.setOnClickListener(v -> finish());
        binding.layoutNodate.getRoot().setVisibility(View.GONE);
        binding.pbTips.setVisibility(View.GONE);

        // The current language is compared by English name, since that is what pick stores in
        // leftLanguageType / rightLanguageType.
        String current = isTarget ? ZZApplication.rightLanguageType : ZZApplication.leftLanguageType;
        List<Object> items = new ArrayList<>();
        // The loop length comes from transferZHLanguages, but transferLanguages and
        // transferBDLanguages are read at the same index. They must therefore be at least as long,
        // or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < CommonUtil.transferZHLanguages.length; i++) {
            LanguageEntity language = new LanguageEntity();
            language.setName(CommonUtil.transferZHLanguages[i]);
            language.setEnglishName(CommonUtil.transferLanguages[i]);
            language.setCode(CommonUtil.transferBDLanguages[i]);
            // When the current value matches no English name, no entry is marked.
            language.setSelected(CommonUtil.transferLanguages[i].equals(current));
            items.add(language);
        }
        LanguageViewBinder languageBinder = new LanguageViewBinder();
        languageBinder.setItemClickListener(this::pick);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(LanguageEntity.class, languageBinder);
        adapter.setItems(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private void pick(LanguageEntity language) {
        // The English name and the code are written together, so the two fields of one side stay
        // in step; the other side keeps its values.
        if (isTarget) {
            ZZApplication.rightLanguageType = language.getEnglishName();
            ZZApplication.rightBDLanguageType = language.getCode();
        } else {
            ZZApplication.leftLanguageType = language.getEnglishName();
            ZZApplication.leftBDLanguageType = language.getCode();
        }
        Intent data = new Intent();
        data.putExtra("code", language.getCode());
        data.putExtra("name", language.getName());
        data.putExtra("englishName", language.getEnglishName());
        // The result is set before finish, so the caller receives it in onActivityResult.
        setResult(RESULT_OK, data);
        finish();
    }
}
