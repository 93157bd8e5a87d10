/*
 * Serializable record of one voice entry. It holds int fields for id, class id, sort order,
 * gender, and the enabled and VIP-featured flags, plus text fields such as name, intro, voice,
 * image URL, supported languages and style. It also holds an untyped demos object and a playing
 * flag for sample playback. equals and hashCode both cover every field, playing included, so the
 * same entry stops being equal to a copy while its sample is playing. The remaining methods are
 * plain getters, setters and a toString.
 */
package com.ls.audio2text.bean;

import java.io.Serializable;
import java.util.Objects;

public class ZhuBoBean implements Serializable {
    /**
     * 正在播放试听样音
     */
    private boolean playing = false;
    private int id;
    private String zhuboFrom;
    private String zhuboName;
    private String zhuboIntro;
    private String zhuboVoice;
    private int peiyinClassId;
    private String zhuboImageUrl;
    private String zhuboSupportLanguage;
    private int isEnable;
    private String zhuboPingzhi;
    private String remark;
    private String reserve;
    private int zhuboGender;
    private String zhuboMoraleStyle;
    private int isVipFeatured;
    private int peiyinSort;
    /**
     * Typed as Object, so equals, hashCode and toString depend on whatever class the runtime value
     * has. A List compares element by element, while a plain object compares only by identity.
     */
    private Object tblPeiYinZhuboMoraleStyleDemos;
    @Override
    public boolean equals(Object o) {
        // Identity check first, then an exact class match, so a subclass instance never equals a
        // ZhuBoBean even when all its fields match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZhuBoBean that = (ZhuBoBean) o;

        // The seven primitive fields are compared before the strings. For example, two beans with
        // id 5 but peiyinSort 1 and 2 are unequal before any string is looked at.
        if (id != that.id) return false;
        if (peiyinClassId != that.peiyinClassId) return false;
        if (isEnable != that.isEnable) return false;
        if (zhuboGender != that.zhuboGender) return false;
        if (isVipFeatured != that.isVipFeatured) return false;
        if (peiyinSort != that.peiyinSort) return false;
        // playing is part of equality: two beans with identical data, one with playing true and
        // one false, are unequal. Flipping the flag on a bean held in a HashSet or used as a
        // HashMap key changes its hash, so lookups miss until it is flipped back.
        if (playing != that.playing) return false;
        // Objects.equals treats two null strings as equal and a null against any value as unequal,
        // so no field needs its own null check.
        if (!Objects.equals(zhuboFrom, that.zhuboFrom))
            return false;
        if (!Objects.equals(zhuboName, that.zhuboName))
            return false;
        if (!Objects.equals(zhuboIntro, that.zhuboIntro))
            return false;
        if (!Objects.equals(zhuboVoice, that.zhuboVoice))
            return false;
        if (!Objects.equals(zhuboImageUrl, that.zhuboImageUrl))
            return false;
        if (!Objects.equals(zhuboSupportLanguage, that.zhuboSupportLanguage))
            return false;
        if (!Objects.equals(zhuboPingzhi, that.zhuboPingzhi))
            return false;
        if (!Objects.equals(remark, that.remark))
            return false;
        if (!Objects.equals(reserve, that.reserve))
            return false;
        if (!Objects.equals(zhuboMoraleStyle, that.zhuboMoraleStyle))
            return false;
        return Objects.equals(tblPeiYinZhuboMoraleStyleDemos, that.tblPeiYinZhuboMoraleStyleDemos);
    }

