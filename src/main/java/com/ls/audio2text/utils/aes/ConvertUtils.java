package com.ls.audio2text.utils.aes;

import java.text.DecimalFormat;

/**
 * 转换工具
 */
public abstract class ConvertUtils {

    /**
     * 整数显示格式
     */
    private final static DecimalFormat secondsNumberFormat = new DecimalFormat("####");
}
