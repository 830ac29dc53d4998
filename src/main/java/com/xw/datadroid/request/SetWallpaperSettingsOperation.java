/*
 * Sends the user's wallpaper auto-change settings to the server. The switch, shake flag, interval
 * and changed-item type are read from the Request, packed with the same client info and request
 * key the get operation sends, and sent in a single ApiClient call. The call's result is not read,
 * and every path returns null.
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
import com.idddx.sdk.dynamic.service.thrift.ChangeItemType;
import com.idddx.sdk.dynamic.service.thrift.ClientInfo;
import com.idddx.sdk.dynamic.service.thrift.SetWallpaperSettingsRequest;
import com.idddx.sdk.dynamic.service.thrift.WallpaperSettings;
import com.xw.utils.AppUtils;
import com.xw.utils.Constants;

import java.util.Locale;

/**
 * set wallpaper settings
 */
public class SetWallpaperSettingsOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

    	// The caller must put all four values in the Request; the interval pairs with the get
    	// operation, which reads hzTime as hours.
    	boolean change_wallpaper_switch  = request.getBoolean("change_wallpaper_switch");
    	boolean change_wallpaper_shake  = request.getBoolean("change_wallpaper_shake");
    	int change_wallpaper_hz_time = request.getInt("change_wallpaper_hz_time");
    	int change_wallpaper_configItem_type = request.getInt("change_wallpaper_configItem_type");

        SetWallpaperSettingsRequest setwallpaperSettingsRequest = new SetWallpaperSettingsRequest();
        setwallpaperSettingsRequest.clientInfo = new ClientInfo();
        setwallpaperSettingsRequest.clientInfo.imei = AppUtils.getImei(context);
        setwallpaperSettingsRequest.clientInfo.packageName = context.getPackageName();
        setwallpaperSettingsRequest.clientInfo.uuid = AppUtils.getVersionName();
        setwallpaperSettingsRequest.clientInfo.channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        setwallpaperSettingsRequest.clientInfo.language = Locale.getDefault().toString();
        setwallpaperSettingsRequest.clientInfo.platform = 32;
        setwallpaperSettingsRequest.clientInfo.wpsdkVersion = AppUtils.getMetaData(context, "WPSDK_VERSION");

        setwallpaperSettingsRequest.key = Constants.REQUEST_KEY;

       // The integer item type maps to its enum by value; a value matching none of the three
       // leaves itemType unassigned here.
       if(change_wallpaper_configItem_type == ChangeItemType.CI_AUTO_SWITCH.getValue()){
    	   setwallpaperSettingsRequest.itemType = ChangeItemType.CI_AUTO_SWITCH;

        }else if(change_wallpaper_configItem_type == ChangeItemType.CI_SWITCH_BY_SHAKE.getValue()){
        	setwallpaperSettingsRequest.itemType = ChangeItemType.CI_SWITCH_BY_SHAKE;
        }else if(change_wallpaper_configItem_type == ChangeItemType.CI_INTERVAL_OF_SWITCH.getValue()){
        	setwallpaperSettingsRequest.itemType = ChangeItemType.CI_INTERVAL_OF_SWITCH;
        }

        setwallpaperSettingsRequest.settings = new WallpaperSettings();
        // Auto-install is always sent as true, whatever the local preference holds.
        setwallpaperSettingsRequest.settings.autoInstallSwitch = true;

        setwallpaperSettingsRequest.settings.autoChange = change_wallpaper_switch;
        setwallpaperSettingsRequest.settings.shake = change_wallpaper_shake;
        // The interval is sent unchanged, with no conversion between units.
        setwallpaperSettingsRequest.settings.hzTime = change_wallpaper_hz_time;

         // The return value is discarded, so the server's answer never reaches the caller through
         // this operation.
         ApiClient.setWallpaperSettings(setwallpaperSettingsRequest);

        return null;
    }

}
