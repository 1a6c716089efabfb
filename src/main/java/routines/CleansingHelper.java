/*
 * Strips all whitespace from an email address and lower-cases it; empty input gives null.
 */
package routines;

public class CleansingHelper {

    public static String cleanseEmailAddress(String s) { 
        if (FieldHelper.isEmpty(s)) {
            return null;
        } else {
            return(FieldHelper.strip(s,"\\s").toLowerCase());
        }
    }	
}
