/*
 * Null-tolerant string, number, date and hash helpers for record cleansing. Most methods first
 * call isEmpty, which counts null, blank and the literal "null" as empty, and then return null
 * rather than throwing, so results can be chained without null checks. The parse methods catch
 * parse failures and return null, printing to standard error only when verbose is true; their
 * shorter overloads pass false.
 */
package routines;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;
import java.util.UUID;

public class FieldHelper {

    public static boolean isEmpty(String field) {
        boolean retVal = false;
        // Whitespace is trimmed before both tests, so "  " and " null " are empty too, and the
        // helpers that start with this check return null for them.
        if ((field == null) || ("".equals(field.trim())) || ("null".equals(field.trim()))) {
            retVal = true;
        }
        return retVal;
    }

    public static boolean isNotEmpty(String field) {
        return !FieldHelper.isEmpty(field);
    }

    public static String nullify(String field) {
        if (FieldHelper.isEmpty(field)) {
            return null;
        } else {
            return(field);
        }
    }

    public static String toUpperCase(String field) {
        if (FieldHelper.isEmpty(field))  {
            return null;
        } else {
            return field.toUpperCase();
        }
    }

    public static String toLowerCase(String field) {
        if (FieldHelper.isEmpty(field))  {
            return null;
        } else {
            return field.toLowerCase();
        }
    }

    public static String truncateAt(String field,int length)  {
        if (FieldHelper.isEmpty(field))  { 
            return null;
        } else {
            // length is a maximum count of characters: "abcdef" at 3 gives "abc", while a string
            // of length 3 or less is returned unchanged.
            if (field.length() <= length) { 
                return field; 
            } else { 
                return(field.substring(0,length));
            }
        }
    }

    public static String strip(String field,String characters) {
        if (FieldHelper.isEmpty(field))  { 
            return null;
        } else{
            // characters is a regular expression, not a literal set, so "\\s" removes all
            // whitespace and metacharacters such as "." must be escaped.
            return(field.replaceAll(characters,""));
        }
    }

    public static String replaceAll(String field,String characters,String replacementCharacters) {
        if (FieldHelper.isEmpty(field)) { 
            return null; 
        } else {
            return(field.replaceAll(characters,replacementCharacters));
        }
    }

