/*
 * Checks the address builders that join two, three or four lines. Each line is trimmed, and empty
 * or literal "null" lines are skipped. The separator is a newline unless one is given. A bare
 * house number is joined to the next kept line with a space.
 */
package routines;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AddressHelperTest {

    @Test
    void buildsAddressFromTwoThreeOrFourLines() {
        assertEquals("Flat 1\nHigh Street\nLeeds\nLS1 1AA", AddressHelper.makeAddressFrom4("Flat 1", "High Street", "Leeds", "LS1 1AA"));
        assertEquals("Flat 1, High Street, Leeds", AddressHelper.makeAddressFrom3("Flat 1", "High Street", "Leeds", ", "));
        assertEquals("Flat 1\nLeeds", AddressHelper.makeAddressFrom2("Flat 1", "Leeds"));
    }

    @Test
    void skipsEmptyLinesAndTrims() {
        // The null, the literal "null" and the padding all drop out, so "|" appears only once,
        // between the two lines that remain.
        assertEquals("High Street|Leeds", AddressHelper.makeAddressFrom4(null, " High Street ", "null", " Leeds", "|"));
        assertEquals("Leeds", AddressHelper.makeAddressFrom3("", "  ", "Leeds"));
        assertNull(AddressHelper.makeAddressFrom2(null, " "));
    }

    @Test
    void joinsBareHouseNumberToNextLineWithSpace() {
        // "12a" on its own counts as a bare house number, but "Unit 12a" below does not, so the
        // separator stays there.
        assertEquals("12a High Street, Leeds", AddressHelper.makeAddressFrom3("12a", "High Street", "Leeds", ", "));
        assertEquals("7B Mill Lane", AddressHelper.makeAddressFrom4(null, "7B", "", "Mill Lane"));
        assertEquals("Unit 12a, Mill Lane", AddressHelper.makeAddressFrom2("Unit 12a", "Mill Lane", ", "));
    }

}
