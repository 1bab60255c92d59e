package ru.tallefen.xmtlamps.settings;

/**
 * Lists the preference keys Storage reads and writes. Each constant's name() is the stored key, so
 * renaming a constant loses its saved value.
 */
public enum ActiveRes {
	//values
	selectedMusicIndex,

	//ad-free support
	isAdwareRemoved, isLevelPackFree,

	isLevelPack1, isLevelPack2 ,isLevelPack3 ,isLevelPack4 ,isLevelPack5 ,isLevelPack6 ,isLevelPack7 ,isLevelPack8 ,
	isLevelPack9 ,isLevelPack10 ,isLevelPack11 ,isLevelPack12 ,isLevelPack13 ,isLevelPack14,

	bonusLevels,
	coins,
	isTipsDisabled,
	currentLevelName, isUserWantRateApp, wasUserRatedApp,
	winEasyCount, winMidCount, winHardCount,
	currentLevelType,
	;


}
