/*
 * StubServer: a small stand-in for the company servers of this parents' app, written from the
 * app's own callers (http/UserService.kt, http/PayService.kt, the mvp datasources and presenters and
 * the model classes) and not from any server code. One process serves all six base URLs of
 * model.ServerInfo under one port, one path prefix each:
 *   Api -> /api/   Api-Base -> /base/   Api-online -> /online/   Api-pay -> /pay/   Api-image -> /image/   Api-res -> /res/
 * Every answer is computed from the in-memory State (seeded from stubs/server/seed.json) and the
 * request: the parent behind access_token, the student, the date, the page. "Api" answers bare
 * beans; Api-Base, Api-online and Api-pay answer {"returnCode":200,"returnMsg":..,"data":..}, or,
 * where the app reads the keys of the answer itself (typed beans, memberSummaryList, telephone,
 * scheduleIsEmpty), those keys next to returnCode and returnMsg. A missing or unknown access_token
 * is HTTP 401. Payment is not rebuilt: no request marks an order paid; a test does it on the State.
 *
 *   java -cp gson-2.8.9.jar:classes stubserver.StubServer PORT [stubs/server/seed.json]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubserver.State.Child;
import stubserver.State.Combo;
import stubserver.State.Duration;
import stubserver.State.Invitation;
import stubserver.State.Order;
import stubserver.State.Parent;
import stubserver.State.Student;

public class StubServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** Secret the app mixes into the MD5 sign of a payment request (PayOrderActivity, HtmlActivity). */
    static final String PAY_SECRET = "PAY_SECRET_PLACEHOLDER";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final State state;
    public final int port;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("StubServer listening on " + s.url("api") + " (and /base/ /online/ /pay/ /image/ /res/)");
    }

    /** Starts on port (0 picks a free one) with the state read from seedPath. */
    public static StubServer start(int port, String seedPath) throws IOException {
        return new StubServer(port, State.load(Path.of(seedPath)));
    }

    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public StubServer(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        this.port = http.getAddress().getPort();
        addRoutes();
    }

    /** Base URL of one server, e.g. url("api") = "http://127.0.0.1:PORT/api/". */
    public String url(String prefix) {
        return "http://127.0.0.1:" + port + "/" + prefix + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------ routes

    private void addRoutes() {
        // Api: accounts (no token)
        route("POST", "/api/mobile/send", false, this::smsSend);
        route("POST", "/api/signup", false, this::signup);
        route("POST", "/api/family/login", false, this::login);
        route("GET", "/api/ping", true, r -> obj("message", "pong"));
        // Api, the older Java screens (http/HttpApi.java): device account, students, update, push, member info
        route("POST", "/api/login", false, this::deviceLogin);
        route("GET", "/api/parents/family/students", true, this::students);
        route("GET", "/api/android-channel/parent/version.json", false, r -> {
            JsonObject v = state.version.deepCopy();
            v.addProperty("url", r.host + "/api/android-channel/parent/parent.apk");
            return v;
        });
        route("GET", "/api/android-channel/parent/parent.apk", false, this::apk);
        route("POST", "/api/token/addtoken", true, r -> push(r, "type", r.f("type"), "token", r.f("token")));
        route("POST", "/api/device/add_device", true, r -> push(r));
        route("POST", "/api/relationship/bind", true, r -> push(r, "userId", r.f("userId")));
        route("GET", "/api/member/parents/info", true, this::parentsMemberInfo);
        route("GET", "/api/callcenter/app/calledPhoneNum", true, r -> obj("calledPhoneNum", state.customerPhone));
        // Api: children
        route("POST", "/api/parents/family/mobile/invite/{mobile}", true, this::invite);
        route("POST", "/api/parents/family/mobile/accept/{mobile}/{code}", true, this::accept);
        route("GET", "/api/parents/family/relation/check", true, this::relationCheck);
        route("GET", "/api/parents/family/binding/me", true, this::pendingChild);
        route("POST", "/api/parents/family/binding/me", true, this::bindPendingChild);
        route("GET", "/api/parents/family/relation", true, this::relation);
        route("GET", "/api/parents/family/me", true, this::parentInfo);
        route("GET", "/api/parents/family/remind", true, this::remindGet);
        route("POST", "/api/parents/family/remind", true, this::remindPost);
        route("DELETE", "/api/parents/family/{studentId}", true, this::unbind);
        route("PUT", "/api/parents/family/{studentId}/alias", true, this::alias);
        route("GET", "/api/parents/family/student/{studentId}", true, this::childInfo);
        // Api: learning
        route("GET", "/api/parents/family/learning/student/{studentId}/date", true, this::todayMaster);
        route("GET", "/api/parents/family/learning/student/{studentId}/course", true, r -> todayLearn(r, false));
        route("GET", "/api/parents/family/learning/student/{studentId}/kindergarten", true, r -> todayLearn(r, true));
        route("GET", "/api/parents/family/learning/student/{studentId}/course/content", true, this::wordsAndPhrases);
        route("GET", "/api/parents/family/student/{studentId}/learning", true, this::childLearn);
        route("GET", "/api/parents/family/student/{studentId}/kindergarten", true, this::kgLearn);
        route("GET", "/api/parents/family/student/{studentId}/smart/test", true, this::aiTest);
        route("GET", "/api/parents/family/student/{studentId}/stage/statistic", true, this::courseReport);
        route("GET", "/api/parents/family/student/{studentId}/national/stage/statistic", true, this::statisticCourse);
        route("GET", "/api/parents/family/student/{studentId}/paper/statistic", true, this::paperStatistic);
        route("GET", "/api/parents/family/student/{studentId}/catalog/{catalogId}/textbook", true, this::textbook);
        // Api, the older Java screens (http/HttpApi.java): student dashboard, today's learning, course card, gift activity
        route("GET", "/api/parents/{studentId}/info", true, this::learningInfo);
        route("GET", "/api/parents/learning/{studentId}/{date}", true, r -> dateLearning(r, mine(r, r.pLong("studentId")), r.p("date")));
        route("GET", "/api/parents/learning-between/{studentId}/{from}/{to}", true, this::learningBetween);
        route("GET", "/api/parents/learning/lessons/{studentId}/{date}", true,
                r -> tree(dateLessons(r, mine(r, r.pLong("studentId")), r.p("date"))));
        route("GET", "/api/home/home2", true, this::home2);
        route("GET", "/api/s-mall/app/gift-activity/{code}", true, r -> {
            JsonObject activity = state.giftActivities.get(r.p("code"));
            if (activity == null) throw new HttpError(404, "没有这个活动");
            return activity;
        });
        // Api-Base
        route("POST", "/base/alvodex-online-service/report/stage/parent/recoverFreshReport", true, this::recoverReport);
        route("POST", "/base/alvodex-online-card/member/info/getStudentMemberInfoForParent", true, this::memberInfo);
        route("GET", "/base/alvodex-wudaokou-user/ticket/ALVODEX_CUSTOMER_TELEPHONE", true,
                r -> env("telephone", state.customerPhone));
        route("GET", "/base/alvodex-online-card/classOpen/parent/getStudentWeekSchedule", true, this::weekSchedule);
        route("GET", "/base/alvodex-online-card/classOpen/parent/confirmWeekSchedule", true,
                r -> env("scheduleIsEmpty", week(mine(r, r.qLong("studentId"))).isEmpty()));
        route("GET", "/base/alvodex-online-service/report/stage/parent/getReportSummary", true, this::reportSummary);
        route("GET", "/base/alvodex-online-service/report/stage/parent/getReportList", true, this::reportList);
        route("GET", "/base/alvodex-wudaokou-recommend/parents/getKidTaskReportHomePage", true, this::kgTodayTask);
        route("POST", "/base/analytics", false, r -> {
            state.analytics.add(r.body);
            return obj("returnCode", 200, "returnMsg", "success");
        });
        // Api-online
        route("GET", "/online/alvodex-online-card/classOpen/student/getScheduleByStudentId/parents", true, this::famous);
        route("GET", "/online/order/app/list/{page}", true, r -> orderPage(r, "app"));
        route("GET", "/online/order/app/detail/{orderId}", true, this::orderDetail);
        route("POST", "/online/order/app/create", true, this::createOrder);
        // Api-pay
        route("GET", "/pay/clazz/orderList/{page}", true, r -> orderPage(r, "clazz"));
        route("GET", "/pay/payment/balance", true, r -> data(mine(r, myOrder(r, r.q("orderCode")).studentId).balance));
        route("GET", "/pay/payment/balance/total", true, r -> data(mine(r, r.qLong("studentId")).balance));
        route("GET", "/pay/payment/gateway/getPaymentConfig.do", true, this::paymentConfig);
        route("POST", "/pay/payment/gateway/alipay/sign", true, r -> sign(r, 10));
        route("POST", "/pay/payment/gateway/wechat/sign", true, r -> sign(r, 20));
        route("GET", "/pay/payment/paymentWay/{orderCode}", true, this::paymentWay);
        route("GET", "/pay/payment/result/{orderCode}", true, r -> data(myOrder(r, r.p("orderCode")).paid()));
        // Api-res and Api-image: configuration, pages, pictures
        route("GET", "/res/family/activity/buy.json", false, r -> {
            JsonArray a = new JsonArray();
            state.buyConfig.forEach(e -> a.add(buyConfig(r, e.getAsJsonObject())));
            return a;
        });
        route("GET", "/res/family/activity/invite.json", false, r -> buyConfig(r, state.inviteConfig));
        route("GET", "/res/page/**", false, this::page);
        route("GET", "/res/report/{studentId}/{stage}/{step}.html", false, this::reportPage);
        route("GET", "/image/**", false, r -> new Resp(200, "image/png", PNG));
        // Api for the older Java screens: membership and comments (HttpApi)
        route("GET", "/api/member/productList.do", true, this::memberProducts);
        route("GET", "/api/member/parents/buy/{productCode}", true, this::memberBuy);
        route("GET", "/api/member/paymentResult/{memberOrderCode}", true, this::memberPaymentResult);
        route("GET", "/api/s-mall/app/combos/CRITIQUE/FRN", true, this::commentCombos);

        // Api: the older Java screens' schedule, course purchase and payment result
        route("GET", "/api/s-mall/app/class-types", true, r -> obj("classTypes", state.classTypes));
        route("GET", "/api/s-mall/app/combos/{classType}/{tutorType}", true, this::courseCombos);
        route("GET", "/api/alvodex-wudaokou-recommend/recommend/parent/{studentId}/{lessons}", true, this::comboIncrease);
        route("GET", "/api/fishcard/service/parent/schedule/page", true, this::coursePage);
        route("GET", "/api/payment/gateway/getPaymentConfig.do", true, this::paymentConfig);
        route("POST", "/api/order/app/create", true, this::createOrder);
        route("POST", "/api/order/app/experience", true, this::experience);
        route("GET", "/api/order/app/byCode/{code}", true, this::orderByCode);
        route("GET", "/api/order/app/detail/{orderId}", true, this::orderDetail);
    }

    // ------------------------------------------------------------------ accounts

    private Object smsSend(Req r) {
        String mobile = r.f("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return obj("success", false, "message", "手机号格式不正确");
        String code = code6();
        state.smsCodes.put(mobile, code);
        System.out.println("[sms] code for " + mobile + " (" + r.f("type") + "): " + code);
        return obj("success", true, "message", "验证码已发送");
    }

    private Object signup(Req r) {
        String mobile = r.f("mobile"), code = r.f("code"), password = r.f("password");
        if (mobile == null && r.f("type") != null) return deviceSignup();
        if (state.parentByMobile(mobile) != null) return obj("status", "failure", "mobile", mobile, "msg", "该手机号已注册");
        if (code == null || !code.equals(state.smsCodes.get(mobile)))
            return obj("status", "failure", "mobile", mobile, "msg", "验证码错误");
        if (password == null || password.isEmpty()) return obj("status", "failure", "mobile", mobile, "msg", "密码不能为空");
        state.smsCodes.remove(mobile);
        Parent p = new Parent();
        p.id = state.parents.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        p.mobile = mobile;
        p.password = password;
        p.username = "family_" + mobile;
        state.parents.add(p);
        return obj("status", "success", "username", p.username, "mobile", mobile, "msg", "注册成功");
    }

    private Object login(Req r) {
        String mobile = r.f("mobile");
        Parent p = mobile == null ? null : state.parentByMobile(mobile);
        if (p == null) return obj("code", "failure", "status", "USER_NOT_EXISTS", "msg", "用户不存在");
        if (r.f("password") != null) {
            if (!r.f("password").equals(p.password)) return obj("code", "failure", "status", "PASSWORD_ERROR", "msg", "密码错误");
        } else {
            String code = r.f("code");
            if (code == null || !code.equals(state.smsCodes.get(mobile)))
                return obj("code", "failure", "status", "CODE_ERROR", "msg", "验证码错误");
            state.smsCodes.remove(mobile);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, p.id);
        return obj("code", "success", "status", "OK", "msg", "登录成功", "access_token", token, "id", p.id);
    }

    /** The older screens' device account: no phone, a generated username to log in with. */
    private Object deviceSignup() {
        if (state.signupClosed) return obj("status", "failure", "msg", "暂停注册");
        Parent p = new Parent();
        p.id = state.parents.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        p.mobile = "";
        p.username = "device_" + p.id;
        state.parents.add(p);
        return obj("status", "success", "username", p.username, "msg", "注册成功");
    }

    private Object deviceLogin(Req r) {
        Parent p = state.parents.stream().filter(x -> x.username.equals(r.f("username"))).findFirst().orElse(null);
        if (p == null) return obj("code", "failure", "status", "USER_NOT_EXISTS", "msg", "用户不存在");
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, p.id);
        return obj("code", "success", "status", "OK", "msg", "登录成功", "access_token", token, "id", p.id);
    }

    /** model.StudentInfo of each child of the parent. */
    private Object students(Req r) {
        JsonArray a = new JsonArray();
        for (Child c : r.parent.children) {
            Student s = state.student(c.studentId);
            a.add(obj("stuId", s.id, "stuName", c.alias != null ? c.alias : s.nickname, "stuAccount", s.username,
                    "stuFigureUrl", r.host + "/image/" + s.avatar));
        }
        return a;
    }

    /** The update package: a zip holding the version it was built for. */
    private Object apk(Req r) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(String.valueOf(state.version.get("versionCode")).getBytes(StandardCharsets.UTF_8));
        }
        return new Resp(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    /** token/addtoken, device/add_device, relationship/bind: what the device registered, by its deviceMark. */
    private Object push(Req r, String... kv) {
        JsonObject d = state.pushDevices.computeIfAbsent(r.f("deviceMark"), k -> new JsonObject());
        for (int i = 0; i < kv.length; i += 2) d.addProperty(kv[i], kv[i + 1]);
        return obj("success", true);
    }

    /** model.MemberInfo of the student: the seed's memberInfo with its dates resolved; no membership is type NONE. */
    private Object parentsMemberInfo(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        JsonObject m = s.memberInfo.deepCopy();
        for (String k : List.of("startEffectDate", "expireDate"))
            if (m.has(k)) m.addProperty(k, State.day(m.get(k).getAsString()));
        if (m.has("expireDate"))
            m.addProperty("expireDateDesc", "剩余" + (LocalDate.parse(m.get("expireDate").getAsString()).toEpochDay() - LocalDate.now().toEpochDay()) + "天");
        return fill(m, "type", "NONE", "privilege", "N");
    }

    // ------------------------------------------------------------------ children

    private Object invite(Req r) {
        Student s = state.studentByMobile(r.p("mobile"));
        if (s == null) throw new HttpError(404, "该手机号没有学生账号");
        String code = code6();
        state.inviteCodes.put(s.mobile, code);
        System.out.println("[sms] binding code for student " + s.mobile + ": " + code);
        return obj("success", true, "message", "验证码已发送");
    }

    private Object accept(Req r) {
        Student s = state.studentByMobile(r.p("mobile"));
        if (s == null) throw new HttpError(404, "该手机号没有学生账号");
        if (!r.p("code").equals(state.inviteCodes.get(s.mobile))) throw new HttpError(400, "验证码错误");
        state.inviteCodes.remove(s.mobile);
        bind(r.parent, s);
        return bindingInfo(r, s, true);
    }

    private void bind(Parent p, Student s) {
        if (childOf(p, s.id) == null) p.children.add(new Child(s.id, null));
    }

    private Invitation invitation(Parent p, boolean accepted) {
        Invitation found = null;
        for (Invitation i : state.invitations)
            if (i.parentMobile.equals(p.mobile) && i.accepted == accepted && state.student(i.studentId) != null) found = i;
        return found;
    }

    /** Whether this parent may bind another child (the home screen has room for four). */
    private Object relationCheck(Req r) {
        boolean room = r.parent.children.size() < 4;
        return obj("is_invite_student", room, "message", room ? "可以绑定孩子" : "最多只能绑定4个孩子");
    }

    /** The child who invited this parent: pending (binding false), else the last accepted one, else a bound child; 404 if none. */
    private Object pendingChild(Req r) {
        Invitation i = invitation(r.parent, false);
        if (i == null) i = invitation(r.parent, true);
        if (i == null && !r.parent.children.isEmpty()) return bindingInfo(r, state.student(r.parent.children.get(0).studentId), true);
        if (i == null) throw new HttpError(404, "没有邀请您的孩子");
        return bindingInfo(r, state.student(i.studentId), childOf(r.parent, i.studentId) != null);
    }

    private Object bindPendingChild(Req r) {
        Invitation i = invitation(r.parent, false);
        if (i == null) throw new HttpError(404, "没有待绑定的孩子");
        bind(r.parent, state.student(i.studentId));
        i.accepted = true;
        return obj("success", true, "studentId", i.studentId);
    }

    private Object relation(Req r) {
        JsonArray a = new JsonArray();
        for (Child c : r.parent.children) a.add(bindingInfo(r, state.student(c.studentId), true));
        return a;
    }

    private JsonObject bindingInfo(Req r, Student s, boolean binding) {
        Child c = childOf(r.parent, s.id);
        return obj("id", s.id, "username", s.username, "nickname", s.nickname, "alias", c == null ? null : c.alias,
                "real_name", s.realName, "figure_url", r.host + "/image/" + s.avatar, "mobile", s.mobile,
                "binding", binding, "english_name", s.englishName, "type", 0);
    }

    private Object parentInfo(Req r) {
        return obj("id", String.valueOf(r.parent.id), "username", r.parent.username, "type", "family", "mobile", r.parent.mobile);
    }

    private Object remindGet(Req r) {
        Parent p = r.parent;
        if (p.remind == null) throw new HttpError(404, "尚未设置老师电话提醒");
        return obj("remind", p.remind, "create_at", p.remindCreatedAt, "update_at", p.remindUpdatedAt, "user_id", p.id);
    }

    private Object remindPost(Req r) {
        Parent p = r.parent;
        String now = LocalDateTime.now().format(State.DATE_TIME);
        if (p.remind == null) p.remindCreatedAt = now;
        p.remind = Boolean.parseBoolean(r.f("remind"));
        p.remindUpdatedAt = now;
        return obj("success", true, "remind", p.remind);
    }

    private Object unbind(Req r) {
        long id = r.pLong("studentId");
        Child c = childOf(r.parent, id);
        if (c == null) throw new HttpError(404, "没有绑定这个孩子");
        r.parent.children.remove(c);
        if (r.parent.currentStudentId == id) r.parent.currentStudentId = 0;
        return obj("success", true);
    }

    private Object alias(Req r) {
        Child c = childOf(r.parent, mine(r, r.pLong("studentId")).id);
        c.alias = r.q("alias");
        return obj("success", true, "alias", c.alias);
    }

    private Object childInfo(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        return obj("id", s.id, "username", s.username, "nickname", s.nickname, "alias", childOf(r.parent, s.id).alias,
                "grade", s.grade, "term", s.term, "publication", s.publication, "starting", s.starting, "mobile", s.mobile,
                "figure_url", r.host + "/image/" + s.avatar, "english_name", s.englishName, "real_name", s.realName,
                "app_edition", s.appEdition, "studying_abroad", s.studyingAbroad, "international_stage", s.internationalStage,
                "national_stage", s.nationalStage, "paper_grade", s.paperGrade, "open_paper", s.openPaper);
    }

    // ------------------------------------------------------------------ learning

    /** Lesson categories of ChildTodayLearn: key, classTopic, classTypeDesc, online (OnlineCourse) or paper (PaperCourse). */
    static final String[][] CATEGORIES = {
            {"class_small_courses", "小班课", "外教小班直播课", "online"},
            {"master_courses", "名师课", "中外名师大班课", "online"},
            {"online_courses", "一对一", "外教一对一", "online"},
            {"paper_knowledge_courses", "知识点", "同步知识点练习", "paper"},
            {"paper_word_courses", "单词", "同步单词练习", "paper"},
            {"paper_reading_courses", "阅读", "同步阅读练习", "paper"},
            {"other_courses", "其他", "其他课程", "paper"},
            {"review_class_courses", "微课", "复习微课", "paper"},
            {"review_class_reading_courses", "阅读微课", "阅读讲解微课", "paper"},
            {"kindergarten_courses", "幼儿园", "幼儿启蒙课", "paper"}};
    static final String[] GRADES = {"A_PLUS", "A", "B", "C", "D"};

    /** The learning record of one date, or null. */
    private JsonObject record(Student s, String date) {
        for (Map.Entry<String, JsonObject> e : s.learning.entrySet())
            if (State.day(e.getKey()).equals(date)) return e.getValue();
        return null;
    }

    /** Dates (yyyy-MM-dd, up to today) that have a record, oldest first. */
    private List<String> pastDates(Student s) {
        String today = LocalDate.now().format(State.DATE);
        return s.learning.keySet().stream().map(State::day).filter(d -> d.compareTo(today) <= 0).sorted().collect(Collectors.toList());
    }

    /** The lessons of one category on one date, with every field the app's model needs. */
    private List<JsonObject> lessons(Student s, String date, String category) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject rec = record(s, date);
        if (rec == null || !rec.has("lessons") || !rec.getAsJsonObject("lessons").has(category)) return out;
        boolean online = category.endsWith("small_courses") || category.equals("master_courses") || category.equals("online_courses");
        for (JsonElement e : rec.getAsJsonObject("lessons").getAsJsonArray(category))
            out.add(online ? onlineCourse(e.getAsJsonObject(), date) : paperCourse(e.getAsJsonObject(), date));
        return out;
    }

    private JsonObject paperCourse(JsonObject l, String date) {
        return fill(l, "id", "", "course_type", "", "course_type_v2", "", "cover", "", "finished", false, "lastModified", 0,
                "name", "", "paper_type", "PAPER", "review_class", false, "student", true, "teacher", false,
                "completion_grade_score", 0, "paper_rate_score", 0, "is_paper", false, "total_completion_grade", 0,
                "update_at", date + " 20:00:00", "national_knowledge", new JsonArray(), "international_knowledge", new JsonArray(),
                "isLastItem", false);
    }

    private JsonObject onlineCourse(JsonObject l, String date) {
        long start = State.time(date + " " + (l.has("start") ? l.get("start").getAsString() : "19:00"));
        long end = start + 60_000L * (l.has("minutes") ? l.get("minutes").getAsInt() : 25);
        return fill(l, "classId", "", "classType", "CLASS_SMALL", "date", date, "startTime", start, "endTime", end,
                "deadTime", end, "descriptionGrade", "", "descriptionGradeEnglish", "", "flagConsume", end < System.currentTimeMillis());
    }

    private static boolean finished(JsonObject lesson) {
        return lesson.has("finished") ? lesson.get("finished").getAsBoolean() : lesson.get("flagConsume").getAsBoolean();
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** Finished paper lessons (all school categories, or only kindergarten) of every date up to today. */
    private List<JsonObject> finishedPaper(Student s, boolean kindergarten) {
        List<JsonObject> out = new ArrayList<>();
        for (String d : pastDates(s))
            for (String[] c : CATEGORIES)
                if (c[3].equals("paper") && c[0].startsWith("kindergarten") == kindergarten)
                    lessons(s, d, c[0]).stream().filter(StubServer::finished).forEach(out::add);
        return out;
    }

    private Object todayMaster(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        JsonArray courses = new JsonArray();
        for (String[] c : CATEGORIES)
            if (c[3].equals("paper") && !c[0].startsWith("kindergarten"))
                for (JsonObject l : lessons(s, r.q("date"), c[0]))
                    if (finished(l) && l.getAsJsonArray("national_knowledge").size() > 0) courses.add(l);
        return obj("courses", courses);
    }

    private Object wordsAndPhrases(Req r) {
        JsonObject rec = record(mine(r, r.pLong("studentId")), r.q("date"));
        JsonArray none = new JsonArray();
        return obj("words", rec != null && rec.has("words") ? rec.get("words") : none,
                "phrases", rec != null && rec.has("phrases") ? rec.get("phrases") : none);
    }

    private Object todayLearn(Req r, boolean kindergarten) {
        Student s = mine(r, r.pLong("studentId"));
        JsonObject out = new JsonObject();
        int done = 0, open = 0;
        for (String[] c : CATEGORIES) {
            if (c[0].startsWith("kindergarten") != kindergarten) continue;
            List<JsonObject> ls = lessons(s, r.q("date"), c[0]);
            if (ls.isEmpty()) continue;
            ls.get(ls.size() - 1).addProperty("isLastItem", true);
            for (JsonObject l : ls) if (finished(l)) done++; else open++;
            out.add(c[0], obj("classTopic", c[1], "classTypeDesc", c[2], "list", ls));
        }
        out.addProperty("course_finished_count", done);
        out.addProperty("course_unfinished_count", open);
        return out;
    }

    private Map<String, Integer> gradeCounts(List<JsonObject> lessons) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String g : GRADES) m.put(g, 0);
        for (JsonObject l : lessons) m.computeIfPresent(str(l, "completion_grade", ""), (k, v) -> v + 1);
        return m;
    }

    private Object childLearn(Req r) {
        List<JsonObject> done = finishedPaper(mine(r, r.pLong("studentId")), false);
        Map<String, Integer> g = gradeCounts(done);
        return obj("completion", obj("A", g.get("A"), "B", g.get("B"), "C", g.get("C"), "D", g.get("D"), "A_PLUS", g.get("A_PLUS")),
                "course_count", done.size());
    }

    private Object kgLearn(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        int finished = finishedPaper(s, true).size();
        JsonObject kg = s.kindergarten;
        int total = Math.max(1, num(kg, "stageLessons"));
        return obj("finished", finished, "listening_time", num(kg, "listening_time"), "record_score", num(kg, "record_score"),
                "stage_level", str(kg, "stage_level", ""), "stage", num(kg, "stage"),
                "progress", Math.round(Math.min(1.0, finished / (double) total) * 100) / 100.0);
    }

    private Object aiTest(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        JsonObject oral = null, paper = null;
        for (JsonElement e : s.aiTests) {   // oldest first, so the last of each kind wins
            JsonObject t = e.getAsJsonObject();
            if ("oral".equals(str(t, "type", ""))) oral = obj("course_name", t.get("course_name"), "score", t.get("score"), "report", t.get("report"));
            else paper = obj("paper_name", t.get("paper_name"), "paper_amount", t.get("paper_amount"), "paper_rate_correct", t.get("paper_rate_correct"));
        }
        return obj("paper", paper, "oral", oral, "test_amount", s.aiTests.size());
    }

    /** What a student has mastered up to today: distinct words, phrases, knowledge points with their last level. */
    private Map<String, Map<String, String>> mastered(Student s) {
        Map<String, Map<String, String>> m = new HashMap<>();
        m.put("word", new LinkedHashMap<>());
        m.put("phrase", new LinkedHashMap<>());
        m.put("knowledge", new LinkedHashMap<>());
        String[] stars = {"不及格", "C", "B", "A"};
        for (String d : pastDates(s)) {
            JsonObject rec = record(s, d);
            for (String kind : new String[]{"word", "phrase"})
                if (rec.has(kind + "s"))
                    for (JsonElement e : rec.getAsJsonArray(kind + "s")) {
                        JsonObject w = e.getAsJsonObject();
                        m.get(kind).put(str(w, "value", ""), stars[Math.max(0, Math.min(3, num(w, "star")))]);
                    }
        }
        for (JsonObject l : finishedPaper(s, false))
            for (JsonElement k : l.getAsJsonArray("national_knowledge"))
                m.get("knowledge").put(k.getAsString(), str(l, "completion_grade", "C").replace("A_PLUS", "A").replace("D", "不及格"));
        return m;
    }

    private JsonArray gradeList(Map<String, Integer> g) {
        JsonArray a = new JsonArray();
        g.forEach((text, count) -> a.add(obj("text", text, "count", count)));
        return a;
    }

    private Object statisticCourse(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        Map<String, Map<String, String>> m = mastered(s);
        List<JsonObject> done = finishedPaper(s, false);
        Map<String, Integer> g = gradeCounts(done);
        JsonObject t = s.stageTotals;
        return obj("goal", s.goal, "national_stage", s.nationalStage,
                "phrase", obj("total", num(t, "phrases"), "data", m.get("phrase").keySet(), "count", m.get("phrase").size(), "text", "句型"),
                "word", obj("count", m.get("word").size(), "data", m.get("word").keySet(), "text", "单词", "total", num(t, "words")),
                "knowledge", obj("count", m.get("knowledge").size(), "text", "知识点", "total", num(t, "knowledge")),
                "course", obj("completion_grade", gradeList(g), "excellent", num(t, "lessons"), "finished", done.size(),
                        "qualified", done.size() - g.get("D")));
    }

    private Object courseReport(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        Map<String, Map<String, String>> m = mastered(s);
        List<JsonObject> done = finishedPaper(s, false);
        Map<String, Integer> g = gradeCounts(done);
        JsonObject t = s.stageTotals;
        String today = LocalDate.now().format(State.DATE);
        List<JsonObject> todays = new ArrayList<>();
        for (String[] c : CATEGORIES) if (c[3].equals("paper") && !c[0].startsWith("kindergarten")) todays.addAll(lessons(s, today, c[0]));
        JsonObject report = obj("course", obj("completion_grade", gradeList(g), "finished", done.size(), "excellent", num(t, "lessons"),
                        "qualified", done.size() - g.get("D"), "total", num(t, "lessons")),
                "knowledge", obj("total", num(t, "knowledge"), "text", "知识点", "count", m.get("knowledge").size()),
                "phrase", obj("total", num(t, "phrases"), "text", "句型", "count", m.get("phrase").size()),
                "word", obj("total", num(t, "words"), "text", "单词", "count", m.get("word").size()),
                "today_task", todays.size(), "today_task_finished", !todays.isEmpty() && todays.stream().allMatch(StubServer::finished),
                "goal", s.goal);
        JsonObject national = report.deepCopy(), international = report.deepCopy();
        national.addProperty("national_stage", s.nationalStage);
        international.addProperty("international_stage", s.internationalStage);
        return obj("national", national, "international", international);
    }

    /** One ContentData: total from the seed, count and the per-level breakdown from what was mastered. */
    private JsonObject content(int total, Map<String, String> levels) {
        Map<String, Integer> byLevel = new LinkedHashMap<>();
        for (String l : new String[]{"A", "B", "C", "不及格"}) byLevel.put(l, 0);
        levels.values().forEach(l -> byLevel.merge(l, 1, Integer::sum));
        JsonArray grade = new JsonArray();
        byLevel.forEach((text, c) -> grade.add(obj("count", c, "text", text, "percent", total == 0 ? 0 : c * 100 / total)));
        return obj("total", total, "count", levels.size(), "grade", grade, "percent", total == 0 ? 0 : Math.min(100, levels.size() * 100 / total));
    }

    private JsonObject paperReport(Student s, String key) {
        JsonObject t = s.paperTotals.has(key) ? s.paperTotals.getAsJsonObject(key) : new JsonObject();
        Map<String, Map<String, String>> m = mastered(s);
        return obj("word", content(num(t, "word"), m.get("word")), "phrase", content(num(t, "phrase"), m.get("phrase")),
                "knowledge", content(num(t, "knowledge"), m.get("knowledge")));
    }

    private Object paperStatistic(Req r) {
        return paperReport(mine(r, r.pLong("studentId")), r.q("grade"));
    }

    private Object textbook(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        String today = LocalDate.now().format(State.DATE);
        long unfinished = 0;
        for (String[] c : CATEGORIES)
            if (c[3].equals("paper") && !c[0].startsWith("kindergarten"))
                unfinished += lessons(s, today, c[0]).stream().filter(l -> !finished(l)).count();
        boolean review = pastDates(s).stream().anyMatch(d -> !lessons(s, d, "review_class_courses").isEmpty());
        return obj("report", paperReport(s, r.p("catalogId")), "review_class", review, "homework_unfinished", unfinished);
    }

    // ------------------------------------------------------------------ Api, the older Java screens: dashboard

    /** model.DateLesson of each lesson on one date; a lesson lasts its minutes (ten when the seed gives none). */
    private List<JsonObject> dateLessons(Req r, Student s, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] c : CATEGORIES)
            for (JsonObject l : lessons(s, date, c[0])) {
                JsonObject course = l.has("courseInfo") ? l.getAsJsonObject("courseInfo") : l;
                String cover = str(course, "cover", "");
                out.add(obj("userId", s.id, "lesson", str(course, "courseId", str(l, "id", "")),
                        "lessonName", str(course, "courseName", str(l, "name", "")), "channel", c[1], "level", s.internationalStage,
                        "cover", cover.isEmpty() ? "" : r.host + "/image/" + cover, "finished", finished(l),
                        "listeningTime", 60 * (l.has("minutes") ? num(l, "minutes") : 10), "recordScore", num(l, "completion_grade_score")));
            }
        return out;
    }

    /** The distinct words and phrases learnt on the given dates. */
    private Set<String> words(Student s, List<String> dates) {
        Set<String> out = new HashSet<>();
        for (String d : dates) {
            JsonObject rec = record(s, d);
            for (String kind : new String[]{"words", "phrases"})
                if (rec != null && rec.has(kind))
                    for (JsonElement w : rec.getAsJsonArray(kind)) out.add(str(w.getAsJsonObject(), "value", ""));
        }
        return out;
    }

    /** model.DateLearning of one date: its lessons, their time and scores, its words and phrases (all 0 with no learning). */
    private JsonObject dateLearning(Req r, Student s, String date) {
        List<JsonObject> ls = dateLessons(r, s, date);
        int seconds = ls.stream().mapToInt(l -> num(l, "listeningTime")).sum();
        return obj("userId", s.id, "date", date, "lessonCount", ls.size(), "learningTime", seconds, "listeningTime", seconds,
                "recordScore", ls.stream().mapToInt(l -> num(l, "recordScore")).sum(), "multiwordCount", words(s, List.of(date)).size());
    }

    /** model.StudentLearningInfo: the totals of every date up to today, and the student's level progress. */
    private Object learningInfo(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        List<String> dates = pastDates(s);
        long seconds = 0, score = 0;
        for (String d : dates)
            for (JsonObject l : dateLessons(r, s, d)) {
                seconds += num(l, "listeningTime");
                score += num(l, "recordScore");
            }
        return obj("listeningTime", seconds, "userMultiwordCount", words(s, dates).size(), "userRecordScore", score,
                "currentProgress", s.currentProgress);
    }

    /** model.DateLearning of each date from .. to, oldest first. */
    private Object learningBetween(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        JsonArray a = new JsonArray();
        for (LocalDate d = LocalDate.parse(r.p("from")); !d.isAfter(LocalDate.parse(r.p("to"))); d = d.plusDays(1))
            a.add(dateLearning(r, s, d.format(State.DATE)));
        return a;
    }

    /** Today's and tomorrow's model.CardInfo: foreign holds the day's foreign-teacher small classes (none: no cover). */
    private Object home2(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        return obj("today", cardInfo(r, s, LocalDate.now()), "tomorrow", cardInfo(r, s, LocalDate.now().plusDays(1)));
    }

    /** CardInfoCover: how many of the day's classes are still to come, and the day's first class. */
    private JsonObject cardInfo(Req r, Student s, LocalDate day) {
        String date = day.format(State.DATE);
        List<JsonObject> classes = lessons(s, date, CATEGORIES[0][0]);
        if (classes.isEmpty()) return obj();
        JsonObject first = classes.get(0), course = first.getAsJsonObject("courseInfo");
        String cover = str(course, "cover", "");
        return obj("foreign", obj("leftAmount", classes.stream().filter(l -> !finished(l)).count(),
                "courseInfo", obj("dateInfo", date + " " + str(first, "start", "19:00") + ":00",
                        "thumbnail", cover.isEmpty() ? "" : r.host + "/image/" + cover, "courseName", str(course, "courseName", ""),
                        "courseType", CATEGORIES[0][2], "difficulty", s.internationalStage)));
    }

    // ------------------------------------------------------------------ Api-Base

    private Object memberInfo(Req r) {
        JsonObject body = GSON.fromJson(r.body, JsonObject.class);
        JsonArray list = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("studentIdList")) {
            if (childOf(r.parent, id.getAsLong()) == null) continue;
            list.add(identity(state.student(id.getAsLong())));
        }
        return env("memberSummaryList", list);
    }

    /** StudentIdentityInfo: counts from the seed, expiry dates as epoch ms, the "days left" texts computed. */
    private JsonObject identity(Student s) {
        JsonObject m = s.member.deepCopy();
        for (String k : new ArrayList<>(m.keySet()))
            if (k.startsWith("expireTime")) m.addProperty(k, State.time(State.day(m.get(k).getAsString()) + " 23:59:59"));
        int usedSmall = 0;
        for (String d : pastDates(s)) usedSmall += (int) lessons(s, d, "class_small_courses").stream().filter(StubServer::finished).count();
        m.addProperty("userId", s.id);
        m.addProperty("amountClassSvFinished", usedSmall);
        m.addProperty("expireDescClassSv5", daysLeft(m, "expireTimeClassSv"));
        m.addProperty("expireDescClassSv10", daysLeft(m, "expireTimeClassSv"));
        m.addProperty("expireDescOpenCn", daysLeft(m, "expireTimeOpenCn"));
        m.addProperty("expireDescOpenUs", daysLeft(m, "expireTimeOpenUs"));
        return fill(m, "memberType", "NONE", "expireTimeMember", 0, "amountClassSvValid", 0, "expireTimeClassSv", 0,
                "amountClassSv10Valid", 0, "amountExamOral", 0, "expireTimeExamOral", 0, "amountOpenCn", 0, "expireTimeOpenCn", 0,
                "amountOpenUs", 0, "expireTimeOpenUs", 0, "flagPaperV1Auth", false, "expireTimePaperV1", 0,
                "classSmallId", 0, "amountClassSmall", 0);
    }

    private static String daysLeft(JsonObject m, String key) {
        if (!m.has(key)) return "";
        long days = (m.get(key).getAsLong() - System.currentTimeMillis()) / 86_400_000L;
        return days < 0 ? "已过期" : "剩余" + days + "天";
    }

    /** Schedule days of the coming week (today .. today+6), with their course groups filled in. */
    private List<JsonObject> week(Student s) {
        String from = LocalDate.now().format(State.DATE), to = LocalDate.now().plusDays(6).format(State.DATE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.schedule) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            String date = State.day(day.get("date").getAsString());
            if (date.compareTo(from) < 0 || date.compareTo(to) > 0) continue;
            day.addProperty("date", date);
            int amount = 0;
            for (String k : new ArrayList<>(day.keySet())) {
                if (!k.startsWith("course")) continue;
                JsonObject group = day.getAsJsonObject(k);
                JsonArray items = new JsonArray();
                for (JsonElement c : group.has("scheduleList") ? group.getAsJsonArray("scheduleList") : new JsonArray())
                    items.add(k.startsWith("courseClass") ? onlineCourse(c.getAsJsonObject(), date)
                            : fill(c.getAsJsonObject(), "classType", k.substring(6).toUpperCase(), "date", date, "courseId", "",
                            "paperCover", "", "isLastItem", false));
                if (items.size() > 0) items.get(items.size() - 1).getAsJsonObject().addProperty("isLastItem", true);
                amount += items.size();
                JsonObject filled = fill(group, "classTopic", "");
                filled.add("scheduleList", items);
                day.add(k, filled);
            }
            day.addProperty("courseAmount", amount);
            out.add(day);
        }
        out.sort(Comparator.comparing(d -> d.get("date").getAsString()));
        return out;
    }

    private Object weekSchedule(Req r) {
        Student s = mine(r, r.qLong("studentId"));
        return env("scheduleList", week(s), "studentId", s.id);
    }

    private JsonObject stageReport(Req r, Student s, JsonObject rep) {
        // reportFinishedTime in ISO form, as JodaTimeU parses it
        return obj("reportFinishedTime", str(rep, "reportFinishedTime", "").replace(' ', 'T'), "reportName", str(rep, "reportName", ""),
                "reportUrl", r.host + "/res/report/" + s.id + "/" + num(rep, "stage") + "/" + num(rep, "step") + ".html",
                "stage", num(rep, "stage"), "stageText", str(rep, "stageText", ""), "stageType", str(rep, "stageType", ""),
                "step", num(rep, "step"), "studentId", s.id);
    }

    private Object reportSummary(Req r) {
        Student s = mine(r, r.qLong("studentId"));
        if (s.reports.size() == 0)
            return env("userHasStageReport", false, "flagFresh", false, "completeGrade", "", "reportFinishedTime", "",
                    "reportType", "", "reportUrl", "", "stage", 0, "stageType", "", "step", 0, "studentId", s.id);
        JsonObject rep = s.reports.get(s.reports.size() - 1).getAsJsonObject();
        JsonObject out = stageReport(r, s, rep);
        out.add("advices", rep.has("advices") ? rep.get("advices") : new JsonArray());
        out.addProperty("completeGrade", str(rep, "completeGrade", ""));
        out.addProperty("evaluation", str(rep, "evaluation", ""));
        out.addProperty("flagFresh", rep.has("fresh") && rep.get("fresh").getAsBoolean());
        out.addProperty("userHasStageReport", true);
        out.addProperty("reportType", str(rep, "reportType", "STAGE"));
        return env(out);
    }

    private Object reportList(Req r) {
        Student s = mine(r, r.qLong("studentId"));
        JsonArray list = new JsonArray();
        for (int i = s.reports.size() - 1; i >= 0; i--) list.add(stageReport(r, s, s.reports.get(i).getAsJsonObject()));
        return env("reportList", list);
    }

    private Object recoverReport(Req r) {
        JsonObject post = GSON.fromJson(r.body, JsonObject.class);
        Student s = mine(r, post.get("studentId").getAsLong());
        for (JsonElement e : s.reports) {
            JsonObject rep = e.getAsJsonObject();
            if (num(rep, "stage") == num(post, "stage") && num(rep, "step") == num(post, "step")
                    && str(rep, "stageType", "").equals(str(post, "stageType", ""))) {
                rep.addProperty("fresh", false);
                return data(true);
            }
        }
        throw new HttpError(404, "没有这份阶段报告");
    }

    /** TodayTask of a kindergarten child: today's kindergarten lessons as the course task. */
    private Object kgTodayTask(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        List<JsonObject> today = lessons(s, LocalDate.now().format(State.DATE), "kindergarten_courses");
        JsonArray single = new JsonArray();
        for (JsonObject l : today)
            single.add(obj("courseId", l.get("id"), "courseName", l.get("name"), "typeV2", str(l, "course_type_v2", ""),
                    "cover", str(l, "cover", ""), "finished", finished(l), "kindergartenType", str(l, "course_type", "")));
        long done = today.stream().filter(StubServer::finished).count();
        return env("userId", s.id, "coursesTask", obj("single", single), "amountCourseTask", today.size(),
                "courseTaskFinished", !today.isEmpty() && done == today.size(), "currentTime", System.currentTimeMillis(),
                "serverTime", System.currentTimeMillis(), "flagTaskBlank", today.isEmpty(),
                "description", today.isEmpty() ? "今天没有学习任务" : "今天有" + today.size() + "节课，已完成" + done + "节");
    }

    // ------------------------------------------------------------------ Api-online

    /** FamousClassBean: the coming famous-teacher classes of the CN and US sections, soonest first. */
    private Object famous(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        long now = System.currentTimeMillis();
        JsonObject out = obj("systemTime", now);
        for (String section : new String[]{"CN", "US"}) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : s.famous) {
                JsonObject f = e.getAsJsonObject();
                if (!section.equals(str(f, "section", ""))) continue;
                long start = State.time(f.get("start").getAsString()), end = start + 60_000L * num(f, "minutes");
                if (end < now) continue;
                JsonObject teacher = fill(f.getAsJsonObject("teacher"), "userId", 0, "realName", "", "tagSummary", new JsonArray());
                teacher.addProperty("avatars", r.host + "/image/" + str(teacher, "avatars", "teacher.png"));
                items.add(obj("classId", str(f, "classId", ""), "classType", "OPEN_" + section, "startTime", start, "endTime", end,
                        "deadTime", start, "classStatus", start > now ? "NOT_STARTED" : "IN_CLASS", "descriptionGrade", "",
                        "courseInfo", obj("courseId", str(f, "classId", ""), "courseName", str(f, "courseName", ""), "cover", ""),
                        "teacherInfo", teacher));
            }
            items.sort(Comparator.comparingLong(i -> i.get("startTime").getAsLong()));
            out.addProperty("flagVisible_" + section, !items.isEmpty());
            out.addProperty("flagEnable_" + section, !items.isEmpty());
            out.addProperty("statusAmount_" + section, items.size());
            if (!items.isEmpty()) out.add("classSchedule_" + section, obj("list", items));
        }
        return env(out);
    }

    private List<Order> ordersOf(long studentId, String source) {
        return state.orders.stream().filter(o -> o.studentId == studentId && o.source.equals(source))
                .sorted(Comparator.comparing((Order o) -> o.createTime).reversed()).collect(Collectors.toList());
    }

    /** One page (from 0) of a student's orders; "app" answers OrderData, "clazz" answers OrderListItem. */
    private Object orderPage(Req r, String source) {
        List<Order> all = ordersOf(mine(r, r.qLong("studentId")).id, source);
        int page = Integer.parseInt(r.p("page")), size = state.orderPageSize;
        JsonArray a = new JsonArray();
        for (int i = page * size; i >= 0 && i < Math.min(all.size(), (page + 1) * size); i++)
            a.add(source.equals("app") ? orderData(all.get(i)) : orderListItem(all.get(i)));
        return data(a);
    }

    private JsonObject orderData(Order o) {
        long countdown = !o.paid() && o.invalidTime != null
                ? Math.max(0, State.time(o.invalidTime) - System.currentTimeMillis()) : 0;
        return obj("id", o.id, "orderCode", o.orderCode, "orderStatus", o.status, "payChannel", o.payChannel,
                "payFee", (double) o.amount, "payAmount", (double) o.payAmount, "createTime", o.createTime,
                "productName", o.productName, "orderVersion", o.orderVersion, "isNeedAddress", o.needAddress,
                "deliveryDesc", o.deliveryDesc, "orderAddressInfo", o.address, "maxUsableBalance", (double) o.maxUsableBalance,
                "payCountdown", countdown, "productSnapshot", obj("productCode", o.comboCode, "comboCode", o.comboCode,
                        "comboType", o.comboType, "isExperience", o.experience));
    }

    private JsonObject orderListItem(Order o) {
        return obj("orderNo", o.orderCode, "orderChannel", o.comboCode, "orderVersion", o.orderVersion, "comboType", o.comboType,
                "detail", GSON.toJson(o.detail), "orderState", o.paid() ? 1 : 0, "orderAmount", (double) o.amount,
                "payAmount", (double) o.payAmount, "createtime", o.createTime, "invalidTime", o.invalidTime,
                "isNeedAddress", o.needAddress, "productName", o.productName, "deliveryDesc", o.deliveryDesc,
                "orderAddressInfo", o.address);
    }

    /** An order of one of the token's children, by code or by id; 404 otherwise. */
    private Order myOrder(Req r, String codeOrId) {
        for (Order o : state.orders)
            if ((o.orderCode.equals(codeOrId) || String.valueOf(o.id).equals(codeOrId)) && childOf(r.parent, o.studentId) != null)
                return o;
        throw new HttpError(404, "订单不存在");
    }

    private Object orderDetail(Req r) {
        return data(orderData(myOrder(r, r.p("orderId"))));
    }

    private Object createOrder(Req r) {
        return createOrder(r, GSON.fromJson(r.body, JsonObject.class));
    }

    private Object createOrder(Req r, JsonObject body) {
        Combo combo = state.combo(str(body, "comboCode", ""));
        if (combo == null) throw new HttpError(404, "套餐不存在");
        int durationId = num(body, "durationId");
        // A micro combo is bought by its code alone (durationId 0): its only duration.
        Duration d = combo.durations.stream().filter(x -> x.durationId == durationId || durationId == 0 && combo.durations.size() == 1).findFirst().orElse(null);
        if (d == null) throw new HttpError(400, "套餐时长不存在");
        long studentId = body.has("studentId") ? body.get("studentId").getAsLong() : r.parent.currentStudentId;
        if (childOf(r.parent, studentId) == null)
            studentId = r.parent.children.isEmpty() ? 0 : r.parent.children.get(0).studentId;
        if (studentId == 0) throw new HttpError(400, "请先绑定孩子");
        Order o = new Order();
        o.id = state.orders.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        o.orderCode = "AO" + LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.source = "app";
        o.studentId = studentId;
        o.comboCode = combo.comboCode;
        o.durationId = durationId;
        o.productName = combo.comboName + "（" + d.description + "）";
        o.comboType = combo.comboType;
        o.orderVersion = combo.orderVersion;
        o.amount = d.price;
        o.createTime = LocalDateTime.now().format(State.DATE_TIME);
        o.invalidTime = LocalDateTime.now().plusMinutes(30).format(State.DATE_TIME);
        o.needAddress = combo.needAddress;
        o.deliveryDesc = combo.deliveryDesc;
        o.detail = combo.detail.deepCopy();
        o.maxUsableBalance = Math.min(combo.maxUsableBalance, d.price);
        state.orders.add(o);
        System.out.println("[order] " + o.orderCode + " created for student " + studentId + ": " + o.productName + ", " + o.amount + " cents");
        return data(orderData(o));
    }

    // ------------------------------------------------------------------ Api-pay

    private Object paymentConfig(Req r) {
        JsonArray a = new JsonArray();
        for (int channel : state.payChannels)
            a.add(obj("payChannel", channel, "payRequestUrl", r.host + "/pay/payment/gateway/" + (channel == 10 ? "alipay" : "wechat") + "/sign"));
        return data(a);
    }

    private Object paymentWay(Req r) {
        Order o = myOrder(r, r.p("orderCode"));
        if (o.studentId != r.qLong("studentId")) throw new HttpError(404, "订单不存在");
        return data(o.paid() ? o.payChannel : "未支付");
    }

    /**
     * The payRequestUrl: takes the app's model.Pay and answers the sign data for the SDK (AliSign, or
     * WeChat{returnCode, data: WeChatSign}). Nothing is paid here.
     */
    private Object sign(Req r, int channel) throws Exception {
        JsonObject pay = GSON.fromJson(r.body, JsonObject.class);
        Order o = myOrder(r, str(pay, "orderCode", ""));
        if (o.paid()) throw new HttpError(400, "订单已支付");
        String price = str(pay, "price", ""), source = str(pay, "source", ""), payChannel = str(pay, "payChannel", "");
        String text = o.orderCode + price + source + payChannel;
        if (!md5(text + PAY_SECRET).equalsIgnoreCase(str(pay, "sign", "")) && !md5(text + COURSE_PAY_SECRET).equalsIgnoreCase(str(pay, "sign", ""))
                && !md5(text + MEMBER_PAY_SECRET).equalsIgnoreCase(str(pay, "sign", "")))
            throw new HttpError(400, "签名错误");
        if (Math.abs(Double.parseDouble(price) - o.amount) > 0.001) throw new HttpError(400, "金额与订单不符");
        long fromBalance = "Y".equals(str(pay, "useBalance", "N"))
                ? Math.min(mine(r, o.studentId).balance, o.maxUsableBalance > 0 ? o.maxUsableBalance : o.amount) : 0;
        long cash = o.amount - fromBalance;
        // The balance covers the price: no SDK is needed, the app goes on to check the order (which stays unpaid here).
        if (cash == 0) return obj("returnCode", 202, "returnMsg", "余额支付处理中");
        if (channel == 10) {
            String biz = obj("out_trade_no", o.orderCode, "total_amount", String.format("%.2f", cash / 100.0), "subject", o.productName).toString();
            String unsigned = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(LocalDateTime.now().format(State.DATE_TIME), StandardCharsets.UTF_8) + "&version=1.0";
            // With sign_type=RSA2, Alipay expects a SHA256withRSA signature made with the
            // merchant's private key and Base64-encoded, taken over the parameters before
            // URL-encoding. Here the string as sent, already encoded, gets an uppercase MD5 hex of
            // itself plus PAY_SECRET.
            return obj("returnCode", 200, "returnMsg", "success", "data", unsigned + "&sign=" + md5(unsigned + PAY_SECRET));
        }
        String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + md5(o.orderCode + cash).substring(0, 24).toLowerCase();
        String signed = "appid=WECHAT_PAY_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay + "&timestamp=" + time;
        // WeChat Pay takes these pairs sorted by key and joined with &, appends &key= and the
        // merchant's API key, and signs that with MD5 or HMAC-SHA256. Its prepayid comes from
        // WeChat's unified-order call. Here PAY_SECRET is appended with no &key=, and prepayid is
        // cut from an MD5 of the order code and the cash amount.
        return obj("returnCode", 200, "returnMsg", "success", "data", obj("appId", "WECHAT_PAY_APP_ID", "partnerId", "1900000109",
                "prepayId", prepay, "nonceStr", nonce, "timestamp", time, "packageValue", "Sign=WXPay", "sign", md5(signed + PAY_SECRET)));
    }

    // ------------------------------------------------------------------ the older Java screens: schedule, course purchase

    /** The key SelectCourseTypeActivity mixes into the same MD5 sign of a payment request. */
    static final String COURSE_PAY_SECRET = "SIGN_KEY_PLACEHOLDER";

    /**
     * s-mall/app/combos/{classType}/{tutorType} (Intelligent): the combos of that class type and tutor type, each
     * priced by its durations; the free exchange is offered while the student has not had that tutor type's
     * experience lesson; the headset gifts come from the class type.
     */
    private Object courseCombos(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        String type = r.p("classType"), tutor = r.p("tutorType");
        JsonArray combos = new JsonArray();
        for (Combo c : state.combos) {
            if (!type.equals(c.comboType) || !tutor.equals(c.tutorType)) continue;
            long price = c.durations.isEmpty() ? 0 : c.durations.get(0).price;
            JsonArray durations = new JsonArray();
            for (Duration d : c.durations) durations.add(obj("id", d.durationId, "comboCode", c.comboCode, "durationDescription", d.description));
            combos.add(obj("comboCode", c.comboCode, "comboType", c.comboType, "comboDesc", c.comboName, "totalAmount", c.totalAmount,
                    "comboUnit", c.comboUnit, "originalFee", c.originalFee, "payFee", price, "couponFee", c.originalFee - price,
                    "flagEnable", "ENABLE", "comboDurations", durations));
        }
        int gifts = 0;
        for (JsonElement t : state.classTypes)
            if (type.equals(str(t.getAsJsonObject(), "typeCode", "")) && tutor.equals(str(t.getAsJsonObject(), "tutorType", "")))
                gifts = num(t.getAsJsonObject(), "giftUsableAmount");
        return obj("combos", combos, "exchangeable", experienceCombo(tutor) != null && exchangeable(s.id, tutor),
                "giftUsableAmount", gifts, "giftUsableFlag", gifts > 0 ? "ENABLE" : "DISABLE");
    }

    /** The experience lesson of a tutor type: the combo of type EXPERIENCE with that tutor type. */
    private Combo experienceCombo(String tutorType) {
        return state.combos.stream().filter(c -> "EXPERIENCE".equals(c.comboType) && tutorType.equals(c.tutorType)).findFirst().orElse(null);
    }

    private boolean exchangeable(long studentId, String tutorType) {
        return state.orders.stream().noneMatch(o -> o.studentId == studentId && o.experience && state.combo(o.comboCode) != null
                && tutorType.equals(state.combo(o.comboCode).tutorType));
    }

    /** order/app/experience {tutorType}: the free exchange, an order of the tutor type's experience lesson (price 0). */
    private Object experience(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        String tutor = str(GSON.fromJson(r.body, JsonObject.class), "tutorType", "");
        Combo c = experienceCombo(tutor);
        if (c == null || !exchangeable(s.id, tutor)) throw new HttpError(400, "不能兑换体验课");
        createOrder(r, obj("comboCode", c.comboCode, "durationId", c.durations.get(0).durationId, "studentId", s.id));
        Order o = state.orders.get(state.orders.size() - 1);
        o.experience = true;
        return data(orderData(o));
    }

    /**
     * The progress expected from a number of lessons: per lesson 15 words, 300 words read, 25 minutes of
     * listening and a sixteenth of a level, from the level of the words the student knows, a quarter level per
     * 250 words (levels 1 初一上 .. 15 托福).
     */
    private Object comboIncrease(Req r) {
        Student s = mine(r, r.pLong("studentId"));
        int lessons = Integer.parseInt(r.p("lessons"));
        float now = 1 + Math.round(num(s.stageTotals, "words") / 250f) / 4f;
        return obj("targetC", "学完" + lessons + "节中教课", "contentC", "词汇、阅读、听力同步提升",
                "targetF", "学完" + lessons + "节外教课", "contentF", "口语、听力、阅读全面提升",
                "multiWordIncrease", lessons * 15, "readingAmountIncrease", lessons * 300, "listenTimeIncrease", lessons * 25,
                "progressNow", now, "progressFuture", Math.min(15.75f, now + lessons / 16f));
    }

    /** fishcard/service/parent/schedule/page: one page (from 0) of the student's courses by start; past ones are done. */
    private Object coursePage(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        int page = Integer.parseInt(r.q("page")), size = Integer.parseInt(r.q("size"));
        List<JsonObject> all = new ArrayList<>();
        s.courses.forEach(e -> all.add(e.getAsJsonObject()));
        all.sort(Comparator.comparingLong(c -> State.time(str(c, "start", ""))));
        JsonArray a = new JsonArray();
        for (JsonObject c : all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)))
            a.add(obj("startTime", State.dateTime(str(c, "start", "")).substring(0, 16), "courseName", str(c, "courseName", ""),
                    "courseType", str(c, "courseType", ""), "teacherName", str(c, "teacher", ""),
                    "status", State.time(str(c, "start", "")) < System.currentTimeMillis() ? "已完成" : "待上课"));
        return a;
    }

    /** order/app/byCode/{code}: the order as the payment result shows it, with its lessons; "未支付" as the way while unpaid. */
    private Object orderByCode(Req r) {
        Order o = myOrder(r, r.p("code"));
        JsonObject d = orderData(o);
        Combo c = state.combo(o.comboCode);
        d.addProperty("totalAmount", c == null ? 0 : c.totalAmount);
        if (!o.paid()) d.addProperty("payChannel", "未支付");
        return data(d);
    }

    // ------------------------------------------------------------------ Api: membership and comments (older Java screens)

    /** The key MemberBuyBaseFragment mixes into the same MD5 sign of a payment request. */
    static final String MEMBER_PAY_SECRET = "SIGN_SALT_PLACEHOLDER";

    private Object memberProducts(Req r) {
        mine(r, r.qLong("student_id"));
        return GSON.toJsonTree(state.memberProducts);
    }

    /** member/parents/buy/{productCode}: an unpaid member order of the plan for the student, answered as OrderData. */
    private Object memberBuy(Req r) {
        Student s = mine(r, r.qLong("student_id"));
        State.MemberProduct p = state.memberProducts.stream().filter(x -> x.productCode.equals(r.p("productCode"))).findFirst()
                .orElseThrow(() -> new HttpError(404, "会员套餐不存在"));
        Order o = new Order();
        o.id = state.orders.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        o.orderCode = "MO" + LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.source = "app";
        o.studentId = s.id;
        o.comboCode = p.productCode;
        o.comboType = "MEMBER";
        o.orderVersion = "member";
        o.productName = p.productName + "个月会员";
        o.amount = "ON".equals(p.promotState) ? p.promotAmount : p.originAmount;
        o.maxUsableBalance = o.amount;
        o.createTime = LocalDateTime.now().format(State.DATE_TIME);
        o.invalidTime = LocalDateTime.now().plusMinutes(30).format(State.DATE_TIME);
        state.orders.add(o);
        return orderData(o);
    }

    /** member/paymentResult/{code}: the member order once it is paid; 400 while it is not. */
    private Object memberPaymentResult(Req r) {
        Order o = myOrder(r, r.p("memberOrderCode"));
        if (!o.paid()) throw new HttpError(400, "订单未支付");
        return orderData(o);
    }

    /** s-mall/app/combos/CRITIQUE/FRN: the comment packages (combos of type CRITIQUE) as the app's Intelligent. */
    private Object commentCombos(Req r) {
        mine(r, r.qLong("student_id"));
        JsonArray combos = new JsonArray();
        for (Combo c : state.combos) {
            if (!"CRITIQUE".equals(c.comboType)) continue;
            Duration d = c.durations.get(0);
            JsonArray durations = new JsonArray();
            durations.add(obj("id", d.durationId, "comboCode", c.comboCode, "durationDescription", d.description));
            combos.add(obj("comboCode", c.comboCode, "comboType", c.comboType, "comboDesc", c.comboName,
                    "originalFee", d.price, "payFee", d.price, "comboDurations", durations));
        }
        return obj("combos", combos, "exchangeable", false);
    }

    // ------------------------------------------------------------------ Api-res pages

    private JsonObject buyConfig(Req r, JsonObject e) {
        String picture = r.host + "/image/" + str(e, "picture", "banner.png");
        return obj("open", e.has("open") && e.get("open").getAsBoolean(), "picture_ipad", picture, "picture_iphone", picture,
                "title", str(e, "title", ""), "web_url", r.host + "/res/" + str(e, "page", ""));
    }

    private Object page(Req r) {
        String name = r.p("rest").replaceAll("^/+|/+$", "").replace(".html", "");
        StringBuilder b = new StringBuilder();
        if (name.equals("buy")) {
            b.append("<h1>购买课程</h1>");
            for (Combo c : state.combos)
                if (c.tutorType == null) // the older Java screens' course combos are sold in SelectCourseTypeActivity
                    for (Duration d : c.durations)
                        b.append(String.format("<p>%s %s ￥%.2f <button onclick=\"android.buyMenu('%s', %d, null)\">购买</button></p>",
                                esc(c.comboName), esc(d.description), d.price / 100.0, c.comboCode, d.durationId));
        } else if (name.equals("invite")) {
            b.append("<h1>邀请好友</h1><p>邀请好友一起学习，咨询电话 ").append(esc(state.customerPhone)).append("</p>");
        } else {
            throw new HttpError(404, "no page " + name);
        }
        return html(name, b.toString());
    }

    private Object reportPage(Req r) {
        Student s = state.student(r.pLong("studentId"));
        if (s != null)
            for (JsonElement e : s.reports) {
                JsonObject rep = e.getAsJsonObject();
                if (String.valueOf(num(rep, "stage")).equals(r.p("stage")) && String.valueOf(num(rep, "step")).equals(r.p("step"))) {
                    StringBuilder b = new StringBuilder("<h1>" + esc(str(rep, "reportName", "")) + "</h1>");
                    b.append("<p>").append(esc(name(s))).append(" · ").append(esc(str(rep, "stageText", ""))).append(" · 等级 ")
                            .append(esc(str(rep, "completeGrade", ""))).append("</p><p>").append(esc(str(rep, "evaluation", ""))).append("</p><ul>");
                    if (rep.has("advices")) rep.getAsJsonArray("advices").forEach(a -> b.append("<li>").append(esc(a.getAsString())).append("</li>"));
                    return html(str(rep, "reportName", ""), b.append("</ul>").toString());
                }
            }
        throw new HttpError(404, "no such report");
    }

    private static Resp html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 1x1 PNG, served for every picture (avatars, covers, banners). */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    // ------------------------------------------------------------------ helpers

    private Child childOf(Parent p, long studentId) {
        return p.children.stream().filter(c -> c.studentId == studentId).findFirst().orElse(null);
    }

    /** A child of the token's parent (404 otherwise); remembered as the child the app is looking at. */
    private Student mine(Req r, long studentId) {
        Student s = state.student(studentId);
        if (s == null || childOf(r.parent, studentId) == null) throw new HttpError(404, "没有绑定这个孩子");
        r.parent.currentStudentId = studentId;
        return s;
    }

    private static String name(Student s) {
        return s.realName != null ? s.realName : s.nickname != null ? s.nickname : s.username;
    }

    private String code6() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
        return b.toString();
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    /** A JSON object from key, value, key, value, ... */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    /** A copy of o with the given key, value pairs added where o has no (or a null) value. */
    static JsonObject fill(JsonObject o, Object... kv) {
        JsonObject c = o == null ? new JsonObject() : o.deepCopy();
        for (int i = 0; i < kv.length; i += 2)
            if (!c.has((String) kv[i]) || c.get((String) kv[i]).isJsonNull()) c.add((String) kv[i], tree(kv[i + 1]));
        return c;
    }

    /** Envelope with data: {"returnCode":200,"returnMsg":"success","data":..}. */
    static JsonObject data(Object data) {
        return obj("returnCode", 200, "returnMsg", "success", "data", data);
    }

    /** Envelope whose keys the app reads directly: returnCode and returnMsg next to the given keys. */
    static JsonObject env(Object... kv) {
        JsonObject o = obj("returnCode", 200, "returnMsg", "success");
        if (kv.length == 1) ((JsonObject) kv[0]).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        else obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, Pattern pattern, List<String> names, boolean token, Handler handler) {}

    record Resp(int status, String type, byte[] body) {}

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Req {
        final Map<String, String> path = new HashMap<>(), query, form;
        final String body, host;
        Parent parent;

        Req(HttpExchange ex, String body) {
            this.body = body;
            this.host = "http://" + ex.getRequestHeaders().getFirst("Host");
            this.query = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            this.form = type != null && type.startsWith("application/x-www-form-urlencoded") ? parse(body) : Map.of();
        }

        String p(String k) { return path.get(k); }
        long pLong(String k) { return Long.parseLong(path.get(k)); }
        String q(String k) { return query.get(k); }
        long qLong(String k) {
            if (query.get(k) == null) throw new HttpError(400, "missing " + k);
            return Long.parseLong(query.get(k));
        }
        String f(String k) { return form.get(k); }

        static Map<String, String> parse(String s) {
            Map<String, String> m = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return m;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return m;
        }
    }

    private void route(String method, String template, boolean token, Handler h) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}|/\\*\\*").matcher(template);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start())));
            if (m.group(1) != null) {
                names.add(m.group(1));
                regex.append("([^/]+)");
            } else {
                names.add("rest");
                regex.append("(/.*)");
            }
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, token, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Resp resp;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (state) {
                resp = dispatch(ex, method, path, body);
            }
        } catch (HttpError e) {
            resp = error(path, e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            resp = error(path, 500, String.valueOf(e));
        }
        System.out.println("[http] " + method + " " + ex.getRequestURI() + " -> " + resp.status());
        ex.getResponseHeaders().set("Content-Type", resp.type());
        ex.sendResponseHeaders(resp.status(), resp.body().length == 0 ? -1 : resp.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body());
        }
    }

    private Resp dispatch(HttpExchange ex, String method, String path, String body) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(method)) continue;
            Req r = new Req(ex, body);
            for (int i = 0; i < route.names().size(); i++) r.path.put(route.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            if (route.token()) {
                String token = r.q("access_token") != null ? r.q("access_token") : ex.getRequestHeaders().getFirst("access_token");
                Long parentId = token == null ? null : state.tokens.get(token);
                if (parentId == null || state.parent(parentId) == null) throw new HttpError(401, "access_token missing or unknown");
                r.parent = state.parent(parentId);
            }
            Object out = route.handler().handle(r);
            if (out instanceof Resp) return (Resp) out;
            return new Resp(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        }
        throw new HttpError(pathKnown ? 405 : 404, "no route for " + method + " " + path);
    }

    /** Error bodies: {"returnCode","returnMsg"} on the envelope servers, {"status","message"} elsewhere. */
    private static Resp error(String path, int status, String message) {
        boolean envelope = path.startsWith("/base/") || path.startsWith("/online/") || path.startsWith("/pay/");
        JsonObject o = envelope ? obj("returnCode", status, "returnMsg", message) : obj("status", status, "message", message);
        return new Resp(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
