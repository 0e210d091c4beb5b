/*
 * Exercises the edit-profile screen end to end; every test starts from openEditProfile, which
 * signs a user in on the test server, launches the app and taps through the mine tab to
 * EditActivity. The tests change the nickname, label, photos, avatar and height through the
 * screens. Each checks the result both on screen and in the server's user record, so a change that
 * only shows locally fails. Pictures come from AppDriver.pickedPicture, answered back as the
 * picker's result.
 */
package com.live.cc.mine.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.luck.picture.lib.PictureSelector;
import com.yalantis.ucrop.UCrop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.Store;

/**
 * Edit profile, opened from the mine tab of a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private final AppDriver driver = new AppDriver();

    /**
     * Returns the server-side record so a test can assert on what the server stored, not only on
     * what the screen shows.
     */
    private Store.User openEditProfile(String phone, String nickname) {
        TestServer.get();
        Store.User user = TestServer.signIn(phone, nickname);
        driver.launch();
        // settle is repeated for as long as it returns true, so the launch has done its work
        // before the first tap.
        while (driver.settle(3000)) {
        }
        driver.tapText("Me");
        driver.settle(500);
        driver.tap(R.id.iv_edit_mine);
        driver.settle(1000);
        assertTrue(driver.current() instanceof EditActivity);
        return user;
    }

    @Test
    public void newNicknameShowsOnTheMineTabAndOnTheServer() {
        Store.User user = openEditProfile("13811500101", "Old Name");
        driver.tap(R.id.yuyin_shenfen_layout_edit);
        driver.settle(500);
        driver.type(R.id.et_name_edit_name, "New Name");
        driver.tap(R.id.tv_save_edit_name);
        driver.settle(1000);
        // After saving, the name screen is expected to have finished, and the check that follows
        // reads the edit screen beneath it.
        driver.leaveFinished();
        assertTrue(driver.visibleTexts().contains("New Name"));
        driver.tap(R.id.iv_back_default_title);
        driver.leaveFinished();
        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("New Name"));
        assertEquals("New Name", user.info.get("user_nickname"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        Store.User user = openEditProfile("13811500102", "Kept Name");
        driver.tap(R.id.yuyin_shenfen_layout_edit);
        driver.settle(500);
        // Whitespace alone must be refused like an empty name.
        driver.type(R.id.et_name_edit_name, "  ");
        driver.tap(R.id.tv_save_edit_name);
        driver.settle(1000);
        assertTrue(driver.current() instanceof EditNameActivity);
        assertTrue(!driver.current().isFinishing());
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The server refuses one too.
        ApiFactory.getInstance().edit(" ", null, null, null, null, null, null, null, null, null, null, null, new BaseObserver() {
            @Override
            protected void success() {
            }
        });
        // Settling lets the direct call's answer arrive; its success callback is empty, so only a
        // refusal leaves a trace, the toast checked next.
        driver.settle(500);
        assertEquals("The nickname cannot be empty", ShadowToast.getTextOfLatestToast());
        // Neither the screen nor the direct call changed the stored nickname.
        assertEquals("Kept Name", user.info.get("user_nickname"));
    }

    @Test
    public void addedLabelAndPictureShowOnTheUsersPage() {
        Store.User user = openEditProfile("13811500103", "Page Owner");
        driver.tap(R.id.rl_label_edit);
        driver.settle(1000);
        driver.tapText("幽默");
        driver.tap(R.id.tv_save_choose_label);
        driver.settle(1000);
        driver.leaveFinished();
        assertTrue(driver.visibleTexts().contains("幽默"));

        driver.tap(R.id.rl_photo_edit);
        driver.settle(500);
        driver.tap(R.id.tv_add_upload);
        driver.answer(Activity.RESULT_OK, AppDriver.pickedPicture());
        driver.settle(2000);
        driver.back();

        // Opens the user's own page directly, passing the id under the "0x001" extra key.
        driver.open(new Intent(driver.app, PersonalActivity.class).putExtra("0x001", user.id));
        driver.settle(2000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Page Owner"));
        assertTrue(driver.visibleTexts().contains("幽默"));
        BannerAdapter<?, ?> banner = ((Banner<?, ?>) driver.current().findViewById(R.id.banner_head_personal)).getAdapter();
        // Two banner pictures are expected, and the one at index 1 must be the upload, served from
        // the storage base URL.
        assertEquals(2, banner.getRealCount());
        String url = (String) banner.getData(1);
        assertTrue(url, url.startsWith(TestServer.get().cosBaseUrl()));
    }

    @Test
    public void pickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        Store.User user = openEditProfile("13811500104", "New Face");
        driver.tap(R.id.iv_avatar_edit_nohear);
        driver.answer(Activity.RESULT_OK, AppDriver.pickedPicture());
        // The crop screen writes the square picture where it was told to and hands that back.
        Uri cropped = shadowOf(driver.app).peekNextStartedActivity().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The picked picture's file is copied over the crop output path, so the upload that
        // follows reads a real image.
        Intent picked = AppDriver.pickedPicture();
        Files.copy(new File(PictureSelector.obtainMultipleResult(picked).get(0).getPath()).toPath(),
                new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Answering with the output URI, as the crop screen would, is what starts the upload; its
        // success toast and the stored avatar URL are checked after settling.
        driver.answer(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        driver.settle(2000);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        String avatar = (String) user.info.get("user_avatar");
        assertTrue(avatar, avatar.startsWith(TestServer.get().cosBaseUrl()));
    }

    @Test
    public void heightPickedOnTheWheelIsSaved() {
        Store.User user = openEditProfile("13811500105", "Tall One");
        driver.tap(R.id.rl_height_edit);
        // The height wheel opens in a dialog with no settle, so the latest dialog's decor view is
        // searched for the NumberPicker.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheel runs from 140cm up.
        AppDriver.findView(dialog, NumberPicker.class).setValue(30);
        driver.tapInDialog("确定");
        driver.settle(500);
        // Value 30 on a wheel starting at 140 gives 170, stored as plain "170" on the server and
        // shown with a cm suffix.
        assertEquals("170", user.info.get("user_height"));
        assertTrue(driver.visibleTexts().contains("170cm"));
    }
}
