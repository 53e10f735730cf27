package app.util;

/**
 * Phone-number and identity-card text helpers.
 */
public class PhoneUtil {

    /**
     * Hides the middle of a phone number for display: "13812345678" becomes "138****5678". A null
     * or shorter value comes back unchanged.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * A resident identity-card number: 15 digits, or 17 digits followed by a digit or X.
     */
    public static boolean isIdCard(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[0-9Xx]");
    }
}
