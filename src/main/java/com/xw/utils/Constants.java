package com.xw.utils;

import android.os.Environment;

import java.io.File;

/**
 * DOWNLOAD_DIR is read once, when the class loads; recommended zips are placed there as
 * <packageName>.zip.
 */
public class Constants {
	/** the key the app sends with its settings requests */
	public static final String REQUEST_KEY = "xw_wallpaper";

	/** where downloaded zips go */
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "xw" + File.separator + "download";
}
