/*
 * Shows a list of job postings fetched from a remote API through Retrofit, and lets the user
 * search by job title, city or state and page through the results. On start it requests one page
 * of 15 jobs at a random offset. Each search field shows its search icon, and hides the other two
 * fields, while it holds text. Clicking the icon sends that field's query from offset 1 and sets
 * one mode flag. The next button reads the mode flags to decide which offset to advance and which
 * request to repeat. Every successful response is shuffled and replaces the whole list on screen.
 */
package cv.resume.cvmaker.resumemaker.findjobs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.findjobs.adapter.JobsAdapter;
import cv.resume.cvmaker.resumemaker.findjobs.api.ApiClientURL;
import cv.resume.cvmaker.resumemaker.findjobs.api.ApiInterfaceSearch;
import cv.resume.cvmaker.resumemaker.findjobs.pojo.JobsPOJO;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindJobs extends AppCompatActivity {

    private RecyclerView recyclerView;
    private JobsAdapter adapter;
    private ProgressBar progressBar;
    private List<JobsPOJO> list;
    private Button btn_retry, btn_next;
    /**
     * Start offsets are kept as Strings, one per search mode, so each mode pages on its own; a
     * search click starts its mode at "1" again. They are parsed with Integer.parseInt on every
     * "next" click, so they must stay numeric.
     */
    private String startIndexJobs = "1", startIndexPosition = "1", startIndexCity = "1", startIndexState = "1";
    /**
     * Page size sent with every request. The next button advances offsets by a separate literal
     * 15, so the two must be changed together.
     */
    private String limitDataTo = "15";
    private TextView tv_showSize;
    private EditText sv_byJobTitle, sv_byCity, sv_byState;
    /**
     * Despite the "cancel" names, these icons submit the search for their field. They are visible
     * only while that field has text, and they get the search drawable as background.
     */
    private ImageView iv_byJobTitle_cancel, iv_byCity_cancel, iv_byState_cancel;

    /**
     * Search mode flags. Each search click sets one of them true and the other three false. The
     * next button tests them in the order position, state, city, job, so the first true flag wins.
     */
    private Boolean checkSearchByPosition = false;
    private Boolean checkSearchByCity = false;
    private Boolean checkSearchByState = false;
    private Boolean checkSearchByJob = false;

    /**
     * Queries captured when the icon is clicked. The next button resends these stored values, not
     * the current field text, so paging keeps the same query even if the field has been edited
     * since.
     */
    private String positionName;
    private String cityName;
    private String stateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_jobs);

        // Must run before anything below touches a view, because the view fields stay null until
        // findViewById fills them here.
        initView();

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // first time call by jobs to show
        getJobs();

        ImageView btn_back = findViewById(R.id.btn_back); // back button
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The retry button is only made visible by getJobs when it is offline or fails, so retry
        // always repeats the random listing, not a search.
        btn_retry.setOnClickListener(new View.OnClickListener() { // when internet not connected
            @Override
            public void onClick(View v) {
                getJobs();
            }
        });

        setSearchListeners();
    }

    private void setSearchListeners() {

        iv_byJobTitle_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is trimmed at click time. A field holding only spaces yields an empty
                // query, which is still sent and gives a zero-length red span.
                positionName = sv_byJobTitle.getText().toString().trim();
                // A new search restarts this mode's paging at offset 1 before the request reads
                // startIndexPosition.
                startIndexPosition = "1";
                searchJobByPositionname(positionName);
                // change text color
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString blackSpannable= new SpannableString("new jobs of ");
                // The end index 12 is the exact length of "new jobs of ". Changing the text means
                // changing this number, or setSpan can throw for an out-of-range span.
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 12, 0);
                builder.append(blackSpannable);

                SpannableString redSpannable= new SpannableString(positionName);
                // The red span covers the whole query, so the title reads as black prefix then red
                // query.
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, positionName.length(), 0);
                builder.append(redSpannable);
                tv_showSize.setText(builder, TextView.BufferType.SPANNABLE);

                // The flags are set after the request is enqueued but before its callback can run,
                // so the next button sees this mode as soon as this click ends.
                checkSearchByPosition = true;
                checkSearchByState = false;
                checkSearchByCity = false;
                checkSearchByJob = false;
            }
        });

        iv_byCity_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityName = sv_byCity.getText().toString().trim();
                // Same pattern as the title search: reset to offset 1, send the request, then show
                // the prefix and query in two colours.
                startIndexCity = "1";
                searchJobByLocation(cityName);

                // change text color
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString blackSpannable= new SpannableString("New jobs by city/location or zip code: ");
                // 39 is the length of the black prefix, counting its trailing space.
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 39, 0);
                builder.append(blackSpannable);

                SpannableString redSpannable= new SpannableString(cityName);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, cityName.length(), 0);
                builder.append(redSpannable);
                tv_showSize.setText(builder, TextView.BufferType.SPANNABLE);

                checkSearchByCity = true;
                checkSearchByPosition = false;
                checkSearchByState = false;
                checkSearchByJob = false;
            }
        });

        iv_byState_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateName = sv_byState.getText().toString().trim();
                startIndexState = "1";
                searchJobByStateName(stateName);
                // change text color
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString blackSpannable= new SpannableString("New jobs by state: ");
                // 19 is the length of "New jobs by state: ".
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 19, 0);
                builder.append(blackSpannable);

                SpannableString redSpannable= new SpannableString(stateName);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, stateName.length(), 0);
                builder.append(redSpannable);
                tv_showSize.setText(builder, TextView.BufferType.SPANNABLE);

                // Switches the next button to state paging and turns the other modes off.
                checkSearchByState = true;
                checkSearchByCity = false;
                checkSearchByPosition = false;
                checkSearchByJob = false;
            }
        });

        sv_byJobTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                 // Runs after every edit. Non-empty text hides the other two fields, so only one
                 // search input is usable at a time.
                 if (!s.toString().equals("")){
                     sv_byCity.setVisibility(View.GONE);
                     sv_byState.setVisibility(View.GONE);
                     iv_byJobTitle_cancel.setVisibility(View.VISIBLE);
                     // getDrawable without a theme is used here; the icon is reapplied on every
                     // keystroke while the text is non-empty.
                     iv_byJobTitle_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));

                 } else if (s.toString().equals("")){
                     // Clearing the field brings back all three inputs, hides the icon and reloads
                     // a random listing. checkSearchByJob is set true right away, while the other
                     // flags stay as they were until getJobs succeeds.
                     sv_byCity.setVisibility(View.VISIBLE);
                     sv_byState.setVisibility(View.VISIBLE);
                     iv_byJobTitle_cancel.setVisibility(View.GONE);
                     getJobs();
                     checkSearchByJob = true;
                 }
            }
        });
        sv_byCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same visibility rule as the title field, applied to the city field.
                if (!s.toString().equals("")){
                    sv_byJobTitle.setVisibility(View.GONE);
                    sv_byState.setVisibility(View.GONE);
                    iv_byCity_cancel.setVisibility(View.VISIBLE);
                    iv_byCity_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));

                } else if (s.toString().equals("")) {
                    sv_byJobTitle.setVisibility(View.VISIBLE);
                    sv_byState.setVisibility(View.VISIBLE);
                    iv_byCity_cancel.setVisibility(View.GONE);
                    getJobs();
                    checkSearchByJob = true;
                }
            }
        });

        sv_byState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same visibility rule, applied to the state field.
                if (!s.toString().equals("")){
                    sv_byJobTitle.setVisibility(View.GONE);
                    sv_byCity.setVisibility(View.GONE);
                    iv_byState_cancel.setVisibility(View.VISIBLE);
                    iv_byState_cancel.setBackground(getResources().getDrawable(R.drawable.ic_search));

                } else if (s.toString().equals("")) {
                    sv_byJobTitle.setVisibility(View.VISIBLE);
                    sv_byCity.setVisibility(View.VISIBLE);
                    iv_byState_cancel.setVisibility(View.GONE);
                    getJobs();
                    checkSearchByJob = true;
                }
            }
        });


        // Advances the offset of the active mode by 15 and repeats that mode's request. If no flag
        // is true, the click does nothing.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkSearchByPosition) {
                    // Example: after a title search the offset is "1". The first next click sends
                    // "16", and the second sends "31".
                    int increaseindex = Integer.parseInt(startIndexPosition) + 15;
                    startIndexPosition = String.valueOf(increaseindex);
                    searchJobByPositionname(positionName);
                } else if (checkSearchByState) {
                    // The state offset is advanced only while state mode is active, so each mode
                    // keeps its own page position.
                    int increaseindex = Integer.parseInt(startIndexState) + 15;
                    startIndexState = String.valueOf(increaseindex);
                    searchJobByStateName(stateName);
                } else if (checkSearchByCity) {
                    int increaseindex = Integer.parseInt(startIndexCity) + 15;
                    startIndexCity = String.valueOf(increaseindex);
                    searchJobByLocation(cityName);

                } else if (checkSearchByJob) {
                    int increaseindex = Integer.parseInt(startIndexJobs) + 15;
                    startIndexJobs = String.valueOf(increaseindex);
                    getJobs();
                }
            }
        });
    }

    /**
     * Looks up every view the activity uses. A missing id in the layout would leave a field null
     * and crash later.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        progressBar = findViewById(R.id.progressBar);
        progressBar.bringToFront(); // to show progress bar on recyclerview
        btn_retry = findViewById(R.id.btn_retry);
        sv_byJobTitle = findViewById(R.id.sv_byJobTitle);
        sv_byCity = findViewById(R.id.sv_byCity);
        sv_byState = findViewById(R.id.sv_byState);
        iv_byJobTitle_cancel = findViewById(R.id.iv_byJobTitle_cancel);
        iv_byCity_cancel = findViewById(R.id.iv_byCity_cancel);
        iv_byState_cancel = findViewById(R.id.iv_byState_cancel);
        tv_showSize = findViewById(R.id.tv_showSize);
        btn_next = findViewById(R.id.btn_next);
    }

    /**
     * Requests one page of jobs matching a position name at startIndexPosition. On success the
     * shown list is replaced. On no network or failure only a toast appears, and the retry button
     * is not shown.
     */
    private void searchJobByPositionname(String positionName){
        progressBar.setVisibility(View.VISIBLE);
        // A new service proxy is built from ApiClientURL on every call.
        ApiInterfaceSearch apiInterface = ApiClientURL.getApiClient().create(ApiInterfaceSearch.class);
        // Connectivity is checked before enqueuing. When it is false, no request is made and the
        // spinner is hidden at once.
        if (NetworkUtils.isNetworkConnected(FindJobs.this)) {
            btn_retry.setVisibility(View.GONE);
            Call<List<JobsPOJO>> callJobs =  apiInterface.searchByPositionName(positionName, startIndexPosition, limitDataTo);
            callJobs.enqueue(new Callback<List<JobsPOJO>>() {
                @Override
                public void onResponse(Call<List<JobsPOJO>> call, Response<List<JobsPOJO>> response) {
                    // A null body, as Retrofit gives for a non-2xx reply, leaves the current list
                    // on screen. The spinner is hidden in both cases.
                    if (response.body() != null) {
                        list = response.body();
                        // Shuffling randomises the order within the fetched page only. Offsets
                        // still page through the server's order.
                        Collections.shuffle(list);
                        // A new adapter is set on each response, so a page replaces the previous
                        // one rather than adding to it.
                        adapter = new JobsAdapter(FindJobs.this, list);
                        recyclerView.setAdapter(adapter);
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<JobsPOJO>> call, Throwable t) {
                    // Failure leaves the mode flags and the advanced offset unchanged, so the next
                    // click moves on by another 15.
                    Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the position search, but it sends the state name with startIndexState.
     */
    private void searchJobByStateName(String statename){
        progressBar.setVisibility(View.VISIBLE);
        ApiInterfaceSearch apiInterface = ApiClientURL.getApiClient().create(ApiInterfaceSearch.class);
        if (NetworkUtils.isNetworkConnected(FindJobs.this)) {
            btn_retry.setVisibility(View.GONE);
            Call<List<JobsPOJO>> callJobs =  apiInterface.searchByStateName(statename, startIndexState, limitDataTo);
            callJobs.enqueue(new Callback<List<JobsPOJO>>() {
                @Override
                public void onResponse(Call<List<JobsPOJO>> call, Response<List<JobsPOJO>> response) {
                    if (response.body() != null) {
                        list = response.body();
                        Collections.shuffle(list);
                        adapter = new JobsAdapter(FindJobs.this, list);
                        recyclerView.setAdapter(adapter);
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<JobsPOJO>> call, Throwable t) {
                    Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the position search, but it sends the city name with startIndexCity.
     */
    private void searchJobByLocation(String cityname){
        progressBar.setVisibility(View.VISIBLE);
        ApiInterfaceSearch apiInterface = ApiClientURL.getApiClient().create(ApiInterfaceSearch.class);
        if (NetworkUtils.isNetworkConnected(FindJobs.this)) {
            btn_retry.setVisibility(View.GONE);
            Call<List<JobsPOJO>> callJobs =  apiInterface.searchByCityName(cityname, startIndexCity, limitDataTo);
            callJobs.enqueue(new Callback<List<JobsPOJO>>() {
                @Override
                public void onResponse(Call<List<JobsPOJO>> call, Response<List<JobsPOJO>> response) {
                    if (response.body() != null) {
                        list = response.body();
                        Collections.shuffle(list);
                        adapter = new JobsAdapter(FindJobs.this, list);
                        recyclerView.setAdapter(adapter);
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<List<JobsPOJO>> call, Throwable t) {
                    Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one page of jobs at a random offset. It does not show the spinner itself; it only
     * hides it when done. Unlike the searches, it shows the retry button when offline or on
     * failure.
     */
    private void getJobs() {
        ApiInterfaceSearch apiInterface = ApiClientURL.getApiClient().create(ApiInterfaceSearch.class);
        if (NetworkUtils.isNetworkConnected(FindJobs.this)) {
            btn_retry.setVisibility(View.GONE);
            Random random = new Random();
            // nextInt(500) returns 0 to 499, so the start offset is 1 to 500. For example, a draw
            // of 0 sends "1".
            int randomStartIndex = random.nextInt(500) + 1;
            String randomIndexNumber = String.valueOf(randomStartIndex);
            Call<List<JobsPOJO>> callJobs = apiInterface.searchJobs(randomIndexNumber, limitDataTo);
            callJobs.enqueue(new Callback<List<JobsPOJO>>() {
                @Override
                public void onResponse(Call<List<JobsPOJO>> call, Response<List<JobsPOJO>> response) {
                    if (response.body() != null) {
                        // A local list is used here, so the shared list field keeps the last
                        // search result.
                        List<JobsPOJO> jobs = response.body();
                        Collections.shuffle(jobs);
                        adapter = new JobsAdapter(FindJobs.this, jobs);
                        recyclerView.setAdapter(adapter);
                    }
                    progressBar.setVisibility(View.GONE);
                    // Success turns off the three search modes but leaves checkSearchByJob as it
                    // was, so the next button follows the listing mode only after a field has been
                    // cleared.
                    checkSearchByState = false;
                    checkSearchByCity = false;
                    checkSearchByPosition = false;
                }

                @Override
                public void onFailure(Call<List<JobsPOJO>> call, Throwable t) {
                    Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
                    // Showing retry here is the only way the retry button becomes visible.
                    btn_retry.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            });
        } else {
            Toast.makeText(FindJobs.this, "Slow internet or no internet!", Toast.LENGTH_LONG ).show();
            btn_retry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }
}
