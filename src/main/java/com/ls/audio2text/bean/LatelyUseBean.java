/*
 * Serializable entry for a recently used record. It holds a file path, result type, text, update
 * time and numeric id, plus two flags for edit mode and selection. Each constructor fills a
 * different subset of fields; anything not passed stays null, 0 or false.
 */
package com.ls.audio2text.bean;

import java.io.Serializable;

public class LatelyUseBean implements Serializable {
    /**
     * 记录文件路径
     */
    private String filePath;
    /**
     * Only set through setResultType; no constructor takes it, and toString leaves it out.
     */
    private String resultType;
    private String text;
    private String updateTime;
    /**
     * Defaults to 0; only the (int, String, String) constructor and setId assign it.
     */
    private int id;
    /**
     * 标记是否处于编辑状态
     */
    private boolean isEditing = false;
    /**
     * 标记该item是否处于选中状态
     */
    private boolean isSelected = false;

    public LatelyUseBean() {
    }

    public LatelyUseBean(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Sets the path, update time and edit flag; text and id stay unset.
     */
    public LatelyUseBean(String filePath, String updateTime, boolean isEditing) {
        this.filePath = filePath;
        this.updateTime = updateTime;
        this.isEditing = isEditing;
    }

    /**
     * Sets only the path and text, leaving id at 0 and updateTime null.
     */
    public LatelyUseBean(String filePath, String text) {
        this.filePath = filePath;
        this.text = text;
    }

    public LatelyUseBean(int id, String filePath, String text) {
        this.id = id;
        this.filePath = filePath;
        this.text = text;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getResultType() {
        return resultType;
    }

    public String getText() {
        return text;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints id, path, text, update time and both flags, but not resultType.
        return "LatelyUseBean{" +
                "id=" + id +
                ", filePath='" + filePath + '\'' +
                ", text='" + text + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", isEditing=" + isEditing +
                ", isSelected=" + isSelected +
                '}';
    }
}
