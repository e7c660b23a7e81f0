package com.app.asset.formula;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * What AssetLoader and SoundManager run a manifest path through (resolvePath) once a binding is
 * installed as Registry.formulaBinding.
 */
public class FormulaParserTest {
    @Test
    public void bracedFormulasInAPathBecomeTheirValues() {
        assertEquals("data/st2/a.png", new FormulaParser().interpolate("data/st{1+1}/a.png", null));
    }

    @Test
    public void aBindingEvaluatesAFormula() {
        assertEquals(6f, new FormulaBinding().evaluateNumber("2*3"), 0f);
    }
}
