// Part of the back-end stand-in: the endpoints of one area of the app.
package server;

class MemberApi {
    static void register(StubServer s) {
    }
}
