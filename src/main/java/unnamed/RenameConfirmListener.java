/*
 * The two constructors fill separate sets of fields and leave the rest null. The bars-and-dialog
 * constructor serves types 0 and 1, and the name-and-path constructor serves type 2, so each type
 * needs its own constructor. The settings branches write their values through SPUtils and then
 * close the bottom dialog. rename checks the name, builds the target in the same folder and calls
 * File.renameTo. Only on success does it close UtilsKt.dialog and pass the new absolute path to
 * the listener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ls.audio2text.base.BaseBottomDialog;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.view.SetPromptDialog;
import com.xzc.xyxtjlds.utils.OnRenameListener;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

/**
 * The save button of three dialogs, by type:
 * 0 the dubbing settings (SetPeiYinDialog): speed, volume and intonation as the bars show them;
 * 1 the prompt settings (SetPromptDialog): text size (bar + 15), scroll speed (bar + 1) and delay;
 * 2 the rename dialog: renames the file in its folder, keeping its extension, and tells the new
 * path to the listener.
 * The settings go to the preference keys their readers use; the dialog closes after saving.
 */
public final class RenameConfirmListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are settings; any other value renames.
     */
    public final int type;
    public final BaseBottomDialog dialog;
    public final SeekBar firstBar, secondBar, thirdBar;
    public final TextView nameView;
    public final String path;
    public final String currentName;
    public final OnRenameListener renameListener;

    public RenameConfirmListener(BaseBottomDialog dialog, SeekBar firstBar, SeekBar secondBar, SeekBar thirdBar, int type) {
        this.type = type;
        this.dialog = dialog;
        this.firstBar = firstBar;
        this.secondBar = secondBar;
        this.thirdBar = thirdBar;
        this.nameView = null;
        this.path = null;
        this.currentName = null;
        this.renameListener = null;
    }

    public RenameConfirmListener(TextView nameView, String path, String currentName, OnRenameListener renameListener, int type) {
        this.type = type;
        this.dialog = null;
        this.firstBar = null;
        this.secondBar = null;
        this.thirdBar = null;
        this.nameView = nameView;
        this.path = path;
        this.currentName = currentName;
        this.renameListener = renameListener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SPUtils.putInt("zhuBoSpeed", firstBar.getProgress());
                SPUtils.putInt("zhuBoVolume", secondBar.getProgress());
                SPUtils.putInt("zhuBoIntonation", thirdBar.getProgress());
                dialog.dismiss();
                return;
            case 1:
                // The stored values are offset from the bar positions: text-size bar 0 saves 15
                // and bar 10 saves 25, and scroll-speed bar 0 saves 1.
                SPUtils.putInt("promptTextSize", firstBar.getProgress() + 15);
                SPUtils.putInt("promptScrollSpeed", secondBar.getProgress() + 1);
                SPUtils.putInt("promptDelayTime", thirdBar.getProgress());
                SetPromptDialog promptDialog = (SetPromptDialog) dialog;
                // The listener is told before the dialog closes, so it can react while the dialog
                // still exists.
                promptDialog.listener.onSave();
                promptDialog.dismiss();
                return;
            default:
                rename();
        }
    }

    private void rename() {
        // Trimming makes a name of only spaces count as empty, and "memo " becomes "memo".
        String newName = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            UtilsKt.showToast("请输入文件名", false);
            return;
        }
        // The trimmed name is compared to currentName, and an unchanged name closes the dialog
        // without touching the file.
        if (newName.equals(currentName)) {
            closeDialog();
            return;
        }
        File file = new File(path);
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        // The extension is taken after the last dot, and dot > 0 gives a name starting with a dot
        // no extension. Examples: "song.mp3" renamed "talk" becomes "talk.mp3", "a.b.wav" keeps
        // ".wav", and ".nomedia" keeps nothing.
        String extension = dot > 0 ? fileName.substring(dot) : "";
        File target = new File(file.getParentFile(), newName + extension);
        // An existing file of that name is left untouched and the dialog stays open for another
        // try.
        if (target.exists()) {
            UtilsKt.showToast("该文件名已存在", false);
            return;
        }
        // renameTo reports failure by returning false instead of throwing, and the dialog then
        // stays open.
        if (!file.renameTo(target)) {
            UtilsKt.showToast("重命名失败", false);
            return;
        }
        closeDialog();
        renameListener.onRename(target.getAbsolutePath());
    }

    /**
     * This closes the shared UtilsKt.dialog, because the dialog field is null for the rename type.
     */
    private static void closeDialog() {
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
        }
    }
}
