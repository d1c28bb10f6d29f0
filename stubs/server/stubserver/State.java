package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server's whole state, in memory. It is read from seed.json with Gson (the JSON keys are
 * the field names below) and then changed only by the requests the server answers, or by a test
 * that holds this object (every field is public). Hold {@code synchronized (state)} while changing
 * it from a test; the server handles each request under the same lock.
 *
 * <p>Dates in the seed may be written relative to the day the server answers: "today", "today-3",
 * "today+1", optionally followed by a time ("today+1 19:00"). See {@link #day} and {@link #time}.
 */
public class State {

    public List<Parent> parents = new ArrayList<>();
    public List<Student> students = new ArrayList<>();
    /** Students who invited a parent (by the parent's phone); read by binding/me. */
    public List<Invitation> invitations = new ArrayList<>();
    public List<Combo> combos = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public String customerPhone = "";
    /** Gift activities of the older screens by code: model.ActivityPageInfo (giftUsableFlag ENABLE or not, giftUsableAmount). */
    public Map<String, JsonObject> giftActivities = new LinkedHashMap<>();
    /** family/activity/buy.json entries; "page" and "picture" are paths on this server. */
    public JsonArray buyConfig = new JsonArray();
    /** family/activity/invite.json, same keys as one buyConfig entry. */
    public JsonObject inviteConfig = new JsonObject();
    /** Payment channels getPaymentConfig.do offers: 10 Alipay, 20 WeChat (a test may empty it). */
    public List<Integer> payChannels = new ArrayList<>(List.of(10, 20));
    /** The older screens' version.json: versionCode and message; a code above the app's offers the update. */
    public JsonObject version = new JsonObject();
    /** While true, the device sign-up of the older screens (signup with only a type) is refused. */
    public boolean signupClosed;
    /** Membership plans member/productList.do offers (older Java screens); a test may empty it. */
    public List<MemberProduct> memberProducts = new ArrayList<>();
    /** Page size of both order lists (clazz/orderList and order/app/list); pages count from 0. */
    public int orderPageSize = 5;
    /**
     * Class types of the older Java screens' course purchase (s-mall/app/class-types), in picker order:
     * typeCode, tutorType (FRN or CN), classType (its name), classRemark, flagEnable, giftUsableAmount.
     */
    public JsonArray classTypes = new JsonArray();

    /** Phone -> 6-digit code made by mobile/send; used by signup and code login, removed when used. */
    public transient Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Student phone -> 6-digit code made by parents/family/mobile/invite/{mobile}; removed when used. */
    public transient Map<String, String> inviteCodes = new LinkedHashMap<>();
    /** access_token -> parent id, made by family/login. */
    public transient Map<String, Long> tokens = new LinkedHashMap<>();
    /** Bodies posted to /base/analytics, in arrival order. */
    public transient List<String> analytics = new ArrayList<>();
    /** deviceMark -> {type, token, userId}, made by token/addtoken, device/add_device and relationship/bind. */
    public transient Map<String, JsonObject> pushDevices = new LinkedHashMap<>();

    public static class Parent {
        public long id;
        public String mobile;
        public String password;
        public String username;
        public List<Child> children = new ArrayList<>();
        /** The teacher-call switch; null until the parent first posts it (GET remind is 404 then). */
        public Boolean remind;
        public String remindCreatedAt;
        public String remindUpdatedAt;
        /** The student this parent's app last asked about; an order made by order/app/create is his. */
        public long currentStudentId;
    }

    public static class Child {
        public long studentId;
        public String alias;

        public Child() {}

        public Child(long studentId, String alias) {
            this.studentId = studentId;
            this.alias = alias;
        }
    }

    public static class Invitation {
        public long studentId;
        public String parentMobile;
        public boolean accepted;
    }

    public static class Student {
        public long id;
        public String mobile;
        public String username;
        public String nickname;
        public String realName;
        public String englishName;
        public String grade;
        public String term;
        public String publication;
        public String starting;
        /** "KINDERGARTEN" marks a kindergarten child; anything else is a school child. */
        public String appEdition;
        public boolean studyingAbroad;
        public String nationalStage;
        public String internationalStage;
        public String goal;
        /** The older screens' level progress: current level then target level, e.g. "3A3B". */
        public String currentProgress;
        /** Paper (three-piece) grade; the app asks paper/statistic with it when openPaper is true. */
        public String paperGrade;
        public boolean openPaper;
        /** Path of the avatar on this server, e.g. "avatar/1001.png" (served under /image/). */
        public String avatar;
        /** Balance in cents. */
        public long balance;
        /** Totals of the current stage: lessons, words, phrases, knowledge. */
        public JsonObject stageTotals = new JsonObject();
        /** Paper grade or catalog id -> {word, phrase, knowledge} totals. */
        public JsonObject paperTotals = new JsonObject();
        /** Date (or relative date) -> {lessons: {category: [lesson]}, words: [..], phrases: [..]}. */
        public Map<String, JsonObject> learning = new LinkedHashMap<>();
        /** Kindergarten profile: stage, stage_level, stageLessons, listening_time, record_score. */
        public JsonObject kindergarten = new JsonObject();
        /** Test results: {type: "oral"|"paper", date, ...}. */
        public JsonArray aiTests = new JsonArray();
        /** Stage reports, oldest first; "fresh" is cleared by recoverFreshReport. */
        public JsonArray reports = new JsonArray();
        /** Planned days: {date, courseClassSmall: {...}, courseKnowledge: {...}, ...}. */
        public JsonArray schedule = new JsonArray();
        /** Famous-teacher classes: {section: "CN"|"US", start, minutes, courseName, teacher}. */
        public JsonArray famous = new JsonArray();
        /** Membership and lesson counts (StudentIdentityInfo fields, expiry times as dates). */
        public JsonObject member = new JsonObject();
        /** The older screens' membership (model.MemberInfo): type NONE, NORMAL or TRIAL as the screens read it; dates may be relative. */
        public JsonObject memberInfo = new JsonObject();
        /** The timetable of the older Java screens: {start, courseName, courseType, teacher}. */
        public JsonArray courses = new JsonArray();
    }

    public static class Combo {
        public String comboCode;
        public String comboName;
        public String comboType;
        public String orderVersion;
        public boolean needAddress;
        public String deliveryDesc;
        /** Most of the balance (cents) an order of this combo may use. */
        public long maxUsableBalance;
        public List<Duration> durations = new ArrayList<>();
        /** The combo detail list the app shows (OrderComboDetail or, for SMALL_V1, OrderComboDetailNew). */
        public JsonArray detail = new JsonArray();
        /**
         * A course combo of the older Java screens (comboType is a class type's typeCode): its tutor type
         * (FRN or CN), lessons, unit ("unit;introduction") and price before the discount (cents).
         */
        public String tutorType;
        public int totalAmount;
        public String comboUnit;
        public long originalFee;
    }

    public static class Duration {
        public int durationId;
        public String description;
        public long price;
    }

    /** A membership plan: productName is its number of months; amounts in cents, promotAmount while promotState is "ON". */
    public static class MemberProduct {
        public String productCode;
        public String productName;
        public String desc;
        public long originAmount;
        public long promotAmount;
        public String promotState;
    }

    public static class Order {
        public long id;
        public String orderCode;
        /** "clazz": listed by clazz/orderList (OrderListItem); "app": by order/app/list (OrderData). */
        public String source;
        public long studentId;
        public String comboCode;
        public int durationId;
        public String productName;
        public String comboType;
        public String orderVersion;
        /** Price in cents. */
        public long amount;
        /** Paid in cents. */
        public long payAmount;
        /** UNPAID, PAID, CHOSE, FINISHED or CLOSED. Only a test (or the seed) makes an order paid. */
        public String status = "UNPAID";
        /** How it was paid, as shown to the parent ("支付宝", "微信", "免费体验"); null while unpaid. */
        public String payChannel;
        public String createTime;
        public String invalidTime;
        public boolean experience;
        public boolean needAddress;
        public String deliveryDesc;
        /** userName, phone, level1Name, level2Name, level3Name, detail; null when not delivered. */
        public JsonObject address;
        public JsonArray detail = new JsonArray();
        public long maxUsableBalance;

        public boolean paid() {
            return "PAID".equals(status) || "CHOSE".equals(status) || "FINISHED".equals(status);
        }
    }

    public static State load(Path seed) throws IOException {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, State.class);
        }
    }

    // ---- look-ups a test may use as well ----

    public Parent parentByMobile(String mobile) {
        return parents.stream().filter(p -> p.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public Parent parent(long id) {
        return parents.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    public Student student(long id) {
        return students.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    public Student studentByMobile(String mobile) {
        return students.stream().filter(s -> mobile.equals(s.mobile)).findFirst().orElse(null);
    }

    public Order orderByCode(String code) {
        return orders.stream().filter(o -> o.orderCode.equals(code)).findFirst().orElse(null);
    }

    public Combo combo(String code) {
        return combos.stream().filter(c -> c.comboCode.equals(code)).findFirst().orElse(null);
    }

    // ---- relative dates ----

    private static final Pattern REL = Pattern.compile("today([+-]\\d+)?(?: (\\d{1,2}:\\d{2}(?::\\d{2})?))?");
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** "today-2" -> the date two days ago as yyyy-MM-dd; any other text (a real date) is returned as is. */
    public static String day(String s) {
        Matcher m = REL.matcher(s == null ? "" : s.trim());
        if (!m.matches()) return s;
        return LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).format(DATE);
    }

    /** "today+1 19:00" or "2024-05-01 19:00:00" -> epoch milliseconds in the server's time zone. */
    public static long time(String s) {
        Matcher m = REL.matcher(s.trim());
        String date, clock;
        if (m.matches()) {
            date = day(s.trim().split(" ")[0]);
            clock = m.group(2) == null ? "00:00" : m.group(2);
        } else {
            String[] parts = s.trim().split(" ");
            date = parts[0];
            clock = parts.length > 1 ? parts[1] : "00:00";
        }
        if (clock.length() <= 5) clock += ":00";
        if (clock.length() == 7) clock = "0" + clock;
        return LocalDateTime.parse(date + " " + clock, DATE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** "today-3 10:00" -> "yyyy-MM-dd HH:mm:ss"; a text that is already a date-time is returned as is. */
    public static String dateTime(String s) {
        if (s == null || !s.trim().startsWith("today")) return s;
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(time(s)), ZoneId.systemDefault()).format(DATE_TIME);
    }
}
