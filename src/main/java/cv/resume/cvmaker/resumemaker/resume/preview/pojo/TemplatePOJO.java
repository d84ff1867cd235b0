/*
 * Wraps one int value; in the preview screen it holds a template's drawable resource id, which the
 * adapter reads back for display.
 */
package cv.resume.cvmaker.resumemaker.resume.preview.pojo;

public class TemplatePOJO {
    private int templatePosition;

    public TemplatePOJO(int templatePosition) {
        this.templatePosition = templatePosition;
    }

    public int getTemplatePosition() {
        return templatePosition;
    }

    public void setTemplatePosition(int templatePosition) {
        this.templatePosition = templatePosition;
    }
}
