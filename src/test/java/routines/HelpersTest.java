/*
 * Each small routine is checked with a few typical and edge inputs against exact results.
 */
package routines;

import static org.junit.jupiter.api.Assertions.*;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

// Jobs of the small routines: CleansingHelper, PersonHelper, TBEDW, ValidationHelper, WordUtils
class HelpersTest {

    @Test
    void cleansesEmailAddress() {
        // The address is trimmed, its inner space removed and the whole lower-cased. Padded
        // literal "null" answers null.
        assertEquals("john.smith@example.com", CleansingHelper.cleanseEmailAddress(" John.Smith @Example.COM "));
        assertNull(CleansingHelper.cleanseEmailAddress(" null "));
    }

    @Test
    void splitsPersonName() {
        assertEquals("John", PersonHelper.getFirstName("John Paul Smith"));
        assertEquals("John Paul", PersonHelper.getFirstNames("John Paul Smith"));
        // The last word is left out even when it is a bracketed suffix, so the first names are the
        // two words before it.
        assertEquals("Ann Lee", PersonHelper.getFirstNames("Ann Lee (Jr"));
        assertEquals("Smith", PersonHelper.getLastName("John Paul Smith"));
        // A single word has no last name, so null comes back rather than the whole name.
        assertNull(PersonHelper.getLastName("Cher"));
        assertNull(PersonHelper.getFirstName(""));
    }

    @Test
    void makesDateKey() {
        // The key is yyyyMMdd as an int. Months count from 0, so (2024, 2, 5) is 5 March, giving
        // 20240305, and null gives 0.
        assertEquals(20240305, TBEDW.makeDateKey(new GregorianCalendar(2024, 2, 5).getTime()));
        assertEquals(0, TBEDW.makeDateKey(null));
    }

    @Test
    void tellsJobTitleFromCompanyName() {
        assertTrue(ValidationHelper.isJobTitle("Managing Director"));
        // Each of the two tests rejects the other's example.
        assertFalse(ValidationHelper.isJobTitle("Acme Widgets Ltd"));
        assertTrue(ValidationHelper.isCompanyName("Acme Widgets Ltd"));
        assertFalse(ValidationHelper.isCompanyName("Sales Director"));
    }

    @Test
    void validatesEmailAddress() {
        assertTrue(ValidationHelper.isEmailAddress("jane.doe@example.com"));
        assertFalse(ValidationHelper.isEmailAddress("jane.doe@"));
        assertFalse(ValidationHelper.isEmailAddress("not an address"));
        assertFalse(ValidationHelper.isEmailAddress(null));
    }

    @Test
    void capitalisesWords() {
        // Every word gets an upper-case first letter and a lower-case rest, whatever the input
        // case.
        assertEquals("Hello Big World", WordUtils.capitalizeFully("hELLO big WORLD"));
    }

}
