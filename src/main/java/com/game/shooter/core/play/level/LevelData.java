/*
 * Loads one level's JSON through LevelParser and builds game objects from the first map in the
 * result: numbered rails become NoteData point lists, the frog entry a BoardView, and the board
 * count and level set the Engine limits. Static helpers convert between a 480 by 800 design space
 * and the screen size stored by the last constructor. setOffsetY must come before loadRails to
 * shift encoded points, and getMaxShots reads the first rail, so it needs loadRails first.
 */
package com.game.shooter.core.play.level;

import com.game.play.ball.Ball;
import com.game.app.main.core.board.Engine;
import com.game.app.main.core.board.NoteData;
import com.game.shooter.core.play.frog.BoardView;
import com.game.shooter.core.play.parser.LevelParser;
import com.game.puzzle.core.app.main.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 关卡配置
 * 
 */
public final class LevelData {

	private List levelConfig;
	private int levelNumber = 0;
	// 地图所在的大关
	private int stageNumber = 1;
	// 轨道的显示方向
	private int railType = 0;

	private int lotusFlag = 0;

	private int levelInStage = 1;

	private int offsetY = 0;

	private ArrayList rails = new ArrayList();

	/**
	 * Static and overwritten by every constructor, so all the static converters use the most
	 * recently created level's screen size.
	 */
	static float screenWidth = 0, screenHeight = 0;
	private static int columnCount = 12;

	public LevelData(int levelNumber2) {
		// 缩放比例因数
		screenWidth = MainGame.screenWidth;
		screenHeight = MainGame.screenHeight;
		levelNumber = levelNumber2;
		// Levels go in stages of 12: level 14 gives stage 2, level 2 in it, and loads
		// data/lev2/level2.json.
		int levelInStage2 = ((levelNumber2 - 1) % columnCount) + 1;
		String path = "data/lev" + ((levelNumber2 - 1) / columnCount + 1)
				+ "/";
		levelInStage = levelInStage2;
		stageNumber = (levelNumber2 - 1) / columnCount + 1;
		loadJson(path + "level" + levelInStage2);
	}

	/**
	 * The path is given without the .json suffix, which loadJson appends.
	 */
	public LevelData(String levelPath) {
		// 缩放比例因数
		screenWidth = MainGame.screenWidth;
		screenHeight = MainGame.screenHeight;
		loadJson(levelPath);
	}

	public static float toDesignWidth(float width) {
		return width / screenWidth * 480;
	}

