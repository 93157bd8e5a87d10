/*
 * Serializable holder for one import-source entry: an icon resource id, an icon background string,
 * a title and a description. It can be filled by the four-argument constructor or by setters after
 * the no-argument one.
 */
package com.ls.audio2text.bean;

import java.io.Serializable;

public class ImportAudioBean implements Serializable {
    private int iconId;
    /**
     * Kept as a String, unlike iconId, which is an int.
     */
    private String iconBg;
    private String title;
    private String desc;

    public ImportAudioBean() {
    }

    public String getDesc() {
        return desc;
    }

    public String getIconBg() {
        return iconBg;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconBg(String iconBg) {
        this.iconBg = iconBg;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImportAudioBean(int iconId, String iconBg, String title, String desc) {
        this.iconId = iconId;
        this.iconBg = iconBg;
        this.title = title;
        this.desc = desc;
    }
}
