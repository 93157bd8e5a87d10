/*
 * Stand-in backend, billing (a plain stand-in for the payment service): the VIP plans and pay types from a small table,
 * orders with a pay page it serves, and an order query that answers unpaid, always. No payment can be made here: the
 * pay page takes none, and nothing marks an order paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Pay {
    /** The pay page's address; ordersign points at it. */
    private static final String PAGE = "https://api.company.example:" + Backend.PORT + "/cashier/";
    /** The order's state as the query answers it: "1" unpaid ("2" would be paid, which this stand-in never says). */
    private static final String UNPAID = "1";
    /** Plans: id, name, price in cents, days (0: for good). */
    private static final Object[][] PLANS = {
            {1, "月度会员", 1990, 30}, {2, "年度会员", 9800, 365}, {3, "永久会员", 19800, 0}};
    /** Pay types: configId, name, payType (1 WeChat, 2 Alipay), payScene. Configs 3 and 4 order through /xp/. */
    private static final Object[][] PAY_TYPES = {{1, "公司微信支付", 1, 1}, {3, "支付宝支付", 2, 2}};
    /** outTradeNo -> the order: phone, plan, pay type */
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();

    private Pay() {
    }

    static void register() {
        Backend.route("/pay/getPaySpecs", request -> {
            JsonArray data = new JsonArray();
            for (Object[] plan : PLANS) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", (Integer) plan[0]);
                entry.addProperty("specsName", (String) plan[1]);
                entry.addProperty("specsMoney", (Integer) plan[2]);
                entry.addProperty("specsDay", (Integer) plan[3]);
                entry.addProperty("isEnable", 1);
                entry.addProperty("apkNo", "audio2text");
                entry.addProperty("createTime", "2024-01-01 00:00:00");
                data.add(entry);
            }
            return Backend.ok(data);
        });
        Backend.route("/pay/getPayTypeList", request -> {
            JsonArray data = new JsonArray();
            for (Object[] type : PAY_TYPES) {
                JsonObject entry = new JsonObject();
                entry.addProperty("configId", (Integer) type[0]);
                entry.addProperty("configName", (String) type[1]);
                entry.addProperty("payType", (Integer) type[2]);
                entry.addProperty("payScene", (Integer) type[3]);
                data.add(entry);
            }
            return Backend.ok(data);
        });
        Users.route("/pay/unifiedOrder", (request, phone) -> order(request, phone, "out_trade_no"));
        Users.route("/xp/xpPlaceOrder", (request, phone) -> order(request, phone, "orderLsh"));
        Users.route("/pay/queryOrder", (request, phone) -> {
            String outTradeNo = Backend.string(request.json(), "outTradeNo");
            JsonObject order = ORDERS.get(outTradeNo);
            if (order == null || !phone.equals(order.get("phone").getAsString())) {
                return Backend.answer(400, "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("outTradeNo", outTradeNo);
            data.addProperty("payState", UNPAID);
            return Backend.ok(data);
        });
        Backend.route("/cashier/", request -> {
            JsonObject order = ORDERS.get(request.path.substring("/cashier/".length()));
            if (order == null) {
                return null;
            }
            Object[] plan = Backend.find(PLANS, order.get("specsId").getAsString());
            return "<html><head><meta charset=\"utf-8\"><title>会员支付</title></head><body><h1>" + plan[1]
                    + "</h1><p>¥" + String.format("%.2f", (Integer) plan[2] / 100.0) + "</p><p>订单号 "
                    + order.get("outTradeNo").getAsString() + "</p><p>支付服务的替身：此页不收款，订单保持未支付。</p>"
                    + "</body></html>";
        });
    }

    /** Places an order for the signed-in user; the answer names it under the key the endpoint's app code reads. */
    private static JsonObject order(Backend.Request request, String phone, String numberKey) {
        JsonObject body = request.json();
        Object[] plan = Backend.find(PLANS, Backend.string(body, "specsId"));
        Object[] type = Backend.find(PAY_TYPES, Backend.string(body, "configId"));
        if (plan == null || type == null) {
            return Backend.answer(400, plan == null ? "套餐不存在" : "支付方式不存在");
        }
        String outTradeNo = "A2T" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 6);
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("phone", phone);
        order.addProperty("specsId", plan[0].toString());
        ORDERS.put(outTradeNo, order);
        JsonObject data = new JsonObject();
        data.addProperty(numberKey, outTradeNo);
        // WeChat's H5 pay answers the page's address; Alipay's answers a form that opens it
        data.addProperty("ordersign", (Integer) type[2] == 1 ? PAGE + outTradeNo
                : "<form action=\"" + PAGE + outTradeNo + "\" method=\"get\"></form>"
                + "<script>document.forms[0].submit();</script>");
        return Backend.ok(data);
    }
}
