/*
 * Predicates for sorting contact fields: a job title fails if it holds a company-suffix word, a
 * company name fails if it holds a job-role word, and null passes both. Email checking is handed
 * to the Commons Validator EmailValidator.
 */
package routines;

public class ValidationHelper {

    public static Boolean isJobTitle(String jobTitle) {

        if (jobTitle == null) {
            return true;
        }

        // Uppercasing makes the match case-insensitive. The match must cover the whole string,
        // hence the .* wrappers, and \b keeps to whole words, so "Acme Ltd." fails but "Ltdx"
        // passes.
        String testVal = jobTitle.toUpperCase();

        if (testVal.matches(".*\\bPLC\\b.*")
            || testVal.matches(".*\\bLIMITED\\b.*")
            || testVal.matches(".*\\bLLP\\b.*")
            || testVal.matches(".*\\bBERHAD\\b.*")
            || testVal.matches(".*\\bBHD\\b.*")
            || testVal.matches(".*\\bLTD\\b.*")) {

            return false;

        }
        else {
            return true;
        }

    }

    public static Boolean isCompanyName(String companyName) {
        if (companyName == null) {
            return true;
        }

        String testVal = companyName.toUpperCase();

        if (testVal.matches(".*\\bDIRECTOR\\b.*")
            || testVal.matches(".*\\bMD\\b.*")
            || testVal.matches(".*\\bASSOCIATE\\b.*")
            || testVal.matches(".*\\bSECRETARY\\b.*")
            || testVal.matches(".*\\bEXECUTIVE\\b.*")
            || testVal.matches(".*\\bPARTNER\\b.*")
            || testVal.matches(".*\\bSVP\\b.*")
            || testVal.matches(".*\\bCEO\\b.*")
            || testVal.matches(".*\\bLEADER\\b.*")
            || testVal.matches(".*\\bLECTURER\\b.*")) {

            return false;
        }
        else {
            return true;
        }
    }

    public static Boolean isEmailAddress(String emailAddress) {
        return org.apache.commons.validator.routines.EmailValidator.getInstance().isValid(emailAddress);
    }

}
