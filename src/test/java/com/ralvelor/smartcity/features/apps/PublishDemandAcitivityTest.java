/*
 * Walks through the three-step demand form and then reads the result back, both on screen and from
 * the backend. Step 1 needs a name, while the phone field is filled in from the account. Step 2
 * needs a subject and takes photos, a video supplied through SmartMediaPicker.sMediaToPick, and a
 * place from the location screen. Step 3 submits and closes the form. Back inside the form goes to
 * the previous step instead of leaving. The new demand then tops the 12345 tab of
 * MyCameraLiveActivity, its page shows a single step, and a direct detail call checks the
 * attachments.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandDetailRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.RequestDetailUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.ShadowPlaces;
import com.ralvelor.smartcity.features.main.fragment_hudong.MyDemandFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import me.bzcoder.mediapicker.SmartMediaPicker;

import static com.ralvelor.smartcity.features.InteractionUi.addPhotos;
import static com.ralvelor.smartcity.features.InteractionUi.address;
import static com.ralvelor.smartcity.features.InteractionUi.deliverResult;
import static com.ralvelor.smartcity.features.InteractionUi.locateAt;
import static com.ralvelor.smartcity.features.InteractionUi.photo;
import static com.ralvelor.smartcity.features.InteractionUi.row;
import static com.ralvelor.smartcity.features.InteractionUi.runForResult;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Publish a demand in three steps with photos, a video and a place (/ui/publish_demand,
 * /ui/demand_location); then the demand list (the 12345 tab) and its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaces.class)
public class PublishDemandAcitivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Shared interaction setup first, because locateAt on the next line is one of its helpers.
        InteractionUi.setUp();
        // Two addresses near the position. The location screen is expected to list three rows for
        // them, and a search that matches only the second address narrows it to one row.
        locateAt(40.8183, 111.6708,
                address("青城公园", "内蒙古自治区呼和浩特市新城区青城公园", 40.8183, 111.6708),
                address("新华广场", "内蒙古自治区呼和浩特市新城区新华大街", 40.8150, 111.6700));
    }

    @Test
    public void aDemandWithPhotosAVideoAndAPlaceIsListedWithItsSteps() throws Throwable {
        TestApp.login();
        ARouter.getInstance().build("/ui/publish_demand").navigation();
        PublishDemandAcitivity demand = TestApp.open(TestApp.nextStarted());
        TextView place = demand.findViewById(R.id.tv_address);
        // Unlike publishing a post, the demand form shows the full address of the default place,
        // not its name.
        TestApp.until(() -> "内蒙古自治区呼和浩特市新城区青城公园".equals(place.getText().toString()));

        // Step 1: who asks. The account has no real name, so it must be typed.
        assertEquals("13800000001", ((EditText) demand.findViewById(R.id.et_3)).getText().toString());
        // The name field starts empty, so the first next tap only shows the name toast and stays
        // on step 1.
        demand.findViewById(R.id.rtv_next1).performClick();
        assertEquals("请输入姓名", toast());
        ((EditText) demand.findViewById(R.id.et_1)).setText("张三");
        demand.findViewById(R.id.rtv_next1).performClick();
        assertEquals(View.VISIBLE, demand.findViewById(R.id.ll_step2).getVisibility());
        // Back goes one step back, not out of the screen.
        demand.onBackPressed();
        // Back from step 2 shows step 1 again and keeps the activity open; the next tap returns to
        // step 2.
        assertEquals(View.VISIBLE, demand.findViewById(R.id.ll_step1).getVisibility());
        assertTrue(!demand.isFinishing());
        demand.findViewById(R.id.rtv_next1).performClick();

        // Step 2: what and where, with two photos and a video.
        demand.findViewById(R.id.rtv_next2).performClick();
        // The subject is checked first in step 2, before the description, media or place are
        // looked at.
        assertEquals("诉求主题不能为空", toast());
        ((EditText) demand.findViewById(R.id.et_4)).setText("新华大街人行道积水");
        ((EditText) demand.findViewById(R.id.et_5)).setText("下雨后新华广场东侧人行道积水严重，行人只能走机动车道。");
        addPhotos(demand, demand.findViewById(R.id.moment_add_photos),
                photo(folder.getRoot(), "water1.jpg", 0xFF2255AA), photo(folder.getRoot(), "water2.jpg", 0xFF3366BB));
        // The media list is set before the tap; the test expects the delete icon for the video to
        // show once the picker's result is delivered.
        SmartMediaPicker.sMediaToPick = Collections.singletonList(video("rain.mp4"));
        demand.findViewById(R.id.iv_vedio).performClick();
        // The picker screen is run and its result handed straight back with no interaction.
        deliverResult(demand, runForResult(demand));
        assertEquals(View.VISIBLE, demand.findViewById(R.id.iv_vedio_delete).getVisibility());

        // The place: searched for on the location screen.
        demand.findViewById(R.id.ll_address).performClick();
        PublishDemandLocationActivity location = (PublishDemandLocationActivity) runForResult(demand);
        RecyclerView places = location.findViewById(R.id.recyclerView);
        TestApp.until(() -> places.getAdapter().getItemCount() == 3);
        // The search box is opened and the search term typed only after the full list of three
        // rows has loaded.
        location.findViewById(R.id.iv_search).performClick();
        ((EditText) location.findViewById(R.id.et_search)).setText("广场");
        TestApp.until(() -> places.getAdapter().getItemCount() == 1);
        row(places, 0).performClick();
        deliverResult(demand, location);
        assertEquals("内蒙古自治区呼和浩特市新城区新华大街", place.getText().toString());
        // Choosing a place sets the full address on tv_address and the place name in et_6.
        assertEquals("新华广场", ((EditText) demand.findViewById(R.id.et_6)).getText().toString());

        demand.findViewById(R.id.rtv_next2).performClick();
        // Step 3 appears only after step 2's submission completes, so the test waits for it.
        TestApp.until(() -> demand.findViewById(R.id.ll_step3).getVisibility() == View.VISIBLE);
        demand.findViewById(R.id.rtv_next3).performClick();
        // Submitting step 3 closes the form straight away.
        assertTrue(demand.isFinishing());

        // The 12345 tab lists it first; its page shows the first step.
        MyCameraLiveActivity mine = MyCameraLiveActivityTest.open(MyCameraLiveActivity.TYPE_12345);
        RecyclerView list = MyCameraLiveActivityTest.fragment(mine, MyDemandFragment.class).getView().findViewById(R.id.recylerView);
        TestApp.until(() -> !MyCameraLiveActivityTest.demandRows(list).isEmpty()
                && "新华大街人行道积水".equals(MyCameraLiveActivityTest.demandRows(list).get(0).getTitle()));
        DemandListResponseEntity listed = MyCameraLiveActivityTest.demandRows(list).get(0);
        // The list's full address matches the et_6 value, which is the place name, not the full
        // address shown in the form.
        assertEquals("新华广场", listed.getFulladdress());
        row(list, 0).performClick();
        MyDemandDetailActivity page = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> TestApp.text(page.getWindow().getDecorView()).contains("新华大街人行道积水"));
        String shown = TestApp.text(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待处理") && shown.contains("张三") && shown.contains("下雨后新华广场东侧"));
        // A new demand shows only the first step, while the seeded finished demand showed three.
        assertEquals("诉求提交", MyCameraLiveActivityTest.steps(page));

        DemandDetailRequestEntity request = new DemandDetailRequestEntity();
        request.setGuid(listed.getGuid());
        // Reads the saved demand straight from the backend, so the attachments are checked without
        // going through the UI.
        DemandDetailResponseEntity detail = Backend.call(new RequestDetailUseCase(new HomeRepositoyImp()), request).getResult();
        // Two photos and the video make three attachments, with the video last at index 2.
        assertEquals(3, detail.getAttachFiles().size());
        assertEquals("rain.mp4", detail.getAttachFiles().get(2).getAttachFileName());
    }

    /**
     * Writes a small fixed byte header into a file in the temp folder and returns the file's
     * absolute path, which is the form the media list takes.
     */
    private String video(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file.getAbsolutePath();
    }
}
