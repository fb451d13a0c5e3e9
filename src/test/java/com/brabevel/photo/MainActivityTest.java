package com.brabevel.photo;

import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.brabevel.photo.Activity.MainActivity;
import com.brabevel.photo.Fragment.IDCardFragment;
import com.brabevel.photo.Fragment.PhotoFragment;
import com.brabevel.photo.Fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: the launcher opens on the photos tab and each tab swaps its own page in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void opensOnPhotosAndTabsSwapPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof PhotoFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.id_idCard);
        assertTrue(shown(activity) instanceof IDCardFragment);
        navigation.setSelectedItemId(R.id.id_setting);
        assertTrue(shown(activity) instanceof SettingFragment);
        navigation.setSelectedItemId(R.id.id_document);
        assertTrue(shown(activity) instanceof PhotoFragment);
    }

    private static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }
}
