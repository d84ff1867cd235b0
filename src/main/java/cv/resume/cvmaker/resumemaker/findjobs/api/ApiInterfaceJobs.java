/*
 * Declares no request methods; the interface is empty.
 */
package cv.resume.cvmaker.resumemaker.findjobs.api;

public interface ApiInterfaceJobs
{
}
