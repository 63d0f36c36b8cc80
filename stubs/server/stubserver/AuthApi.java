// Part of the stand-in REST server (see StubServer): the paths of the splash, login, config list and file upload.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AuthApi {
    private AuthApi() {
    }

    static void register(StubServer server) {
        JsonObject auth = server.seed.getAsJsonObject("auth");
        for (JsonElement user : auth.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            server.usersByEmail.put(copy.get("email").getAsString(), copy);
        }
        int[] fileIds = {0};

        server.route("API/Authen/reqAppVersion", request -> {
            JsonObject version = auth.getAsJsonObject("appVersion");
            String minVersion = version.get("min").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "success");
            answer.add("appVersion", version.get("current"));
            answer.addProperty("minVersion", minVersion);
            answer.addProperty("forceUpdate", compareVersions(string(request.body, "appVersion"), minVersion) < 0);
            answer.add("updateUrl", version.get("updateUrl"));
            answer.addProperty("platform", string(request.body, "platform"));
            return answer;
        });

        server.route("API/Authen/reqLogin", request -> {
            JsonObject user = server.usersByEmail.get(string(request.body, "email"));
            if (user == null) throw new StubServer.HttpError(400, "Unknown e-mail");
            if (!user.get("password").getAsString().equals(string(request.body, "password"))) {
                throw new StubServer.HttpError(400, "Wrong password");
            }
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"id", "name", "email", "phone", "isCurrentSeasonRegis", "isLastPhaseRegis"}) {
                answer.add(field, user.get(field));
            }
            answer.addProperty("token", server.issueToken(user));
            return answer;
        });

        server.route("API/Authen/reqForgotPassword", request -> {
            JsonObject user = server.usersByEmail.get(string(request.body, "email"));
            if (user != null) user.addProperty("passwordResetSent", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 200);
            answer.addProperty("message", user != null ? "Password reset e-mail sent" : "Unknown e-mail");
            answer.addProperty("success", user != null);
            return answer;
        });

        server.route("API/BTC/GetConfigList", request -> {
            String name = string(request.body, "name");
            JsonObject config = auth.getAsJsonObject("configs").getAsJsonObject(name);
            if (config == null) throw new StubServer.HttpError(404, "No config list: " + name);
            JsonObject answer = config.deepCopy();
            answer.addProperty("name", name);
            return answer;
        });

        server.route("API/BTC/UploadFile", request -> {
            request.user();
            return server.ok(storeImages(server, request, fileIds).get(0));
        });

        server.route("API/BTC/UploadFileList", request -> {
            request.user();
            return server.ok(storeImages(server, request, fileIds));
        });

        server.route("API/BTC/UpdateSlip", request -> {
            JsonObject user = request.user();
            user.add("slipPhaseId", request.body.get("phaseId"));
            user.add("slipPath", request.body.get("slipPath"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 200);
            answer.addProperty("message", "success");
            return answer;
        });
    }

    /** Stores every part named "image"; a request without one is a 400. */
    private static JsonArray storeImages(StubServer server, StubServer.Request request, int[] fileIds) {
        JsonArray files = new JsonArray();
        for (StubServer.Part part : request.parts) {
            if (!"image".equals(part.name)) continue;
            String url = server.storeFile(part);
            JsonObject file = new JsonObject();
            synchronized (fileIds) {
                file.addProperty("id", ++fileIds[0]);
            }
            file.addProperty("name", part.fileName);
            file.addProperty("path", url.substring(server.baseUrl().length()));
            file.addProperty("url", url);
            files.add(file);
        }
        if (files.size() == 0) throw new StubServer.HttpError(400, "No image part");
        return files;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Compares dotted versions number by number; a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
