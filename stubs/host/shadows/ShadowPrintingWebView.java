// Stands in for the WebView renderer's print output on this host: under Robolectric
// WebView.createPrintDocumentAdapter returns null, since there is no renderer. This shadow (listed in
// src/test/resources/robolectric.properties as shadows=) gives WebView a print adapter that lays out
// one page of the requested media size and writes a small valid PDF holding the plain text (tags
// stripped) of the page last loaded with loadDataWithBaseURL, in Helvetica. Lines that do not fit
// on the page are left out. Everything else stays Robolectric's ShadowWebView.
package shadows;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(WebView.class)
public class ShadowPrintingWebView extends ShadowWebView {

    private static final int FONT_SIZE = 10;
    private static final int LEADING = 12;
    private static final int MARGIN = 36;

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        LoadDataWithBaseURL page = getLastLoadDataWithBaseURL();
        final String text = page == null ? "" : Jsoup.parse(page.data).text();
        return new PrintDocumentAdapter() {
            private PrintAttributes attributes;

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback,
                                 Bundle extras) {
                attributes = newAttributes;
                PrintDocumentInfo info = new PrintDocumentInfo.Builder(documentName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(1)
                        .build();
                callback.onLayoutFinished(info, true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                // The descriptor belongs to the caller, so the stream is flushed but not closed.
                try {
                    FileOutputStream out = new FileOutputStream(destination.getFileDescriptor());
                    out.write(pdf(text, attributes.getMediaSize()));
                    out.flush();
                    callback.onWriteFinished(new PageRange[]{new PageRange(0, 0)});
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                }
            }
        };
    }

    /**
     * One page of the media size (mils to points), the text wrapped to the page width and cut at
     * the bottom margin. Objects: 1 catalog, 2 pages, 3 page, 4 font, 5 content stream.
     */
    private static byte[] pdf(String text, PrintAttributes.MediaSize mediaSize) throws IOException {
        int width = mediaSize.getWidthMils() * 72 / 1000;
        int height = mediaSize.getHeightMils() * 72 / 1000;
        // Helvetica averages about half an em per character.
        int perLine = (width - 2 * MARGIN) * 2 / FONT_SIZE;
        int maxLines = (height - 2 * MARGIN) / LEADING;

        StringBuilder content = new StringBuilder();
        content.append("BT\n/F1 ").append(FONT_SIZE).append(" Tf\n").append(LEADING).append(" TL\n")
                .append(MARGIN).append(' ').append(height - MARGIN - FONT_SIZE).append(" Td\n");
        List<String> lines = wrap(text, perLine);
        for (int i = 0; i < lines.size() && i < maxLines; i++) {
            content.append('(').append(escape(lines.get(i))).append(") '\n");
        }
        content.append("ET\n");
        Charset winAnsi = Charset.forName("windows-1252");
        byte[] stream = content.toString().getBytes(winAnsi);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        offsets.add(out.size());
        write(out, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(out.size());
        write(out, "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n");
        offsets.add(out.size());
        write(out, "3 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                + " /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>\nendobj\n");
        offsets.add(out.size());
        write(out, "4 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica"
                + " /Encoding /WinAnsiEncoding >>\nendobj\n");
        offsets.add(out.size());
        write(out, "5 0 obj\n<< /Length " + stream.length + " >>\nstream\n");
        out.write(stream);
        write(out, "endstream\nendobj\n");

        int xref = out.size();
        write(out, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static List<String> wrap(String text, int perLine) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split("\\s+")) {
            if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }

    /**
     * Backslash and parentheses are escaped for a PDF string; characters Helvetica's WinAnsi
     * encoding lacks become '?'.
     */
    private static String escape(String s) {
        Charset winAnsi = Charset.forName("windows-1252");
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') {
                sb.append('\\').append(c);
            } else if (c < ' ' || !winAnsi.newEncoder().canEncode(c)) {
                sb.append('?');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.US_ASCII));
    }
}
