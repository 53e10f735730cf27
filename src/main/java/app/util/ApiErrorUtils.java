package app.util;

/**
 * Shows the toast for a failed request from its error code, as AppUtils.showRequestError does.
 */
public class ApiErrorUtils {

    public static void showError(int code) {
        AppUtils.showRequestError(code);
    }
}