    public int getId() {
        return id;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsVipFeatured() {
        return isVipFeatured;
    }

    public int getPeiyinClassId() {
        return peiyinClassId;
    }

    public int getPeiyinSort() {
        return peiyinSort;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserve() {
        return reserve;
    }

    public Object getTblPeiYinZhuboMoraleStyleDemos() {
        return tblPeiYinZhuboMoraleStyleDemos;
    }

    public String getZhuboFrom() {
        return zhuboFrom;
    }

    public int getZhuboGender() {
        return zhuboGender;
    }

    public String getZhuboImageUrl() {
        return zhuboImageUrl;
    }

    public String getZhuboIntro() {
        return zhuboIntro;
    }

    public String getZhuboMoraleStyle() {
        return zhuboMoraleStyle;
    }

    public String getZhuboName() {
        return zhuboName;
    }

    public String getZhuboPingzhi() {
        return zhuboPingzhi;
    }

    public String getZhuboSupportLanguage() {
        return zhuboSupportLanguage;
    }

    public String getZhuboVoice() {
        return zhuboVoice;
    }

    @Override
    public int hashCode() {
        // Hashes the same 18 fields that equals compares, so equal beans always get equal hash
        // codes. Objects.hash boxes the ints and accepts null fields.
        return Objects.hash(id, zhuboFrom, zhuboName, zhuboIntro, zhuboVoice, peiyinClassId, zhuboImageUrl, zhuboSupportLanguage, isEnable, zhuboPingzhi, remark, reserve, zhuboGender, zhuboMoraleStyle, isVipFeatured, peiyinSort, tblPeiYinZhuboMoraleStyleDemos, playing);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsVipFeatured(int isVipFeatured) {
        this.isVipFeatured = isVipFeatured;
    }

    public void setPeiyinClassId(int peiyinClassId) {
        this.peiyinClassId = peiyinClassId;
    }

    public void setPeiyinSort(int peiyinSort) {
        this.peiyinSort = peiyinSort;
    }

    /**
     * Changes the results of equals and hashCode, because playing is one of the compared fields.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setTblPeiYinZhuboMoraleStyleDemos(Object tblPeiYinZhuboMoraleStyleDemos) {
        this.tblPeiYinZhuboMoraleStyleDemos = tblPeiYinZhuboMoraleStyleDemos;
    }

    public void setZhuboFrom(String zhuboFrom) {
        this.zhuboFrom = zhuboFrom;
    }

    public void setZhuboGender(int zhuboGender) {
        this.zhuboGender = zhuboGender;
    }

    public void setZhuboImageUrl(String zhuboImageUrl) {
        this.zhuboImageUrl = zhuboImageUrl;
    }

    public void setZhuboIntro(String zhuboIntro) {
        this.zhuboIntro = zhuboIntro;
    }

    public void setZhuboMoraleStyle(String zhuboMoraleStyle) {
        this.zhuboMoraleStyle = zhuboMoraleStyle;
    }

    public void setZhuboName(String zhuboName) {
        this.zhuboName = zhuboName;
    }

    public void setZhuboPingzhi(String zhuboPingzhi) {
        this.zhuboPingzhi = zhuboPingzhi;
    }

    public void setZhuboSupportLanguage(String zhuboSupportLanguage) {
        this.zhuboSupportLanguage = zhuboSupportLanguage;
    }

    public void setZhuboVoice(String zhuboVoice) {
        this.zhuboVoice = zhuboVoice;
    }

    @Override
    public String toString() {
        // Prints all 18 fields, with playing placed second, right after id.
        return "ZhuBoBean{" +
                "id=" + id +
                ", playing=" + playing +
                ", zhuboFrom='" + zhuboFrom + '\'' +
                ", zhuboName='" + zhuboName + '\'' +
                ", zhuboIntro='" + zhuboIntro + '\'' +
                ", zhuboVoice='" + zhuboVoice + '\'' +
                ", peiyinClassId=" + peiyinClassId +
                ", zhuboImageUrl='" + zhuboImageUrl + '\'' +
                ", zhuboSupportLanguage='" + zhuboSupportLanguage + '\'' +
                ", isEnable=" + isEnable +
                ", zhuboPingzhi='" + zhuboPingzhi + '\'' +
                ", remark='" + remark + '\'' +
                ", reserve='" + reserve + '\'' +
                ", zhuboGender=" + zhuboGender +
                ", zhuboMoraleStyle='" + zhuboMoraleStyle + '\'' +
                ", isVipFeatured=" + isVipFeatured +
                ", peiyinSort=" + peiyinSort +
                ", tblPeiYinZhuboMoraleStyleDemos=" + tblPeiYinZhuboMoraleStyleDemos +
                '}';
    }
}
