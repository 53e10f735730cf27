/*
 * Turns an smtp: scan result into a MailTarget with one recipient and an optional subject and
 * body.
 */
package uri;

public final class SmtpUriParser extends UriParser
{
    @Override
    public MailTarget parse(com.google.zxing.Result uriLocator)
    {
        String str = UriParser.getUriString(uriLocator);
        // Only all-lowercase or all-uppercase prefixes match, so "Smtp:" returns null.
        if(!str.startsWith("smtp:") && !str.startsWith("SMTP:")) {
            return null;
        }
        // smtp:address[:subject[:body]]
        str = str.substring(5);
        String subject;
        String body;
        int i = str.indexOf(':');
        if(i >= 0) {
            subject = str.substring(i + 1);
            str = str.substring(0, i);
            i = subject.indexOf(':');
            if(i >= 0) {
                body = subject.substring(i + 1);
                subject = subject.substring(0, i);
            } else {
                body = null;
            }
        } else {
            subject = null;
            body = null;
        }

        return new MailTarget(new String[]{str}, null, null, subject, body);
    }
}
