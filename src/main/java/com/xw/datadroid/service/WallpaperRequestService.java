/*
 * Maps each request type number to a new operation object for the DataDroid request service to
 * run. onCreate first calls the parent, then prepares AppUtils before any request is handled, so
 * AppUtils calls that take no context, such as getVersionName, have one.
 */
package com.xw.datadroid.service;

import com.foxykeep.datadroid.service.RequestService;
import com.xw.datadroid.request.GetAdIdsOperation;
import com.xw.datadroid.request.GetAppListOperation;
import com.xw.datadroid.request.GetRecommendAppsOperation;
import com.xw.datadroid.request.GetWallpaperSettingsOperation;
import com.xw.datadroid.request.SetWallpaperSettingsOperation;
import com.xw.utils.AppUtils;

/**
 * runs the app's requests to the server
 */
public class WallpaperRequestService extends RequestService {
	/**
	 * Callers put one of these numbers in the Request; they are the only types that get an
	 * operation here.
	 */
	public static final int REQUEST_TYPE_GET_AD_IDS = 0;
	public static final int REQUEST_TYPE_GET_APP_LIST = 1;
	public static final int REQUEST_TYPE_GET_RECOMMEND_APPS = 2;
	public static final int REQUEST_TYPE_GET_WALLPAPER_SETTINGS = 3;
	public static final int REQUEST_TYPE_SET_WALLPAPER_SETTINGS = 4;

	@Override
	public void onCreate() {
		super.onCreate();
		AppUtils.init(this);
	}

	@Override
	public Operation getOperationForType(int requestType) {
		// Each request gets a fresh operation instance.
		switch (requestType) {
		case REQUEST_TYPE_GET_AD_IDS:
			return new GetAdIdsOperation();
		case REQUEST_TYPE_GET_APP_LIST:
			return new GetAppListOperation();
		case REQUEST_TYPE_GET_RECOMMEND_APPS:
			return new GetRecommendAppsOperation();
		case REQUEST_TYPE_GET_WALLPAPER_SETTINGS:
			return new GetWallpaperSettingsOperation();
		case REQUEST_TYPE_SET_WALLPAPER_SETTINGS:
			return new SetWallpaperSettingsOperation();
		default:
			return null;
		}
	}
}
