/*
 * Splits a full name on single spaces into its first word, all but its last word, or its last
 * word, with null for empty names.
 */
package routines;

public class PersonHelper {
   
    public static String getFirstName(String name) {
        if (FieldHelper.isEmpty(name)) { 
            return null;
        } else {
            return name.split(" ")[0];  // split out first word
        }
    }

    public static String getFirstNames(String name) {
        if (FieldHelper.isEmpty(name)) { 
            return null;
        } else {
            // Removes the last word only when a space precedes it, so "Mary Ann Smith" gives "Mary
            // Ann" and a single word is returned whole.
            return name
                .replaceAll(String.format(" %s$",java.util.regex.Pattern.quote(name.split(" ")[name.split(" ").length-1])),
                "").trim();
        }
    }
    
    public static String getLastName(String name) {
        if (FieldHelper.isEmpty(name) || (name.split(" ").length < 2)) { 
            return null;
        } else { 
            return name.split(" ")[name.split(" ").length-1]; // split out last word
        }
    }
}
