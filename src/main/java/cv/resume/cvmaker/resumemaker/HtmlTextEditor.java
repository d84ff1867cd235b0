package cv.resume.cvmaker.resumemaker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The app's rich text editor. It holds one editable text view: setText shows the given HTML as
 * styled text, and getText gives the edited text back as HTML.
 */
public class HtmlTextEditor extends LinearLayout {

    private final EditText mEditText;

    public HtmlTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the HTML for editing. Bold, italic, underline and line breaks become styled text; a
     * plain string shows as it is.
     */
    public void setText(String html) {
        mEditText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Gives the edited text as HTML: styled runs in b, i and u tags, each line break as br. For
     * example, "Led" in bold then a new line and "team" gives "<b>Led</b><br>team". An empty
     * editor gives "".
     */
    public String getText() {
        Editable text = mEditText.getText();
        StringBuilder html = new StringBuilder();
        int next;
        for (int start = 0; start < text.length(); start = next) {
            next = text.nextSpanTransition(start, text.length(), Object.class);
            boolean bold = false, italic = false, underline = false;
            for (StyleSpan span : text.getSpans(start, next, StyleSpan.class)) {
                int style = span.getStyle();
                bold |= (style & Typeface.BOLD) != 0;
                italic |= (style & Typeface.ITALIC) != 0;
            }
            underline = text.getSpans(start, next, UnderlineSpan.class).length > 0;

            if (bold) html.append("<b>");
            if (italic) html.append("<i>");
            if (underline) html.append("<u>");
            // Each line is escaped on its own, so the line breaks can be written as br tags.
            String[] lines = text.subSequence(start, next).toString().split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                if (i > 0) html.append("<br>");
                html.append(Html.escapeHtml(lines[i]));
            }
            if (underline) html.append("</u>");
            if (italic) html.append("</i>");
            if (bold) html.append("</b>");
        }
        return html.toString();
    }
}
