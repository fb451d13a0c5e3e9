/*
 * Lists every SizeEnum as a row. A tap saves that size through DataUtil, asks for storage
 * permission, then opens the library picker and starts EditIDCardActivity with the picked file's
 * path as "imgPath". The size is saved before any picking, so it stays even if the user refuses or
 * cancels. mContext is shared by the adapter and all the nested callbacks.
 */
package com.brabevel.photo.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabevel.photo.Activity.EditIDCardActivity;
import com.brabevel.photo.Card.SizeEnum;
import com.brabevel.photo.R;
import com.brabevel.photo.Utils.DataUtil;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;

import java.util.ArrayList;

/**
 * The ID-photo tab: choose a size, then a photo, and go on to EditIDCardActivity. mContext is set
 * by the Context constructor and again on attach, so a fragment the system re-creates has one too.
 */
@SuppressLint("ValidFragment")
public class IDCardFragment extends Fragment {

    //定义一个Fragment要使用的上下文
    private Context mContext;
    private ListView mIdListview;

    //使用Fragment必须指定一个空的构造方法
    public IDCardFragment() {

    }

    public IDCardFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshed on every attach, so the adapter and the callbacks use the current host.
        mContext = context;
    }

    //创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A null parent means the XML root's layout params are not measured against the container.
        View view = inflater.inflate(R.layout.fragment_idcard, null);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        // final so the click listener can index it. Row position equals the enum ordinal, since
        // names is filled in the same order.
        final SizeEnum[] sizeEnums = SizeEnum.values();
        String[] names = new String[sizeEnums.length];
        for (int i = 0; i < sizeEnums.length; i++) {
            // Row text, e.g. ONE_INCH gives "一寸：25*35mm".
            names[i] = sizeEnums[i].getName() + "：" + sizeEnums[i].getWidth() + "*" + sizeEnums[i].getHeight() + "mm";
        }
        mIdListview.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved at once, so the editing screen can read the size from preferences instead
                // of an extra.
                DataUtil.setPhotoSize(mContext, sizeEnums[position]);
                photoMethod();
            }
        });
        return view;
    }

    /**
     * 选择本地图片后制作证件照
     */
    private void photoMethod() {
        // The picker opens only when the permission result b is true; a refusal ends the flow
        // quietly.
        YYPerUtils.sd(mContext, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean b, String s) {
                if (b) {
                    // onResult uses only the first photo of the returned list.
                    YYChoseSDK.getInstance(mContext).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> arrayList, boolean b) {
                            Intent intent = new Intent(mContext, EditIDCardActivity.class);
                            // Same "imgPath" key as the camera screen uses, so EditIDCardActivity
                            // gets a file path from either source.
                            intent.putExtra("imgPath", arrayList.get(0).path);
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
}
