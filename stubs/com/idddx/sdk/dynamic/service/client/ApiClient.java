// Stand-in for the idddx dynamic service's ApiClient (the maker's SDK and server can't be had):
// the server's data stays in memory, in the public collections below, which whoever runs it fills.
package com.idddx.sdk.dynamic.service.client;

import com.idddx.sdk.dynamic.service.thrift.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {
    private static final String PAGE_ERROR = "page and page size must be at least 1";

    public static final List<AdPlacement> adPlacements = new ArrayList<AdPlacement>();
    public static final List<AppListItem> appList = new ArrayList<AppListItem>();
    public static final List<RecommendAppItem> recommendApps = new ArrayList<RecommendAppItem>();
    /** each client's settings, keyed by its ClientInfo.imei */
    public static final Map<String, WallpaperSettings> wallpaperSettings = new HashMap<String, WallpaperSettings>();

    public static GetAdIdsResponse getAdIds(GetAdIdsRequest request) {
        GetAdIdsResponse response = new GetAdIdsResponse();
        response.placements = new ArrayList<AdPlacement>(adPlacements);
        return response;
    }

    public static GetAppListResponse getAppList(String packageName, String versionName, String channel,
            int page, int pageSize) {
        GetAppListResponse response = new GetAppListResponse();
        response.items = page(appList, page, pageSize);
        response.resultCode = response.items == null ? ResultCode.PARAM_ERROR : ResultCode.SUCCESS;
        response.message = response.items == null ? PAGE_ERROR : "";
        return response;
    }

    public static GetRecommendAppsResponse getRecommendApps(GetRecommendAppsRequest request) {
        GetRecommendAppsResponse response = new GetRecommendAppsResponse();
        List<RecommendAppItem> items = page(recommendApps, request.pagerNum, request.num);
        response.resultCode = items == null ? ResultCode.PARAM_ERROR : ResultCode.SUCCESS;
        response.message = items == null ? PAGE_ERROR : "";
        if (items != null) {
            response.data = new RecommendAppsPage();
            response.data.items = items;
        }
        return response;
    }

    public static GetWallpaperSettingsResponse getWallpaperSettings(GetWallpaperSettingsRequest request) {
        GetWallpaperSettingsResponse response = new GetWallpaperSettingsResponse();
        response.settings = wallpaperSettings.get(request.clientInfo.imei);
        return response;
    }

    public static void setWallpaperSettings(SetWallpaperSettingsRequest request) {
        WallpaperSettings stored = wallpaperSettings.get(request.clientInfo.imei);
        if (stored == null) {
            stored = new WallpaperSettings();
            wallpaperSettings.put(request.clientInfo.imei, stored);
        }
        stored.autoInstallSwitch = request.settings.autoInstallSwitch;
        if (request.itemType == ChangeItemType.CI_AUTO_SWITCH) {
            stored.autoChange = request.settings.autoChange;
        } else if (request.itemType == ChangeItemType.CI_SWITCH_BY_SHAKE) {
            stored.shake = request.settings.shake;
        } else if (request.itemType == ChangeItemType.CI_INTERVAL_OF_SWITCH) {
            stored.hzTime = request.settings.hzTime;
        }
    }

    /** the 1-based page of the list, or null when page or size is below 1 */
    private static <T> List<T> page(List<T> items, int page, int size) {
        if (page < 1 || size < 1) {
            return null;
        }
        int from = Math.min((page - 1) * size, items.size());
        return new ArrayList<T>(items.subList(from, Math.min(from + size, items.size())));
    }
}
