/*
 * Hosts the three-tab main screen and acts on file events received through EventBus. initView ties
 * the bottom navigation to the pager of MainPageController through NavItemSelectedListener and
 * registers a BackPressCallback; tab changes from other classes go through a TabSwitchTask posted
 * on mainHandler. Event type 1 opens the file tab, type 3 starts a rename and type 4 a delete; on
 * Android 11 and later both need all-files access first, and without it the path waits in a field
 * until onActivityResult returns with code 1025 or 1026. onDestroy drops pending posts and
 * unregisters from EventBus.
 */
package com.ls.audio2text.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.databinding.ActMainBinding;
import com.ls.audio2text.ui.main.adapter.MainPageController;
import com.ls.audio2text.utils.DBHelper;
import com.xzc.xyxtjlds.utils.UtilsKt;

import de.greenrobot.event.EventBus;

import java.io.File;

import unnamed.DialogRunnable;

/**
 * @Description 首页
 */
@SuppressLint("RestrictedApi")
public class MainAct extends BaseActivity<ActMainBinding> {
    /**
     * Current tab: 0 home, 1 file, 2 my; kept in step with the nav selection and the pager page.
     */
    public int tabIndex = 0;
    public MainPageController pageController;
    // 双击退出
    public long lastBackTime = 0;

    /**
     * Paths from the last rename or delete event, kept so the action can resume after the user
     * returns from the permission settings screen.
     */
    public String renamePath, deletePath;
    public DBHelper dbHelper;
    /**
     * Main-thread handler for TabSwitchTask posts; null after onDestroy.
     */
    public Handler mainHandler;

    @Override
    public final void initView() {
        setTransparentStatusBar();
        MyApp.instance.addActivity(this);
        dbHelper = new DBHelper(this);
        mainHandler = new Handler(Looper.getMainLooper());
        pageController = new MainPageController(this, binding.fragmentContainer);

        // 取消默认底部标签颜色渲染，显示图标原色
        binding.nav.setItemIconTintList(null);
        // The navigation view's first child is its menu view, which holds one item view per tab.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.nav.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            menuView.getChildAt(i).setOnLongClickListener(new LongClickBlocker());
        }
        binding.nav.setOnItemSelectedListener(new NavItemSelectedListener(this));
        switch (tabIndex) {
            case 0:
                binding.nav.setSelectedItemId(R.id.nav_home);
                break;
            case 1:
                binding.nav.setSelectedItemId(R.id.nav_file);
                break;
            case 2:
                binding.nav.setSelectedItemId(R.id.nav_my);
                break;
        }
        pageController.pager.setCurrentItem(tabIndex);

        // 关键：拦截返回事件，决定消费与否
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this));

        // Registration makes onEventMainThread receive EventMessage posts; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Events with an empty message are ignored whatever their type. Type 1 posts a switch to the
     * file tab unless it is already shown.
     */
    public void onEventMainThread(EventMessage event) {
        if (event.getType() == 1 && !TextUtils.isEmpty(event.getMessage())) {
            if (tabIndex != 1) {
                mainHandler.post(new TabSwitchTask(1, this));
            }
        } else if (event.getType() == 3 && !TextUtils.isEmpty(event.getMessage())) {
            renamePath = event.getMessage();// 要修改的文件路径
            // From API 30, renaming needs all-files access; without it the user is sent to
            // settings and the rename resumes in onActivityResult under code 1025.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// 安卓11
                if (Environment.isExternalStorageManager()) {
                    // DialogRunnable action 4 gets the path and a RenameListener that receives the
                    // new name.
                    MyApp.mainHandler.post(new DialogRunnable(4, this, renamePath, new RenameListener(this)));
                } else {
                    UtilsKt.showConfirmDialog(MainAct.this, getString(R.string.permission_tips), getString(R.string.manager_permission_desc), "去开启", new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 1025);
                        }
                    });
                }
            } else {
                MyApp.mainHandler.post(new DialogRunnable(4, this, renamePath, new RenameListener(this)));
            }
        } else if (event.getType() == 4 && !TextUtils.isEmpty(event.getMessage())) {
            deletePath = event.getMessage();// 要删除的文件路径
            // Same permission flow as rename, resumed under code 1026.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// 安卓11
                if (Environment.isExternalStorageManager()) {
                    deleteFile();
                } else {
                    UtilsKt.showConfirmDialog(MainAct.this, getString(R.string.permission_tips), getString(R.string.manager_permission_desc), "去开启", new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 1026);
                        }
                    });
                }
            } else {
                deleteFile();
            }
        }
    }

    /**
     * Deletes the file at deletePath; only when the delete succeeds are its database row removed
     * and a type 5 event posted so lists reload. A failed delete shows nothing.
     */
    public final void deleteFile() {
        File file = new File(deletePath);
        if (file.exists()) {
            if (file.delete()) {
                dbHelper.deleteByFilePath(deletePath);
                EventBus.getDefault().post(new EventMessage(5, "loadLatelyUse"));
                UtilsKt.showToast("删除成功", false);
            }
        } else {
            UtilsKt.showToast("要删除的文件不存在", false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the two codes above, and only from API 30, checking the permission again
        // since the user may have declined it.
        if (requestCode == 1025 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                MyApp.mainHandler.post(new DialogRunnable(4, this, renamePath, new RenameListener(this)));
            } else {
                UtilsKt.showToast("请允许授权，否则无法修改文件名字", true);
            }
        } else if (requestCode == 1026 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                deleteFile();
            } else {
                UtilsKt.showToast("请允许授权，否则无法删除文件", true);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops pending tab switches so none runs after the activity is gone.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
