/*
 * Runs the VIP purchase screen as a chain of numbered requests, each built in getPayload and
 * parsed in onProgress. A delayed task loads the plan list (16407), whose success fills specsList,
 * preselects the first plan and asks for payment methods (16408). Those methods reveal the Alipay
 * and WeChat rows. Tapping a row places an order (16409) and opens PayWebAct on the returned
 * ordersign. When that page closes, a listener queries the order (16416), and a paid result is
 * saved as vipState. Each step reads fields the previous one set, so the order of requests
 * matters.
 */
package com.ls.audio2text.ui.my.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.VipFootBean;
import com.ls.audio2text.bean.VipHeadBean;
import com.ls.audio2text.bean.VipPayWayEntity;
import com.ls.audio2text.bean.VipSpecsEntity;
import com.ls.audio2text.databinding.ActVipPaymentBinding;
import com.ls.audio2text.ui.my.adapter.VipFootViewBinder;
import com.ls.audio2text.ui.my.adapter.VipHeadViewBinder;
import com.ls.audio2text.ui.my.adapter.VipSpecViewBinder;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.RecyclerViewNoBugGridLayoutManager;
import com.ls.audio2text.view.ShowDialog;
import com.ls.audio2text.view.multitype.MultiTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPayAct extends BaseActivity<ActVipPaymentBinding> implements View.OnClickListener {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    /**
     * Set to the first plan of the 16407 response and replaced by the row click listener; the
     * order request reads its id.
     */
    public VipSpecsEntity selectedSpec = null;
    /**
     * Set true by the delayed loader right after it starts the plan request.
     */
    public boolean specsLoaded = false;
    /**
     * Backs the adapter, holding the header bean, the plan entities and then the footer bean. The
     * row click listener flips selection flags on these same objects.
     */
    public final ArrayList<Object> specsList = new ArrayList<>();
    public View payLayout;
    public View wechatLayout, alipayLayout;
    /**
     * alipayWay and wechatWay are built from the 16408 response, and a row tap copies one into
     * selectedPayWay. Its configId, configName and payType then choose the order endpoint, the
     * referer and the payment page type.
     */
    public VipPayWayEntity selectedPayWay, wechatWay, alipayWay;
    /**
     * Recreated before each request that shows progress. The response handlers and onComplete
     * dismiss whichever instance is current at that moment.
     */
    public ShowDialog loadingDialog;
    /**
     * Filled from the order response and sent as outTradeNo in the order status query.
     */
    public String orderNo;
    public final String returnUrl = "";

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vip_payment);
        MyApp.instance.addActivity(this);
        setTransparentStatusBar();

        backButton = findViewById(R.id.iv_back);
        backButton.setTag("TAG_OFFSET");// 适配有刘海的
        // The boolean tag under key -123 records that the status bar offset was already added. For
        // example, a 16 px top margin with a 24 px status bar becomes 40 px once, and not 64 px on
        // a second pass.
        Object isSetY = backButton.getTag(-123);// 避免重复设置
        if( null == isSetY || !(Boolean) isSetY ) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
            mp.setMargins(mp.leftMargin, mp.topMargin + BarUtils.getStatusBarHeight(), mp.rightMargin, mp.bottomMargin);
            backButton.setTag(-123, true);
        }
        backButton.setOnClickListener(this);

        payLayout = findViewById(R.id.ll_pay);
        wechatLayout = findViewById(R.id.ll_wechat);
        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerview_payment);
        recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        VipSpecViewBinder vipSpecViewBinder = new VipSpecViewBinder();
        // Each item class is bound to its own binder, so one list can mix header, plan and footer
        // objects.
        adapter.register(VipHeadBean.class, new VipHeadViewBinder());
        adapter.register(VipFootBean.class, new VipFootViewBinder());
        adapter.register(VipSpecsEntity.class, vipSpecViewBinder);
        vipSpecViewBinder.itemClickListener = new VipPayAct$1(this);

        // One span combined with a span size of 1 lays the plans out as a single column.
        GridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(this, 1);
        gridLayoutManager.setSpanSizeLookup(new VipPayAct$2());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The plan load starts 600 ms later through a Handler on this thread's looper; the posted
        // task flips specsLoaded.
        if( !specsLoaded ) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new VipPayAct$3(this), 600);
        }
    }

    @Override
    public final void initView() {
    }

    /**
     * Builds and sends the POST call for each action code handed to requestData. The stored
     * tokenid is used as the token, or an empty one when none is saved. onProgress switches on the
     * same codes and casts the response to a String.
     */
    @Override
    public final Object getPayload( int action ) {
        String token;
        JSONObject params;
        switch (action) {
            case 16407://套餐列表
                token = SPUtils.getInstance().preferences.getString("tokenid", "");
                return LhttpUtil.postJson("https://api.company.example:8099/pay/getPaySpecs", token, new JSONObject());
            case 16408://支付方式
                token = SPUtils.getInstance().preferences.getString("tokenid", "");
                return LhttpUtil.postJson("https://api.company.example:8099/pay/getPayTypeList", token, new JSONObject());
            case 16409://下单
                // Ids become strings by concatenation. A configId of "3" or "4" keeps the first
                // endpoint, and any other value, e.g. "1", switches to the unified order endpoint.
                String specsId = "" + selectedSpec.getId();
                String configId = "" + selectedPayWay.getConfigId();
                token = SPUtils.getInstance().preferences.getString("tokenid", "");
                String url = "https://api.company.example:8099/xp/xpPlaceOrder";
                if( !"3".equals(configId) && !"4".equals(configId) ) {
                    url = "https://api.company.example:8099/pay/unifiedOrder";
                }
                params = new JSONObject();
                try {
                    params.put("specsId", specsId);
                    params.put("configId", configId);
                    params.put("body", "充值语音转文字精灵APP会员");
                    params.put("returnUrl", returnUrl);
                    // The order body carries the plan id, the payment config id, a fixed
                    // description, returnUrl and MyApp.thirdNo.
                    params.put("thirdNo", MyApp.thirdNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.toString();
                return LhttpUtil.postJson(url, token, params);
            case 16416://查询单
                token = SPUtils.getInstance().preferences.getString("tokenid", "");
                params = new JSONObject();
                try {
                    // The query is keyed only by the order number stored from the 16409 response.
                    params.put("outTradeNo", orderNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.toString();
                return LhttpUtil.postJson("https://api.company.example:8099/pay/queryOrder", token, params);
        }
        // Codes other than these four yield null.
        return null;
    }

    @Override
    public final void onProgress( int what, Object objValue ) {
        // A null value skips every branch below, including the dialog dismissals; onComplete still
        // closes the dialog when it runs.
        if( objValue != null ) {
            String result = (String) objValue;
            switch (what) {
                case 16407://套餐列表
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.optString("code");
                        // Uses optString, so a missing code fails the check and shows the server
                        // message.
                        if ("200".equals(code)) {
                            VipHeadBean vipHeadBean = new VipHeadBean();
                            // Entries are appended without clearing specsList: the header goes
                            // first, then each plan, then the footer.
                            specsList.add(vipHeadBean);
                            try {
                                JSONArray array = json.getJSONArray("data");
                                for( int i = 0; i < array.length(); i++ ) {
                                    JSONObject object = array.getJSONObject(i);
                                    int id = object.getInt("id");
                                    String specsName = object.getString("specsName");
                                    int specsMoney = object.getInt("specsMoney");
                                    String createTime = object.getString("createTime");
                                    int isEnable = object.getInt("isEnable");
                                    String apkNo = object.getString("apkNo");
                                    int specsDay = object.getInt("specsDay");

                                    VipSpecsEntity outEntity = new VipSpecsEntity();
                                    outEntity.setId(id);
                                    outEntity.setSpecsName(specsName);
                                    outEntity.setSpecsMoney(specsMoney);
                                    outEntity.setCreateTime(createTime);
                                    // An isEnable of 1 enables the plan, and any other value
                                    // disables it.
                                    if( 1 == isEnable ) {
                                        outEntity.setEnable(true);
                                    } else {
                                        outEntity.setEnable(false);
                                    }
                                    outEntity.setApkNo(apkNo);
                                    outEntity.setSpecsDay(specsDay);
                                    // The first plan is preselected. For three plans, only index 0
                                    // starts selected and becomes selectedSpec, so an order can be
                                    // placed without tapping a plan.
                                    if( 0 == i ) {
                                        outEntity.setSelected(true);
                                        selectedSpec = outEntity;
                                    } else {
                                        outEntity.setSelected(false);
                                    }
                                    specsList.add(outEntity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            VipFootBean vipFootBean = new VipFootBean();
                            specsList.add(vipFootBean);

                            adapter.setItems(specsList);
                            adapter.notifyDataSetChanged();

                            // The loading dialog opened by the delayed loader stays up through
                            // this chained request and closes when its response arrives.
                            requestData(16408);
                        } else {
                            Toast.makeText(this, json.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16408://支付方式
                    try {
                        // 16408, 16409 and 16416 each close the loading dialog before parsing, so
                        // it goes away even if the body cannot be parsed.
                        if( loadingDialog != null ) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (code.equals("200")) {
                            JSONArray array = json.getJSONArray("data");
                            // An empty method list hides the whole payment area.
                            if( array.length() == 0 ) {
                                payLayout.setVisibility(View.GONE);
                            } else {
                                payLayout.setVisibility(View.VISIBLE);
                                for( int i = 0; i < array.length(); i++ ) {
                                    JSONObject object = array.getJSONObject(i);
                                    int configId = object.getInt("configId");
                                    String configName = object.getString("configName");
                                    int payType = object.getInt("payType");
                                    int payScene = object.getInt("payScene");

                                    // A payType of 2 feeds the Alipay row and 1 feeds the WeChat
                                    // row. Other types are ignored, and a later entry of the same
                                    // type overwrites the earlier one.
                                    if( 2 == payType ) {
                                        alipayLayout.setVisibility(View.VISIBLE);
                                        alipayWay = new VipPayWayEntity();
                                        alipayWay.setConfigId(configId);
                                        alipayWay.setConfigName(configName);
                                        alipayWay.setPayType(payType);
                                        alipayWay.setPayScene(payScene);
                                    }
                                    if( 1 == payType ) {
                                        wechatLayout.setVisibility(View.VISIBLE);
                                        wechatWay = new VipPayWayEntity();
                                        wechatWay.setConfigId(configId);
                                        wechatWay.setConfigName(configName);
                                        wechatWay.setPayType(payType);
                                        wechatWay.setPayScene(payScene);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16409://下单
                    try {
                        if( loadingDialog != null ) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (code.equals("200")) {
                            selectedPayWay.getConfigId();
                            JSONObject data = json.getJSONObject("data");
                            // When data carries both keys, orderLsh wins because it is assigned
                            // last.
                            if( data.has("out_trade_no") ) {
                                orderNo = data.getString("out_trade_no");
                            }
                            if( data.has("orderLsh") ) {
                                orderNo = data.getString("orderLsh");
                            }

                            // The ordersign value is what PayWebAct receives as its url extra.
                            String ordersign = data.getString("ordersign");
                            String reffer;
                            // The referer depends on whether the chosen method's configName
                            // contains the reffer_cfg string.
                            if( selectedPayWay.getConfigName().contains(getResources().getString(R.string.reffer_cfg)) ) {
                                reffer = "http://company.example";
                            } else {
                                reffer = "http://partner.example";
                            }

                            // A payType of 2 opens the page as AliPay, and every other type opens
                            // it as WeiXin.
                            if( selectedPayWay.getPayType() == 2 ) {
                                final Intent intent = new Intent(this, PayWebAct.class);
                                intent.putExtra("url", ordersign);
                                intent.putExtra("title", "wap");
                                intent.putExtra("type", "AliPay");
                                intent.putExtra("referer", reffer);
                                startActivity(intent);
                                // The static close listener is replaced on every order, so only
                                // the listener set by the latest order remains.
                                PayWebAct.closeListener = new VipPayAct$4(this);
                            } else {
                                final Intent intent = new Intent(this, PayWebAct.class);
                                intent.putExtra("url", ordersign);
                                intent.putExtra("title", "wap");
                                intent.putExtra("type", "WeiXin");
                                intent.putExtra("referer", reffer);
                                startActivity(intent);
                                PayWebAct.closeListener = new VipPayAct$5(this);
                            }
                        } else {
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16416://查询单
                    try {
                        if( loadingDialog != null ) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = json.getJSONObject("data");
                            String payState = data.getString("payState");
                            // Only a payState of "2" marks the user as VIP by storing vipState
                            // "1"; any other state just reports the order as unpaid.
                            if( "2".equals(payState) ) {
                                SPUtils.getInstance().putString("vipState", "1");
                                Toast.makeText(this, "订单支付完成", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(this, "订单未支付", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Dismisses the current loading dialog whatever the action or error code.
     */
    @Override
    public final void onComplete( int what, Object objValue, int errCode ) {
        try {
            if( loadingDialog != null ) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick( View view ) {
        int id = view.getId();
        if( id == R.id.iv_back ) {
            finish();
        } else if( id == R.id.ll_alipay ) {
            // selectedPayWay takes the entity built from the 16408 response for this row, and the
            // order request reads its configId and payType.
            selectedPayWay = alipayWay;
            loadingDialog = new ShowDialog(VipPayAct.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            requestData(16409);
        } else if( id == R.id.ll_wechat ) {
            selectedPayWay = wechatWay;
            loadingDialog = new ShowDialog(VipPayAct.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            requestData(16409);
        }
    }
}
