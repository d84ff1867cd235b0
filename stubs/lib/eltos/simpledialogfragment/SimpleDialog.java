// Stand-in for SimpleDialogFragment's SimpleDialog (eltos.simpledialogfragment, not served by any
// registry here): only the result listener the templates implement.
package eltos.simpledialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;

public class SimpleDialog {

    /** Implemented by the activity that shows a dialog; told the dialog's result under its tag. */
    public interface OnDialogResultListener {

        int BUTTON_POSITIVE = DialogInterface.BUTTON_POSITIVE;

        boolean onResult(String dialogTag, int which, Bundle extras);
    }
}
