// Part of the back-end stand-in: the endpoints of one area of the app.
package server;

class GoodsApi {
    static void register(StubServer s) {
    }
}
