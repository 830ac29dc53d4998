/*
 * Fetches one page of recommended apps for the recommend page type and returns them as AppInfoItem
 * entries in a Bundle. The request combines the screen width, the page number and item count taken
 * from the Request, meta-data values, the device id and the locale. Each item gets a local zip
 * path under Constants.DOWNLOAD_DIR built from its package name. The Bundle always holds "ErrCode"
 * and "errMsg", and holds "recommendList" only when items came back.
 */
package com.xw.datadroid.request;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.idddx.sdk.dynamic.service.client.ApiClient;
import com.idddx.sdk.dynamic.service.thrift.GetRecommendAppsRequest;
import com.idddx.sdk.dynamic.service.thrift.GetRecommendAppsResponse;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.idddx.sdk.dynamic.service.thrift.RecommendAppItem;
import com.idddx.sdk.dynamic.service.thrift.ResultCode;
import com.xw.utils.AppUtils;
import com.xw.utils.Constants;
import com.xw.utils.DeviceUtils;
import com.xw.wallpaper.model.AppInfoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * get recommend app operation
 */
public class GetRecommendAppsOperation implements RequestService.Operation {
	private static final boolean DEBUG = false;
	private static final String TAG = GetRecommendAppsOperation.class
			.getSimpleName();

	/**
	 * Kept as an instance field and refilled from the default display at the start of every
	 * execute.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException,
			CustomRequestException {
		// The screen metrics must be read before the request is filled, because itemWidth below is
		// derived from them.
		GetRecommendAppsRequest getRecommendAppsRequest = new GetRecommendAppsRequest();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displayMetrics);

		// Both num and pager_num come from the caller's Request, which the caller fills before
		// queuing this operation.
		int num = request.getInt("num");
		String packageName = context.getPackageName();
		String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
		getRecommendAppsRequest.packageName = packageName;
		getRecommendAppsRequest.versionName = AppUtils.getVersionName();
		getRecommendAppsRequest.channel = channel;
		getRecommendAppsRequest.locale = Locale.getDefault().toString();

		// A third of the screen width in pixels, as integer division: a 1080 px wide screen gives
		// an itemWidth of 360.
		getRecommendAppsRequest.itemWidth = displayMetrics.widthPixels / 3;
		getRecommendAppsRequest.pagerNum = request.getInt("pager_num"); // 页码
		getRecommendAppsRequest.num = num;

		getRecommendAppsRequest.appKey = AppUtils.getMetaData(context, "UMENG_APPKEY");
		getRecommendAppsRequest.wpsdkVersion = AppUtils.getMetaData(context, "WPSDK_VERSION");
		getRecommendAppsRequest.deviceId = DeviceUtils.getDeviceId(context); // 设备ID
		getRecommendAppsRequest.pageType = PageType.RECOMMEND_PAGE;

		GetRecommendAppsResponse getRecommendAppsResponse = ApiClient.getRecommendApps(getRecommendAppsRequest);

		// Used only when the response is null; otherwise the server's code and message replace
		// them.
		ResultCode errorCode = ResultCode.PARAM_ERROR;
		String errorMessage = "Data Result Is Null";

		Bundle bundle = new Bundle();
		ArrayList<AppInfoItem> appInfoList = null;
			if (getRecommendAppsResponse != null) {

				errorCode = getRecommendAppsResponse.resultCode;
				errorMessage = getRecommendAppsResponse.message;

				// Items sit inside a nested data object, so both it and its item list are checked
				// before use.
				if (getRecommendAppsResponse.data != null) {
					List<RecommendAppItem> recommendAppItemsList = getRecommendAppsResponse.data.items;

					if(recommendAppItemsList != null){
						// Sized to the item count, since each server item becomes exactly one
						// AppInfoItem.
						appInfoList = new ArrayList<AppInfoItem>(recommendAppItemsList.size());
						for (RecommendAppItem recommendAppItem : recommendAppItemsList) {
							// Translate to app info item
							AppInfoItem appItem = new AppInfoItem();
							appItem.id = recommendAppItem.id;
							appItem.packageName = recommendAppItem.packageName;
							appItem.verCode = recommendAppItem.verCode;
							appItem.verName = recommendAppItem.verName;
							appItem.name = recommendAppItem.name;
							appItem.zip_url = recommendAppItem.zipUrl;
							appItem.apk_url = recommendAppItem.apkUrl;
							appItem.previewImg = recommendAppItem.previewImg;
							appItem.share_url = recommendAppItem.shareUrl;
							appItem.desription = recommendAppItem.description;
							appItem.md5 = recommendAppItem.md5;
							// Every recommended app gets this same fixed resource type.
							appItem.res_type = 200;
							// The path joins the download directory and the package name plus
							// ".zip": for package a.b it ends in "/a.b.zip".
							appItem.path = Constants.DOWNLOAD_DIR + File.separator
									+ appItem.packageName + ".zip";

							appInfoList.add(appItem);
						}
						// An empty item list puts no "recommendList" key, so readers must treat a
						// missing key as an empty page.
						if(appInfoList != null && appInfoList.size() > 0){
							bundle.putParcelableArrayList("recommendList", appInfoList);
						}
					}
				}

		}
		// Written on every path, so a null response still reports PARAM_ERROR with the default
		// message.
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMessage);
		return bundle;
	}

}
