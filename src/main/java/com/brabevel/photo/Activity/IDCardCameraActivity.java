/*
 * Runs one camera round trip. onCreate makes a new JPEG path in the app picture folder, hands the
 * camera app a content URI for it and waits. onActivityResult then sends that file's path as the
 * "imgPath" extra to EditIDCardActivity when the capture succeeded. mFile carries the path between
 * the two calls.
 */
package com.brabevel.photo.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;

import java.io.File;

/**
 * Asks the device's camera app for a picture into a new file of the app's picture folder, then
 * makes an ID photo of it.
 */
public class IDCardCameraActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 1;
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFile = new File(ImgUtil.getAPPDir(), TimeUtils.createID() + ".jpg");
        // getUriForFile throws unless a FileProvider with this authority covers the picture
        // folder. The write grant lets the camera app fill the file through the URI instead of a
        // raw path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EditIDCardActivity.class);
            intent.putExtra("imgPath", mFile.getAbsolutePath());
            startActivity(intent);
        }
        // Runs on success, cancel and failure alike, so this screen never stays open with nothing
        // in it.
        finish();
    }
}
