/*
 * Hands out one lazily created instance for calling native string functions; the library named
 * utility is loaded once, at class initialization, and a load failure is only printed.
 */
package com.sina.weibo.wcfc.sobusiness;

import android.content.Context;

public class UtilitySo {
	private static UtilitySo utilitySo;

	/**
	 * Synchronized so that concurrent first calls create just one instance.
	 */
	public static synchronized UtilitySo getInstance() {
		if (utilitySo == null) {
			utilitySo = new UtilitySo();
		}
		return utilitySo;
	}

	private UtilitySo() {
	}

	static {
		try {
			System.loadLibrary("utility");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	public native String init(String p);

	public native String getIValue(Context c, String p);//两个参数 返回string对象

	public native String newCalculateS(Context c,String p);//两个参数 返回string对象

	public native String getDecryptionString(Context c, String p);//两个参数 返回string对象




}
