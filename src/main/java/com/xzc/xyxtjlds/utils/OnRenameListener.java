package com.xzc.xyxtjlds.utils;

/**
 * Told the new path of a file once the rename dialog has renamed it.
 */
public interface OnRenameListener {
    void onRename(String newPath);
}
