/*
 * Checks the per-run Framework object. Its constructor resolves the base directory from the #HOME,
 * #CONTEXTSTR and #PROJECTNAME tokens, and empty run parameters fall back on defaults. The tests
 * also cover stdout and stderr messages, token replacement, the default stats directory, a typed
 * shared map, an accumulated error message and error-recipient fallback. HOME is read once from
 * getHomeDir, so the expected paths hold on whichever machine runs the tests.
 */
package routines;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

class FrameworkTest {

    private static final String HOME = Framework.getHomeDir();

    private Framework job() {
        // The pattern ends in "/", which the constructor drops, so the base directory has no
        // trailing separator.
        return(new Framework("#HOME/talend/#CONTEXTSTR/#PROJECTNAME/", "Prod", "Sales", "LoadContacts", "1.2"));
    }

    @Test
    void setsUpJobRun() {
        Framework framework = job();
        assertEquals(HOME + "/talend/Prod/Sales", framework.getBaseDir());
        assertEquals("Prod", framework.getContextStr());
        assertEquals("Sales", framework.getProjectName());
        assertEquals("LoadContacts", framework.getJobName());
        assertEquals("1.2", framework.getJobVersion());
        // The start time string has the form yyyyMMdd.HHmmss, and the next line shows it is
        // formatted from getStartTime itself.
        assertTrue(framework.getStartTimeStr().matches("\\d{8}\\.\\d{6}"));
        assertEquals(TalendDate.formatDate("yyyyMMdd.HHmmss", framework.getStartTime()), framework.getStartTimeStr());
        framework.setBaseDir("/data/talend/../jobs/");
        // setBaseDir normalizes the path: "talend/.." collapses and the end separator goes,
        // leaving "/data/jobs".
        assertEquals("/data/jobs", framework.getBaseDir());
    }

    @Test
    void defaultsWhenRunParametersAreEmpty() {
        // A null base directory falls back to HOME/talend/project/Default. The blank, literal
        // "null" and empty names give NOPROJECT, NOJOB and 0.0.
        Framework framework = new Framework(null, " ", "null", "", null);
        assertEquals(HOME + "/talend/project/Default", framework.getBaseDir());
        assertEquals("NOPROJECT", framework.getProjectName());
        assertEquals("NOJOB", framework.getJobName());
        assertEquals("0.0", framework.getJobVersion());
    }

    @Test
    void printsMessagesAndErrorMessages() {
        Framework framework = job();
        String out = StdStreams.capture(false, () -> framework.message("loaded 3 rows"));
        // The short form adds the current time after a final ": ", so only the prefix is fixed.
        assertTrue(out.startsWith("LoadContacts: 1.2: loaded 3 rows: "), out);
        Date when = new Date(0);
        out = StdStreams.capture(false, () -> framework.message("Other", "2.0", when, "done"));
        // The four-argument form takes the name, version and time explicitly, and prints the Date
        // through its toString.
        assertEquals("Other: 2.0: done: " + when, out.trim());
        String err = StdStreams.capture(true, () -> framework.errorMessage("LoadContacts", "bad row"));
        // Error messages go to stderr with only the given name as prefix, with no version or time.
        assertEquals("LoadContacts: bad row", err.trim());
    }

    @Test
    void replacesContextTokens() {
        Framework framework = job();
        assertEquals(HOME + "/talend/Prod/Sales/in/LoadContacts.csv", framework.replaceContextTokens("#BASEDIR/in/#JOBNAME.csv"));
        // A second argument replaces the base directory, and the result has a single "/" where
        // "/other/" meets the rest.
        assertEquals("/other/Sales-Prod", framework.replaceContextTokens("#BASEDIR/#PROJECTNAME-#CONTEXTSTR", "/other/"));
        // #HOME still expands when the base directory given is empty.
        assertEquals(HOME + "/Sales", framework.replaceContextTokens("#HOME/#PROJECTNAME", ""));
        // In the static form a null base directory leaves #BASEDIR as written while the other
        // tokens expand. Null text answers null.
        assertEquals("#BASEDIR/Job", Framework.replaceContextTokens("#BASEDIR/#JOBNAME", null, "Prod", "Sales", "Job"));
        assertNull(Framework.replaceContextTokens(null, "/b", "Prod", "Sales", "Job"));
    }

