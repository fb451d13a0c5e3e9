/*
 * Shows the saved drawings in a full-screen swipeable pager and acts on the one on screen.
 * showViewPager loads every DrawBean from DrawBeanSqlUtil, builds one PreImgFragment per record,
 * and keeps mPosition, mDrawBean and mPreImgFragment in step with the selected page. The header
 * shows the image path and a (current/total) counter. The bottom buttons delete, save to the
 * gallery, share or rotate the current image; delete and rotate then rebuild the whole pager from
 * the database. Tapping an image calls showBottom to hide or show both bars.
 */
package com.brabevel.photo.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.MyApp.MyApp;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.ImgUtil;
import com.brabevel.photo.Utils.StateBarUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IDCardPreActivity extends BaseActivity  implements View.OnClickListener{
    ImageView mIdBack;
    TextView mIdPath;
    TextView mIdPositonNow;
    LinearLayout mIdRemain;
    LinearLayout mIdTopLayout;
    ViewPager mIdViewPager;
    ImageView mIdShare;
    ImageView mIdEdit;
    ImageView mIdRotate;
    ImageView mIdDel;
    LinearLayout mIdBottomLayout;
    private ArrayList<Fragment> mFragmentArrayList;
    /**
     * Zero-based index of the page on screen in mDrawBeanList. It is set from the launching
     * intent, on every page change, and after a delete.
     */
    private int mPosition;
    private List<DrawBean> mDrawBeanList;
    private PreImgFragment mPreImgFragment;
    /**
     * Record for the page on screen, used by share and rotate; save reads the list through
     * mPosition instead.
     */
    private DrawBean mDrawBean;
    private ImageView mIdSave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_pre);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);

        // The caller passes the index to open; without the extra the first record is shown.
        mPosition = getIntent().getIntExtra("position", 0);
        showViewPager();
    }



    private void showViewPager() {
        // The list is reloaded on every call, so after a delete or rotate the pages are rebuilt
        // from what the database holds now.
        mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllRangeDes();
        // With no records there is nothing to show, so the screen closes.
        if (mDrawBeanList.size() == 0) {
            finish();
            return;
        }
        mFragmentArrayList = new ArrayList<>();
        mIdPath.setText(mDrawBeanList.get(mPosition).getImgPath());
        // mPosition is zero-based while the counter is one-based, so index 2 of 5 records reads
        // (3/5).
        mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mDrawBeanList.size() + ")");
        mDrawBean=mDrawBeanList.get(mPosition);
        // One fragment is built up front for each record, and each carries its image path in its
        // arguments.
        for (DrawBean drawBean : mDrawBeanList) {
            mFragmentArrayList.add(new PreImgFragment(IDCardPreActivity.this, drawBean));
        }
        // A new adapter is built on each call and replaces any earlier one on the pager.
        MyPagerAdpater myPagerAdpater = new MyPagerAdpater(getSupportFragmentManager(), mFragmentArrayList);
        mIdViewPager.setAdapter(myPagerAdpater);
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the index, fragment and record aligned with the swiped-to page, so the
                // buttons act on what is visible.
                mPosition = i;
                mPreImgFragment = (PreImgFragment)  mFragmentArrayList.get(i);
                mDrawBean=mDrawBeanList.get(i);
                mIdPath.setText(mDrawBean.getImgPath());
                mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mDrawBeanList.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Passing false jumps to the starting page without a scroll animation.
        mIdViewPager.setCurrentItem(mPosition, false);
        mPreImgFragment = (PreImgFragment)  mFragmentArrayList.get(mPosition);
    }

    /**
     * Called by PreImgFragment on a tap. Both bars always share one visibility, judged by the top
     * bar.
     */
    public void showBottom() {
        if (mIdTopLayout.getVisibility() == View.VISIBLE) {
            mIdTopLayout.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
        } else {
            mIdTopLayout.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Must run before showViewPager, which writes into mIdPath, mIdPositonNow and mIdViewPager.
     */
    private void initView() {
        mIdRemain = (LinearLayout) findViewById(R.id.id_remain);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdPath = (TextView) findViewById(R.id.id_path);
        mIdPositonNow = (TextView) findViewById(R.id.id_positon_now);
        mIdTopLayout = (LinearLayout) findViewById(R.id.id_top_layout);
        mIdViewPager = (ViewPager) findViewById(R.id.id_view_pager);
        mIdShare = (ImageView) findViewById(R.id.id_share);
        mIdEdit = (ImageView) findViewById(R.id.id_edit);
        mIdRotate = (ImageView) findViewById(R.id.id_rotate);
        mIdDel = (ImageView) findViewById(R.id.id_del);
        mIdBottomLayout = (LinearLayout) findViewById(R.id.id_bottom_layout);
        mIdSave = (ImageView) findViewById(R.id.id_save);

        mIdBack.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdEdit.setOnClickListener(this);
        mIdRotate.setOnClickListener(this);
        mIdDel.setOnClickListener(this);
        mIdSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            //删除
            case R.id.id_del:
                // Only shows a confirm dialog; the deletion happens in onConfirm.
                YYSDK.getInstance().showSure(IDCardPreActivity.this, "温馨提示：", "确定要删除这张图片吗？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Deletes the database row by the id of the record on screen.
                            DrawBeanSqlUtil.getInstance().delByID(mDrawBeanList.get(mPosition).getDrawID());
                            // Steps back to the previous page, clamped at 0. Deleting index 3
                            // reopens at index 2; deleting index 0 stays at 0, which now holds the
                            // next record.
                            mPosition=mPosition - 1;
                            if (mPosition <= 0) {
                                mPosition = 0;
                            }
                            // Reloaded here to check for an empty list before rebuilding;
                            // showViewPager then reloads it again.
                            mDrawBeanList=DrawBeanSqlUtil.getInstance().searchAllRangeDes();
                            if (   mDrawBeanList.size()==0){
                                finish();
                                return;
                            }
                            showViewPager();
                        } catch (Exception e) {
                            // On any exception during the delete, the screen closes.
                            e.printStackTrace();
                            finish();
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.id_save:
                // Reads the path through mPosition. The toast shows whatever happens, since
                // noticSystem catches its own errors.
                noticSystem( mDrawBeanList.get(mPosition).getImgPath());
                ToastUtil.success("已保存到系统相册");
                break;
            case R.id.id_share:
                share(mDrawBean.getImgPath());
                break;
            case R.id.id_rotate:
                //将图片旋转90度后写回原文件
                Bitmap bitmap = BitmapFactory.decodeFile(mDrawBean.getImgPath());
                // Rotates by a fixed 90 degrees on each tap; four taps bring the image back to its
                // start.
                Bitmap rotatedBitmap = ImgUtil.rotateBitMap(bitmap, 90);
                ImgUtil.saveBitmpToFile(rotatedBitmap, new File(mDrawBean.getImgPath()));
                // Rebuilding the pager makes every fragment reload its image from the rewritten
                // file.
                showViewPager();
                break;
            default:
                break;
        }
    }


    /**
     * 相册可见
     *
     * @param imgPath
     */
    public static void noticSystem(String imgPath) {
        // Two guarded steps: insert the image into MediaStore, then broadcast a scan request for
        // the file. A failed insert still lets the broadcast go out. Static, and it uses the
        // application context, so it needs no activity.
        try {
            File file = new File(imgPath);
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The media scanner reads only file URIs, on every version.
            Uri uri = Uri.fromFile(new File(imgPath));
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param imgPath
     */
    private void share(String imgPath) {
        // A null or empty path shows an error toast and stops before any intent is built.
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.err("分享失败！");
            return;
        }
        Uri uri = Uri.fromFile(new File(imgPath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0及以上
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName()+".fileprovider", new File(imgPath));
        }
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享的动作
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//传递分享的内容
        share_intent.setType("image/*");//设置分享内容的类
        // The chooser is started from the application context, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须加入，才能执行分享
        share_intent = Intent.createChooser(share_intent, "分享到");//设置分享
        // createChooser returns a new intent, so the flag must be set on it too.
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须再加入，才能执行分享
        MyApp.getContext().startActivity(share_intent);
    }

    /**
     * Serves the fragments built in showViewPager by index, without creating any itself.
     */
    class MyPagerAdpater extends FragmentStatePagerAdapter {
        ArrayList<Fragment> mFragmentList;

        public MyPagerAdpater(FragmentManager fm, ArrayList<Fragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every existing page is gone on a data-set change,
            // so pages are recreated rather than kept.
            return POSITION_NONE;
        }
    }

}
