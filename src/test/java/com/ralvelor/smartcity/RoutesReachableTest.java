package com.ralvelor.smartcity;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainDataBankPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainDataBankView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

/**
 * Every /ui/ route of the route table is reachable: some code of the app navigates to it, or a
 * tile that a home tab shows opens it (an app record of appType "1", as server data names native
 * screens for this app). The tiles are read as the tabs' code picks them from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesReachableTest {
    private static final Pattern ROUTE = Pattern.compile("\"(/ui/[^\"]+)\"");
    private static final Pattern ANNOTATION = Pattern.compile("@Route\\s*\\(\\s*path\\s*=\\s*\"[^\"]*\"");
    /**
     * Code a user can't reach from the start: fragments HomeActivity never shows (it shows
     * MainMoreFragment and MainMeDataFragment) and MainActivity, which nothing starts.
     */
    private static final Set<String> NOT_SHOWN = new HashSet<>(Arrays.asList(
            "MainHudongFragment.java", "MainMeFragment.java", "MainFuwuFragment.java", "MainActivity.java"));
    /**
     * Screens that can't work from a tile, opened by no code of the app: three need the extras
     * their callers pass; the guide is given no pages, and back can't leave it.
     */
    private static final Set<String> NO_TILE_CAN_OPEN = new HashSet<>(Arrays.asList(
            "/ui/mydone", "/ui/xinxiang_detail", "/ui/app_comment", "/ui/guide"));

    @Test
    public void everyRouteIsOpenedByCodeOrByATileATabShows() throws Throwable {
        Backend.connect();
        Set<String> reached = new HashSet<>(navigatedInCode());
        for (AppBean app : tilesOfTheTabs()) {
            if ("1".equals(app.getAppType())) {
                reached.add(app.getAppUrl());
            }
        }
        Set<String> unreached = new TreeSet<>(Routes.table().keySet());
        unreached.removeAll(reached);
        assertEquals(new TreeSet<>(NO_TILE_CAN_OPEN), unreached);
    }

    /**
     * The service tab's and the interaction tab's tiles, as their presenter picks them (the data
     * tiles only show six), and the me tab's candidates, which a user switches on for the tab
     * (/ui/person_manage asks for them in the same way).
     */
    private static List<AppBean> tilesOfTheTabs() throws Throwable {
        final List<AppBean> tiles = new ArrayList<>();
        final boolean[] done = new boolean[1];
        final int[] answers = new int[1];
        IMainDataBankView tabs = new IMainDataBankView() {
            @Override
            public void onLoadData(List<MultileCategoryAppItem> items) {
                answer(items);
            }

            @Override
            public void onLoadMoreData(List<MultileCategoryAppItem> items) {
                answer(items);
            }

            @Override
            public void onMePageData(List<MultileCategoryAppItem> items) {
            }

            private void answer(List<MultileCategoryAppItem> items) {
                for (MultileCategoryAppItem item : items) {
                    if (item.getAppList() != null) {
                        List<AppBean> apps = item.getAppList();
                        tiles.addAll(item.getItemType() == 1005 ? apps.subList(0, Math.min(6, apps.size())) : apps);
                    }
                }
                done[0] = ++answers[0] == 2;
            }

            @Override
            public android.content.Context context() {
                return RuntimeEnvironment.getApplication();
            }
        };
        MainDataBankPresenter presenter = new MainDataBankPresenter();
        presenter.attachView(tabs);
        presenter.getIndexData();
        presenter.getMainMoreData();
        Backend.idleUntil(done);

        MineAppsRequestEntity all = new MineAppsRequestEntity();
        all.setDefualt(MineAppsRequestEntity.APPTYPE_DEFAULT);
        for (MineAppsResponseEntity group : Backend.call(new MineAppsUseCase(new HomeRepositoyImp()), all).getResult()) {
            tiles.addAll(group.getAppList());
        }
        return tiles;
    }

    /** The /ui/ paths in the app's code, route annotations, the route table and unshown tabs left out. */
    private static List<String> navigatedInCode() throws IOException {
        List<String> paths = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".java") || name.startsWith("ARouter$$") || NOT_SHOWN.contains(name)) {
                    continue;
                }
                String code = ANNOTATION.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).replaceAll("");
                Matcher m = ROUTE.matcher(code);
                while (m.find()) {
                    paths.add(m.group(1));
                }
            }
        }
        return paths;
    }
}
