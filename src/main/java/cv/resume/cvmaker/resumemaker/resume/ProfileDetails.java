/*
 * Form for one profile's personal details and photo, used both to edit a stored profile and to
 * fill in a new one; the profileEditable extra picks the mode. onCreate reads three extras, loads
 * the profile row by profileID, fills the fields in edit mode, and only then attaches listeners. A
 * photo travels from the image view through a picker dialog (camera or gallery) and a square crop,
 * and ends up in profileBitmap. Save, the back icon and system back all run the same save, which
 * writes an update or an insert and closes the screen only on success.
 */
package cv.resume.cvmaker.resumemaker.resume;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.canhub.cropper.CropImage;

import cv.resume.cvmaker.resumemaker.BuildConfig;
import cv.resume.cvmaker.resumemaker.R;
import cv.resume.cvmaker.resumemaker.resume.addProfile.BitmapConversions;
import cv.resume.cvmaker.resumemaker.resume.addProfile.database.DBProfileTable;
import cv.resume.cvmaker.resumemaker.resume.addProfile.pojo.ProfilingPOJO;

import java.io.File;
import java.util.Objects;

public class ProfileDetails extends AppCompatActivity {
    /**
     * Request codes for the gallery and camera results, which onActivityResult tells apart from
     * the crop library's own code. 111 is also the request code that requestPermission uses for
     * CAMERA.
     */
    private static final int SELECT_PICTURE = 110;
    private static final int SELECT_PICTURE_CAMERA = 111;

    private EditText et_profileName, et_date_of_birth, et_address, et_city, et_zipCode, et_country, et_phone_no, et_email, et_website;

    private ImageView iv_profile_picture;
    private CheckBox cb_showProfilePicture;
    /**
     * The picture that save encodes with BitmapConversions.getBytes. It is null until edit mode
     * loads the stored photo or a crop finishes; add mode fills it with the default picture before
     * saving.
     */
    private Bitmap profileBitmap;
    private Button btn_save;

    private DBProfileTable dbProfileTable;
    /**
     * Snapshots of the fields, taken by getEditTextValues at save time. etObjective has no field
     * on this screen: edit mode copies it from the stored profile so that an update keeps it.
     */
    private String etProfileName, etDateOfBirth, etAddress, etCity, etZipCode, etCountry, etPhoneNo, etEmail, etWebsite,etObjective;

    private int profileID;
    private int userID;

