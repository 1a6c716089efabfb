// Stand-in for TalendDate, Talend Studio's system routine, which the host supplies at run time.
// Only the four static methods that this project's routines call.
package routines;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TalendDate {

    public static Date getCurrentDate() {
        return(new Date());
    }

    public static String formatDate(String pattern, Date date) {
        return(new SimpleDateFormat(pattern).format(date));
    }

    // Throws on text that does not fit the pattern, an impossible day such as 2024-02-30 included
    public static Date parseDate(String pattern, String stringDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(stringDate, position);
        if (date == null || position.getIndex() != stringDate.length()) {
            throw new ParseException(String.format("Unparseable date: \"%s\"", stringDate), position.getErrorIndex());
        }
        return(date);
    }

    // partName is the name of a java.util.Calendar field, e.g. "MONTH" (counted from 0), "DAY_OF_MONTH", "YEAR"
    public static int getPartOfDate(String partName, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        try {
            return(calendar.get(Calendar.class.getField(partName).getInt(null)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(String.format("Unknown part of date: %s", partName), e);
        }
    }

}
