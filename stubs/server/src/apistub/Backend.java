// Stand-in for the app's backend (the TeamTrack API): its state, held in memory and seeded from seed.json,
// and one method per AppMethods endpoint that computes each answer from that state.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * All records are Gson JsonObjects in in-memory lists filled from the seed text, and call() sends
 * each method name to one handler that reads or changes those lists. call and the snapshot getters
 * are synchronized on this object, so requests arriving on the server's thread pool run one at a
 * time. The files map is a ConcurrentHashMap because ApiServer.file reads it outside that lock.
 * Replies are built with ok/fail plus pick or arr, which deep-copy the values they take, so
 * editing a reply leaves the stored record unchanged.
 */
class Backend {

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    String root = "";
    private final JsonObject seed;
    private String appVersion;
    private final LocalTime officeStart;
    /**
     * Only locationLogs gets an initialiser here. Every other list is assigned in the constructor
     * from its seed key, so a seed that lacks any of those keys makes the constructor throw.
     */
    private final List<JsonObject> users, leaveTypes, leaves, holidays, agendas, meetingTo, products, devices, leadTypes,
            leads, orders, cards, meetings, summaries, claims, services, payments, installs, notifications, attendance,
            locationLogs = new ArrayList<>();
    /**
     * id() hands out 1001, 1002, … to every kind of record it creates, so within one run two new
     * records of different kinds do not share a number.
     */
    private int nextId = 1000;

    Backend(String seedJson) {
        seed = new JsonParser().parse(seedJson).getAsJsonObject();
        resolveDates(seed, LocalDate.now());
        appVersion = s(seed, "app_version");
        officeStart = LocalTime.parse(s(seed, "office_start"));
        users = list("users");
        leaveTypes = list("leave_types");
        leaves = list("leaves");
        holidays = list("holidays");
        agendas = list("agendas");
        meetingTo = list("meeting_to");
        products = list("products");
        devices = list("devices");
        leadTypes = list("lead_types");
        leads = list("leads");
        orders = list("orders");
        cards = list("cards");
        meetings = list("meetings");
        summaries = list("summaries");
        claims = list("claims");
        services = list("service_requests");
        payments = list("payment_requests");
        installs = list("install_requests");
        notifications = list("notifications");
        attendance = list("attendance");
        // Seeded attendance rows get their date from the first ten characters of intime, and their
        // lateness from office_start, in the same way as rows made by markAttendance.
        for (JsonObject a : attendance) {
            a.addProperty("date", s(a, "intime").substring(0, 10));
            setLate(a);
        }
    }

