/*
 * Makes an ID photo from the image file in the "imgPath" extra: the people-matting SDK places the
 * person on the stored background colour, and the cut SDK crops the result to the stored size's
 * aspect ratio. mBitmapResult is what is shown, shared and saved. mBitmapToString is an encoded
 * copy taken after each matting or rotation, and skin smoothing decodes it as its base. Picking a
 * new colour or size stores it in DataUtil and reruns matting from the file on disk. Saving writes
 * the bitmap, updates the gallery and the DrawBean history, then closes the screen, sometimes
 * after an ad.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.amnix.skinsmoothness.YYSkinSDK;
import com.brabevel.peoplemattinglibrary.YYPeopleMattingSDK;
import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.Card.SizeEnum;
import com.brabevel.photo.MyApp.MyApp;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.DataUtil;
import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;
import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditIDCardActivity extends BaseActivity implements View.OnClickListener {

    private PhotoView mIdPhotoView;
    private LinearLayout mBtShare;
    private LinearLayout mBtRotate;
    private LinearLayout mBtBg;
    private LinearLayout mBtSave;
    private TitleBarView mIdTitleBar;
    private TextView mBtSizeValue;
    private LinearLayout mBtSize;
    private TextView mSizeValue;
    private SeekBar mIdSeekbarSkin;
    private Bitmap mBitmapSrc;
    /**
     * Path of the input image. Matting always decodes from this file, and the share and save names
     * are built from its file name.
     */
    private String mImgPath;
    /**
     * Bitmap on screen, replaced by matting, rotation and smoothing; share and save write out this
     * one.
     */
    private Bitmap mBitmapResult;
    private int mRotation;
    /**
     * Last slider progress, handed to skin smoothing when the thumb is released.
     */
    private int mSkinNum;
    /**
     * Encoded snapshot of mBitmapResult taken after matting or rotation but not after smoothing,
     * so every smoothing pass starts from the unsmoothed image instead of stacking on the previous
     * pass.
     */
    private String mBitmapToString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_idcard);
        initView();
        mImgPath = getIntent().getStringExtra("imgPath");
        // The raw image is shown and snapshotted first, so the screen and smoothing have a picture
        // until matting replaces it.
        mBitmapResult = BitmapFactory.decodeFile(mImgPath);

        mBitmapToString = ImgUtil.bitmapToString(mBitmapResult);
        mIdPhotoView.setImageBitmap(mBitmapResult);
        resloveData();


        showSize();
        mIdSeekbarSkin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
            {
                // Only recorded here; smoothing runs once per release in onStopTrackingTouch
                // instead of on every step.
                mSkinNum = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                skin(mSkinNum);
            }
        });
    }

    /**
     * Both labels show the same size name read from DataUtil, so this runs again whenever the size
     * changes.
     */
    private void showSize()
    {
        SizeEnum photoSize = DataUtil.getPhotoSize(MyApp.getContext());
        mSizeValue.setText(photoSize.getName());
        mBtSizeValue.setText(photoSize.getName());
    }


    /**
     * Runs matting and cropping off the main thread behind a loading dialog. Every callback
     * outcome hides the dialog on the UI thread, and only a successful cut replaces mBitmapResult.
     */
    private void resloveData()
    {
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, false, "处理中……");
        BackgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Decodes the file again instead of using mBitmapResult, so earlier rotation or
                // smoothing is not carried into a new matting result.
                YYPeopleMattingSDK.getInstance().startMattingByColor(EditIDCardActivity.this, BitmapFactory.decodeFile(mImgPath), DataUtil.getBgColor(MyApp.getContext()), new YYPeopleMattingSDK.OnMattingResult()
                {
                    @Override
                    public void result(boolean success, float progress, Bitmap bitmap, String msg)
                    {
                        if (success)
                        {
                            SizeEnum photoSize = DataUtil.getPhotoSize(MyApp.getContext());
                            // The cut SDK takes a file path, so the cutout is first written to an
                            // app file named "temp".
                            String path = ImgUtil.saveBitmpToAPPFile(bitmap, "temp");
                            int resultWidth = bitmap.getWidth();
                            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                            // Keeps the chosen size's height-to-width ratio at the cutout's pixel
                            // width. For example, a 25*35 size with a 500 px wide cutout gives
                            // 500*35/25 = 700 px high. The int cast below drops the two decimals.
                            // The point is always the decimal separator, so parsing works in every
                            // locale.
                            float resultHeight = Float.parseFloat(df.format((float) (photoSize.getHeight() * resultWidth / photoSize.getWidth())));
                            // The width stays the cutout's own pixel width and only the height is
                            // set, so the crop follows the chosen size's ratio in pixels, not its
                            // millimetres.
                            YYCutSDK.getInstance(EditIDCardActivity.this).cutBySize(path, true, resultWidth, (int) resultHeight, new YYCutSDK.OnYYCutListener()
                            {
                                @Override
                                public void result(boolean success, String path, Bitmap bitmap)
                                {
                                    // A failed cut keeps the current result.
                                    if (success)
                                    {
                                        mBitmapResult = bitmap;
                                    }
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            LoadingDialog.hidden();
                                            mIdPhotoView.setImageBitmap(mBitmapResult);
                                            // Refreshes the smoothing base, so later slider moves
                                            // start from the image now shown.
                                            mBitmapToString = ImgUtil.bitmapToString(mBitmapResult);
                                        }
                                    });

                                }
                            });

                        } else
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // On matting failure the previous picture and snapshot stay as
                                    // they were.
                                    LoadingDialog.hidden();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void initView()
    {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPhotoView = (PhotoView) findViewById(R.id.id_photo_view);
        mBtShare = (LinearLayout) findViewById(R.id.bt_share);
        mBtRotate = (LinearLayout) findViewById(R.id.bt_rotate);
        mBtBg = (LinearLayout) findViewById(R.id.bt_bg);
        mBtSave = (LinearLayout) findViewById(R.id.bt_save);
        mBtSize = (LinearLayout) findViewById(R.id.bt_size);
        mBtShare.setOnClickListener(this);
        mBtRotate.setOnClickListener(this);
        mBtBg.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mBtSize.setOnClickListener(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener()
        {
            @Override
            public void onBackClick(View v)
            {
                EditIDCardActivity.this.finish();
            }

            @Override
            public void onMenuClick(View v)
            {
                // Unlike back, the menu deletes the input file before closing; the delete result
                // is ignored.
                new File(mImgPath).delete();
                EditIDCardActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v)
            {

            }
        });
        mBtSizeValue = (TextView) findViewById(R.id.bt_size_value);
        mSizeValue = (TextView) findViewById(R.id.size_value);
        mIdSeekbarSkin = (SeekBar) findViewById(R.id.id_seekbar_skin);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_share:
                // Written under the input's base name, without the ID prefix that save adds.
                String savePath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, getFileName(new File(mImgPath)));
                share(savePath);
                break;
            case R.id.bt_rotate:
                // mRotation cycles 90, 180, 270, 0; each press turns the shown result another 90.
                mRotation = mRotation + 90;
                if (mRotation >= 360)
                {
                    mRotation = 0;
                }
                // Turns the bitmap itself, not only the view, so share and save get the rotated
                // image. Refreshing the snapshot keeps the new orientation when smoothing runs
                // later.
                mBitmapResult = ImgUtil.rotateBitMap(mBitmapResult, 90);
                mIdPhotoView.setImageBitmap(mBitmapResult);
                mBitmapToString = ImgUtil.bitmapToString(mBitmapResult);
                break;
            case R.id.bt_bg:
                int bgColor = DataUtil.getBgColor(MyApp.getContext());
                // The picker opens on the current colour; a choice is stored and matting reruns,
                // showing the loading dialog again.
                YYColorPickerSDK.getInstance().choseColor(EditIDCardActivity.this, bgColor, true, new YYColorPickerSDK.OnColorListener()
                {
                    @Override
                    public void result(int color, String name)
                    {
                        DataUtil.setBgColor(MyApp.getContext(), color);
                        resloveData();
                    }
                });

                break;
            case R.id.bt_save:
                // The name is the input's base name prefixed with TimeUtils.createID(). An empty
                // path means the write failed, and the screen then stays open.
                String savepath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID() + getFileName(new File(mImgPath)));
                if (TextUtils.isEmpty(savepath))
                {
                    ToastUtil.err("保存失败！");
                    break;
                }
                noticSystem(savepath);
                ToastUtil.success("已保存到系统相册");
                // The history entry uses a second createID() call and passes the saved path twice.
                DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), savepath, savepath));
                // Every branch ends in finish(), either straight away or once the ad callback
                // reports.
                if (ADSDK.isCheck)
                {
                    EditIDCardActivity.this.finish();
                }else
                {
                    //OP开头的版本仅在getAPKTime达到1后展示广告，其他版本直接展示广告
                    if (ADSDK.nowCheckVersion.startsWith("OP") ) {
                        if (TimeUtils.getAPKTime(EditIDCardActivity.this) >= 1) {
                            ADSDK.getInstance().showAD(EditIDCardActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean actionType) {
                                    EditIDCardActivity.this.finish();
                                }
                            });
                        } else {
                            EditIDCardActivity.this.finish();
                        }

                    }else
                    {
                        ADSDK.getInstance().showAD(EditIDCardActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean actionType) {
                                EditIDCardActivity.this.finish();
                            }
                        });
                    }
                }
                break;
            case R.id.bt_size:
                // Labels are built in values() order, so the picked position indexes sizeEnums
                // directly; each reads as name, colon, width*height, then "mm".
                final SizeEnum[] sizeEnums = SizeEnum.values();
                List<String> list = new ArrayList<>();
                for (SizeEnum sizeEnum : sizeEnums)
                {
                    list.add(sizeEnum.getName() + ":" + sizeEnum.getWidth() + "*" + sizeEnum.getHeight() + "mm");
                }
                String[] strings = list.toArray(new String[list.size()]);
                YYSDK.getInstance().showBottomListMenu(this, null, strings, new OnSelectListener()
                {
                    @Override
                    public void onSelect(int position, String text)
                    {
                        // Stores the size, refreshes both labels, then reruns matting so the crop
                        // follows the new ratio.
                        DataUtil.setPhotoSize(MyApp.getContext(), sizeEnums[position]);
                        showSize();
                        resloveData();
                    }
                });
                break;

        }
    }

    //更新媒体库
    public static void noticSystem(String savePath) {
        // Copies the image into MediaStore and also asks the media scanner to scan the file. The
        // inner catch lets the scan broadcast still go out when the insert throws, and the outer
        // one keeps any error from reaching the caller.
        try {

            File file = new File(savePath);
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The media scanner reads only file URIs, on every version.
            Uri data = Uri.fromFile(new File(savePath));
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the name without its last extension; for example, "a.b.jpg" gives "a.b". The name
     * must contain a dot, otherwise lastIndexOf gives -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public String getFileName(File pathandname) {


        String cutStr= pathandname.getName();
        int cutPosition=cutStr.lastIndexOf(".");
        return cutStr.substring(0,cutPosition);
    }

    private void share(String savepath)
    {
        // An empty path from a failed write only shows an error toast.
        if (TextUtils.isEmpty(savepath))
        {
            ToastUtil.err("分享失败！");
        } else
        {
            Uri data = Uri.fromFile(new File(savepath));

            if (Build.VERSION.SDK_INT >= 24) {
                //android 7.0及以上通过FileProvider获取Uri
                data = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(savepath));
            }

            // Both intents get FLAG_ACTIVITY_NEW_TASK because the chooser is started through
            // MyApp.getContext() instead of this Activity.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, data);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooserIntent = Intent.createChooser(shareIntent, "分享到");
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooserIntent);
        }
    }

    /**
     * Decodes the snapshot, not mBitmapResult, so num is applied to the unsmoothed image. The
     * result replaces the shown bitmap on the UI thread but leaves the snapshot unchanged.
     */
    private void skin(int num)
    {
        Bitmap bitmap = ImgUtil.stringToBitMap(mBitmapToString);
        YYSkinSDK.getInstance().start(bitmap, num, new YYSkinSDK.OnBitmapResult()
        {
            @Override
            public void result(final Bitmap bitmap)
            {
                EditIDCardActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mBitmapResult = bitmap;
                        mIdPhotoView.setImageBitmap(mBitmapResult);
                    }
                });

            }
        });
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the skin SDK singleton together with this screen.
        YYSkinSDK.getInstance().destory();
    }
}