    @Test
    void findsDefaultStatsDir() {
        // With no stats pattern and a blank base directory, the default sits under
        // HOME/talend/project, then context, project and job, then stats.
        assertEquals(HOME + "/talend/project/Prod/Sales/Job/stats", Framework.getDefaultStatsDir(null, " ", "Prod", "Sales", "Job"));
        // An empty stats pattern with a base directory answers that directory, its tokens
        // expanded, plus "stats", without project or job.
        assertEquals("/data/Prod/stats", Framework.getDefaultStatsDir("", "/data/#CONTEXTSTR/", "Prod", "Sales", "Job"));
        // A stats pattern wins. Its #BASEDIR takes the given base with #PROJECTNAME expanded, and
        // its end separator is dropped.
        assertEquals("/data/Sales/Job/stats", Framework.getDefaultStatsDir("#BASEDIR/#JOBNAME/stats/", "/data/#PROJECTNAME", "Prod", "Sales", "Job"));
        // A pattern without #BASEDIR needs no base directory, so null is fine here.
        assertEquals("/stats/Prod", Framework.getDefaultStatsDir("/stats/#CONTEXTSTR", null, "Prod", "Sales", "Job"));
    }

    @Test
    void sharesTypedValues() {
        Framework framework = job();
        Date loaded = new Date();
        framework.sharedMapPut("rows", 3);
        framework.sharedMapPut("file", "contacts.csv");
        framework.sharedMapPut("loaded", loaded);
        framework.sharedMapPut("total", new BigDecimal("12.50"));
        assertEquals(Integer.valueOf(3), framework.sharedMapGetAsInteger("rows"));
        assertEquals("contacts.csv", framework.sharedMapGetAsString("file"));
        assertEquals(loaded, framework.sharedMapGetAsDate("loaded"));
        assertEquals(new BigDecimal("12.50"), framework.sharedMapGetAsBigDecimal("total"));
        // This key is never put in this test yet reads true, so a new Framework already holds it.
        assertEquals(Boolean.TRUE, framework.sharedMapGetAsBoolean("Framework.Orchestration.Execute.Next"));
        assertEquals(3, framework.sharedMapGet("rows"));
        // getSharedMap exposes the stored object itself, not a copy.
        assertSame(loaded, framework.getSharedMap().get("loaded"));
    }

    @Test
    void wrongTypeAnswersNull() {
        Framework framework = job();
        framework.sharedMapPut("rows", 3);
        framework.sharedMapPut("file", "contacts.csv");
        // A typed getter given a value of another type, or a missing key, answers null instead of
        // throwing.
        assertNull(framework.sharedMapGetAsString("rows"));
        assertNull(framework.sharedMapGetAsDate("file"));
        assertNull(framework.sharedMapGetAsBigDecimal("rows"));
        assertNull(framework.sharedMapGetAsBoolean("file"));
        assertNull(framework.sharedMapGetAsInteger("file"));
        assertNull(framework.sharedMapGetAsDate("missing"));
    }

    @Test
    void keepsLastErrorMessage() {
        Framework framework = job();
        // A new Framework starts with an empty message, not null.
        assertEquals("", framework.jobErrorMessageGet());
        framework.jobErrorMessageAppend("first");
        // The blank append is ignored, and the other two are joined with a newline.
        framework.jobErrorMessageAppend(" ");
        framework.jobErrorMessageAppend("second");
        assertEquals("first\nsecond", framework.jobErrorMessageGet());
        framework.jobErrorMessageSet("only");
        assertEquals("only", framework.jobErrorMessageGet());
        // Setting null resets to the empty string, and clear does the same.
        framework.jobErrorMessageSet(null);
        assertEquals("", framework.jobErrorMessageGet());
        framework.jobErrorMessageAppend("again");
        framework.jobErrorMessageClear();
        assertEquals("", framework.jobErrorMessageGet());
    }

    @Test
    void choosesErrorRecipientsInFallBackOrder() {
        Framework framework = job();
        // The priority recipient is the first of the three that is not empty, scanning forward.
        // The processing recipient scans from the third back to the first. Blank and literal
        // "null" count as empty.
        framework.setErrorRecipient("system@example.com", "mail@example.com", "processing@example.com");
        assertEquals("system@example.com", framework.getPriorityErrorRecipient());
        assertEquals("processing@example.com", framework.getProcessingErrorRecipient());
        framework.setErrorRecipient(null, "mail@example.com", "");
        assertEquals("mail@example.com", framework.getPriorityErrorRecipient());
        assertEquals("mail@example.com", framework.getProcessingErrorRecipient());
        framework.setErrorRecipient("null", " ", "processing@example.com");
        assertEquals("processing@example.com", framework.getPriorityErrorRecipient());
        framework.setErrorRecipient("system@example.com", null, null);
        assertEquals("system@example.com", framework.getProcessingErrorRecipient());
        // With all three empty, both answer null.
        framework.setErrorRecipient(null, null, null);
        assertNull(framework.getPriorityErrorRecipient());
        assertNull(framework.getProcessingErrorRecipient());
        // The static form picks the first non-empty of the three.
        assertEquals("b@example.com", Framework.getBestErrorRecipient("", "b@example.com", "c@example.com"));
        assertEquals("c@example.com", Framework.getBestErrorRecipient(null, "null", "c@example.com"));
        assertNull(Framework.getBestErrorRecipient(null, " ", null));
    }

}
