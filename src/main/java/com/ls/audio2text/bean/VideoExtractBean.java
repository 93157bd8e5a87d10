package com.ls.audio2text.bean;

/**
 * The server's answer to a video link (read by Gson): code, message and the media found,
 * data{type ("video" or "image"), url}.
 */
public class VideoExtractBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
