// Stand-in for the app's remote web service: an in-memory replacement, not the real server.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps users, SMS codes, customers, notes, reminders and invoices in memory and answers the
 * endpoints the app posts to {@code /Webservice/<endpoint>/}. SMS messages go to System.out.
 * The payment page never marks an invoice paid; only {@link #markInvoicePaid(String)} does.
 */
public final class WebService {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long MEMBERSHIP_PRICE = 1500000L;
    static final String MEMBERSHIP_TITLE = "حق عضویت یک ساله";
    private static final List<WebService> RUNNING = new CopyOnWriteArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        int id; boolean vip;
        String mobile, password, fullname, nickname = "", email = "", collectionName, access = "user";
        String jwt, tokenFirebase = "", registerTime, lastVisitTime, ipAddress = "127.0.0.1", macAddress = "";
    }
    static final class Customer { int id, userId, contactId; String first, last, description = "", mobile; }
    static final class Note { int id, userId, done, reminder, sendNotification; String title, description, creationTime, eventTime; }
    static final class Reminder { int id, userId, customerId, done, sendNotification; String title, description, creationTime, eventTime; }
    static final class Invoice { int id, userId; long price; boolean paid; String title, startDate, endDate, hash, refId = ""; }

    private final Map<String, User> users = new LinkedHashMap<>();          // by mobile
    private final Map<Integer, Customer> customers = new LinkedHashMap<>();
    private final Map<Integer, Note> notes = new LinkedHashMap<>();
    private final Map<Integer, Reminder> reminders = new LinkedHashMap<>();
    private final Map<Integer, Invoice> invoices = new LinkedHashMap<>();
    private final Map<String, String> registerCodes = new HashMap<>();      // mobile -> code
    private final Map<String, String> forgetCodes = new HashMap<>();
    private final Set<String> confirmedMobiles = new HashSet<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private int userIds, customerIds, contactIds, noteIds, reminderIds, invoiceIds;

    private HttpServer server;
    private ExecutorService executor;

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static WebService start(int port) {
        WebService ws = new WebService();
        try {
            ws.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        ws.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webservice-stand-in");
            t.setDaemon(true);
            return t;
        });
        ws.server.setExecutor(ws.executor);
        ws.server.createContext("/", ws::exchange);
        ws.server.start();
        RUNNING.add(ws);
        return ws;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        RUNNING.remove(this);
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        WebService ws = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in web service at " + ws.baseUrl());
    }

    // ---------------------------------------------------------------- API for tests

    /** What was last "sent" by SMS to this mobile: a confirmation code or a new password. */
    public synchronized String lastSmsCode(String mobile) { return lastSms.get(mobile); }

    /** Marks the invoice with this hash paid in every running instance; false if none has it. */
    public static boolean markInvoicePaid(String hash) {
        boolean found = false;
        for (WebService ws : RUNNING) found |= ws.markPaid(hash);
        return found;
    }

    /** Marks one invoice paid: a refId is set and the owner becomes a member. */
    public synchronized boolean markPaid(String hash) {
        Invoice inv = invoiceByHash(hash);
        if (inv == null) return false;
        if (!inv.paid) {
            inv.paid = true;
            inv.refId = digits(10);
            User u = userById(inv.userId);
            if (u != null) {
                u.vip = true;
                if (!("," + u.access + ",").contains(",member,")) u.access = u.access + ",member";
            }
        }
        return true;
    }

    /** Creates a user directly, as a completed registration would, and returns its token. */
    public synchronized String addUser(String mobile, String password, String fullname, String collectionName) {
        return createUser(mobile, password, fullname, collectionName, "", "").jwt;
    }

    /** The token (jwt_unique) of the user with this mobile, or null. */
    public synchronized String tokenOf(String mobile) {
        User u = users.get(mobile);
        return u == null ? null : u.jwt;
    }

    /**
     * Everything stored for a user as JSON text: the getUserInfo reply plus "password",
     * "paidInvoices" and "unpaidInvoices". Null for an unknown mobile.
     */
    public synchronized String userState(String mobile) {
        User u = users.get(mobile);
        if (u == null) return null;
        JSONObject o = userJson(u, "");
        put(o, "password", u.password);
        put(o, "paidInvoices", invoiceArray(u, true));
        put(o, "unpaidInvoices", invoiceArray(u, false));
        return o.toString();
    }

    public synchronized int customerCount(String token) { return count(customers.values(), token); }

    public synchronized int noteCount(String token) { return count(notes.values(), token); }

    public synchronized int reminderCount(String token) { return count(reminders.values(), token); }

    /** Hashes of the user's invoices that are paid (true) or not (false). */
    public synchronized List<String> invoiceHashes(String mobile, boolean paid) {
        List<String> out = new ArrayList<>();
        User u = users.get(mobile);
        for (Invoice i : invoices.values()) if (u != null && i.userId == u.id && i.paid == paid) out.add(i.hash);
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/app/app-notes.apk")) {
                serveApk(ex);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            try (InputStream in = ex.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            }
            String[] parts = path.replaceAll("^/+|/+$", "").split("/+");
            if (parts.length < 2 || !parts[0].equals("Webservice")) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            System.out.println("webservice: " + parts[1] + " " + p.keySet());
            if (parts[1].equals("payApi")) {
                send(ex, 200, "text/html", payPage(parts.length > 2 ? parts[2] : ""));
                return;
            }
            JSONObject reply = dispatch(parts[1], p);
            if (reply == null) send(ex, 404, "application/json", status(-1, "سرویس یافت نشد").toString());
            else send(ex, 200, "application/json", reply.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void parseForm(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a raw '%' that is not an escape
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private void serveApk(HttpExchange ex) throws IOException {
        try (InputStream in = WebService.class.getResourceAsStream("/webservice/app-notes.apk")) {
            if (in == null) {
                send(ex, 404, "text/plain", "no update file");
                return;
            }
            byte[] bytes = in.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
    }

    private synchronized JSONObject dispatch(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "sendSmsConfirmationCodeRegister": return sendRegisterCode(p);
            case "validationConfirmationCodeRegister": return validateRegisterCode(p);
            case "reqisterCheckAndroid": return register(p);
            case "sendSmsConfirmationCodeForgetPassword": return sendForgetCode(p);
            case "validationConfirmationCodeForgetPassword": return validateForgetCode(p);
            case "loginCheckAndroid": return login(p);
            case "getUserInfo": return userInfo(p);
            case "updateTokenFirebaseByUserToken": return updateFirebaseToken(p);
            case "editCollectionName": return editCollectionName(p);
            case "addUserCustomer": return saveCustomer(p, false);
            case "editUserCustomer": return saveCustomer(p, true);
            case "removeUserCustomer": return removeCustomer(p);
            case "addUserNote": return saveNote(p, false);
            case "updateUserNote": return saveNote(p, true);
            case "removeUserNote": return removeNote(p);
            case "addUserReminder": return saveReminder(p, false);
            case "updateUserReminder": return saveReminder(p, true);
            case "removeUserReminder": return removeReminder(p);
            case "getUserInvoicePayed": return invoiceList(p, true);
            case "getUserInvoiceNoPayed": return invoiceList(p, false);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- sign-up, sign-in, password

    private JSONObject sendRegisterCode(Map<String, String> p) {
        String mobile = p.get("phonenumber");
        if (blank(mobile)) return status(-1, "شماره تلفن همراه خالی می باشد");
        if (users.containsKey(mobile)) return status(-2, "این شماره قبلاً ثبت نام شده است، لطفاً وارد شوید");
        registerCodes.put(mobile, sms(mobile, "code", digits(5)));
        return status(1, "کد تایید برای شما پیامک شد");
    }

    private JSONObject validateRegisterCode(Map<String, String> p) {
        String mobile = p.get("phonenumber"), code = p.get("codeSms");
        if (blank(mobile) || blank(code) || !code.trim().equals(registerCodes.get(mobile)))
            return status(-1, "کد تایید صحیح نمی باشد");
        registerCodes.remove(mobile);
        confirmedMobiles.add(mobile);
        return put(status(1, "شماره تلفن همراه تایید شد"), "phonenumber", mobile);
    }

    private JSONObject register(Map<String, String> p) {
        String mobile = p.get("mobile"), password = p.get("password");
        if (blank(mobile) || blank(password) || blank(p.get("fullname")) || blank(p.get("collectionName")))
            return status(-1, "اطلاعات ثبت نام کامل نمی باشد");
        if (!password.equals(p.get("comfirmPassword"))) return status(-2, "رمز عبور و تکرار آن یکسان نمی باشند");
        if (users.containsKey(mobile)) return status(-4, "این شماره قبلاً ثبت نام شده است");
        if (!confirmedMobiles.contains(mobile)) return status(-3, "شماره تلفن همراه تایید نشده است");
        confirmedMobiles.remove(mobile);
        createUser(mobile, password, p.get("fullname"), p.get("collectionName"),
                p.getOrDefault("userTokenFirebase", ""), p.getOrDefault("macAddress", ""));
        return status(1, "ثبت نام با موفقیت انجام شد");
    }

    private JSONObject sendForgetCode(Map<String, String> p) {
        String mobile = p.get("phonenumber");
        if (blank(mobile)) return status(-1, "شماره تلفن همراه خالی می باشد");
        if (!users.containsKey(mobile)) return status(-1, "کاربری با این شماره تلفن همراه یافت نشد");
        forgetCodes.put(mobile, sms(mobile, "code", digits(5)));
        return status(1, "کد تایید برای شما پیامک شد");
    }

    private JSONObject validateForgetCode(Map<String, String> p) {
        String mobile = p.get("phonenumber"), code = p.get("codeSms");
        User u = mobile == null ? null : users.get(mobile);
        if (u == null || blank(code) || !code.trim().equals(forgetCodes.get(mobile)))
            return status(-1, "کد تایید صحیح نمی باشد");
        forgetCodes.remove(mobile);
        u.password = sms(mobile, "new password", digits(6));
        return put(status(1, "رمز عبور جدید از طریق پیامک برای شما ارسال شد"), "phonenumber", mobile);
    }

    private JSONObject login(Map<String, String> p) {
        User u = p.get("mobile") == null ? null : users.get(p.get("mobile"));
        if (u == null) return status(0, "کاربری با این شماره تلفن همراه یافت نشد");
        if (!u.password.equals(p.get("password"))) return status(-1, "رمز عبور صحیح نمی باشد");
        if (!blank(p.get("userTokenFirebase"))) u.tokenFirebase = p.get("userTokenFirebase");
        u.lastVisitTime = now();
        return userJson(u, "ورود با موفقیت انجام شد");
    }

    private JSONObject userInfo(Map<String, String> p) {
        User u = byToken(p);
        return u == null ? badToken() : userJson(u, "اطلاعات کاربر دریافت شد");
    }

    private JSONObject updateFirebaseToken(Map<String, String> p) {
        User u = byToken(p);
        if (u == null) return badToken();
        u.tokenFirebase = p.getOrDefault("tokenFirebase", "");
        return status(1, "توکن اعلان ها بروزرسانی شد");
    }

    private JSONObject editCollectionName(Map<String, String> p) {
        User u = byToken(p);
        if (u == null) return badToken();
        if (blank(p.get("collectionName"))) return status(0, "نام مجموعه خالی می باشد");
        u.collectionName = p.get("collectionName").trim();
        return status(1, "نام مجموعه با موفقیت ویرایش شد");
    }

    // ---------------------------------------------------------------- customers, notes, reminders

    private JSONObject saveCustomer(Map<String, String> p, boolean edit) {
        User u = byToken(p);
        if (u == null) return badToken();
        Customer c;
        if (edit) {
            c = customers.get(intOf(p.get("customerId")));
            if (c == null || c.userId != u.id) return status(-1, "مشتری یافت نشد");
        } else {
            c = new Customer();
            c.id = ++customerIds;
            c.userId = u.id;
            c.contactId = ++contactIds;
        }
        if (blank(p.get("customerFirstname")) && blank(p.get("customerLastname")))
            return status(-1, "نام مشتری خالی می باشد");
        c.first = p.getOrDefault("customerFirstname", "");
        c.last = p.getOrDefault("customerLastname", "");
        c.mobile = p.getOrDefault("contactMobile", "");
        if (!edit) customers.put(c.id, c);
        return merge(status(1, edit ? "مشتری با موفقیت ویرایش شد" : "مشتری با موفقیت ثبت شد"), customerJson(c));
    }

    private JSONObject removeCustomer(Map<String, String> p) {
        User u = byToken(p);
        if (u == null) return badToken();
        Customer c = customers.get(intOf(p.get("customer_id")));
        if (c == null || c.userId != u.id) return status(-1, "مشتری یافت نشد");
        customers.remove(c.id);
        return status(1, "مشتری حذف شد");
    }

    private JSONObject saveNote(Map<String, String> p, boolean edit) {
        User u = byToken(p);
        if (u == null) return badToken();
        Note n;
        if (edit) {
            n = notes.get(intOf(p.get("note_id")));
            if (n == null || n.userId != u.id) return status(-1, "یادداشت یافت نشد");
        } else {
            n = new Note();
            n.id = ++noteIds;
            n.userId = u.id;
            n.creationTime = now();
        }
        if (blank(p.get("title"))) return status(-1, "عنوان یادداشت خالی می باشد");
        n.title = p.get("title");
        n.description = p.getOrDefault("description", "");
        n.eventTime = eventTime(p.get("eventTime"), n.eventTime);
        n.done = flag(p.get("isDone"), n.done);
        n.reminder = flag(p.get("isReminder"), n.reminder);
        if (!edit) notes.put(n.id, n);
        return merge(status(1, edit ? "یادداشت ویرایش شد" : "یادداشت ثبت شد"), noteJson(n));
    }

    private JSONObject removeNote(Map<String, String> p) {
        User u = byToken(p);
        if (u == null) return badToken();
        Note n = notes.get(intOf(p.get("note_id")));
        if (n == null || n.userId != u.id) return status(-1, "یادداشت یافت نشد");
        notes.remove(n.id);
        return status(1, "یادداشت حذف شد");
    }

    private JSONObject saveReminder(Map<String, String> p, boolean edit) {
        User u = byToken(p);
        if (u == null) return badToken();
        Reminder r;
        if (edit) {
            r = reminders.get(intOf(p.get("reminder_id")));
            if (r == null || r.userId != u.id) return status(-1, "یادآوری یافت نشد");
        } else {
            r = new Reminder();
            r.id = ++reminderIds;
            r.userId = u.id;
            r.creationTime = now();
        }
        if (blank(p.get("title"))) return status(-1, "عنوان یادآوری خالی می باشد");
        if (p.containsKey("customer_id")) r.customerId = intOf(p.get("customer_id"));
        r.title = p.get("title");
        r.description = p.getOrDefault("description", "");
        r.eventTime = eventTime(p.get("eventTime"), r.eventTime);
        r.done = flag(p.get("isDone"), r.done);
        if (!edit) reminders.put(r.id, r);
        return merge(status(1, edit ? "یادآوری ویرایش شد" : "یادآوری ثبت شد"), reminderJson(r));
    }

    private JSONObject removeReminder(Map<String, String> p) {
        User u = byToken(p);
        if (u == null) return badToken();
        Reminder r = reminders.get(intOf(p.get("reminder_id")));
        if (r == null || r.userId != u.id) return status(-1, "یادآوری یافت نشد");
        reminders.remove(r.id);
        return status(1, "یادآوری حذف شد");
    }

    // ---------------------------------------------------------------- invoices and payment

    private JSONObject invoiceList(Map<String, String> p, boolean paid) {
        User u = byToken(p);
        if (u == null) return badToken();
        return put(status(1, paid ? "فاکتورهای پرداخت شده" : "فاکتورهای پرداخت نشده"), "userInvoices", invoiceArray(u, paid));
    }

    /** The billing page (body token=... is accepted but not checked): reports the invoice state, never changes it. */
    private synchronized String payPage(String hash) {
        Invoice inv = invoiceByHash(hash);
        boolean paid = inv != null && inv.paid;
        JSONObject o = obj("status", paid ? 1 : 0, "message", paid ? "پرداخت با موفقیت انجام شد" : "پرداخت انجام نشد",
                "title", inv == null ? "" : inv.title, "price", inv == null ? "0" : Long.toString(inv.price),
                "refId", paid ? inv.refId : "");
        String json = o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>payment</title></head><body>"
                + json + "</body></html>";
    }

    // ---------------------------------------------------------------- JSON

    private JSONObject userJson(User u, String message) {
        JSONArray rs = new JSONArray(), ns = new JSONArray(), cs = new JSONArray();
        for (Reminder r : reminders.values()) if (r.userId == u.id) rs.put(reminderJson(r));
        for (Note n : notes.values()) if (n.userId == u.id) ns.put(noteJson(n));
        for (Customer c : customers.values()) if (c.userId == u.id) cs.put(customerJson(c));
        return merge(status(1, message), obj("is_vip", u.vip, "user_id", u.id, "email", u.email,
                "mobile", u.mobile, "fullname", u.fullname, "nickname", u.nickname,
                "collection_name", u.collectionName, "access", u.access, "jwt_unique", u.jwt,
                "token_firebase", u.tokenFirebase, "registerTime", u.registerTime,
                "lastVisitTime", u.lastVisitTime, "ipAddress", u.ipAddress, "macAddress", u.macAddress,
                "userReminders", rs, "userNotes", ns, "userCustomers", cs));
    }

    private static JSONObject customerJson(Customer c) {
        return obj("customer_id", c.id, "user_id", c.userId, "customer_firstname", c.first,
                "customer_lastname", c.last, "customer_description", c.description,
                "contact_id", c.contactId, "contact_mobile", c.mobile);
    }

    private static JSONObject noteJson(Note n) {
        return obj("note_id", n.id, "user_id", n.userId, "title", n.title, "description", n.description,
                "isDone", n.done, "is_reminder", n.reminder, "is_send_notification", n.sendNotification,
                "creationTime", n.creationTime, "eventTime", n.eventTime);
    }

    private static JSONObject reminderJson(Reminder r) {
        return obj("reminder_id", r.id, "user_id", r.userId, "customer_id", r.customerId, "title", r.title,
                "description", r.description, "isDone", r.done, "is_send_notification", r.sendNotification,
                "creationTime", r.creationTime, "eventTime", r.eventTime);
    }

    private JSONArray invoiceArray(User u, boolean paid) {
        JSONArray a = new JSONArray();
        for (Invoice i : invoices.values()) {
            if (i.userId == u.id && i.paid == paid)
                a.put(obj("invoice_id", i.id, "user_id", i.userId, "price", i.price, "startDate", i.startDate,
                        "endDate", i.endDate, "hash", i.hash, "title", i.title));
        }
        return a;
    }

    private static JSONObject status(int status, String message) { return obj("status", status, "message", message); }

    /** A JSON object from name/value pairs, in order. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject badToken() { return status(-1, "نشست شما معتبر نمی باشد، لطفاً دوباره وارد شوید"); }

    private static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject merge(JSONObject into, JSONObject from) {
        for (java.util.Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            put(into, k, from.opt(k));
        }
        return into;
    }

    // ---------------------------------------------------------------- helpers

    private User createUser(String mobile, String password, String fullname, String collectionName,
                            String tokenFirebase, String mac) {
        if (users.containsKey(mobile)) throw new IllegalStateException("already registered: " + mobile);
        User u = new User();
        u.id = ++userIds;
        u.mobile = mobile;
        u.password = password;
        u.fullname = fullname;
        u.collectionName = collectionName;
        u.tokenFirebase = tokenFirebase == null ? "" : tokenFirebase;
        u.macAddress = mac == null ? "" : mac;
        u.jwt = hex(16);
        u.registerTime = now();
        u.lastVisitTime = u.registerTime;
        users.put(mobile, u);
        Invoice inv = new Invoice();
        inv.id = ++invoiceIds;
        inv.userId = u.id;
        inv.title = MEMBERSHIP_TITLE;
        inv.price = MEMBERSHIP_PRICE;
        LocalDateTime start = LocalDateTime.now();
        inv.startDate = start.format(DateTimeFormatter.ofPattern(TIME));
        inv.endDate = start.plusYears(1).format(DateTimeFormatter.ofPattern(TIME));
        inv.hash = hex(16);
        invoices.put(inv.id, inv);
        return u;
    }

    private User byToken(Map<String, String> p) {
        String token = p.get("token");
        if (blank(token)) return null;
        for (User u : users.values()) if (u.jwt.equals(token)) return u;
        return null;
    }

    private User userById(int id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    private Invoice invoiceByHash(String hash) {
        for (Invoice i : invoices.values()) if (i.hash.equals(hash)) return i;
        return null;
    }

    private int count(Iterable<?> items, String token) {
        User u = byToken(Map.of("token", token == null ? "" : token));
        if (u == null) return 0;
        int n = 0;
        for (Object o : items) {
            int owner = o instanceof Customer ? ((Customer) o).userId
                    : o instanceof Note ? ((Note) o).userId : ((Reminder) o).userId;
            if (owner == u.id) n++;
        }
        return n;
    }

    /** "Sends" an SMS by writing it to the log and remembering it; returns the text sent. */
    private String sms(String mobile, String what, String text) {
        System.out.println("SMS to " + mobile + ": " + what + " " + text);
        lastSms.put(mobile, text);
        return text;
    }

    private static String eventTime(String given, String old) {
        if (!blank(given)) return given.trim();
        return old != null ? old : "0000-00-00 00:00:00";
    }

    private static int flag(String given, int old) {
        if (blank(given)) return old;
        return "1".equals(given.trim()) || "true".equalsIgnoreCase(given.trim()) ? 1 : 0;
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty() || s.equals("null"); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern(TIME)); }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + RANDOM.nextInt(9));
        while (b.length() < n) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    private static String hex(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        StringBuilder b = new StringBuilder();
        for (byte x : raw) b.append(String.format("%02x", x));
        return b.toString();
    }
}
