/*
 * A text view that reveals a string one character at a time by posting a Runnable to a Handler
 * every mDelay milliseconds, then calls its Listener once the full text is shown. Callers set the
 * delay, start a run with animateText, and set a listener before the last character appears.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Typewriter extends AppCompatTextView {
    private CharSequence  mText;

    private int mIndex;

    private long mDelay = 500; //Default 500ms delay

    /**
     * Created without a Looper argument, so ticks run on the thread that builds the view.
     */
    private final Handler mHandler = new Handler();

    private Listener listener;

    public Typewriter(Context context) {

        super(context);
    }

    public Typewriter(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    private final Runnable characterAdder = new Runnable() {

        @Override
        public void run() {
            // Each tick shows the first mIndex characters, then advances the index. For "Hi" the
            // ticks show "", "H" and "Hi"; on the third, mIndex becomes 3, past the length of 2,
            // so the listener fires. That makes length plus one ticks in all.
            setText(mText.subSequence(0, mIndex++));
            if(mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }else {
                listener.WritingFinished();
            }
        }
    };

    /**
     * A second call replaces the running text instead of interleaving with it, because pending
     * ticks are removed and the index is reset. The first tick, one delay in, shows empty text.
     */
    public void animateText(CharSequence text) {

        mText = text;
        mIndex = 0;

        setText("");
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A closed screen gets no more ticks, so the listener does not fire after teardown.
        mHandler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }

    public Typewriter setListener(Listener listener) {

        this.listener = listener;
        return this;
    }

    public interface Listener{
        void WritingFinished();
    }

    /**
     * Also changes the pace of a run already in progress, because each tick reads mDelay when it
     * reposts.
     */
    public void setCharacterDelay(long millis) {

        mDelay = millis;
    }
}
