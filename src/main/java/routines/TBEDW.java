/*
 * Packs a date into an integer yyyyMMdd key, and null gives 0.
 */
package routines;

import java.util.Date;

public class TBEDW {

    public static int makeDateKey(Date theDate) {
        if (theDate == null) {
            return 0;
        }
        else {
            int theMonth = TalendDate.getPartOfDate("MONTH",theDate);
            int theDay = TalendDate.getPartOfDate("DAY_OF_MONTH",theDate);
            int theYear = TalendDate.getPartOfDate("YEAR",theDate);

            // The month part is shifted by one, so part 0 packs as 01.
            return ((theYear * 10000) + ((theMonth + 1) * 100) + theDay);
        }
    }

}
