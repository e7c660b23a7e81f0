package com.game.shooter.core.play.parser;

import java.util.List;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Reads a level's JSON text with json-simple: arrays become Lists and objects Maps.
 */
public final class LevelParser {

	public static List parse(String text) throws ParseException {
		return (List) new JSONParser().parse(text);
	}
}
