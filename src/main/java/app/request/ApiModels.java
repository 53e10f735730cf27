/*
 * Plain holders for request parameters: each nested class stores its constructor arguments in
 * public fields and does nothing else. AuthRequest holds three strings, and each of the other
 * classes holds one.
 */
package app.request;

/**
 * Request bodies built by app.network.RequestFactory: each one only holds the values it was
 * created with.
 */
public class ApiModels {

    public static class AuthRequest {
        public String appKey;
        public String appId;
        public String token;

        public AuthRequest(String appKey, String appId, String token) {
            this.appKey = appKey;
            this.appId = appId;
            this.token = token;
        }
    }

    public static class UserRequest {
        public String token;

        public UserRequest(String token) {
            this.token = token;
        }
    }

    public static class CodeRequest {
        public String phone;

        public CodeRequest(String phone) {
            this.phone = phone;
        }
    }

    public static class RegisterRequest {
        public String token;

        public RegisterRequest(String token) {
            this.token = token;
        }
    }
}
