/*
 * Builds one address string from up to four optional lines, skipping lines that are null, blank or
 * the literal "null", trimming the rest and joining them with a separator. The shorter overloads
 * pass null for the missing lines, and those without a separator use a newline, so every path ends
 * in the five-argument method.
 */
package routines;

public class AddressHelper {
    /**
     * Each line is tested against the address built so far, not against its own text, so a house
     * number joins with a space only when it is the whole of what has been built. With separator
     * ", ": "12a", "High St", "Town" gives "12a High St, Town", while "12", "High St" gives "12,
     * High St". If all four lines are empty the result is null.
     */
    public static String makeAddressFrom4(String line1, String line2, String line3, String line4,String separator) {
        String address = null;

        if (FieldHelper.isNotEmpty(line1)) {
            address = line1.trim(); 
        }

        // A bare house number (e.g. "12a") is joined to the next line with a space instead of the separator
        if (FieldHelper.isNotEmpty(line2)) {
            if (address != null) {
                if (address.matches("\\d+(?i)[a-z]")) {
                    address = String.format("%s%s%s",address," ",line2.trim());
                } else {
                    address = String.format("%s%s%s",address,separator,line2.trim());
                }
            } else {
                address = line2.trim();
            }
        }
        if (FieldHelper.isNotEmpty(line3)) {
            if (address != null) {
                if (address.matches("\\d+(?i)[a-z]")) {
                    address = String.format("%s%s%s",address," ",line3.trim());
                } else {
                    address = String.format("%s%s%s",address,separator,line3.trim());
                }
            } else {
                address = line3.trim();
            }
        }
        if (FieldHelper.isNotEmpty(line4)) {
            if (address != null) {
                if (address.matches("\\d+(?i)[a-z]")) {
                    address = String.format("%s%s%s",address, " ",line4.trim());
                } else {
                   address = String.format("%s%s%s",address,separator,line4.trim());
                }
            } else {
                address = line4.trim();
            }
        }
        return address;
    }

    public static  String makeAddressFrom3(String line1, String line2, String line3,String separator) {
        return AddressHelper.makeAddressFrom4(line1,line2,line3,null,separator);    
    }

    public static  String makeAddressFrom2(String line1, String line2, String separator) {
        return AddressHelper.makeAddressFrom4(line1,line2,null,null,separator);    
    }

    public static String makeAddressFrom4(String line1, String line2, String line3, String line4) {
        return AddressHelper.makeAddressFrom4(line1,line2,line3,line4,"\n");
    }

    public static  String makeAddressFrom3(String line1, String line2, String line3) {
        return AddressHelper.makeAddressFrom4(line1,line2,line3,null,"\n");
    }

    public static  String makeAddressFrom2(String line1, String line2) {
        return AddressHelper.makeAddressFrom4(line1,line2,null,null,"\n");
    }
}
