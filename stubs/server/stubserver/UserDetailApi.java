// Part of the stand-in REST server (see StubServer): the paths of the registration wizard.
package stubserver;

final class UserDetailApi {
    private UserDetailApi() {
    }

    static void register(StubServer server) {
    }
}