    /** Seed keys ending in "@" hold "dayOffset [HH:mm]" and become dates relative to today. */
    private static void resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveDates(x, today);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            // The loop iterates over a copy of the keys because it removes and adds keys on the
            // object while it runs.
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.endsWith("@")) {
                    String[] p = o.remove(k).getAsString().split(" ");
                    LocalDate d = today.plusDays(Long.parseLong(p[0]));
                    o.addProperty(k.substring(0, k.length() - 1), p.length > 1 ? d + " " + p[1] + ":00" : d.toString());
                } else {
                    resolveDates(o.get(k), today);
                }
            }
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    synchronized List<JsonObject> locationLogs() {
        return new ArrayList<>(locationLogs);
    }

    synchronized List<JsonObject> cards() {
        return new ArrayList<>(cards);
    }

    synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    synchronized List<JsonObject> installs() {
        return new ArrayList<>(installs);
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject call(String m, Map<String, String> f, JsonObject body) {
        switch (m) {
            case "login": return login(f);
            case "locationLogger": return locationLogger(f);
            case "getAppVersion": return ok(appVersion);
            case "getTodayAttendance": return getTodayAttendance(f);
            case "markAttendance": return markAttendance(f);
            case "getAttendanceHistory": return getAttendanceHistory(f);
            case "getUserLeaves": return getUserLeaves(f);
            case "getLeavesApplied": return getLeavesApplied(f);
            case "deleteLeave": return deleteLeave(f);
            case "getLeaveType": return getLeaveType(f);
            case "applyLeave": return applyLeave(f);
            case "getHolidayList": return getHolidayList();
            case "getCount": return getCount(f);
            case "getAllMeetingsMonth": return getAllMeetingsMonth(f);
            case "getAllMeetings": return getAllMeetings(f);
            case "attendMeeting": return attendMeeting(f);
            case "getMeetingsTo": return with(ok("Meeting to list"), "meeting_to", arr(meetingTo));
            case "getMeetingAgendas": return getMeetingAgendas();
            case "getAllMembers": return getAllMembers();
            case "saveMeeting": return saveMeeting(f);
            case "getProducts": return with(ok("Products"), "products", arr(products));
            case "saveMeetingSummary": return saveMeetingSummary(f);
            case "getMeetingSummaryList": return getMeetingSummaryList(f);
            case "getReimbursement": return getReimbursement(f);
            case "getReimbursementStatus": return getReimbursementStatus(f);
            case "getStatusDetail": return getStatusDetail(f);
            case "addReimbursement": return addReimbursement(f);
            case "getAllCards": return getAllCards(f);
            case "saveCardDetails": return saveCardDetails(body);
            case "getDashboardData": return getDashboardData(f);
            case "getInstallationRequest": return getInstallationRequest(f);
            case "postVehicleDetails": return postVehicleDetails(body);
            case "sendNewInstallation": return sendNewInstallation(f);
            case "getTasks": return getTasks(f);
            case "getServiceDetailsNotification": return getServiceDetailsNotification(f);
            case "sendIssuesDetail": return sendIssuesDetail(body);
            case "getPaymentRequest": return getPaymentRequest(f);
            case "getOrdersList": return getOrdersList(f);
            case "getOrderDetails": return getOrderDetails(f);
            case "getDeviecList": return with(ok("Devices"), "devices", arr(devices));
            case "saveCreateOrder": return saveCreateOrder(body);
            case "getLeadType": return with(ok("Lead types"), "lead", arr(leadTypes));
            case "getLeadList": return getLeadList(f);
            case "getClientName": return getClientName(f);
            case "getDistributorList": return with(ok("Distributors"), "result", leadsOf("3", null));
            case "getUserProfileData": return getUserProfileData(f);
            case "updateUserProfile": return updateUserProfile(f);
            case "teamTrackerUploadProfilePic": return uploadProfilePic(f);
            case "getNotification": return getNotification(f);
            case "getAttendanceList": return getAttendanceList(f);
            case "getUserTypeAttendanceList": return getUserTypeAttendanceList(f);
            case "lateApproval": return lateApproval(f);
            case "getLeaveReportList": return getLeaveReportList(f);
            case "getApprovedData": return getApprovedData(f);
            case "getMeetingList": return getMeetingList(f);
            case "getMeetingDetailsList": return getMeetingDetailsList(f);
            case "getServiceRequestList": return getServiceRequestList(f);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login, logger, attendance

    private JsonObject login(Map<String, String> f) {
        for (JsonObject u : users) {
            if (eq(s(u, "user_id"), f.get("user_id")) && eq(s(u, "password"), f.get("password"))) {
                JsonObject x = pick(u, "id", "name", "user_id", "designation", "contact", "email", "role", "user_role",
                        "user_type", "department_head", "department_id", "dashboard_type");
                x.addProperty("profile_image", image(u));
                JsonObject r = with(ok("Login successful"), "user", x);
                r.addProperty("applied_leaves", String.valueOf(count(leaves, l -> eq(s(l, "USERID"), s(u, "id")))));
                r.addProperty("attended_meeting", String.valueOf(count(meetings, mt -> eq(s(mt, "USERID"), s(u, "id"))
                        && "attending".equals(s(mt, "meeting_status")))));
                return r;
            }
        }
        return fail("Invalid user id or password");
    }

    private JsonObject locationLogger(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        JsonObject log = pickMap(f, "user_id", "latitude", "longitude", "screen_name");
        log.addProperty("created_at", now());
        locationLogs.add(log);
        return ok("Location saved");
    }

    private JsonObject getTodayAttendance(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        JsonObject a = att(f.get("user_id"), LocalDate.now());
        JsonObject r = ok(a == null ? "Not punched in today" : "Attendance of today");
        r.addProperty("in_time", a == null ? "" : s(a, "intime"));
        r.addProperty("out_time", a == null ? "" : str(s(a, "outtime")));
        return r;
    }

    private JsonObject markAttendance(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("Invalid user");
        JsonObject a = att(s(u, "id"), LocalDate.now());
        JsonObject r;
        if (a == null) {
            a = pickMap(f, "user_id");
            a.addProperty("date", LocalDate.now().toString());
            a.addProperty("intime", now());
            a.addProperty("lat_in", num(f.get("latitude")));
            a.addProperty("long_in", num(f.get("longitude")));
            a.addProperty("address_in", str(f.get("address")));
            a.addProperty("late_reason", "");
            setLate(a);
            attendance.add(a);
            r = ok("Punched in successfully");
            r.addProperty("hasLogged", false);
        } else if (empty(s(a, "outtime"))) {
            a.addProperty("outtime", now());
            a.addProperty("lat_out", num(f.get("latitude")));
            a.addProperty("long_out", num(f.get("longitude")));
            a.addProperty("address_out", str(f.get("address")));
            r = ok("Punched out successfully");
            r.addProperty("hasLogged", true);
        } else {
            r = fail("You have already punched out today");
            r.addProperty("hasLogged", true);
        }
        JsonObject d = new JsonObject();
        d.addProperty("intime", s(a, "intime"));
        d.addProperty("outtime", str(s(a, "outtime")));
        r.add("detail", d);
        if ("1".equals(s(a, "is_late"))) {
            // The late time is measured from office_start. If office_start is 09:30 and the
            // punch-in is at 10:05:00, that is 35 minutes, reported as "00:35".
            long min = Duration.between(officeStart, LocalTime.parse(s(a, "intime").substring(11))).toMinutes();
            r.addProperty("lateTiming", String.format("%02d:%02d", min / 60, min % 60));
        }
        return r;
    }

    private void setLate(JsonObject a) {
        boolean late = LocalTime.parse(s(a, "intime").substring(11)).isAfter(officeStart);
        a.addProperty("is_late", late ? "1" : "0");
        if (late && s(a, "late_approval") == null) a.addProperty("late_approval", "0");
    }

    private JsonObject att(String userId, LocalDate d) {
        return first(attendance, a -> eq(s(a, "user_id"), userId) && eq(s(a, "date"), d.toString()));
    }

    private JsonObject getAttendanceHistory(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("Invalid user");
        YearMonth ym;
        try {
            ym = YearMonth.of(Integer.parseInt(f.get("year")), Integer.parseInt(f.get("month")));
        } catch (RuntimeException e) {
            return fail("Invalid month or year");
        }
        JsonArray present = new JsonArray(), absent = new JsonArray(), leave = new JsonArray();
        LocalDate today = LocalDate.now();
        // Days are walked up to the month's end or today, whichever comes first. A day counts as
        // absent only if it is before today, is not a Sunday and is not a holiday. Today without a
        // punch is left out of all three lists.
        for (LocalDate d = ym.atDay(1); !d.isAfter(ym.atEndOfMonth()) && !d.isAfter(today); d = d.plusDays(1)) {
            JsonObject a = att(s(u, "id"), d);
            if (a != null) present.add(person(u, a, "Present", null));
            else if (onLeave(s(u, "id"), d)) leave.add(person(u, null, "Leave", d));
            else if (d.isBefore(today) && d.getDayOfWeek() != DayOfWeek.SUNDAY && !isHoliday(d)) absent.add(person(u, null, "Absent", d));
        }
        return report(attendanceData(present, absent, leave));
    }

    private JsonObject person(JsonObject u, JsonObject a, String type, LocalDate d) {
        JsonObject p = new JsonObject();
        p.addProperty("userName", s(u, "name"));
        p.addProperty("userType", s(u, "user_type"));
        p.addProperty("designation", s(u, "designation"));
        p.addProperty("profile_image", image(u));
        p.addProperty("userId", s(u, "id"));
        p.addProperty("attendanceType", type);
        if (a != null) {
            copy(a, p, "intime", "lat_in", "long_in", "is_late", "late_approval", "late_reason");
            if (!empty(s(a, "outtime"))) copy(a, p, "outtime", "lat_out", "long_out");
        } else if (d != null) {
            p.addProperty("intime", d + " 00:00:00");
        }
        return p;
    }

    private static JsonObject attendanceData(JsonArray present, JsonArray absent, JsonArray leave) {
        JsonObject d = new JsonObject();
        d.add("present", present);
        d.add("absent", absent);
        d.add("leave", leave);
        return d;
    }

    private boolean isHoliday(LocalDate d) {
        for (JsonObject h : holidays) if (holidayDate(h).equals(d.toString())) return true;
        return false;
    }

    private static String holidayDate(JsonObject h) {
        String d = s(h, "holiday_date");
        // A five-character value is taken as "MM-dd" and given the current year, so such holidays
        // repeat every year.
        return d.length() == 5 ? LocalDate.now().getYear() + "-" + d : d;
    }

    // ---------------------------------------------------------------- leaves and holidays

    private JsonObject leaveType(String id) {
        return first(leaveTypes, t -> eq(s(t, "id"), id));
    }

    /** Total 0 means the type has no cap (Loss Of Pay). */
    private static boolean capped(JsonObject t) {
        return dbl(s(t, "total")) > 0;
    }

    private double available(String userId, JsonObject t) {
        double used = 0;
        for (JsonObject l : leaves) {
            if (eq(s(l, "USERID"), userId) && eq(s(l, "leave_type"), s(t, "id")) && "Approved".equals(s(l, "status"))) {
                used += dbl(s(l, "no_of_leaves"));
            }
        }
        // Only Approved leaves of this type reduce the balance, and the result does not go below
        // 0.
        return Math.max(0, dbl(s(t, "total")) - used);
    }

    private boolean onLeave(String userId, LocalDate d) {
        return first(leaves, l -> eq(s(l, "USERID"), userId) && "Approved".equals(s(l, "status"))
                && !d.isBefore(LocalDate.parse(s(l, "start_date"))) && !d.isAfter(LocalDate.parse(s(l, "end_date")))) != null;
    }

    private JsonObject getUserLeaves(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return with(fail("Invalid user"), "user_leaves", new JsonArray());
        JsonArray list = new JsonArray();
        double total = 0, avail = 0;
        for (JsonObject t : leaveTypes) {
            JsonObject x = pick(t, "id", "name", "total");
            double a = available(s(u, "id"), t);
            x.addProperty("available", fmt(a));
            list.add(x);
            // The type whose id is "9" is still listed, but it is left out of the two totals.
            if (!"9".equals(s(t, "id"))) {
                total += dbl(s(t, "total"));
                avail += a;
            }
        }
        JsonObject r = with(ok("User leaves"), "user_leaves", list);
        r.addProperty("total_leaves", fmt(total));
        r.addProperty("available_leaves", fmt(avail));
        return r;
    }

    private JsonObject leaveItem(JsonObject l) {
        JsonObject x = pick(l, "id", "USERID", "leave_type", "no_of_leaves", "start_date", "end_date", "reason", "remarks",
                "created_at", "updated_at", "status", "day_type");
        x.addProperty("name", s(leaveType(s(l, "leave_type")), "name"));
        return x;
    }

    private JsonObject getLeavesApplied(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return with(fail("Invalid user"), "leaves", new JsonArray());
        JsonArray a = new JsonArray();
        for (JsonObject l : sorted(leaves, "created_at", true)) if (eq(s(l, "USERID"), s(u, "id"))) a.add(leaveItem(l));
        return with(ok("Applied leaves"), "leaves", a);
    }

    private JsonObject pendingLeave(String userId, String leaveId) {
        // A leave counts as pending while it has no status property, and getApprovedData is what
        // sets one.
        return first(leaves, l -> eq(s(l, "id"), leaveId) && eq(s(l, "USERID"), userId) && s(l, "status") == null);
    }

    private JsonObject deleteLeave(Map<String, String> f) {
        JsonObject l = pendingLeave(f.get("user_id"), f.get("leave_id"));
        if (l == null) return fail("Only your pending leaves can be removed");
        leaves.remove(l);
        return ok("Leave removed successfully");
    }

    private JsonObject getLeaveType(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return with(fail("Invalid user"), "leave_types", new JsonArray());
        JsonArray a = new JsonArray();
        for (JsonObject t : leaveTypes) if (!capped(t) || available(s(u, "id"), t) > 0) a.add(pick(t, "id", "name"));
        return with(ok("Leave types"), "leave_types", a);
    }

    private JsonObject applyLeave(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("Invalid user");
        JsonObject t = leaveType(f.get("type_id"));
        if (t == null) return fail("Please select a leave type");
        LocalDate start = date(f.get("start_date")), end = date(f.get("end_date"));
        if (start == null || end == null || end.isBefore(start)) return fail("Please select valid dates");
        // "Half Day" is the app's R.string.half_day: half a day off the balance.
        double n = "Half Day".equals(f.get("day_type")) ? 0.5 : dbl(f.get("no_of_leaves"));
        if (n <= 0) return fail("Please enter the number of leaves");
        if (empty(f.get("remarks"))) return fail("Please enter the reason");
        boolean edit = !empty(f.get("leave_id"));
        // An edit changes the stored pending leave in place. The id, USERID and created_at block
        // below runs only for a new leave.
        JsonObject l = edit ? pendingLeave(s(u, "id"), f.get("leave_id")) : new JsonObject();
        if (l == null) return fail("Only your pending leaves can be updated");
        // The balance checked here counts approved leaves only, so other pending requests are not
        // subtracted from it.
        if (capped(t) && n > available(s(u, "id"), t)) return fail("Not enough " + s(t, "name") + " left");
        if (!edit) {
            l.addProperty("id", id());
            l.addProperty("USERID", s(u, "id"));
            l.addProperty("created_at", now());
            leaves.add(l);
        }
        l.addProperty("leave_type", s(t, "id"));
        l.addProperty("no_of_leaves", fmt(n));
        l.addProperty("start_date", start.toString());
        l.addProperty("end_date", end.toString());
        l.addProperty("reason", f.get("remarks"));
        l.addProperty("day_type", empty(f.get("day_type")) ? "Full Day" : f.get("day_type"));
        l.addProperty("updated_at", now());
        return ok(edit ? "Leave updated successfully" : "Leave applied successfully");
    }

    private JsonObject getHolidayList() {
        JsonArray a = new JsonArray();
        for (JsonObject h : holidays) {
            JsonObject x = pick(h, "id", "holiday");
            String d = holidayDate(h);
            x.addProperty("holiday_date", d);
            String day = LocalDate.parse(d).getDayOfWeek().toString();
            x.addProperty("day", day.charAt(0) + day.substring(1).toLowerCase());
            a.add(x);
        }
        return with(ok("Holiday list"), "holidays", a);
    }

    // ---------------------------------------------------------------- meetings

    private static boolean inRange(String dateTime, String sortBy) {
        LocalDate d = LocalDate.parse(dateTime.substring(0, 10)), t = LocalDate.now();
        // String.valueOf turns a missing sortBy into "null", which falls to the default and
        // matches nothing.
        switch (String.valueOf(sortBy).toLowerCase()) {
            case "today": return d.equals(t);
            case "week": return !d.isBefore(t.with(DayOfWeek.MONDAY)) && !d.isAfter(t.with(DayOfWeek.SUNDAY));
            case "month": return d.getYear() == t.getYear() && d.getMonthValue() == t.getMonthValue();
            default: return false;
        }
    }

    private static boolean validRange(String sortBy) {
        return "today".equalsIgnoreCase(sortBy) || "week".equalsIgnoreCase(sortBy) || "month".equalsIgnoreCase(sortBy);
    }

    private List<JsonObject> meetingsOf(String userId, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : sorted(meetings, "date_time", false)) if (eq(s(m, "USERID"), userId) && p.test(m)) l.add(m);
        return l;
    }

    private JsonObject getCount(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("invalid user");
        JsonObject r = ok("valid user");
        for (String k : new String[]{"today", "week", "month"}) {
            r.addProperty(k + "_count", String.valueOf(meetingsOf(s(u, "id"), m -> inRange(s(m, "date_time"), k)).size()));
        }
        r.addProperty("name", s(u, "name"));
        return r;
    }

    private JsonObject meetingList(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject m : l) {
            a.add(pick(m, "id", "USERID", "member_id", "client_name", "meeting_agenda", "meeting_to", "location", "date_time",
                    "status", "created_at", "updated_at", "is_summary", "meeting_status"));
        }
        return with(ok("Meetings"), "result", a);
    }

    private JsonObject getAllMeetingsMonth(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "result", new JsonArray());
        // The month is read through dbl, so "3" and "03" both give 3, and text that is not a
        // number gives 0.
        String month = String.valueOf((int) dbl(f.get("month")));
        // Only a month is sent: it is the latest such month up to today's.
        int year = LocalDate.now().getYear() - ((int) dbl(f.get("month")) > LocalDate.now().getMonthValue() ? 1 : 0);
        return meetingList(meetingsOf(f.get("user_id"), m -> month.equals(String.valueOf(Integer.parseInt(s(m, "date_time").substring(5, 7))))
                && s(m, "date_time").startsWith(year + "-")));
    }

    private JsonObject getAllMeetings(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "result", new JsonArray());
        return meetingList(meetingsOf(f.get("user_id"), m -> inRange(s(m, "date_time"), f.get("meetings_by"))));
    }

    private JsonObject attendMeeting(Map<String, String> f) {
        JsonObject m = first(meetings, x -> eq(s(x, "id"), f.get("meeting_id")) && eq(s(x, "USERID"), f.get("user_id")));
        if (m == null) return fail("Meeting not found");
        if (s(m, "meeting_status") != null) return fail("Meeting status is already marked");
        // Any reason field, even an empty one, marks the meeting as not attending.
        boolean attending = !f.containsKey("reason");
        m.addProperty("meeting_status", attending ? "attending" : "not attending");
        if (!attending) m.addProperty("reason", f.get("reason"));
        m.addProperty("attend_latitude", num(f.get("latitude")));
        m.addProperty("attend_longitude", num(f.get("longitude")));
        m.addProperty("attend_address", str(f.get("address")));
        m.addProperty("updated_at", now());
        return ok(attending ? "Meeting marked as attending" : "Meeting marked as not attending");
    }

    private JsonObject getMeetingAgendas() {
        JsonArray meeting = new JsonArray(), summary = new JsonArray();
        for (JsonObject a : agendas) ("1".equals(s(a, "type")) ? meeting : summary).add(a.deepCopy());
        JsonObject r = with(ok("Agendas"), "agenda_for_create_meeting", meeting);
        r.add("agenda_for_create_summary", summary);
        return r;
    }

    private JsonObject getAllMembers() {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            JsonObject x = pick(u, "id", "email", "name");
            x.addProperty("username", s(u, "user_id"));
            x.addProperty("phone", s(u, "contact"));
            x.addProperty("profile_img", image(u));
            x.addProperty("USERID", s(u, "id"));
            a.add(x);
        }
        return with(ok("Members"), "members", a);
    }

    private JsonObject saveMeeting(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("Invalid user");
        LocalDateTime when = dateTime(f.get("date_time"));
        if (empty(f.get("client_name")) || empty(f.get("meeting_agenda")) || when == null) return fail("Please fill all the details");
        JsonObject m = pickMap(f, "member_id", "client_name", "meeting_agenda", "meeting_to", "meeting_to_other", "agenda_other",
                "location", "address");
        m.addProperty("id", id());
        m.addProperty("USERID", s(u, "id"));
        m.addProperty("latitude", num(f.get("latitude")));
        m.addProperty("longitude", num(f.get("longitude")));
        m.addProperty("date_time", when.format(DT));
        m.addProperty("status", "1");
        m.addProperty("created_at", now());
        m.addProperty("updated_at", now());
        meetings.add(m);
        return ok("Meeting created successfully");
    }

    private JsonObject saveMeetingSummary(Map<String, String> f) {
        JsonObject m = first(meetings, x -> eq(s(x, "id"), f.get("meeting_id")) && eq(s(x, "USERID"), f.get("user_id")));
        if (m == null) return fail("Meeting not found");
        if (s(m, "is_summary") != null) return fail("Summary is already added for this meeting");
        if (empty(f.get("client_name")) || empty(f.get("comments"))) return fail("Please fill all the details");
        JsonArray items;
        try {
            items = empty(f.get("products")) ? new JsonArray() : new JsonParser().parse(f.get("products")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Invalid products");
        }
        JsonObject sm = pickMap(f, "meeting_id", "client_name", "designation", "comments", "meeting_agenda_id");
        sm.addProperty("id", id());
        sm.addProperty("USERID", f.get("user_id"));
        sm.addProperty("created_at", now());
        sm.add("products", items);
        summaries.add(sm);
        m.addProperty("is_summary", "1");
        return ok("Meeting summary saved successfully");
    }

    private JsonObject getMeetingSummaryList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "summary", new JsonArray());
        JsonArray a = new JsonArray();
        for (JsonObject sm : sorted(summaries, "created_at", true)) {
            if (!eq(s(sm, "USERID"), f.get("user_id"))) continue;
            JsonObject x = pick(sm, "id", "client_name", "designation", "comments", "meeting_agenda_id", "meeting_id", "created_at");
            JsonObject m = first(meetings, mt -> eq(s(mt, "id"), s(sm, "meeting_id")));
            if (m != null) x.add("meetings", pick(m, "id", "USERID", "member_id", "location", "client_name", "meeting_agenda"));
            // Only the first id of a comma-separated agenda list is looked up.
            String agendaId = str(s(sm, "meeting_agenda_id")).split("\\s*,\\s*")[0];
            JsonObject ag = first(agendas, g -> eq(s(g, "id"), agendaId));
            if (ag != null) x.add("meetingagenda", pick(ag, "name", "id", "type"));
            JsonArray q = new JsonArray();
            int i = 0;
            for (JsonElement e : sm.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject y = pick(p, "product_id", "quantity");
                y.addProperty("id", s(sm, "id") + "-" + (++i));
                y.addProperty("meeting_id", s(sm, "meeting_id"));
                y.addProperty("is_confirm", "1");
                y.addProperty("meeting_summary_id", s(sm, "id"));
                JsonObject prod = product(s(p, "product_id"));
                if (prod != null) y.add("products", prod);
                q.add(y);
            }
            x.add("quantity", q);
            a.add(x);
        }
        return with(ok("Meeting summaries"), "summary", a);
    }

    private JsonObject product(String id) {
        for (JsonObject c : products) {
            for (JsonElement e : c.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (eq(s(p, "id"), id)) {
                    JsonObject x = p.deepCopy();
                    x.addProperty("status", s(c, "status"));
                    return x;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- reimbursement

    private JsonObject claimOf(String meetingId) {
        return first(claims, c -> eq(s(c, "meeting_id"), meetingId));
    }

    private JsonObject getReimbursement(Map<String, String> f) {
        JsonArray a = new JsonArray();
        String nowText = now();
        for (JsonObject m : meetingsOf(str(f.get("user_id")), m -> "attending".equals(s(m, "meeting_status"))
                && s(m, "date_time").compareTo(nowText) <= 0 && claimOf(s(m, "id")) == null)) {
            JsonObject x = pick(m, "client_name", "location");
            x.addProperty("meeting_id", s(m, "id"));
            x.addProperty("meeting_time", s(m, "date_time"));
            a.add(x);
        }
        return with(user(f.get("user_id")) == null ? fail("Invalid user") : ok("Claimable meetings"), "meeting_list", a);
    }

    private JsonObject getReimbursementStatus(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "list", new JsonArray());
        JsonArray a = new JsonArray();
        for (JsonObject c : sorted(claims, "claim_date", false)) {
            if (!eq(s(c, "USERID"), f.get("user_id"))) continue;
            JsonObject m = first(meetings, x -> eq(s(x, "id"), s(c, "meeting_id")));
            JsonObject x = pick(c, "reimbursement_id", "meeting_id", "claim_date", "status");
            copy(m, x, "client_name", "location");
            x.addProperty("meeting_time", s(m, "date_time"));
            x.addProperty("total_amount", total(c));
            a.add(x);
        }
        return with(ok("Reimbursement status"), "list", a);
    }

    private static String total(JsonObject claim) {
        double t = 0;
        for (JsonElement b : claim.getAsJsonArray("bills")) t += dbl(s(b.getAsJsonObject(), "amount"));
        return fmt(t);
    }

    private JsonObject getStatusDetail(Map<String, String> f) {
        JsonObject c = first(claims, x -> eq(s(x, "meeting_id"), f.get("meeting_id")) && eq(s(x, "USERID"), f.get("user_id")));
        if (c == null) return with(fail("No reimbursement for this meeting"), "bills", new JsonArray());
        JsonObject m = first(meetings, x -> eq(s(x, "id"), s(c, "meeting_id")));
        JsonObject d = pick(m, "client_name", "location", "date_time");
        d.addProperty("meeting_id", s(m, "id"));
        d.addProperty("reimbursement_id", s(c, "reimbursement_id"));
        d.addProperty("reimbursement_date", s(c, "claim_date"));
        JsonArray details = new JsonArray(), bills = new JsonArray();
        details.add(d);
        for (JsonElement e : c.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("bill_image", fileUrl(s(b, "bill_image")));
            b.addProperty("imageStatus", !empty(s(b, "bill_image")));
            bills.add(b);
        }
        JsonObject r = with(ok("Reimbursement detail"), "details", details);
        r.add("bills", bills);
        r.addProperty("total_amount", total(c));
        return r;
    }

    private JsonObject addReimbursement(Map<String, String> f) {
        JsonObject j;
        try {
            // The imbursement field carries a JSON object encoded in Base64, and line breaks in
            // the encoding are accepted.
            j = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(str(f.get("imbursement"))), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("Invalid reimbursement data");
        }
        JsonObject m = first(meetings, x -> eq(s(x, "id"), s(j, "meeting_id")) && eq(s(x, "USERID"), s(j, "user_id")));
        if (m == null) return fail("Meeting not found");
        if (claimOf(s(m, "id")) != null) return fail("Reimbursement is already claimed for this meeting");
        JsonArray in = j.has("bills") && j.get("bills").isJsonArray() ? j.getAsJsonArray("bills") : new JsonArray();
        if (in.size() == 0) return fail("Please add at least one bill");
        String claimId = id();
        JsonArray bills = new JsonArray();
        for (JsonElement e : in) {
            JsonObject b = e.getAsJsonObject();
            if (empty(s(b, "bill_name")) || dbl(s(b, "amount")) <= 0) return fail("Every bill needs a name and an amount");
            JsonObject x = pick(b, "bill_name", "amount");
            x.addProperty("bill_number", str(s(b, "bill_no")));
            x.addProperty("bill_image", store("bill_" + claimId + "_" + bills.size() + ".png", s(b, "bill_img")));
            x.addProperty("status", "Pending");
            bills.add(x);
        }
        JsonObject c = new JsonObject();
        c.addProperty("reimbursement_id", claimId);
        c.addProperty("USERID", s(m, "USERID"));
        c.addProperty("meeting_id", s(m, "id"));
        c.addProperty("claim_date", now());
        c.addProperty("status", "Pending");
        c.add("bills", bills);
        claims.add(c);
        return ok("Reimbursement added successfully");
    }

    // ---------------------------------------------------------------- cards

    private JsonObject getAllCards(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "Data", new JsonArray());
        JsonArray a = new JsonArray();
        for (JsonObject c : cards) if (eq(s(c, "user_id"), f.get("user_id"))) a.add(pick(c, "card_id", "name"));
        return with(ok("Cards"), "Data", a);
    }

    private JsonObject saveCardDetails(JsonObject b) {
        if (b == null || user(s(b, "user_id")) == null) return fail("Invalid user");
        if (empty(s(b, "name"))) return fail("Please enter the name");
        JsonObject c = b.deepCopy();
        int cardId = Integer.parseInt(id());
        c.addProperty("card_id", cardId);
        c.addProperty("image", store("card_" + cardId + ".jpg", s(b, "image")));
        cards.add(c);
        return ok("Card saved successfully");
    }

    // ---------------------------------------------------------------- team tracker

    private JsonObject getDashboardData(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        String prefix;
        try {
            prefix = YearMonth.of(Integer.parseInt(f.get("year")), Integer.parseInt(f.get("month"))).toString();
        } catch (RuntimeException e) {
            return fail("Invalid month or year");
        }
        String uid = f.get("user_id");
        int[] sr = tally(services, "employee_id", uid, "issue_date", prefix);
        int[] pr = tally(payments, "employee_id", uid, "request_date", prefix);
        int[] ir = tally(installs, "user_id", uid, "issue_date", prefix);
        JsonObject r = ok("Dashboard data");
        r.addProperty("total_service_request", String.valueOf(sr[0]));
        r.addProperty("resolved_service_request", String.valueOf(sr[1]));
        r.addProperty("total_payment_requests", String.valueOf(pr[0]));
        r.addProperty("resolved_payment_requests", String.valueOf(pr[1]));
        r.addProperty("total_new_installation", String.valueOf(ir[0]));
        r.addProperty("resolved_new_installation", String.valueOf(ir[1]));
        int total = sr[0] + pr[0] + ir[0];
        // This is an integer percentage that rounds down. For example, 3 resolved out of 8 gives
        // 300 / 8 = 37.
        r.addProperty("overall_result", String.valueOf(total == 0 ? 0 : (sr[1] + pr[1] + ir[1]) * 100 / total));
        return r;
    }

    private static int[] tally(List<JsonObject> l, String userKey, String uid, String dateKey, String prefix) {
        int[] t = new int[2];
        for (JsonObject x : l) {
            // prefix is YearMonth's "yyyy-MM", so a record matches when its date string starts
            // with that month.
            if (eq(s(x, userKey), uid) && str(s(x, dateKey)).startsWith(prefix)) {
                t[0]++;
                if ("Resolved".equals(s(x, "request_status"))) t[1]++;
            }
        }
        return t;
    }

    private JsonObject getInstallationRequest(Map<String, String> f) {
        JsonObject r = user(f.get("employee_id")) == null ? fail("Invalid user") : ok("Installation requests");
        JsonArray a = new JsonArray();
        for (JsonObject i : sorted(installs, "issue_date", true)) {
            if (!eq(s(i, "user_id"), f.get("employee_id"))) continue;
            JsonObject x = i.deepCopy();
            for (String k : new String[]{"remark", "idp_type", "idp_number", "front_image_idp", "back_image_idp", "dealer_code"}) x.remove(k);
            a.add(x);
        }
        r.add("install_request", a);
        r.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return r;
    }

    private JsonObject postVehicleDetails(JsonObject b) {
        if (b == null) return fail("Invalid request");
        JsonObject i = first(installs, x -> eq(s(x, "id"), s(b, "request_id")) && eq(s(x, "user_id"), s(b, "employee_id")));
        if (i == null) return fail("Installation request not found");
        if ("Resolved".equals(s(i, "request_status"))) return fail("Installation is already completed");
        JsonArray in = b.has("vehicle_details") && b.get("vehicle_details").isJsonArray() ? b.getAsJsonArray("vehicle_details") : new JsonArray();
        if (in.size() == 0) return fail("Please add vehicle details");
        for (JsonElement e : in) {
            JsonObject v = pick(e.getAsJsonObject(), "vehicle_no", "tracker_id", "vehicle_doc_type", "vehicle_doc_no");
            // The image index is the size of the vehicles array before the new entry is added, so
            // names continue from earlier uploads. The stored request must already hold a vehicles
            // array.
            v.addProperty("vehicle_img", store("vehicle_" + s(i, "id") + "_" + i.getAsJsonArray("vehicles").size() + ".jpg", s(e.getAsJsonObject(), "vehicle_img")));
            i.getAsJsonArray("vehicles").add(v);
        }
        int installed = (int) dbl(s(i, "no_installed")) + in.size();
        i.addProperty("no_installed", String.valueOf(installed));
        copy(b, i, "remark", "idp_type", "idp_number", "dealer_code");
        i.addProperty("front_image_idp", store("idp_front_" + s(i, "id") + ".jpg", s(b, "front_image_idp")));
        i.addProperty("back_image_idp", store("idp_back_" + s(i, "id") + ".jpg", s(b, "back_image_idp")));
        // For example, if 1 of 3 devices is already installed and 2 more are sent, installed
        // becomes 3 and the request is resolved even without status "1".
        if ("1".equals(s(b, "status")) || installed >= (int) dbl(s(i, "no_of_devices"))) {
            i.addProperty("request_status", "Resolved");
            i.addProperty("installation_date", now());
        }
        return ok("Installation details submitted successfully");
    }

    private JsonObject sendNewInstallation(Map<String, String> f) {
        if (user(f.get("employee_id")) == null) return fail("Invalid user");
        if (empty(f.get("client")) || empty(f.get("contact_no")) || empty(f.get("address"))) return fail("Please fill all the details");
        int newId = Integer.parseInt(id());
        JsonObject i = new JsonObject();
        i.addProperty("id", newId);
        i.addProperty("client_id", newId);
        i.addProperty("ticket_no", "IR-" + newId);
        i.addProperty("user_id", f.get("employee_id"));
        i.addProperty("company_name", f.get("client"));
        i.addProperty("phone", f.get("contact_no"));
        i.addProperty("location", f.get("address"));
        i.addProperty("status", "1");
        i.addProperty("no_of_devices", "1");
        i.addProperty("no_installed", "1");
        i.addProperty("request_status", "Resolved");
        i.addProperty("timestamp", System.currentTimeMillis() / 1000);
        i.addProperty("issue_date", now());
        i.addProperty("installation_date", now());
        JsonObject v = pickMap(f, "vehicle_no", "tracker_id", "vehicle_doc_type");
        v.addProperty("vehicle_doc_no", str(f.get("doc_number")));
        v.addProperty("vehicle_img", store("vehicle_" + newId + "_0.jpg", f.get("vehicle_img")));
        JsonArray vs = new JsonArray();
        vs.add(v);
        i.add("vehicles", vs);
        copy(pickMap(f, "dealer_code", "idp_type", "idp_number", "pan_no"), i, "dealer_code", "idp_type", "idp_number", "pan_no");
        i.addProperty("front_image_idp", store("idp_front_" + newId + ".jpg", f.get("front_image")));
        i.addProperty("back_image_idp", store("idp_back_" + newId + ".jpg", f.get("back_image")));
        installs.add(i);
        return ok("Installation saved successfully");
    }

    private JsonObject serviceItem(JsonObject sr) {
        JsonObject x = sr.deepCopy();
        x.remove("solutions");
        for (JsonElement e : x.getAsJsonArray("vehicle_issue")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("request_id", s(sr, "id"));
            v.addProperty("status", "Resolved".equals(s(sr, "request_status")) ? "1" : "0");
        }
        return x;
    }

    private JsonObject getTasks(Map<String, String> f) {
        JsonObject r = user(f.get("employee_id")) == null ? fail("Invalid user") : ok("Service requests");
        JsonArray a = new JsonArray();
        for (JsonObject sr : sorted(services, "issue_date", true)) if (eq(s(sr, "employee_id"), f.get("employee_id"))) a.add(serviceItem(sr));
        r.add("service_request", a);
        return r;
    }

    private JsonObject getServiceDetailsNotification(Map<String, String> f) {
        JsonObject n = first(notifications, x -> eq(s(x, "id"), f.get("notification_id")) && eq(s(x, "user_id"), f.get("user_id"))
                && "service_request".equals(s(x, "notification_type")));
        JsonObject sr = n == null ? null : first(services, x -> eq(s(x, "id"), s(n, "request_id")));
        JsonArray a = new JsonArray();
        if (sr == null) return with(fail("Service request not found"), "result", a);
        JsonObject x = pick(sr, "company_name", "location", "ticket_no", "issue_date", "phone", "address");
        JsonArray vi = new JsonArray();
        for (JsonElement e : sr.getAsJsonArray("vehicle_issue")) {
            JsonObject v = pick(e.getAsJsonObject(), "id", "vehicle_id", "issue_id", "issue", "vehicle_no", "created_at");
            v.addProperty("request_id", s(sr, "id"));
            v.addProperty("employee_id", s(sr, "employee_id"));
            v.addProperty("updated_at", str(s(sr, "update_date")).isEmpty() ? s(v, "created_at") : s(sr, "update_date"));
            vi.add(v);
        }
        x.add("vehicle_issue", vi);
        a.add(x);
        return with(ok("Service request"), "result", a);
    }

    private JsonObject sendIssuesDetail(JsonObject b) {
        JsonObject req = null;
        JsonArray solutions = new JsonArray();
        try {
            for (JsonElement e : b.getAsJsonArray("requests")) {
                JsonObject o = e.getAsJsonObject();
                // When several entries carry request_list or vehicle_issue, the last one wins, and
                // from request_list only the first element is read.
                if (o.has("request_list")) req = o.getAsJsonArray("request_list").get(0).getAsJsonObject();
                if (o.has("vehicle_issue") && o.get("vehicle_issue").isJsonArray()) solutions = o.getAsJsonArray("vehicle_issue");
            }
        } catch (RuntimeException e) {
            return fail("Invalid request");
        }
        if (req == null) return fail("Invalid request");
        JsonObject q = req;
        JsonObject sr = first(services, x -> eq(s(x, "id"), s(q, "request_id")) && eq(s(x, "employee_id"), s(q, "employee_id")));
        if (sr == null) return fail("Service request not found");
        if ("Resolved".equals(s(sr, "request_status"))) return fail("Service request is already resolved");
        if (empty(s(q, "remark"))) return fail("Please enter your comments");
        sr.addProperty("request_status", "Resolved");
        sr.addProperty("remark", s(q, "remark"));
        sr.addProperty("update_date", now());
        sr.add("solutions", solutions);
        List<String> solved = new ArrayList<>();
        for (JsonElement e : solutions) if (!empty(s(e.getAsJsonObject(), "issue_id"))) solved.add(s(e.getAsJsonObject(), "issue_id"));
        sr.addProperty("solved_issue_id", String.join(",", solved));
        return ok("Service request resolved successfully");
    }

    private JsonObject getPaymentRequest(Map<String, String> f) {
        JsonObject r = user(f.get("user_id")) == null ? fail("Invalid user") : ok("Payment requests");
        JsonArray a = new JsonArray();
        for (JsonObject p : sorted(payments, "request_date", true)) {
            if (eq(s(p, "employee_id"), f.get("user_id"))) {
                a.add(pick(p, "id", "name", "request_date", "address", "status", "ticket_no", "amount", "request_status"));
            }
        }
        r.add("payment_collection", a);
        return r;
    }

    // ---------------------------------------------------------------- orders and leads

    private JsonObject lead(String type, String id) {
        return empty(id) ? null : first(leads, l -> eq(s(l, "type"), type) && eq(s(l, "id"), id));
    }

    private JsonArray leadsOf(String type, String id) {
        JsonArray a = new JsonArray();
        for (JsonObject l : leads) {
            if (eq(s(l, "type"), type) && (empty(id) || eq(s(l, "id"), id))) a.add(pick(l, "id", "name", "email", "address"));
        }
        return a;
    }

    private JsonObject getOrdersList(Map<String, String> f) {
        JsonObject r = user(f.get("user_id")) == null ? fail("Invalid user") : ok("Orders");
        r.addProperty("responseCode", 200);
        String month = str(f.get("month")), year = str(f.get("year")), status = str(f.get("status"));
        JsonArray a = new JsonArray();
        for (JsonObject o : sorted(orders, "created_at", true)) {
            String created = s(o, "created_at");
            if (!eq(s(o, "employee_id"), f.get("user_id")) || (!status.isEmpty() && !status.equals(s(o, "status")))
                    || (!year.isEmpty() && !created.startsWith(year + "-"))
                    || (!month.isEmpty() && Integer.parseInt(created.substring(5, 7)) != (int) dbl(month))) continue;
            JsonObject x = pick(o, "id", "employee_id", "dealer_id", "client_id", "distributor_id", "comments", "status",
                    "valid_from", "valid_upto", "created_at", "updated_at");
            // For example, id 7 gives "ORD-0007" and id 1001 gives "ORD-1001".
            x.addProperty("order_number", String.format("ORD-%04d", o.get("id").getAsInt()));
            x.addProperty("region", 0);
            x.addProperty("system_integrated", 0);
            x.addProperty("accepted_by", 0);
            String[][] kinds = {{"1", "dealer"}, {"2", "client"}, {"3", "distributor"}};
            for (String[] k : kinds) {
                JsonObject l = lead(k[0], s(o, k[1] + "_id"));
                if (l != null) {
                    x.addProperty(k[1] + "_name", s(l, "name"));
                    x.addProperty(k[1] + "_address", s(l, "address"));
                }
            }
            a.add(x);
        }
        r.add("result", a);
        return r;
    }

    private JsonObject getOrderDetails(Map<String, String> f) {
        JsonObject o = first(orders, x -> eq(s(x, "id"), f.get("order_id")));
        if (o == null) return with(fail("Order not found"), "detail", new JsonArray());
        JsonObject d = pick(o, "status", "updated_at", "created_at");
        d.addProperty("order_number", String.format("ORD-%04d", o.get("id").getAsInt()));
        String[][] kinds = {{"1", "dealer"}, {"2", "client"}, {"3", "distributor"}};
        for (String[] k : kinds) {
            JsonObject l = lead(k[0], s(o, k[1] + "_id"));
            if (l != null) d.add(k[1], pick(l, "name", "address", "created_at"));
        }
        JsonArray devs = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("order_devices")) {
            JsonObject od = e.getAsJsonObject();
            JsonObject x = pick(od, "quantity");
            JsonObject dev = first(devices, v -> eq(s(v, "id"), s(od, "device_id")));
            x.add("device", pick(dev, "id", "name"));
            devs.add(x);
        }
        d.add("devices", devs);
        JsonArray a = new JsonArray();
        a.add(d);
        return with(ok("Order details"), "detail", a);
    }

    private JsonObject saveCreateOrder(JsonObject b) {
        if (b == null || user(s(b, "emp_id")) == null) return fail("Invalid user");
        if (lead("1", s(b, "dealer_id")) == null && lead("2", s(b, "client_id")) == null && lead("3", s(b, "distributor_id")) == null) {
            return fail("Please select a lead");
        }
        JsonArray devs = b.has("order_devices") && b.get("order_devices").isJsonArray() ? b.getAsJsonArray("order_devices") : new JsonArray();
        if (devs.size() == 0) return fail("Please select a device");
        JsonArray stored = new JsonArray();
        for (JsonElement e : devs) {
            JsonObject d = e.getAsJsonObject();
            if (first(devices, v -> eq(s(v, "id"), s(d, "device_id"))) == null || dbl(s(d, "quantity")) <= 0) {
                return fail("Invalid device or quantity");
            }
            stored.add(pick(d, "device_id", "quantity", "region", "system_integrated"));
        }
        JsonObject o = pick(b, "dealer_id", "client_id", "distributor_id", "comments", "valid_from", "valid_upto");
        o.addProperty("id", Integer.parseInt(id()));
        o.addProperty("employee_id", s(b, "emp_id"));
        o.addProperty("status", "1");
        o.addProperty("created_at", now());
        o.addProperty("updated_at", now());
        o.add("order_devices", stored);
        orders.add(o);
        JsonObject r = ok("Order created successfully");
        r.addProperty("responseCode", 200);
        return r;
    }

    private JsonObject getLeadList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "info", new JsonArray());
        JsonArray a = new JsonArray();
        for (JsonElement e : leadsOf(str(f.get("lead_type")), null)) a.add(pick(e.getAsJsonObject(), "id", "name", "email"));
        JsonObject r = with(ok("Leads"), "info", a);
        r.addProperty("responseCode", 200);
        return r;
    }

    private JsonObject getClientName(Map<String, String> f) {
        JsonArray a = leadsOf(str(f.get("lead_type")), f.get("id"));
        return with(a.size() == 0 ? fail("Lead not found") : ok("Lead"), "result", a);
    }

    // ---------------------------------------------------------------- profile and notifications

    private JsonObject profile(JsonObject u) {
        JsonObject x = pick(u, "name", "designation", "contact", "email", "address", "blood_group");
        x.addProperty("profile_image", image(u));
        return x;
    }

    private JsonObject getUserProfileData(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        return u == null ? fail("Invalid user") : with(ok("User profile"), "user", profile(u));
    }

    private JsonObject updateUserProfile(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("Invalid user");
        for (String k : new String[]{"email", "address", "contact", "blood_group"}) if (f.containsKey(k)) u.addProperty(k, f.get(k));
        JsonObject r = with(ok("Profile updated successfully"), "user_info", profile(u));
        r.addProperty("responseCode", 200);
        return r;
    }

    private JsonObject uploadProfilePic(Map<String, String> f) {
        JsonObject u = user(f.get("user_id"));
        if (u == null) return fail("Invalid user");
        String name = store("profile_" + s(u, "id") + "_" + id() + ".jpg", f.get("profile_pic"));
        if (name.isEmpty()) return fail("Please select a picture");
        u.addProperty("profile_image", name);
        JsonObject r = with(ok("Image uploaded successfully"), "user_info", profile(u));
        r.addProperty("responseCode", 200);
        return r;
    }

    private JsonObject getNotification(Map<String, String> f) {
        JsonObject r = user(f.get("user_id")) == null ? fail("Invalid user") : ok("Notifications");
        JsonArray a = new JsonArray();
        for (JsonObject n : sorted(notifications, "created_at", true)) {
            if (eq(s(n, "user_id"), f.get("user_id"))) a.add(pick(n, "id", "msg", "notification_type", "title", "created_at", "request_id"));
        }
        r.add("notification", a);
        return r;
    }

    // ---------------------------------------------------------------- reports (the head's team)

    private List<JsonObject> team(String headId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) if (!empty(headId) && eq(s(u, "reports_to"), headId)) l.add(u);
        return l;
    }

    private static JsonObject report(JsonElement data) {
        JsonObject r = ok("Report");
        r.addProperty("code", "200");
        r.add("Data", data);
        return r;
    }

    private JsonObject getAttendanceList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        LocalDate d = f.get("date") == null ? LocalDate.now() : date(f.get("date"));
        if (d == null) return fail("Invalid date");
        JsonArray a = new JsonArray();
        for (String type : new String[]{"1", "2", "4"}) {
            int total = 0, present = 0, leave = 0;
            for (JsonObject u : team(f.get("user_id"))) {
                if (!type.equals(s(u, "user_type"))) continue;
                total++;
                if (att(s(u, "id"), d) != null) present++;
                else if (onLeave(s(u, "id"), d)) leave++;
            }
            if (total == 0) continue;
            JsonObject x = new JsonObject();
            x.addProperty("totalEmployee", String.valueOf(total));
            x.addProperty("totalPresent", String.valueOf(present));
            x.addProperty("totalLeave", String.valueOf(leave));
            x.addProperty("userType", type);
            a.add(x);
        }
        return report(a);
    }

    private JsonObject getUserTypeAttendanceList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        LocalDate d = date(f.get("date"));
        if (d == null) return fail("Please select a valid date");
        JsonArray present = new JsonArray(), absent = new JsonArray(), leave = new JsonArray();
        for (JsonObject u : team(f.get("user_id"))) {
            if (!eq(s(u, "user_type"), f.get("userType"))) continue;
            JsonObject a = att(s(u, "id"), d);
            if (a != null) present.add(person(u, a, "Present", null));
            else if (onLeave(s(u, "id"), d)) leave.add(person(u, null, "Leave", null));
            else absent.add(person(u, null, "Absent", null));
        }
        return report(attendanceData(present, absent, leave));
    }

    private JsonObject lateApproval(Map<String, String> f) {
        String in = str(f.get("intime"));
        JsonObject a = first(attendance, x -> eq(s(x, "user_id"), f.get("emp_id")) && in.length() >= 10 && eq(s(x, "date"), in.substring(0, 10)));
        if (a == null || !"1".equals(s(a, "is_late"))) return fail("No late arrival found");
        if (!"1".equals(f.get("action")) && !"2".equals(f.get("action"))) return fail("Invalid action");
        a.addProperty("late_approval", f.get("action"));
        return ok("1".equals(f.get("action")) ? "Late arrival approved" : "Late arrival disapproved");
    }

    private JsonObject getLeaveReportList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return with(fail("Invalid user"), "leaves", new JsonArray());
        List<String> ids = new ArrayList<>();
        for (JsonObject u : team(f.get("user_id"))) ids.add(s(u, "id"));
        JsonArray a = new JsonArray();
        for (JsonObject l : sorted(leaves, "created_at", true)) {
            if (!ids.contains(s(l, "USERID"))) continue;
            JsonObject u = user(s(l, "USERID"));
            JsonObject x = pick(l, "no_of_leaves", "reason", "remarks", "leave_type");
            x.addProperty("leave_id", s(l, "id"));
            x.addProperty("user_id", s(u, "id"));
            x.addProperty("userName", s(u, "name"));
            x.addProperty("designation", s(u, "designation"));
            x.addProperty("leaveTypeId", s(l, "leave_type"));
            x.addProperty("start_date", s(l, "start_date") + " 00:00:00");
            x.addProperty("end_date", s(l, "end_date") + " 00:00:00");
            x.addProperty("name", s(leaveType(s(l, "leave_type")), "name"));
            if (s(l, "status") != null) x.addProperty("leaveStatus", s(l, "status"));
            x.addProperty("updatedLeave", s(l, "updated_at"));
            JsonObject by = user(s(l, "approved_by"));
            if (by != null) x.addProperty("Approved_by", s(by, "name"));
            a.add(x);
        }
        return with(withCode(ok("Leave report")), "leaves", a);
    }

    private static JsonObject withCode(JsonObject r) {
        r.addProperty("code", "200");
        return r;
    }

    private JsonObject getApprovedData(Map<String, String> f) {
        JsonObject head = user(f.get("user_id"));
        JsonObject l = first(leaves, x -> eq(s(x, "id"), f.get("leave_id")));
        if (head == null || l == null || !eq(s(user(s(l, "USERID")), "reports_to"), s(head, "id"))) return withCode(fail("Leave not found"));
        if (s(l, "status") != null) return withCode(fail("Leave is already " + s(l, "status")));
        String status = f.get("status");
        if (!"Approved".equals(status) && !"Not Approved".equals(status)) return withCode(fail("Invalid status"));
        JsonObject t = leaveType(s(l, "leave_type"));
        if ("Approved".equals(status) && capped(t) && dbl(s(l, "no_of_leaves")) > available(s(l, "USERID"), t)) {
            return withCode(fail("Not enough " + s(t, "name") + " left"));
        }
        l.addProperty("status", status);
        l.addProperty("remarks", str(f.get("remarks")));
        l.addProperty("approved_by", s(head, "id"));
        l.addProperty("updated_at", now());
        return withCode(ok("Approved".equals(status) ? "Leave approved" : "Leave disapproved"));
    }

    /** "0" attending, "1" not attending, "2" rescheduled; null while unanswered. */
    private static String meetingState(JsonObject m) {
        String st = s(m, "meeting_status");
        if (st == null) return null;
        if ("attending".equals(st)) return "0";
        // A not-attending reason that contains "reschedul", in any letter case, counts as
        // rescheduled ("2").
        return str(s(m, "reason")).toLowerCase().contains("reschedul") ? "2" : "1";
    }

    private List<JsonObject> teamMeetings(String headId, String sortBy) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : team(headId)) l.addAll(meetingsOf(s(u, "id"), m -> inRange(s(m, "date_time"), sortBy)));
        return l;
    }

    private JsonObject getMeetingList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        if (!validRange(f.get("sort_by"))) return fail("Invalid sort_by");
        List<JsonObject> ms = teamMeetings(f.get("user_id"), f.get("sort_by"));
        JsonArray status = new JsonArray(), types = new JsonArray();
        for (String st : new String[]{"0", "1", "2"}) {
            JsonObject x = new JsonObject();
            x.addProperty("meeting", String.valueOf(count(ms, m -> st.equals(meetingState(m)))));
            x.addProperty("meetingStatus", st);
            status.add(x);
        }
        for (JsonObject ag : agendas) {
            if (!"1".equals(s(ag, "type"))) continue;
            int n = count(ms, m -> "0".equals(meetingState(m)) && agendaIds(m).contains(s(ag, "id")));
            if (n == 0) continue;
            JsonObject x = new JsonObject();
            x.addProperty("meeting", String.valueOf(n));
            x.addProperty("meetingType", s(ag, "name"));
            x.addProperty("meetingAgeneId", s(ag, "id"));
            types.add(x);
        }
        JsonObject d = new JsonObject();
        d.add("Meetings", status);
        d.add("MeetingsType", types);
        return report(d);
    }

    private static List<String> agendaIds(JsonObject m) {
        return List.of(str(s(m, "meeting_agenda")).split("\\s*,\\s*"));
    }

    private JsonObject getMeetingDetailsList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        if (!validRange(f.get("sort_by"))) return fail("Invalid sort_by");
        JsonArray a = new JsonArray();
        for (JsonObject m : teamMeetings(f.get("user_id"), f.get("sort_by"))) {
            if (!eq(meetingState(m), f.get("meeting_status"))) continue;
            JsonObject u = user(s(m, "USERID"));
            JsonObject x = new JsonObject();
            x.addProperty("MeetingCLientName", s(m, "client_name"));
            x.addProperty("meetingId", s(m, "id"));
            List<String> names = new ArrayList<>();
            for (String id : agendaIds(m)) {
                JsonObject ag = first(agendas, g -> eq(s(g, "id"), id));
                if (ag != null) names.add(s(ag, "name"));
            }
            x.addProperty("meetingAgenda", String.join(", ", names));
            x.addProperty("meetingAgeneId", s(m, "meeting_agenda"));
            x.addProperty("userName", s(u, "name"));
            x.addProperty("designation", s(u, "designation"));
            x.addProperty("profile_image", image(u));
            x.addProperty("is_summary", s(m, "is_summary"));
            x.addProperty("meetingDate", s(m, "date_time").substring(0, 10));
            x.addProperty("meetingTime", s(m, "date_time"));
            x.addProperty("meetingComment", s(m, "reason"));
            x.addProperty("meeting_latitude", s(m, s(m, "attend_latitude") != null ? "attend_latitude" : "latitude"));
            x.addProperty("meeting_longitude", s(m, s(m, "attend_longitude") != null ? "attend_longitude" : "longitude"));
            a.add(x);
        }
        return report(a);
    }

    private JsonObject reportTicket(JsonObject x, String assignee, boolean install) {
        JsonObject t = pick(x, "ticket_no", "id", "company_name", "issue_date", "phone", "address", "timestamp",
                "latitude", "longitude", "location", "request_status", "installation_date");
        t.addProperty("status", s(x, "request_status"));
        t.addProperty("update_date", str(s(x, install ? "installation_date" : "update_date")).isEmpty() ? s(x, "issue_date")
                : s(x, install ? "installation_date" : "update_date"));
        t.addProperty("user_id", s(x, install ? "user_id" : "employee_id"));
        t.addProperty("FieldEmployeeName", assignee);
        t.addProperty("L1", assignee);
        t.addProperty("Remark", str(s(x, "remark")));
        boolean closed = "Resolved".equals(s(x, "request_status"));
        t.addProperty("ticket_status", closed ? "close" : "open");
        if (!install) {
            List<String> issues = new ArrayList<>(), vehicles = new ArrayList<>(), issueIds = new ArrayList<>();
            for (JsonElement e : x.getAsJsonArray("vehicle_issue")) {
                JsonObject v = e.getAsJsonObject();
                vehicles.add(s(v, "vehicle_id"));
                issueIds.add(s(v, "issue_id"));
                for (JsonElement i : v.getAsJsonArray("issue")) issues.add(s(i.getAsJsonObject(), "name") + " (" + s(v, "vehicle_no") + ")");
            }
            t.addProperty("vehicleIssue", String.join(", ", issues));
            t.addProperty("vehicle_id", String.join(",", vehicles));
            t.addProperty("issue_id", String.join(",", issueIds));
            t.addProperty("solved_issue_id", s(x, "solved_issue_id"));
        }
        return t;
    }

    private JsonObject getServiceRequestList(Map<String, String> f) {
        if (user(f.get("user_id")) == null) return fail("Invalid user");
        if (!validRange(f.get("sort_by"))) return fail("Invalid sort_by");
        JsonArray all = new JsonArray(), inst = new JsonArray(), d15 = new JsonArray(), d30 = new JsonArray(), d45 = new JsonArray();
        int open = 0, closed = 0;
        LocalDate today = LocalDate.now();
        for (JsonObject u : team(f.get("user_id"))) {
            for (JsonObject sr : sorted(services, "issue_date", true)) {
                if (!eq(s(sr, "employee_id"), s(u, "id"))) continue;
                JsonObject t = reportTicket(sr, s(u, "name"), false);
                boolean isOpen = "open".equals(s(t, "ticket_status"));
                if (inRange(s(sr, "issue_date"), f.get("sort_by"))) {
                    all.add(t);
                    if (isOpen) open++;
                    else closed++;
                }
                // Age is counted in whole days from the issue date to today. Open tickets fall
                // into 0–15, 16–30 or 31–45 days, and older ones into none of these. These buckets
                // ignore sort_by.
                long age = Duration.between(LocalDate.parse(s(sr, "issue_date").substring(0, 10)).atStartOfDay(), today.atStartOfDay()).toDays();
                if (isOpen && age <= 15) d15.add(t);
                else if (isOpen && age <= 30) d30.add(t);
                else if (isOpen && age <= 45) d45.add(t);
            }
            for (JsonObject i : sorted(installs, "issue_date", true)) {
                if (eq(s(i, "user_id"), s(u, "id")) && inRange(s(i, "issue_date"), f.get("sort_by"))) inst.add(reportTicket(i, s(u, "name"), true));
            }
        }
        JsonArray counts = new JsonArray();
        for (Object[] c : new Object[][]{{"open", open}, {"close", closed}}) {
            JsonObject x = new JsonObject();
            x.addProperty("request", String.valueOf(c[1]));
            x.addProperty("ticket_status", (String) c[0]);
            counts.add(x);
        }
        JsonObject d = new JsonObject();
        d.add("requetCount", counts);
        d.add("serveiceRequest", all);
        d.add("newInstallation", inst);
        d.add("serveiceRequest15Days", d15);
        d.add("serveiceRequest30Days", d30);
        d.add("serveiceRequest45Days", d45);
        return report(d);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject user(String id) {
        return empty(id) ? null : first(users, u -> eq(s(u, "id"), id));
    }

    private String image(JsonObject u) {
        return fileUrl(s(u, "profile_image"));
    }

    private String fileUrl(String name) {
        // root is the address ApiServer.start sets once the port is bound, so links made before
        // that start without a host.
        return empty(name) ? "" : root + "/teamtrack/files/" + name;
    }

    /** Keeps a Base64 image (line breaks allowed) under the name given; "" when there is none or it is not Base64. */
    private String store(String name, String base64) {
        if (empty(base64)) return "";
        try {
            files.put(name, Base64.getMimeDecoder().decode(base64));
            return name;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return LocalDateTime.now().format(DT);
    }

    private static JsonObject first(List<JsonObject> l, Predicate<JsonObject> p) {
        for (JsonObject x : l) if (p.test(x)) return x;
        return null;
    }

    private static int count(List<JsonObject> l, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject x : l) if (p.test(x)) n++;
        return n;
    }

    /**
     * Records are ordered by the text of the key, and a missing key is read as "". Those records
     * come first in oldest-first order and last in newest-first order.
     */
    private static List<JsonObject> sorted(List<JsonObject> l, String key, boolean newestFirst) {
        List<JsonObject> c = new ArrayList<>(l);
        Comparator<JsonObject> cmp = Comparator.comparing(x -> str(s(x, key)));
        c.sort(newestFirst ? cmp.reversed() : cmp);
        return c;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(x.deepCopy());
        return a;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        // A nested array or object comes back as its JSON text rather than null.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        copy(from, o, keys);
        return o;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        if (from == null) return;
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
    }

    private static JsonObject pickMap(Map<String, String> f, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(f.get(k)));
        return o;
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String num(String v) {
        // Text that is empty, missing, not a number or zero becomes "0.0", and any other number is
        // kept as the trimmed text sent. For example, "12.50" stays "12.50".
        return fmt(dbl(v)).equals("0") ? "0.0" : v.trim();
    }

    private static String fmt(double d) {
        // Whole numbers drop the fraction, so 2.0 gives "2" and 0.5 stays "0.5".
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** "yyyy-MM-dd" (time may follow) or the pickers' "d-M-yyyy"; null when neither. */
    private static LocalDate date(String v) {
        if (v == null) return null;
        for (String p : new String[]{"yyyy-MM-dd", "d-M-yyyy"}) {
            try {
                // For the yyyy pattern, text longer than ten characters is cut to its date part,
                // so a trailing time is ignored. The d-M-yyyy pattern is tried on the whole
                // trimmed text.
                return LocalDate.parse(v.trim().length() > 10 && p.startsWith("yyyy") ? v.trim().substring(0, 10) : v.trim(), DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    /** "yyyy-M-d HH:mm" as AddMeetingsData sends it, seconds optional. */
    private static LocalDateTime dateTime(String v) {
        if (v == null) return null;
        for (String p : new String[]{"yyyy-M-d H:mm", "yyyy-M-d H:mm:ss"}) {
            try {
                return LocalDateTime.parse(v.trim(), DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }
}
