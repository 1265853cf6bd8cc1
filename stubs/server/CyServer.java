/*
 * Stand-in for the SDK's sign-in and billing server, which is not rebuilt: a JDK HttpServer on this
 * machine (the port of the string resource cy_url), with accounts, SMS codes and role data in memory.
 * Every reply is a JSON object with result and msg. Pay orders answer unpaid; only a test's own call
 * to setPaid makes the card and platform orders answer paid.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class CyServer {
    private final HttpServer httpServer;
    private final String base;
    private final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> roleData = new ArrayList<>();
    private final Random random = new Random();
    private int nextUid = 10001;
    private boolean paid;

    /** Starts serving at the port of url, e.g. cy_url's http://localhost:8808/. */
    public CyServer(String url) throws IOException {
        base = url;
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
        httpServer.createContext("/", this::handle);
        httpServer.start();
    }

    public void stop() {
        httpServer.stop(0);
    }

    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    public synchronized List<Map<String, String>> getRoleData() {
        return new ArrayList<>(roleData);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        JSONObject reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring(1), form);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String action, Map<String, String> form) throws JSONException {
        String username = form.getOrDefault("username", "");
        switch (action) {
        case "init":
            return reply(true, "初始化成功").put("purl", "").put("servicenew", "0").put("libaonew", "0")
                    .put("sessid", UUID.randomUUID().toString()).put("forgetpwdurl", base + "forgetpwd");
        case "login":
            return login(username, form.get("password"));
        case "autologin":
            if ("1".equals(form.get("type")) && username.isEmpty()) {
                String guest = "guest" + nextUid;
                String password = String.valueOf(100000 + random.nextInt(900000));
                createAccount(guest, password, "0");
                return login(guest, password);
            }
            return login(username, form.get("password"));
        case "register":
            if (username.isEmpty() || accounts.containsKey(username)) {
                return reply(false, username.isEmpty() ? "账号不能为空" : "账号已存在");
            }
            createAccount(username, form.getOrDefault("password", ""), "1");
            return login(username, form.get("password"));
        case "sms":
            String phone = form.getOrDefault("phone", "");
            if (!phone.matches("\\d{11}")) {
                return reply(false, "请输入11位手机号");
            }
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put(phone, code);
            return reply(true, "验证码已发送").put("code", code);
        case "phoneregister":
            String number = form.getOrDefault("phone", "");
            if (codes.get(number) == null || !codes.get(number).equals(form.get("code"))) {
                return reply(false, "验证码错误");
            }
            createAccount(number, codes.remove(number), "1");
            return login(number, form.get("code"));
        case "roledata":
            roleData.add(form);
            return reply(true, "角色数据已保存");
        case "paylist":
            JSONArray paylist = new JSONArray();
            String[][] methods = {{"alipay", "支付宝"}, {"wechat", "微信支付"}, {"platform", "平台币"}, {"smspay", "短信支付"}};
            for (String[] method : methods) {
                paylist.put(new JSONObject().put("paychar", method[0]).put("payname", method[1]));
            }
            return reply(true, "").put("paylist", paylist);
        case "pay":
            String paychar = form.getOrDefault("paychar", "");
            if (paychar.equals("smspay")) {
                return reply(true, "CY" + form.get("amount") + "#" + form.get("roleid")).put("payurl", "smsto:10690000");
            }
            if (paid) {
                return reply(true, "支付成功");
            }
            if (paychar.equals("platform")) {
                return reply(false, "insufficient balance");
            }
            return reply(true, "请在支付页面完成支付").put("payurl", base + "paypage?paychar=" + paychar + "&amount=" + form.get("amount"));
        default:
            return null;
        }
    }

    private void createAccount(String username, String password, String valid) {
        accounts.put(username, new String[] {password, String.valueOf(nextUid++), valid});
    }

    private JSONObject login(String username, String password) throws JSONException {
        String[] account = accounts.get(username);
        if (account == null) {
            return reply(false, "账号不存在");
        }
        if (!account[0].equals(password)) {
            return reply(false, "密码错误");
        }
        String page = "?uid=" + account[1];
        return reply(true, "登录成功").put("uid", account[1]).put("time", String.valueOf(System.currentTimeMillis() / 1000))
                .put("gametoken", UUID.randomUUID().toString()).put("valid", account[2])
                .put("uname", username).put("pwd", password)
                .put("userurl", base + "user" + page).put("orderurl", base + "order" + page)
                .put("libaourl", base + "libao" + page).put("serviceurl", base + "service" + page)
                .put("tuijianurl", base + "tuijian" + page);
    }

    private JSONObject reply(boolean result, String msg) throws JSONException {
        return new JSONObject().put("result", result).put("msg", msg);
    }
}
