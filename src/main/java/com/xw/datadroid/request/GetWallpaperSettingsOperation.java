/*
 * Pulls the server's wallpaper settings and syncs them into local preferences. The auto-change
 * switch and interval are compared with stored values, and the shake switch is compared on its
 * own. Each changed group is written back and announced with a broadcast, so listeners elsewhere
 * can reload. Auto-install and VIP flags are stored on every successful call. Every path returns
 * null, so callers see results only through preferences and broadcasts.
 */
package com.xw.datadroid.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.idddx.sdk.dynamic.service.client.ApiClient;
import com.idddx.sdk.dynamic.service.thrift.ClientInfo;
import com.idddx.sdk.dynamic.service.thrift.GetWallpaperSettingsRequest;
import com.idddx.sdk.dynamic.service.thrift.GetWallpaperSettingsResponse;
import com.idddx.sdk.dynamic.service.thrift.WallpaperSettings;
import com.xw.utils.AppUtils;
import com.xw.utils.Constants;
import com.xw.utils.PreferenceUtils;
import com.xw.wallpaper.autochangewallpaper.AutoChangeConstants;

import java.util.Locale;

/**
 * get wallpaper settings
 */
public class GetWallpaperSettingsOperation implements RequestService.Operation {
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        // we create the ApiRequest object
        GetWallpaperSettingsRequest wallpaperSettingsRequest = new GetWallpaperSettingsRequest();
        wallpaperSettingsRequest.clientInfo = new ClientInfo();
        wallpaperSettingsRequest.clientInfo.imei = AppUtils.getImei(context);
        wallpaperSettingsRequest.clientInfo.packageName = context.getPackageName();
        wallpaperSettingsRequest.clientInfo.uuid = AppUtils.getVersionName();
        wallpaperSettingsRequest.clientInfo.channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        wallpaperSettingsRequest.clientInfo.language = Locale.getDefault().toString();
        wallpaperSettingsRequest.clientInfo.platform = 32;
        wallpaperSettingsRequest.clientInfo.wpsdkVersion = AppUtils.getMetaData(context, "WPSDK_VERSION");

        // The request key is the same constant the set operation sends.
        wallpaperSettingsRequest.key = Constants.REQUEST_KEY;

        GetWallpaperSettingsResponse response = ApiClient.getWallpaperSettings(wallpaperSettingsRequest);

        // A null response or null settings exits before any preference is read or written.
        if (response == null) {
            return null;
        }

       WallpaperSettings settings = response.settings;

        if(settings == null)
        {
        	return null;
        }

        boolean change_wallpaper_swich = PreferenceUtils.getBoolean(context, "auto_change_wallpaper_by_banckground", false);
        boolean shake_switch = PreferenceUtils.getBoolean(context, "auto_change_shake_by_banckground", true);
        // With nothing stored, the interval defaults to 86400000 ms, which is 24 hours.
        long change_wallpaper_hz_time = PreferenceUtils.getLong(context, "wallpaper_change_hz_time_default", 86400000L);
        // stored in milliseconds, compared in hours
        change_wallpaper_hz_time = change_wallpaper_hz_time/3600000L;

        // The switch and the interval are written together, followed by a single broadcast, when
        // either differs. Example: stored 86400000 ms becomes 24 hours; a server hzTime of 12
        // differs, so 12 hours is stored as 43200000 ms. The hour division truncates, so a stored
        // 5400000 ms (1.5 h) counts as 1 and matches a server value of 1.
        if(!(change_wallpaper_swich == settings.autoChange) || !(change_wallpaper_hz_time == settings.hzTime)){

        	PreferenceUtils.putBoolean(context, "auto_change_wallpaper_by_banckground", settings.autoChange);
        	// Casting to long before multiplying keeps the product in long arithmetic.
        	long new_hz_time = (long) settings.hzTime * 60 * 60 * 1000;
            PreferenceUtils.putLong(context, "wallpaper_change_hz_time_default", new_hz_time);
        	Intent global_update_change_wallpaper_time = new Intent(AutoChangeConstants.ACTION_UPDATE_WALLPAPER_CHANGE_TIME);
        	context.sendBroadcast(global_update_change_wallpaper_time);
        }

        // Shake is checked separately, so a shake change alone sends only its own broadcast.
        if(!(shake_switch == settings.shake)){

        	PreferenceUtils.putBoolean(context, "auto_change_shake_by_banckground", settings.shake);
        	Intent global_update_change_wallpaper_by_shake = new Intent(AutoChangeConstants.ACTION_UPDATE_SHAKE_SWITCH);
        	context.sendBroadcast(global_update_change_wallpaper_by_shake);
        }

		// Written on every successful call without a broadcast; readers pick them up the next time
		// they read preferences.
		PreferenceUtils.putBoolean(context, "key_auto_install_switch", settings.autoInstallSwitch);
		PreferenceUtils.putBoolean(context, "key_vip", settings.vip);
        return null;
    }

}
