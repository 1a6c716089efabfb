/*
 * Exercises the field routines. Blank text and the lowercase literal "null" count as empty. The
 * tests also cover text tidying, change detection across String, Date and BigDecimal, and parsers
 * that answer null instead of throwing. Match keys, XML escaping, positional field extraction,
 * UUIDs and digests are checked too. The verbose variants are checked by capturing stderr through
 * StdStreams.
 */
package routines;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class FieldHelperTest {

    @Test
    void tellsEmptyValuesAndNullifiesThem() {
        assertTrue(FieldHelper.isEmpty(null));
        assertTrue(FieldHelper.isEmpty("  "));
        assertTrue(FieldHelper.isEmpty(" null "));
        // Only the lowercase literal counts as empty, so "NULL" in capitals is kept as a value.
        assertTrue(FieldHelper.isNotEmpty("NULL"));
        assertNull(FieldHelper.nullify("null"));
        // nullify hands non-empty text back untouched, padding included, rather than trimming it.
        assertEquals(" x ", FieldHelper.nullify(" x "));
    }

    @Test
    void tidiesText() {
        assertEquals("ABC", FieldHelper.toUpperCase("aBc"));
        assertEquals("abc", FieldHelper.toLowerCase("aBc"));
        // Case conversion of blank input answers null rather than an empty string.
        assertNull(FieldHelper.toUpperCase(" "));
        assertEquals("abc", FieldHelper.truncateAt("abcdef", 3));
        // Text shorter than the limit comes back whole instead of failing.
        assertEquals("ab", FieldHelper.truncateAt("ab", 3));
        assertEquals("01134960000", FieldHelper.strip("(0113) 496-0000", "[^0-9]"));
        // Each run of digits matched by the pattern becomes one "#", so "1" and "22" turn "a1b22"
        // into "a#b#".
        assertEquals("a#b#", FieldHelper.replaceAll("a1b22", "[0-9]+", "#"));
    }

    @Test
    void detectsChangedValues() {
        assertTrue(FieldHelper.isDifferent("a", "b"));
        // Null on either side counts as a change, while two nulls count as equal, for each of the
        // three types.
        assertTrue(FieldHelper.isDifferent(null, "b"));
        assertTrue(FieldHelper.isDifferent("a", null));
        assertTrue(FieldHelper.isEqual((String) null, null));
        assertTrue(FieldHelper.isEqual(new Date(1000), new Date(1000)));
        assertTrue(FieldHelper.isDifferent(new Date(1000), null));
        assertTrue(FieldHelper.isEqual(new BigDecimal("1.50"), new BigDecimal("1.50")));
        assertTrue(FieldHelper.isDifferent(null, BigDecimal.ONE));
    }

    @Test
    void parsesNumbersWithoutFailing() {
        assertEquals(Integer.valueOf(42), FieldHelper.parseIntegerSafe("42"));
        assertNull(FieldHelper.parseIntegerSafe("4x2"));
        assertNull(FieldHelper.parseIntegerSafe("null"));
        // Passing true prints the unparseable value to stderr under the method's name, which is
        // captured and compared after trimming the line end.
        String verbose = StdStreams.capture(true, () -> assertNull(FieldHelper.parseIntegerSafe("4x2", true)));
        assertEquals("FieldHelper.parseIntegerSafe: unparseable Integer: 4x2", verbose.trim());
    }

    @Test
    void parsesDecimalsPrivilegingCommaThousands() {
        assertEquals(new BigDecimal("1234.56"), FieldHelper.parseBigDecimalSafe("1,234.56"));
        // Comma thousands with a dot decimal are accepted, but the dot-thousands, comma-decimal
        // form answers null.
        assertNull(FieldHelper.parseBigDecimalSafe("1.234,56"));
        assertNull(FieldHelper.parseBigDecimalSafe(null));
    }

    @Test
    void parsesCurrencyDroppingSymbols() {
        assertEquals(new BigDecimal("1234.56"), FieldHelper.parseCurrencySafe("£1,234.56"));
        // The minus sign survives while the symbol and the space after it are dropped, so "-$
        // 12.50" gives -12.50 with its scale of two kept.
        assertEquals(new BigDecimal("-12.50"), FieldHelper.parseCurrencySafe("-$ 12.50"));
        // A letter currency code is not dropped, so the value fails to parse and answers null.
        assertNull(FieldHelper.parseCurrencySafe("USD 5"));
        assertNull(FieldHelper.parseCurrencySafe("€1.234,56"));
        assertNull(FieldHelper.parseCurrencySafe(""));
    }

    @Test
    void parsesDateWithPatternWithoutFailing() {
        // GregorianCalendar months count from 0, so (2024, 1, 29) is 29 February, a valid leap
        // day. Strict parsing rejects 30 February on the next line.
        assertEquals(new GregorianCalendar(2024, 1, 29).getTime(), FieldHelper.parseDateSafe("yyyy-MM-dd", "2024-02-29"));
        assertNull(FieldHelper.parseDateSafe("yyyy-MM-dd", "2024-02-30"));
        assertNull(FieldHelper.parseDateSafe("yyyy-MM-dd", null));
    }

    @Test
    void makesMatchKey() {
        // Spaces, "&" and "." are removed and the letters upper-cased. Input with no letters or
        // digits answers null.
        assertEquals("SMITHCO1", FieldHelper.makeKey(" Smith & Co. 1 "));
        assertNull(FieldHelper.makeKey("--"));
    }

    @Test
    void escapesXml() {
        // Each ampersand is escaped on its own, so "&&" becomes two "&amp;".
        assertEquals("a &lt; b &amp;&amp; c", FieldHelper.encodeXML("a < b && c"));
        assertNull(FieldHelper.encodeXML(null));
    }

    @Test
    void takesFieldAtPosition() {
        // Positions count from 1. Position 0, a position past the last field, or a null delimiter
        // each answer null.
        assertEquals("b", FieldHelper.getFieldAtPosition("a|b|c", 2, "\\|"));
        assertNull(FieldHelper.getFieldAtPosition("a|b|c", 4, "\\|"));
        assertNull(FieldHelper.getFieldAtPosition("a|b|c", 0, "\\|"));
        assertNull(FieldHelper.getFieldAtPosition("a|b|c", 1, null));
    }

    @Test
    void makesUuidAndDigests() {
        // The pattern demands a version-4 UUID in lowercase hex, and the next line checks that two
        // calls differ.
        assertTrue(FieldHelper.getUUID().matches("[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertNotEquals(FieldHelper.getUUID(), FieldHelper.getUUID());
        // Digests come back as lowercase hex strings, and blank input answers null instead of
        // being hashed.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FieldHelper.getMD5("a"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FieldHelper.getSHA256("abc"));
        assertNull(FieldHelper.getSHA256(" "));
    }

}
