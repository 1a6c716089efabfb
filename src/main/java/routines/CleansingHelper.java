package routines;

public class CleansingHelper {

    public static String cleanseEmailAddress(String s) { 
        throw new Error("Unresolved compilation problem: \n\tTalendFieldHelper cannot be resolved\n");
    }	
}