    public static boolean isDifferent(String field1,String field2) {
        // Null and null are equal and null against a value is different; for a non-null first
        // argument equals decides, so a null second argument also counts as different.
        if (field1 == null & field2 == null) {
            return false;
        }
        if (field1 == null) {
            return true;
        }
        if (field1.equals(field2)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isDifferent(Date field1,Date field2) {
        if (field1 == null & field2 == null) {
            return false;
        }
        if (field1 == null) {
            return true;
        }
        if (field1.equals(field2)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isDifferent(BigDecimal field1,BigDecimal field2) {
        if (field1 == null & field2 == null) {
            return false;
        }
        if (field1 == null) {
            return true;
        }
        // BigDecimal.equals compares scale as well as value, so 1.0 and 1.00 count as different.
        if (field1.equals(field2)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isEqual(String field1,String field2) {
        return !FieldHelper.isDifferent(field1,field2);
    }

    // parse an Integer out of a String. Verbose means do not fail silently.
    
    public static Integer parseIntegerSafe(String stringInteger,Boolean verbose) {
        if (FieldHelper.isEmpty(stringInteger)) { 
            return null; 
        }
        try { 
            // The text is parsed as given, so " 12" passes the empty test but fails here and
            // yields null; values outside the int range also yield null.
            return new Integer(stringInteger); 
        } catch (Exception e) { 
            if (verbose) { 
                System.err.println("FieldHelper.parseIntegerSafe: unparseable Integer: "+stringInteger); 
            }
            return null;
        }
    }

    public static Integer parseIntegerSafe(String stringInteger) {
        return FieldHelper.parseIntegerSafe(stringInteger,false);
    }

    public static Date parseDateSafe(String pattern,String stringDate,Boolean verbose) {
        if (FieldHelper.isEmpty(stringDate)) {
            return null;
        }
        try { 
            return TalendDate.parseDate(pattern,stringDate);
        } catch (Exception e) { 
            if (verbose) { 
                System.err.println("FieldHelper.parseDateSafe: unparseable Date: "+stringDate+" using pattern "+pattern); 
            }
            return null;
        }
    }

    public static Date parseDateSafe(String pattern,String stringDate) {
        return FieldHelper.parseDateSafe(pattern,stringDate,false);
    }

    public static boolean isEqual(Date field1,Date field2) {
        return !FieldHelper.isDifferent(field1,field2);
    }

    public static boolean isEqual(BigDecimal field1,BigDecimal field2) {
        return !FieldHelper.isDifferent(field1,field2);
    }

    public static BigDecimal parseBigDecimalSafe(String stringBigDecimal,Boolean verbose) {
        // handle mixed sources, have to privilege countries which do "100,000.00" over "200.000,16"
        if ((isNotEmpty(stringBigDecimal)) && (stringBigDecimal.indexOf(".") > -1) && (stringBigDecimal.lastIndexOf(",") > stringBigDecimal.indexOf("."))) {
            if (verbose) {
                System.err.println("FieldHelper.parseBigDecimalSafe: unparseable BigDecimal: "+stringBigDecimal); 
            }
            return null;
        } else {
            try { 
                return new BigDecimal(stringBigDecimal.replaceAll(",",""));
            } catch (Exception e) { 
                if (verbose) { 
                    System.err.println("FieldHelper.parseBigDecimalSafe: unparseable BigDecimal: "+stringBigDecimal); 
                }
                return null;
            }
        }
    }

    public static BigDecimal parseBigDecimalSafe(String stringBigDecimal) {
        return FieldHelper.parseBigDecimalSafe(stringBigDecimal,false);
    }

    public static BigDecimal parseCurrencySafe(String stringCurrency,Boolean verbose) {
        if (FieldHelper.isEmpty(stringCurrency)) {
            return null;
        }
        try { 
             // Keeps only letters, digits, dot, comma and minus before parsing, so "$1,234.50"
             // becomes 1234.50, but letters survive and "GBP 10" becomes "GBP10", which fails and
             // yields null.
             return parseBigDecimalSafe(stringCurrency.replaceAll("[^A-Za-z0-9\\.,\\-]",""),verbose);
        } catch (Exception e) { 
            if (verbose) { 
                System.err.println("FieldHelper.parseCurrencySafe: unparseable BigDecimal: "+stringCurrency); 
            }
            return null;
        }
    }

    public static BigDecimal parseCurrencySafe(String stringCurrency) {
        return FieldHelper.parseCurrencySafe(stringCurrency,false);
    }

    public static String makeKey(String value) {
        if (FieldHelper.isEmpty(value)) { 
            return null; 
        }
        // Upper-cases, then drops everything outside A-Z and 0-9, so "ab-12 c" becomes "AB12C";
        // input made only of punctuation or spaces gives null.
        String newValue = value.toUpperCase().replaceAll("[^A-Z0-9]","").trim();
        if (FieldHelper.isEmpty(newValue)) { 
            return null;
        }
        return(newValue);
    }

    public static String encodeXML(String stringXML) {
        if (FieldHelper.isEmpty(stringXML)) {
            return null;
        }
        // The ampersand must be replaced first, or the ampersands in the "&lt;" just produced
        // would be escaped again; only these two characters are encoded.
        return (stringXML.replaceAll("&", "&amp;").replaceAll("<","&lt;"));
    }

    public static String getFieldAtPosition(String field, int position, String regex) {
        if ((FieldHelper.isEmpty(field)) || (position < 1)) {
            return null;
        } else if (regex == null) {
            return null;
        } else {
            try {
                // position is 1-based and regex is a regular expression; split keeps inner empty
                // fields but drops trailing ones, so "a,b,,c" with "," gives "" at 3, and a
                // position past the end or a bad pattern yields null.
                return field.split(regex)[position-1];
            } catch (Exception e) {
                return null;
            }
        }
    }

    // return a UUID String

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getMD5(String field) {
        if (FieldHelper.isEmpty(field)) { 
            return null;
        }
        try {
            // Static getInstance method is called with hashing MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
  
            // digest() method called
            // to calculate message digest of an input
            // and return array of byte
            md.reset();
            // Encoding as UTF-8 makes the hash independent of the platform default charset.
            md.update(field.getBytes("UTF-8"));
            byte[] digest = md.digest();
  
            // Signum 1 makes the digest read as a positive number, and toString(16) drops leading
            // zero digits, which the padding loop restores.
            BigInteger bigInt = new BigInteger(1,digest);
  
            // Convert message digest into hex value
            String hashText = bigInt.toString(16);
  
            // Add preceding 0s to make it 32 characters
            while(hashText.length() < 32 ) { hashText = "0" + hashText; }
  
            // return the HashText
            return hashText;
        }
  
        // For specifying wrong message digest algorithms
        catch (Exception e) {
           return null;
        }
    }

    public static String getSHA256(String field) {
        if (FieldHelper.isEmpty(field)) { 
            return null;
        }
        try {
            // Static getInstance method is called with hashing SHA
            MessageDigest md = MessageDigest.getInstance("SHA-256");
  
            // digest() method called
            // to calculate message digest of an input
            // and return array of byte
            md.reset();
            md.update(field.getBytes("UTF-8"));
            byte[] digest = md.digest();
  
            // Same conversion as the MD5 helper; a 256-bit digest is 64 hex digits, hence the
            // longer padding.
            BigInteger bigInt = new BigInteger(1,digest);
  
            // Convert message digest into hex value
            String hashText = bigInt.toString(16);
  
            // Add preceding 0s to make it 64 characters
            while(hashText.length() < 64 ) { hashText = "0" + hashText; }
  
            // return the HashText
            return hashText;
        }
  
        // For specifying wrong message digest algorithms
        catch (Exception e) {
           return null;
        }
    }


}
