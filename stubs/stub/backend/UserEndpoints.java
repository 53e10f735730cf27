/*
 * Stand-in for the app's backend server: endpoints of the user centre: profiles, wallet, bills, settings and reports, by nav key (see BackendApi).
 */
package stub.backend;

class UserEndpoints {

    /** The answer for the request, or null when the key is not one of this area's. */
    static Object handle(BackendApi api, BackendApi.Req r) {
        switch (r.key) {
            default:
                return null;
        }
    }
}
