package cv.resume.cvmaker.resumemaker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Prints a WebView to a PDF file and offers to open the result.
 */
public class PdfView {

    /**
     * Told the outcome of createWebPrintJob: the file's path when it was written, or failure.
     */
    public interface Callback {
        void success(String path);

        void failure();
    }

    /**
     * Lays the WebView's print output out on A4 with no margins and writes every page to
     * dir/fileName, creating dir when needed. An existing file of that name is overwritten.
     * failure() runs when the WebView gives no print adapter, or layout or writing fails.
     */
    public static void createWebPrintJob(Activity activity, WebView webView, File dir, String fileName, final Callback callback) {
        final PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(fileName);
        if (printAdapter == null) {
            callback.failure();
            return;
        }
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        dir.mkdirs();
        final File file = new File(dir, fileName);
        printAdapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                    printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                            new PrintDocumentAdapter.WriteResultCallback() {
                                @Override
                                public void onWriteFinished(PageRange[] pages) {
                                    close(descriptor);
                                    callback.success(file.getAbsolutePath());
                                }

                                @Override
                                public void onWriteFailed(CharSequence error) {
                                    close(descriptor);
                                    callback.failure();
                                }
                            });
                } catch (FileNotFoundException e) {
                    callback.failure();
                }
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.failure();
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.e("PdfView", e.toString());
        }
    }

    /**
     * Asks whether to open the PDF at path. Open views it in another app through the
     * FileProvider with a read grant, or says that no such app is installed; dismiss just closes
     * the dialog.
     */
    public static void openPdfFile(final Activity activity, String title, String message, final String path) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.text_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri uri = FileProvider.getUriForFile(activity,
                                BuildConfig.APPLICATION_ID + ".provider", new File(path));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, R.string.no_pdf_viewer, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(R.string.text_dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }
}
