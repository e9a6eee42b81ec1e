/*
 * Covers the profile screen for an account created per test: the avatar goes through the photo
 * picker, an external crop step and an upload, nationality is chosen from a picker, and each text
 * field is saved through the shared one-field editor. Steps between screens are driven by hand:
 * the test takes the intent a screen started, builds or opens the next activity from it, and feeds
 * results back with receiveResult. While an editor is open the profile controller is paused and
 * stopped, then restarted and resumed once the editor finishes, so the profile goes through the
 * lifecycle it would on a device before its text is checked. LegacyMediaStore and jpeg supply the
 * media provider and picture files the avatar path needs.
 */
package com.ralvelor.smartcity.features.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.utils.FileCropUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (/ui/account): avatar, nationality and the one-field editor (/ui/change_nick). */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {
    /**
     * Phone number of the account newAccount created, used to log in before each test.
     */
    private String phone;

    @Before
    public void setUp() throws Throwable {
        phone = SettingsApp.newAccount();
        TestApp.login(phone, TestApp.PASSWORD);
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Throwable {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The device's media store as it answers an app targeting SDK 28 (legacy storage), which
        // may name the file (_data); Robolectric's own one refuses that to every app.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        // Settings' photo row opens the profile, whose intent is then opened as its own activity.
        Activity settings = TestApp.navigate("/ui/setting");
        settings.findViewById(R.id.setting_photo_img_rl).performClick();
        Activity account = TestApp.open(SettingsApp.started(AccountInfoActivity.class));

        account.findViewById(R.id.info_photo_rl).performClick();
        // The picker is started for a result; sPhotosToPick is set before the picker is built, and
        // the picker's result code and intent are handed back to the profile as its answer.
        ShadowActivity.IntentForResult pickerIntent = shadowOf(account).getNextStartedActivityForResult();
        BGAPhotoPickerActivity.sPhotosToPick = Collections.singletonList(jpeg("photo.jpg").getPath());
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pickerIntent.intent).setup().get();
        shadowOf(account).receiveResult(pickerIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The crop screen is another app: it writes the cropped picture where the intent says.
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        // The crop request must be the camera crop action with an output width of 120 pixels.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(120, crop.intent.getIntExtra("outputX", 0));
        // The crop file's directory is created first, so the copy does not fail on a missing
        // parent.
        FileCropUtil.imageCropFile.getParentFile().mkdirs();
        copy(jpeg("crop.jpg"), FileCropUtil.imageCropFile);
        // RESULT_OK with no data: the profile picks the cropped picture up from imageCropFile, not
        // from the result intent.
        shadowOf(account).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // The upload is done when the cached profile's head image points at an uploaded attachment
        // path.
        TestApp.until(() -> PersonInfoUtil.getUserInfo().getHeadImg().contains("/img/attach_"));
    }

    @Test
    public void nationalityIsChosenFromTheList() throws Throwable {
        Activity account = TestApp.navigate("/ui/account");
        account.findViewById(R.id.rl_mingzu).performClick();
        // Choosing twice shows the picker can change a nationality already set, not only set the
        // first one.
        SettingsApp.pick("回族", "确定");
        TextView nation = account.findViewById(R.id.tv_mingzu);
        TestApp.until(() -> "回族".equals(nation.getText().toString()));

        account.findViewById(R.id.rl_mingzu).performClick();
        SettingsApp.pick("满族", "确定");
        TestApp.until(() -> "满族".equals(nation.getText().toString()));
    }

    @Test
    public void eachFieldIsEditedOnItsOwnScreen() throws Throwable {
        // launch returns the controller, which edit() needs to pause and resume the profile around
        // each editor.
        ActivityController<AccountInfoActivity> controller = TestApp.launch("/ui/account");
        AccountInfoActivity account = controller.get();

        edit(controller, R.id.rl_nickname, "小明", R.id.tv_name);
        edit(controller, R.id.rl_suozaiqiye, "测试企业", R.id.tv_suozaiqiye);
        edit(controller, R.id.rl_jinjilianxi, "王五", R.id.tv_jinjilianxi);
        edit(controller, R.id.rl_jinjilianxi_phone, "13900001111", R.id.tv_jinjilianxi_phone);

        // A wrong e-mail address stays on the editor with a hint; a right one is saved.
        account.findViewById(R.id.rl_youxiang).performClick();
        // An address without "@" is refused on the editor itself with a toast, and the editor
        // stays open.
        Activity editor = TestApp.open(SettingsApp.started(ChangeNickActivity.class));
        ((EditText) editor.findViewById(R.id.et_nick)).setText("ming.example.com");
        editor.findViewById(R.id.toolbar_right_text_btn).performClick();
        assertEquals("请输入正确邮箱", TestApp.toast());
        assertTrue(!editor.isFinishing());
        // The profile goes to the background only now, just before the valid address is saved and
        // the editor finishes.
        controller.pause().stop();
        ((EditText) editor.findViewById(R.id.et_nick)).setText("ming@example.com");
        editor.findViewById(R.id.toolbar_right_text_btn).performClick();
        TestApp.until(editor::isFinishing);
        controller.restart().resume();
        TextView email = account.findViewById(R.id.tv_youxiang);
        TestApp.until(() -> "ming@example.com".equals(email.getText().toString()));

        // An empty nickname is refused by the server, whose message the editor shows.
        account.findViewById(R.id.rl_nickname).performClick();
        // An empty nickname passes the editor and is refused by the server; the editor shows that
        // message and stays open.
        Activity nick = TestApp.open(SettingsApp.started(ChangeNickActivity.class));
        ((EditText) nick.findViewById(R.id.et_nick)).setText("");
        nick.findViewById(R.id.toolbar_right_text_btn).performClick();
        TestApp.until(() -> "昵称不能为空".equals(TestApp.toast()));
        assertTrue(!nick.isFinishing());
    }

    @Test
    public void withNoCachedProfileTheEmailRowOpensAnEmptyEditor() throws Throwable {
        // Clearing the cached profile first, then again once the screen's reload has cached it,
        // leaves no cache when the e-mail row is tapped, so the editor must open empty.
        PreferenceUtils.remove(DomainConstants.USERINFO);
        AccountInfoActivity account = TestApp.navigate("/ui/account");
        // The screen's reload caches the profile again; it is gone once more before the next one.
        TestApp.until(() -> PersonInfoUtil.getUserInfo() != null);
        PreferenceUtils.remove(DomainConstants.USERINFO);

        account.findViewById(R.id.rl_youxiang).performClick();
        Activity editor = TestApp.open(SettingsApp.started(ChangeNickActivity.class));
        assertEquals("", ((EditText) editor.findViewById(R.id.et_nick)).getText().toString());
    }

    /** Opens the editor of a row, saves the value and checks the profile shows it on return. */
    private static void edit(ActivityController<AccountInfoActivity> controller, int row, String value, int shown) throws Exception {
        // Stopping the profile while the editor is in front, then restarting it after the editor
        // finishes, is what makes it show the saved value; the last wait checks the row's text.
        AccountInfoActivity account = controller.get();
        account.findViewById(row).performClick();
        Activity editor = TestApp.open(SettingsApp.started(ChangeNickActivity.class));
        controller.pause().stop();
        ((EditText) editor.findViewById(R.id.et_nick)).setText(value);
        editor.findViewById(R.id.toolbar_right_text_btn).performClick();
        TestApp.until(editor::isFinishing);
        controller.restart().resume();
        TextView view = account.findViewById(shown);
        TestApp.until(() -> value.equals(view.getText().toString()));
    }

    /** Takes each new picture row and answers its own content URI. */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Count of inserted rows; it starts at 0, so the first insert answers the given URI with
         * /1 appended, the second with /2.
         */
        private int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++rows);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No row is ever read back; callers get no cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the JPEG type, whatever it names.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes and updates touch nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static File jpeg(String name) throws Exception {
        // A 200 by 200 solid blue bitmap is saved as JPEG at quality 90 in the cache directory, so
        // the picker and the crop step get a real, decodable picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws Exception {
        // REPLACE_EXISTING lets the copy overwrite a crop file left from an earlier run.
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
