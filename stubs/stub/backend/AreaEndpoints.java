/*
 * Stand-in for the app's backend server: hands a request to the endpoints of each area in turn.
 */
package stub.backend;

class AreaEndpoints {

    static Object handle(BackendApi api, BackendApi.Req r) {
        Object out = LoginEndpoints.handle(api, r);
        if (out == null) out = HomeEndpoints.handle(api, r);
        if (out == null) out = RoomEndpoints.handle(api, r);
        if (out == null) out = ChatEndpoints.handle(api, r);
        if (out == null) out = FriendEndpoints.handle(api, r);
        if (out == null) out = ShopEndpoints.handle(api, r);
        if (out == null) out = UserEndpoints.handle(api, r);
        return out;
    }
}
