// Stand-in for the backend of the coach app: the stand-in server's store. It holds the records of
// one data file (stubs/server-data.json) in memory as fastjson objects, with the look-ups, filters
// and paging its endpoints share. Dates in the file are written for its "baseMonth"; on loading
// they move by whole months, so that month becomes the current one.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Store {
    final JSONObject db;
    final LocalDate today = LocalDate.now();
    /** The signed-in coach. */
    final int me;
    private int nextId = 10000;

    Store(File file) throws IOException {
        JSONObject raw = JSON.parseObject(Files.readString(file.toPath()));
        long months = ChronoUnit.MONTHS.between(YearMonth.parse(raw.getString("baseMonth")), YearMonth.from(today));
        db = (JSONObject) shift(raw, months);
        me = db.getIntValue("me");
    }

    private static Object shift(Object o, long months) {
        if (o instanceof JSONObject j) {
            j.replaceAll((k, v) -> shift(v, months));
        } else if (o instanceof JSONArray a) {
            a.replaceAll(v -> shift(v, months));
        } else if (o instanceof String s && s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return LocalDate.parse(s.substring(0, 10)).plusMonths(months) + s.substring(10);
        }
        return o;
    }

    int newId() {
        return ++nextId;
    }

    String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    JSONArray all(String list) {
        return db.getJSONArray(list);
    }

    Stream<JSONObject> rows(String list) {
        return all(list).stream().map(o -> (JSONObject) o);
    }

    JSONObject find(String list, String key, int id) {
        return rows(list).filter(r -> r.getIntValue(key) == id).findFirst().orElse(null);
    }

    JSONObject byId(String list, int id) {
        return find(list, "id", id);
    }

    String name(String list, int id) {
        JSONObject r = byId(list, id);
        return r == null ? "" : r.getString("name");
    }

    JSONObject student(int memberId) {
        return find("students", "memberId", memberId);
    }

    JSONObject coach() {
        return byId("coaches", me);
    }

    static Set<Integer> ints(JSONArray a) {
        Set<Integer> set = new HashSet<>();
        if (a != null) {
            for (Object o : a) {
                set.add(Integer.valueOf(String.valueOf(o)));
            }
        }
        return set;
    }

    static BigDecimal money(Object o) {
        return new BigDecimal(String.valueOf(o)).setScale(2, RoundingMode.HALF_UP);
    }

    static String sum(Stream<JSONObject> rows, String key) {
        return rows.map(r -> money(r.get(key))).reduce(money(0), BigDecimal::add).toPlainString();
    }

    static JSONObject item(int id, String name) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("name", name);
        o.put("select", false);
        return o;
    }

    /** Paged data: page numbers from 1; a size of 0 or less puts every row on one page. */
    static JSONObject page(List<?> rows, int current, int size) {
        current = Math.max(current, 1);
        size = size > 0 ? size : Math.max(rows.size(), 1);
        int from = Math.min((current - 1) * size, rows.size());
        JSONObject p = new JSONObject();
        p.put("pages", (rows.size() + size - 1) / size);
        p.put("current", current);
        p.put("size", size);
        p.put("total", rows.size());
        p.put("record", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
        return p;
    }

    static JSONObject page(List<?> rows, JSONObject p) {
        return page(rows, p.getIntValue("current"), p.getIntValue("size"));
    }

    // ---- shops and coaches

    /** The merchant's shops the signed-in coach works in. */
    Stream<JSONObject> myShops(int mch) {
        Set<Integer> mine = ints(coach().getJSONArray("shopIds"));
        return rows("shops").filter(s -> s.getIntValue("mchId") == mch && mine.contains(s.getIntValue("id")));
    }

    /** A permission {editType 0 all / 1 listed, coachIds} lets the coach in. */
    static boolean allows(JSONObject perm, int coachId) {
        return perm.getIntValue("editType") == 0 || perm.getJSONArray("coachIds").contains(String.valueOf(coachId));
    }

    boolean canBook(JSONObject shop) {
        return allows(shop.getJSONObject("bookkeeping"), me);
    }

    boolean inShops(JSONObject coach, int mch, Set<Integer> shopIds) {
        return coach.getJSONArray("shopIds").stream().map(o -> byId("shops", (Integer) o))
                .anyMatch(s -> (mch == 0 || s.getIntValue("mchId") == mch) && (shopIds.isEmpty() || shopIds.contains(s.getIntValue("id"))));
    }

    // ---- students

    static boolean inShop(JSONObject student, int shopId) {
        return shopId == 0 || student.getJSONArray("shops").stream().anyMatch(o -> ((JSONObject) o).getIntValue("shopId") == shopId);
    }

    /** Rows of a student's records (orders, consumes, freeTrains) in a shop (0: all), newest first. */
    Stream<JSONObject> records(String list, String timeKey, int memberId, int shopId) {
        return rows(list).filter(r -> r.getIntValue("memberId") == memberId && (shopId == 0 || r.getIntValue("shopId") == shopId))
                .sorted(Comparator.comparing((JSONObject r) -> r.getString(timeKey)).reversed());
    }

    /** Lessons left on packages not expired; an unlimited package counts as 999. */
    static int lessonsLeft(JSONObject student) {
        return student.getJSONArray("lessons").stream().map(o -> (JSONObject) o).filter(l -> l.getIntValue("status") != 3)
                .mapToInt(l -> l.getString("lessonsCount").isEmpty() ? 999 : l.getIntValue("lessonsCount")).sum();
    }

    /** Days since the last consumption (9999 without one). */
    long idleDays(JSONObject student) {
        return records("consumes", "consumptionTime", student.getIntValue("memberId"), 0).findFirst()
                .map(c -> ChronoUnit.DAYS.between(LocalDate.parse(c.getString("consumptionTime").substring(0, 10)), today)).orElse(9999L);
    }

    /** The student list's filter: SearchBean fields and deleteLimit. */
    Predicate<JSONObject> studentFilter(JSONObject p) {
        int shopId = p.getIntValue("shopId"), coachId = p.getIntValue("coachId"), type = p.getIntValue("memberType");
        String cond = p.getString("condition"), from, to;
        switch (p.getIntValue("typeTime")) {
            case 1 -> { from = YearMonth.from(today).atDay(1).toString(); to = today.plusYears(1).toString(); }
            case 2 -> { from = YearMonth.of(today.getYear(), (today.getMonthValue() - 1) / 3 * 3 + 1).atDay(1).toString(); to = today.plusYears(1).toString(); }
            case 3 -> { from = p.getString("startDate"); to = p.getString("endDate") + " 99"; }
            default -> { from = ""; to = "9"; }
        }
        return s -> s.getBooleanValue("deleted") == (p.getIntValue("deleteLimit") == 1)
                && s.getIntValue("mchId") == p.getIntValue("merchantId") && inShop(s, shopId)
                && (coachId == 0 || s.getIntValue("coachId") == coachId)
                && (cond == null || cond.isEmpty() || s.getString("memberName").contains(cond) || s.getString("tel").contains(cond))
                && s.getString("createTime").compareTo(from) >= 0 && s.getString("createTime").compareTo(to) <= 0
                && (type == 0 || type == 1 && lessonsLeft(s) > 0 && hasCard(s, p.getIntValue("haveCard"))
                    || type == 2 && lessonsLeft(s) == 0 && noCard(s, p.getIntValue("nonCard"))
                    || type == 3 && s.getIntValue("coachId") == 0);
    }

    /** haveCard: 1 active (consumed within 30 days), 2 silent (not within 90), 4 quiet (30 to 90), 5/6/7 lessons left 0-20/21-50/over 50. */
    private boolean hasCard(JSONObject s, int sub) {
        long idle = idleDays(s);
        int left = lessonsLeft(s);
        return switch (sub) {
            case 1 -> idle <= 30;
            case 2 -> idle > 90;
            case 4 -> idle > 30 && idle <= 90;
            case 5 -> left <= 20;
            case 6 -> left > 20 && left <= 50;
            case 7 -> left > 50;
            default -> true;
        };
    }

    /** nonCard: 1 booked within 30 days, 3 silent (no consumption within 90 days). */
    private boolean noCard(JSONObject s, int sub) {
        return switch (sub) {
            case 1 -> records("orders", "reservedTime", s.getIntValue("memberId"), 0)
                    .anyMatch(o -> o.getString("reservedTime").compareTo(today.minusDays(30).toString()) >= 0);
            case 3 -> idleDays(s) > 90;
            default -> true;
        };
    }

    // ---- income entries

    /** The income filter: SearchBean's merchantId, typeTime and dates, shopIdList, coachIdList, bookingType. */
    Predicate<JSONObject> incomeFilter(JSONObject p) {
        int mch = p.getIntValue("merchantId"), type = p.getIntValue("typeTime");
        int booking = p.containsKey("bookingType") ? p.getIntValue("bookingType") : -1;
        Set<Integer> shops = ints(p.getJSONArray("shopIdList")), coaches = ints(p.getJSONArray("coachIdList"));
        String from = type == 1 ? today.minusMonths(1).toString() : type == 2 ? today.minusMonths(3).toString()
                : type == 3 ? p.getString("startDate") : null;
        String to = type == 3 ? p.getString("endDate") : null;
        return e -> !e.getBooleanValue("deleted") && (mch == 0 || e.getIntValue("mchId") == mch)
                && (from == null || e.getString("bookkeepingTime").compareTo(from) >= 0)
                && (to == null || e.getString("bookkeepingTime").compareTo(to) <= 0)
                && (shops.isEmpty() || shops.contains(e.getIntValue("shopId")))
                && (coaches.isEmpty() || coaches.contains(e.getIntValue("coachId")))
                && (booking < 0 || e.getIntValue("bookkeepingType") == booking);
    }

    /** Entries passing a filter, the newest day first. */
    List<JSONObject> incomes(Predicate<JSONObject> filter) {
        return rows("incomes").filter(filter).sorted(Comparator.comparing((JSONObject e) -> e.getString("bookkeepingTime"))
                .thenComparing(e -> e.getIntValue("id")).reversed()).collect(Collectors.toList());
    }

    /** An entry with the names, pictures and colours of its shop, coach, member and tag (MyAccountBean / IncomeDetailBean). */
    JSONObject account(JSONObject e) {
        JSONObject a = (JSONObject) e.clone();
        JSONObject shop = byId("shops", e.getIntValue("shopId")), coach = byId("coaches", e.getIntValue("coachId"));
        JSONObject member = student(e.getIntValue("memberId")), tag = byId("tags", e.getIntValue("tagId"));
        a.put("shopName", shop.getString("name"));
        a.put("shopImage", shop.getString("image"));
        a.put("coachName", coach == null ? "" : coach.getString("name"));
        a.put("coachImage", coach == null ? "" : coach.getString("avatar"));
        if (member != null) {
            a.put("memberName", member.getString("memberName"));
            a.put("memberImage", member.getString("memberHandImg"));
        }
        a.put("tagName", tag == null ? "" : tag.getString("tagName"));
        a.put("tagColor", tag == null ? "" : tag.getString("tagColor"));
        a.put("tagBgColor", a.getString("tagColor"));
        a.put("titleColor", tag == null ? "" : tag.getString("titleColor"));
        a.put("picLabels", e.getString("pic"));
        return a;
    }
}
