/*
 * Asks the server for an app list for this package, version name and channel, and turns each
 * returned item into an AppInfoItem. The result Bundle always carries "ErrCode" and "errMsg", and
 * carries "appList" only when at least one item came back.
 */
package com.xw.datadroid.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.idddx.sdk.dynamic.service.client.ApiClient;
import com.idddx.sdk.dynamic.service.thrift.AppListItem;
import com.idddx.sdk.dynamic.service.thrift.GetAppListResponse;
import com.idddx.sdk.dynamic.service.thrift.ResultCode;
import com.xw.utils.AppUtils;
import com.xw.wallpaper.model.AppInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * get app list operation
 */
public class GetAppListOperation implements RequestService.Operation {

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException,
			CustomRequestException {
		// These defaults are what the caller receives when the server returns no response at all.
		ResultCode errorCode = ResultCode.PARAM_ERROR;
		String errorMessage = "Data Result Is Null";
		Bundle bundle = new Bundle();
		ArrayList<AppInfoItem> appInfoList = null;
		String packageName = context.getPackageName();
		String channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
		GetAppListResponse getAppListResponse = ApiClient.getAppList(packageName, AppUtils.getVersionName(), channel, 1, 10);

		if(getAppListResponse != null){

			// Once a response exists, its own code and message replace the defaults, even when it
			// has no items.
			errorCode = getAppListResponse.resultCode;
			errorMessage = getAppListResponse.message;

			if(getAppListResponse.items != null)
			{
				List<AppListItem> appListItemList = getAppListResponse.items;
				if(appListItemList != null){
					// Sized to the item count, since each server item becomes exactly one
					// AppInfoItem.
					appInfoList = new ArrayList<AppInfoItem>(appListItemList.size());
					for(AppListItem appitem:appListItemList){
						AppInfoItem  appInfoItem = new AppInfoItem();
						appInfoItem.packageName = appitem.packageName;
						// The list items carry no version or preview data, so fixed placeholders
						// fill these fields: version code 0 and empty strings.
						appInfoItem.verCode = 0;
						appInfoItem.verName ="";
						appInfoItem.icon = appitem.icon;
						appInfoItem.name = appitem.name;
						appInfoItem.desription = appitem.description;
						appInfoItem.previewImg = "";
						appInfoItem.apk_url = appitem.apkUrl;
						appInfoList.add(appInfoItem);
					}
					// An empty item list puts no "appList" key, so readers must treat a missing
					// key as no apps.
					if(appInfoList != null && appInfoList.size() > 0){
						bundle.putParcelableArrayList("appList", appInfoList);
					}
				}
			}
		}
		// Written on every path, after the list, so the caller can check the code before reading
		// "appList".
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMessage);
		return bundle;
	}

}
