/*
 * Retrofit request definitions that fetch job lists from get_jobs.php, each returning a Call of
 * JobsPOJO list. All four send index and limit as query strings for paging; three of them add one
 * filter parameter: city, state or search.
 */
package cv.resume.cvmaker.resumemaker.findjobs.api;

import cv.resume.cvmaker.resumemaker.findjobs.pojo.JobsPOJO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterfaceSearch
{
  @GET("get_jobs.php")
  Call<List<JobsPOJO>> searchJobs(
          @Query("index") String index,
          @Query("limit") String limit);

  @GET("get_jobs.php")
  Call<List<JobsPOJO>> searchByCityName(
          @Query("city") String city,
          @Query("index") String index,
          @Query("limit") String limit);

  @GET("get_jobs.php")
  Call<List<JobsPOJO>> searchByStateName(
          @Query("state") String state,
          @Query("index") String index,
          @Query("limit") String limit);

  /**
   * The position name is sent under the query key search.
   */
  @GET("get_jobs.php")
  Call<List<JobsPOJO>> searchByPositionName(
          @Query("search") String positionName,
          @Query("index") String index,
          @Query("limit") String limit);
}
