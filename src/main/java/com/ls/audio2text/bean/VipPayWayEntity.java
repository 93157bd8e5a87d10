/*
 * Plain holder for one payment option: a config id and name plus an int payment scene and payment
 * type, read and written through getters and setters. Unlike the audio, video and history beans,
 * it does not implement Serializable.
 */
package com.ls.audio2text.bean;

public class VipPayWayEntity {
    int configId;
    String configName;
    /**
     * 支付场景
     */
    int payScene;
    /**
     * 支付类型
     */
    int payType;

    public int getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public int getPayScene() {
        return payScene;
    }

    public int getPayType() {
        return payType;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setPayScene(int payScene) {
        this.payScene = payScene;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
