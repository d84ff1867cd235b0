package cv.resume.cvmaker.resumemaker.resume.download;

/**
 * One saved PDF in the downloads list. The link is the file name, which DownloadsAdapter shows
 * and resolves inside the downloads folder.
 */
public class DownloadPOJO {

    private final String link;

    public DownloadPOJO(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
