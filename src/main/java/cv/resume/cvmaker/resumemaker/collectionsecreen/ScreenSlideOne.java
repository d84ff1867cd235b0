/*
 * Runs the launch screen: it makes sure the app database exists, starts the OneSignal push SDK,
 * then types five feature lines one after another. Each typewriter's finish callback plays the
 * matching Lottie animation and starts the next line, so the lines always appear in order one to
 * five. After the fifth line, the TinyDB value "slideScreen" decides the next screen. If it is
 * "skip", MainActivity opens after about a second; otherwise ScreenSlideTwo opens. A background
 * timer thread handles the delay, and this activity then finishes.
 */
package cv.resume.cvmaker.resumemaker.collectionsecreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.mukesh.tinydb.TinyDB;
import com.onesignal.OneSignal;

import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.MainActivity;
import cv.resume.cvmaker.resumemaker.resume.StaticVariables;
import cv.resume.cvmaker.resumemaker.resume.userlogin.database.DBNewUser;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class ScreenSlideOne extends AppCompatActivity {

    private LottieAnimationView animationOne, animationTwo, animationThree, animationFour, animationFive;
    private TextView tv_setup, tv_name;

    private TinyDB tinyDB;
    /**
     * Shared character delay handed to all five typewriters in onCreate, so changing it changes
     * the typing pace of every line alike.
     */
    public static int animationSpeed = 28;
    private Typewriter typewriterOne, typewriterTwo, typewriterThree, typewriterFour, typewriterFive;

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide_one);

        // Runs before anything else so the database file is in place before later screens open it.
        createDB();
        OneSignalInitilization();

        // Created before the name check below and before the last typewriter callback, which both
        // read stored strings from it.
        tinyDB = new TinyDB(this);

        // tv_setup = "Setting up for you" label
        tv_setup = findViewById(R.id.tv_setup);

        // tv_name = shows name on onscreen
        tv_name = findViewById(R.id.tv_name);

        typewriterOne = findViewById(R.id.typewriterOne);
        typewriterTwo = findViewById(R.id.typewriterTwo);
        typewriterThree = findViewById(R.id.typewriterThree);
        typewriterFour = findViewById(R.id.typewriterFour);
        typewriterFive = findViewById(R.id.typewriterFive);

        animationOne = findViewById(R.id.animationOne);
        animationTwo = findViewById(R.id.animationTwo);
        animationThree = findViewById(R.id.animationThree);
        animationFour = findViewById(R.id.animationFour);
        animationFive = findViewById(R.id.animationFive);

        typewriterOne.setCharacterDelay(animationSpeed);
        typewriterTwo.setCharacterDelay(animationSpeed);
        typewriterThree.setCharacterDelay(animationSpeed);
        typewriterFour.setCharacterDelay(animationSpeed);
        typewriterFive.setCharacterDelay(animationSpeed);

        // call blink animation for the setup label
        blinkAnimation(tv_setup);

        // Starts only the first line; each later line is started from the previous line's
        // WritingFinished callback, not from here.
        startTextAnimationOne();

        // An empty stored name counts as a first launch; any other value shows the welcome-back
        // text and the name itself.
        if (!tinyDB.getString("userName").equals("")) {
            tv_setup.setText("Welcome Back! \nSetting up for you");
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(tinyDB.getString("userName"));
        } else {
            tv_setup.setText("Setting up for you");
        }
    }

    private void blinkAnimation(TextView tv_setup) {
        // Fades from fully transparent to opaque over 200, then back again (REVERSE) without end,
        // so one full pulse takes 400 and the label keeps blinking until the activity goes away.
        Animation animation = new AlphaAnimation((float) 0.0, 1); //to change visibility from invisible to visible
        animation.setDuration(200);  //0.2 second duration for each animation cycle
        animation.setStartOffset(20); //to start animation after 20 miliseconds
        animation.setRepeatMode(Animation.REVERSE); //toggle
        animation.setRepeatCount(Animation.INFINITE); //Repeat animation indefinitely;
        tv_setup.startAnimation(animation);
    }

    private void startTextAnimationOne() {
        typewriterOne.animateText("32+ Professional Resume Designs");
        typewriterOne.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                // Plays the tick animation for line one only once its text is fully typed, then
                // hands control to line two.
                animationOne.playAnimation();
                startTextAnimationTwo();
            }
        });
    }

    private void startTextAnimationTwo() {
        typewriterTwo.animateText("100,000+ Pre-Written Phrases");
        typewriterTwo.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                animationTwo.playAnimation();
                startTextAnimationThree();
            }
        });
    }

    private void startTextAnimationThree() {
        typewriterThree.animateText("15,000+ Job Titles");
        typewriterThree.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                animationThree.playAnimation();
                startTextAnimationFour();
            }
        });
    }

    private void startTextAnimationFour() {
        typewriterFour.animateText("Unlimited Template Color Options");
        typewriterFour.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                animationFour.playAnimation();
                startTextAnimationFive();
            }
        });
    }

    private void startTextAnimationFive() {
        typewriterFive.animateText("30000+ USA Jobs");
        typewriterFive.setListener(new Typewriter.Listener() {
            @Override
            public void WritingFinished() {
                animationFive.playAnimation();

                // Only the exact string "skip" jumps to MainActivity; an empty or any other value
                // sends the user through the setup slides.
                if (tinyDB.getString("slideScreen").equals("skip")) {
                    startActivityAfterDelay();
                } else {
                    startSlideTwo();
                }
            }
        });
    }

    private void startSlideTwo() {
        // Waits on a separate thread so the UI thread keeps drawing the animations during the
        // pause.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    int sleepTime = 100;
                    int totalTime = 1000;
                    // Sleeps ten times for 100 ms each (i = 0, 100, …, 900), about one second in
                    // total.
                    for (int i = 0; i < totalTime; i += sleepTime) {
                        sleep(sleepTime);
                    }
                } catch (InterruptedException e) {
                    Log.e("Error", Objects.requireNonNull(e.getMessage()));
                } finally {
                    startActivity(new Intent(ScreenSlideOne.this, ScreenSlideTwo.class));
                    // Slide-from-bottom transition for the setup slides; finish() then drops this
                    // screen from the back stack.
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                    finish();
                }
            }
        };
        timerThread.start();
    }

    private void OneSignalInitilization() {
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }

    /*Initilize db*/
    private boolean copyDatabase(Context context) {
        try {
            // Copies the prebuilt resume.db asset byte for byte over the database file in the
            // app's database folder.
            InputStream inputStream = context.getAssets().open("resume.db");
            // The same file that getDatabasePath("resume.db") checks in createDB and the helpers
            // open; otherwise the copy would repeat on every launch.
            String outFileName = context.getDatabasePath(StaticVariables.DBNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // length bytes actually read, not the whole 1024-byte buffer.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("CopyDB", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void startActivityAfterDelay() {
        Thread timer = new Thread() {
            public void run() {
                try {
                    int sleepTime = 100;
                    int totalTime = 1000;
                    for (int i = 0; i < totalTime; i += sleepTime) {
                        sleep(sleepTime);
                    }
                } catch (InterruptedException e) {
                    Log.e("Error", Objects.requireNonNull(e.getMessage()));
                } finally {
                    startActivity(new Intent(ScreenSlideOne.this, MainActivity.class));
                    finish();
                }
            }
        };
        timer.start();
    }

    /*Search if app has a db! if not then create*/
    private void createDB() {
        DBNewUser dbHelper = new DBNewUser(this);
        // The copy runs only when the file is missing, so later launches keep the user's data.
        boolean dbExist = getDatabasePath(StaticVariables.DBNAME).exists();
        if (!dbExist) {
            // Opening the helper once creates the database folder and file, so the
            // FileOutputStream in copyDatabase has a path it can write to. The copy then
            // overwrites that file.
            dbHelper.getReadableDatabase();
            dbHelper.close();
            if (copyDatabase(this)) {
                Log.e("SplashScreenDatabase", "Copy database success");
            } else {
                Log.e("SplashScreenDatabase", "Copy data error");
            }
        }
    }
}
