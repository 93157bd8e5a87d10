/*
 * Lists the speech model names from MODEL_NAMES. On a tap, selectModel saves the chosen name under
 * recog_model_name in SPUtils, returns it as result_data with RESULT_OK, and closes the screen.
 * The adapter hands selectModel the name itself, not a position, so no index lookup is needed.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActSelectRecogTypeBinding;
import com.ls.audio2text.ui.home.adapter.LanguageItemAdapter;
import com.ls.audio2text.utils.SPUtils;

import java.util.Arrays;

/**
 * 选择实时识别的语言模型。选中的名称存入 recog_model_name，并以 result_data 返回给
 * RealTimeRecogAct（请求码 121）。
 */
public class SelectRecogTypeAct extends BaseActivity<ActSelectRecogTypeBinding> {

    /**
     * The names Utils.getLanguageCode maps to engine models; "中文通用" is the stored default.
     */
    public static final String[] MODEL_NAMES = {"中文通用", "英文通用", "粤语", "多方言", "日语", "韩语",
            "中文繁体", "阿拉伯语", "印度尼西亚语", "土耳其语", "越南语", "葡萄牙语", "西班牙语", "菲律宾语",
            "马来语", "泰语"};

    public LanguageItemAdapter adapter;

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("识别语言", null);

        adapter = new LanguageItemAdapter();
        adapter.items = Arrays.asList(MODEL_NAMES);
        adapter.listener = this::selectModel;
        binding.rvLanguages.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLanguages.setAdapter(adapter);
    }

    public final void selectModel(String modelName) {
        // The name is stored before finishing, so the choice is kept even if the caller ignores
        // the returned result.
        SPUtils.getInstance().putString("recog_model_name", modelName);
        setResult(RESULT_OK, new Intent().putExtra("result_data", modelName));
        finish();
    }
}
