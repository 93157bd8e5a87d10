/*
 * Shows the recent result files from the local database and lets the user share, open, select and
 * delete them. When no user is logged in or there are no records, a tip panel replaces the list.
 * initView builds the adapter, its item callbacks and the button listeners, and registers with
 * EventBus. onResume, pull-to-refresh and type-5 events all call refreshList. The fields editing,
 * allSelected, items and selectedItems are public state that FileFragClickListener and
 * FileFragRefreshTask read and change directly, so whoever edits one must keep the labels and
 * flags in step.
 */
package com.ls.audio2text.ui.file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseFragment;
import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.databinding.FragFileBinding;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.ui.home.act.ProcessShareAct;
import com.ls.audio2text.ui.home.adapter.UseItemAdapter;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.ShareMethodDialog;
import com.ls.audio2text.view.TopBottomDecoration;
import com.xzc.xyxtjlds.utils.UtilsKt;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;


@SuppressLint("DefaultLocale")
public class FileFrag extends BaseFragment<FragFileBinding> {
    /**
     * True while the list is in multi-select mode; refreshList copies it onto each reloaded bean
     * so rows loaded mid-edit keep the same mode.
     */
    public boolean editing = false;
    public UseItemAdapter adapter;
    //全选
    public boolean allSelected = false;

    /**
     * Beans whose files still exist, as loaded by refreshList; this is the list given to the
     * adapter, and the code changes its beans in place before calling notifyDataSetChanged.
     */
    public ArrayList<LatelyUseBean> items;
    /**
     * Beans ticked for deletion; cleared on every refreshList and filled all at once by
     * select-all.
     */
    public ArrayList<LatelyUseBean> selectedItems;
    public DBHelper dbHelper;


