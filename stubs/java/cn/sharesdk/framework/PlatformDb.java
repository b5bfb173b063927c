// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {

	private final String userId, token, userName, userGender;

	PlatformDb(String userId, String token, String userName, String userGender) {
		this.userId = userId;
		this.token = token;
		this.userName = userName;
		this.userGender = userGender;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserGender() {
		return userGender;
	}
}
