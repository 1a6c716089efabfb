package routines;

public class LookupHelper {

    /**
     * Drops non-alphanumerics, then upper-cases, e.g. "ab-1 c" gives "AB1C"; all-punctuation input
     * gives "", not null.
     */
    public static String prepareCVMapSourceValue(String value) {
        if (FieldHelper.isEmpty(value)) { 
            return null;
        } else {
            return(value.replaceAll("[^A-Za-z0-9]","").toUpperCase());
        }
    }
    
    
    /**
     * With mapping disabled, source is returned as is, even when empty. The Boolean flags must be
     * non-null, since they are unboxed.
     */
    public static String mapLookup(String Id, String source, String target,
        Boolean enableLookupMapping,Boolean enableLookupPassthrough,Boolean debug) {
        // If not using central lookups just return the original value
        if (!enableLookupMapping) {
            return(source); 
        }
        // Checked before the empty test: isEmpty also counts "null", so a "null" target would
        // otherwise pass the source through.
        if (target != null && "null".equals(target.trim())) { // found target value of literal "null" or variant, set to null
            return null;
        }
        if (FieldHelper.isEmpty(target)) {
            if (enableLookupPassthrough) { // we are in passthrough mode
                if (FieldHelper.isEmpty(source)) {
                    return null;
                } else {
                    if (debug) {
                        System.err.println(String.format("mapLookup: %s: passthrough: %s",Id,source));
                    }
                    return(source);
                }
            } else {
                if (debug) {
                    System.err.println(String.format("mapLookup: %s: unmapped: %s",Id,source));
                }
                return null;
            }
        } else {
            // found target value of not null, so use it
            return(target);
        }
    } 
}
