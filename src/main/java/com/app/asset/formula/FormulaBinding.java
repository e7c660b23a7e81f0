package com.app.asset.formula;

import com.badlogic.gdx.g.a.b.u;

public final class FormulaBinding extends u
{
    private static long lastId = 0;
    private FormulaParser parser;

    public final float evaluateNumber(String value)
    {
        // Passes a null actor, so nested lookups run without one.
        return this.parser.evaluate(value, null);
    }

    public final String evaluateString(String value)
    {
        return this.parser.interpolate(value, null);
    }
}
