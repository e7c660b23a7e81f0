/*
 * Delegates number evaluation and string interpolation to one FormulaParser, always passing a null
 * actor.
 */
package com.app.asset.formula;

public final class FormulaBinding
{
    private static long lastId = 0;
    private FormulaParser parser = new FormulaParser();

    public final float evaluateNumber(String value)
    {
        return this.parser.evaluate(value, null);
    }

    public final String resolvePath(String value)
    {
        return this.parser.interpolate(value, null);
    }
}
