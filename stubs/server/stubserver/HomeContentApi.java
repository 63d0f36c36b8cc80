// Part of the stand-in REST server (see StubServer): the paths of the home screens' content (events, activities, news, workouts, redeem).
// Events and activities come from seed.json "content"; each member's uploads, results, read news
// and redeem history are kept on the member's JSON object under "content". The redeem balance is the
// member's own "points" (0 when absent), which a redeem lowers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.UUID;

final class HomeContentApi {
    private HomeContentApi() {
    }

    static void register(StubServer server) {
        JsonObject content = server.seed.has("content") ? server.seed.getAsJsonObject("content").deepCopy() : new JsonObject();
        JsonArray events = content.getAsJsonArray("events");
        JsonArray redeemItems = content.getAsJsonObject("redeem").getAsJsonArray("items");

        server.route("API/BTC/GetEventList", request -> {
            JsonObject member = member(request, content);
            int phaseId = request.body.get("phaseId").getAsInt();
            if (phaseId == 0) phaseId = content.get("currentPhaseId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : events) {
                JsonObject event = e.getAsJsonObject();
                if (event.get("phaseId").getAsInt() != phaseId
                        || event.get("eventTypeId").getAsInt() != request.body.get("eventTypeId").getAsInt()) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"eventId", "title", "imageUrl", "status", "isUnlocked", "message"}) item.add(key, event.get(key));
                item.addProperty("isPassed", member.getAsJsonObject("results").has(event.get("eventId").getAsString()));
                list.add(item);
            }
            return answer(200, "success", "events", list);
        });

        server.route("API/BTC/GetEventDetail", request -> {
            JsonObject event = find(events, "eventId", string(request.body, "eventId"), "event");
            JsonObject uploads = uploads(member(request, content), event);
            JsonObject answer = answer(200, "success", "dataCateList", categories(server, event.getAsJsonArray("dataCateList"), uploads));
            answer.add("eventId", event.get("eventId"));
            answer.add("eventDetail", event.get("eventDetail"));
            answer.addProperty("messageSubmit", uploads.size() > 0 ? "ส่งข้อมูลแล้ว" : "");
            answer.addProperty("sendFlag", uploads.size() > 0);
            return answer;
        });

        server.route("API/BTC/AddEventDetail", request -> {
            JsonObject event = find(events, "eventId", string(request.body, "eventId"), "event");
            if (event.get("status").getAsInt() != 1 || !event.get("isUnlocked").getAsBoolean()) return answer(400, "The event is not open", null, null);
            JsonObject uploads = uploads(member(request, content), event);
            for (JsonElement cate : request.body.getAsJsonArray("dataCateList")) {
                for (JsonElement type : cate.getAsJsonObject().getAsJsonArray("dataTypeList")) {
                    JsonObject t = type.getAsJsonObject();
                    if (!hasType(event.getAsJsonArray("dataCateList"), t.get("dataTypeId").getAsInt())) return answer(400, "Unknown data type " + t.get("dataTypeId"), null, null);
                    uploads.add(t.get("dataTypeId").getAsString(), entry(t));
                }
            }
            JsonObject answer = answer(200, "success", null, null);
            answer.add("eventId", event.get("eventId"));
            return answer;
        });

        server.route("API/BTC/CalculateEvent", request -> {
            JsonObject member = member(request, content);
            JsonObject event = find(events, "eventId", string(request.body, "eventId"), "event");
            JsonObject uploads = uploads(member, event);
            double weight = 0, fat = 0;
            for (JsonElement cate : event.getAsJsonArray("dataCateList")) {
                int cateId = cate.getAsJsonObject().get("dataCateId").getAsInt();
                for (JsonElement type : cate.getAsJsonObject().getAsJsonArray("dataTypeList")) {
                    JsonObject up = uploads.getAsJsonObject(type.getAsJsonObject().get("dataTypeId").getAsString());
                    // Photos need a file, measures a value.
                    String needed = cateId == 4 ? "dataTypePath" : "dataTypeValue";
                    if (up == null || string(up, needed).isEmpty()) return answer(400, "Incomplete information", null, null);
                    if (cateId == 1) weight = Double.parseDouble(string(up, "dataTypeValue"));
                    if (cateId == 3) fat = Double.parseDouble(string(up, "dataTypeValue"));
                }
            }
            // The score is the weight lost since the member's first calculated event.
            JsonObject results = member.getAsJsonObject("results");
            double first = results.size() == 0 ? weight : results.entrySet().iterator().next().getValue().getAsJsonObject().get("weight").getAsDouble();
            JsonObject result = new JsonObject();
            result.addProperty("weight", results.has(event.get("eventId").getAsString()) ? results.getAsJsonObject(event.get("eventId").getAsString()).get("weight").getAsDouble() : weight);
            result.addProperty("score", String.format(java.util.Locale.ROOT, "%.1f", first - weight));
            // Level 1 is fat up to 30.00 %, level 2 above it.
            result.addProperty("level", fat <= 30 ? "1" : "2");
            results.add(event.get("eventId").getAsString(), result);
            JsonObject answer = answer(200, "success", null, null);
            answer.add("eventId", event.get("eventId"));
            answer.add("score", result.get("score"));
            answer.add("level", result.get("level"));
            return answer;
        });

        server.route("API/BTC/DownloadResult", request -> {
            JsonObject member = member(request, content);
            JsonObject results = member.getAsJsonObject("results");
            if (results.size() == 0) return answer(400, "No result yet", null, null);
            int count = member.get("downloadCount").getAsInt() + 1;
            member.addProperty("downloadCount", count);
            StringBuilder text = new StringBuilder();
            results.entrySet().forEach(r -> text.append(r.getKey()).append(' ').append(r.getValue()).append('\n'));
            JsonObject answer = answer(200, "success", null, null);
            answer.addProperty("url", server.storeFile(new StubServer.Part("result", "result.txt", text.toString().getBytes(StandardCharsets.UTF_8))));
            answer.addProperty("downloadCount", count);
            return answer;
        });

        server.route("API/BTC/GetActivityDetail", request -> {
            JsonObject event = find(events, "eventId", string(request.body, "eventId"), "activity");
            JsonArray categories = new JsonArray();
            JsonObject uploads = uploads(member(request, content), event);
            for (JsonElement c : event.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                category.add("dataTypeList", types(server, category.getAsJsonArray("dataTypeList"), uploads));
                categories.add(category);
            }
            return answer(200, "success", "categories", categories);
        });

        server.route("API/BTC/AddActivityDetail", request -> {
            JsonObject event = find(events, "eventId", string(request.body, "eventId"), "activity");
            JsonObject info = request.body.getAsJsonObject("info");
            int typeId = info.get("dataTypeId").getAsInt();
            for (JsonElement c : event.getAsJsonArray("categories")) {
                JsonObject category = c.getAsJsonObject();
                if (!hasType(category.getAsJsonArray("dataTypeList"), typeId)) continue;
                if (category.get("status").getAsInt() != 1 || category.get("isLocked").getAsBoolean()) return answer(400, "The activity is not open", null, null);
                if (string(info, "dataTypePath").isEmpty()) return answer(400, "A photo is needed", null, null);
                uploads(member(request, content), event).add(String.valueOf(typeId), entry(info));
                return answer(200, "success", null, null);
            }
            return answer(400, "Unknown data type " + typeId, null, null);
        });

        server.route("API/BTC/GetNewsList", request -> {
            JsonArray read = member(request, content).getAsJsonArray("newsRead");
            JsonArray items = new JsonArray();
            for (JsonElement n : content.getAsJsonArray("news")) {
                JsonObject item = n.getAsJsonObject().deepCopy();
                item.addProperty("isRead", read.contains(item.get("newsId")));
                items.add(item);
            }
            return answer(200, "success", "items", items);
        });

        server.route("API/BTC/GetNewsDetail", request -> {
            JsonObject news = find(content.getAsJsonArray("news"), "newsId", string(request.body, "newsId"), "news");
            JsonArray read = member(request, content).getAsJsonArray("newsRead");
            if (!read.contains(news.get("newsId"))) read.add(news.get("newsId"));
            JsonObject answer = news.deepCopy();
            answer.addProperty("status", 200);
            answer.addProperty("message", "success");
            return answer;
        });

        server.route("API/BTC/GetNewsUnreadAmount", request -> {
            JsonArray read = member(request, content).getAsJsonArray("newsRead");
            int unread = 0;
            for (JsonElement n : content.getAsJsonArray("news")) if (!read.contains(n.getAsJsonObject().get("newsId"))) unread++;
            JsonObject answer = answer(200, "success", null, null);
            answer.addProperty("unreadAmount", unread);
            return answer;
        });

        server.route("API/BTC/GetWorkoutList", request -> {
            request.user();
            JsonObject workouts = content.getAsJsonObject("workouts");
            JsonObject answer = answer(200, "success", "items", workouts.getAsJsonArray("items"));
            answer.add("name", workouts.get("name"));
            answer.add("description", workouts.get("description"));
            return answer;
        });

        server.route("API/BTC/GetWorkoutDetail", request -> {
            request.user();
            return find(content.getAsJsonObject("workouts").getAsJsonArray("items"), "id", string(request.body, "workoutId"), "workout");
        });

        server.route("API/BTC/GetRedeemList", request -> {
            JsonObject redeem = content.getAsJsonObject("redeem");
            JsonObject answer = answer(200, "success", "items", redeemItems);
            answer.add("title", redeem.get("title"));
            answer.add("description", redeem.get("description"));
            answer.addProperty("points", points(request.user()));
            return answer;
        });

        server.route("API/BTC/CheckRedeem", request -> check(request.user(), request.body.getAsJsonArray("cartRequest"), redeemItems));

        server.route("API/BTC/Redeem", request -> {
            JsonObject member = member(request, content);
            JsonObject user = request.user();
            JsonObject answer = check(user, request.body.getAsJsonArray("cartRedeems"), redeemItems);
            if (!answer.get("redeemable").getAsBoolean()) {
                answer.addProperty("status", 400);
                return answer;
            }
            synchronized (redeemItems) {
                user.addProperty("points", points(user) - answer.get("total").getAsInt());
                for (JsonElement c : answer.getAsJsonArray("items")) {
                    JsonObject checked = c.getAsJsonObject();
                    JsonObject item = find(redeemItems, "id", string(checked, "id"), "item");
                    int quantity = checked.get("quantity").getAsInt();
                    item.addProperty("stock", item.get("stock").getAsInt() - quantity);
                    JsonObject history = new JsonObject();
                    history.addProperty("id", UUID.randomUUID().toString());
                    for (String key : new String[]{"name", "imageUrl", "description"}) history.add(key, item.get(key));
                    history.addProperty("point", checked.get("price").getAsInt() * quantity);
                    history.addProperty("stock", quantity);
                    history.addProperty("date", LocalDateTime.now().withNano(0).toString());
                    member.getAsJsonArray("history").add(history);
                }
            }
            return answer;
        });

        server.route("API/BTC/GetRedeemHistory", request -> {
            JsonArray history = new JsonArray();
            JsonArray all = member(request, content).getAsJsonArray("history");
            for (int i = all.size() - 1; i >= 0; i--) history.add(all.get(i));
            return answer(200, "success", "items", history);
        });
    }

    /** The member of the request, with its content state made on first use. */
    private static JsonObject member(StubServer.Request request, JsonObject content) {
        JsonObject user = request.user();
        synchronized (user) {
            if (!user.has("content")) {
                JsonObject state = new JsonObject();
                state.add("uploads", new JsonObject());
                state.add("results", new JsonObject());
                state.add("newsRead", new JsonArray());
                state.add("history", new JsonArray());
                state.addProperty("downloadCount", 0);
                user.add("content", state);
            }
            return user.getAsJsonObject("content");
        }
    }

    /** The member's entries for one event or activity, by data type id. */
    private static JsonObject uploads(JsonObject member, JsonObject event) {
        JsonObject all = member.getAsJsonObject("uploads");
        String id = event.get("eventId").getAsString();
        if (!all.has(id)) all.add(id, new JsonObject());
        return all.getAsJsonObject(id);
    }

    private static JsonObject entry(JsonObject sent) {
        JsonObject entry = new JsonObject();
        entry.addProperty("dataTypeValue", string(sent, "dataTypeValue"));
        entry.addProperty("dataTypePath", string(sent, "dataTypePath"));
        return entry;
    }

    private static JsonArray categories(StubServer server, JsonArray template, JsonObject uploads) {
        JsonArray out = new JsonArray();
        for (JsonElement c : template) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.add("dataTypeList", types(server, category.getAsJsonArray("dataTypeList"), uploads));
            out.add(category);
        }
        return out;
    }

    /** The data types with the member's value and file (path as sent, full url to show). */
    private static JsonArray types(StubServer server, JsonArray template, JsonObject uploads) {
        JsonArray out = new JsonArray();
        for (JsonElement t : template) {
            JsonObject type = t.getAsJsonObject().deepCopy();
            JsonObject up = uploads.getAsJsonObject(type.get("dataTypeId").getAsString());
            String path = up == null ? "" : string(up, "dataTypePath");
            type.addProperty("dataTypeValue", up == null ? "" : string(up, "dataTypeValue"));
            type.addProperty("dataTypePath", path);
            type.addProperty("dataTypeFullPath", path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + path);
            out.add(type);
        }
        return out;
    }

    private static boolean hasType(JsonArray list, int typeId) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("dataTypeList") ? hasType(o.getAsJsonArray("dataTypeList"), typeId) : o.get("dataTypeId").getAsInt() == typeId) return true;
        }
        return false;
    }

    /**
     * Checks a cart against stock and the member's points: each item can take at most its stock
     * (0 for an unknown item), and the cart is redeemable when every quantity is available and
     * the total fits the points.
     */
    private static JsonObject check(JsonObject user, JsonArray cart, JsonArray redeemItems) {
        JsonArray items = new JsonArray();
        int total = 0;
        boolean redeemable = cart.size() > 0;
        synchronized (redeemItems) {
            for (JsonElement c : cart) {
                JsonObject wanted = c.getAsJsonObject();
                JsonObject item = null;
                for (JsonElement e : redeemItems) if (string(e.getAsJsonObject(), "id").equals(string(wanted, "id"))) item = e.getAsJsonObject();
                int quantity = wanted.get("quantity").getAsInt();
                int available = item == null ? 0 : Math.min(quantity, item.get("stock").getAsInt());
                int price = item == null ? 0 : item.get("point").getAsInt();
                JsonObject checked = new JsonObject();
                checked.add("id", wanted.get("id"));
                checked.add("name", wanted.get("name"));
                checked.addProperty("code", item == null ? "" : string(item, "code"));
                checked.addProperty("discount", 0);
                checked.addProperty("quantity", available);
                checked.addProperty("price", price);
                checked.addProperty("status", available == quantity);
                checked.addProperty("message", item == null ? "Item not found" : available == quantity ? "" : "Only " + available + " left");
                items.add(checked);
                total += price * available;
                redeemable &= available == quantity && quantity > 0;
            }
        }
        boolean enoughPoints = total <= points(user);
        JsonObject answer = answer(200, enoughPoints ? "success" : "Not enough points", "items", items);
        answer.addProperty("total", total);
        answer.addProperty("redeemable", redeemable && enoughPoints);
        return answer;
    }

    private static int points(JsonObject user) {
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    private static JsonObject find(JsonArray list, String key, String value, String what) {
        for (JsonElement e : list) if (string(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        throw new StubServer.HttpError(404, "No such " + what + ": " + value);
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The flat answer: status, message and, when named, one payload field. */
    private static JsonObject answer(int status, String message, String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (key != null) answer.add(key, value);
        return answer;
    }
}
