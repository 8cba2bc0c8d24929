/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a sharing or sign-in platform. The
 * stand-in has none, so the app never receives one; the type is here for its listener.
 */
package cn.sharesdk.framework;

public abstract class Platform {

	/** The action of reading the signed-in user's profile. */
	public static final int ACTION_USER_INFOR = 8;

	public abstract String getName();

	public abstract PlatformDb getDb();
}
