// Backend stand-in: the routes. Every path the app calls through its Retrofit interfaces, plus the bus-code /
// real-name gateway (POST /gateway/qrcode/gateway.do). Answers are computed from data.json, the
// request's parameters/headers and what clients stored here (users' places, history, favourites,
// settings, feedback, read marks, real-name results). Envelope: {result: 0, message, item|items}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Routes {
    private static final String[] LOCAL_PREFIXES = {"img/", "h5/", "download/", "pay/"};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final BackendServer s;
    private final JsonObject d;
    private final JsonArray users;
    private final List<JsonObject> messages = new ArrayList<>();
    private final Set<String> read = new HashSet<>();
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, String> busTokens = new HashMap<>();
    private final Map<String, JsonObject> realNames = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private int nextId = 10000;

    private Routes(BackendServer server) {
        s = server;
        d = server.data;
        users = d.getAsJsonArray("users").deepCopy();
        for (JsonElement u : users) {
            for (JsonElement p : arr(u.getAsJsonObject(), "positions")) {
                p.getAsJsonObject().addProperty("id", ++nextId);
            }
        }
        for (JsonElement m : d.getAsJsonArray("messages")) {
            messages.add(m.getAsJsonObject());
        }
    }

    public static void register(BackendServer server) {
        new Routes(server).all();
    }

    // ------------------------------------------------------------------ helpers

    private interface H {
        Object handle(BackendServer.Request r);
    }

    /** Registers a route whose answer gets the data file's local URLs made absolute on this server. */
    private void on(String path, H h) {
        s.route(path, r -> {
            Object o = h.handle(r);
            return o instanceof JsonElement ? local((JsonElement) o) : o;
        });
    }

    private JsonElement local(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                x.setValue(local(x.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, local(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            for (String p : LOCAL_PREFIXES) {
                if (e.getAsString().startsWith(p)) {
                    return new JsonPrimitive(s.url() + e.getAsString());
                }
            }
        }
        return e;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("message", "success");
        return o;
    }

    private static JsonObject ok(String key, Object value) {
        JsonObject o = ok();
        o.add(key, value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? ((JsonElement) value).deepCopy()
                : value instanceof Boolean ? new JsonPrimitive((Boolean) value)
                : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(value.toString()));
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("message", msg);
        return o;
    }

    private static JsonObject notSignedIn() {
        return fail(401, "请先登录");
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = d.getAsJsonArray(table);
        if (a != null) {
            for (JsonElement e : a) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray json(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    private static String header(BackendServer.Request r, String name) {
        return r.param(name, r.headers.getOrDefault(name.toLowerCase(), ""));
    }

    /** The request's city: cityCode parameter or header, else the first city of the data file. */
    private String city(BackendServer.Request r) {
        String c = header(r, "cityCode");
        return c.isEmpty() ? str(rows("cities").get(0), "code") : c;
    }

    private Predicate<JsonObject> inCity(BackendServer.Request r) {
        String c = city(r);
        return o -> !o.has("cityCode") || c.equals(str(o, "cityCode"));
    }

    private List<JsonObject> cityRows(String table, BackendServer.Request r) {
        return rows(table).stream().filter(inCity(r)).collect(Collectors.toList());
    }

    /** One page (1-based) of a list, with total. */
    private static JsonObject paged(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        JsonObject o = ok("items", json(list.subList(Math.min(from, list.size()), Math.min(from + Math.max(size, 1), list.size()))));
        o.addProperty("total", list.size());
        return o;
    }

    private JsonObject user(BackendServer.Request r) {
        String token = header(r, "token");
        for (JsonElement u : users) {
            if (!token.isEmpty() && token.equals(str(u.getAsJsonObject(), "token"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject personInfo(JsonObject u) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"id", "token", "nickname", "iconPath", "mobile", "birthday", "wechatUid", "alipayUid"}) {
            item.add(k, u.has(k) ? u.get(k) : new JsonPrimitive(""));
        }
        return ok("item", item);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static double distance(BackendServer.Request r, JsonObject o) {
        return distance(r.doubleParam("lat", 0), r.doubleParam("lng", 0), o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
    }

    private static String hmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key.isEmpty() ? "0" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String v) {
        return URLEncoder.encode(v == null ? "" : v, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private static int cmpVersion(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ bus network

    private JsonObject stop(long id) {
        return rows("stops").stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private JsonObject line(int id) {
        return rows("lines").stream().filter(o -> o.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** Stop ids of a line in travel order: direction 4 as listed, 5 reversed. */
    private static List<Long> routeStops(JsonObject line, int dir) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : line.getAsJsonArray("stops")) {
            ids.add(dir == 5 ? 0 : ids.size(), e.getAsLong());
        }
        return ids;
    }

    private static long routeId(JsonObject line, int dir) {
        return line.get("id").getAsInt() * 100L + (dir == 4 ? 1 : 2);
    }

    /** Line and direction of a route id (line * 100 + 1 forward / 2 reverse), or null. */
    private Object[] route(String routeId) {
        try {
            long id = Long.parseLong(routeId.trim());
            JsonObject line = line((int) (id / 100));
            return line == null || (id % 100 != 1 && id % 100 != 2) ? null : new Object[]{line, id % 100 == 1 ? 4 : 5};
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private JsonObject routeJson(JsonObject line, int dir) {
        List<Long> ids = routeStops(line, dir);
        JsonObject o = new JsonObject();
        o.addProperty("routeId", String.valueOf(routeId(line, dir)));
        o.addProperty("oppositeId", String.valueOf(routeId(line, dir == 4 ? 5 : 4)));
        o.addProperty("amapRouteId", routeId(line, dir));
        o.addProperty("routeName", str(line, "name"));
        o.addProperty("direction", dir);
        o.addProperty("origin", str(stop(ids.get(0)), "name"));
        o.addProperty("terminal", str(stop(ids.get(ids.size() - 1)), "name"));
        for (String k : new String[]{"firstTime", "lastTime", "price"}) {
            o.addProperty(k, str(line, k));
        }
        return o;
    }

    /** Metres along the route from a (fractional) position to stop index to. */
    private double along(List<Long> ids, double from, int to) {
        double m = 0;
        for (int i = (int) Math.floor(from); i < to; i++) {
            JsonObject a = stop(ids.get(i)), b = stop(ids.get(i + 1));
            double seg = distance(a.get("lat").getAsDouble(), a.get("lng").getAsDouble(), b.get("lat").getAsDouble(), b.get("lng").getAsDouble());
            m += seg * (i == (int) Math.floor(from) ? 1 - (from - Math.floor(from)) : 1);
        }
        return m;
    }

    /** Buses on the route that have not yet passed stop index idx, nearest first. */
    private JsonArray arrivals(JsonObject line, int dir, int idx) {
        List<Long> ids = routeStops(line, dir);
        JsonArray out = new JsonArray();
        rows("buses").stream()
                .filter(b -> b.get("line").getAsInt() == line.get("id").getAsInt() && b.get("direction").getAsInt() == dir
                        && b.get("position").getAsDouble() <= idx)
                .sorted(Comparator.comparingDouble(b -> -b.get("position").getAsDouble()))
                .forEach(b -> {
                    double pos = b.get("position").getAsDouble();
                    double m = along(ids, pos, idx);
                    JsonObject o = new JsonObject();
                    o.addProperty("busNo", str(b, "busNo"));
                    o.addProperty("busPlate", str(b, "plate"));
                    o.addProperty("targetStopCount", (int) Math.ceil(idx - pos));
                    o.addProperty("targetDistance", (int) Math.round(m));
                    o.addProperty("targetSeconds", (int) Math.round(m / d.get("busSpeed").getAsDouble()));
                    o.addProperty("appBusStatus", pos == idx ? 1 : 0);
                    o.addProperty("position", pos);
                    out.add(o);
                });
        return out;
    }

    /** Each route (line, direction, index) passing a stop, ending stops excluded as boarding points. */
    private List<Object[]> routesThrough(long stopId) {
        List<Object[]> list = new ArrayList<>();
        for (JsonObject line : rows("lines")) {
            for (int dir : new int[]{4, 5}) {
                int idx = routeStops(line, dir).indexOf(stopId);
                if (idx >= 0) {
                    list.add(new Object[]{line, dir, idx});
                }
            }
        }
        return list;
    }

    private static boolean favourite(JsonObject u, long keyId) {
        return favouriteId(u, keyId) > 0;
    }

    private static int favouriteId(JsonObject u, long keyId) {
        if (u != null) {
            for (JsonElement f : arr(u, "favourites")) {
                if (f.getAsJsonObject().get("keyId").getAsLong() == keyId) {
                    return f.getAsJsonObject().get("id").getAsInt();
                }
            }
        }
        return 0;
    }

    /** BusBean of the home list: route id, name, collected, terminal and the next bus. */
    private JsonObject busBean(Object[] r, JsonObject u) {
        JsonObject line = (JsonObject) r[0];
        int dir = (int) r[1];
        JsonObject route = routeJson(line, dir);
        JsonObject o = new JsonObject();
        o.add("routeId", route.get("routeId"));
        o.add("routeName", route.get("routeName"));
        o.add("terminal", route.get("terminal"));
        o.addProperty("direction", dir);
        o.addProperty("collect", favourite(u, routeId(line, dir)));
        JsonArray buses = arrivals(line, dir, (int) r[2]);
        o.add("nextBus", buses.size() > 0 ? buses.get(0) : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject routesBean(Object[] r, boolean withStops) {
        JsonObject line = (JsonObject) r[0];
        int dir = (int) r[1];
        JsonObject o = new JsonObject();
        o.add("route", routeJson(line, dir));
        o.add("buses", arrivals(line, dir, (int) r[2]));
        if (withStops) {
            JsonArray stops = new JsonArray();
            List<Long> ids = routeStops(line, dir);
            for (int i = 0; i < ids.size(); i++) {
                JsonObject st = new JsonObject(), rs = new JsonObject();
                st.add("stop", stopJson(stop(ids.get(i)), null));
                rs.addProperty("stopName", str(stop(ids.get(i)), "name"));
                rs.addProperty("stopId", String.valueOf(ids.get(i)));
                rs.addProperty("order", i + 1);
                st.add("routeStop", rs);
                stops.add(st);
            }
            o.add("stops", stops);
        }
        return o;
    }

    private JsonObject stopJson(JsonObject st, JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("stopId", String.valueOf(st.get("id").getAsLong()));
        o.addProperty("stopName", str(st, "name"));
        o.add("lat", st.get("lat"));
        o.add("lng", st.get("lng"));
        o.addProperty("favorite", favourite(u, st.get("id").getAsLong()));
        o.addProperty("favoriteId", favouriteId(u, st.get("id").getAsLong()));
        return o;
    }

    /** StopsBean: the stop, the routes through it with arrivals, and routeStop (its name). */
    private JsonObject stopsBean(JsonObject st, JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("stop", stopJson(st, u));
        JsonArray routes = new JsonArray();
        routesThrough(st.get("id").getAsLong()).forEach(r -> routes.add(routesBean(r, false)));
        o.add("routes", routes);
        JsonObject rs = new JsonObject();
        rs.addProperty("stopName", str(st, "name"));
        rs.addProperty("stopId", String.valueOf(st.get("id").getAsLong()));
        o.add("routeStop", rs);
        return o;
    }

    /** Named places with a type: the stops, metro stations and other places of the request's city. */
    private List<JsonObject> places(BackendServer.Request r) {
        List<JsonObject> all = new ArrayList<>();
        cityRows("stops", r).forEach(s -> {
            JsonObject o = s.deepCopy();
            o.addProperty("type", "公交站");
            o.addProperty("address", routesThrough(s.get("id").getAsLong()).stream().map(x -> str((JsonObject) x[0], "name")).distinct().collect(Collectors.joining(";")));
            all.add(o);
        });
        rows("metros").forEach(m -> { JsonObject o = m.deepCopy(); o.addProperty("type", "地铁站"); all.add(o); });
        cityRows("pois", r).forEach(p -> all.add(p.deepCopy()));
        return all;
    }

    private List<JsonObject> nearStops(BackendServer.Request r, int radius) {
        return rows("stops").stream().filter(st -> distance(r, st) <= radius)
                .sorted(Comparator.comparingDouble(st -> distance(r, st))).collect(Collectors.toList());
    }

    private JsonObject findStop(BackendServer.Request r) {
        String id = r.param("stopId", r.param("id", ""));
        for (JsonObject st : rows("stops")) {
            if (id.equals(String.valueOf(st.get("id").getAsLong())) || str(st, "name").equals(r.param("stopName", "\0"))) {
                return st;
            }
        }
        return null;
    }

    private JsonObject stationAnswer(List<JsonObject> stops, String name, JsonObject u) {
        JsonObject item = new JsonObject();
        item.addProperty("stopName", name);
        JsonArray a = new JsonArray();
        stops.forEach(st -> a.add(stopsBean(st, u)));
        item.add("stops", a);
        JsonArray items = new JsonArray();
        if (!stops.isEmpty()) {
            items.add(item);
        }
        return ok("items", items);
    }

    // ------------------------------------------------------------------ messages

    private boolean visible(JsonObject m, BackendServer.Request r, JsonObject u) {
        if (m.has("userId")) {
            return u != null && str(u, "id").equals(str(m, "userId"));
        }
        return inCity(r).test(m);
    }

    private JsonObject messageJson(JsonObject m, JsonObject u) {
        JsonObject o = m.deepCopy();
        long end = m.has("endTime") ? m.get("endTime").getAsLong() : 0;
        o.addProperty("end", end > 0 && end < System.currentTimeMillis());
        o.addProperty("status", u != null && read.contains(str(u, "id") + ":" + str(m, "id")) ? 2 : 1);
        if (!o.has("image")) {
            o.add("image", new JsonArray());
        }
        return o;
    }

    private List<JsonObject> messagesOf(String type, BackendServer.Request r, JsonObject u) {
        // list "5" (travel assistant) holds the system notices "1" and line news "2"
        List<String> types = "5".equals(type) ? Arrays.asList("1", "2") : Collections.singletonList(type);
        return messages.stream().filter(m -> types.contains(str(m, "type")) && visible(m, r, u))
                .sorted(Comparator.comparingLong(m -> -m.get("createTime").getAsLong()))
                .map(m -> messageJson(m, u)).collect(Collectors.toList());
    }

    private JsonObject latest(String type, BackendServer.Request r, JsonObject u) {
        List<JsonObject> list = messagesOf(type, r, u);
        return list.isEmpty() ? null : list.get(0);
    }

    private void addPersonalMessage(JsonObject u, String title, String text, String key, int refId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("type", "4");
        m.addProperty("title", title);
        m.addProperty("abstractInfo", text);
        m.addProperty("createTime", System.currentTimeMillis());
        m.addProperty("endTime", 0);
        m.addProperty("jumpType", 0);
        m.addProperty("h5", "");
        m.addProperty("userId", str(u, "id"));
        m.addProperty(key, refId);
        messages.add(m);
    }

    // ------------------------------------------------------------------ feedback

    private Object storeFeedback(BackendServer.Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return notSignedIn();
        }
        String content = r.param("content", "");
        if (content.trim().isEmpty()) {
            return fail(1, "内容不能为空");
        }
        JsonObject f = new JsonObject();
        int id = ++nextId;
        r.params.forEach((k, v) -> f.addProperty(k, v));
        f.addProperty("id", id);
        f.addProperty("userId", str(u, "id"));
        f.addProperty("status", 0);
        f.addProperty("replyStatus", 0);
        f.addProperty("createTime", System.currentTimeMillis());
        JsonArray images = new JsonArray();
        for (String name : r.param("image", "").split(",")) {
            if (!name.isEmpty()) {
                images.add(name);
            }
        }
        f.add("image", images);
        f.add("replys", new JsonArray());
        synchronized (s.stored) {
            s.stored.add(f);
        }
        addPersonalMessage(u, "意见反馈已收到", content, "feedbackId", id);
        return ok("item", f);
    }

    private JsonObject feedback(BackendServer.Request r, String idParam) {
        JsonObject u = user(r);
        String id = r.param(idParam, "");
        synchronized (s.stored) {
            for (JsonObject f : s.stored) {
                if (str(f, "id").equals(id) && u != null && str(f, "userId").equals(str(u, "id"))) {
                    return f;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ routes

    // ------------------------------------------------------------------ bus route plans (AMap stand-in)

    private static JsonObject station(JsonObject st) {
        JsonObject o = new JsonObject(), p = new JsonObject();
        o.addProperty("busStationId", str(st, "id"));
        o.addProperty("busStationName", str(st, "name"));
        p.addProperty("latitude", st.get("lat").getAsDouble());
        p.addProperty("longitude", st.get("lng").getAsDouble());
        o.add("latLonPoint", p);
        return o;
    }

    private static double walk(double[] p, JsonObject st) {
        return distance(p[0], p[1], st.get("lat").getAsDouble(), st.get("lng").getAsDouble());
    }

    /** One ride of a plan: route (line, direction) from stop index i to j, as an AMap RouteBusLineItem. */
    private JsonObject ride(JsonObject line, int dir, int i, int j) {
        List<Long> ids = routeStops(line, dir);
        JsonObject o = new JsonObject();
        JsonArray pass = new JsonArray(), poly = new JsonArray();
        for (int k = i; k <= j; k++) {
            JsonObject st = station(stop(ids.get(k)));
            poly.add(st.get("latLonPoint"));
            if (k > i && k < j) pass.add(st);
        }
        double m = along(ids, i, j);
        o.addProperty("busLineId", String.valueOf(routeId(line, dir)));
        o.addProperty("busLineName", str(line, "name") + "(" + str(stop(ids.get(0)), "name") + "--" + str(stop(ids.get(ids.size() - 1)), "name") + ")");
        o.addProperty("busLineType", "普通公交线路");
        o.addProperty("distance", (float) m);
        o.addProperty("duration", (float) (m / d.get("busSpeed").getAsDouble()));
        o.add("departureBusStation", station(stop(ids.get(i))));
        o.add("arrivalBusStation", station(stop(ids.get(j))));
        o.add("passStations", pass);
        o.add("polyline", poly);
        return o;
    }

    private static JsonObject step(double walkM, JsonObject ride) {
        JsonObject o = new JsonObject(), w = new JsonObject();
        w.addProperty("distance", (float) walkM);
        w.addProperty("duration", Math.round(walkM / 1.2));
        o.add("walk", w);
        JsonArray lines = new JsonArray();
        if (ride != null) lines.add(ride);
        o.add("busLines", lines);
        return o;
    }

    /** A plan: walks (origin, change, destination) around one or two rides, as an AMap BusPath. */
    private JsonObject plan(double[] walks, JsonObject... rides) {
        JsonObject o = new JsonObject();
        JsonArray steps = new JsonArray();
        double walked = 0, bus = 0, secs = 0, cost = 0;
        for (int k = 0; k <= rides.length; k++) {
            JsonObject rd = k < rides.length ? rides[k] : null;
            steps.add(step(walks[k], rd));
            walked += walks[k];
            secs += walks[k] / 1.2;
            if (rd != null) {
                bus += rd.get("distance").getAsDouble();
                secs += rd.get("duration").getAsDouble();
                cost += Double.parseDouble(str(line((int) (rd.get("busLineId").getAsLong() / 100)), "price").replaceAll("[^0-9.]", ""));
            }
        }
        o.add("steps", steps);
        o.addProperty("walkDistance", (float) walked);
        o.addProperty("busDistance", (float) bus);
        o.addProperty("distance", (float) (walked + bus));
        o.addProperty("duration", Math.round(secs));
        o.addProperty("cost", (float) cost);
        return o;
    }

    /** Plans from origin to destination ("lat,lng"): direct rides, else rides with one change; stops within 1.5 km walk. */
    private List<JsonObject> busPlans(double[] from, double[] to) {
        Map<String, JsonObject> best = new HashMap<>();
        for (JsonObject a : rows("lines")) {
            for (int da = 4; da <= 5; da++) {
                List<Long> sa = routeStops(a, da);
                for (int i = 0; i < sa.size(); i++) {
                    double w0 = walk(from, stop(sa.get(i)));
                    for (int j = i + 1; j < sa.size() && w0 <= 1500; j++) {
                        double w1 = walk(to, stop(sa.get(j)));
                        if (w1 <= 1500) {
                            keep(best, routeId(a, da) + "", plan(new double[]{w0, w1}, ride(a, da, i, j)));
                        }
                        for (Object[] b : routesThrough(sa.get(j))) {
                            JsonObject lb = (JsonObject) b[0];
                            List<Long> sb = routeStops(lb, (int) b[1]);
                            for (int m = (int) b[2] + 1; m < sb.size() && lb != a; m++) {
                                double w2 = walk(to, stop(sb.get(m)));
                                if (w2 <= 1500 && w1 > 1500) {
                                    keep(best, routeId(a, da) + ">" + routeId(lb, (int) b[1]),
                                            plan(new double[]{w0, 0, w2}, ride(a, da, i, j), ride(lb, (int) b[1], (int) b[2], m)));
                                }
                            }
                        }
                    }
                }
            }
        }
        boolean direct = best.keySet().stream().anyMatch(k -> !k.contains(">"));
        List<JsonObject> list = new ArrayList<>();
        best.forEach((k, v) -> {
            if (!direct || !k.contains(">")) list.add(v);
        });
        return list;
    }

    private static void keep(Map<String, JsonObject> best, String key, JsonObject plan) {
        JsonObject old = best.get(key);
        if (old == null || old.get("duration").getAsLong() > plan.get("duration").getAsLong()) best.put(key, plan);
    }

    private void all() {
        // start page, adverts, version, home
        on("api/startPage", r -> {
            long now = System.currentTimeMillis();
            return ok("item", cityRows("startPages", r).stream()
                    .filter(p -> p.get("startTime").getAsLong() <= now && (p.get("endTime").getAsLong() == 0 || p.get("endTime").getAsLong() > now))
                    .findFirst().map(p -> (Object) p).orElse(null));
        });
        on("api/advertSkip", r -> ok("item", d.get("advertSkip").getAsBoolean()));
        on("api/version", r -> {
            JsonObject v = d.getAsJsonObject("version");
            String given = r.param("versionCode", "0");
            if (cmpVersion(str(v, "version"), given) <= 0) {
                return ok("item", null);
            }
            JsonObject item = new JsonObject();
            item.add("version", v.get("version"));
            item.addProperty("mustUpdate", cmpVersion(given, str(v, "minVersion")) < 0);
            item.add("downloadUrl", v.get("downloadPath"));
            return ok("item", item);
        });
        JsonObject version = d.getAsJsonObject("version");
        s.route(str(version, "downloadPath"), r -> ("APK stand-in " + str(version, "version")).getBytes(StandardCharsets.UTF_8));
        on("api/cities", r -> {
            JsonObject item = new JsonObject();
            JsonArray all = new JsonArray();
            JsonObject current = null;
            double best = Double.MAX_VALUE;
            for (JsonObject c : rows("cities")) {
                JsonObject o = c.deepCopy();
                o.remove("radiusKm");
                all.add(o);
                double m = distance(r.doubleParam("lat", 0), r.doubleParam("lng", 0), c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
                if (m <= c.get("radiusKm").getAsDouble() * 1000 && m < best) {
                    best = m;
                    current = o;
                }
            }
            item.add("currentCity", current);
            item.add("supportCities", all);
            return ok("item", item);
        });
        on("/v2/app/globalConfig", r -> json(rows("globalConfig")));
        on("/v2/app/homeConfig", r -> {
            JsonObject c = d.getAsJsonObject("homeConfig").deepCopy();
            rows("cities").stream().filter(x -> str(x, "code").equals(city(r))).findFirst()
                    .ifPresent(x -> c.getAsJsonObject("navigationBar").add("cityName", x.get("name")));
            return c;
        });
        on("/v2/app/mainIcon", r -> ok("item", d.get("mainIcons")));
        on("/v2/app/redPoints", r -> ok("item", json(cityRows("redPoints", r))));
        on("/v2/message/unread", r -> {
            JsonObject u = user(r);
            List<JsonObject> items = new ArrayList<>();
            for (String type : Arrays.asList("4", "3", "5")) {
                JsonObject o = new JsonObject();
                o.addProperty("typeCode", type);
                o.add("latestMessage", latest(type, r, u));
                items.add(o);
            }
            return ok("items", json(items));
        });
        on("/v2/information/popup", r -> ok("items", json(messagesOf("3", r, user(r)).stream()
                .filter(m -> m.has("popup") && m.get("popup").getAsBoolean() && !m.get("end").getAsBoolean()).collect(Collectors.toList()))));
        on("/v2/notice/home", r -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", 0);
            item.addProperty("title", "公告");
            item.add("notices", json(cityRows("notices", r)));
            return ok("item", item);
        });
        on("cloud/getHomeNotices", r -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", 0);
            item.addProperty("title", "公告");
            item.add("notices", json(cityRows("notices", r)));
            return item;
        });
        on("cloud/getHomeIcons", r -> ok("items", json(cityRows("homeIcons", r))));
        on("cloud/getHomeIcon", r -> ok("item", cityRows("rideIcon", r).stream().findFirst().map(o -> (Object) o).orElse(null)));
        on("cloud/getBanners", r -> ok("items", json(cityRows("banners", r).stream()
                .sorted(Comparator.comparingInt(o -> o.get("sort").getAsInt())).collect(Collectors.toList()))));
        on("operateRec/getOperateRecList", r -> ok("items", json(cityRows("recommendations", r).stream()
                .filter(o -> o.get("type").getAsInt() == r.intParam("type", 0)).collect(Collectors.toList()))));
        on("metro/getNearbyMetros", r -> ok("items", json(rows("metros").stream().filter(m -> distance(r, m) <= r.intParam("radius", 3000))
                .sorted(Comparator.comparingDouble(m -> distance(r, m))).map(m -> {
                    JsonObject o = m.deepCopy();
                    o.addProperty("distance", (int) Math.round(distance(r, m)));
                    return o;
                }).collect(Collectors.toList()))));
        on("/v2/ad/getAdInfo", r -> {
            JsonObject ch = d.getAsJsonObject("adChannels");
            String type = r.param("type", "");
            if (!ch.has(type)) {
                return ok("item", null);
            }
            JsonObject item = new JsonObject();
            item.add("type", ch.get(type));
            return ok("item", item);
        });
        on("/v2/ad/load", r -> cityRows("adverts", r).stream().filter(a -> str(a, "posId").equals(r.param("posId", "")))
                .findFirst().map(a -> (Object) a.deepCopy()).orElse(new JsonObject()));
        on("/v2/ad/report", r -> {
            boolean known = rows("adverts").stream().anyMatch(a -> str(a, "cid").equals(r.param("cid", "")));
            if (known) {
                JsonObject e = new JsonObject();
                e.addProperty("cid", r.param("cid", ""));
                e.addProperty("event", r.param("event", ""));
                reports.add(e);
            }
            return known ? ok("item", reports.stream().filter(e -> str(e, "cid").equals(r.param("cid", ""))).count()) : fail(1, "unknown cid");
        });

        // bus network
        on("bus/getNearbyStops", r -> {
            JsonObject u = user(r);
            JsonArray items = new JsonArray();
            nearStops(r, r.intParam("radius", 1000)).stream().limit(Math.max(1, r.intParam("stopCount", 10))).forEach(st -> {
                JsonObject o = new JsonObject();
                o.add("stopId", st.get("id"));
                o.add("stopName", st.get("name"));
                o.addProperty("distance", (int) Math.round(distance(r, st)));
                JsonArray names = new JsonArray(), routes = new JsonArray();
                routesThrough(st.get("id").getAsLong()).forEach(x -> {
                    if (!names.contains(((JsonObject) x[0]).get("name"))) {
                        names.add(((JsonObject) x[0]).get("name"));
                    }
                    routes.add(busBean(x, u));
                });
                o.add("stopRoutes", names);
                o.add("routes", routes);
                items.add(o);
            });
            return ok("items", items);
        });
        on("bus/searchStops", r -> {
            String kw = r.param("keyword", "");
            Map<String, JsonArray> byName = new TreeMap<>();
            cityRows("stops", r).stream().filter(st -> !kw.isEmpty() && (str(st, "name").contains(kw)
                    || routesThrough(st.get("id").getAsLong()).stream().anyMatch(x -> str((JsonObject) x[0], "name").contains(kw)))).forEach(st -> {
                JsonObject o = new JsonObject();
                o.addProperty("stopId", String.valueOf(st.get("id").getAsLong()));
                o.add("lat", st.get("lat"));
                o.add("lng", st.get("lng"));
                JsonArray routes = new JsonArray();
                routesThrough(st.get("id").getAsLong()).forEach(x -> routes.add(routeJson((JsonObject) x[0], (int) x[1])));
                o.add("routeInfos", routes);
                byName.computeIfAbsent(str(st, "name"), k -> new JsonArray()).add(o);
            });
            JsonArray items = new JsonArray();
            byName.forEach((name, stops) -> {
                JsonObject o = new JsonObject();
                o.addProperty("name", name);
                o.add("stops", stops);
                items.add(o);
            });
            JsonObject answer = ok("items", items);
            answer.add("routes", json(cityRows("lines", r).stream().filter(l -> !kw.isEmpty() && str(l, "name").contains(kw))
                    .map(l -> routeJson(l, 4)).collect(Collectors.toList())));
            return answer;
        });
        on("bus/getNearbyStopRoutes", r -> {
            JsonObject u = user(r);
            JsonArray items = new JsonArray();
            String only = r.param("stopId", "");
            nearStops(r, r.intParam("radius", 1000)).stream()
                    .filter(st -> only.isEmpty() || Arrays.asList(only.split(",")).contains(String.valueOf(st.get("id").getAsLong()))).forEach(st -> {
                        JsonObject o = new JsonObject();
                        o.add("stopId", st.get("id"));
                        JsonArray routes = new JsonArray();
                        routesThrough(st.get("id").getAsLong()).forEach(x -> routes.add(busBean(x, u)));
                        o.add("routes", routes);
                        items.add(o);
                    });
            return ok("items", items);
        });
        on("api/bus/lineDetail", r -> {
            Object[] rt = route(r.param("routeId", r.param("lineId", "")));
            if (rt == null) {
                return fail(404, "线路不存在");
            }
            JsonObject line = (JsonObject) rt[0];
            int dir = (int) rt[1];
            JsonObject at = findStop(r);
            List<Long> ids = routeStops(line, dir);
            int idx = at == null || !ids.contains(at.get("id").getAsLong()) ? ids.size() - 1 : ids.indexOf(at.get("id").getAsLong());
            JsonArray routes = new JsonArray();
            routes.add(routesBean(new Object[]{line, dir, idx}, true));
            routes.add(routesBean(new Object[]{line, dir == 4 ? 5 : 4, at == null ? ids.size() - 1 : ids.size() - 1 - idx}, true));
            JsonObject item = new JsonObject();
            item.add("routes", routes);
            JsonArray items = new JsonArray();
            items.add(item);
            return ok("items", items);
        });
        on("api/bus/stationInfo", r -> {
            JsonObject st = findStop(r);
            return st == null ? ok("items", new JsonArray()) : stationAnswer(List.of(st), str(st, "name"), user(r));
        });
        on("api/bus/stationStops", r -> {
            Object[] rt = route(r.param("routeId", ""));
            if (rt != null) {
                List<JsonObject> stops = routeStops((JsonObject) rt[0], (int) rt[1]).stream().map(this::stop).collect(Collectors.toList());
                return stationAnswer(stops, str((JsonObject) rt[0], "name"), user(r));
            }
            JsonObject st = findStop(r);
            return st == null ? ok("items", new JsonArray()) : stationAnswer(List.of(st), str(st, "name"), user(r));
        });
        // AMap's bus route search, asked by the AMap stand-in: strategy 1 cheapest, 2 fewest changes,
        // 3 least walking, otherwise fastest.
        on("amap/busRoute", r -> {
            String[] f = r.param("origin", "0,0").split(","), t = r.param("destination", "0,0").split(",");
            List<JsonObject> plans = busPlans(new double[]{Double.parseDouble(f[0]), Double.parseDouble(f[1])},
                    new double[]{Double.parseDouble(t[0]), Double.parseDouble(t[1])});
            String key = new String[]{"duration", "cost", "steps", "walkDistance"}[Math.min(r.intParam("strategy", 0), 4) % 4];
            plans.sort(Comparator.comparingDouble((JsonObject p) -> key.equals("steps") ? p.getAsJsonArray("steps").size()
                    : p.get(key).getAsDouble()).thenComparingDouble(p -> p.get("duration").getAsDouble()));
            return ok("paths", json(plans.subList(0, Math.min(5, plans.size()))));
        });
        on("bus/getNextBusByRouteStopId", r -> {
            Object[] rt = route(r.param("amapRouteId", r.param("routeId", "")));
            JsonObject st = findStop(r);
            if (rt == null || st == null || !routeStops((JsonObject) rt[0], (int) rt[1]).contains(st.get("id").getAsLong())) {
                return fail(404, "线路或站点不存在");
            }
            JsonObject line = (JsonObject) rt[0];
            int dir = (int) rt[1];
            JsonObject nb = routeJson(line, dir);
            nb.addProperty("stopName", str(st, "name"));
            nb.add("buses", arrivals(line, dir, routeStops(line, dir).indexOf(st.get("id").getAsLong())));
            JsonObject item = new JsonObject();
            item.add("nextBuses", nb);
            return ok("item", item);
        });
        on("api/history/add", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            JsonObject h = new JsonObject();
            r.params.forEach(h::addProperty);
            h.addProperty("id", ++nextId);
            h.addProperty("createTime", System.currentTimeMillis());
            arr(u, "history").add(h);
            return ok("item", h);
        });
        on("api/favourite/add", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            long key = r.intParam("keyId", 0);
            if (stop(key) == null && route(String.valueOf(key)) == null) {
                return fail(404, "收藏对象不存在");
            }
            if (favourite(u, key)) {
                return ok("item", favouriteId(u, key));
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", ++nextId);
            f.addProperty("keyId", key);
            f.addProperty("createdBy", r.param("createdBy", ""));
            arr(u, "favourites").add(f);
            return ok("item", nextId);
        });
        on("api/favourite/remove", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            JsonArray favs = arr(u, "favourites");
            for (int i = 0; i < favs.size(); i++) {
                JsonObject f = favs.get(i).getAsJsonObject();
                if (str(f, "id").equals(r.param("id", "")) || str(f, "keyId").equals(r.param("id", ""))) {
                    favs.remove(i);
                    return ok();
                }
            }
            return fail(404, "未收藏");
        });

        // feedback
        on("api/feedback/upload", this::storeFeedback);
        on("api/feedback/submit", this::storeFeedback);
        on("api/feedback/list", r -> {
            JsonObject u = user(r);
            JsonArray mine = new JsonArray();
            synchronized (s.stored) {
                s.stored.stream().filter(f -> u != null && str(f, "userId").equals(str(u, "id"))).forEach(mine::add);
            }
            return u == null ? notSignedIn() : ok("items", mine);
        });
        on("api/feedback/detail", r -> {
            JsonObject f = feedback(r, "id");
            return f == null ? fail(404, "反馈不存在") : ok("item", f);
        });
        on("api/feedback/rate", r -> {
            JsonObject f = feedback(r, "id");
            if (f == null) {
                return fail(404, "反馈不存在");
            }
            f.addProperty("status", r.intParam("rating", 0));
            return ok();
        });
        on("api/feedback/reply", r -> {
            JsonObject f = feedback(r, "feedbackId");
            if (f == null || r.param("reply", "").trim().isEmpty()) {
                return fail(f == null ? 404 : 1, f == null ? "反馈不存在" : "内容不能为空");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("content", r.param("reply", ""));
            reply.addProperty("createTime", System.currentTimeMillis());
            arr(f, "replys").add(reply);
            f.addProperty("replyStatus", 1);
            return ok();
        });

        // messages
        on("api/message/latest", r -> {
            JsonObject u = user(r);
            JsonObject item = new JsonObject();
            item.add("userMsgTypePersonal", latest("4", r, u));
            item.add("userMsgTypeNotice", latest("5", r, u));
            item.add("userMsgTypeActivity", latest("3", r, u));
            return ok("item", item);
        });
        on("api/message/list", r -> paged(messagesOf(r.param("type", ""), r, user(r)), r.intParam("accountId", 1), r.intParam("pageSize", 10)));
        on("api/message/read", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            for (JsonObject m : messages) {
                if (visible(m, r, u) && (r.intParam("isAll", 0) == 1 ? m.has("userId") : str(m, "id").equals(r.param("msgId", "")))) {
                    read.add(str(u, "id") + ":" + str(m, "id"));
                }
            }
            return ok();
        });
        on("api/message/busLine", r -> {
            JsonObject u = user(r);
            return messages.stream().filter(m -> str(m, "id").equals(r.param("id", "")) && visible(m, r, u))
                    .findFirst().map(m -> (Object) ok("item", messageJson(m, u))).orElse(fail(404, "消息不存在"));
        });

        // user
        on("api/user/checkToken", r -> {
            JsonObject item = new JsonObject();
            item.addProperty("valid", user(r) != null);
            return ok("item", item);
        });
        on("api/user/info", r -> user(r) == null ? notSignedIn() : personInfo(user(r)));
        H update = r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            for (String k : new String[]{"nickname", "birthday", "mobile", "iconPath"}) {
                if (r.params.containsKey(k)) {
                    u.addProperty(k, r.params.get(k));
                }
            }
            return personInfo(u);
        };
        on("api/user/updateInfo", update);
        on("api/user/update", update);
        on("api/user/updateExtra", update);
        on("api/user/avatar", r -> {
            JsonObject u = user(r);
            String file = r.params.values().stream().filter(v -> v.matches("(?i).+\\.(png|jpe?g|webp)")).findFirst().orElse("");
            if (u == null || file.isEmpty()) {
                return u == null ? notSignedIn() : fail(1, "没有图片");
            }
            u.addProperty("iconPath", "img/avatar/" + str(u, "id") + "/" + file);
            return ok("item", local(new JsonPrimitive(str(u, "iconPath"))));
        });
        on("api/user/verifyCode", r -> r.param("code", "").equals(str(d, "smsCode")) ? ok() : fail(1, "验证码错误"));
        on("api/user/thirdPartyLogin", r -> {
            String platform = r.param("thirdPlatform", "");
            String uid = "alipay".equals(platform) ? r.param("authCode", "") : r.param("openId", "");
            String field = "alipay".equals(platform) ? "alipayUid" : "wechatUid";
            if (uid.isEmpty() || (!"alipay".equals(platform) && r.param("accessToken", "").isEmpty())) {
                return fail(1, "授权失败");
            }
            for (JsonElement e : users) {
                if (uid.equals(str(e.getAsJsonObject(), field))) {
                    return personInfo(e.getAsJsonObject());
                }
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", ++nextId);
            u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            u.addProperty("nickname", "用户" + nextId);
            u.addProperty(field, uid);
            u.addProperty("carbonCoinCount", 0);
            users.add(u);
            return personInfo(u);
        });
        on("api/user/unbindThirdParty", r -> {
            JsonObject u = user(r);
            String field = "alipay".equals(r.param("thirdPlatform", "")) ? "alipayUid" : "wechatUid";
            if (u == null || str(u, field).isEmpty()) {
                return u == null ? notSignedIn() : fail(1, "未绑定");
            }
            u.addProperty(field, "");
            return ok();
        });
        on("api/user/alipayInfo", r -> {
            JsonObject info = new JsonObject();
            JsonObject a = d.getAsJsonObject("alipay");
            String target = UUID.nameUUIDFromBytes(header(r, "deviceId").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            info.addProperty("infoStr", "apiname=com.alipay.account.auth&app_id=" + str(a, "appId")
                    + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + target);
            return ok("item", info.toString());
        });
        on("api/user/refundAccount", r -> {
            JsonObject u = user(r);
            return u == null ? notSignedIn() : ok("item", u.has("refundAccount") ? u.get("refundAccount") : null);
        });
        on("api/user/setting", r -> {
            String key = r.param("deviceId", header(r, "deviceId")) + "|" + r.param("key", "");
            if ("POST".equals(r.method)) {
                settings.put(key, r.param("value", ""));
            }
            JsonObject item = new JsonObject();
            JsonObject defaults = d.getAsJsonObject("settings");
            item.addProperty("value", settings.getOrDefault(key, str(defaults, r.param("key", ""))));
            return ok("item", item);
        });
        on("api/position/list", r -> {
            JsonObject u = user(r);
            return u == null ? notSignedIn() : ok("items", arr(u, "positions"));
        });
        on("api/position/add", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            if (r.param("name", "").isEmpty()) {
                return fail(1, "地点名称不能为空");
            }
            JsonArray list = arr(u, "positions");
            int type = r.intParam("type", 0);
            for (int i = list.size() - 1; i >= 0; i--) {
                if ((type == 1 || type == 2) && list.get(i).getAsJsonObject().get("type").getAsInt() == type) {
                    list.remove(i);
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", ++nextId);
            p.addProperty("type", type);
            p.addProperty("name", r.param("name", ""));
            p.addProperty("lat", r.doubleParam("lat", 0));
            p.addProperty("lng", r.doubleParam("lng", 0));
            list.add(p);
            return ok("item", p);
        });
        on("api/position/delete", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            JsonArray list = arr(u, "positions");
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), "id").equals(r.param("id", ""))) {
                    list.remove(i);
                    return ok();
                }
            }
            return fail(404, "地点不存在");
        });

        // carbon
        on("api/carbon/information", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            JsonObject item = new JsonObject();
            item.addProperty("sign", u.has("signed"));
            item.addProperty("share", u.has("shared"));
            item.addProperty("carbonCoinCount", u.has("carbonCoinCount") ? u.get("carbonCoinCount").getAsInt() : 0);
            return ok("item", item);
        });
        on("api/carbon/reportShare", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            u.addProperty("shared", r.param("carbonCoinTaskVer", ""));
            return ok();
        });
        on("api/carbon/userShare", r -> coins(r, "share:" + r.param("stage", "") + ":" + r.param("carbonCoinTaskVer", ""),
                d.getAsJsonObject("carbon").get("shareCoins").getAsInt()));
        on("api/carbon/finishTask", r -> {
            for (JsonElement t : d.getAsJsonObject("carbon").getAsJsonArray("tasks")) {
                if (str(t.getAsJsonObject(), "id").equals(r.param("taskId", ""))) {
                    return coins(r, "task:" + r.param("taskId", ""), t.getAsJsonObject().get("coins").getAsInt());
                }
            }
            return fail(404, "任务不存在");
        });

        // bus code, payment
        on("api/busCode/token", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return notSignedIn();
            }
            if (!d.getAsJsonObject("gateway").getAsJsonObject("accessIds").has(r.param("accessId", ""))) {
                return fail(1, "accessId 无效");
            }
            String token = busTokens.entrySet().stream().filter(e -> e.getValue().equals(str(u, "id"))).map(Map.Entry::getKey)
                    .findFirst().orElse(UUID.randomUUID().toString().replace("-", ""));
            busTokens.put(token, str(u, "id"));
            return ok("item", token);
        });
        on("/v2/qrcode/enableQrcodeCoupon", r -> {
            for (JsonElement e : users) {
                if (str(e.getAsJsonObject(), "token").equals(r.param("accessId", "\0"))) {
                    e.getAsJsonObject().addProperty("couponEnabled", true);
                    return ok();
                }
            }
            return notSignedIn();
        });
        on("/v2/alipay/getAuthBizData", r -> user(r) == null ? notSignedIn()
                : ok("item", "app_id=" + str(d.getAsJsonObject("alipay"), "appId") + "&scope=auth_user&target_id=" + str(user(r), "id")));
        on("/v2/alipay/getToken", r -> fail(1, "授权码无效"));
        H report = r -> {
            if (user(r) == null) {
                return notSignedIn();
            }
            JsonObject e = new JsonObject();
            r.params.forEach(e::addProperty);
            e.addProperty("path", r.path);
            reports.add(e);
            return ok();
        };
        on("/v2/alipay/reportStatus", report);
        on("/v2/alipay/reportDeviceStatus", report);
        on("/v2/alipay/reportCodeUpdate", report);
        on("busEquity/getBusEquityList", r -> ok("item", d.get("busEquities")));
        on("busEquity/getBusEquityDetail", r -> rows("busEquities").stream().filter(e -> str(e, "id").equals(r.param("id", "")))
                .findFirst().map(e -> (Object) ok("item", e)).orElse(fail(404, "权益不存在")));
        s.route(str(d.getAsJsonObject("alipay"), "payOrderPath"), r -> {
            JsonObject u = user(r);
            if (u == null || r.param("orderId", "").isEmpty()) {
                return local(u == null ? notSignedIn() : fail(1, "缺少订单号"));
            }
            return local(ok("item", "app_id=" + str(d.getAsJsonObject("alipay"), "appId") + "&out_trade_no=" + enc(r.param("orderId", ""))
                    + "&total_amount=" + enc(r.param("amount", "0")) + "&subject=" + enc(r.param("subject", "")) + "&buyer_id=" + str(u, "id")));
        });

        // mine, map, lost and found
        on("mine/getHomeList", r -> ok("item", json(cityRows("mineHomeList", r))));
        on("mine/getListInfo", r -> ok("item", d.get("mineListInfo")));
        on("map/surroundings", r -> ok("items", json(cityRows("surroundings", r))));
        on("map/surroundings/advert", r -> ok("item", cityRows("surroundingAds", r).stream().findFirst().map(o -> (Object) o).orElse(null)));
        on("map/poi/categories", r -> json(cityRows("poiCategories", r)));
        // the map SDK stand-in's POI search and reverse geocoding: stops, metro stations and "pois"
        on("map/poi/search", r -> {
            String kw = r.param("keywords", "");
            boolean near = r.params.containsKey("lat") && r.params.containsKey("lng");
            List<JsonObject> hits = places(r).stream().filter(p -> str(p, "name").contains(kw) || kw.contains(str(p, "type")))
                    .filter(p -> !near || distance(r, p) <= r.intParam("radius", 3000))
                    .sorted(Comparator.comparingDouble(p -> near ? distance(r, p) : 0)).collect(Collectors.toList());
            hits.forEach(p -> p.addProperty("distance", near ? (int) Math.round(distance(r, p)) : -1));
            return paged(hits, r.intParam("page", 1), r.intParam("pageSize", 20));
        });
        on("map/regeocode", r -> {
            JsonObject city = rows("cities").stream().min(Comparator.comparingDouble(c -> distance(r.doubleParam("lat", 0), r.doubleParam("lng", 0),
                    c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble()))).get();
            JsonObject o = new JsonObject();
            o.addProperty("city", str(city, "name") + "市");
            o.addProperty("cityCode", str(city, "code"));
            o.addProperty("formatAddress", str(city, "name") + "市城区" + places(r).stream()
                    .min(Comparator.comparingDouble(p -> distance(r, p))).map(p -> str(p, "name") + "附近").orElse(""));
            return ok("item", o);
        });
        on("lostandfound/list", r -> paged(cityRows("lostAndFound", r), r.intParam("page", 1), r.intParam("pageSize", 10)));
        on("lostandfound/detail", r -> rows("lostAndFound").stream().filter(o -> str(o, "id").equals(r.param("id", "")))
                .findFirst().map(o -> (Object) ok("item", o)).orElse(fail(404, "失物招领不存在")));

        // local files the data file's URLs point at
        Set<String> paths = new HashSet<>();
        collect(d, paths);
        for (String p : paths) {
            if (p.startsWith("img/")) {
                s.route(p, r -> PNG);
            } else if (p.startsWith("h5/")) {
                s.route(p.replaceAll("[?#].*", ""), r -> ("<html><body>" + p + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
        }

        on("/gateway/qrcode/gateway.do", this::gateway);
    }

    private static void collect(JsonElement e, Set<String> into) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), into));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collect(x, into));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            into.add(e.getAsString());
        }
    }

    /** Adds coins once per user and key. */
    private JsonObject coins(BackendServer.Request r, String key, int coins) {
        JsonObject u = user(r);
        if (u == null) {
            return notSignedIn();
        }
        JsonArray done = arr(u, "carbonDone");
        if (done.contains(new JsonPrimitive(key))) {
            return fail(1, "已完成");
        }
        done.add(key);
        u.addProperty("carbonCoinCount", (u.has("carbonCoinCount") ? u.get("carbonCoinCount").getAsInt() : 0) + coins);
        return ok("item", u.get("carbonCoinCount"));
    }

    // ------------------------------------------------------------------ gateway

    private static JsonObject gw(String code, String msg, String subCode, String subMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (subCode != null) {
            o.addProperty("sub_code", subCode);
            o.addProperty("sub_msg", subMsg);
        }
        return o;
    }

    private static JsonObject ret(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", code);
        o.addProperty("ret_msg", msg);
        return o;
    }

    private JsonArray cards(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.getAsJsonObject("gateway").getAsJsonArray("cardTypes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("cardNo", str(c, "prefix") + String.format("%08d", Long.parseLong(userId)));
            c.remove("prefix");
            out.add(c);
        }
        return out;
    }

    /**
     * The bus-code and real-name gateway. Bus-code requests are signed over the sorted, encoded
     * common fields (GatewayHttp); real-name requests over that query encoded once more
     * (RequestBuilder2). Key: the last 16 characters of the bus-code token.
     */
    private Object gateway(BackendServer.Request r) {
        String method = r.param("method", "");
        boolean realName = method.startsWith("RealNameService.");
        String token = r.param("token", "");
        String accessId = r.param("access_id", "");
        TreeMap<String, String> signed = new TreeMap<>();
        for (String k : new String[]{"access_id", "timestamp", "character", "signature_method", "signature_nonce", "method", "version", "token", "biz_content"}) {
            signed.put(k, r.params.getOrDefault(k, ""));
        }
        String query = signed.entrySet().stream().map(e -> enc(e.getKey()) + "=" + enc(e.getValue())).collect(Collectors.joining("&"));
        String key = token.length() > 16 ? token.substring(token.length() - 16) : (realName ? "\0" : token.isEmpty() ? accessId : token);
        if ("\0".equals(key) || !hmac(realName ? enc(query) : query, key).equals(r.param("signature", ""))) {
            return realName ? ret("40002", "签名错误") : gw("40002", "Invalid Arguments", "isv.invalid-signature", "签名错误");
        }
        JsonObject secrets = d.getAsJsonObject("gateway").getAsJsonObject("accessIds");
        if (!secrets.has(accessId)) {
            return realName ? ret("40001", "接入方无效") : gw("40001", "Invalid Access", "isv.invalid-access-id", "接入方无效");
        }
        String userId = busTokens.get(token);
        if (userId == null) {
            return realName ? ret("200016", "会话已失效") : gw("200016", "会话已失效", null, null);
        }
        JsonObject biz = JsonParser.parseString(r.param("biz_content", "{}")).getAsJsonObject();
        JsonObject gwd = d.getAsJsonObject("gateway");
        switch (method) {
            case "QrCardService.list": {
                JsonObject o = gw("0", "Success", null, null);
                o.add("cards", cards(userId));
                return o;
            }
            case "QrCardService.refreshCode": {
                for (JsonElement c : cards(userId)) {
                    JsonObject card = c.getAsJsonObject();
                    if (str(card, "cardNo").equals(str(biz, "cardNo"))) {
                        JsonObject o = gw("0", "Success", null, null);
                        for (String k : new String[]{"cardNo", "name", "logoImgUrl"}) {
                            o.add(k, card.get(k));
                        }
                        boolean claimed = s.claimedCards.contains(userId);
                        o.addProperty("codeStatus", claimed ? 0 : 1);
                        o.addProperty("abnormalReason", 0);
                        o.addProperty("cardCode", claimed ? str(card, "cardNo")
                                + hmac(userId + ":" + System.currentTimeMillis() / 60000, str(card, "cardNo")).substring(0, 32) : "");
                        return o;
                    }
                }
                return gw("40004", "Business Failed", "10004", "卡号无效");
            }
            case "OperateService.scrollMessage": {
                JsonObject o = gw("0", "Success", null, null);
                o.add("messages", gwd.get("scrollMessages").deepCopy());
                return o;
            }
            case "RealNameService.verify": {
                String name = str(biz, "real_name");
                String idNo = decrypt(str(biz, "idcard_no"), str(secrets, accessId));
                if (idNo == null) {
                    return ret("10004", "参数非法");
                }
                if (name.trim().isEmpty() || !validId(idNo)) {
                    return ret("40004", "身份信息校验失败");
                }
                JsonObject o = ret("90000", "认证成功");
                o.addProperty("id_number", idNo.substring(0, 3) + "***********" + idNo.substring(14));
                o.addProperty("id_name", name);
                realNames.put(userId, o);
                return o;
            }
            case "RealNameService.idCardBack": {
                if (str(biz, "idcard_back_photo").isEmpty()) {
                    return ret("10004", "参数非法");
                }
                JsonObject o = ret("90000", "上传成功");
                String orderId = UUID.randomUUID().toString().replace("-", "");
                JsonObject order = new JsonObject();
                order.addProperty("userId", userId);
                orders.put(orderId, order);
                o.addProperty("order_id", orderId);
                JsonObject known = realNames.get(userId);
                o.addProperty("id_number", known == null ? "" : str(known, "id_number"));
                o.addProperty("id_name", known == null ? "" : str(known, "id_name"));
                return o;
            }
            case "RealNameService.idCardFront":
            case "RealNameService.faceVerify": {
                JsonObject order = orders.get(str(biz, "order_id"));
                boolean front = method.endsWith("idCardFront");
                String photo = str(biz, front ? "idcard_front_photo" : "living_photo");
                if (order == null || !userId.equals(str(order, "userId")) || photo.isEmpty()
                        || (!front && !order.has("front"))) {
                    return ret("10004", "参数非法");
                }
                order.addProperty(front ? "front" : "face", true);
                return ret("90000", front ? "上传成功" : "比对完成");
            }
            case "RealNameService.authResult": {
                JsonObject known = realNames.get(userId);
                return known == null ? ret("100026", "没有实名认证") : known;
            }
            default:
                return realName ? ret("40004", "未知方法") : gw("40004", "Business Failed", "isv.invalid-method", "未知方法 " + method);
        }
    }

    /** AES/CBC/PKCS5 with key = IV = the access secret's first 16 characters padded with '0'. */
    private static String decrypt(String base64, String secret) {
        StringBuilder key = new StringBuilder(secret.length() > 16 ? secret.substring(0, 16) : secret);
        while (key.length() < 16) {
            key.append('0');
        }
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] k = key.toString().getBytes(StandardCharsets.UTF_8);
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** 18-character resident ID number with a valid check character (GB 11643). */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
