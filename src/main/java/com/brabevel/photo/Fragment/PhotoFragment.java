/*
 * Shows the saved ID photos in a grid and offers four entry tiles: camera capture, color change,
 * cutting and skin beautifying. The grid is rebuilt from DrawBeanSqlUtil on every onStart and
 * after the title bar's clear action, newest row first, and the title menu shows 清空 only while
 * photos exist. Every tile first asks for a permission through YYPerUtils; the three editing tiles
 * then let the user pick one picture and pass its path to the chosen activity as imgPath. Tapping
 * a grid cell opens IDCardPreActivity with that cell's position.
 */
package com.brabevel.photo.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Activity.ChangeColorActivity;
import com.brabevel.photo.Activity.CutActivity;
import com.brabevel.photo.Activity.FaceBuetyActivity;
import com.brabevel.photo.Activity.IDCardCameraActivity;
import com.brabevel.photo.Activity.IDCardPreActivity;
import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.MyApp.MyApp;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.ActivityUtil;
import com.brabevel.photo.Utils.HandlerUtil;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The lint suppression allows the Context constructor. mContext is also set on attach, so an
 * instance built with the empty constructor, as on system re-creation, has one too.
 */
@SuppressLint("ValidFragment")
public class PhotoFragment extends Fragment implements View.OnClickListener {

    //定义一个Fragment要使用的上下文
    private Context mContext;
    /**
     * Set only in onAttach; the grid's click handler starts the preview activity through it.
     */
    private Activity mActivity;


    /**
     * Its back icon depends on ADSDK.isCheck and its menu text on whether any photos exist.
     */
    TitleBarView mIdTitleBar;
    private GridView mIdGridview;
    private RelativeLayout mIdCamera;
    private RelativeLayout mIdColor;
    private RelativeLayout mIdSkin;
    private RelativeLayout mIdCut;
    /**
     * Shown in place of the grid when the photo list is empty.
     */
    private LinearLayout mIdEmptyLayout;

    //使用Fragment必须指定一个空的构造方法
    public PhotoFragment() {

    }

    /**
     * onAttach later overwrites mContext with the attached activity.
     */
    public PhotoFragment(Context context) {
        mContext = context;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    //创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        //获取布局视图
        View view = inflater.inflate(R.layout.fragment_photo, null);
        // These fields are filled before onStart runs, which showListView relies on.
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdCamera = (RelativeLayout) view.findViewById(R.id.id_camera);
        mIdColor = (RelativeLayout) view.findViewById(R.id.id_color);
        mIdSkin = (RelativeLayout) view.findViewById(R.id.id_skin);
        mIdCut = (RelativeLayout) view.findViewById(R.id.id_cut);
        mIdEmptyLayout = (LinearLayout) view.findViewById(R.id.id_empty);
        mIdGridview = (GridView) view.findViewById(R.id.id_gridview);
        //点击事件
        mIdCamera.setOnClickListener(this);
        mIdCut.setOnClickListener(this);
        mIdColor.setOnClickListener(this);
        mIdSkin.setOnClickListener(this);
        // When ADSDK.isCheck is true the back slot shows the empty drawable; otherwise it shows
        // the thumbs-up icon whose tap leads to an ad.
        if (ADSDK.isCheck) {
            mIdTitleBar.setImgBack(R.drawable.empty);
        } else {
            mIdTitleBar.setImgBack(R.drawable.zan);
        }
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // Shows a toast, then once the HandlerUtil timer started with 1000 fires, shows an
                // ad whose result is ignored.
                YYSDK.toast(YYSDK.YToastEnum.warn, "感谢点赞，广告后马上回来！");
                HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean status) {
                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean b) {

                            }
                        });
                    }
                });

            }

            @Override
            public void onMenuClick(View v) {
                // Only on confirm are all DrawBean rows deleted, the grid switched to its empty
                // state and the menu text cleared; cancel does nothing.
                YYSDK.getInstance().showSure(mContext, "温馨提示：", "确定要清空所有证件照图片吗？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DrawBeanSqlUtil.getInstance().delAll();
                        showListView();
                        mIdTitleBar.setMenu("");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Running on each start lets photos saved in the activities this fragment opens appear
        // when the user comes back.
        showListView();
    }

    @Override
    public void onClick(View v) {
        // Routes each tile to its action; the three editing tiles share photoMethod and differ
        // only in the target activity.
        switch (v.getId()) {
            case R.id.id_camera:
                cameraMethod();
                break;
            case R.id.id_color:
                photoMethod(new Intent(mContext, ChangeColorActivity.class));
                break;
            case R.id.id_cut:
                photoMethod(new Intent(mContext, CutActivity.class));
                break;
            case R.id.id_skin:
                photoMethod(new Intent(mContext, FaceBuetyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 展示数据列表
     */
    private void showListView() {
        // The list is reversed in place, so the last row searchAllRange returns is shown first.
        List<DrawBean> list = DrawBeanSqlUtil.getInstance().searchAllRange();
        if (list.size() > 0) {
            Collections.reverse(list);
            mIdEmptyLayout.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);
            // A new adapter is set on every refresh instead of updating the old one.
            mIdGridview.setAdapter(new NoteAdapter(list));
            mIdTitleBar.setMenu("清空");
        } else {
            mIdEmptyLayout.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
            mIdTitleBar.setMenu("");
        }
    }

    /**
     * 拍照
     */
    private void cameraMethod() {
        // IDCardCameraActivity opens only when the camera permission is granted; a refusal does
        // nothing.
        YYPerUtils.camera(mContext, "拍摄图片需要申请相机权限哦", new OnPerListener() {
            @Override
            public void result(boolean b, String s) {
                if (b) {
                    ActivityUtil.skipActivity(mContext, IDCardCameraActivity.class);
                }
            }
        });
    }

    /**
     * 选择本地图片后打开对应页面
     */
    private void photoMethod(final Intent intent) {
        // Storage permission comes first; the picker is asked for one picture only after it is
        // granted.
        YYPerUtils.sd(mContext, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean b, String s) {
                if (b) {
                    YYChoseSDK.getInstance(mContext).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> arrayList, boolean b) {
                            // Only the first picked photo's path is sent, under the extra imgPath,
                            // to the activity prepared in onClick.
                            intent.putExtra("imgPath", arrayList.get(0).path);
                            // This uses the fragment's own startActivity, while the grid cells
                            // start through mActivity.
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adapter over the reversed DrawBean list; getItem returns null and getItemId returns 0, so
     * cells are identified by position only.
     */
    private class NoteAdapter extends BaseAdapter {

        List<DrawBean> mList;

        public NoteAdapter(List<DrawBean> list) {
            mList = list;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call; convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_idcard, null);
            RoundedImageView imageView = view.findViewById(R.id.id_img);
            DrawBean bean = mList.get(position);
            // Memory and disk caching are off, so Glide reads the image at the stored path anew
            // each time it is shown.
            Glide.with(MyApp.getContext()).load(bean.getImgPath()).apply(new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()).into(imageView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, IDCardPreActivity.class);
                    // position indexes the reversed list, so 0 is the last row returned by
                    // searchAllRange.
                    intent.putExtra("position", position);
                    mActivity.startActivity(intent);
                }
            });
            return view;
        }
    }


}
