/*
 * Applies skin smoothing to a photo and saves the outcome. The source bitmap is decoded once in
 * onCreate and never changed. Each slider release smooths that source at the slider's level and
 * shows the result, so levels replace each other instead of adding up. Saving writes the bitmap,
 * tells the system gallery, records a DrawBean and closes the screen, at once or after an ad.
 */
package com.brabevel.photo.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.amnix.skinsmoothness.YYSkinSDK;
import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * Skin-smoothing screen for the photo in the "imgPath" extra. The title menu saves the smoothed
 * bitmap (or the source, before any smoothing) to the gallery and to the DrawBean history.
 */
public class FaceBuetyActivity extends BaseActivity
{

    private ImageView mIdImg;
    private SeekBar mIdSeekbarSkin;
    /**
     * Decoded once from the extra; every smoothing pass starts from it.
     */
    private Bitmap mBitmapSrc;
    /**
     * Null until the first smoothing result arrives on the UI thread.
     */
    private Bitmap mBitmapResult;
    private int mSkinNum;
    private TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_buety);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener()
        {
            @Override
            public void onBackClick(View v)
            {
                FaceBuetyActivity.this.finish();
            }

            @Override
            public void onMenuClick(View v)
            {
                // If no smoothing has finished yet, the unmodified source image is saved.
                if (mBitmapResult == null) {
                    mBitmapResult = mBitmapSrc;
                }
                // The file name is a TimeUtils.createID() value only, with no part of the input's
                // name.
                String savepath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID());
                if (TextUtils.isEmpty(savepath)) {
                    ToastUtil.err("保存失败！");
                    return;
                }
                ImgUtil.noticSystem(savepath);
                ToastUtil.success("已保存到系统相册");
                DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), savepath, savepath));
                // Each branch ends in finish(), at once or from the ad callback.
                if (ADSDK.isCheck) {
                    FaceBuetyActivity.this.finish();
                } else {
                    //OP开头的版本仅在getAPKTime达到1后展示广告，其他版本直接展示广告
                    if (ADSDK.nowCheckVersion.startsWith("OP") ) {
                        if (TimeUtils.getAPKTime(FaceBuetyActivity.this) >= 1) {
                            ADSDK.getInstance().showAD(FaceBuetyActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean actionType) {
                                    FaceBuetyActivity.this.finish();
                                }
                            });
                        } else {
                            FaceBuetyActivity.this.finish();
                        }

                    }else
                    {
                        ADSDK.getInstance().showAD(FaceBuetyActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean actionType) {
                                FaceBuetyActivity.this.finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onTitleClick(View v)
            {

            }
        });
        mIdSeekbarSkin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b)
            {
                // Only remembered here; smoothing runs once, on release.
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
        // If the file cannot be decoded this is null, and smoothing and an early save would then
        // use null.
        mBitmapSrc = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath"));
        mIdImg.setImageBitmap(mBitmapSrc);
    }


    private void skin(int num)
    {
        // Always smooths the original, so releasing at a lower level can undo heavier smoothing.
        YYSkinSDK.getInstance().start(mBitmapSrc, num, new YYSkinSDK.OnBitmapResult()
        {
            @Override
            public void result(final Bitmap bitmap)
            {
                FaceBuetyActivity.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mBitmapResult = bitmap;
                        mIdImg.setImageBitmap(mBitmapResult);
                    }
                });

            }
        });
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the skin SDK along with the screen, as EditIDCardActivity also does with the same
        // singleton.
        YYSkinSDK.getInstance().destory();
    }

    private void initView()
    {
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdSeekbarSkin = (SeekBar) findViewById(R.id.id_seekbar_skin);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
    }
}
