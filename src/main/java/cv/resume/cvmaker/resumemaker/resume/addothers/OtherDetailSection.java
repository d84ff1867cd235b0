package cv.resume.cvmaker.resumemaker.resume.addothers;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cv.resume.cvmaker.resumemaker.HtmlTextEditor;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.addothers.database.DBOther;
import cv.resume.cvmaker.resumemaker.resume.addothers.pojo.OtherPOJO;

/**
 * Editor for the detail text of one other-section item. With "editable" equal to "editabletrue"
 * it loads and saves the stored item. Otherwise it only hands the text back through
 * AddOther.otherDataFromHTML, which OtherSection reads.
 */
public class OtherDetailSection extends AppCompatActivity {
    private DBOther mDatabase;
    private HtmlTextEditor htmlTextEditor;
    private OtherPOJO otherPOJO;
    /**
     * Holds the "editable" extra.
     */
    private String Editable;
    private Button btn_save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_editor_descriptions);

        //Initialize the database
        mDatabase = new DBOther(this);
        //Initialize the layout
        initView();
        //Initialize the listener
        initListener();
    }

    private void initListener() {
        // A missing "otherID" extra reads as 0. The loaded item is used only on the
        // "editabletrue" path.
        int otherID = getIntent().getExtras().getInt("otherID");
        Editable = getIntent().getExtras().getString("editable");
        otherPOJO = mDatabase.getItemByid(otherID);
        //retrieve data get from db to type editor
        if (Editable.equals("editabletrue")) {
            htmlTextEditor.setText(otherPOJO.getOtherDetail());
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode writes straight to the database. New-entry mode only stores the
                // editor's HTML for OtherSection to save later.
                if (Editable.equals("editabletrue")) {
                    //Updating to database
                    otherPOJO.setOtherDetail(htmlTextEditor.getText());
                    long status = mDatabase.updateItem(otherPOJO);
                    // A negative result from updateItem counts as failure, and the screen then
                    // stays open.
                    if (status >= 0) {
                        AddOther.otherDataFromHTML = htmlTextEditor.getText();
                        Log.e("OtherDetail", "Updated");
                        finish();
                    } else {
                        Log.e("OtherDetail", "Failed update");
                    }
                } else {
                    AddOther.otherDataFromHTML = htmlTextEditor.getText();
                    finish();
                }
            }
        });

        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        btn_save = findViewById(R.id.btn_save);
        htmlTextEditor = findViewById(R.id.html_editor);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.other_detail);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In edit mode this saves like the save button. However, the shared value gets plain text
        // from html2text, and only when that text is non-empty. In new-entry mode the shared value
        // gets the editor's HTML, as with the save button.
        if (Editable.equals("editabletrue")) {
            //Updating to database
            otherPOJO.setOtherDetail(htmlTextEditor.getText());
            long status = mDatabase.updateItem(otherPOJO);
            if (status >= 0) {
                if (!StaticVariables.html2text(htmlTextEditor.getText()).equals("")) {
                    AddOther.otherDataFromHTML = StaticVariables.html2text(htmlTextEditor.getText());
                }
                Log.e("OtherDetail", "Updated");
                finish();
            } else {
                Log.e("OtherDetail", "Failed update");
            }
        } else {
            AddOther.otherDataFromHTML = htmlTextEditor.getText();
            finish();
        }
    }
}
