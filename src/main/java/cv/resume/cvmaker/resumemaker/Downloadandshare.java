/*
 * Turns the content of a WebView into a PDF through PdfView.createWebPrintJob, then acts on the
 * saved file: it either offers to open it or hands it to another app through an ACTION_SEND
 * intent. All three public methods follow the same shape. Each shows a progress dialog, starts the
 * print job under a file name, and dismisses the dialog in both callback branches so it never
 * stays up after the job ends. Only the success branch does further work; failure just closes the
 * dialog.
 */
package cv.resume.cvmaker.resumemaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Calendar;

public class Downloadandshare {

    public void createWebPrintJob(final File file, final Activity activity, WebView webView) {
        // The name is the current time's Date.toString() text plus .pdf, so it changes every
        // second and contains spaces and colons.
        final String fileName = Calendar.getInstance().getTime() + ".pdf";
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.show();
        PdfView.createWebPrintJob(activity, webView , file, fileName, new PdfView.Callback() {
            public void success(String path) {
                progressDialog.dismiss();
                // The prompt ends with the generated file name, and path is where PdfView reported
                // the PDF was written.
                PdfView.openPdfFile(activity, activity.getString(R.string.app_name), activity.getString(R.string.do_you_want_to_download) + fileName, path);
            }
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    public void emailfab(final File file, final Activity activity, WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // A fixed name is used, so every emailed PDF is requested under the same name rather than
        // a new one per call.
        PdfView.createWebPrintJob(activity, webView, file, "lastemailed.pdf", new PdfView.Callback() {
            public void success(String path) {
                progressDialog.dismiss();
                try {
                    File fileWithinMyDir = new File(path);
                    Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                    intentShareFile.setType("application/pdf");
                    intentShareFile.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{"yourmail@mail.com"});
                    intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The read grant lets the receiving app open the content URI built below
                    // without needing storage access of its own.
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The authority must match a FileProvider declared with this application id
                    // plus a .provider suffix. getUriForFile throws if it does not, or if the path
                    // lies outside the provider's configured folders, and that exception lands in
                    // the catch below.
                    Uri pdfUri = FileProvider.getUriForFile(activity,
                            BuildConfig.APPLICATION_ID + ".provider", fileWithinMyDir);

                    intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfUri);
                    activity.startActivity(intentShareFile);

                } catch (Exception e) {
                    // Any failure to build or launch the intent is only logged; the dialog is
                    // already dismissed and the user sees no message.
                    Log.e("PDF Error", e.toString());
                }
            }

            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    public void sharefab(final File file, final Activity activity, WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // Same flow as emailfab, but under its own fixed file name and without a recipient
        // address.
        PdfView.createWebPrintJob(activity, webView, file, "lastshared.pdf", new PdfView.Callback() {
            public void success(String path) {
                progressDialog.dismiss();
                try {
                    File fileWithinMyDir = new File(path);
                    Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                    intentShareFile.setType("application/pdf");
                    intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri pdfUri = FileProvider.getUriForFile(activity,
                            BuildConfig.APPLICATION_ID + ".provider", fileWithinMyDir);

                    intentShareFile.putExtra(Intent.EXTRA_STREAM, pdfUri);
                    activity.startActivity(intentShareFile);

                } catch (Exception e) {
                    Log.e("PDF Error", e.toString());
                }
            }

            public void failure() {
                progressDialog.dismiss();
            }
        });
    }
}
