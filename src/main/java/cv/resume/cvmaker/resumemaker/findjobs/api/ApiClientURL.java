package cv.resume.cvmaker.resumemaker.findjobs.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the jobs API. BASE_URL points at the jobs server stand-in
 * (stubs/host/jobsserver) on this machine's loopback; change it before a screen asks for the
 * client, e.g. to the port the stand-in was started on. It must end with "/".
 */
public class ApiClientURL {

    public static String BASE_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;

    /**
     * Returns the client for the current BASE_URL, building a new one when BASE_URL changed.
     * Callbacks run on the main thread, as on a device, because FindJobs's callbacks change views.
     */
    public static Retrofit getApiClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
