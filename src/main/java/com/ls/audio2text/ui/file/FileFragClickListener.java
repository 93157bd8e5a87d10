/*
 * Handles the four header and panel taps of FileFrag, choosing the branch by the action code given
 * at construction, and reads and writes the fragment's public fields directly. Code 0 toggles edit
 * mode on every bean, 1 toggles select-all, 2 starts deletion after checking the storage grant,
 * and any other code opens login when no tokenid is saved. Each branch that changes bean flags
 * ends with notifyDataSetChanged so the rows redraw.
 */
package com.ls.audio2text.ui.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class FileFragClickListener implements View.OnClickListener {
    public final FileFrag fragment;
    /**
     * 0 is edit, 1 select all, 2 delete, and any other value the no-data panel.
     */
    public final int action;

    public FileFragClickListener(FileFrag fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Flips edit mode: every bean, the editing flag, the button label and the edit bar
                // change together.
                if (fragment.editing) {
                    for (LatelyUseBean item : fragment.items) {
                        item.setEditing(false);
                    }
                    fragment.editing = false;
                    fragment.binding.tvEdit.setText("编辑");
                    UtilsKt.gone(fragment.binding.flEdit);
                } else {
                    for (LatelyUseBean item : fragment.items) {
                        item.setEditing(true);
                    }
                    fragment.editing = true;
                    fragment.binding.tvEdit.setText("取消");
                    UtilsKt.visible(fragment.binding.flEdit);
                }
                fragment.adapter.notifyDataSetChanged();
                break;
            case 1:
                // Select-all replaces selectedItems with all of items, so the count shown equals
                // items.size(); undoing it resets the count to 0.
                if (fragment.allSelected) {
                    for (LatelyUseBean item : fragment.items) {
                        item.setSelected(false);
                    }
                    fragment.binding.tvCount.setText("删除(0)");
                    fragment.binding.tvSelectAll.setText("全选");
                    fragment.selectedItems.clear();
                    fragment.allSelected = false;
                } else {
                    for (LatelyUseBean item : fragment.items) {
                        item.setSelected(true);
                    }
                    fragment.binding.tvCount.setText(String.format("删除(%d)", fragment.items.size()));
                    fragment.binding.tvSelectAll.setText("取消全选");
                    // Cleared first so beans already picked one by one are not added twice.
                    fragment.selectedItems.clear();
                    fragment.selectedItems.addAll(fragment.items);
                    fragment.allSelected = true;
                }
                fragment.adapter.notifyDataSetChanged();
                break;
            case 2:
                fragment.selectedItems.toString();
                // From Android R this delete path needs all-files access; without it the dialog
                // sends the user to the settings screen, and FileFrag.onActivityResult resumes
                // with request code 1027.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        if (fragment.selectedItems != null && !fragment.selectedItems.isEmpty()) {
                            fragment.showDeleteConfirm();
                        } else {
                            UtilsKt.showToast("请先勾选需要删除的文件", false);
                        }
                    } else {
                        UtilsKt.showConfirmDialog(
                                fragment.context,
                                fragment.getString(R.string.permission_tips),
                                fragment.getString(R.string.manager_permission_desc),
                                "去开启",
                                new Runnable() {
                                    @Override
                                    public final void run() {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + fragment.context.getPackageName()));
                                        fragment.startActivityForResult(intent, 1027);
                                    }
                                });
                    }
                } else if (fragment.selectedItems != null && !fragment.selectedItems.isEmpty()) {
                    fragment.showDeleteConfirm();
                } else {
                    UtilsKt.showToast("请先勾选需要删除的文件", false);
                }
                break;
            default:
                // Reached by code 3, the no-data panel; it opens login only when no tokenid is
                // saved, otherwise the tap does nothing.
                SPUtils.getInstance();
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(fragment.context, LoginMainAct.class);
                }
                break;
        }
    }
}
