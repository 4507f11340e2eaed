/*
 * Application subclass that adds no behavior to the default onCreate.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Application;

public class SDKtaptapApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
