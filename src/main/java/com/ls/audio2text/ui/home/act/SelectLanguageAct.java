/*
 * Shows the translation language names in a list and returns the tapped one to the caller.
 * initView fills a TransItemAdapter with LANGUAGE_NAMES, marks the name passed as "current" as
 * selected, and sends item taps to selectLanguage, which looks the position up in both arrays and
 * finishes with RESULT_OK.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActSelectRecogTypeBinding;
import com.ls.audio2text.ui.home.adapter.TransItemAdapter;

import java.util.Arrays;

/**
 * 选择翻译语种。"current" 是当前语种的名称（可缺省），选中后以 language（名称）和 code（翻译接口的
 * 语种代码）返回给 TranslateAct（请求码 188 原文、189 译文）。
 */
public class SelectLanguageAct extends BaseActivity<ActSelectRecogTypeBinding> {

    public static final String[] LANGUAGE_NAMES = {"中文(简体)", "中文(繁体)", "英语(美国)", "日语", "韩语",
            "法语", "德语", "西班牙语", "俄语", "葡萄牙语", "意大利语", "泰语", "越南语", "阿拉伯语", "粤语"};
    /**
     * Parallel to LANGUAGE_NAMES: the code at each index belongs to the name at the same index, so
     * both arrays must keep the same length and order.
     */
    public static final String[] LANGUAGE_CODES = {"zh", "cht", "en", "jp", "kor",
            "fra", "de", "spa", "ru", "pt", "it", "th", "vie", "ara", "yue"};

    public TransItemAdapter adapter;

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("选择语种", null);

        String current = getIntent().getStringExtra("current");
        adapter = new TransItemAdapter();
        adapter.dataList = Arrays.asList(LANGUAGE_NAMES);
        // A missing extra is stored as an empty string, so the adapter never gets null.
        adapter.selectedName = current == null ? "" : current;
        adapter.listener = this::selectLanguage;
        binding.rvLanguages.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLanguages.setAdapter(adapter);
    }

    public final void selectLanguage(int position) {
        Intent data = new Intent();
        // The position indexes both arrays; for example, 2 returns language 英语(美国) with code en.
        data.putExtra("language", LANGUAGE_NAMES[position]);
        data.putExtra("code", LANGUAGE_CODES[position]);
        setResult(RESULT_OK, data);
        finish();
    }
}
