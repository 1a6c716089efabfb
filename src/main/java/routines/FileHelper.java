package routines;

public class FileHelper {

    // Normalizes a path, removing double and single dot segments and any end separator; keeps "/" separators
    public static String normalizeNoEndSeparator(String fileName) {
        // Passing true gives "/" separators; a path that climbs above its root gives null.
        return(org.apache.commons.io.FilenameUtils.normalizeNoEndSeparator(fileName, true));
    }

}
