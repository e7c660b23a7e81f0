package com.app.asset;

/**
 * Shared constants; being final, it cannot be subclassed.
 */
public final class Constants {
	public static final String[] EMPTY_STRING_ARRAY = new String[0];
}
