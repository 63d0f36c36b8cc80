// Part of the stand-in REST server (see StubServer): the paths of the home screens' member data (user info, phases, team, ranking, profile, settings).
//
// Member fields read here (all optional): id, firstName, lastName, imageUrl, gender ("M"/"F"), mobileNo, email, age,
// competitionType, competitionLevel, competitionRound, coachId, coachName, paymentStatus (2 unpaid, 3 checking,
// 4 paid; 2 when absent), points, teamId, scores ({"<phaseId>": score}), scoreHistory ([{phaseId, title, score}]),
// proportion values, address, facebookId, lineId, tickets ([{id, ticketType, professionalType, coachType}]; one
// RegisterUser gave holds phaseNo, the order of the one phase it is for), selectedTicketType, trackingList,
// packagesList, activities, events, products. Fields written: age, facebookId, lineId, the address fields,
// selectedTicketType, notifyToken, latitude, longitude, and tickets by RegisterUser (UserDetailApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeApi {
    private static final String[] PROFILE = {"firstName", "lastName", "imageUrl", "gender", "mobileNo", "email", "age",
            "competitionType", "competitionLevel", "competitionRound", "coachId", "coachName", "downloadStatus", "title",
            "percent", "points", "weight", "total", "fat", "armsProportion", "thighsProportion", "armsCircumference",
            "hip", "waist", "thigh", "houseNo", "road", "subDistrict", "district", "province", "postCode", "isDefault",
            "facebookId", "lineId", "trackingList", "packagesList"};
    private static final String[] ADDRESS = {"email", "isDefault", "houseNo", "road", "district", "subDistrict",
            "province", "postCode"};

    private HomeApi() {
    }

    static void register(StubServer server) {
        JsonObject home = server.seed.has("home") ? server.seed.getAsJsonObject("home") : new JsonObject();
        server.route("API/BTC/GetUserInfo", r -> server.ok(userInfo(server, home, r.user(), phaseId(home, r.body))));
        server.route("API/BTC/GetUserCurrentPhase", r -> {
            r.user();
            // id is the active phase's, the one the app keeps as the selected phase.
            JsonObject current = home.getAsJsonObject("season").deepCopy();
            current.add("id", phase(home, 0).get("id"));
            current.add("phase", phase(home, 0));
            return server.ok(current);
        });
        server.route("API/BTC/SelectTicketPhase", r -> {
            JsonObject user = r.user();
            int type = r.body.get("packageType").getAsInt();
            for (JsonElement ticket : array(user, "tickets")) {
                if (num(ticket.getAsJsonObject(), "ticketType") == type) {
                    user.addProperty("selectedTicketType", type);
                    JsonObject data = new JsonObject();
                    data.addProperty("ticketType", type);
                    return server.ok(data);
                }
            }
            throw new StubServer.HttpError(400, "No ticket of package type " + type);
        });
        server.route("API/BTC/GetTeamInfo", r -> server.ok(teamInfo(server, home, r.user(), r.body.get("userId").getAsString())));
        server.route("API/BTC/GetRanking", r -> server.ok(ranking(server, r.user(), r.body.get("competitionType").getAsInt(),
                r.body.get("gender").getAsString(), phaseId(home, r.body))));
        server.route("API/BTC/UpdateAge", r -> {
            JsonObject user = r.user();
            int age = r.body.get("age").getAsInt();
            if (age <= 0) throw new StubServer.HttpError(400, "Invalid age");
            user.addProperty("age", age);
            return server.ok(JsonNull.INSTANCE);
        });
        server.route("API/BTC/UpdateSocial", r -> {
            JsonObject user = r.user();
            for (String key : new String[]{"facebookId", "lineId"}) {
                if (r.body.has(key) && !r.body.get(key).isJsonNull()) user.add(key, r.body.get(key));
            }
            return server.ok(JsonNull.INSTANCE);
        });
        server.route("API/BTC/UpdateUserInfo", r -> {
            JsonObject user = r.user();
            if (str(r.body, "email").isEmpty() || str(r.body, "postCode").length() != 5) {
                throw new StubServer.HttpError(400, "Invalid address");
            }
            for (String key : ADDRESS) user.add(key, r.body.get(key));
            return server.ok(JsonNull.INSTANCE);
        });
        server.route("API/BTC/UpdateNotifyToken", r -> {
            JsonObject user = r.user();
            if (str(r.body, "token").isEmpty()) throw new StubServer.HttpError(400, "Empty token");
            user.add("notifyToken", r.body.get("token"));
            return server.ok(JsonNull.INSTANCE);
        });
        server.route("API/BTC/UpdateLocation", r -> {
            JsonObject user = r.user();
            user.add("latitude", r.body.get("latitude"));
            user.add("longitude", r.body.get("longitude"));
            return server.ok(JsonNull.INSTANCE);
        });
        server.route("API/BTC/TrackThaiPost", r -> {
            r.user();
            JsonObject parcels = home.getAsJsonObject("parcels");
            JsonArray data = new JsonArray();
            for (JsonElement barcode : r.body.getAsJsonArray("barcodes")) {
                JsonObject item = new JsonObject();
                item.add("barcode", barcode);
                JsonElement states = parcels.get(barcode.getAsString());
                item.add("states", states == null ? new JsonArray() : states);
                data.add(item);
            }
            return server.ok(data);
        });
    }

    /** The phase asked for, or the active one for 0 or none. */
    private static int phaseId(JsonObject home, JsonObject body) {
        int id = num(body, "phaseId");
        return id != 0 ? id : num(phase(home, 0), "id");
    }

    /** The seed phase with this id, or the active one for 0. */
    private static JsonObject phase(JsonObject home, int id) {
        for (JsonElement p : home.getAsJsonArray("phases")) {
            JsonObject phase = p.getAsJsonObject();
            if (id == 0 ? phase.get("isActive").getAsBoolean() : num(phase, "id") == id) return phase;
        }
        throw new StubServer.HttpError(400, "No such phase: " + id);
    }

    private static JsonObject userInfo(StubServer server, JsonObject home, JsonObject user, int phaseId) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id(user));
        for (String key : PROFILE) if (user.has(key)) data.add(key, user.get(key));
        // Members from the auth seed carry a whole "name" and a "phone" instead.
        if (!user.has("firstName")) {
            String[] names = str(user, "name").split(" ", 2);
            data.addProperty("firstName", names[0]);
            data.addProperty("lastName", names.length > 1 ? names[1] : "");
        }
        if (!user.has("mobileNo")) data.addProperty("mobileNo", str(user, "phone"));
        data.addProperty("userTicketType", user.has("paymentStatus") ? num(user, "paymentStatus") : 2);
        // Only the current phase's profile can still be edited.
        data.addProperty("canEdit", phaseId == num(phase(home, 0), "id"));
        data.addProperty("score", String.valueOf(score(user, phaseId)));
        int rank = rankOf(ranking(server, user, num(user, "competitionType"), str(user, "gender"), phaseId));
        data.addProperty("rank", rank == 0 ? "" : String.valueOf(rank));
        int selected = user.has("selectedTicketType") ? num(user, "selectedTicketType") : -1;
        JsonArray tickets = new JsonArray();
        for (JsonElement t : array(user, "tickets")) {
            JsonObject ticket = t.getAsJsonObject().deepCopy();
            if (ticket.has("phaseNo") && num(ticket, "phaseNo") != num(phase(home, phaseId), "order")) continue;
            if (selected == -1) selected = num(ticket, "ticketType");
            ticket.addProperty("isSelected", num(ticket, "ticketType") == selected);
            tickets.add(ticket);
        }
        data.add("tickets", tickets);
        JsonArray team = new JsonArray();
        for (JsonObject other : teamOf(server, user)) {
            if (other == user) continue;
            JsonObject member = new JsonObject();
            member.addProperty("id", id(other));
            member.addProperty("name", name(other));
            member.addProperty("proportionTotal", str(other, "total"));
            team.add(member);
        }
        data.add("teamList", team);
        JsonArray history = new JsonArray();
        for (JsonElement h : array(user, "scoreHistory")) {
            if (num(h.getAsJsonObject(), "phaseId") == phaseId) history.add(h);
        }
        data.add("activityList", history);
        JsonArray graphs = new JsonArray();
        for (JsonElement p : home.getAsJsonArray("phases")) {
            JsonObject graph = new JsonObject();
            graph.addProperty("value", score(user, num(p.getAsJsonObject(), "id")));
            graph.add("label", p.getAsJsonObject().get("title"));
            graphs.add(graph);
        }
        data.add("graphs", graphs);
        return data;
    }

    /** A member of the asker's own team, with the team's details. */
    private static JsonObject teamInfo(StubServer server, JsonObject home, JsonObject asker, String userId) {
        JsonObject member = null;
        for (JsonObject other : teamOf(server, asker)) if (id(other).equals(userId)) member = other;
        if (member == null) throw new StubServer.HttpError(404, "No such team member: " + userId);
        JsonObject data = new JsonObject();
        data.addProperty("id", userId);
        data.addProperty("name", name(member));
        for (String key : new String[]{"firstName", "lastName", "gender", "mobileNo", "percent", "activities", "events", "products"}) {
            if (member.has(key)) data.add(key, member.get(key));
        }
        data.addProperty("paymentStatus", member.has("paymentStatus") ? num(member, "paymentStatus") : 2);
        // The score row shows for a member whose ticket is paid (4), as the user's own score row does.
        data.add("category", data.get("paymentStatus"));
        int phaseId = num(phase(home, 0), "id");
        data.addProperty("score", score(member, phaseId));
        int rank = rankOf(ranking(server, member, num(member, "competitionType"), str(member, "gender"), phaseId));
        data.addProperty("rank", rank == 0 ? "" : String.valueOf(rank));
        JsonObject team = home.getAsJsonObject("teams").getAsJsonObject(str(asker, "teamId"));
        if (team != null) for (String key : team.keySet()) data.add(key, team.get(key));
        data.addProperty("teamId", num(asker, "teamId"));
        data.addProperty("memberTotal", teamOf(server, asker).size());
        return data;
    }

    /**
     * The members of one competition type and gender with a score in the phase, highest first; equal
     * scores share a place and the next place is skipped (1, 1, 3). rank is the asker's place, 0 when
     * not ranked.
     */
    private static JsonObject ranking(StubServer server, JsonObject asker, int competitionType, String gender, int phaseId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject user : server.usersByEmail.values()) {
            if (num(user, "competitionType") == competitionType && str(user, "gender").equals(gender)
                    && user.has("scores") && user.getAsJsonObject("scores").has(String.valueOf(phaseId))) {
                members.add(user);
            }
        }
        members.sort((a, b) -> Integer.compare(score(b, phaseId), score(a, phaseId)));
        JsonObject data = new JsonObject();
        data.addProperty("gender", gender);
        data.addProperty("rank", 0);
        JsonArray items = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject user = members.get(i);
            int rank = i > 0 && score(user, phaseId) == score(members.get(i - 1), phaseId)
                    ? items.get(i - 1).getAsJsonObject().get("rank").getAsInt() : i + 1;
            JsonObject item = new JsonObject();
            item.addProperty("rank", rank);
            item.addProperty("name", name(user));
            item.addProperty("imageUrl", str(user, "imageUrl"));
            item.addProperty("score", score(user, phaseId));
            items.add(item);
            if (user == asker) data.addProperty("rank", rank);
        }
        data.add("items", items);
        return data;
    }

    private static int rankOf(JsonObject ranking) {
        return ranking.get("rank").getAsInt();
    }

    /** The members sharing the user's team, the user included; only the user when in no team. */
    private static List<JsonObject> teamOf(StubServer server, JsonObject user) {
        List<JsonObject> team = new ArrayList<>();
        for (JsonObject other : server.usersByEmail.values()) {
            if (other == user || user.has("teamId") && str(user, "teamId").equals(str(other, "teamId"))) team.add(other);
        }
        return team;
    }

    private static int score(JsonObject user, int phaseId) {
        return user.has("scores") ? num(user.getAsJsonObject("scores"), String.valueOf(phaseId)) : 0;
    }

    private static String name(JsonObject user) {
        String name = (str(user, "firstName") + " " + str(user, "lastName")).trim();
        return name.isEmpty() ? str(user, "name") : name;
    }

    private static String id(JsonObject user) {
        return user.has("id") ? str(user, "id") : str(user, "email");
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
