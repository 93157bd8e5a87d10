package com.ls.audio2text.utils.network;

public interface OnDataListener {
}
