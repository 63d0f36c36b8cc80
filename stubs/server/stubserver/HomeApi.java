// Part of the stand-in REST server (see StubServer): the paths of the home screens' member data (user info, phases, team, ranking, profile, settings).
package stubserver;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer server) {
    }
}
