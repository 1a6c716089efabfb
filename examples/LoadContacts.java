// A Talend job's part: one Framework for the run, each row through the routines, results as job messages.
// Row: "full name|address line 1|address line 2|address line 3|e-mail|date of birth (yyyy-MM-dd)"
import routines.*;

public class LoadContacts {

    public static void main(String[] args) {
        // The tokens are replaced when the Framework is built, so the base directory here becomes
        // the home directory plus "/talend/Dev".
        Framework framework = new Framework("#HOME/talend/#CONTEXTSTR", "Dev", "Contacts", "LoadContacts", "0.1");
        framework.message(String.format("base directory %s", framework.getBaseDir()));
        for (String row : args) {
            // Padding with five separators and limit -1 keeps trailing empty fields, so field[5]
            // exists even for a bare name: "Ann" splits into six fields.
            String[] field = (row + "|||||").split("\\|", -1);
            String email = CleansingHelper.cleanseEmailAddress(field[4]);
            framework.message(String.format("%s, %s | %s | %s (valid: %s) | born %d",
                FieldHelper.toUpperCase(PersonHelper.getLastName(field[0])),
                PersonHelper.getFirstNames(field[0]),
                AddressHelper.makeAddressFrom3(field[1], field[2], field[3], ", "),
                email, ValidationHelper.isEmailAddress(email),
                TBEDW.makeDateKey(FieldHelper.parseDateSafe("yyyy-MM-dd", field[5], true))));
        }
    }

}
