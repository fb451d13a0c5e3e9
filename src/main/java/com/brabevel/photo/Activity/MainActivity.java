/*
 * Hosts the app's three top-level fragments in one frame and switches among them from a bottom
 * navigation bar. The fragments are created once in setMenu and reused, and each selection
 * replaces the frame's content. Selecting the document item at the end shows PhotoFragment first.
 */
package com.brabevel.photo.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.brabevel.photo.Fragment.IDCardFragment;
import com.brabevel.photo.Fragment.PhotoFragment;
import com.brabevel.photo.Fragment.SettingFragment;
import com.brabevel.photo.R;

public class MainActivity extends AppCompatActivity {
    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;
    private PhotoFragment homeFragment;
    private SettingFragment settingFragment;
    private IDCardFragment idCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();

        // initView has to run first, so that mNavigation is set before the listener is attached.
        setMenu();
    }

    private void setMenu() {
        // Each fragment is built once, so switching tabs reuses the same instance.
        homeFragment=new PhotoFragment(this);
        settingFragment=new SettingFragment(this);
        idCardFragment=new IDCardFragment(this);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.id_idCard:
                        // commitAllowingStateLoss lets the swap go through after the activity
                        // state has been saved, instead of throwing.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,idCardFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_document:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,homeFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout,settingFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true marks the tapped item as selected in the bar.
                return true;
            }
        });

        // Done after the listener is attached, so the listener runs and fills the frame when the
        // screen starts.
        mNavigation.setSelectedItemId(R.id.id_document);
    }

    private void initView() {
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }
}
