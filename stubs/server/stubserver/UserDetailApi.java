// Part of the stand-in REST server (see StubServer): the paths of the registration wizard. Tickets,
// member and coach IDs, provinces and the season come from the "userdetail" part of seed.json;
// registrations, used tickets, the shirt-text quota and payment orders are kept in memory; RegisterUser
// gives the member Home's ticket (HomeApi) for the phase registered in. Payment is a billing service:
// an order stays unpaid until a test calls markPaid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class UserDetailApi {
    private static final Map<StubServer, UserDetailApi> APIS = new WeakHashMap<>();

    private final StubServer server;
    private final JsonObject seed;
    private final Set<String> usedTickets = ConcurrentHashMap.newKeySet();
    /** Registrations by the registered member's e-mail. */
    private final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    /** Payment orders: order number to paid. */
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private int shirtTexts;

    private UserDetailApi(StubServer server) {
        this.server = server;
        this.seed = server.seed.getAsJsonObject("userdetail");
        for (JsonElement group : seed.getAsJsonArray("tickets")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                if (bool(item.getAsJsonObject(), "isUsed")) usedTickets.add(string(item.getAsJsonObject(), "ticketNo"));
            }
        }
    }

    static void register(StubServer server) {
        UserDetailApi api = new UserDetailApi(server);
        synchronized (APIS) {
            APIS.put(server, api);
        }
        server.route("API/BTC/CheckTicketNoList", api::checkTicketNoList);
        server.route("API/BTC/CheckHerbalifeID", api::checkHerbalifeId);
        server.route("API/BTC/CheckMemberID", api::checkMemberId);
        server.route("API/BTC/CheckCoachID", api::checkCoachId);
        server.route("API/BTC/CheckMobileNo", request -> {
            request.user();
            return status("200", "success", "data", String.valueOf(api.mobileTaken(string(request.body, "mobileNo"), null)));
        });
        server.route("API/BTC/CheckQuotaShirtText", request -> {
            request.user();
            return status("200", "success", "data", String.valueOf(api.shirtTextQuotaFull()));
        });
        server.route("API/BTC/GetProvince", request -> {
            request.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("id", 1);
            answer.addProperty("name", "Thailand");
            answer.add("provinces", api.seed.get("provinces"));
            return answer;
        });
        server.route("API/BTC/GetCompetitionType", api::competitionType);
        server.route("API/BTC/GetRoleType", api::roleType);
        server.route("API/BTC/GetCurrentPhase", api::currentPhase);
        server.route("API/BTC/GetUserRegisterInfo", api::registerInfo);
        server.route("API/BTC/ValidateUser", request -> api.validate(request, false));
        server.route("API/BTC/RegisterUser", request -> api.validate(request, true));
        server.route("API/BTC/ReqToPay", api::reqToPay);
        server.route("API/BTC/CheckUpdatePay", api::checkUpdatePay);
    }

    /** What a test calls once the billing service has taken the money for the order. */
    public static void markPaid(StubServer server, String orderNo) {
        UserDetailApi api;
        synchronized (APIS) {
            api = APIS.get(server);
        }
        if (api.orders.replace(orderNo, true) == null) throw new IllegalArgumentException("No order " + orderNo);
    }

    private Object checkTicketNoList(StubServer.Request request) {
        request.user();
        JsonObject group = find(seed.getAsJsonArray("tickets"), "ticketNo", string(request.body, "ticketNo"));
        JsonArray items = new JsonArray();
        if (group != null) {
            for (JsonElement element : group.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                item.addProperty("quantity", group.getAsJsonArray("items").size());
                item.addProperty("isUsed", usedTickets.contains(string(item, "ticketNo")));
                item.addProperty("isActive", true);
                items.add(item);
            }
        }
        JsonObject answer = status("200", group == null ? "Ticket not found" : "success", null, null);
        answer.add("items", items);
        return answer;
    }

    private Object checkHerbalifeId(StubServer.Request request) {
        request.user();
        JsonObject member = member(string(request.body, "herbalifeId"));
        if (member == null) throw new StubServer.HttpError(404, "Herbalife ID not found");
        JsonObject answer = new JsonObject();
        answer.add("id", member.get("herbalifeId"));
        answer.addProperty("name", string(member, "firstName") + " " + string(member, "lastName"));
        answer.addProperty("isActive", true);
        answer.addProperty("isVerified", true);
        answer.add("email", member.get("email"));
        answer.add("mobile", member.get("phone"));
        answer.add("province", member.get("province"));
        answer.addProperty("hasFlag", registeredId(string(member, "herbalifeId")) != null);
        return answer;
    }

    /** A known ID is found (with the ticket types its member holds); an unknown one may go on as a new user, but not on a professional's check. */
    private Object checkMemberId(StubServer.Request request) {
        request.user();
        String id = string(request.body, "herbalifeId");
        boolean pcFlag = bool(request.body, "pcFlag");
        JsonObject member = member(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("herbalifeId", id);
        answer.addProperty("pcFlag", pcFlag);
        answer.addProperty("isFound", member != null);
        answer.addProperty("isNewUser", member == null && !pcFlag);
        answer.addProperty("ticketType", ticketType(string(request.body, "ticketId")));
        if (member == null) return answer;
        answer.addProperty("isProfessional", bool(member, "professional"));
        answer.add("firstName", member.get("firstName"));
        answer.add("lastName", member.get("lastName"));
        answer.add("phone", member.get("phone"));
        JsonArray items = new JsonArray();
        JsonObject registration = registeredId(id);
        if (registration != null) {
            JsonObject item = new JsonObject();
            item.add("ticketTypeId", registration.get("ticket_type_id"));
            item.addProperty("ticketTypeName", "registered");
            items.add(item);
        }
        answer.add("items", items);
        return answer;
    }

    /** A coach is a member registered this season as a Wellness Coach (role type 2) or a seeded coach. */
    private Object checkCoachId(StubServer.Request request) {
        request.user();
        String coachId = string(request.body, "coachId");
        JsonObject answer = new JsonObject();
        answer.addProperty("coachId", coachId);
        JsonObject coach = find(seed.getAsJsonArray("coaches"), "coachId", coachId);
        JsonObject registration = registeredId(coachId);
        answer.addProperty("isFound", coach != null || registration != null);
        if (coach != null) {
            answer.add("teamId", coach.get("teamId"));
            answer.add("coachFullName", coach.get("fullName"));
            answer.add("coachMobileNo", coach.get("mobile"));
            answer.addProperty("alreadyRegis", true);
            answer.add("roleType", coach.get("roleType"));
        } else if (registration != null) {
            answer.addProperty("teamId", "TEAM-" + coachId);
            answer.addProperty("coachFullName", string(registration, "firstname") + " " + string(registration, "lastname"));
            answer.add("coachMobileNo", registration.get("mobile_no"));
            answer.addProperty("alreadyRegis", true);
            answer.add("roleType", registration.get("role_type"));
        } else {
            answer.addProperty("teamId", "");
        }
        return answer;
    }

    private Object competitionType(StubServer.Request request) {
        request.user();
        JsonObject member = member(string(request.body, "herbalifeId"));
        boolean professional = member != null && bool(member, "professional");
        return status("200", "success", "data", professional ? "1" : "2", "detail", professional ? "Professional" : "Wellness");
    }

    /** The role types the member with this Herbalife ID or e-mail registered with; none before registering. */
    private Object roleType(StubServer.Request request) {
        request.user();
        String keyword = string(request.body, "keyword");
        JsonObject registration = registrations.get(keyword);
        if (registration == null) registration = registeredId(keyword);
        JsonArray items = new JsonArray();
        if (registration != null) {
            JsonObject item = new JsonObject();
            item.add("id", registration.get("role_type"));
            item.addProperty("name", "role " + string(registration, "role_type"));
            items.add(item);
        }
        JsonObject answer = status("200", "success", null, null);
        answer.add("items", items);
        return answer;
    }

    private Object currentPhase(StubServer.Request request) {
        request.user();
        JsonObject season = seed.getAsJsonObject("season");
        JsonObject answer = new JsonObject();
        answer.add("id", season.get("id"));
        answer.add("name", season.get("name"));
        answer.add("phase", find(season.getAsJsonArray("phases"), "isActive", "true"));
        return answer;
    }

    /** The member's registration, or a fresh one with the e-mail they log in with and the role types on offer (team, coach). */
    private Object registerInfo(StubServer.Request request) {
        JsonObject user = request.user();
        JsonObject registration = registrations.get(string(user, "email"));
        if (registration != null) return registration;
        JsonObject answer = new JsonObject();
        answer.add("email", user.get("email"));
        answer.add("role_type", request.body.get("roleType"));
        answer.add("role_type_list", seed.get("roleTypes"));
        return answer;
    }

    /** ValidateUser checks the request; RegisterUser checks it, then registers the member. */
    private synchronized Object validate(StubServer.Request request, boolean register) {
        JsonObject user = request.user();
        JsonObject body = request.body;
        String email = string(user, "email");
        String ticketId = string(body, "ticket_id");
        String herbalifeId = string(body, "herbalife_id");
        JsonObject byId = herbalifeId.isEmpty() ? null : registeredId(herbalifeId);
        if (registrations.containsKey(email) || (byId != null && !email.equals(string(byId, "email")))) {
            return status("9993", "This member is already registered", null, null);
        }
        if (ticketType(ticketId) == 0) return status("9990", "Ticket not found", null, null);
        if (usedTickets.contains(ticketId)) return status("9990", "Ticket already used", null, null);
        if (string(body, "firstname").isEmpty() || string(body, "lastname").isEmpty() || string(body, "mobile_no").isEmpty()) {
            return status("9992", "First name, last name and mobile number are required", null, null);
        }
        if (mobileTaken(string(body, "mobile_no"), email)) return status("9991", "Mobile number already used", null, null);
        if (register) {
            JsonObject registration = body.deepCopy();
            registration.addProperty("email", email);
            registrations.put(email, registration);
            usedTickets.add(ticketId);
            if (!string(body, "shirt_text").isEmpty() && !shirtTextQuotaFull()) shirtTexts++;
            user.addProperty("isCurrentSeasonRegis", true);
            user.addProperty("isLastPhaseRegis", true);
            // Home's ticket for the phase registered in: package 1 Professional or 2 Wellness by the competition type, coach type by the role type.
            boolean professional = "1".equals(string(body, "competition_type_id"));
            JsonArray tickets = user.has("tickets") ? user.getAsJsonArray("tickets") : new JsonArray();
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", tickets.size() + 1);
            ticket.addProperty("ticketType", professional ? 1 : 2);
            ticket.addProperty("professionalType", professional ? 1 : 0);
            ticket.add("coachType", body.get("role_type"));
            ticket.add("phaseNo", body.get("phase_no"));
            tickets.add(ticket);
            user.add("tickets", tickets);
        }
        JsonObject answer = status("200", "success", null, null);
        answer.add("id", user.get("id"));
        answer.addProperty("name", string(body, "firstname") + " " + string(body, "lastname"));
        answer.addProperty("email", email);
        answer.add("mobile", body.get("mobile_no"));
        answer.add("role", body.get("role_type"));
        return answer;
    }

    /** Opens an unpaid order for the card token. */
    private Object reqToPay(StubServer.Request request) {
        request.user();
        if (string(request.body, "token").isEmpty()) return pay("9996", "Card token required", "", false);
        String orderNo = "ORD-" + (orders.size() + 1);
        orders.put(orderNo, false);
        return pay("200", "success", orderNo, false);
    }

    private Object checkUpdatePay(StubServer.Request request) {
        request.user();
        String orderNo = string(request.body, "orderNo");
        Boolean paid = orders.get(orderNo);
        if (paid == null) return pay("9994", "Order not found", orderNo, false);
        return paid ? pay("200", "success", orderNo, true) : pay("9995", "Payment pending", orderNo, false);
    }

    private boolean shirtTextQuotaFull() {
        return shirtTexts >= seed.get("shirtTextQuota").getAsInt();
    }

    /** Whether a member other than the one with this e-mail registered with the number. */
    private boolean mobileTaken(String mobileNo, String email) {
        for (JsonObject registration : registrations.values()) {
            if (mobileNo.equals(string(registration, "mobile_no")) && !string(registration, "email").equals(email)) return true;
        }
        return false;
    }

    private JsonObject registeredId(String herbalifeId) {
        for (JsonObject registration : registrations.values()) {
            if (!herbalifeId.isEmpty() && herbalifeId.equals(string(registration, "herbalife_id"))) return registration;
        }
        return null;
    }

    private JsonObject member(String herbalifeId) {
        return find(seed.getAsJsonArray("members"), "herbalifeId", herbalifeId);
    }

    /** The type of a single ticket (1 or 2), or 0 for an unknown one. */
    private int ticketType(String ticketId) {
        for (JsonElement group : seed.getAsJsonArray("tickets")) {
            JsonObject item = find(group.getAsJsonObject().getAsJsonArray("items"), "ticketNo", ticketId);
            if (item != null) return item.get("type").getAsInt();
        }
        return 0;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (value.equals(string(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pay(String status, String message, String orderNo, boolean paid) {
        JsonObject answer = status(status, message, "orderNo", orderNo);
        answer.addProperty("isPaid", paid);
        answer.addProperty("isUpdated", paid);
        return answer;
    }

    /** {"status": status, "message": message} plus the given name/value pairs. */
    private static JsonObject status(String status, String message, String... fields) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i] != null) answer.addProperty(fields[i], fields[i + 1]);
        }
        return answer;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean bool(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
