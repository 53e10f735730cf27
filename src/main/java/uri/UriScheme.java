package uri;

/**
 * Kind of a parsed contact URI.
 */
public enum UriScheme {
    TEL,
    EMAIL_ADDRESS
}
