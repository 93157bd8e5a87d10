/*
 * Orders AudioEntity items by last-modified time in ascending order, so sorting with it puts the
 * oldest file first.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.bean.AudioEntity;

import java.util.Comparator;

class AudioEntityTimeComparator implements Comparator {
    public AudioEntityTimeComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        AudioEntity first = (AudioEntity) o1;
        AudioEntity second = (AudioEntity) o2;
        try {
            return Long.compare(first.getFileLastTime(), second.getFileLastTime());
        } catch (Exception e) {
            // If reading either time throws, the first item is reported as the greater one.
            return 1;
        }
    }
}
