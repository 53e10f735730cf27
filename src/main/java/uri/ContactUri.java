package uri;

/**
 * Base of the parsed contact URIs (TelUri, MailTarget): the scheme is fixed at construction and
 * subclasses give the text form through toUriString.
 */
public abstract class ContactUri
{
    private final UriScheme scheme;

    protected ContactUri(UriScheme scheme)
    {
        this.scheme = scheme;
    }

    public final UriScheme getScheme()
    {
        return scheme;
    }

    public abstract String toUriString();

    /**
     * Appends a non-empty value, on a new line when the builder already holds text.
     */
    public static void appendEscaped(String value, StringBuilder result)
    {
        if (value != null && !value.isEmpty()) {
            if (result.length() > 0) {
                result.append('\n');
            }
            result.append(value);
        }
    }

    @Override
    public final String toString()
    {
        return toUriString();
    }
}
