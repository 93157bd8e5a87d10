/*
 * Tests the VIP purchase from the My tab. vipPay opens VipPayAct and waits for its plans and pay
 * types, row reads one plan's visible texts, and payAndClose orders through a pay method, opens
 * PayWebAct, backs out of it and expects the unpaid toast. The tests check the plan rows, the pay
 * page's URL and Referer header, and the Alipay form's cashier path for the order. They also check
 * that the account does not become VIP, and that a refused order starts no page and hides the
 * loading dialog.
 */
package com.ls.audio2text.ui.my;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.start;
import static com.ls.audio2text.TestSupport.texts;
import static com.ls.audio2text.TestSupport.waitFor;
import static com.ls.audio2text.ui.my.AccountTest.my;
import static com.ls.audio2text.ui.my.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.my.act.PayWebAct;
import com.ls.audio2text.ui.my.act.VipPayAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/** The VIP purchase (the billing stand-in answers unpaid, always); Audio2TextTest has the Home list's VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** The VIP purchase screen from the My tab, with its plans and pay types in. */
    static VipPayAct vipPay() {
        MainAct main = start().get();
        my(main).binding.tvRecharge.performClick();
        VipPayAct pay = next(main, VipPayAct.class);
        // the plans are asked for after a short delay
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pay-type layout appears only after the plans have loaded, so waiting for it means
        // both are in.
        waitFor("the pay types", () -> pay.payLayout.isShown());
        return pay;
    }

    static String row(RecyclerView list, int position) {
        // The row is scrolled into view and the looper run briefly, so its view holder exists
        // before it is looked up.
        list.scrollToPosition(position);
        // a frame is drawn
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Pays through the chosen method, then closes the pay page as the user does; answers the page. */
    static PayWebAct payAndClose(VipPayAct pay, int method) {
        // The toast is reset so a toast from an earlier call cannot satisfy this call's unpaid
        // check.
        ShadowToast.reset();
        pay.findViewById(method).performClick();
        // peek does not take the started intent, so next can still consume it just after.
        waitFor("the pay page", () -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        PayWebAct web = next(pay, PayWebAct.class);
        // Backing out of the pay page makes the app check the order, and because it is unpaid the
        // unpaid toast appears.
        web.onBackPressed();
        toast("订单未支付");
        return web;
    }

    @Test
    public void plansAndPayTypesShowAnOrderOpensThePayPageAndClosingItFindsItUnpaid() throws Exception {
        TestSupport.signIn();
        VipPayAct pay = vipPay();
        RecyclerView plans = pay.recyclerView;
        assertEquals(5, plans.getAdapter().getItemCount());
        assertEquals("月度会员 | ¥ | 19.9 | 39.8 | 仅需0.66元/天 |", row(plans, 1));
        assertEquals("年度会员 | ¥ | 98.0 | 196.0 | 仅需0.26元/天 |", row(plans, 2));
        assertEquals("永久会员 | ¥ | 198.0 | 396.0 | 终身永久使用 | 超值推荐 |", row(plans, 3));
        assertTrue(pay.findViewById(R.id.ll_wechat).isShown());
        assertTrue(pay.findViewById(R.id.ll_alipay).isShown());

        // Clicking row 2 selects the yearly plan, and the order that follows is for that plan.
        plans.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("年度会员", pay.selectedSpec.getSpecsName());
        PayWebAct web = payAndClose(pay, R.id.ll_wechat);
        String page = web.url;
        assertEquals(page, Shadows.shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("http://company.example",
                Shadows.shadowOf(web.webView).getLastAdditionalHttpHeaders().get("Referer"));
        // The pay page is fetched from the backend, and its content must name the selected plan.
        assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("年度会员"));

        // Alipay (config 3) orders through /xp/xpPlaceOrder and answers a form for the page
        ShadowWebView.LoadDataWithBaseURL form = Shadows.shadowOf(payAndClose(pay, R.id.ll_alipay).webView)
                .getLastLoadDataWithBaseURL();
        // The Alipay form must point to the cashier path of the same orderNo the screen holds.
        assertTrue(form.data, form.data.contains("/cashier/" + pay.orderNo));
        assertEquals("0", SPUtils.preferences.getString("vipState", ""));
        assertFalse(Utils.isVip());
    }

    @Test
    public void anOrderTheBackendRefusesOpensNoPayPage() throws Exception {
        TestSupport.signIn();
        VipPayAct pay = vipPay();
        // With a stale token, the order request is refused by the backend. No pay page must start,
        // and the loading dialog must be hidden again.
        SPUtils.putString("tokenid", "stale");
        pay.findViewById(R.id.ll_wechat).performClick();
        toast("登录已失效，请重新登录");
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.loadingDialog.isShowing());
    }
}
