/*
 * Builds the settings page: it shows the app's version name and turns taps on its rows into a
 * feedback dialog, an upgrade check, or a WebViewActivity page for the service agreement or the
 * privacy policy. mContext comes from the constructor or from onAttach and is used both for the
 * version lookup and as the source of every dialog and intent. The views exist only after
 * onCreateView, which also sets this fragment as the click listener for all of them. The version
 * lookup is a static helper that any caller can use with its own context.
 */
package com.brabevel.photo.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Activity.WebViewActivity;
import com.brabevel.photo.R;

/**
 * mContext is set by the Context constructor and again on attach, so an instance built with the
 * empty constructor, as on system re-creation, has one too.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment implements View.OnClickListener {

    //打开网页用的Intent
    private Intent intent;
    //定义一个Fragment要使用的上下文
    private Context mContext;

    //使用Fragment必须指定一个空的构造方法
    public SettingFragment() {

    }

    /**
     * onAttach later overwrites mContext with the attached activity.
     */
    public SettingFragment(Context context) {
        mContext = context;
    }


    //如果要使用Activity，需要重写onAttach，里面获取Activity
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so getMyActivity can hand the attached activity to callers.
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    TextView mIdBack;
    LinearLayout mIdMyFeedback;
    TextView mIdVersion;
    LinearLayout mIdMyEdition;
    LinearLayout mIdMyAgreement;
    LinearLayout mIdMySecret;
    LinearLayout mIdMyShare;


    //创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        //获取布局视图
        View view = inflater.inflate(R.layout.fragment_setting, null);
        mIdMyFeedback = (LinearLayout) view.findViewById(R.id.id_my_feedback);
        mIdVersion = (TextView) view.findViewById(R.id.id_version);
        mIdMyEdition = (LinearLayout) view.findViewById(R.id.id_my_edition);
        mIdMyAgreement = (LinearLayout) view.findViewById(R.id.id_my_agreement);
        mIdMySecret = (LinearLayout) view.findViewById(R.id.id_my_secret);
        mIdMyShare = (LinearLayout) view.findViewById(R.id.id_my_share);
        mIdBack = (TextView) view.findViewById(R.id.id_back);

        //点击事件
        mIdMyFeedback.setOnClickListener(this);
        mIdVersion.setOnClickListener(this);
        mIdMyEdition.setOnClickListener(this);
        mIdMyAgreement.setOnClickListener(this);
        mIdMySecret.setOnClickListener(this);
        mIdMyShare.setOnClickListener(this);
        mIdBack.setOnClickListener(this);

        // getAppVersionName can return null, and string concatenation then shows the text null
        // after the label.
        mIdVersion.setText("软件当前版本为：" + getAppVersionName(mContext));

        return view;
    }


    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context context) {
        // Starts null and stays null if the package lookup throws; the exception is only logged
        // under the tag VersionInfo.
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for no extra package data, since only versionName is read.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_feedback: {
                // Shows a message dialog with contact details for feedback; its single button only
                // closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，欢迎联系作者:\n微信：demo_user01\nQQ：12345678");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
            }
            //检测升级
            case R.id.id_my_edition: {
                // Asks the Bugly upgrade module to check for a newer version.
                Beta.checkUpgrade();
                break;
            }
            //服务协议
            case R.id.id_my_agreement: {
                // The field intent is replaced on each tap; WebViewActivity receives a title and a
                // url extra.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                // The agreement page loads from the app's own assets folder, so it needs no
                // network.
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
                break;
            }
            //隐私政策
            case R.id.id_my_secret: {
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                // The privacy page is remote, and its path includes ADSDK.appFlag, so the page
                // loaded depends on that flag's value.
                intent.putExtra("url", "https://www.privacy-host.example/download/" + ADSDK.appFlag + "/private_new.html");
                startActivity(intent);
            }
            // This break sits after the case block's closing brace but still ends the case, so
            // control does not fall into default.
            break;
            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
