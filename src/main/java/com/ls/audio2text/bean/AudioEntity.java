/*
 * Serializable record of one audio file. It holds id, title, artist and type, plus size and
 * duration kept as already formatted strings, the path, the last-modified time and a playing flag.
 * It has no logic beyond getters, setters and a toString that prints every field.
 */
package com.ls.audio2text.bean;

import java.io.Serializable;

public class AudioEntity implements Serializable {
    private long fileId;
    private String title;
    private String artist;
    /**音频类型*/
    private String type;
    /**格式化文件大小*/
    String fileSize;
    /**格式化文件时长*/
    String fileLength;

    /**
     * This field and those after it are package-private, unlike the first four, so other classes
     * in the bean package can read and write them without the setters.
     */
    String filePath;
    /**最后修改时间*/
    long fileLastTime = 0L;
    /**
     * Starts false and is serialized with the rest of the entity, so a copy keeps the playing
     * state it had when written.
     */
    boolean isPlaying = false;

    @Override
    public String toString() {
        // Every field appears in the output; a null string prints as null inside the quotes.
        return "AudioEntity{" +
                "fileId=" + fileId +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", type='" + type + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileLength='" + fileLength + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileLastTime=" + fileLastTime +
                ", isPlaying=" + isPlaying +
                '}';
    }

    public String getArtist() {
        return artist;
    }

    public long getFileId() {
        return fileId;
    }

    public long getFileLastTime() {
        return fileLastTime;
    }

    public String getFileLength() {
        return fileLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setFileLastTime(long fileLastTime) {
        this.fileLastTime = fileLastTime;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
