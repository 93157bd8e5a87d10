/*
 * Bottom-sheet dialog that lists four ways to import audio or video as rows in a vertical
 * RecyclerView, and closes when the close icon is tapped. initViews builds the rows, gives them
 * and the caller's click listener to ImportAudioItemAdapter, then attaches that adapter to the
 * list.
 */
package com.ls.audio2text.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseBottomDialog;
import com.ls.audio2text.bean.ImportAudioBean;
import com.ls.audio2text.ui.home.adapter.ImportAudioItemAdapter;

import java.util.ArrayList;

/**
 * 选择导入音频类型弹窗
 */
public class ImportAudioDialog extends BaseBottomDialog {

    public ArrayList items;
    public ImportAudioItemAdapter adapter;
    public ImportAudioItemAdapter.onItemClickListener itemClickListener;

    public ImportAudioDialog() {
        super();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bottom_import_audio;
    }

    @Override
    public final void initViews(View view) {
        // The list is rebuilt on each initViews call and replaces any list set before it; the
        // order here is the order shown on screen.
        items = new ArrayList();
        items.add(new ImportAudioBean (R.mipmap.icon_folder, "#2D6FFE", "本地文件", "从本地文件库内导入音频"));
        items.add(new ImportAudioBean (R.mipmap.icon_album, "#F85653", "相册视频", "从手机相册中导入视频"));
        items.add(new ImportAudioBean (R.mipmap.icon_other, "#B042E3", "第三方导入", "例如微信、QQ、钉钉等软件导入"));
        items.add(new ImportAudioBean (R.mipmap.icon_link, "#58B85C", "复制链接导入", "复制音视频链接，支持常见的音视频平台"));
        adapter = new ImportAudioItemAdapter();
        adapter.items = items;
        // itemClickListener is copied only at this point, so it must be assigned before initViews
        // runs; setting it later does not reach the adapter.
        adapter.listener = itemClickListener;
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rv.setAdapter(adapter);
    }
    
}
