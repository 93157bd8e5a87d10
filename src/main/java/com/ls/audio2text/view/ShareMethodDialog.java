/*
 * Bottom sheet of action tiles for one recording, laid out four per row. In audio mode it offers
 * sharing the audio at audioPath and exporting text as a .txt file. Otherwise it offers
 * transcription, format conversion, trimming, renaming and deletion of bean's file. A tile's index
 * in typeList selects its branch in onItemClick, so the lists and the position checks must stay in
 * the same order. Convert, rename and delete are not performed here: they are posted on EventBus
 * as EventMessage codes 2, 3 and 4 carrying the file path, and the dialog then dismisses itself.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseBottomDialog;
import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.ui.home.act.AudioCutAct;
import com.ls.audio2text.ui.home.adapter.ShareMethodItemAdapter;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.utils.WordPdfTxtUtil;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.UtilsKt;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import unnamed.DialogRunnable;

public class ShareMethodDialog extends BaseBottomDialog {
    /**
     * Recording that the non-audio actions work on; its file path feeds every non-audio branch.
     */
    public LatelyUseBean bean;
    /**
     * Text written out by the audio-mode .txt action; empty text is refused with a toast.
     */
    public String text;
    /**
     * Chooses the tile set; both constructors leave it false, so audio mode is reached only by
     * assigning the field before the views are built.
     */
    public boolean audioMode;
    public String audioPath;

    public ShareMethodDialog(LatelyUseBean item, String audioPath) {
        super();
        text = "";
        bean = item;
        audioMode = false;
        this.audioPath = audioPath;
    }

    /**
     * Leaves every field at its default, so bean and text are null until they are assigned.
     */
    public ShareMethodDialog() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_bottom_share_method;
    }

    /**
     * Created in initViews from the view's context and shown only around the .txt export.
     */
    public ShowDialog loadingDialog;
    @Override
    public final void initViews(View view) {
        final Context context = view.getContext();
        loadingDialog = new ShowDialog(context);
        RecyclerView rv = view.findViewById(R.id.rv);
        // Each entry holds an icon resource, then a tint color and a label.
        ArrayList<Pair<Integer, Pair<String,String>>> typeList = new ArrayList<>();

        if(audioMode){
            typeList.add(new Pair<>(R.drawable.ic_bg_audio, new Pair<>("#4EE4BF", "分享音频")));
            typeList.add(new Pair<>(R.drawable.ic_txt, new Pair<>("#F2A725", "导出txt")));
        }else {
            typeList.add(new Pair<>(R.drawable.ic_wen, new Pair<>("#F2A725", "转文字")));
            typeList.add(new Pair<>(R.drawable.ic_home_convert, new Pair<>("#4C8AFF", "转格式")));
            typeList.add(new Pair<>(R.drawable.ic_cut_black, new Pair<>("#C780FF", "裁剪")));
            typeList.add(new Pair<>(R.drawable.ic_edit, new Pair<>("#E77EFF", "重命名")));
            typeList.add(new Pair<>(R.drawable.ic_delete, new Pair<>("#4B8FE2", "删除")));
        }
        ShareMethodItemAdapter adapter =new ShareMethodItemAdapter();
        adapter.items = typeList;
        adapter.listener = new ShareMethodItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 shares the audio in audio mode; otherwise it opens transcription for
                // VIP users.
                if(position==0){
                    if(audioMode){
                        File audioFile = new File(audioPath);
                        if (audioFile.exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // From Android N, handing a file Uri to another app fails, so the file
                            // is wrapped by the FileProvider registered under the package name
                            // plus ".fileProvider".
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", audioFile);
                                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(audioFile));
                            }
                            intent.setType("audio/*");
                            // setFlags replaces every flag set so far, including the read grant
                            // added above, which is why the grant is added again on the next line.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(intent, "分享文件"));
                        } else {
                            Toast.makeText(context, "分享的文件不存在", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if(Utils.isVip()){
                            // bean goes out as the "item" extra, so it must be set; the
                            // two-argument constructor sets it.
                            Intent intent = new Intent(context, Audio2TextAct.class).putExtra("item", bean);
                            if (context != null) {
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // For VIP users the dialog closes even if the launch threw; other
                            // users get the VIP prompt, and the dialog stays open.
                            dismiss();
                        }else {
                            UtilsKt.showVipDialog(context,"");
                        }

                    }
                }else if(position == 1){
                    if(audioMode){
                        // Checked before the loading dialog is shown, so empty text returns with
                        // no dialog left to dismiss.
                        if (TextUtils.isEmpty(text)) {
                            UtilsKt.showToast(R.string.share_no_data);
                            return;
                        }
                        loadingDialog.show();
                        try {
                            String txtPath = WordPdfTxtUtil.saveTextFile(text);
                            File textFile = new File(txtPath);
                            if (textFile.exists()) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", textFile);
                                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(textFile));
                                }
                                intent.setType("text/*");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(intent, "分享文件"));
                            } else {
                                Toast.makeText(context, "分享的文件不存在", Toast.LENGTH_SHORT).show();
                            }
                            // The loading dialog is dismissed on the normal path and on the
                            // exception path, so a failure while saving or sharing does not leave
                            // it showing.
                            loadingDialog.dismiss();
                        } catch (Exception e) {
                            loadingDialog.dismiss();
                            e.printStackTrace();
                        }
                    }else {
                        if (Utils.isVip()) {
                            // The current extension goes to the picker runnable posted on the main
                            // handler, and its callback receives the format the user picked.
                            String currentFormat = FileUtils.getFileExtension(new File(bean.getFilePath()));
                            MyApp.mainHandler.post(new DialogRunnable(3, context, currentFormat, new ItemCallBack() {
                                @Override
                                public void onCallBack(String format) {
                                    // The payload is the path and the chosen format joined by a
                                    // comma, with the format lower-cased, e.g. "/a/b.mp3,wav".
                                    EventBus.getDefault().post(new EventMessage(2,bean.getFilePath() + "," + format.toLowerCase()));
                                    dismiss();
                                }
                            }));
                        } else {
                            UtilsKt.showVipDialog(context, "");
                        }
                    }
                }else if(position == 2){
                    // In audio mode, position 2 does nothing.
                    if(!audioMode){

                        if (Utils.isVip()) {
                            // Trimming needs the duration divided by 1000 to be above 2; shorter
                            // audio gets a toast instead of the trim screen, and the dialog closes
                            // either way.
                            if (Utils.getAudioDuration(bean.getFilePath()) / 1000 <= 2) {
                                UtilsKt.showToast("音频时长太短", false);
                            } else {
                                UtilsKt.startActivity(context, AudioCutAct.class, "path", bean.getFilePath());
                            }
                            dismiss();
                        } else {
                            UtilsKt.showVipDialog(context, "");
                        }
                    }
                    //进入裁剪界面
                }else if(position == 3){
                    //重命名
                    if(!audioMode){
                        // Rename has no VIP check; only the path is posted, with code 3.
                        EventBus.getDefault().post(new EventMessage(3,bean.getFilePath()));
                        dismiss();
                    }
                }else if(position == 4){
                    //删除
                    EventBus.getDefault().post(new EventMessage(4,bean.getFilePath()));
                    // Delete is posted as code 4 with the path, with no VIP or audioMode check;
                    // only the non-audio list has a fifth tile.
                    dismiss();
                }
            }
        };
        // Four columns, so the five non-audio tiles fill one row plus one tile.
        rv.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        rv.setAdapter(adapter);
    }
}
