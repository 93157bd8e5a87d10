/*
 * Base activity that inflates a view binding, makes it the content view, fetches the
 * AsyncTaskManager and creates a SealHttpAction, and only then hands over to the subclass's
 * initView. Subclasses start network tasks through requestData, which passes this activity as the
 * OnDataListener. The default onComplete only shows a network-unavailable toast, so screens that
 * expect results override it. Status-bar and title-bar helpers work on the window and on views
 * with fixed ids, and permission results are forwarded to EasyPermissionHelper.
 */
package com.ls.audio2text.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.ls.audio2text.R;
import com.ls.audio2text.utils.network.SealHttpAction;
import com.ls.audio2text.utils.network.async.AsyncTaskManager;
import com.ls.audio2text.utils.network.async.OnDataListener;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionHelper;

import unnamed.BackClickListener;
import unnamed.DialogClickListener;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements OnDataListener {
    /**
     * Assigned in onCreate and set back to null in onDestroy, so it is only usable between those
     * two calls.
     */
    public VB binding;
    public AsyncTaskManager taskManager;
    public SealHttpAction httpAction;

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        // Every call resets a fresh configuration to defaults, font scale 1 among them, and
        // applies it. Text sizes therefore ignore the system font-size setting, and the method is
        // final so subclasses cannot skip this.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding must exist before setContentView. taskManager and httpAction
        // are created before initView so the subclass can already use them there.
        binding = ViewBindingUtil.a(this, getLayoutInflater());
        setContentView(binding.getRoot());
        taskManager = AsyncTaskManager.getInstance(getApplicationContext());
        httpAction = new SealHttpAction();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any access to binding after this point throws a NullPointerException.
        binding = null;
    }

    /**
     * 初始化
     */
    public abstract void initView();

    /**
     * 设置浅色状态栏
     */
    public final void setLightStatusBar() {
        View decorView = getWindow().getDecorView();
        // OR keeps the flags already set and adds the light-status-bar flag, which gives dark
        // status-bar icons.
        int vis = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(vis);
    }

    /**
     *  设置透明状态栏
     * */
    public final void setTransparentStatusBar(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces all visibility flags, so a light flag set earlier by setLightStatusBar is
        // lost; call setTransparentStatusBar first and setLightStatusBar after it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 设置标题栏
     */
    public final void setTitleBar(String title, final DialogClickListener listener) {
        // The layout must contain tv_title and iv_back; otherwise findViewById returns null and
        // the next call throws.
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        ImageView iv_back = findViewById(R.id.iv_back);
        // DEFAULT_FLAG (0) is passed here, while setTitleBarWithEnd passes DEFAULT_FLAG + 1 (1).
        iv_back.setOnClickListener(new BackClickListener(this, listener, DEFAULT_FLAG));
    }

    public final void setTitleBarWithEnd(String title, final View.OnClickListener backListener,
                                            String endTitle,View.OnClickListener endClickListener) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackClickListener(this, backListener,DEFAULT_FLAG + 1));
        // tv_end is only looked up when a listener is given; with a null listener endTitle is
        // ignored and the end view is left as it is.
        if(endClickListener != null) {
            TextView tv_end = findViewById(R.id.tv_end);
            tv_end.setText(endTitle);
            tv_end.setOnClickListener(endClickListener);
        }
    }

    public static final int DEFAULT_FLAG = 0;

    /**
     * 网络请求
     */
    public final void requestData(int taskId) {
        // taskManager is assigned in onCreate, so a call made before that is silently dropped.
        if (taskManager != null) {
            taskManager.request(taskId, this);
        }
    }

    @Override
    public void onComplete(int type, Object object, int action) {
        // Shows the network-unavailable toast whatever type, object and action arrive; subclasses
        // that expect data override this.
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public Object getPayload(int taskId) {
        // Returns null for every task id unless a subclass overrides it.
        return null;
    }
    @Override public void onProgress(int type, Object object) {}

    /**
     * 权限申请结果
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        // Final, so every permission result reaches EasyPermissionHelper with the request code,
        // permissions and grant results unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.a().f(requestCode, permissions, grantResults);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is forwarded here; resultCode and data go to super alone.
        EasyPermissionHelper.a().e(requestCode);
    }
}
