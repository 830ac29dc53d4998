/*
 * Action names for broadcasts that announce a new wallpaper change time and a new shake switch.
 */
package com.xw.wallpaper.autochangewallpaper;

public class AutoChangeConstants {
	public static final String ACTION_UPDATE_WALLPAPER_CHANGE_TIME = "com.xw.wallpaper.action.UPDATE_WALLPAPER_CHANGE_TIME";
	public static final String ACTION_UPDATE_SHAKE_SWITCH = "com.xw.wallpaper.action.UPDATE_SHAKE_SWITCH";
}
