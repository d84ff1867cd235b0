/*
 * Shows job postings as RecyclerView rows and narrows them with text filters. The constructor
 * keeps the given list as the displayed list and copies its contents into a snapshot. Each filter
 * clears the displayed list, refills it from the snapshot with the matching jobs, and calls
 * notifyDataSetChanged so rows are bound again. Binding fills a row's text views and sets its
 * button to open WebActivity with a link built from the job's short URL.
 */
package cv.resume.cvmaker.resumemaker.findjobs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.findjobs.WebActivity;
import cv.resume.cvmaker.resumemaker.findjobs.pojo.JobsPOJO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.ViewHolder>
{

  private final Context mcontext;
  /**
   * The list the rows are drawn from; it is the same list object the caller passed in, so the
   * filters below change that list in place.
   */
  private final List<JobsPOJO> newPojoList;
  /**
   * Copy of the list's contents at construction; every filter reads from it, so a narrowed view
   * can be widened again.
   */
  private final ArrayList<JobsPOJO> arraylist;
  private int listSize;


  public JobsAdapter(Context mcontext, List<JobsPOJO> newPojoList)
  {
    this.mcontext = mcontext;
    this.newPojoList = newPojoList;

    this.arraylist = new ArrayList<>();
    this.arraylist.addAll(newPojoList);

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {

    // attachToRoot is false because RecyclerView attaches the row to the parent itself.
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.rv_jobs_adapter, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position)
  {
    final int pos = holder.getAbsoluteAdapterPosition();
    JobsPOJO job = newPojoList.get(pos);
    String jobTitle = job.getPositionName();
    String salary = job.getSalary();
    // Only an empty string gets the placeholder; the getter must not return null, since equals is
    // called on its result.
    if (salary.equals("")) {
      salary = "Not mentioned";
    }
    String jobType = job.getJobType();
    if (jobType.equals("")) {
      jobType = "Not mentioned";
    }
    String companyName = job.getCompany();
    String companyLocation = job.getLocation();
    // The posted-at value is shown in tv_requirement.
    String postedAt = job.getPostedAt();
    String shortLink = job.getShort_url();

    holder.tv_jobTitle.setText(jobTitle);
    holder.tv_companyName.setText(companyName);
    holder.tv_companyLocation.setText(companyLocation);
    holder.tv_salary.setText(salary);
    holder.tv_jobType.setText(jobType);
    holder.tv_requirement.setText(postedAt);

    // The link is built on click from the short URL captured when this row was bound.
    holder.btn_save.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        String completeLink="https://jobs.example/jobs/job.php?url="+shortLink;
        callWebActivity(completeLink);
      }
    });
  }

  @Override
  public int getItemCount()
  {
    if (newPojoList != null) {
      return newPojoList.size();
    }
    return 0;
  }


  public static class ViewHolder extends RecyclerView.ViewHolder
  {
    public RelativeLayout rl_layout;
    public View layout;
    public Button btn_save;
    public TextView tv_jobTitle, tv_companyName, tv_companyLocation, tv_salary, tv_jobType, tv_requirement;
    public ViewHolder(View v)
    {
      super(v);
      layout = v;
      rl_layout = v.findViewById(R.id.llContainer);
      btn_save = v.findViewById(R.id.btn_save);
      tv_jobTitle = v.findViewById(R.id.tv_jobTitle);
      tv_companyName = v.findViewById(R.id.tv_companyName);
      tv_companyLocation = v.findViewById(R.id.tv_companyLocation);
      tv_salary = v.findViewById(R.id.tv_salary);
      tv_jobType = v.findViewById(R.id.tv_jobType);
      tv_requirement = v.findViewById(R.id.tv_requirement);
    }
  }

  /**
   * Starts WebActivity with the URL in the extra linkToApp; any exception from the launch is
   * printed and swallowed, so the list stays on screen.
   */
  public  void  callWebActivity(String url)
  {
    try {
      Intent intent = new Intent(mcontext, WebActivity.class);
      intent.putExtra("linkToApp",  url);
      mcontext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Keeps jobs whose position name contains the query, ignoring case in the default locale; for
   * example "dev" keeps "Android Developer". An empty query restores every job. Each filter starts
   * from the full snapshot, so a later filter call replaces this one instead of narrowing further.
   */
  public void filterByJobTitle(String jobTitle)
  {
    jobTitle = jobTitle.toLowerCase(Locale.getDefault());
    newPojoList.clear();
    if (jobTitle.length() == 0) {
      newPojoList.addAll(arraylist);
    }
    else
    {
      for (JobsPOJO job : arraylist) {
        if (job.getPositionName().toLowerCase(Locale.getDefault()).contains(jobTitle)) {
          newPojoList.add(job);
        }
      }
    }
    // The whole list was rebuilt, so a full refresh is needed; without it rows would keep showing
    // the old jobs.
    notifyDataSetChanged();
  }

  /**
   * Same filter on getLocation.
   */
  public void filterByCity(String city)
  {
    city = city.toLowerCase(Locale.getDefault());
    newPojoList.clear();
    if (city.length() == 0) {
      newPojoList.addAll(arraylist);
    }
    else
    {
      for (JobsPOJO job : arraylist) {
        if (job.getLocation().toLowerCase(Locale.getDefault()).contains(city)) {
          newPojoList.add(job);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Same pattern as filterByCity, but matches against getStateLocation.
   */
  public void filterByState(String state)
  {
    state = state.toLowerCase(Locale.getDefault());
    newPojoList.clear();
    if (state.length() == 0) {
      newPojoList.addAll(arraylist);
    }
    else
    {
      for (JobsPOJO job : arraylist) {
        if (job.getStateLocation().toLowerCase(Locale.getDefault()).contains(state)) {
          newPojoList.add(job);
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Reports the count of the current filtered list, like getItemCount but without its null check.
   */
  public int getCount() {
    return newPojoList.size();
  }

}
