/*
 * Value holder pairing an app's display name with its package; ExitActivity shows the name and
 * builds the store link from the package.
 */
package com.mivolor.network;

/**
 * One app of the "more apps" list.
 */
public class JSONObjectApp {

	String appName;
	String appPackage;

	public JSONObjectApp(String appName, String appPackage) {
		this.appName = appName;
		this.appPackage = appPackage;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppPackage() {
		return appPackage;
	}
}
