/*
 * Derives a status from the total win count and uses it to drive the rate-app prompt. Exactly one
 * win records that the user may be asked. At three or more wins, the menu opens if that flag is
 * set and the user has not rated yet. userDontWantRate and ratedApp update those two flags.
 */
package ru.tallefen.xmtlamps.settings;

import ru.tallefen.xmtlamps.ui.StaticPanel;

public enum UserStatus {

	newUser,

	returnedOnSecondDayUser,

	oneLevelDoneUser,

	threeLevelDoneUser,

	fiveLevelDoneUser,


	;

	private static UserStatus calcUserStatus() {
		UserStatus status = UserStatus.newUser; // default;

		int wins = Storage.getWinCount();

		// Only exact counts change the status: 1 or 3 wins. Two wins, or more than three, stay
		// newUser here.
		if (wins == 1) status = UserStatus.oneLevelDoneUser;

		if (wins == 3) status = UserStatus.threeLevelDoneUser;

		return status;
	}

	public static void processCurrentUserStatus() {
		UserStatus currentStatus = UserStatus.calcUserStatus();

		switch (currentStatus) {
			case newUser:
				break;
			case oneLevelDoneUser:
				Storage.saveParam(ActiveRes.isUserWantRateApp, true);
				break;
			case threeLevelDoneUser:
				openRateMenuIfCan();
				return;
		}
		// Counts above 3 map to newUser, so this check is what keeps prompting after the third
		// win.
		if (Storage.getWinCount() > 3) openRateMenuIfCan();
	}

	private static void openRateMenuIfCan() {
		// Both flags are read, and the menu opens only when the user wants to rate and has not
		// rated before.
		if (Storage.getBoolParam(ActiveRes.isUserWantRateApp) &
				!Storage.getBoolParam(ActiveRes.wasUserRatedApp)) {

			StaticPanel.openRateAppMenu();
		}
	}

	public static void userDontWantRate() {
		Storage.saveParam(ActiveRes.isUserWantRateApp, false);
	}

	public static void ratedApp() {
		Storage.saveParam(ActiveRes.wasUserRatedApp, true);
	}


}
