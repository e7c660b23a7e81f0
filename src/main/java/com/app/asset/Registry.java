package com.app.asset;

import com.app.asset.formula.FormulaBinding;

/**
 * Object lookup.
 */
public final class Registry {
	/**
	 * When it is set, ScreenManager.flush stops its music before disposing.
	 */
	public static SoundManager soundManager = null;
	public static AssetLoader leftPanel = null;
	public static AssetLoader rightPanel = null;
	public static AssetLoader topPanel = null;
	public static FormulaBinding formulaBinding = null;

	/**
	 * Created when this class loads; every other field stays null until assigned.
	 */
	public static ScreenManager screenManager = new ScreenManager();
}
