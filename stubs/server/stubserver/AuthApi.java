// Part of the stand-in REST server (see StubServer): the paths of the splash, login, config list and file upload.
package stubserver;

final class AuthApi {
    private AuthApi() {
    }

    static void register(StubServer server) {
    }
}
