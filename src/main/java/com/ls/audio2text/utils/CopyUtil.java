/*
 * Copies text to the system clipboard as plain text and then shows a success toast. Null or empty
 * text only shows the "no data" toast and leaves the clipboard alone. The caller's Context
 * supplies the ClipboardManager service.
 */
package com.ls.audio2text.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * 文本复制到剪切板工具
 */

public class CopyUtil {

    public static void copyText(Context context, String msg){
        if (TextUtils.isEmpty(msg)) {
            UtilsKt.showToast(R.string.copy_no_data);
        } else {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", msg);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            UtilsKt.showToast(context.getString(R.string.copy_success),false);
        }
    }
}
