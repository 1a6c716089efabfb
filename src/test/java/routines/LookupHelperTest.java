/*
 * A source value is normalized first. mapLookup then answers the looked-up target, the source
 * itself or null, depending on its three flags.
 */
package routines;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LookupHelperTest {

    @Test
    void mapsCodeValueThroughLookup() {
        // Preparation trims, drops the hyphen and upper-cases, so " gb-en " gives "GBEN". The
        // literal "null" answers null.
        String source = LookupHelper.prepareCVMapSourceValue(" gb-en ");
        assertEquals("GBEN", source);
        assertEquals("United Kingdom", LookupHelper.mapLookup("COUNTRY", source, "United Kingdom", true, false, false));
        assertNull(LookupHelper.prepareCVMapSourceValue("null"));
    }

    @Test
    void mappingOffAnswersSource() {
        // With the first flag false, no mapping happens and the source comes back unchanged.
        assertEquals("GBEN", LookupHelper.mapLookup("COUNTRY", "GBEN", "United Kingdom", false, false, false));
    }

    @Test
    void missingTargetPassesThroughOrIsUnmapped() {
        // With the second flag true, a missing target passes the source through, but a blank
        // source still answers null.
        assertEquals("GBEN", LookupHelper.mapLookup("COUNTRY", "GBEN", null, true, true, false));
        assertNull(LookupHelper.mapLookup("COUNTRY", " ", "", true, true, false));
        // The third flag reports each unmapped source on stderr.
        String debug = StdStreams.capture(true, () -> assertNull(LookupHelper.mapLookup("COUNTRY", "GBEN", null, true, false, true)));
        assertEquals("mapLookup: COUNTRY: unmapped: GBEN", debug.trim());
    }

    @Test
    void literalNullTargetAnswersNullEvenInPassthrough() {
        assertNull(LookupHelper.mapLookup("COUNTRY", "GBEN", " null ", true, true, false));
        assertNull(LookupHelper.mapLookup("COUNTRY", "GBEN", "null", true, false, false));
    }

}
