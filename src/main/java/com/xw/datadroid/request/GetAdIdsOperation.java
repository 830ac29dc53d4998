/*
 * Fetches the server's ad placements and caches their app and native position ids in preferences,
 * keyed by the page each placement serves. A ClientInfo describing the device, package, version,
 * channel and locale is built first, then sent once through ApiClient.getAdIds. Every path returns
 * null, so callers read results from preferences, not the returned Bundle.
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
import com.idddx.sdk.dynamic.service.thrift.AdPlacement;
import com.idddx.sdk.dynamic.service.thrift.ClientInfo;
import com.idddx.sdk.dynamic.service.thrift.GetAdIdsRequest;
import com.idddx.sdk.dynamic.service.thrift.GetAdIdsResponse;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.xw.utils.AppUtils;
import com.xw.utils.PreferenceUtils;

import java.util.Locale;

/**
 * get ad ids
 */
public class GetAdIdsOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        // we create the ApiRequest object
        GetAdIdsRequest adIdsRequest = new GetAdIdsRequest();
        adIdsRequest.clientInfo = new ClientInfo();
        adIdsRequest.clientInfo.imei = AppUtils.getImei(context);
        adIdsRequest.clientInfo.packageName = context.getPackageName();
        adIdsRequest.clientInfo.uuid = AppUtils.getVersionName();
        adIdsRequest.clientInfo.channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        adIdsRequest.clientInfo.language = Locale.getDefault().toString();
        // The same fixed platform value is sent by the wallpaper settings operations.
        adIdsRequest.clientInfo.platform = 32;
        adIdsRequest.clientInfo.wpsdkVersion = AppUtils.getMetaData(context, "WPSDK_VERSION");

        GetAdIdsResponse response = ApiClient.getAdIds(adIdsRequest);

        // A null response leaves any previously cached ids untouched.
        if (response == null) {
            return null;
        }

        // Without placements nothing is written, so earlier stored ids stay in effect.
        if(response.placements != null)
        {
        	// Placements are walked in response order, and a placement may list several page
        	// types, so one placement can fill both key pairs.
        	for(AdPlacement adPlacement:response.placements){
                for(PageType pageType:adPlacement.pageTypes){

                	// Page types are compared by their integer values; page types other than these
                	// two are skipped.
                	if(pageType.getValue() == PageType.MAIN_PAGE.getValue()){

                		// If several placements list MAIN_PAGE, each later one writes these keys
                		// again, so the last match in the list is what remains.
                		PreferenceUtils.putString(context, "gdt_appid", adPlacement.appId);
                		PreferenceUtils.putString(context, "gdt_nativeposid", adPlacement.nativePosId);

                	}else if(pageType.getValue() == PageType.XIANGXINGWEN.getValue()){

                		// This branch writes its own pair of keys, separate from the MAIN_PAGE
                		// pair.
                		PreferenceUtils.putString(context, "dgt_appid", adPlacement.appId);
                		PreferenceUtils.putString(context, "dgt_nativeposid", adPlacement.nativePosId);

                	}
                }
            }
        }

        return null;
    }

}
