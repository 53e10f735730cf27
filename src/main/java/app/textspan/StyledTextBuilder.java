/*
 * Merges body text and a list of RoundBackgroundSpan labels into one SpannableStringBuilder for a
 * TextView. Labels with offset 0 have their text inserted at the front in list order and are
 * spanned over those characters. The other labels cover body characters starting at their offset,
 * counted after the leading labels.
 */
package app.textspan;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StyledTextBuilder {

    public static StyledTextBuilder create() {
        return new StyledTextBuilder();
    }

    public StringBuffer text = new StringBuffer();
    public List<RoundBackgroundSpan> spans = new ArrayList<>();
    /**
     * Running insertion and span position used by build; it starts at 0 and is reset between the
     * two passes.
     */
    public int offset;

    public StyledTextBuilder append(CharSequence text) {
        this.text.append(text);
        return this;
    }

    public StyledTextBuilder addSpan(RoundBackgroundSpan span) {
        spans.add(span);
        return this;
    }

    public StyledTextBuilder appendText(CharSequence text) {
        this.text.append(text);
        return this;
    }

    public void applyTo(TextView textView) {
        textView.setText(build());
    }

    private SpannableStringBuilder build() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String oriText = text.toString();

        //偏移为0的标签文字依次插到正文前面
        for (int i = 0; i < spans.size(); i++) {
            RoundBackgroundSpan span = spans.get(i);
            if (span.getOffset() == 0) {
                int len = span.toString().length();//标签文字的长度

                text.insert(offset, span.toString());
                offset += len;
            }
        }
        spannableStringBuilder.append(text);
        // The offset-0 tag text now stands ahead of the body.
        int tagsLength = text.length() - oriText.length();

        // The reset lets the second pass walk the inserted labels from 0 again, so each leading
        // label gets the range it was inserted at.
        offset = 0;

        //其余标签按偏移覆盖在正文上
        for (int i = 0; i < spans.size(); i++) {
            RoundBackgroundSpan span = spans.get(i);
            if (span.getOffset() == 0) {
                int len = span.toString().length();//标签文字的长度
                // Labels "VIP" and "NEW" cover 0 to 3 and 3 to 6.
                spannableStringBuilder.setSpan(span, offset, offset + len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                offset += len;
            } else {
                // An empty body gets no positioned labels. Otherwise the offset plus the label
                // length must fit within the body, because setSpan throws on a range past the
                // text's end.
                if (oriText.length() > 0) {
                    // The position counts all offset-0 tags, wherever they are in the list: tag
                    // "VIP" and offset 2 starts at 3 + 2 = 5.
                    spannableStringBuilder.setSpan(span, tagsLength + span.getOffset(),
                        tagsLength + span.getOffset() + span.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }

        return spannableStringBuilder;
    }

}
