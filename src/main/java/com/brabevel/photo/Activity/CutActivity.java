/*
 * Shows the image from the "imgPath" extra, lets the user crop it to a rectangle with the cut SDK,
 * and saves or shares the crop. A successful crop replaces both the PhotoView image and
 * mBitmapResult, while a failed one changes nothing. Saving falls back to the decoded original
 * when nothing was cropped. It then writes an app file, publishes it to the gallery, records it in
 * the DrawBean table and finishes, possibly after an ad. Sharing writes mBitmapResult and opens
 * the system share chooser.
 */
package com.brabevel.photo.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.MyApp.MyApp;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.io.File;

public class CutActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private PhotoView mIdPhotoView;
    private LinearLayout mBtShare;
    private LinearLayout mBtCut;
    private LinearLayout mBtSave;
    /**
     * Source path from the launching intent, read at crop, save and share time.
     */
    private String mImgPath;
    /**
     * Last successful crop; it stays null until a crop succeeds.
     */
    private Bitmap mBitmapResult;
    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        initView();
        mImgPath = getIntent().getStringExtra("imgPath");
        Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
        mIdPhotoView.setImageBitmap(bitmap);

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPhotoView = (PhotoView) findViewById(R.id.id_photo_view);
        mBtShare = (LinearLayout) findViewById(R.id.bt_share);
        mBtCut = (LinearLayout) findViewById(R.id.bt_cut);
        mBtSave = (LinearLayout) findViewById(R.id.bt_save);
        mBtShare.setOnClickListener(this);
        mBtCut.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cut:{
                // Each crop starts from the file at mImgPath, so a second crop works on the
                // original rather than on the previous crop.
                YYCutSDK.getInstance(this).cut(mImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean isSuccess, String Info, Bitmap bitmap) {
                        if (isSuccess) {
                            mIdPhotoView.setImageBitmap(bitmap);
                            mBitmapResult = bitmap;
                        }
                    }
                });
                break;
            }
            case R.id.bt_save: {
                if (mBitmapResult == null) {
                    mBitmapResult = BitmapFactory.decodeFile(mImgPath);
                }
                // The name joins two fresh IDs around a fixed label and does not use the source
                // file name.
                String result = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID() + "裁剪图片：" + TimeUtils.createID());
                // An empty result means the write failed, and the case stops before the gallery,
                // database and ad steps.
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.err("保存失败！");
                    break;
                }
                noticSystem(result);
                ToastUtil.success("已保存到系统相册");
                // The saved path fills both path fields, and a new ID keys the record.
                DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), result, result));
                // Finishes at once when ADSDK.isCheck is set. Otherwise finish runs from the ad
                // callback whatever isFinish reports, except that versions starting with "OP" skip
                // the ad while getAPKTime is below 1.
                if (ADSDK.isCheck) {
                    finish();
                } else {
                    if (ADSDK.nowCheckVersion.startsWith("OP")) {
                        if (TimeUtils.getAPKTime(this) >= 1) {
                            ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    } else {
                        ADSDK.getInstance().showAD(this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                finish();
                            }
                        });
                    }
                }
                break;
            }
            case R.id.bt_share: {
                // Shares mBitmapResult directly, without the original-image fallback that save
                // uses, under the label plus a fresh ID.
                String saveBitmpToAPPFile = ImgUtil.saveBitmpToAPPFile(mBitmapResult,
                        "裁剪图片：" + TimeUtils.createID());
                share(saveBitmpToAPPFile);
            }
            // This break sits outside the braces but still ends the share case.
            break;
            default:
                break;
        }
    }

    /**
     * An empty path only shows an error toast. On Android N and later, a FileProvider content URI
     * replaces the file URI, whose authority must match the provider declared for this package.
     * FLAG_ACTIVITY_NEW_TASK is set because the chooser starts from the application context.
     */
    private void share(String path) {
        if (TextUtils.isEmpty(path))
            ToastUtil.err("分享失败！");
        else {
            Uri uri = Uri.fromFile(new File(path));
            Uri localUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localUri = FileProvider.getUriForFile(MyApp.getContext(),
                        MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            } else {
                localUri = uri;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, localUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent = Intent.createChooser(shareIntent, "分享到");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        }
    }

    // 将图片加入系统相册并通知媒体扫描
    public static void noticSystem(String path) {
        try {
            File file = new File(path);
            // The inner catch lets the scan broadcast run even when insertImage fails, and the
            // outer catch keeps any other failure from escaping this method.
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The media scanner reads only file URIs, on every version.
            Uri uri = Uri.fromFile(new File(path));
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
