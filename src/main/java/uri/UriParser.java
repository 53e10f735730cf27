package uri;

/**
 * Base of the scanned-code parsers: each turns a ZXing Result into a ContactUri, or null when the
 * text is not of its scheme.
 */
public abstract class UriParser
{
    public abstract ContactUri parse(com.google.zxing.Result uriLocator);

    /**
     * The scanned text, without a leading byte order mark.
     */
    protected static String getUriString(com.google.zxing.Result uriLocator)
    {
        String text = uriLocator.getText();
        if (text.startsWith("\ufeff")) {
            text = text.substring(1);
        }
        return text;
    }
}
