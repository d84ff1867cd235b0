package cv.resume.cvmaker.resumemaker.resume.addProfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Converts the profile picture between the BLOB stored in tb_profile, a Bitmap for the views, and
 * a file Uri that the templates put in an img tag.
 */
public class BitmapConversions {

    /**
     * Decodes the stored bytes. Returns null when there are no bytes or they are not a picture.
     */
    public static Bitmap getImage(byte[] image) {
        if (image == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Encodes the picture as PNG, lossless, for the profile_image column.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Draws any drawable, a vector one included, onto a bitmap of its intrinsic size.
     */
    public static Bitmap VectorDrawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the picture as PNG to a file of the app, overwriting the last one, and returns its
     * file Uri. Returns null if the file cannot be written.
     */
    public static Uri BitmapToUriLogo(Context context, Bitmap bitmap) {
        File file = new File(context.getFilesDir(), "profile_logo.png");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
