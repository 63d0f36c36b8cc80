// Part of the stand-in REST server (see StubServer): the paths of the home screens' content (events, activities, news, workouts, redeem).
package stubserver;

final class HomeContentApi {
    private HomeContentApi() {
    }

    static void register(StubServer server) {
    }
}
