/*
 * Shows the user's profile page and keeps the stored session in step with the server. Each
 * onResume calls refreshUserInfo, which either shows the logged-out view, when the stored token or
 * phone is empty, or asks the task manager for request 16389. For that id getPayload builds a JSON
 * POST carrying the stored token, and onProgress parses the reply, writes the user fields into
 * shared preferences and fills the views. A non-200 reply clears those preferences, resets the
 * view and posts an "exit" EventMessage. Menu rows send their clicks to MyFragClickListener, each
 * with its own index.
 */
package com.ls.audio2text.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseFragment;
import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.databinding.FragMyBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.utils.network.async.AsyncTaskManager;
import com.xzc.xyxtjlds.utils.UtilsKt;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.json.JSONObject;

import unnamed.MyFragClickListener;

public class MyFrag extends BaseFragment<FragMyBinding> {
    /**
     * Set in initView; onProgress writes every user field through it, so initView must have run
     * before a reply arrives.
     */
    public SPUtils spUtils;

    /**
     * Acts only on the reply to request 16389. A null result or any other id does nothing, and any
     * parse error is caught and printed, so preferences written before the failure stay written.
     */
    @Override
    public final void onProgress(int request, Object obj) {
        if (obj != null) {
            String json = (String) obj;
            if (request == 16389) {
                try {
                    JSONObject response = new JSONObject(json);
                    // optString gives an empty string when "code" is missing, so a missing code
                    // takes the logout branch just like any code other than "200".
                    if ("200".equals(response.optString("code"))) {
                        JSONObject data = response.getJSONObject("data");
                        // getString and getJSONObject throw when the key is absent, which jumps to
                        // the outer catch before any preference is written.
                        String myToken = data.getString("token");
                        JSONObject userInfo = data.getJSONObject("userInfo");
                        String userCode = userInfo.optString("userCode");
                        String userPhone = userInfo.optString("userPhone");
                        String userName = userInfo.optString("userName");
                        String userUrl = userInfo.optString("userUrl");
                        String vipState = userInfo.optString("vipState");
                        String vipTime = userInfo.optString("vipTime");
                        String vipDay = userInfo.optString("vipDay");
                        String gender = userInfo.optString("gender");
                        String birthDay = userInfo.optString("birthDay");
                        // "tokenid" is the same key that refreshUserInfo and getPayload read, so
                        // this write is what keeps the user signed in on the next resume.
                        this.spUtils.putString("tokenid", myToken);
                        this.spUtils.putString("userCode", userCode);
                        this.spUtils.putString("userPhone", userPhone);
                        this.spUtils.putString("userName", userName);
                        this.spUtils.putString("userUrl", userUrl);
                        this.spUtils.putString("vipState", vipState);
                        this.spUtils.putString("vipTime", vipTime);
                        this.spUtils.putString("vipDay", vipDay);
                        this.spUtils.putString("gender", gender);
                        this.spUtils.putString("birthDay", birthDay);
                        // A JSON null comes back from optString as the text "null", so it is
                        // treated like an empty name. Example: an empty name with userCode "57"
                        // shows the app name followed by "10057".
                        if (!TextUtils.isEmpty(userName) && !"null".equals(userName)) {
                            this.binding.textViewMyName.setText(userName);
                        } else {
                            this.binding.textViewMyName.setText(getString(R.string.app_name) + "100" + userCode);
                        }
                        UtilsKt.visible(this.binding.textViewPhone);
                        this.binding.textViewPhone.setText(userPhone);
                        // MyApp.enabled gates every VIP view; when it is false all three VIP views
                        // are hidden, whatever the reply says.
                        if (MyApp.enabled) {
                            // An empty vipState counts as "0", so only the exact value "1" shows
                            // the opened-VIP panel.
                            if ("1".equals(TextUtils.isEmpty(vipState) ? "0" : vipState)) {
                                this.binding.csOpenedVip.setVisibility(View.VISIBLE);
                                this.binding.csVip.setVisibility(View.GONE);
                            } else {
                                this.binding.csVip.setVisibility(View.VISIBLE);
                                this.binding.csOpenedVip.setVisibility(View.GONE);
                            }
                            // Turns the text "null" into empty so that the expiry line below is
                            // hidden rather than showing a bad date.
                            if (TextUtils.isEmpty(vipTime) || "null".equals(vipTime)) {
                                vipTime = "";
                            }
                            if (!TextUtils.isEmpty(vipTime)) {
                                TextView textView = this.binding.textViewVips;
                                StringBuilder sb = new StringBuilder();
                                sb.append("会员到期时间: ");
                                // vipTime is read as epoch milliseconds, as Date(long) expects.
                                // Non-numeric text throws NumberFormatException, which the outer
                                // catch takes, so the avatar and logout row below are then not
                                // updated.
                                long timeStamp = Long.parseLong(vipTime);
                                String text = "";
                                if (vipTime != null && !vipTime.isEmpty() && !vipTime.equals("null")) {
                                    text = TimeUtils.dateTimeFormat.format(new Date(timeStamp));
                                }
                                sb.append(text);
                                textView.setText(sb.toString());
                                this.binding.textViewVips.setVisibility(View.VISIBLE);
                            } else {
                                this.binding.textViewVips.setVisibility(View.GONE);
                            }
                        } else {
                            this.binding.csVip.setVisibility(View.GONE);
                            this.binding.csOpenedVip.setVisibility(View.GONE);
                            this.binding.textViewVips.setVisibility(View.GONE);
                        }
                        // Kept in its own try so a Glide failure still lets the logout row be
                        // shown; a load error falls back to the default avatar.
                        try {
                            Glide.with(this.context).load(userUrl).apply(new RequestOptions().transform(new CenterCrop()).error(R.mipmap.icon_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.binding.circleImageViewMyImg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The logout row appears only after a successful reply; refreshUserInfo
                        // hides it again when the session is empty.
                        this.binding.rlLogout.setVisibility(View.VISIBLE);
                    } else {
                        // Clears the same ten keys written in the success branch.
                        this.spUtils.putString("tokenid", "");
                        this.spUtils.putString("userCode", "");
                        this.spUtils.putString("userPhone", "");
                        this.spUtils.putString("userName", "");
                        this.spUtils.putString("userUrl", "");
                        this.spUtils.putString("vipState", "");
                        this.spUtils.putString("vipTime", "");
                        this.spUtils.putString("vipDay", "");
                        this.spUtils.putString("gender", "");
                        this.spUtils.putString("birthDay", "");
                        // With the token now empty, refreshUserInfo shows the logged-out view and
                        // starts no new request.
                        refreshUserInfo();
                        EventBus.getDefault().post(new EventMessage(0, "exit"));
                        Toast.makeText(getActivity(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onComplete(int request, Object result, int code) {
    }

    /**
     * Only request 16389 has a payload: an empty JSON body posted with the stored session token,
     * which may be empty.
     */
    @Override
    public final Object getPayload(int request) {
        if (request != 16389) {
            return null;
        }
        String myUrlString = "https://api.example:8099/user/getUserData";
        // makes sure the shared preferences are loaded
        SPUtils.getInstance();
        String token = SPUtils.preferences.getString("tokenid", "");
        return LhttpUtil.postJson(myUrlString, token, new JSONObject());
    }

    @Override
    public final void initView() {
        this.spUtils = SPUtils.getInstance();
        // Top padding equal to the status bar height keeps the page content below the bar.
        this.binding.getRoot().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        this.binding.tvVersion.setText("v" + AppUtils.getAppVersionName());
        // Uses the same MyApp.enabled flag as onProgress, so the VIP row and the VIP panels are
        // shown or hidden together.
        if (MyApp.enabled) {
            this.binding.flVip.setVisibility(View.VISIBLE);
        } else {
            this.binding.flVip.setVisibility(View.GONE);
        }
        // The second argument selects the action inside MyFragClickListener, so each index must
        // stay paired with its row.
        this.binding.rlLogin.setOnClickListener(new MyFragClickListener(this, 0));
        this.binding.rlLogout.setOnClickListener(new MyFragClickListener(this, 1));
        this.binding.llShare.setOnClickListener(new MyFragClickListener(this, 2));
        this.binding.llCustomerService.setOnClickListener(new MyFragClickListener(this, 3));
        this.binding.llSetting.setOnClickListener(new MyFragClickListener(this, 4));
        this.binding.llYh.setOnClickListener(new MyFragClickListener(this, 5));
        this.binding.llYs.setOnClickListener(new MyFragClickListener(this, 6));
        this.binding.llNormalQuestion.setOnClickListener(new MyFragClickListener(this, 7));
        this.binding.tvRecharge.setOnClickListener(new MyFragClickListener(this, 8));
        this.binding.tvVipHint.setOnClickListener(new MyFragClickListener(this, 9));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Reads the static preferences directly, relying on SPUtils.getInstance() having already
     * loaded them, as initView does.
     */
    public final void refreshUserInfo() {
        String token = SPUtils.preferences.getString("tokenid", "");
        String userPhone = SPUtils.preferences.getString("userPhone", "");
        // Both the token and the phone must be present; if either is empty the page shows the
        // logged-out state and posts "exit" without any network call.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userPhone)) {
            this.binding.textViewMyName.setText(R.string.user_unLogin);
            this.binding.textViewPhone.setVisibility(View.GONE);
            this.binding.textViewVips.setVisibility(View.GONE);
            this.binding.circleImageViewMyImg.setImageResource(R.mipmap.icon_default_avatar);
            this.binding.rlLogout.setVisibility(View.GONE);
            this.binding.csOpenedVip.setVisibility(View.GONE);
            this.binding.csVip.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EventMessage(0, "exit"));
            return;
        }
        // With no task manager the request is skipped and the page keeps whatever it last showed.
        AsyncTaskManager asyncTaskManager = this.taskManager;
        if (asyncTaskManager != null) {
            asyncTaskManager.request(16389, this);
        }
    }
}
