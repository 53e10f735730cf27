/*
 * Orders UserInfo objects by ascending getUserType(), treating equal types as equal.
 */
package app.lantaren.presenter;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.Comparator;

public class UserTypeComparator implements Comparator<UserInfo> {
    public final UserListCallback callback;

    public UserTypeComparator(UserListCallback callback) {
        this.callback = callback;
    }

    @Override // java.util.Comparator
    public int compare(UserInfo o1, UserInfo o2) {
        // Uses comparisons rather than subtraction, so large type values cannot overflow; types 1
        // and 3 give -1, and 3 and 1 give 1.
        return o1.getUserType() < o2.getUserType() ? -1 : (o1.getUserType() > o2.getUserType() ? 1 : 0);
    }
}
