package routines;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Test helper: runs some code and answers what it printed on stdout or stderr
class StdStreams {

    static String capture(boolean stderr, Runnable code) {
        // The saved stream is restored in finally, so a failing assertion cannot leave the stream
        // redirected for later tests.
        PrintStream saved = stderr ? System.err : System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream stream = new PrintStream(buffer, true);
        if (stderr) { System.setErr(stream); } else { System.setOut(stream); }
        try {
            code.run();
        } finally {
            if (stderr) { System.setErr(saved); } else { System.setOut(saved); }
        }
        // Output is decoded with the platform default charset.
        return(buffer.toString());
    }

}
