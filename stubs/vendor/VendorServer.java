/*
 * Stand-in for the vendor's servers (the hosts in ElvoViaUrlConstants): game info, quick login, ID-card
 * binding, pay orders, WeChat prepay fields and role reports. Accounts and orders live in memory; the
 * per-app data (contacts, switches, notices) is stubs/apps.json. start() also points every
 * https://*.vendor.example URL of this JVM at it, so the SDK's own URLs reach it on this machine.
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class VendorServer {
    private static final String OK = "0", FAIL = "1", UN18 = "2";
    private static VendorServer running;
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final JSONObject apps;

    private VendorServer() throws IOException, JSONException {
        apps = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/apps.json")), StandardCharsets.UTF_8));
    }

    /** Starts the server once per JVM and sends the vendor's https hosts to it. */
    public static synchronized VendorServer start() throws Exception {
        if (running == null) {
            running = new VendorServer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", running::handle);
            server.start();
            int port = server.getAddress().getPort();
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!u.getHost().endsWith(".vendor.example")) throw new IOException("no route to " + u.getHost());
                    return new URL("http://127.0.0.1:" + port + u.getFile()).openConnection();
                }
            });
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String answer;
        try {
            answer = answer(exchange.getRequestURI().toString(), form).toString();
        } catch (Exception e) {
            answer = "{\"code\":\"" + FAIL + "\",\"msg\":\"" + e + "\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static JSONObject reply(String code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }

    private JSONObject answer(String path, Map<String, String> f) throws Exception {
        if (path.startsWith("/sdk/getwdGameInfo/")) {
            JSONObject app = apps.optJSONObject(path.substring("/sdk/getwdGameInfo/".length()));
            return app == null ? reply(FAIL, "游戏不存在", null) : reply(OK, "ok", app);
        }
        if (path.equals("/user/random.do")) {
            if (!apps.has(String.valueOf(f.get("appid")))) return reply(FAIL, "游戏不存在", null);
            String uid = String.valueOf(ids.incrementAndGet());
            JSONObject account = new JSONObject().put("uid", uid).put("username", "sc" + uid)
                    .put("token", UUID.randomUUID().toString().replace("-", "")).put("age", 0).put("isBindCard", 0);
            accounts.put(uid, account);
            return reply(OK, "登录成功", account);
        }
        if (path.equals("/pay/getAppOrderUrl.html")) {
            JSONObject order = orders.get(String.valueOf(f.get("orderID")));
            if (order == null) return reply(FAIL, "订单不存在", null);
            JSONObject app = apps.getJSONObject(order.getString("appid"));
            if (app.optString("SCJH_wx_appid").isEmpty()) return reply(FAIL, "未开通微信支付", null);
            JSONObject prepay = new JSONObject().put("appid", app.getString("SCJH_wx_appid"))
                    .put("partnerid", app.optString("wx_partnerid")).put("prepayid", "wx" + md5(order.toString()).substring(0, 24))
                    .put("package", "Sign=WXPay").put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                    .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (String key : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                signed.append(key).append('=').append(prepay.getString(key)).append('&');
            }
            return reply(OK, "ok", prepay.put("sign", md5(signed.toString()).toUpperCase()));
        }
        JSONObject account = accounts.get(String.valueOf(f.get("uid")));
        if (account == null || !account.getString("token").equals(f.get("token"))) return reply(FAIL, "登录已失效，请重新登录", null);
        switch (path) {
            case "/idcard/appbind.do": {
                LocalDate birth = birthDate(String.valueOf(f.get("cardNo")));
                if (birth == null) return reply(FAIL, "身份证号码无效", null);
                int age = Period.between(birth, LocalDate.now()).getYears();
                account.put("age", age).put("isBindCard", 1).put("name", f.get("name"));
                return age < 18 ? reply(UN18, "您未满18周岁，根据防沉迷规定当前无法进入游戏", null)
                        : reply(OK, "实名认证成功", new JSONObject().put("age", age));
            }
            case "/pay/getOrderID.html": {
                double price;
                try {
                    price = Double.parseDouble(f.get("price"));
                } catch (RuntimeException e) {
                    price = 0;
                }
                if (!(price > 0)) return reply(FAIL, "支付金额无效", null);
                String orderID = f.get("appid") + "-" + ids.incrementAndGet();
                JSONObject order = new JSONObject(f).put("orderID", orderID);
                order.remove("token");
                orders.put(orderID, order);
                return reply(OK, "下单成功", new JSONObject().put("orderID", orderID));
            }
            case "/game/reportInfo":
                if (String.valueOf(f.get("roleName")).isEmpty()) return reply(FAIL, "角色名为空", null);
                JSONObject role = new JSONObject(f);
                role.remove("token");
                account.put("role", role);
                return reply(OK, "角色" + f.get("roleName") + "（" + f.get("roleLevel") + "级）上报成功", null);
            default:
                return reply(FAIL, "未知接口 " + path, null);
        }
    }

    /** The birth date inside an 18-digit (yyyyMMdd at 6) or 15-digit (yyMMdd at 6, 19yy) ID number, or null. */
    static LocalDate birthDate(String cardNo) {
        String digits = cardNo.length() == 18 ? cardNo.substring(6, 14) : cardNo.length() == 15 ? "19" + cardNo.substring(6, 12) : null;
        try {
            LocalDate birth = LocalDate.parse(digits, DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
