/*
 * Tests publishing a post. setUp fixes the device position and the places around it with locateAt,
 * and the publish screen fills in the first place by default. The first test comes in from the
 * feed, checks the text toast and then the photo toast, picks a place on the map screen and sees
 * the new post at the top of the reloaded feed. The second test opens publish directly and chooses
 * a place through search from the map. Each child screen is started with runForResult and its
 * result goes back to its parent with deliverResult, which is how a chosen place reaches
 * tv_address.
 */
package com.ralvelor.smartcity.features.apps;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.ShadowPlaces;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.ralvelor.smartcity.features.InteractionUi.addPhotos;
import static com.ralvelor.smartcity.features.InteractionUi.address;
import static com.ralvelor.smartcity.features.InteractionUi.deliverResult;
import static com.ralvelor.smartcity.features.InteractionUi.locateAt;
import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.features.InteractionUi.photo;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.runForResult;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publish a post with photos, a place and text (/ui/publish from the feed's camera button);
 * the place from the map (/ui/address_selection) or a place search (/ui/search_address).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaces.class)
public class PublishActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Shared interaction setup first, because locateAt on the next line is one of its helpers.
        InteractionUi.setUp();
        // The first address sits exactly at the position and is expected as the default place;
        // this test checks that the map lists one row more than the three addresses.
        locateAt(40.8183, 111.6708,
                address("青城公园", "内蒙古自治区呼和浩特市新城区青城公园", 40.8183, 111.6708),
                address("新华广场", "内蒙古自治区呼和浩特市新城区新华大街", 40.8150, 111.6700),
                address("大召寺", "内蒙古自治区呼和浩特市玉泉区大召前街", 40.7960, 111.6500));
    }

    @Test
    public void aPostWithPhotosAndAMapPlaceTopsTheFeed() throws Throwable {
        TestApp.login();
        CameraLiveActivity feed = openApp("114");
        // The feed's right toolbar image starts publish for a result.
        feed.findViewById(R.id.toolbar_right_image_btn).performClick();
        PublishActivity publish = (PublishActivity) runForResult(feed);
        TextView place = publish.findViewById(R.id.tv_address);
        TestApp.until(() -> "青城公园".equals(place.getText().toString()));

        // Text and at least one photo are required.
        publish.findViewById(R.id.tv_submit).performClick();
        // Validation checks the text before the photos: with neither given, the text toast comes
        // first, and the photo toast appears only once text is set.
        assertEquals("请输入内容", toast());
        EditText text = publish.findViewById(R.id.publish_content);
        text.setText("大召寺前的广场晚上有灯光秀，很热闹。");
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择图片哟~", toast());

        // Two image files written to the temp folder and added through the photo picker flow.
        addPhotos(publish, publish.findViewById(R.id.moment_add_photos),
                photo(folder.getRoot(), "one.jpg", 0xFF3366CC), photo(folder.getRoot(), "two.jpg", 0xFFCC6633));

        // The place from the map: the third place near the position.
        publish.findViewById(R.id.ll_address).performClick();
        AddressSelectionAcitvity map = (AddressSelectionAcitvity) runForResult(publish);
        RecyclerView places = map.findViewById(R.id.recyclerView);
        TestApp.until(() -> places.getAdapter().getItemCount() == 4);
        // With four rows for three addresses, row 3 is the third address, which becomes the chosen
        // place.
        row(places, 3).performClick();
        map.onBackPressed();
        deliverResult(publish, map);
        assertEquals("大召寺", place.getText().toString());

        publish.findViewById(R.id.tv_submit).performClick();
        TestApp.until(publish::isFinishing);
        // Publish closes with RESULT_OK, and that result is passed to the feed below.
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        assertEquals("提交成功", toast());

        // Back on the feed, which reloads: the new post comes first, with its place and photos.
        deliverResult(feed, publish);
        RecyclerView list = feed.findViewById(R.id.recylerView);
        // posts comes from CameraLiveActivityTest; the new post must be at index 0 of the reloaded
        // feed.
        TestApp.until(() -> "大召寺前的广场晚上有灯光秀，很热闹。".equals(CameraLiveActivityTest.posts(feed).get(0).getContent()));
        TakePicResponseEntiy.RowsBean post = CameraLiveActivityTest.posts(feed).get(0);
        assertEquals("大召寺", post.getLocation());
        // Both picked photos are stored as attachments of the post.
        assertEquals(2, post.getAttachList().size());
        assertEquals("张三", post.getNickname());
        String shown = TestApp.text(row(list, 0));
        assertTrue(shown, shown.contains("大召寺前的广场晚上有灯光秀"));
        assertTrue(shown, shown.contains("大召寺"));
    }

    @Test
    public void aPlaceFoundBySearchBecomesThePostsPlace() throws Throwable {
        TestApp.login();
        // Opens publish directly by its path, without going through the feed.
        PublishActivity publish = TestApp.navigate("/ui/publish");
        TextView place = publish.findViewById(R.id.tv_address);
        TestApp.until(() -> "青城公园".equals(place.getText().toString()));
        publish.findViewById(R.id.ll_address).performClick();
        AddressSelectionAcitvity map = (AddressSelectionAcitvity) runForResult(publish);
        TestApp.until(() -> ((RecyclerView) map.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);

        map.findViewById(R.id.et_search).performClick();
        SearchAddressActivity search = (SearchAddressActivity) runForResult(map);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的地方");
        // A search with no match only shows this toast.
        TestApp.until(() -> "对不起，没有搜索到相关数据！".equals(toast()));
        ((EditText) search.findViewById(R.id.et_search)).setText("广场");
        // Of the three places, only one matches this search term.
        TestApp.until(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        // Tapping a result closes search straight away.
        assertTrue(search.isFinishing());
        deliverResult(map, search);

        // The map moves to the found place, which heads the list and is chosen.
        RecyclerView nearby = map.findViewById(R.id.recyclerView);
        // After the search result, the map's list starts with the found place, shown in row 0's
        // tv_district, and that place becomes the choice.
        TestApp.until(() -> "新华广场".equals(InteractionUi.textOf(row(nearby, 0), R.id.tv_district)));
        map.onBackPressed();
        deliverResult(publish, map);
        assertEquals("新华广场", place.getText().toString());
    }
}
