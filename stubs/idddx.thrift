// Stand-in for the idddx dynamic service's Thrift IDL (the maker's SDK can't be had):
// only the types and fields that the app's operations read or set.
namespace java com.idddx.sdk.dynamic.service.thrift

enum ResultCode {
    SUCCESS = 0,
    PARAM_ERROR = 1
}

enum PageType {
    MAIN_PAGE = 1,
    RECOMMEND_PAGE = 2,
    XIANGXINGWEN = 3
}

enum ChangeItemType {
    CI_AUTO_SWITCH = 1,
    CI_SWITCH_BY_SHAKE = 2,
    CI_INTERVAL_OF_SWITCH = 3
}

struct ClientInfo {
    1: string imei,
    2: string packageName,
    3: string uuid,
    4: string channel,
    5: string language,
    6: i32 platform,
    7: string wpsdkVersion
}

struct AdPlacement {
    1: string appId,
    2: string nativePosId,
    3: list<PageType> pageTypes
}

struct GetAdIdsRequest {
    1: ClientInfo clientInfo
}

struct GetAdIdsResponse {
    1: list<AdPlacement> placements
}

struct AppListItem {
    1: string packageName,
    2: string name,
    3: string icon,
    4: string description,
    5: string apkUrl
}

struct GetAppListResponse {
    1: ResultCode resultCode,
    2: string message,
    3: list<AppListItem> items
}

struct RecommendAppItem {
    1: i32 id,
    2: string packageName,
    3: i32 verCode,
    4: string verName,
    5: string name,
    6: string zipUrl,
    7: string apkUrl,
    8: string previewImg,
    9: string shareUrl,
    10: string description,
    11: string md5
}

struct RecommendAppsPage {
    3: list<RecommendAppItem> items
}

struct GetRecommendAppsRequest {
    1: string packageName,
    2: string versionName,
    3: string channel,
    4: string locale,
    5: i32 itemWidth,
    6: i32 pagerNum,
    7: i32 num,
    8: string appKey,
    9: string wpsdkVersion,
    10: string deviceId,
    11: PageType pageType
}

struct GetRecommendAppsResponse {
    1: ResultCode resultCode,
    2: string message,
    3: RecommendAppsPage data
}

struct WallpaperSettings {
    1: bool autoInstallSwitch,
    2: bool autoChange,
    3: bool shake,
    4: i32 hzTime,  // hours
    5: bool vip
}

struct GetWallpaperSettingsRequest {
    1: ClientInfo clientInfo,
    2: string key
}

struct GetWallpaperSettingsResponse {
    1: WallpaperSettings settings
}

struct SetWallpaperSettingsRequest {
    1: ClientInfo clientInfo,
    2: string key,
    3: ChangeItemType itemType,
    4: WallpaperSettings settings
}
