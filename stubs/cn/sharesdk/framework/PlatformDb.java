/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): what a sign-in platform keeps
 * about the signed-in user.
 */
package cn.sharesdk.framework;

public abstract class PlatformDb {

	public abstract String getUserId();
}
