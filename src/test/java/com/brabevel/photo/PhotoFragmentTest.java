/*
 * Tests the photos tab inside MainActivity: the empty view and the saved-photo grid, the clear
 * menu, the like button's toast and delayed ad, and the camera and colour buttons with and without
 * permissions. Pictures and history rows come from ScreenTestBase helpers, and intents the
 * activity starts are read one at a time from Robolectric's queue, so each test reads them in the
 * order they were sent. Main-thread work is run explicitly with idle or waitFor before each check
 * that depends on it.
 */
package com.brabevel.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevel.photo.Activity.ChangeColorActivity;
import com.brabevel.photo.Activity.EditIDCardActivity;
import com.brabevel.photo.Activity.IDCardCameraActivity;
import com.brabevel.photo.Activity.MainActivity;
import com.brabevel.photo.Bean.SQL.DrawBeanSqlUtil;
import com.brabevel.photo.Utils.ImgUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The photos tab: its list, clear menu, like button, camera button and the colour button's start. */
public class PhotoFragmentTest extends ScreenTestBase {

    /** The empty view, then the saved photos, newest first. */
    @Test
    public void savedPhotosNewestFirst() throws Exception {
        // The controller is kept so the screen can be stopped and resumed after photos are saved.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With no history rows the empty view is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        savedPhoto(60, 20);
        savedPhoto(20, 60);
        // The two photos are saved while the screen is open; the stop and resume cycle is how the
        // test gets the screen to show them, as returning to it would.
        controller.pause().stop().start().resume();
        final GridView grid = activity.findViewById(R.id.id_gridview);
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Thumbnails arrive after posted work, so the test polls until both cells exist and the
        // first has its image.
        waitFor(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(0).findViewById(R.id.id_img)).getDrawable() != null);
        ImageView newest = grid.getChildAt(0).findViewById(R.id.id_img);
        // The newer photo is 20 wide by 60 high and the older 60 by 20, so a taller-than-wide
        // first cell shows that the newest comes first.
        assertTrue(newest.getDrawable().getIntrinsicHeight() > newest.getDrawable().getIntrinsicWidth());
    }

    /** The clear menu, after the confirm, deletes every saved photo and empties the grid. */
    @Test
    public void clearMenuEmptiesTheGrid() throws Exception {
        savedPhoto(30, 40);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Title part 2 is the menu word.
        TextView menu = (TextView) titlePart(activity, 2);
        assertEquals("清空", menu.getText().toString());
        menu.performClick();
        confirm();
        assertEquals(0, DrawBeanSqlUtil.getInstance().searchAllRange().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_gridview).getVisibility());
        // Once nothing is left to clear, the menu word is emptied.
        assertEquals("", menu.getText().toString());
    }

    /** A toast, then the ad a second later. */
    @Test
    public void likeToastsThenShowsAdLater() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Startup work is run first, so that the next scheduled task is the one the like button
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        titlePart(activity, 0).performClick();
        assertEquals("感谢点赞，广告后马上回来！", ShadowToast.getTextOfLatestToast());
        // The ad is scheduled exactly 1000 ms after the click, measured against the main looper's
        // uptime clock.
        assertEquals(Duration.ofMillis(1000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                .minusMillis(android.os.SystemClock.uptimeMillis()));
        // Advancing one second runs the delayed ad task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The camera button opens the camera screen, whose picture goes on to the ID-photo editor. */
    @Test
    public void cameraPictureGoesToTheEditor() throws Exception {
        grant(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.id_camera);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IDCardCameraActivity.class.getName(), opened.getComponent().getClassName());
        // The camera screen is built from the intent the main screen sent; on setup it asks the
        // system camera for a picture at once.
        IDCardCameraActivity camera = Robolectric.buildActivity(IDCardCameraActivity.class, opened).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera would write to the output URI, so the test writes a picture under the app
        // folder with the URI's last path segment as its name.
        File taken = picture(ImgUtil.getAPPDir(), output.getLastPathSegment(), 50, 70);
        // An OK result with no data is enough; the screen reads the file it asked the camera to
        // write.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = shadowOf(camera).getNextStartedActivity();
        assertEquals(EditIDCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(taken.getAbsolutePath(), edit.getStringExtra("imgPath"));
        // After handing the picture to the editor, the camera screen finishes.
        assertTrue(camera.isFinishing());
    }

    /** A refused permission opens nothing: neither the camera nor the chooser, only the system's request. */
    @Test
    public void refusedPermissionOpensNothing() {
        // No permission is granted here, so both buttons only ask for one.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.id_camera);
        click(main, R.id.id_color);
        // Every started intent is drained and must be a permission request, so neither the camera
        // nor the chooser was started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }
        // No chooser dialog was shown.
        assertNull(latestAlert());
        // The colour button explains with a toast that it needs storage permission.
        assertEquals("选择本地图片需要申请存储权限哦", ShadowToast.getTextOfLatestToast());
    }

    /** The colour button: permission, chooser, then the colour screen with the chosen path. */
    @Test
    public void chosenPictureOpensColourScreen() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chooser lists the Pictures folder, so entry 0 is this file.
        File picked = albumPicture(40, 40);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.id_color);
        pick(0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangeColorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(picked.getAbsolutePath(), opened.getStringExtra("imgPath"));
    }
}
