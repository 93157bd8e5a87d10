package com.xzc.xyxtjlds.utils;

/**
 * Hands back one chosen String: a format, a pause tag, a link, a file name.
 */
public interface ItemCallBack {
    void onCallBack(String value);
}
