package app.lantaren.presenter;

/**
 * Owner of a sorted room user list, handed to UserTypeComparator.
 */
public interface UserListCallback {
}
