/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The my pages: orders, user info with balance and address, address save, withdraw switches,
 * withdraw and bound coins. Seeded from data/user.json; balances and addresses change in memory.
 */
public class UserApi {
    private static JsonObject data;

    static void register(StubServer s) {
        s.onReset(UserApi::reset);
        s.route("user/orders", req -> {
            JsonObject user = user(req.requireUser());
            JsonArray orders = user.getAsJsonArray("orders");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement o : orders) {
                total = total.add(new BigDecimal(o.getAsJsonObject().get("pay_amount").getAsString()));
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", money(total));
            out.add("data", StubServer.page(orders, req.intParam("page", 1), req.intParam("limit", 20)));
            return out;
        });
        s.route("user/info", req -> {
            String id = req.requireUser();
            JsonObject user = user(id);
            JsonObject out = new JsonObject();
            out.addProperty("account", s.accountOf(id));
            out.addProperty("balance", user.get("balance").getAsString());
            JsonElement address = user.get("receive_address");
            if (address == null || address.isJsonNull()) {
                JsonObject empty = new JsonObject();
                for (String key : new String[]{"address_name", "address_phone", "consignee_address", "address_detail"}) {
                    empty.addProperty(key, "");
                }
                address = empty;
            }
            out.add("receive_address", address);
            return out;
        });
        s.route("user/address", req -> {
            JsonObject user = user(req.requireUser());
            JsonObject address = new JsonObject();
            for (String key : new String[]{"address_name", "address_phone", "consignee_address", "address_detail"}) {
                String value = req.param(key);
                if (value == null || value.trim().isEmpty()) {
                    throw new ApiError("收货地址信息不完整");
                }
                address.addProperty(key, value);
            }
            user.add("receive_address", address);
            return new JsonObject();
        });
        s.route("user/withdraw_config", req -> config(user(req.requireUser())));
        s.route("user/withdraw", req -> {
            JsonObject user = user(req.requireUser());
            JsonObject config = config(user);
            if (!config.get("withdraw").getAsBoolean()) {
                throw new ApiError("提现功能未开启");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.param("amount").trim());
            } catch (RuntimeException e) {
                throw new ApiError("提现金额格式错误");
            }
            BigDecimal balance = new BigDecimal(user.get("balance").getAsString());
            if (amount.signum() <= 0) {
                throw new ApiError("提现金额必须大于0");
            }
            if (amount.compareTo(balance) > 0) {
                throw new ApiError("提现金额不能大于余额");
            }
            if (amount.compareTo(new BigDecimal(config.get("limit_money").getAsString())) < 0) {
                throw new ApiError("提现金额不能小于" + config.get("limit_money").getAsString());
            }
            String type = req.param("type");
            if (type == null || !config.has(type) || !config.get(type).getAsBoolean()) {
                throw new ApiError("请选择提现方式");
            }
            String account = req.param("account");
            if (account == null || account.trim().isEmpty()) {
                throw new ApiError("请输入收款账号");
            }
            user.addProperty("balance", money(balance.subtract(amount)));
            return new JsonObject();
        });
        s.route("user/bind_balance", req -> user(req.requireUser()).getAsJsonArray("bind_balance"));
    }

    static synchronized void reset() {
        data = StubServer.load("user.json").getAsJsonObject();
    }

    /** The user's record; a user without one starts empty. */
    private static synchronized JsonObject user(String id) {
        JsonObject users = data.getAsJsonObject("users");
        if (!users.has(id)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("balance", "0.00");
            fresh.add("orders", new JsonArray());
            fresh.add("bind_balance", new JsonArray());
            users.add(id, fresh);
        }
        return users.getAsJsonObject(id);
    }

    private static JsonObject config(JsonObject user) {
        return user.has("withdraw_config") ? user.getAsJsonObject("withdraw_config")
                : data.getAsJsonObject("withdraw_config");
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
