package com.app.asset;

/**
 * Has no members and, being final, cannot be subclassed.
 */
public final class Constants {
}
