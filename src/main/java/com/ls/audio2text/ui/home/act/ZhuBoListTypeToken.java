/*
 * Captures the type List<ZhuBoBean> so Gson can parse a JSON array into it.
 */
package com.ls.audio2text.ui.home.act;

import com.google.gson.reflect.TypeToken;
import com.ls.audio2text.bean.ZhuBoBean;

import java.util.List;

class ZhuBoListTypeToken extends TypeToken<List<ZhuBoBean>> {
    public ZhuBoListTypeToken() {
    }
}
