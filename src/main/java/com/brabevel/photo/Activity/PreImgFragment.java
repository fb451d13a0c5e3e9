/*
 * Shows one stored drawing full-screen in a zoomable PhotoView inside IDCardPreActivity's pager.
 * The image path travels in the fragment arguments, which the two-argument constructor sets.
 * onCreateView reads the path from there to build the image URI. Tapping the image asks the host
 * activity to toggle its bars.
 */
package com.brabevel.photo.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevel.photo.Bean.SQL.DrawBean;
import com.brabevel.photo.MyApp.MyApp;
import com.brabevel.photo.R;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.io.File;

public class PreImgFragment extends Fragment {
    private static final String TAG = "PreImgFragment";
    PhotoView mIdYyPhotoview;
    private Context mContext;
    private DrawBean mDrawBean;
    private Activity mActivity;
    private Intent mIntent;

    /**
     * The framework needs a public no-argument constructor to re-create fragments; it hands the
     * re-created fragment its arguments, which carry the drawing's path.
     */
    public PreImgFragment() {

    }

    /**
     * Sets no arguments, while onCreateView needs an imgPath argument.
     */
    public PreImgFragment(Context context) {
        this.mContext = context;
    }

    /**
     * Putting the path in the arguments lets a re-created fragment still find its image.
     */
    public PreImgFragment(Context context, DrawBean drawBean) {
        this.mContext = context;
        this.mDrawBean = drawBean;
        Bundle arguments = new Bundle();
        arguments.putString("imgPath", drawBean.getImgPath());
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that getMyActivity can return the host; it stays null until attach.
        this.mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root layout's own layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_pre_img, null);
        mIdYyPhotoview = (PhotoView) view.findViewById(R.id.id_yy_photoview);
        String imgPath = getArguments().getString("imgPath");
        Uri uri=Uri.fromFile(new File(imgPath));
        // Android 7.0 and later get a content URI from FileProvider, with the same authority as
        // the share action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0及以上
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName()+".fileprovider", new File(imgPath));
        }

        mIdYyPhotoview.setImageURI(uri);
        // The host must be IDCardPreActivity; the cast in this listener fails in any other
        // activity.
        mIdYyPhotoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IDCardPreActivity)getActivity()).showBottom();
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
