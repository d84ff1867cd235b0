/*
 * Drives the FindJobs activity against a local HTTP server that serves job rows from a
 * tab-separated file. The tests check the first page, searches by title, city and state, paging,
 * the offline path and opening a job's link. Each test starts the server on a free loopback port
 * and points ApiClientURL.BASE_URL at it before building the activity, and stops it afterwards.
 * Replies arrive asynchronously, so awaitJobs idles the main looper until a new adapter appears,
 * then lays the list out so that shown can read each row.
 */
package cv.resume.cvmaker.resumemaker.findjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.findjobs.api.ApiClientURL;
import jobsserver.JobsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * FindJobs against the jobs server stand-in (stubs/host/jobsserver, its jobs.tsv), started on a
 * free loopback port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    /**
     * The running server for the current test; startServer sets it and stopServer stops it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, so the actual port is read back from the
        // server's address on the next line.
        server = JobsServer.start(0, Path.of("stubs/host/jobsserver/jobs.tsv"));
        // Set before any activity in the test is built, so the activity uses the local server's
        // address.
        ApiClientURL.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // A delay of 0 makes stop return without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Idles the main looper until a response has replaced the list's adapter, then lays the list out. */
    private static RecyclerView awaitJobs(FindJobs activity, RecyclerView.Adapter<?> previous) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        // Gives up after ten seconds; the assertNotSame below then fails rather than the test
        // hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        // Comparing by identity with the previous adapter detects a reply even if the new list has
        // the same size as the old one.
        while (rv.getAdapter() == previous && System.currentTimeMillis() < deadline) {
            // Idling runs work posted to the main thread, such as setting the adapter; the sleep
            // gives the background request time between idles.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotSame(previous, rv.getAdapter());
        // A fixed size of 1000 by 100000 pixels leaves room for every row, so each adapter
        // position has a laid-out view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 100_000);
        return rv;
    }

    private static List<String> shown(RecyclerView rv, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // this relies on the tall layout done in awaitJobs.
            TextView text = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textViewId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static List<String> sorted(List<String> texts) {
        // Sorts in place and returns the same list. Natural String order puts capitals before
        // lower case, so "iOS Developer" sorts after "Line Cook".
        Collections.sort(texts);
        return texts;
    }

    @Test
    public void firstPageShowsLimitJobs() throws Exception {
        FindJobs activity = Robolectric.buildActivity(FindJobs.class).setup().get();

        // null as the previous adapter, because the list has none before the first reply.
        RecyclerView rv = awaitJobs(activity, null);

        // 15 is one full page; the file holds more rows than that.
        assertEquals(15, rv.getAdapter().getItemCount());
        for (String title : shown(rv, R.id.tv_jobTitle)) {
            assertFalse(title.isEmpty());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Retry stays hidden when the first load succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_retry).getVisibility());
    }

    @Test
    public void titleSearchShowsMatchesAndNextMovesToNextPage() throws Exception {
        FindJobs activity = Robolectric.buildActivity(FindJobs.class).setup().get();
        RecyclerView rv = awaitJobs(activity, null);

        ((EditText) activity.findViewById(R.id.sv_byJobTitle)).setText("er");
        // Typing in the title field hides the city and state fields, so only one filter is in use
        // at a time.
        assertEquals(View.GONE, activity.findViewById(R.id.sv_byCity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_byState).getVisibility());
        // Clicking the icon beside the field sends the title search.
        activity.findViewById(R.id.iv_byJobTitle_cancel).performClick();
        // Passing the current adapter makes awaitJobs wait for the search reply instead of
        // accepting the first page's adapter.
        awaitJobs(activity, rv.getAdapter());

        // 16 of the 26 titles hold "er"; a page is 15 of them, in file order from the index.
        List<String> firstPage = shown(rv, R.id.tv_jobTitle);
        assertEquals(15, firstPage.size());
        for (String title : firstPage) {
            assertTrue(title, title.toLowerCase().contains("er"));
        }
        assertTrue(firstPage.contains("iOS Developer"));
        assertFalse(firstPage.contains("Security Officer"));
        // The heading shows the search text.
        assertEquals("new jobs of er", ((TextView) activity.findViewById(R.id.tv_showSize)).getText().toString());

        // Requests the next page of the same title search.
        activity.findViewById(R.id.btn_next).performClick();
        awaitJobs(activity, rv.getAdapter());

        List<String> nextPage = shown(rv, R.id.tv_jobTitle);
        assertEquals(15, nextPage.size());
        // Security Officer, which is not among the first 15 matches, appears after next, while iOS
        // Developer from the first page does not.
        assertTrue(nextPage.contains("Security Officer"));
        assertFalse(nextPage.contains("iOS Developer"));

        // A new title starts at its own first page: 21 titles hold "r", the 16th is "Project Manager".
        ((EditText) activity.findViewById(R.id.sv_byJobTitle)).setText("r");
        activity.findViewById(R.id.iv_byJobTitle_cancel).performClick();
        awaitJobs(activity, rv.getAdapter());
        List<String> newSearch = shown(rv, R.id.tv_jobTitle);
        // Teacher is on the first page for "r" and Project Manager is not, so this search started
        // at page one rather than at the page reached by next.
        assertTrue(newSearch.contains("Teacher"));
        assertFalse(newSearch.contains("Project Manager"));
    }

    @Test
    public void citySearchAndStateSearchFilter() throws Exception {
        FindJobs activity = Robolectric.buildActivity(FindJobs.class).setup().get();
        RecyclerView rv = awaitJobs(activity, null);
        EditText city = activity.findViewById(R.id.sv_byCity);
        EditText state = activity.findViewById(R.id.sv_byState);

        city.setText("Austin");
        // The city search is sent from its own icon, like the title search.
        activity.findViewById(R.id.iv_byCity_cancel).performClick();
        awaitJobs(activity, rv.getAdapter());

        // Three Austin jobs; the titles are compared after sorting, so the order of the reply is
        // not part of the check.
        assertEquals(Arrays.asList("Android Developer", "Line Cook", "iOS Developer"),
                sorted(shown(rv, R.id.tv_jobTitle)));
        for (String location : shown(rv, R.id.tv_companyLocation)) {
            // Every shown location begins with the city and state code.
            assertTrue(location, location.startsWith("Austin, TX"));
        }

        // Clearing the field brings the other fields back and reloads the default page.
        city.setText("");
        // The state field is visible again as soon as the city text is cleared, before any reply.
        assertEquals(View.VISIBLE, state.getVisibility());
        // The reload that follows clearing replaces the adapter, and the full page of 15 comes
        // back.
        awaitJobs(activity, rv.getAdapter());
        assertEquals(15, rv.getAdapter().getItemCount());

        // The lower-case "ohio" finds two jobs, both in Columbus, OH.
        state.setText("ohio");
        activity.findViewById(R.id.iv_byState_cancel).performClick();
        awaitJobs(activity, rv.getAdapter());

        assertEquals(Arrays.asList("Administrative Assistant", "Warehouse Associate"),
                sorted(shown(rv, R.id.tv_jobTitle)));
        assertEquals(Arrays.asList("Columbus, OH 43204", "Columbus, OH 43215"),
                sorted(shown(rv, R.id.tv_companyLocation)));
    }

    @Test
    public void withoutNetworkRetryShowsAndNothingIsAskedUntilRetry() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow makes a disconnected Wi-Fi network the active one, so the activity
        // sees no connection from the moment it starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));

        FindJobs activity = Robolectric.buildActivity(FindJobs.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        View retry = activity.findViewById(R.id.btn_retry);

        // Without a network, the activity shows retry and a toast, and hides the progress bar.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Slow internet or no internet!", ShadowToast.getTextOfLatestToast());
        // The server would answer within milliseconds; no list arrives because no request was made.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(rv.getAdapter());

        // Connectivity is restored before clicking, so the retry can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        retry.performClick();
        // null again, because no adapter was ever set.
        awaitJobs(activity, null);

        assertEquals(15, rv.getAdapter().getItemCount());
        // A successful load hides retry again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void jobButtonOpensItsPageInWebActivity() throws Exception {
        FindJobs activity = Robolectric.buildActivity(FindJobs.class).setup().get();
        RecyclerView rv = awaitJobs(activity, null);
        ((EditText) activity.findViewById(R.id.sv_byJobTitle)).setText("Web Developer");
        activity.findViewById(R.id.iv_byJobTitle_cancel).performClick();
        awaitJobs(activity, rv.getAdapter());

        assertEquals(1, rv.getAdapter().getItemCount());
        View job = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Redline Creative", ((TextView) job.findViewById(R.id.tv_companyName)).getText().toString());
        assertEquals("Not mentioned", ((TextView) job.findViewById(R.id.tv_salary)).getText().toString());
        // Clicking btn_save starts WebActivity with the job's link in the linkToApp extra.
        job.findViewById(R.id.btn_save).performClick();

        // Robolectric records started activities without launching them, so the intent is read
        // back here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        String link = "https://jobs.example/jobs/job.php?url=rc-web-6643";
        assertEquals(link, started.getStringExtra("linkToApp"));

        // Building WebActivity from that intent checks the other end: it loads the extra's URL
        // into its WebView.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }
}