    /**
     * Row loaded by profileID in onCreate. Both save branches read its profile name and
     * title-created value, so the lookup must return a record in add mode as well.
     */
    private ProfilingPOJO profile;
    /**
     * 1 when the picture is to be shown, 0 when not. It is set from the stored row in edit mode
     * and from the checkbox after that.
     */
    private int profilePictureShow;
    private String profileEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);

        // getExtras() must not be null. A missing int extra reads as 0, but profileEditable is
        // compared with equals during loading and on save, so it has to be present.
        userID = getIntent().getExtras().getInt("userID");
        profileID = getIntent().getExtras().getInt("profileID");
        profileEditable=getIntent().getExtras().getString("profileEditable");


        dbProfileTable = new DBProfileTable(this);
        profile=dbProfileTable.getItemByProfileid(profileID);

        // initView must come first, because getAlreadySavedData writes into the views.
        // initListener runs last, so setChecked during loading does not fire the checkbox
        // listener; profilePictureShow is assigned directly there instead.
        initView();
        getAlreadySavedData();
        initListener();
    }

    private void getAlreadySavedData() {
        // Only the exact value profileeditable selects edit mode. Any other string leaves the form
        // as the layout defines it.
        if (profileEditable.equals("profileeditable")){
        iv_profile_picture.setImageBitmap(BitmapConversions.getImage(profile.getPhotoImage()));
        // Reads the decoded bitmap back, so a save without a new photo re-encodes the stored one.
        profileBitmap = ((BitmapDrawable) iv_profile_picture.getDrawable()).getBitmap();
        et_profileName.setText(profile.getProfileInName());
        et_date_of_birth.setText(profile.getProfileDateOfBirth());
        et_address.setText(profile.getProfileAddress());
        et_city.setText(profile.getProfileCity());
        et_zipCode.setText(profile.getProfileZipCode());
        et_country.setText(profile.getProfileCountry());
        et_phone_no.setText(profile.getProfilePhoneNo());
        et_email.setText(profile.getProfileEmail());
        et_website.setText(profile.getProfileWebsite());
            etObjective = profile.getProfileObjective();
           profilePictureShow = profile.getProfilePictureShow();
            // Any non-zero stored value counts as shown.
            cb_showProfilePicture.setChecked(profilePictureShow != 0);
        }


    }

    private void initListener() {
        iv_profile_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 32 and below, the dialog needs CAMERA granted first; if it is not, the
                // second isCameraPermissionGranted call sends the request after the toast. From
                // API 33 on, the dialog opens at once and openCameraChooser checks the grant when
                // the camera button is tapped.
                if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.S_V2){
                    if (isCameraPermissionGranted())
                        showImagePickerDialog();
                    else {
                        Toast.makeText(ProfileDetails.this, R.string.allow_camera_permission, Toast.LENGTH_SHORT).show();
                        isCameraPermissionGranted();
                    }
                }
                else {
                    showImagePickerDialog();
                }
            }
        });
        cb_showProfilePicture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the checkbox to the stored flag: checked gives 1, unchecked gives 0.
                if (isChecked){
                    profilePictureShow = 1;
                }
                if (!isChecked){
                    profilePictureShow = 0;
                }
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getandSetAllValuesNewAndEdit();
            }
        });
        // The back icon saves rather than simply closing, the same as the save button.
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getandSetAllValuesNewAndEdit();
            }

        });
    }
    // Back saves like the back icon, so the screen closes only when the write succeeds.
    @Override
    public void onBackPressed() {
        getandSetAllValuesNewAndEdit();
    }
    private void initView() {
        iv_profile_picture = findViewById(R.id.iv_profile_picture);
        cb_showProfilePicture = findViewById(R.id.cb_showProfilePicture);
        et_profileName = findViewById(R.id.et_profileName);
        et_date_of_birth = findViewById(R.id.et_date_of_birth);
        et_address = findViewById(R.id.et_address);
        et_city = findViewById(R.id.et_city);
        et_zipCode = findViewById(R.id.et_zipCode);
        et_country = findViewById(R.id.et_country);
        et_phone_no = findViewById(R.id.et_phone_no);
        et_email = findViewById(R.id.et_email);
        et_website = findViewById(R.id.et_website);
        btn_save = findViewById(R.id.btn_save);

    }

    /**
     * Copies the nine visible fields into the matching String fields; the objective is not among
     * them.
     */
    private void getEditTextValues() {
        etProfileName = et_profileName.getText().toString();
        etDateOfBirth = et_date_of_birth.getText().toString();
        etAddress = et_address.getText().toString();
        etCity = et_city.getText().toString();
        etZipCode = et_zipCode.getText().toString();
        etCountry = et_country.getText().toString();
        etPhoneNo = et_phone_no.getText().toString();
        etEmail = et_email.getText().toString();
        etWebsite = et_website.getText().toString();
    }

    /**
     * Runs from save, the back icon and system back. Edit mode updates the row with the same
     * userID and profileID and with the objective read at load; add mode inserts a row with an
     * empty objective. In both modes finish runs only when the returned value is zero or more, so
     * a negative result keeps the form open with the typed values.
     */
    private void getandSetAllValuesNewAndEdit() {
        getEditTextValues();
        if (profileEditable.equals("profileeditable")){
            ProfilingPOJO profilingPOJO_update = new ProfilingPOJO(
                    userID,
                    profileID,
                    profile.getProfile_name(),
                    BitmapConversions.getBytes(profileBitmap),
                    etProfileName,
                    etDateOfBirth,
                    etAddress,
                    etCity,
                    etZipCode,
                    etCountry,
                    etPhoneNo,
                    etEmail,
                    etWebsite,
                    etObjective,
                    profile.getProfileTitleCreated(),
                    profilePictureShow);
            long updateFlag = dbProfileTable.updateItem(profilingPOJO_update);
            if (updateFlag >= 0) {
                Log.e("ProfileUpdated", "Success");
                finish();
            } else
                Log.e("ProfileUpdated", "Failed");
        }
        else {
            // A new profile with no picture chosen gets the default mipmap picture, converted to a
            // bitmap so that getBytes always receives one.
            if (profileBitmap == null) {
                iv_profile_picture.setImageResource(R.mipmap.ic_profile_picture);
                profileBitmap = BitmapConversions.VectorDrawableToBitmap(iv_profile_picture.getDrawable());
            }
            ProfilingPOJO profilingPOJO_add = new ProfilingPOJO(
                    userID,
                    profileID,
                    profile.getProfile_name(),
                    BitmapConversions.getBytes(profileBitmap),
                    etProfileName,
                    etDateOfBirth,
                    etAddress,
                    etCity,
                    etZipCode,
                    etCountry,
                    etPhoneNo,
                    etEmail,
                    etWebsite,
                    "",
                    profile.getProfileTitleCreated(),
                    profilePictureShow);
            long addFlag = dbProfileTable.addItem(profilingPOJO_add);
            if (addFlag >= 0) {
                Log.e("ProfileAdded", "Success");
                finish();
            } else
                Log.e("ProfileAdded", "Failed");
        }
    }

    /**
     * The window background is made transparent, so only the dialog layout's own drawing shows.
     * Both buttons start their chooser and then close the dialog; since it is cancelable, back
     * also closes it.
     */
    private void showImagePickerDialog() {
        final Dialog dialog = new Dialog(ProfileDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pick_image_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Button btnCamera = dialog.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCameraChooser();
                dialog.dismiss();
            }
        });


        Button btnGallery = dialog.findViewById(R.id.btn_gallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageChooser();
                dialog.cancel();
            }
        });

        dialog.show();
    }


    void openImageChooser() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(
                Intent.createChooser(i, "Select Picture"),
                SELECT_PICTURE);
    }


    /**
     * Needs CAMERA granted. Without it, a request goes out with code 111 and the user has to tap
     * again after granting. The camera app writes the photo to cameraImageUri.
     */
    void openCameraChooser() {
        if (checkPermission()) {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraImageUri());
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, SELECT_PICTURE_CAMERA);
        } else requestPermission();
    }

    /**
     * The file in the cache folder that each camera capture overwrites, shared through the
     * FileProvider. Its result carries no Uri, so the crop reads this one.
     */
    private Uri cameraImageUri() {
        return FileProvider.getUriForFile(this, BuildConfig.APPLICATION_ID + ".provider",
                new File(getCacheDir(), "camera.jpg"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
                // Any result other than RESULT_OK, whether from the gallery, the camera or the
                // crop, shows the no_camera_found toast.
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery and camera results both go to a crop fixed at a 1:1 ratio, whose
                    // result returns here under CropImage's request code.
                    if (requestCode == SELECT_PICTURE) {
                        //For Crop
                        CropImage.activity(data.getData())
                                .setAspectRatio(1, 1)
                                .start(this);
                    }
                    if (requestCode == SELECT_PICTURE_CAMERA) {
                        CropImage.activity(cameraImageUri())
                                .setAspectRatio(1, 1)
                                .start(this);
                    }

                    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                        CropImage.ActivityResult result = CropImage.getActivityResult(data);
                        if (resultCode == RESULT_OK) {
                            // requireNonNull throws if the crop result cannot be read from the
                            // intent. The cropped image is shown first and then read back from the
                            // view, so profileBitmap holds what the view shows.
                            Uri resultUri = Objects.requireNonNull(result).getUri();
                            if (resultUri != null) {
                                iv_profile_picture.setImageURI(resultUri);
                                profileBitmap = ((BitmapDrawable) iv_profile_picture.getDrawable()).getBitmap();
                            }
                        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                            result.getError();
                        }
                    }

                } else {
                    Toast.makeText(ProfileDetails.this, R.string.no_camera_found, Toast.LENGTH_SHORT).show();
                }
        }

    /**
     * On API 23 and up, it returns true only when CAMERA is granted, and shows the
     * permission_granted toast. Otherwise it asks for CAMERA with request code 1 and returns
     * false, so the user taps the picture again after answering. Below API 23 it returns true.
     */
    public boolean isCameraPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show();
                Log.v("PERMISSION", "Permission is granted");
                return true;
            } else {

                Log.v("PERMISSION", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PERMISSION", "Permission is granted");
            return true;
        }
    }


    /**
     * Only checks CAMERA, with no request and no toast; openCameraChooser pairs it with
     * requestPermission.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(ProfileDetails.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else
            return false;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(ProfileDetails.this, new String[]{Manifest.permission.CAMERA}, SELECT_PICTURE_CAMERA);
    }


}
