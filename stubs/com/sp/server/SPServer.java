// Stand-in for the SP sign-in and billing server: a small HTTP server on 127.0.0.1 that the SP SDK reaches
// through the string resource sp_server_url. Form posts in, JSON out (status 1 is success, otherwise status 0
// and msg), each answer computed from the requests it has had. It sends no SMS (a code is printed) and takes no
// money: an order stays unpaid until a test's own call to markPaid.
package com.sp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class SPServer {

    /** The port of the address in the app's string resource sp_server_url. */
    public static final int PORT = 18765;

    private static final DateTimeFormatter BIRTH_DATE =
            DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

    private static class Account {
        String password;
        String idNumber;
        String lastDeviceId;
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final List<Map<String, String>> gameData = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean limited;

    private SPServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SPServer start(int port) throws IOException {
        return new SPServer(port);
    }

    public static void main(String[] args) throws IOException {
        SPServer spServer = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        spServer.setLimited(Boolean.getBoolean("sp.limited"));
        System.out.println("SP server stand-in on http://127.0.0.1:" + spServer.server.getAddress().getPort() + "/");
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether accounts are limited (anti-addiction applies to minors). */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /** Marks an order paid, as the billing side would once money arrived. Only a test calls it. */
    public synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    /** The last code sent to a name, as the SMS would show it. */
    public synchronized String lastCode(String name) {
        return codes.get(name);
    }

    /** The user name that a login token was issued to, or null: how a game server checks a token. */
    public synchronized String verify(String token) {
        return tokens.get(token);
    }

    /** The role data posts received, in order. */
    public List<Map<String, String>> gameData() {
        return gameData;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String action = exchange.getRequestURI().getPath().substring(1);
        if (action.equals("captcha")) {
            respond(exchange, "image/png", captcha());
            return;
        }
        String type = action.equals("pay") || action.equals("close") ? "text/html; charset=utf-8"
                : "application/json; charset=utf-8";
        String text;
        synchronized (this) {
            switch (action) {
                case "init":
                    text = ok();
                    break;
                case "login":
                    text = login(params);
                    break;
                case "code":
                    text = code(params);
                    break;
                case "certify":
                    text = certify(params);
                    break;
                case "gamedata":
                    System.out.println("SP server: gamedata " + params);
                    gameData.add(params);
                    text = ok();
                    break;
                case "pay":
                    text = "<html><body><p>Order " + params.get("order_id") + ": " + params.get("product_name")
                            + ", " + params.get("price") + "</p><a href=\"close\">Close</a></body></html>";
                    break;
                case "order":
                    text = paidOrders.contains(params.get("order_id")) ? ok() : "{\"status\":404,\"msg\":\"unpaid\"}";
                    break;
                case "close":
                    text = "<html><body>closed</body></html>";
                    break;
                default:
                    text = fail("unknown call " + action);
            }
        }
        respond(exchange, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String login(Map<String, String> params) {
        String name = params.getOrDefault("username", "");
        Account account = accounts.get(name);
        switch (params.getOrDefault("method_name", "")) {
            case "Account":
                if (account == null) {
                    account = new Account();
                    account.password = params.get("password");
                    accounts.put(name, account);
                } else if (!params.getOrDefault("password", "").equals(account.password)) {
                    return fail("wrong user name or password");
                }
                break;
            case "Code":
                if (codes.get(name) == null || !codes.get(name).equals(params.get("code"))) {
                    return fail("wrong code");
                }
                codes.remove(name);
                if (account == null) {
                    account = new Account();
                    accounts.put(name, account);
                }
                break;
            case "Native":
                if (account == null || !params.getOrDefault("device_id", "").equals(account.lastDeviceId)) {
                    return fail("please log in again");
                }
                break;
            default:
                return fail("unknown login method");
        }
        account.lastDeviceId = params.getOrDefault("device_id", "");
        String token = UUID.randomUUID().toString();
        tokens.put(token, name);
        return "{\"status\":1,\"username\":\"" + json(name) + "\",\"token\":\"" + token
                + "\",\"session_id\":\"" + UUID.randomUUID() + "\",\"timestamp\":" + System.currentTimeMillis() / 1000
                + ",\"real_name\":" + (account.idNumber == null ? 0 : 1) + ",\"limited\":" + (limited ? 1 : 0)
                + ",\"age\":" + (account.idNumber == null ? 0 : age(account.idNumber)) + "}";
    }

    private String code(Map<String, String> params) {
        String name = params.getOrDefault("username", "");
        if (name.isEmpty()) {
            return fail("no phone number");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(name, code);
        System.out.println("SP server: SMS to " + name + ": your code is " + code);
        return ok();
    }

    private byte[] captcha() throws IOException {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private String certify(Map<String, String> params) {
        Account account = accounts.get(params.getOrDefault("username", ""));
        String idNumber = params.getOrDefault("id_number", "");
        if (account == null) {
            return fail("unknown account");
        }
        if (params.getOrDefault("real_name", "").trim().isEmpty() || age(idNumber) < 0) {
            return fail("the name or ID number is not valid");
        }
        account.idNumber = idNumber;
        return "{\"status\":1,\"age\":" + age(idNumber) + "}";
    }

    /** The age from an 18-character ID number's birth date, or -1 when it does not read right. */
    private static int age(String idNumber) {
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.parse(idNumber.substring(6, 14), BIRTH_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String ok() {
        return "{\"status\":1}";
    }

    private static String fail(String msg) {
        return "{\"status\":0,\"msg\":\"" + json(msg) + "\"}";
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
