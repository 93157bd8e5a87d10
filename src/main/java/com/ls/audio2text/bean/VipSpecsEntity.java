/*
 * Plain holder for one VIP package: id, name, length in days, an int price, apkNo, creation time
 * and an enabled flag. A public isSelected flag can be toggled directly or through setSelected. It
 * does not implement Serializable, so it cannot be passed anywhere that requires one.
 */
package com.ls.audio2text.bean;

/**
 * vip套餐
 */
public class VipSpecsEntity {
    /**
     * Public, unlike the other fields, and also exposed through isSelected and setSelected; starts
     * false.
     */
    public boolean isSelected;
    int id;
    /*
    套餐名
    */
    String specsName;
    /**
    天数
     */
    int specsDay;
    /**
    价格
     */
    int specsMoney;

    /**
     * Read and written only through getApkNo and setApkNo; nothing in this class interprets it.
     */
    String apkNo;
    String createTime;
    /**
     * Defaults to false until setEnable is called.
     */
    boolean isEnable;
    public String getApkNo() {
        return apkNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getSpecsDay() {
        return specsDay;
    }

    public int getSpecsMoney() {
        return specsMoney;
    }

    public String getSpecsName() {
        return specsName;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setApkNo(String apkNo) {
        this.apkNo = apkNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpecsDay(int specsDay) {
        this.specsDay = specsDay;
    }

    public void setSpecsMoney(int specsMoney) {
        this.specsMoney = specsMoney;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }
}
