/*
 * Turns expression strings into floats and expands {…} tags inside strings, with evaluate and
 * interpolate calling each other for nested content. evaluate sends "@var/" text to the parser
 * held by Registry.formulaBinding. Other text is interpolated and then either parsed as a number
 * or handed to exp4j. interpolate resolves the innermost tag first, replacing it with a number, an
 * element of a named array or the value of an evaluated expression, and repeats until no tag
 * remains.
 */
package com.app.asset.formula;

import net.objecthunter.exp4j.ExpressionBuilder;

import com.app.asset.Registry;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.ArrayMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormulaParser
{
    private ArrayMap arrays;
    private ExpressionBuilder evaluator;

    private Pattern indexPattern = Pattern.compile("^(\\w+)\\[(.+)\\]$");
    /**
     * Matches a brace pair with no braces inside, so "{2+{1}}" first becomes "{2+1}" and then "3".
     */
    private Pattern variablePattern = Pattern.compile("(\\{([^{}]+)\\})");
    private Pattern numberPattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    
    private float parseFormula(String content)
    {
        float result = 0f;
        // A new builder is made per call, and any exp4j failure becomes a RuntimeException naming
        // the formula.
        this.evaluator = new ExpressionBuilder(content);

        try 
        {
            result = (float) this.evaluator.build().evaluate();
        } 
        catch (Exception e) 
        {
            throw new RuntimeException("Crash parsing formula: " + content);
        }
        
        return result;
    }

    /**
     * Evaluates a mathematical expression
     */
    public final float evaluate(String expression, com.badlogic.gdx.scenes.scene2d.Actor actor)
    {
        float result = 0f;
        
        // Lookup variable definition
        if (app.util.StringUtils.contains(expression, "@var/")) 
        {
            // Only the text after the marker is kept, so "x@var/2*3" evaluates "2*3" to 6 with no
            // actor.
            expression = app.util.StringUtils.substringAfter(expression, "@var/");
            result = Registry.formulaBinding.evaluateNumber(expression);

            return result;
        } 
        
        // Pre-process string
        String interpolated = this.interpolate(expression, actor);
        // The numeric test and parseFloat use the original text, while exp4j gets the interpolated
        // text.
        if (app.util.StringUtils.isNumeric(expression))
            result = Float.parseFloat(expression);
        else
            result = parseFormula(interpolated);
        
        return result;
    }

    /**
     * Interpolates values of the list of tags in a string
     * - arrays and formulas 
     */
    public final String interpolate(String expression, com.badlogic.gdx.scenes.scene2d.Actor actor)
    {
        // Array reference: look up name[index]
        if (app.util.StringUtils.contains(expression, "@array/")) 
        {
            // This branch returns early: "@array/names[1+1]" becomes the tag "{names[2]}", with
            // the index cast to int, and the registry's binding resolves it.
            String name = app.util.StringUtils.substringsBetween(expression, "/", "[")[0];
            String arrayIndex = app.util.StringUtils.substringsBetween(expression, "[", "]")[0];
            int i = (int) evaluate(arrayIndex, null);

            return Registry.formulaBinding.resolvePath("{" + name + "[" + i + "]}");
        }
        
        // Interpolate variables, formulae, and array references - including nested lookups
        StringBuilder builder = new StringBuilder(expression);
        Matcher m = this.variablePattern.matcher(builder);
        
        while (m.find())
        {
            String token = m.group(2);
            Matcher numberMatcher = this.numberPattern.matcher(token);

            String value;
            if (numberMatcher.find())
            {
                String numberStr = numberMatcher.group();

                // Number
                float v = evaluate(numberStr, actor);

                // Whole numbers are written without a fraction
                value = ((v % 1) == 0) ? String.valueOf((int) v) : String.valueOf(v);
            }
            else
            {
                // Lookup array
                Matcher indexMatcher = this.indexPattern.matcher(token);
                if (indexMatcher.find())
                {
                    Array array = (Array) this.arrays.get(indexMatcher.group(1));
                    float index = evaluate(interpolate(indexMatcher.group(2), actor), actor);

                    // Whole-valued indexes such as 2.0 pass; 2.5 throws.
                    if ((index % 1) != 0)
                        throw new RuntimeException("Array index must be integer: " + token);

                    value = (String) array.get((int) index);
                }
                else
                {
                    // Other
                    float v = evaluate(token, actor);
                    value = (v % 1) == 0 ? String.valueOf((int) v) : String.valueOf(v);
                }
            }
            builder.replace(m.start(1), m.end(1), value);
            // The matcher is rebuilt after each replacement and searches from the start, since
            // lengths change and a replacement can complete an outer tag.
            m = this.variablePattern.matcher(builder);
        }
        
        String result = builder.toString();
        
        // Replace literal \n tags with new lines
        if (expression.contains("\\n")) 
            result = result.replaceAll("\\\\n", "\n");
        
        return result;
    }
}
