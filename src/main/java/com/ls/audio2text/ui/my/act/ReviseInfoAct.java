/*
 * Lets the user edit nickname, gender and avatar, prefilling them from SPUtils preferences and
 * saving them through two request codes. Picking an image returns a path in onActivityResult,
 * which previews it and starts request 20487. For that code getPayload uploads the file, and
 * onProgress stores the returned fileUrl in avatarUrl. Request 16390 posts the nickname, gender
 * and avatarUrl fields as they stand, and a "200" code in the reply closes the screen. The loading
 * dialog is shown before the upload and is dismissed in both onProgress and onComplete.
 */
package com.ls.audio2text.ui.my.act;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActReviceInfoBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

import org.json.JSONObject;

import unnamed.TextInputFilter;

public class ReviseInfoAct extends BaseActivity<ActReviceInfoBinding> {
    /**
     * Request code matched in onActivityResult for the image picker result.
     */
    public static final int REQUEST_CODE_SELECT_IMG = 188;
    public String nickname;
    /**
     * imagePath is the local file to upload. avatarUrl stays empty until an upload reply supplies
     * a fileUrl, and that value is what the save request sends.
     */
    public String imagePath = "", avatarUrl = "";
    public ShowDialog dialog;
    /**
     * Sent as is in the save request; initView reads the stored gender only to set the label, not
     * this field.
     */
    public String gender = "0";

    @Override
    public final void initView() {
        setTitleBar("修改信息", null);
        dialog = new ShowDialog(this);
        String userCode = SPUtils.getInstance().preferences.getString("userCode", "");
        String userUrl = SPUtils.getInstance().preferences.getString("userUrl", "");
        String userName = SPUtils.getInstance().preferences.getString("userName", "");
        String userSex = SPUtils.getInstance().preferences.getString("gender", "");

        try {
            // If the load fails, the error drawable shows the default avatar instead.
            Glide.with(this).load(userUrl)
                    .apply(new RequestOptions().transform(new CenterCrop()).error(R.mipmap.icon_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.headerPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nickname = userName;
        // Falls back when the stored name is empty or the literal string "null"; with userCode
        // "25" the nickname becomes the app name followed by "10025".
        if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
            nickname = getString(R.string.app_name) + "100" + userCode;
        }

        // Set before setText, so the prefilled nickname also passes through the filter.
        binding.nickname.setFilters(new InputFilter[]{new TextInputFilter(4)});
        if (!TextUtils.isEmpty(nickname)) {
            binding.nickname.setText(nickname);
        }
        // Any value other than "0", "1" or "2", including the empty default, leaves the label as
        // laid out.
        if ("0".equals(userSex)) {
            binding.tvEditGender.setText("未知");
        } else if ("1".equals(userSex)) {
            binding.tvEditGender.setText(getResources().getString(R.string.sex_man));
        } else if ("2".equals(userSex)) {
            binding.tvEditGender.setText(getResources().getString(R.string.sex_women));
        }
        //选择头像
        binding.headerLayout.setOnClickListener(new ReviseInfoClickListener(this, 0));
        //编辑昵称
        binding.nicknameLayout.setOnClickListener(new ReviseInfoClickListener(this, 1));
        //性别选择
        binding.genderlayout.setOnClickListener(new ReviseInfoClickListener(this, 2));
        //保存
        binding.btnEditSave.setOnClickListener(new ReviseInfoClickListener(this, 3));
    }

    @Override
    public final void onComplete(int what, Object bean, int code) {
        super.onComplete(what, bean, code);
        try {
            // Dismissal is repeated in onProgress, so either callback can close the dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(int what, Object bean) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns only after dismissing, so a null result still clears the dialog.
        if (bean == null) {
            return;
        }
        String json = (String) bean;
        JSONObject obj;
        switch (what) {
            case 16390:
                try {
                    obj = new JSONObject(json);
                    // optString gives "" for a missing code, so such a reply takes the toast
                    // branch.
                    if (obj.optString("code").equals("200")) {
                        finish();
                    } else {
                        Toast.makeText(this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 20487:
                //图片上传完成
                try {
                    obj = new JSONObject(json);
                    // A missing or empty data array throws inside the try, which leaves avatarUrl
                    // unchanged and shows the upload failure toast.
                    avatarUrl = obj.optJSONArray("data").getJSONObject(0).getString("fileUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public final Object getPayload(int what) {
        Object bean = null;
        switch (what) {
            case 20487:
                // imagePath was set, and checked to exist, by onActivityResult before request
                // 20487 is made.
                File file = new File(imagePath);
                String token = SPUtils.getInstance().preferences.getString("tokenid", "");
                bean = LhttpUtil.postFile("https://api.example:8099/file/uploadFile?", token, file);
                break;
            case 16390:
                String tokenId = SPUtils.getInstance().preferences.getString("tokenid", "");
                JSONObject object = new JSONObject();
                try {
                    // Values are read when the request is built, so edits made to these fields
                    // before saving are what get sent; birthDay is always sent empty.
                    object.put("userName", nickname);
                    object.put("gender", gender);
                    object.put("birthDay", "");
                    object.put("userUrl", avatarUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bean = LhttpUtil.postJson("https://api.example:8099/user/updateUserData", tokenId, object);
                break;
        }
        // Null for any code other than the two handled here.
        return bean;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before the request code check, so a pick that comes back with no Intent does
        // nothing.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            imagePath = data.getStringExtra("result_data");
            // Only an existing file triggers the upload; the dialog is shown first and closed when
            // the reply arrives.
            if (new File(imagePath).exists()) {
                dialog.show();
                requestData(20487);
                try {
                    // The preview shows the local file at once, whatever the upload result.
                    Glide.with(this)
                            .load(imagePath)
                            .apply(new RequestOptions().transform(new CenterCrop()).
                                    diskCacheStrategy(DiskCacheStrategy.ALL))
                            .placeholder(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar)
                            .into(binding.headerPreview);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Cleared so a later upload cannot reuse a path that failed the check.
                imagePath = "";
                UtilsKt.showToast("图片获取失败，请重试", false);
            }
        }
    }

}
