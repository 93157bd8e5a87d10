package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.bean.AudioEntity;

import java.util.Comparator;

class AudioEntityTimeComparator implements Comparator {
    public AudioEntityTimeComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        AudioEntity s1 = (AudioEntity) o1;
        AudioEntity s2 = (AudioEntity) o2;
        try {
            return Long.compare(s1.getFileLastTime(), s2.getFileLastTime());
        } catch (Exception e) {
            return 1;
        }
    }
}
