/*
 * Gets the new name from the rename dialog and updates the database row whose path is
 * MainAct.renamePath.
 */
package com.ls.audio2text.ui.main;

import com.ls.audio2text.bean.EventMessage;
import com.xzc.xyxtjlds.utils.OnRenameListener;
import com.xzc.xyxtjlds.utils.UtilsKt;

import de.greenrobot.event.EventBus;

class RenameListener implements OnRenameListener {
    public final MainAct activity;

    public RenameListener(MainAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onRename(String newName) {
        // Only when the update succeeds: posts a type 5 event so lists reload and shows a toast; a
        // failed update is silent.
        if (this.activity.dbHelper.updateFilePath(this.activity.renamePath, newName)) {// 更新表中文件名称字段
            EventBus.getDefault().post(new EventMessage(5, "loadLatelyUse"));
            UtilsKt.showToast("修改成功", false);
        }
    }
}
