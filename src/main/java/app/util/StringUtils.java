/*
 * Null-tolerant string helpers that pull out text around delimiters, split on one character and
 * test content. Each public method screens its arguments with explicit null checks or the private
 * isEmpty before scanning with indexOf. For an empty input string, split and substringsBetween
 * return the shared empty-array constant instead of building a new list.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import com.app.asset.Constants;

/**
 * Null-safe String helpers.
 */
public final class StringUtils {
	
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile( "(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");
	
    /**
     * A null or empty str comes back unchanged, and a null or absent separator gives "". Only the
     * first match counts, so ("a=b=c", "=") finds index 1 and returns "b=c". An empty separator
     * matches at 0 and returns the whole string.
     */
    public static String substringAfter(String str, String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        int pos = str.indexOf(separator);
        if (pos == -1) {
            return "";
        }
        return str.substring(pos + separator.length());
    }
    
    /**
     * The search for close starts after the end of open, so ("[a]b]", "[", "]") finds open at 0
     * and close at 2 and returns "a".
     */
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }
        int start = str.indexOf(open);
        if (start != -1) {
            int end = str.indexOf(close, start + open.length());
            if (end != -1) {
                return str.substring(start + open.length(), end);
            }
        }
        return null;
    }
    
    /**
     * ret stays false for null or empty input, and the first non-digit returns false at once. This
     * means "-1" and "1.5" are rejected, while Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(CharSequence cs) {
        boolean ret = false;
        if (!isEmpty(cs)) {
            ret = true;
            int sz = cs.length();
            for (int i = 0; i < sz; i++) {
                if (!Character.isDigit(cs.charAt(i))) {
                    return false;
                }
            }
        }
        return ret;
    }
    
    /**
     * An empty searchSeq gives true, because indexOf("", 0) is 0.
     */
    public static boolean contains(CharSequence seq, CharSequence searchSeq) {
        if (seq == null || searchSeq == null) {
            return false;
        }
        return seq.toString().indexOf(searchSeq.toString(), 0) >= 0;
    }
    
    /**
     * Runs of separators collapse, and leading or trailing separators add no empty tokens, so
     * "a,,b," with ',' gives ["a", "b"]. match records whether the current token has any
     * characters.
     */
    public static String[] split(String str, char separatorChar) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (len == 0) {
            return Constants.EMPTY_STRING_ARRAY;
        }
        List list = new ArrayList();
        int i = 0, start = 0;
        boolean match = false;
        while (i < len) {
            if (str.charAt(i) == separatorChar) {
                if (match) {
                    list.add(str.substring(start, i));
                    match = false;
                }
                // Skips the separator and starts the next token just after it.
                start = ++i;
                continue;
            }
            match = true;
            i++;
        }
        // Adds the final token, which no separator follows.
        if (match) {
            list.add(str.substring(start, i));
        }
        return ((String[]) list.toArray(new String[list.size()]));
    }
    
    /**
     * Collects every non-overlapping open/close pair from left to right. For "[a][b]" with "[" and
     * "]", it takes "a", resumes at 3, takes "b", resumes at 6 and exits because 6 is not below 5.
     * If no pair is found it returns null, not an empty array.
     */
    @SuppressWarnings("unchecked")
	public static String[] substringsBetween(String str, String open, String close) {
        if (str == null || isEmpty(open) || isEmpty(close)) {
            return null;
        }
        int strLen = str.length();
        if (strLen == 0) {
            return Constants.EMPTY_STRING_ARRAY;
        }
        int closeLen = close.length();
        int openLen = open.length();
        List list = new ArrayList();
        int pos = 0;
        // Once fewer than closeLen characters remain past pos, no open and close pair can still
        // fit there.
        while (pos < (strLen - closeLen)) {
            int start = str.indexOf(open, pos);
            if (start < 0) {
                break;
            }
            start += openLen;
            int end = str.indexOf(close, start);
            if (end < 0) {
                break;
            }
            list.add(str.substring(start, end));
            pos = end + closeLen;
        }
        if (list.isEmpty()) {
            return null;
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
    
    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * StringUtils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be {@code null}
     * @return {@code true} if the CharSequence is empty or null
     */
    private static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
