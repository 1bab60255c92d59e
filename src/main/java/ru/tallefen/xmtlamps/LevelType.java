/*
 * Ordered level kinds; next cycles through them in declaration order.
 */
package ru.tallefen.xmtlamps;

/**
 * Перечень типов уровней. Важен порядок
 * 
 */
public enum LevelType {
	Easy, Medium, Hard, Help;

	public LevelType next() {
		int ordinal = ordinal();
		if (ordinal < LevelType.values().length - 1) {
			return LevelType.values()[ordinal + 1];
		} else {
			// After Help, the last kind, it wraps to Easy.
			return LevelType.values()[0];
		}
	}
}
