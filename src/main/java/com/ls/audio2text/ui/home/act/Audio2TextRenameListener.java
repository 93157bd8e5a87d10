/*
 * After a file rename, moves the activity's database record, filePath, title and latelyUseBean
 * over to the new path.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.FileUtils;
import com.xzc.xyxtjlds.utils.OnRenameListener;

import java.io.File;

class Audio2TextRenameListener implements OnRenameListener {
    public final Audio2TextAct activity;

    public Audio2TextRenameListener(Audio2TextAct audio2TextAct) {
        this.activity = audio2TextAct;
    }

    @Override // com.xzc.xyxtjlds.utils.OnRenameListener
    public final void onRename(String newPath) {
        String name;
        Audio2TextAct audio2TextAct = this.activity;
        // The database lookup needs the old path, so this update must run before filePath is
        // overwritten on the next line.
        audio2TextAct.dbHelper.updateFilePath(audio2TextAct.filePath, newPath);
        audio2TextAct.filePath = newPath;
        name = FileUtils.getFileName(new File(newPath));
        // Names longer than 16 characters keep their first 16 characters and gain "...". For
        // example, a 20-character name shows 16 characters and the dots, while a name of exactly
        // 16 is kept whole.
        if (name.length() > 16) {
            StringBuilder shortName = new StringBuilder();
            shortName.append(name.substring(0, 16));
            shortName.append("...");
            name = shortName.toString();
        }
        audio2TextAct.binding.tvTitle.setText(name);
        // latelyUseBean may be null, in which case only the database, the field and the title
        // change.
        if (audio2TextAct.latelyUseBean != null) {
            audio2TextAct.latelyUseBean.setFilePath(audio2TextAct.filePath);
        }
    }
}
