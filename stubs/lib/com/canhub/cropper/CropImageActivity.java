// Stand-in for CanHub's Android Image Cropper CropImageActivity (com.canhub.cropper): no UI, it
// crops the picture at the source Uri centred to the asked ratio, writes it as a PNG in the app's
// cache folder and finishes with RESULT_OK and the file's Uri, or with
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        int aspectRatioX = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_X, 1);
        int aspectRatioY = intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_Y, 1);
        Intent result = new Intent();
        try {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, crop(source, aspectRatioX, aspectRatioY));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    /** Crops the picture at source to the largest centred aspectRatioX:aspectRatioY part. */
    private Uri crop(Uri source, int aspectRatioX, int aspectRatioY) throws IOException {
        Bitmap bitmap;
        try (InputStream inputStream = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode the picture at " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        // A new file each time: ImageView.setImageURI ignores a Uri equal to the one it shows.
        File file = File.createTempFile("cropped", ".png", getCacheDir());
        try (OutputStream outputStream = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }
        return Uri.fromFile(file);
    }
}