    @Override
    public final void initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();
        dbHelper = new DBHelper(context);
        adapter = new UseItemAdapter(items);
        adapter.listener = new UseItemAdapter.onItemClickListener() {
            @Override
            public void onShare(LatelyUseBean item) {
                // Sharing is limited to VIP users; everyone else gets the VIP dialog instead.
                if (Utils.isVip()) {
                    File file = new File(item.getFilePath());
                    if (file.exists()) {
                        Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                            shareFileIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            shareFileIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                        shareFileIntent.setType("audio/*");
                        // setFlags replaces every flag set so far, which drops the read grant
                        // added above; the next line adds it back.
                        shareFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareFileIntent, "分享文件"));
                    } else {
                        Toast.makeText(context, "分享的文件不存在", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    UtilsKt.showVipDialog(context, "");
                }
            }

            @Override
            public void onEdit(LatelyUseBean item) {
                new ShareMethodDialog(item, item.getFilePath()).showDialog(getParentFragmentManager());
            }

            @Override
            public void onItemClick(LatelyUseBean item, int position) {
                // Toggles the row: a selected bean is removed from selectedItems and an unselected
                // one is added, so selectedItems mirrors the flags.
                if (item.isSelected()) {
                    items.get(position).setSelected(false);
                    selectedItems.remove(item);
                } else {
                    items.get(position).setSelected(true);
                    selectedItems.add(item);
                }
                binding.tvCount.setText(String.format("删除(%d)", selectedItems.size()));
                adapter.notifyDataSetChanged();
                // Leaves the select-all state once the counts differ; for example, with 3 items
                // all selected, unticking one gives 2 != 3 and the label returns to 全选.
                if ("取消全选".equals(binding.tvSelectAll.getText().toString()) && selectedItems.size() != items.size()) {
                    binding.tvSelectAll.setText("全选");
                    allSelected = false;
                }
            }

            @Override
            public void onMore(LatelyUseBean item) {
                // Picks a screen by result type: audio results go by path to ProcessShareAct, text
                // results pass the whole bean to Audio2TextAct, and any other type does nothing.
                if ("audio".equals(item.getResultType())) {
                    startActivity(new Intent(context, ProcessShareAct.class).putExtra("path", item.getFilePath()).putExtra("title", "音频详情结果"));
                } else if ("text".equals(item.getResultType())) {
                    Intent intent = new Intent(context, Audio2TextAct.class).putExtra("item", item);
                    if (context != null) {
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        binding.rvFile.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.rvFile.addItemDecoration(new TopBottomDecoration());
        binding.rvFile.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Delays the reload by 200 ms on the main handler; FileFragRefreshTask also stops
                // the spinner afterwards.
                MyApp.mainHandler.postDelayed(new FileFragRefreshTask(FileFrag.this), 200);
            }
        });
        // Action codes 0 to 3 pick the branch in FileFragClickListener: edit toggle, select all,
        // delete, and the no-data panel.
        binding.tvEdit.setOnClickListener(new FileFragClickListener(this, 0));
        binding.tvSelectAll.setOnClickListener(new FileFragClickListener(this, 1));
        binding.tvCount.setOnClickListener(new FileFragClickListener(this, 2));
        binding.llNoData.setOnClickListener(new FileFragClickListener(this, 3));
        // Paired with unregister in onDestroy; this registration is what lets onEventMainThread
        // receive the reload events.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks for confirmation, then for each selected bean deletes the file and removes its database
     * row only if the delete worked, so a failed file keeps its row. A single failure turns the
     * toast into 删除失败. Posting type 5 reaches onEventMainThread, which calls refreshList, and
     * afterwards edit mode is switched off on every bean and in the header.
     */
    public final void showDeleteConfirm() {
        UtilsKt.showConfirmDialog(context, "温馨提示", "文件一旦删除，就不可逆转，确定需要删除文件吗？", "确定", new Runnable() {
            @Override
            public void run() {
                boolean allDeleted = true;
                for (LatelyUseBean bean : selectedItems) {
                    String filePath = bean.getFilePath();
                    File file = new File(filePath);
                    if (file.delete()) {
                        dbHelper.deleteByFilePath(filePath);
                    } else {
                        allDeleted = false;
                    }
                }
                EventBus.getDefault().post(new EventMessage(5, "loadLatelyUse"));
                UtilsKt.showToast(allDeleted ? "删除成功" : "删除失败", false);
                for (LatelyUseBean item : items) {
                    item.setEditing(false);
                }
                editing = false;
                binding.tvEdit.setText("编辑");
                UtilsKt.gone(binding.flEdit);
            }
        });
    }

    /**
     * Needs a saved tokenid; without it, or with no recent records, it shows the matching tip and
     * returns before touching items. Otherwise it rebuilds items, skipping records whose file no
     * longer exists, and resets the selection, the count label and the select-all state.
     */
    public final void refreshList() {
        SPUtils.getInstance();
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            showTips(getString(R.string.text_go_login));
            return;
        }
        ArrayList useList = dbHelper.getRecentList(true);
        if (useList.isEmpty()) {
            showTips(getString(R.string.text_no_data));
            return;
        }
        showTips("");
        items.clear();
        for (Object object : useList) {
            LatelyUseBean bean = (LatelyUseBean) object;
            File file = new File(bean.getFilePath());
            if (file.exists()) {
                bean.setEditing(editing);
                items.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        selectedItems.clear();
        binding.tvSelectAll.setText("全选");
        binding.tvCount.setText(String.format("删除(%d)", selectedItems.size()));
        allSelected = false;
    }

    /**
     * An empty msg shows the list and the edit button; any other text hides both and shows msg in
     * the no-data panel, which also acts as the login button.
     */
    public final void showTips(String msg) {
        if (TextUtils.isEmpty(msg)) {
            UtilsKt.gone(binding.llNoData);
            UtilsKt.visible(binding.refreshLayout);
            UtilsKt.visible(binding.tvEdit);
        } else {
            UtilsKt.gone(binding.refreshLayout);
            UtilsKt.gone(binding.tvEdit);
            UtilsKt.visible(binding.llNoData);
            binding.tvTips.setText(msg);
        }
    }

    // Back from the all-files-access settings screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1027 is the request code FileFragClickListener uses to open the all-files-access
        // settings; on return the delete button's checks run again, but a missing grant now only
        // gets a toast.
        if (requestCode == 1027) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (selectedItems != null && !selectedItems.isEmpty()) {
                        showDeleteConfirm();
                    } else {
                        UtilsKt.showToast("请先勾选需要删除的文件", false);
                    }
                } else {
                    UtilsKt.showToast("请允许授权，否则无法删除文件", true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventMessage msg) {
        // Only type 5 with a non-empty message reloads; showDeleteConfirm posts exactly this.
        if (msg.getType() == 5 && !TextUtils.isEmpty(msg.getMessage())) {
            refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so changes made on other screens show up.
        refreshList();
    }
}
