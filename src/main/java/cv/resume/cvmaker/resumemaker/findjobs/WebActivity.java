package cv.resume.cvmaker.resumemaker.findjobs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.R;

/**
 * Shows a job's page. JobsAdapter passes the link in the "linkToApp" extra. Back closes the
 * screen, returning to the job list.
 */
public class WebActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar1);

        String link = getIntent().getStringExtra("linkToApp");

        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this WebView, not in a browser app. The progress bar
        // shows while a page loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(link);
    }
}
