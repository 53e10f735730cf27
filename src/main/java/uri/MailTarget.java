/*
 * Holds the parts of a mail target and flattens them into one newline-joined string in the order
 * recipients, cc, bcc, subject, body.
 */
package uri;

/**
 * A mail address target parsed from a scanned code: recipients, optional cc/bcc, subject and body.
 */
public final class MailTarget extends ContactUri
{
    public final String[] tos;
    public final String[] ccs;
    public final String[] bccs;
    public final String subject;
    public final String body;

    public MailTarget(String[] tos, String[] ccs, String[] bccs, String subject, String body)
    {
        super(UriScheme.EMAIL_ADDRESS);
        this.tos = tos;
        this.ccs = ccs;
        this.bccs = bccs;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public String toUriString()
    {
        StringBuilder result = new StringBuilder(30);
        // A null array is skipped, and appendEscaped drops null or empty entries, so no blank
        // lines appear.
        if (tos != null) {
            for (String to : tos) {
                appendEscaped(to, result);
            }
        }
        if (ccs != null) {
            for (String cc : ccs) {
                appendEscaped(cc, result);
            }
        }
        if (bccs != null) {
            for (String bcc : bccs) {
                appendEscaped(bcc, result);
            }
        }
        // Example: tos {"a@x"}, ccs null, bccs empty, subject "Hi" and body null give "a@x\nHi".
        appendEscaped(subject, result);
        appendEscaped(body, result);
        return result.toString();
    }
}
