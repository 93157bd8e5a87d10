/*
 * Shows image paths in a three-column grid whose String items are drawn by ImageViewBinder, with
 * clicks sent to SelectImageClickListener. Each onResume starts an ImageScanRunnable on a new
 * thread unless loading is true.
 */
package com.ls.audio2text.ui.my.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActNativeImageBinding;
import com.ls.audio2text.ui.my.adapter.ImageViewBinder;
import com.ls.audio2text.view.RecyclerViewNoBugGridLayoutManager;
import com.ls.audio2text.view.multitype.MultiTypeAdapter;

import java.util.ArrayList;

public class SelectImageAct extends BaseActivity<ActNativeImageBinding> {

    public MultiTypeAdapter adapter;
    public final ArrayList<String> images = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyLayout;
    /**
     * Checked in onResume so a second scan is not started while one is marked as running.
     */
    public boolean loading = false;

    @Override
    public final void initView() {
        // Registered with the app instance so it is tracked along with the other open activities.
        MyApp.instance.addActivity(this);
        setLightStatusBar();
        setTitleBar("选择图片", null);
        emptyLayout = findViewById(R.id.layout_nodate);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        ImageViewBinder viewBinder = new ImageViewBinder();
        viewBinder.itemClickListener = new SelectImageClickListener(this);
        // Each String item in the adapter, an image path, is drawn by viewBinder.
        adapter.register(String.class, viewBinder);
        RecyclerViewNoBugGridLayoutManager manager = new RecyclerViewNoBugGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!loading) {
            new Thread(new ImageScanRunnable(this)).start();
        }
    }
}
