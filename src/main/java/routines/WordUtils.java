/*
 * Delegates to Commons Lang capitalizeFully, which lowercases each word, then capitalizes it.
 */
package routines;

public class WordUtils {

    public static String capitalizeFully(String str) {
        return org.apache.commons.lang3.text.WordUtils.capitalizeFully(str);
    }

}