	/**
	 * Lines are joined with no separator. A read or parse error is thrown with the path.
	 */
	private void loadJson(String path) {
		try {
			InputStream is = Gdx.files.internal(path + ".json").read();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				text.append(line);
			}
			is.close();

			levelConfig = LevelParser.parse(text.toString());
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load level " + path, e);
		}
	}

	public static float toDesignHeight(float height) {
		return height / screenHeight * 800;
	}

	private static float toScreenX(float x) {
		return screenWidth * x / 480;
	}

	public static String getStageLabel(int level) {
		return String.valueOf((level - 1) / columnCount + 1);
	}

	private static float toScreenY(float y) {
		return screenHeight * y / 800;
	}

	/**
	 * Gives 0 to 11 for a non-negative index.
	 */
	public static int getColumn(int index) {
		return index % columnCount;
	}

	public static void resetColumns() {
		columnCount = 12;
	}

	public static int getStage(int index) {
		return (index - 1) / columnCount + 1;
	}

	public final int getLevelNumber() {
		return levelNumber;
	}

	/**
	 * 发射引擎
	 */
	public final Engine createEngine(int level, int boardCount,
			int pointerInterval, boolean challenge) {
		// 从关卡数据中加载
		((Map) levelConfig.get(0)).get("engine");
		Engine engine = new Engine();
		// Limit for at most one board is 70 + 2 * level, capped at 200, so level 40 gives 150.
		// Otherwise it is 35 + level, capped at 70. Challenge stages get a limit of 10000 and 20% of
		// the interval.
		int interval = pointerInterval / (int) (1.0f / NoteData.step);
		if (challenge) {
			engine.setInitialCount((int) (interval * 0.2f));
			engine.setLimit(10000);
		} else {
			if (boardCount <= 1) {
				int limit = 70 + level * 2;
				if (limit > 200) {
					limit = 200;
				}
				engine.setInitialCount((int) (interval * 0.28f));
				engine.setLimit(limit);
			} else {
				int limit = 35 + level;
				if (limit > 70) {
					limit = 70;
				}
				engine.setInitialCount((int) (interval * 0.22f));
				engine.setLimit(limit);
			}
		}
		return engine;
	}

	/**
	 * 初始化轨道
	 */
	public final NoteData createRail(int railNumber, int adaption) {
		Map p = (Map) levelConfig.get(0);
		// railtype is read on every call and stays in the field, so it also governs later rails.
		if (p.get("railtype") != null) {
			railType = Integer.parseInt(p.get("railtype").toString());
		}
		List list = (List) p.get("rail" + railNumber);
		if (list != null) {
			Vector points = new Vector();
			int step = 0;
			for (Iterator it = list.iterator(); it.hasNext();) {
				p = (Map) it.next();
				double[] xy = new double[3];
				xy[0] = Float.parseFloat(p.get("x").toString());
				xy[1] = Float.parseFloat(p.get("y").toString());
				// Points outside plus or minus 10000 get one of two fixed offset pairs, picked by
				// whether the point's position in the list is even or odd, and only these points
				// are shifted by offsetY.
				if (xy[0] > 10000 || xy[0] < -10000) {
					if (step % 2 == 0) {
						xy[0] = xy[0] + 335210;
						xy[1] = xy[1] + 528880;
					} else {
						xy[0] = xy[0] + 521330;
						xy[1] = xy[1] + 888520;
					}
					xy[1] = xy[1] - offsetY;
				}
				// Type 1 flips y about 480, so 100 becomes 380; type 2 mirrors x about 800; type 3
				// flips y on rail 2 only.
				if (railType == 1)
					xy[1] = 480 - xy[1];
				if (railType == 2)
					xy[0] = 800 - xy[0];
				if (railType == 3 && railNumber==2)
					xy[1] = 480 - xy[1];
				if (p.get("z") != null) {
					xy[2] = Float.parseFloat(p.get("z").toString());
				} else {
					xy[2] = 0;
				}
				step++;
				// The array is added before scaling, but the scaling below writes into the same
				// array, so the stored point ends up in screen units.
				points.addElement(xy);
				if (adaption > 0) {
					xy[0] = toScreenX((float) xy[0]);
					xy[1] = toScreenY((float) xy[1]);
				}
			}
			// Null when the config has no rail of this number; loadRails stops on it.
			return new NoteData(points);
		} else {
			return null;
		}
	}

	public final void setOffsetY(int offsetY2) {
		offsetY = offsetY2;
	}

	/**
	 * 创建小青蛙
	 */
	public final BoardView createFrog() {
		// The first position is scaled to screen units while addPosition gets raw design values;
		// y2 adds a second position and needs x2 as well, whereas x2 alone only sets the target x.
		Map p = (Map) ((Map) levelConfig.get(0)).get("frog");
		BoardView frog = new BoardView();
		if (p.get("lotus") != null) {
			lotusFlag = Integer.parseInt(p.get("lotus").toString());
			if (lotusFlag == 1) {
				frog.enableLotus();
			}
		}
		frog.setPosition(toScreenX(Float.parseFloat(p.get("x").toString())), toScreenY(Float
				.parseFloat(p.get("y").toString())));
		frog.addPosition(Float.parseFloat(p.get("x").toString()), Float.parseFloat(p.get(
				"y").toString()));
		if (p.get("y2") != null) {
			frog.addPosition(Float.parseFloat(p.get("x2").toString()), Float.parseFloat(p
					.get("y2").toString()));
		} else if (p.get("x2") != null) {
			frog.setTargetX(Float.parseFloat(p.get("x2").toString()));
		}
		return frog;
	}

	/**
	 * 初始化关卡
	 */
	public final ArrayList loadRails(int level) {
		// Integer division makes the rate climb every 6 levels: level 60 gives 1/45 and level 66
		// reaches the 1/46 floor below. Levels 79 and 56 are fixed at 1/35 regardless.
		Ball.frameDuration = 1.0f / (35f + ((float) (level / 6)));
		if (Ball.frameDuration < 0.02173913f) {
			Ball.frameDuration = 0.02173913f;
		}
		if (level == 79 || level == 56) {
			Ball.frameDuration = 0.028571429f;
		}
		// Rails are read from rail1 upward until one is missing; rails are appended to the field,
		// so a second call adds them again.
		int railNumber = 1;
		while (true) {
			NoteData rail = createRail(railNumber, 800);
			if (rail == null) {
				break;
			}
			rails.add(rail);
			railNumber++;
		}
		return rails;
	}

	public final String getStagePath() {
		// Level 14 gives data/st2/m2.json.
		return "data/st" + stageNumber + "/m" + levelInStage + ".json";
	}

	/**
	 * 子弹的发射上限
	 */
	public final int getMaxShots() {
		// The first rail's length over 36, over the steps per unit, truncated: a length of 3600
		// with 10 steps gives 10, so 280 shots on one rail and 440 otherwise.
		int amountCanShot = (int) (((NoteData) rails.get(0)).getLength() / 36f / (int) (1.0f / NoteData.step));
		if (rails.size() == 1) {
			return amountCanShot*28;
		} else {
			return amountCanShot*44;
		}
	}
}
