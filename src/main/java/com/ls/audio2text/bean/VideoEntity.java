/*
 * Serializable record of one video file: id, title, thumbnail path, file path and duration, plus
 * an in-memory Bitmap and Uri for the thumbnail. Most fields are public and also reachable through
 * getters and setters.
 */
package com.ls.audio2text.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    public long fileId;
    public String title;
    public String thumbPath;
    public String path;
    public long duration;
    /**
     * transient: not written when the entity is serialized, so a deserialized copy has a null
     * thumbnail until it is set again.
     */
    public transient Bitmap thumbnail;

    public long getDuration() {
        return duration;
    }

    public long getFileId() {
        return fileId;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Also transient, so it is null after deserialization. It is private, unlike the other fields,
     * and only reachable through its getter and setter.
     */
    private transient Uri thumbnailUri;

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
