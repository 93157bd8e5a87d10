package com.ls.audio2text.ui.home.act;

import com.google.gson.reflect.TypeToken;
import com.ls.audio2text.bean.ZhuBoBean;

import java.util.List;

class PeiYinZhuBoAct$4 extends TypeToken<List<ZhuBoBean>> {
    public PeiYinZhuBoAct$4() {
    }
}
