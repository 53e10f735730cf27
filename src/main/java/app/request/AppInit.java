package app.request;

import app.net.HttpManager;

/**
 * Network start-up: building the HttpManager singleton sets up the HTTP client and the API.
 */
public class AppInit {

    public static void init() {
        HttpManager.getInstance();
    }
}
