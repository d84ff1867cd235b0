// Stand-in for SimpleDialogFragment's SimpleColorDialog (eltos.simpledialogfragment, not served by
// any registry here): a plain AlertDialog listing a few colours, the preset first. Picking one
// answers the hosting activity's onResult(tag, BUTTON_POSITIVE, extras) with the colour under COLOR.
package eltos.simpledialogfragment.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

import eltos.simpledialogfragment.SimpleDialog;

public class SimpleColorDialog {

    public static final String COLOR = "SimpleColorDialog.color";
    public static final String COLORS = "SimpleColorDialog.colors";

    /** The colours offered after the preset. */
    private static final int[] PALETTE = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF795548, 0xFF607D8B, 0xFF000000
    };

    private String title;
    private int preset;

    public static SimpleColorDialog build() {
        return new SimpleColorDialog();
    }

    public SimpleColorDialog title(String title) {
        this.title = title;
        return this;
    }

    /** Kept for the callers; this stand-in offers its list of colours only, no custom picker. */
    public SimpleColorDialog allowCustom(boolean allow) {
        return this;
    }

    public SimpleColorDialog colorPreset(int color) {
        preset = color;
        return this;
    }

    public void show(Activity activity, String tag) {
        final List<Integer> colors = new ArrayList<>();
        colors.add(preset);
        for (int color : PALETTE) {
            if (color != preset) {
                colors.add(color);
            }
        }
        // Each row is a swatch in its colour followed by the colour's hex code.
        CharSequence[] items = new CharSequence[colors.size()];
        for (int i = 0; i < items.length; i++) {
            int color = colors.get(i);
            SpannableString item = new SpannableString("\u25A0  " + String.format("#%06X", color & 0xFFFFFF));
            item.setSpan(new ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            items[i] = item;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    if (activity instanceof SimpleDialog.OnDialogResultListener) {
                        Bundle extras = new Bundle();
                        extras.putInt(COLOR, colors.get(which));
                        ((SimpleDialog.OnDialogResultListener) activity)
                                .onResult(tag, SimpleDialog.OnDialogResultListener.BUTTON_POSITIVE, extras);
                    }
                })
                .show();
    }
}
