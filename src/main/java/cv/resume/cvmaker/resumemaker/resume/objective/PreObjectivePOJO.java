/*
 * One predefined objective: a category and its text. DBPreObjective fills it through the setters,
 * and the adapter shows and filters by the text only.
 */
package cv.resume.cvmaker.resumemaker.resume.objective;

public class PreObjectivePOJO {

    private String obecjtiveCategory;
    private String obecjtiveName;

    public PreObjectivePOJO() {
    }

    /**
     * Arguments run category first, then the objective text.
     */
    public PreObjectivePOJO(String skillCategory, String skillName) {
        this.obecjtiveCategory = skillCategory;
        this.obecjtiveName = skillName;
    }

    public String getObecjtiveCategory() {
        return obecjtiveCategory;
    }

    public void setObecjtiveCategory(String obecjtiveCategory) {
        this.obecjtiveCategory = obecjtiveCategory;
    }

    public String getObecjtiveName() {
        return obecjtiveName;
    }

    public void setObecjtiveName(String obecjtiveName) {
        this.obecjtiveName = obecjtiveName;
    }
}
