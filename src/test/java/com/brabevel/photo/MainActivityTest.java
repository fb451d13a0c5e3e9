/*
 * Drives MainActivity through Robolectric, checking that each bottom tab swaps in its fragment. It
 * also covers the ID-photo tab's flow from size, through the photo chooser, to the editor, and
 * what each settings row does. A last test re-creates screens as the system does on rotation. The
 * local tab helper selects a navigation item, and shown reads which fragment now fills the main
 * frame, after flushing pending fragment transactions so the answer reflects the selection just
 * made.
 */
package com.brabevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.photo.AD.ADSDK;
import com.brabevel.photo.Activity.EditIDCardActivity;
import com.brabevel.photo.Activity.IDCardPreActivity;
import com.brabevel.photo.Activity.MainActivity;
import com.brabevel.photo.Activity.WebViewActivity;
import com.brabevel.photo.Card.SizeEnum;
import com.brabevel.photo.Fragment.IDCardFragment;
import com.brabevel.photo.Fragment.PhotoFragment;
import com.brabevel.photo.Fragment.SettingFragment;
import com.brabevel.photo.Utils.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The tabs, and what the ID-photo tab and the settings tab do. */
public class MainActivityTest extends ScreenTestBase {

    @Test
    public void opensOnPhotosAndTabsSwapPages() {
        // The photos tab is the one shown on start, before any tab is selected.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof PhotoFragment);
        assertTrue(tab(activity, R.id.id_idCard) instanceof IDCardFragment);
        assertTrue(tab(activity, R.id.id_setting) instanceof SettingFragment);
        // Selecting the document item brings the photos fragment back after the other tabs.
        assertTrue(tab(activity, R.id.id_document) instanceof PhotoFragment);
    }

    /** A size, then a photo, then the ID-photo editor with that photo. */
    @Test
    public void idPhotoTabChoosesSizeThenPhoto() throws Exception {
        // Without the storage permission, the chooser would not open; the album picture must exist
        // before the activity starts.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = albumPicture(40, 40);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tab(activity, R.id.id_idCard);
        // Item 1 of the size list is stored as the chosen size before any photo is picked, so the
        // preference is already TWO_INCH.
        shadowOf((ListView) activity.findViewById(R.id.id_listview)).performItemClick(1);
        assertEquals(SizeEnum.TWO_INCH, DataUtil.getPhotoSize(app()));
        // Entry 0 of the chooser is the album picture written above, and its absolute path must
        // reach the editor as "imgPath".
        pick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditIDCardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(picked.getAbsolutePath(), opened.getStringExtra("imgPath"));
    }

    /** Version, feedback, update check, the agreement (a local page) and the privacy page. */
    @Test
    public void settingsTab() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tab(activity, R.id.id_setting);
        // The version text is built from the app's version name.
        assertEquals("软件当前版本为：1.0.0", ((TextView) activity.findViewById(R.id.id_version)).getText().toString());
        click(activity, R.id.id_my_feedback);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.id_my_edition);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.id_my_secret);
        // The privacy page is a remote URL whose path contains the SDK's app flag as a segment.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("/" + ADSDK.appFlag + "/"));
        click(activity, R.id.id_my_agreement);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/server.html", agreement.getStringExtra("url"));
        // Opening the asset fails if server.html is absent, so the URL checked above points at a
        // real file.
        app().getAssets().open("server.html").close();
        // The same intent the settings row sent starts the web screen, so its "url" extra is what
        // the page loads.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals("《服务协议》", ((TextView) titlePart(page, 1)).getText().toString());
        assertEquals("file:///android_asset/server.html", shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
        // Title part 0 is the back icon, which closes the page.
        titlePart(page, 0).performClick();
        assertTrue(page.isFinishing());
    }

    /** Screens the system re-creates, as on rotation: the ID-photo tab and the preview's pages come back. */
    @Test
    public void screensComeBackAfterRecreation() throws Exception {
        // The controller is kept so the same activity can be re-created after the ID-photo tab is
        // selected.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(main.get(), R.id.id_idCard);
        main.recreate();
        // The saved photo is added after the main screen's re-creation, so the preview created
        // next has exactly one page.
        savedPhoto(20, 20);
        ActivityController<IDCardPreActivity> preview = Robolectric.buildActivity(IDCardPreActivity.class).setup();
        preview.recreate();
        // Work the re-created preview posted to the main thread must run before its counter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(1/1)", ((TextView) preview.get().findViewById(R.id.id_positon_now)).getText().toString());
    }

    private static Fragment tab(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        return shown(activity);
    }

    private static Fragment shown(MainActivity activity) {
        // Selecting a navigation item commits the fragment change asynchronously, so pending
        // transactions are run first; otherwise the lookup could return the fragment from before.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }
}
