/*
 * Drives each request type through WallpaperRequestService under Robolectric, with the in-memory
 * ApiClient collections as the server's data. Each test then checks what the service leaves
 * behind: keys in the default shared preferences, the result Bundle, broadcast actions and the
 * settings held by ApiClient. Every test goes through run, which builds the service, calls
 * onCreate and handles one Intent synchronously. setUp empties the static ApiClient collections
 * and gives the telephony service a fixed device id, so the settings that tests store under IMEI
 * are the ones found for this device.
 */
package com.xw.datadroid.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.idddx.sdk.dynamic.service.client.ApiClient;
import com.idddx.sdk.dynamic.service.thrift.*;
import com.xw.utils.Constants;
import com.xw.wallpaper.autochangewallpaper.AutoChangeConstants;
import com.xw.wallpaper.model.AppInfoItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRequestServiceTest {
    /**
     * Serves both as the shadowed device id and as the ApiClient settings key; the two must match
     * for the settings tests to see any settings.
     */
    private static final String IMEI = "860000000000001";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The default preferences, where the ad ids and settings checked below end up.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Set from inside the receiver callback, which cannot assign a local of run.
     */
    private Bundle result;

    @Before
    public void setUp() {
        // These lists and the map are static, so without clearing they would carry data from one
        // test into the next.
        ApiClient.adPlacements.clear();
        ApiClient.appList.clear();
        ApiClient.recommendApps.clear();
        ApiClient.wallpaperSettings.clear();
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
    }

    /** starts the service with the request, as the app does; returns the Bundle it sends back */
    private Bundle run(Request request) {
        // Cleared first so that a request whose operation sends a null Bundle reads as null, not
        // as the previous run's result.
        result = null;
        // The receiver has no Handler, so within this process send calls onReceiveResult directly,
        // and result is set before handleIntent returns.
        Intent intent = new Intent(context, WallpaperRequestService.class)
                .putExtra(RequestService.INTENT_EXTRA_REQUEST, request)
                .putExtra(RequestService.INTENT_EXTRA_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        // An ERROR_CODE, sent when an operation throws, fails the test here; the
                        // AssertionError passes up through the service to the test.
                        assertEquals(RequestService.SUCCESS_CODE, resultCode);
                        result = resultData;
                    }
                });
        // create runs onCreate, which calls AppUtils.init; handleIntent runs onHandleIntent on the
        // test thread, so the request has finished when this returns.
        Robolectric.buildIntentService(WallpaperRequestService.class, intent).create().handleIntent();
        return result;
    }

    /**
     * Builds a placement for one page type whose position id is appId plus _pos; for example, main
     * gives main_pos.
     */
    private static AdPlacement placement(String appId, PageType pageType) {
        AdPlacement placement = new AdPlacement();
        placement.appId = appId;
        placement.nativePosId = appId + "_pos";
        placement.pageTypes = Arrays.asList(pageType);
        return placement;
    }

    @Test
    public void adIdsAreStoredForMainAndXiangxingwenPages() {
        // MAIN_PAGE ids go under the gdt_ keys and XIANGXINGWEN ids under the dgt_ keys.
        ApiClient.adPlacements.add(placement("main", PageType.MAIN_PAGE));
        ApiClient.adPlacements.add(placement("xxw", PageType.XIANGXINGWEN));
        run(new Request(WallpaperRequestService.REQUEST_TYPE_GET_AD_IDS));
        assertEquals("main", prefs.getString("gdt_appid", null));
        assertEquals("main_pos", prefs.getString("gdt_nativeposid", null));
        assertEquals("xxw", prefs.getString("dgt_appid", null));
        assertEquals("xxw_pos", prefs.getString("dgt_nativeposid", null));

        // A second run that offers only a RECOMMEND_PAGE placement leaves the stored ids as they
        // were, so page types absent from the response clear nothing.
        ApiClient.adPlacements.clear();
        ApiClient.adPlacements.add(placement("recommend", PageType.RECOMMEND_PAGE));
        run(new Request(WallpaperRequestService.REQUEST_TYPE_GET_AD_IDS));
        assertEquals("main", prefs.getString("gdt_appid", null));
        assertEquals("xxw", prefs.getString("dgt_appid", null));
    }

    @Test
    public void appListComesBackInOrder() {
        // Each field is derived from the name, so every field can be checked as text.
        for (String name : new String[] {"first", "second"}) {
            AppListItem item = new AppListItem();
            item.packageName = "com.xw." + name;
            item.name = name;
            item.icon = name + ".png";
            item.description = "about " + name;
            item.apkUrl = name + ".apk";
            ApiClient.appList.add(item);
        }
        // The request carries no page parameters. Success with both items shows that the operation
        // asks ApiClient for page 1 with a size of at least 2.
        Bundle bundle = run(new Request(WallpaperRequestService.REQUEST_TYPE_GET_APP_LIST));

        assertEquals(ResultCode.SUCCESS.getValue(), bundle.getInt("ErrCode"));
        ArrayList<AppInfoItem> apps = bundle.getParcelableArrayList("appList");
        assertEquals(2, apps.size());
        assertEquals("com.xw.first", apps.get(0).packageName);
        AppInfoItem second = apps.get(1);
        // One string checks four fields of the second item: name second, icon second.png,
        // description about second and apk second.apk.
        assertEquals("second second.png about second second.apk",
                second.name + " " + second.icon + " " + second.desription + " " + second.apk_url);
    }

    /**
     * pager_num and num reach ApiClient's paging as the 1-based page and the page size.
     */
    private Bundle recommendPage(int pagerNum, int num) {
        Request request = new Request(WallpaperRequestService.REQUEST_TYPE_GET_RECOMMEND_APPS);
        request.put("pager_num", pagerNum);
        request.put("num", num);
        return run(request);
    }

    @Test
    public void recommendAppsComeBackByPage() {
        for (int i = 1; i <= 3; i++) {
            RecommendAppItem item = new RecommendAppItem();
            item.id = i;
            item.packageName = "com.xw.wallpaper" + i;
            item.zipUrl = "wallpaper" + i + ".zip";
            ApiClient.recommendApps.add(item);
        }
        // Page 2 of size 2 over three items gives from = min(2, 3) = 2 and end = min(4, 3) = 3, so
        // only the item with id 3 comes back.
        Bundle bundle = recommendPage(2, 2);
        assertEquals(ResultCode.SUCCESS.getValue(), bundle.getInt("ErrCode"));
        List<AppInfoItem> apps = bundle.getParcelableArrayList("recommendList");
        assertEquals(1, apps.size());
        assertEquals(3, apps.get(0).id);
        assertEquals("wallpaper3.zip", apps.get(0).zip_url);
        // The operation sets res_type to 200 and builds path from DOWNLOAD_DIR, a slash, the
        // package name and .zip.
        assertEquals(200, apps.get(0).res_type);
        assertEquals(Constants.DOWNLOAD_DIR + "/com.xw.wallpaper3.zip", apps.get(0).path);

        // Size 0 makes ApiClient's page return null, so the error code and message come through
        // and no list is put.
        bundle = recommendPage(1, 0);
        assertEquals(ResultCode.PARAM_ERROR.getValue(), bundle.getInt("ErrCode"));
        assertEquals("page and page size must be at least 1", bundle.getString("errMsg"));
        assertFalse(bundle.containsKey("recommendList"));
    }

    /**
     * Actions of every broadcast the application has sent so far, in sending order.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void wallpaperSettingsFromTheServerAreStoredAndAnnounced() {
        // With nothing stored for IMEI, the server returns null settings, and the service writes
        // no preference and sends no broadcast.
        run(new Request(WallpaperRequestService.REQUEST_TYPE_GET_WALLPAPER_SETTINGS));
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(broadcasts().isEmpty());

        WallpaperSettings settings = new WallpaperSettings();
        settings.hzTime = 600;
        settings.vip = true;
        ApiClient.wallpaperSettings.put(IMEI, settings);
        run(new Request(WallpaperRequestService.REQUEST_TYPE_GET_WALLPAPER_SETTINGS));

        // hzTime 600 is stored as 600 × 3,600,000 = 2,160,000,000 ms. That is above
        // Integer.MAX_VALUE, so the value also shows that the conversion from hours to
        // milliseconds is done in long.
        assertEquals(2160000000L, prefs.getLong("wallpaper_change_hz_time_default", 0));
        // Reading with a default of true shows that the key was written, with false, since the
        // settings left shake unset.
        assertFalse(prefs.getBoolean("auto_change_shake_by_banckground", true));
        assertTrue(prefs.getBoolean("key_vip", false));
        // The change-time broadcast comes before the shake-switch one.
        assertEquals(Arrays.asList(AutoChangeConstants.ACTION_UPDATE_WALLPAPER_CHANGE_TIME,
                AutoChangeConstants.ACTION_UPDATE_SHAKE_SWITCH), broadcasts());
    }

    @Test
    public void sendingAShakeChangeLeavesTheOtherSettings() {
        // The server starts with shake on and hzTime 24.
        WallpaperSettings settings = new WallpaperSettings();
        settings.shake = true;
        settings.hzTime = 24;
        ApiClient.wallpaperSettings.put(IMEI, settings);

        Request request = new Request(WallpaperRequestService.REQUEST_TYPE_SET_WALLPAPER_SETTINGS);
        request.put("change_wallpaper_shake", false);
        request.put("change_wallpaper_hz_time", 6);
        // The item type tells ApiClient which single setting to copy; here that is only shake, so
        // the sent hzTime of 6 is ignored.
        request.put("change_wallpaper_configItem_type", ChangeItemType.CI_SWITCH_BY_SHAKE.getValue());
        // The set operation sends back no Bundle, so run yields null.
        assertNull(run(request));

        assertFalse(ApiClient.wallpaperSettings.get(IMEI).shake);
        assertEquals(24, ApiClient.wallpaperSettings.get(IMEI).hzTime);
    }
}
