package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.app.asset.Constants;

import org.junit.Test;

/**
 * The two helpers AssetLoader parses a SpriteFont line's "[a:b:..]" index fields with:
 * split(substringBetween(field, "[", "]"), ':'). (FormulaParser, the other user, is never installed:
 * Registry.formulaBinding is never set.)
 */
public class StringUtilsTest {
    @Test
    public void bracketedIndexListsSplitOnColons() {
        assertArrayEquals(new String[] { "3", "12", "7" },
                StringUtils.split(StringUtils.substringBetween("[3:12:7]", "[", "]"), ':'));
        // empty pieces are dropped, so "[:4::]" is one index
        assertArrayEquals(new String[] { "4" }, StringUtils.split(StringUtils.substringBetween("[:4::]", "[", "]"), ':'));
        assertSame(Constants.EMPTY_STRING_ARRAY, StringUtils.split(StringUtils.substringBetween("[]", "[", "]"), ':'));
        // a field without brackets gives no list
        assertNull(StringUtils.split(StringUtils.substringBetween("icon", "[", "]"), ':'));
    }

    @Test
    public void splitsOnTheSeparatorGiven() {
        assertArrayEquals(new String[] { "a:b", "c" }, StringUtils.split("a:b,,c", ','));
    }
}
