/*
 * Shows text passed in the intent under "result" in an edit field. It also keeps the window out of
 * screenshots, lets only VIP users edit the text and wires up the copy button.
 */
package com.ls.audio2text.ui.home.act;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActExtractTextResultBinding;
import com.ls.audio2text.utils.IntentUtils;
import com.ls.audio2text.utils.Utils;

import unnamed.TextInputFilter;

/**
 * 提取文字页面结果展示
 */
public class ExtractTextResultAct extends BaseActivity<ActExtractTextResultBinding> {
    /**
     * 默认
     */
    public static final int MODE_DEFAULT = 0;

    @Override
    public final void initView() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setTitleBar("提取文字",null);
        setLightStatusBar();

        binding.etText.setFilters(new InputFilter[] { new TextInputFilter(1) });
        String result = IntentUtils.getStringExtra(this, "result");
        // A missing or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(result)){
            binding.etText.setText(result);
        }

        // Non-VIP users can read the text but cannot edit or tap it.
        if(Utils.isVip()){
            binding.etText.setEnabled(true);
            binding.etText.setClickable(true);
        }else{
            binding.etText.setEnabled(false);
            binding.etText.setClickable(false);
        }
        binding.btnCopy.setOnClickListener(new ExtractJointClickListener(this,MODE_DEFAULT));

    }
}
