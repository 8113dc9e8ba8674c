// Stand-in for the backend of the coach app: the stand-in server's endpoints (shared/API.md), each
// answering {code, msg, data} from the Store. GET takes a query string, POST a JSON body. Code 200
// is success; 1001 a phone already known, 1002 the tag limit, 1005 an income entry to confirm, 400 a
// pause without reason or dates. An unknown path answers HTTP 404, a request that breaks the
// handler HTTP 500.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stub.server.Store.ints;
import static stub.server.Store.item;
import static stub.server.Store.money;
import static stub.server.Store.page;

class Api implements HttpHandler {
    private static final String BASE = "/javaapi/fitness-service/";
    private static final String COMMUNITY = "/javaapi/community-service/sys/AppUser/sqtx";
    private static final Object NOT_FOUND = new Object();
    private static final String[] COLORS = {"#FF85C0", "#95DE64", "#69C0FF", "#B37FEB", "#FFA940"};

    private final Store s;
    private String msg;

    Api(Store store) {
        s = store;
    }

    /** An answer with a code other than 200. */
    static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            JSONObject p = params(ex);
            msg = "操作成功";
            Object data = path.equals(COMMUNITY) ? community()
                    : path.startsWith(BASE) ? route(path.substring(BASE.length()), p) : NOT_FOUND;
            if (data == NOT_FOUND) {
                status = 404;
                data = path;
            }
            answer.put("code", 200);
            answer.put("msg", msg);
            answer.put("data", data);
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("msg", f.getMessage());
            answer.put("data", f.data);
        } catch (RuntimeException e) {
            status = 500;
            answer.put("msg", String.valueOf(e));
        }
        byte[] out = (status == 200 ? answer.toJSONString() : "{\"error\":" + JSON.toJSONString(answer.getString("msg")) + "}").getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JSONObject params(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            return body.isBlank() ? new JSONObject() : JSON.parseObject(body);
        }
        JSONObject p = new JSONObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return p;
    }

    private Object route(String action, JSONObject p) {
        int mch = p.getIntValue("merchantId"), shopId = p.getIntValue("shopId");
        JSONObject shop = s.byId("shops", shopId);
        switch (action) {
            // ---- shops and merchants
            case "manage/merchant/list": {
                List<JSONObject> list = s.rows("merchants").map(m -> item(m.getIntValue("id"), m.getString("name"))).collect(Collectors.toList());
                list.get(0).put("select", true);
                return list;
            }
            case "manage/shop/list":
                return s.myShops(mch).map(x -> item(x.getIntValue("id"), x.getString("name"))).collect(Collectors.toList());
            case "bookkeeping/shop/list":
                return s.myShops(mch).filter(s::canBook).map(x -> item(x.getIntValue("id"), x.getString("name"))).collect(Collectors.toList());

            // ---- coaches
            case "manage/coach/list":
                return page(s.rows("coaches").filter(c -> s.inShops(c, mch, shopId == 0 ? Set.of() : Set.of(shopId))).map(c -> {
                    JSONObject o = item(c.getIntValue("id"), c.getString("name"));
                    o.put("alreadyHave", shop != null && Store.allows(shop.getJSONObject("memberEdit"), c.getIntValue("id")) ? 1 : 0);
                    return o;
                }).collect(Collectors.toList()), p);
            case "member/coach/list": {
                Set<Integer> ids = s.rows("students").filter(x -> !x.getBooleanValue("deleted") && Store.inShop(x, shopId))
                        .map(x -> x.getIntValue("coachId")).collect(Collectors.toSet());
                return page(s.rows("coaches").filter(c -> ids.contains(c.getIntValue("id")))
                        .map(c -> item(c.getIntValue("id"), c.getString("name"))).collect(Collectors.toList()), p);
            }
            case "manage/shop/coach/list":
                return s.rows("coaches").filter(c -> s.inShops(c, mch, ints(p.getJSONArray("shopIds"))))
                        .map(c -> item(c.getIntValue("id"), c.getString("name"))).collect(Collectors.toList());
            case "manage/coach/detail":
                return s.byId("coaches", p.getIntValue("coachId"));

            // ---- permissions
            case "manage/coach/permission": {
                JSONObject o = new JSONObject();
                o.put("jobPosition", s.coach().getIntValue("jobPosition"));
                o.put("deleteMemberDetail", s.coach().getIntValue("deleteMemberDetail"));
                return o;
            }
            case "bookkeeping/auth":
                return s.myShops(mch).anyMatch(s::canBook);
            case "bookkeeping/shop/auth": {
                JSONObject o = new JSONObject();
                o.put("isBill", shop.getJSONObject("bookkeeping").getIntValue("isBill"));
                o.put("editIncome", s.canBook(shop) ? 1 : 0);
                return o;
            }
            case "bookkeeping/permission/detail":
                return shop.getJSONObject("bookkeeping");
            case "bookkeeping/permission/save":
            case "member/permission/save": {
                JSONObject perm = new JSONObject();
                perm.put("editType", p.getIntValue("editType"));
                perm.put("coachIds", p.getJSONArray("ids").stream().map(String::valueOf).collect(Collectors.toList()));
                if (action.startsWith("bookkeeping")) {
                    perm.put("isBill", p.getIntValue("isBill"));
                }
                shop.put(action.startsWith("bookkeeping") ? "bookkeeping" : "memberEdit", perm);
                return "";
            }
            case "manage/permission/list":
                return s.rows("powers").filter(x -> s.coach().getJSONArray("powerIds").contains(x.getIntValue("id"))).collect(Collectors.toList());

            // ---- students
            case "member/list":
                return page(s.rows("students").filter(s.studentFilter(p)).sorted(Comparator.comparing((JSONObject x) -> x.getString("createTime")).reversed())
                        .map(x -> student(x, shopId)).collect(Collectors.toList()), p);
            case "member/batch/delete":
            case "member/batch/recover": {
                boolean delete = action.endsWith("delete"), some = p.getIntValue("allState") == 1;
                Set<Integer> users = ints(p.getJSONArray("users"));
                // Select-all (allState 0) deletes whom the screen lists there, no lessons left and silent by member/list's
                // rule, and restores the shop's deleted students; less those left out.
                JSONObject listed = new JSONObject(Map.of("merchantId", shop.getIntValue("mchId"), "shopId", shopId, "memberType", 2, "nonCard", 3));
                Predicate<JSONObject> all = delete ? s.studentFilter(listed) : x -> true;
                List<JSONObject> hit = s.rows("students").filter(x -> x.getBooleanValue("deleted") != delete && Store.inShop(x, shopId)
                        && users.contains(x.getIntValue("memberId")) == some && (some || all.test(x))).collect(Collectors.toList());
                hit.forEach(x -> x.put("deleted", delete));
                msg = (delete ? "已删除" : "已恢复") + hit.size() + "名学员";
                return "";
            }
            case "member/postpaid/switch":
                s.student(p.getIntValue("memberId")).getJSONArray("shops").stream().map(o -> (JSONObject) o)
                        .filter(o -> o.getIntValue("shopId") == shopId).forEach(o -> o.put("postpaid", p.getIntValue("freeType")));
                return "";
            case "member/coach/match": {
                boolean some = p.getIntValue("checkAll") == 1;
                Set<Integer> listed = ints(p.getJSONArray(some ? "includeMember" : "exclusiveMember"));
                List<JSONObject> hit = s.rows("students").filter(x -> !x.getBooleanValue("deleted") && x.getIntValue("mchId") == mch
                        && Store.inShop(x, shopId) && x.getIntValue("coachId") == 0 && listed.contains(x.getIntValue("memberId")) == some)
                        .collect(Collectors.toList());
                hit.forEach(x -> x.put("coachId", p.getIntValue("coachId")));
                msg = "已匹配" + hit.size() + "名学员";
                return "";
            }
            case "member/save":
                return saveStudent(p);
            case "member/label/list":
                return s.rows("labels").map(l -> {
                    JSONObject o = (JSONObject) l.clone();
                    o.put("select", 0);
                    return o;
                }).collect(Collectors.toList());
            case "member/search/phone": {
                JSONObject known = s.rows("students").filter(x -> x.getIntValue("mchId") == mch && x.getString("tel").equals(p.getString("phone")))
                        .findFirst().orElse(null);
                if (known != null) {
                    JSONObject o = new JSONObject();
                    o.put("memberName", known.getString("memberName"));
                    o.put("gender", known.getIntValue("gender"));
                    throw new Fail(1001, "该手机号已是会员", o);
                }
                return "";
            }
            case "member/detail": {
                JSONObject x = s.student(p.getIntValue("memberId"));
                int scope = p.getIntValue("isAllShop") == 1 ? 0 : shopId;
                JSONObject o = student(x, scope);
                o.put("lessonsDetail", x.getJSONArray("lessons").stream().map(l -> lesson((JSONObject) l))
                        .filter(l -> scope == 0 || l.getIntValue("shopId") == scope).collect(Collectors.toList()));
                o.put("causeList", s.all("causes"));
                o.put("whetherEdit", shop != null && Store.allows(shop.getJSONObject("memberEdit"), s.me) ? 1 : 0);
                o.put("whetherPhone", x.getIntValue("whetherPhone"));
                return o;
            }
            case "member/delete":
                s.student(p.getIntValue("memberId")).put("deleted", true);
                return "";
            case "member/order/list":
                return page(memberRecords("orders", "reservedTime", p.getIntValue("memberId"), p).map(r -> {
                    JSONObject o = (JSONObject) r.clone();
                    o.put("coachName", s.name("coaches", r.getIntValue("coachId")));
                    o.put("headImg", s.byId("coaches", r.getIntValue("coachId")).getString("avatar"));
                    o.put("shopName", s.name("shops", r.getIntValue("shopId")));
                    return o;
                }).collect(Collectors.toList()), p);
            case "member/consume/list": {
                JSONObject x = s.student(p.getIntValue("memberId"));
                return page(memberRecords("consumes", "consumptionTime", x.getIntValue("memberId"), p).map(r -> {
                    JSONObject o = (JSONObject) r.clone();
                    o.put("headImg", x.getString("memberHandImg"));
                    return o;
                }).collect(Collectors.toList()), p);
            }
            case "member/free-train/record/list": {
                JSONObject x = s.find("students", "appMemberId", p.getIntValue("appMemberId"));
                return page(memberRecords("freeTrains", "createTime", x.getIntValue("memberId"), p).map(r -> {
                    JSONObject o = (JSONObject) r.clone();
                    o.put("memberName", x.getString("memberName"));
                    o.put("tel", x.getString("tel"));
                    o.put("headImage", x.getString("memberHandImg"));
                    o.put("shopInfoName", s.name("shops", r.getIntValue("shopId")));
                    return o;
                }).collect(Collectors.toList()), p);
            }

            // ---- bookkeeping tags
            case "bookkeeping/tag/list":
                return tags(mch);
            case "bookkeeping/tag/max":
                return s.db.getIntValue("tagMax");
            case "bookkeeping/tag/save": {
                int count = tags(mch).size();
                if (count >= s.db.getIntValue("tagMax")) {
                    throw new Fail(1002, "标签数量已达上限", "");
                }
                JSONObject t = new JSONObject();
                t.put("id", s.newId());
                t.put("mchId", mch);
                t.put("tagName", p.getString("tagName"));
                t.put("tagColor", COLORS[count % COLORS.length]);
                t.put("titleColor", "#FFFFFF");
                t.put("sort", count + 1);
                t.put("system", 0);
                s.all("tags").add(t);
                msg = "添加成功";
                return t;
            }
            case "bookkeeping/tag/delete": {
                JSONObject t = s.byId("tags", p.getIntValue("id"));
                JSONObject other = tags(t.getIntValue("mchId")).stream().filter(o -> o.getIntValue("system") == 1 && o.getString("tagName").equals("其他")).findFirst().orElseThrow();
                s.rows("incomes").filter(e -> e.getIntValue("tagId") == t.getIntValue("id")).forEach(e -> e.put("tagId", other.getIntValue("id")));
                s.all("tags").remove(t);
                msg = "删除成功";
                return "";
            }
            case "bookkeeping/tag/sort":
                p.getJSONArray("tagList").forEach(o -> s.byId("tags", ((JSONObject) o).getIntValue("id")).put("sort", ((JSONObject) o).getIntValue("sort")));
                return "";

            // ---- income entries
            case "bookkeeping/save":
                return saveIncome(p);
            case "bookkeeping/edit":
                return editIncome(p);
            case "bookkeeping/detail": {
                JSONObject e = s.byId("incomes", p.getIntValue("id"));
                JSONObject o = s.account(e);
                boolean open = !e.getBooleanValue("deleted") && s.canBook(s.byId("shops", e.getIntValue("shopId")));
                o.put("edit", open);
                o.put("delete", open);
                o.put("isSystem", s.byId("tags", e.getIntValue("tagId")) == null ? 0 : s.byId("tags", e.getIntValue("tagId")).getIntValue("system"));
                o.put("primaryTagName", o.getString("tagName"));
                o.put("primaryTagColor", o.getString("tagColor"));
                o.put("bookkeepingType", e.getIntValue("bookkeepingType") == 0 ? "手动记账" : "自动记账");
                return o;
            }
            case "bookkeeping/delete": {
                JSONObject e = s.byId("incomes", p.getIntValue("id"));
                e.put("deleted", true);
                e.put("deleteRecord", s.coach().getString("name") + " 于 " + s.now() + " 删除");
                msg = "删除成功";
                return "";
            }
            case "bookkeeping/changelog":
                return s.rows("changelog").filter(c -> c.getIntValue("orderId") == p.getIntValue("orderId"))
                        .sorted(Comparator.comparing((JSONObject c) -> c.getIntValue("id")).reversed()).collect(Collectors.toList());
            case "bookkeeping/shop/member/list":
                return s.rows("students").filter(x -> !x.getBooleanValue("deleted") && x.getIntValue("mchId") == mch && Store.inShop(x, shopId)).map(x -> {
                    JSONObject o = new JSONObject();
                    o.put("userId", x.getIntValue("memberId"));
                    o.put("userName", x.getString("memberName"));
                    o.put("userMobile", x.getString("tel"));
                    return o;
                }).collect(Collectors.toList());

            // ---- income lists and statistics
            case "bookkeeping/list":
                return page(accounts(s.incomes(s.incomeFilter(p))), p);
            case "bookkeeping/summary": {
                List<JSONObject> list = s.incomes(s.incomeFilter(p));
                JSONObject o = new JSONObject();
                o.put("sumShop", list.stream().map(e -> e.getIntValue("shopId")).distinct().count());
                o.put("sumMoney", Store.sum(list.stream(), "money"));
                return o;
            }
            case "bookkeeping/dimension/list": {
                String key = new String[]{"", "tagId", "coachId", "shopId", "memberId"}[p.getIntValue("type")];
                return page(accounts(s.incomes(e -> !e.getBooleanValue("deleted") && e.getIntValue("mchId") == mch
                        && e.getIntValue(key) == p.getIntValue("typeId"))), p);
            }
            case "bookkeeping/statistics/general":
                return general(s.incomes(s.incomeFilter(p)));
            case "bookkeeping/statistics/line":
                return line(p);
            case "bookkeeping/statistics/rank": {
                String month = YearMonth.from(s.today).toString();
                List<JSONObject> list = s.incomes(e -> !e.getBooleanValue("deleted") && e.getIntValue("mchId") == mch
                        && e.getString("bookkeepingTime").startsWith(month));
                list.sort(Comparator.comparing((JSONObject e) -> money(e.get("money"))).reversed());
                return detailList(list, p);
            }
            case "bookkeeping/statistics/tag":
                return detailList(s.incomes(s.incomeFilter(p).and(e -> e.getIntValue("tagId") == p.getIntValue("tagId"))), p);
            case "bookkeeping/export":
                return s.incomes(e -> !e.getBooleanValue("deleted")).stream().map(e -> {
                    JSONObject a = s.account(e), o = new JSONObject();
                    for (String k : new String[]{"bookkeepingTime", "shopName", "memberName", "coachName", "tagName", "money", "remark"}) {
                        o.put(k, a.get(k));
                    }
                    o.put("merchantName", s.name("merchants", e.getIntValue("mchId")));
                    return o;
                }).collect(Collectors.toList());

            // ---- pausing lesson packages
            case "suspend/save": {
                if (blank(p.getString("suspendCause"))) {
                    throw new Fail(400, "请选择暂停原因", "");
                }
                if (blank(p.getString("suspendStart")) || blank(p.getString("suspendEnd"))) {
                    throw new Fail(400, "请选择暂停时间", "");
                }
                JSONObject l = lessonOf(p);
                l.put("suspendStart", p.getString("suspendStart"));
                l.put("suspendEnd", p.getString("suspendEnd"));
                l.put("suspendCause", p.getString("suspendCause"));
                l.put("serviceChargeValue", p.getString("serviceChargeValue"));
                l.put("status", 0);
                l.put("suspendCount", l.getIntValue("suspendCount") + 1);
                l.put("usedDays", l.getIntValue("usedDays") + days(l));
                return "";
            }
            case "suspend/cancel": {
                JSONObject l = lessonOf(p);
                l.put("usedDays", Math.max(0, l.getIntValue("usedDays") - days(l)));
                l.put("suspendStart", "");
                l.put("suspendEnd", "");
                l.put("status", 1);
                return "";
            }
            case "suspend/shop/config":
                return rule(shopId);
            case "suspend/edit/save": {
                JSONObject r = rule(shopId);
                if (r.getIntValue("suspendId") == 0) {
                    r.put("suspendId", s.newId());
                    s.all("pauseRules").add(r);
                }
                for (String k : new String[]{"status", "numberDay", "singleAdjustCount", "singleSuspendCount"}) {
                    r.put(k, p.getIntValue(k));
                }
                return "";
            }

            // ---- feedback
            case "feedback/list":
                return s.rows("feedback").filter(m -> m.getIntValue("shopId") == shopId)
                        .sorted(Comparator.comparing((JSONObject m) -> m.getString("createdTime"))).collect(Collectors.toList());
            case "feedback/save": {
                JSONObject m = new JSONObject();
                for (String k : new String[]{"shopId", "content", "msgType", "type", "time"}) {
                    m.put(k, p.get(k));
                }
                m.put("id", String.valueOf(s.newId()));
                m.put("createdTime", s.now());
                m.put("memberImage", s.coach().getString("avatar"));
                s.all("feedback").add(m);
                return m;
            }
            default:
                return NOT_FOUND;
        }
    }

    private JSONObject community() {
        JSONObject o = (JSONObject) s.db.getJSONObject("community").clone();
        o.put("totalcount", o.getIntValue("tzcount") + o.getIntValue("sqcount"));
        return o;
    }

    /** StudentItemBean / StudentBean of a student, its counts taken in one shop (0: all). */
    private JSONObject student(JSONObject x, int shopId) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"memberId", "appMemberId", "memberName", "memberHandImg", "gender", "tel", "remark", "coachId", "createTime"}) {
            o.put(k, x.get(k));
        }
        int id = x.getIntValue("memberId");
        o.put("coachName", s.name("coaches", x.getIntValue("coachId")));
        o.put("labels", ints(x.getJSONArray("labelIds")).stream().map(l -> s.name("labels", l)).collect(Collectors.toList()));
        o.put("classCount", s.records("orders", "reservedTime", id, shopId).filter(r -> r.getString("statusName").equals("已完成")).count());
        o.put("consumptionCount", s.records("consumes", "consumptionTime", id, shopId).count());
        o.put("consumptionMoney", new BigDecimal(Store.sum(s.records("consumes", "consumptionTime", id, shopId), "orderMoney")));
        o.put("lastVerificationDate", s.records("consumes", "consumptionTime", id, shopId).map(r -> r.getString("consumptionTime")).findFirst().orElse(""));
        List<JSONObject> shops = x.getJSONArray("shops").stream().map(v -> (JSONObject) v).collect(Collectors.toList());
        o.put("shopIds", shops.stream().map(v -> v.getString("shopId")).collect(Collectors.toList()));
        o.put("shopNames", shops.stream().map(v -> s.name("shops", v.getIntValue("shopId"))).collect(Collectors.toList()));
        o.put("shopInfoVOS", shops.stream().filter(v -> shopId == 0 || v.getIntValue("shopId") == shopId).collect(Collectors.toList()));
        return o;
    }

    /** member/save: memberId > 0 updates that student; a phone the merchant knows only adds the shop to that student; else a new one. */
    private Object saveStudent(JSONObject p) {
        JSONObject x = p.getIntValue("memberId") > 0 ? s.student(p.getIntValue("memberId"))
                : s.rows("students").filter(v -> v.getIntValue("mchId") == p.getIntValue("merchantId") && v.getString("tel").equals(p.getString("phone")))
                .findFirst().orElse(null);
        boolean known = x != null && p.getIntValue("memberId") <= 0;
        if (x == null) {
            x = new JSONObject();
            x.put("memberId", s.newId());
            x.put("appMemberId", s.newId());
            x.put("mchId", p.getIntValue("merchantId"));
            x.put("memberHandImg", "");
            x.put("createTime", s.now());
            x.put("shops", new JSONArray());
            x.put("lessons", new JSONArray());
            x.put("coachId", 0);
            x.put("whetherPhone", 1);
            s.all("students").add(x);
        }
        if (!known) {
            x.put("memberName", p.getString("memberName"));
            x.put("tel", p.getString("phone"));
            x.put("gender", p.getIntValue("gender"));
            x.put("remark", p.getString("remark"));
            x.put("labelIds", new ArrayList<>(ints(p.getJSONArray("labelIds"))));
            x.put("deleted", false);
            if (p.getIntValue("coachId") > 0) {
                x.put("coachId", p.getIntValue("coachId"));
            }
        }
        int shopId = p.getIntValue("shopId");
        if (shopId > 0 && !Store.inShop(x, shopId)) {
            JSONObject v = new JSONObject();
            v.put("shopId", shopId);
            v.put("postpaid", 0);
            x.getJSONArray("shops").add(v);
        }
        msg = "保存成功";
        return x.getIntValue("memberId");
    }

    /** A student's records in the asked shop (all with isAllShop 1), between startTime and endTime when given. */
    private java.util.stream.Stream<JSONObject> memberRecords(String list, String timeKey, int memberId, JSONObject p) {
        String from = p.getString("startTime"), to = p.getString("endTime");
        return s.records(list, timeKey, memberId, p.getIntValue("isAllShop") == 1 ? 0 : p.getIntValue("shopId"))
                .filter(r -> (from == null || r.getString(timeKey).compareTo(from) >= 0) && (to == null || r.getString(timeKey).substring(0, 10).compareTo(to) <= 0));
    }

    /** A package with the pause rules of its shop applied: maxDay (numberDay; status is the fee switch), and the days left of it. */
    private JSONObject lesson(JSONObject l) {
        JSONObject o = (JSONObject) l.clone();
        int max = rule(l.getIntValue("shopId")).getIntValue("numberDay");
        o.put("maxDay", max);
        o.put("residueSuspendDay", Math.max(0, max - l.getIntValue("usedDays")));
        return o;
    }

    private JSONObject lessonOf(JSONObject p) {
        return s.rows("students").flatMap(x -> x.getJSONArray("lessons").stream().map(o -> (JSONObject) o))
                .filter(l -> l.getIntValue("lessonsId") == p.getIntValue("lessonsId") && l.getIntValue("shopId") == p.getIntValue("shopId")
                        && l.getIntValue("purchaseType") == p.getIntValue("purchaseType")).findFirst().orElseThrow();
    }

    private static boolean blank(String v) {
        return v == null || v.isBlank();
    }

    private static int days(JSONObject l) {
        return (int) ChronoUnit.DAYS.between(LocalDate.parse(l.getString("suspendStart")), LocalDate.parse(l.getString("suspendEnd"))) + 1;
    }

    private JSONObject rule(int shopId) {
        JSONObject r = s.find("pauseRules", "shopId", shopId);
        if (r == null) {
            r = new JSONObject();
            for (String k : new String[]{"suspendId", "status", "numberDay", "defaultDay", "singleSuspendCount", "singleAdjustCount"}) {
                r.put(k, 0);
            }
            r.put("shopId", shopId);
        }
        return r;
    }

    private List<JSONObject> tags(int mch) {
        return s.rows("tags").filter(t -> t.getIntValue("mchId") == mch).sorted(Comparator.comparing(t -> t.getIntValue("sort"))).collect(Collectors.toList());
    }

    private List<JSONObject> accounts(List<JSONObject> entries) {
        return entries.stream().map(s::account).collect(Collectors.toList());
    }

    /** BaseDetailListBean: the total of all rows and one page of them. */
    private JSONObject detailList(List<JSONObject> entries, JSONObject p) {
        JSONObject o = new JSONObject();
        o.put("totalMoney", Store.sum(entries.stream(), "money"));
        o.put("commonPageResultData", page(accounts(entries), p));
        return o;
    }

    /** bookkeeping/save: 1005 when the student already has an entry of the same day and amount, unless goOn is 2. */
    private Object saveIncome(JSONObject p) {
        String day = p.getString("startDate"), money = money(p.get("money")).toPlainString();
        if (p.getIntValue("goOn") != 2 && s.rows("incomes").anyMatch(e -> !e.getBooleanValue("deleted") && e.getIntValue("memberId") == p.getIntValue("memberId")
                && e.getString("bookkeepingTime").equals(day) && e.getString("money").equals(money))) {
            throw new Fail(1005, "该学员当天已有一笔相同金额的记账，是否继续记账？", "");
        }
        JSONObject e = new JSONObject();
        e.put("id", s.newId());
        e.put("mchId", p.getIntValue("merchantId"));
        e.put("coachId", p.getIntValue("coachId") > 0 ? p.getIntValue("coachId") : s.me);
        e.put("createdTime", s.now());
        e.put("bookkeepingType", 0);
        e.put("deleted", false);
        e.put("deleteRecord", "");
        fill(e, p);
        s.all("incomes").add(e);
        msg = "记账成功";
        return e.getIntValue("id");
    }

    private void fill(JSONObject e, JSONObject p) {
        e.put("bookkeepingTime", p.getString("startDate"));
        e.put("shopId", p.getIntValue("shopId"));
        e.put("memberId", p.getIntValue("memberId"));
        e.put("memberName", p.getString("memberName"));
        e.put("tagId", p.getIntValue("tagId"));
        e.put("money", money(p.get("money")).toPlainString());
        e.put("remark", p.getString("remark") == null ? "" : p.getString("remark"));
        e.put("pic", p.getString("picLabels") == null ? "" : p.getString("picLabels"));
    }

    /** bookkeeping/edit: saves the entry and logs the fields that changed, under their new names. */
    private Object editIncome(JSONObject p) {
        JSONObject e = s.byId("incomes", p.getIntValue("id")), before = s.account(e);
        if (p.getIntValue("coachId") > 0) {
            e.put("coachId", p.getIntValue("coachId"));
        }
        fill(e, p);
        JSONObject after = s.account(e), log = new JSONObject();
        for (String k : new String[]{"bookkeepingTime", "shopName", "coachName", "memberName", "tagName", "money", "remark"}) {
            if (!String.valueOf(after.get(k)).equals(String.valueOf(before.get(k)))) {
                log.put(k, after.get(k));
            }
        }
        if (!log.isEmpty()) {
            log.put("id", s.newId());
            log.put("orderId", e.getIntValue("id"));
            log.put("createdTime", s.now());
            log.put("primaryTagName", before.getString("tagName"));
            log.put("primaryTagColor", before.getString("tagColor"));
            log.put("titleColor", before.getString("titleColor"));
            s.all("changelog").add(log);
        }
        msg = "修改成功";
        return "";
    }

    /** count, totalMoney and the share of each tag in percent; the shares add up to 100. */
    private JSONObject general(List<JSONObject> entries) {
        BigDecimal total = money(Store.sum(entries.stream(), "money"));
        Map<Integer, List<JSONObject>> byTag = entries.stream().collect(Collectors.groupingBy(e -> e.getIntValue("tagId")));
        List<JSONObject> tags = new ArrayList<>();
        BigDecimal left = new BigDecimal(100);
        for (Map.Entry<Integer, List<JSONObject>> g : byTag.entrySet()) {
            JSONObject t = s.byId("tags", g.getKey()), o = new JSONObject();
            o.put("id", g.getKey());
            for (String k : new String[]{"tagName", "tagColor", "titleColor"}) {
                o.put(k, t == null ? "" : t.getString(k));
            }
            BigDecimal sum = money(Store.sum(g.getValue().stream(), "money"));
            BigDecimal share = sum.multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.HALF_UP);
            o.put("totalMoney", sum.toPlainString());
            o.put("progress", share);
            left = left.subtract(share);
            tags.add(o);
        }
        tags.sort(Comparator.comparing((JSONObject o) -> money(o.get("totalMoney"))).reversed());
        if (!tags.isEmpty()) {
            tags.get(0).put("progress", tags.get(0).getBigDecimal("progress").add(left));
        }
        JSONObject o = new JSONObject();
        o.put("count", entries.size());
        o.put("totalMoney", total.toPlainString());
        o.put("tagGeneral", tags);
        return o;
    }

    /** Per shop, the sums of the six months up to endDate's month (the current month without one). */
    private List<JSONObject> line(JSONObject p) {
        String end = p.getString("endDate");
        YearMonth last = end == null ? YearMonth.from(s.today) : YearMonth.parse(end.substring(0, 7));
        Set<Integer> shopIds = ints(p.getJSONArray("shopIdList"));
        JSONObject q = (JSONObject) p.clone();
        q.put("typeTime", 0);
        q.remove("shopIdList");
        Predicate<JSONObject> filter = s.incomeFilter(q);
        List<JSONObject> out = new ArrayList<>();
        s.rows("shops").filter(x -> x.getIntValue("mchId") == p.getIntValue("merchantId") && (shopIds.isEmpty() || shopIds.contains(x.getIntValue("id")))).forEach(x -> {
            JSONObject o = new JSONObject();
            o.put("shopId", x.getIntValue("id"));
            o.put("shopName", x.getString("name"));
            o.put("color", x.getString("color"));
            List<JSONObject> months = new ArrayList<>();
            for (int i = 5; i >= 0; i--) {
                YearMonth m = last.minusMonths(i);
                JSONObject mo = new JSONObject();
                mo.put("month", m.getMonthValue());
                mo.put("totalMoney", Store.sum(s.rows("incomes").filter(filter).filter(e -> e.getIntValue("shopId") == x.getIntValue("id")
                        && e.getString("bookkeepingTime").startsWith(m.toString())), "money"));
                months.add(mo);
            }
            o.put("monthRevenueInfoList", months);
            out.add(o);
        });
        return out;
    }
}
