/*
 * Part of the backend stand-in (see BackendStandIn): billing, a plain stand-in, since no payment
 * service can be had. It lists the VIP plans and records each order a signed-in user asks for, but
 * an order is never paid: the answer is always "支付服务暂不可用" and the user's vipState stays as it
 * was. Only a test's own call to users.markPaid makes a user VIP.
 */
package com.quasarix.wenantiqu.server;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingRoutes {
    /** One VIP plan: name, price in fen, length in days. */
    public static class Spec {
        public final String specsName;
        public final int specsMoney;
        public final int specsDay;

        public Spec(String specsName, int specsMoney, int specsDay) {
            this.specsName = specsName;
            this.specsMoney = specsMoney;
            this.specsDay = specsDay;
        }
    }

    /** The plans offered; a test may change them. */
    public final List<Spec> specs = new CopyOnWriteArrayList<>(Arrays.asList(
            new Spec("月度会员", 2800, 30), new Spec("季度会员", 6800, 90),
            new Spec("年度会员", 19800, 365), new Spec("永久会员", 29800, 36500)));
    /** Every order asked for; their state stays "0" (unpaid). */
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();

    BillingRoutes(BackendStandIn standIn) {
        standIn.route("/pay/getVipSpecs", request -> BackendStandIn.ok(specs));
        standIn.route("/pay/createOrder", request -> {
            UserRoutes.User user = standIn.users.byToken(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "请先登录", null);
            }
            Spec spec = null;
            for (Spec s : specs) {
                if (s.specsName.equals(request.param("specsName"))) {
                    spec = s;
                }
            }
            if (spec == null) {
                return BackendStandIn.json(400, "套餐不存在", null);
            }
            Map<String, String> order = new LinkedHashMap<>();
            order.put("orderNo", String.valueOf(System.currentTimeMillis()) + orders.size());
            order.put("userPhone", user.userPhone);
            order.put("specsName", spec.specsName);
            order.put("specsMoney", String.valueOf(spec.specsMoney));
            order.put("payType", request.param("payType"));
            order.put("state", "0");
            orders.add(order);
            return BackendStandIn.json(500, "支付服务暂不可用", order);
        });
    }
}
