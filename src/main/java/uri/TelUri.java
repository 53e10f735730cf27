/*
 * Holds a tel-scheme contact as three public final string parts, each also readable through a
 * getter.
 */
package uri;

public final class TelUri extends ContactUri
{
    /**
     * All three parts are stored as given, with no null check, so any of them may be null.
     */
    public final String middle;
    public final String prefix;
    public final String suffix;

    public TelUri(String prefix, String middle, String suffix)
    {
        super(UriScheme.TEL);
        this.prefix = prefix;
        this.middle = middle;
        this.suffix = suffix;
    }

    @Override
    public String toUriString()
    {
        StringBuilder result = new StringBuilder(20);
        appendEscaped(prefix, result);
        appendEscaped(suffix, result);
        return result.toString();
    }

    public String getPrefix()
    {
        return prefix;
    }

    public String getMiddle()
    {
        return middle;
    }

    public String getSuffix()
    {
        return suffix;
    }
}
