// Stand-in for the SDK's own backend, a sign-in and billing service that is not rebuilt: one HTTP server on
// 127.0.0.1, memory only, answering each address of NetRequestURL from what it is sent, as
// {"code":200,"msg":...,"data":{...}} or another code when refused. Requests must carry the sign made with the
// game's access key. The notice, the real-name switch and an account's anti-addiction state are settings; an order
// stays unpaid until markPaid is called (no payment provider is rebuilt).
package backend;

import com.cylanex.paysdk.http.NetRequestURL;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class SdkBackend {
    public static class Account {
        public final String password, uid, nickname;
        public String token, subToken, idcard = "", realName, antiAddiction = "0";
        public boolean offline;
        public Map<String, String> role;

        Account(String name, String password, String uid) {
            this.password = password;
            this.uid = uid;
            this.nickname = name + "_1";
        }
    }

    public static class Order {
        public final String uid;
        public int state;
        public boolean delivered;

        Order(String uid) {
            this.uid = uid;
        }
    }

    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public volatile int idcardStatus;
    public volatile String noticeTitle = "", noticeContent = "", noticeHref = "";
    private final String accessKey;
    private HttpServer server;

    public SdkBackend(String accessKey) {
        this.accessKey = accessKey;
    }

    /**
     * @return the address to give the SDK as sdkAddress
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void markPaid(String orderNo) {
        orders.get(orderNo).state = 1;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        try {
            synchronized (this) {
                body = answer(exchange.getRequestURI().getPath(), params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        if (!sign(p).equals(p.get("sign")) || p.containsKey("access_key")) {
            return reply(401, "签名错误", null);
        }
        if (path.equals(NetRequestURL.getGameNotice)) {
            return reply(200, "ok", new JSONObject().put("title", noticeTitle).put("content", noticeContent).put("href", noticeHref));
        }
        if (path.equals(NetRequestURL.login) && p.containsKey("account")) {
            Account a = accounts.get(p.get("account"));
            if (a == null) {
                a = new Account(p.get("account"), p.get("password"), String.valueOf(100001 + accounts.size()));
                accounts.put(p.get("account"), a);
            } else if (!a.password.equals(p.get("password"))) {
                return reply(402, "密码错误", null);
            }
            return login(a);
        }
        Account a = null;
        for (Account each : accounts.values()) {
            if (p.get("token") != null && p.get("token").equals(each.token)) {
                a = each;
            }
        }
        if (a == null) {
            return reply(403, "登录已失效", null);
        }
        if (p.containsKey("uid") && !a.uid.equals(p.get("uid"))) {
            return reply(404, "小号不存在", null);
        }
        switch (path) {
            case NetRequestURL.login:
                return login(a);
            case NetRequestURL.logout:
                a.token = a.subToken = null;
                return reply(200, "注销成功", null);
            case NetRequestURL.offline:
                a.offline = true;
                return reply(200, "ok", null);
            case NetRequestURL.setUserPlayInfo:
                a.role = p;
                return reply(200, "上传成功", null);
            case NetRequestURL.getAuthenticationStatus:
                return reply(200, "ok", new JSONObject().put("idcard_status", idcardStatus).put("idcard", a.idcard));
            case NetRequestURL.authentication:
                String idcard = p.get("idcard");
                if (idcard.length() != 15 && idcard.length() != 18) {
                    return reply(405, "身份证号格式错误", null);
                }
                a.idcard = idcard;
                a.realName = p.get("real_name");
                return reply(200, "认证成功", null);
            case NetRequestURL.antiAddiction:
                return reply(200, "ok", new JSONObject().put("state", a.antiAddiction));
            case NetRequestURL.pay:
                orders.put(p.get("order_no"), new Order(a.uid));
                return reply(200, "下单成功", new JSONObject().put("order_no", p.get("order_no")).put("state", 0));
            case NetRequestURL.patchOrder:
                JSONArray list = new JSONArray();
                for (Map.Entry<String, Order> order : orders.entrySet()) {
                    Order o = order.getValue();
                    if (o.uid.equals(a.uid) && o.state == 1 && !o.delivered) {
                        o.delivered = true;
                        list.put(new JSONObject().put("order_no", order.getKey()).put("state", o.state));
                    }
                }
                return reply(200, "ok", new JSONObject().put("orders", list));
            default:
                return reply(400, "未知接口", null);
        }
    }

    private JSONObject login(Account a) throws JSONException {
        a.token = UUID.randomUUID().toString();
        a.subToken = UUID.randomUUID().toString();
        a.offline = false;
        JSONObject sub = new JSONObject().put("uid", a.uid).put("token", a.subToken).put("nickname", a.nickname);
        return reply(200, "登录成功", new JSONObject().put("token", a.token).put("idcard", a.idcard).put("sub", sub));
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }

    private String sign(Map<String, String> p) {
        StringBuilder text = new StringBuilder();
        p.forEach((k, v) -> text.append(k.equals("sign") ? "" : k + "=" + v + "&"));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + accessKey).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
