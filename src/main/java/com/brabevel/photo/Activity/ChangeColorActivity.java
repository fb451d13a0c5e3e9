/*
 * Shows the image whose path arrives in the "imgPath" extra and lets the user replace its
 * background color, then save or share the result. Picking a color stores it through DataUtil and
 * triggers resloveData. That method runs the matting SDK off the main thread and puts the returned
 * bitmap in mBitmapResult and the PhotoView. Saving and sharing both write mBitmapResult to an app
 * file. Saving falls back to the decoded original when no matting result exists, publishes the
 * file to the gallery, records it in the DrawBean table and closes the screen, possibly after an
 * ad.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.brabevel.peoplemattinglibrary.YYPeopleMattingSDK;
import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.MyApp.MyApp;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.DataUtil;
import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;
import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.io.File;

public class ChangeColorActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private PhotoView mIdPhotoView;
    private LinearLayout mBtShare;
    private LinearLayout mBtBg;
    private LinearLayout mBtSave;
    /**
     * Path of the source image from the launching intent. It is decoded again for each matting run
     * and for the save fallback, and the title bar menu action deletes it.
     */
    private String mImgPath;
    private int mRotation;
    /**
     * Latest matting output. It stays null until a matting run succeeds, and it is assigned on the
     * callback thread before the UI update is posted.
     */
    private Bitmap mBitmapResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_color);
        initView();
        // initView runs before this line, but its menu listener reads mImgPath only when clicked,
        // by which time the path is set.
        mImgPath = getIntent().getStringExtra("imgPath");
        Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
        mIdPhotoView.setImageBitmap(bitmap);

    }

    /**
     * Shows a non-cancelable loading dialog, then decodes the original file and mats it against
     * the stored background color on a background thread. Either outcome posts a UI-thread task
     * that hides the dialog. Only success replaces the displayed image; a failure leaves the
     * previous result and image in place.
     */
    private void resloveData() {
        LoadingDialog.show(ChangeColorActivity.this, LoadingDialog.DialogType.CENTER, false, "自动抠图中……");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                YYPeopleMattingSDK.getInstance().startMattingByColor(ChangeColorActivity.this, BitmapFactory.decodeFile(mImgPath), DataUtil.getBgColor(MyApp.getContext()), new YYPeopleMattingSDK.OnMattingResult() {
                    @Override
                    public void result(boolean isSuccess, float Progress, Bitmap beforeBitmap, String info) {
                        if (isSuccess) {
                            // Assigned before posting, so the UI-thread runnable reads the new
                            // bitmap.
                            mBitmapResult = beforeBitmap;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.hidden();
                                    mIdPhotoView.setImageBitmap(mBitmapResult);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.hidden();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPhotoView = (PhotoView) findViewById(R.id.id_photo_view);
        mBtShare = (LinearLayout) findViewById(R.id.bt_share);
        mBtBg = (LinearLayout) findViewById(R.id.bt_bg);
        mBtSave = (LinearLayout) findViewById(R.id.bt_save);
        mBtShare.setOnClickListener(this);
        mBtBg.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // Removes the source image file before leaving; the boolean returned by delete is
                // not checked.
                new File(mImgPath).delete();
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bg:
                // Opens the picker preset with the currently stored color. The chosen color is
                // persisted before resloveData, which reads it back through DataUtil for the new
                // matting run.
                YYColorPickerSDK.getInstance().choseColor(ChangeColorActivity.this,DataUtil.getBgColor(MyApp.getContext()),true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int color, String hex) {
                        //将颜色保存
                         DataUtil.setBgColor(MyApp.getContext(),color);
                        //重新绘图
                        resloveData();
                    }
                });
                break;
            case R.id.bt_save: {
                // With no matting result, the untouched original is saved.
                if (mBitmapResult == null) {
                    mBitmapResult = BitmapFactory.decodeFile(mImgPath);
                }
                // The file name is a fresh ID followed by the source name without its extension,
                // so "cat.png" yields the ID plus "cat".
                String result = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID() + getFileName(new File(mImgPath)));
                // An empty path from saveBitmpToAPPFile means the write failed, and the case ends
                // before the gallery, database and ad steps.
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.err("保存失败！");
                    break;
                }
                noticSystem(result);
                ToastUtil.success("已保存到系统相册");
                // The saved path fills both path fields of the record, and a fresh ID is its key.
                DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), result, result));
                // When ADSDK.isCheck is set the screen closes at once. Otherwise an ad is shown
                // and finish runs from its callback whatever isFinish reports. The exception is
                // versions starting with "OP", which skip the ad while getAPKTime is below 1.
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
                // Writes mBitmapResult as it stands, under the source base name with no ID prefix
                // and without the original-image fallback that save uses.
                String saveBitmpToAPPFile = ImgUtil.saveBitmpToAPPFile(mBitmapResult,
                        getFileName(new File(mImgPath)));
                share(saveBitmpToAPPFile);
                break;
            }
            default:
                break;
        }
    }

    // 将图片加入系统相册并通知媒体扫描
    public static void noticSystem(String path) {
        try {
            File file = new File(path);
            // insertImage has its own catch, so a failure there still lets the scan broadcast
            // below run; the outer catch swallows any other failure.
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

    /**
     * Returns the name with its last extension removed, so "a.b.jpg" gives "a.b". The name must
     * contain a dot, because otherwise lastIndexOf returns -1 and substring(0, -1) throws.
     */
    public String getFileName(File file) {
        String fileName = file.getName();
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * An empty path only shows an error toast and shares nothing.
     */
    private void share(String path) {
        if (TextUtils.isEmpty(path))
            ToastUtil.err("分享失败！");
        else {
            Uri uri = Uri.fromFile(new File(path));
            Uri localUri;
            // From Android N on, handing a file URI to another app raises FileUriExposedException,
            // so a FileProvider content URI is used instead. Its authority must match the provider
            // declared for this package.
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
            // The chooser starts from the application context rather than an Activity, which is
            // why both intents carry FLAG_ACTIVITY_NEW_TASK.
            MyApp.getContext().startActivity(intent);
        }
    }
}
