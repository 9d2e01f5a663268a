/*
 * Checks that loggers from LoggerFactory by default write formatted lines to standard output and
 * exception stack traces to standard error, and that a creator given to setLoggerCreator then
 * decides which Logger getLogger returns. Both standard streams are swapped for in-memory buffers
 * and put back in finally blocks. The static field creator is read by reflection and restored
 * afterwards, so later tests get the default loggers again.
 */
package com.ixrenor.inpas.sa.log;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoggerFactoryTest {

    @Test
    public void defaultLoggersFormatAndCreatorReplacesThem() throws Exception {
        // The real streams are kept so the finally block can restore them even when a logger call
        // throws.
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            Logger logger = LoggerFactory.getLogger(LoggerFactoryTest.class);
            // Each {} is filled by the next argument in order, so "host" and 15 give "Connected to
            // host in 15ms".
            logger.debug("Connected to {} in {}ms", "host", 15);
            // The exception follows the only placeholder's argument; it is left out of the line
            // text but is printed to standard error.
            logger.error("Cannot {}", "OPEN", new IllegalStateException("refused"));
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        String[] lines = out.toString().split("\n");
        // The expected layout is the time as HH:mm:ss.SSS, the level, one token without spaces,
        // the class's simple name, then the message.
        assertTrue(lines[0], lines[0].matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} DEBUG \\S+ LoggerFactoryTest Connected to host in 15ms"));
        assertTrue(lines[1], lines[1].matches(".* ERROR \\S+ LoggerFactoryTest Cannot OPEN"));
        assertTrue(err.toString(), err.toString().startsWith("java.lang.IllegalStateException: refused"));
        assertTrue(err.toString(), err.toString().contains("\tat "));

        // get(null) works because creator is a static field; its value is kept so it can be put
        // back.
        Field creatorField = LoggerFactory.class.getDeclaredField("creator");
        creatorField.setAccessible(true);
        Object defaultCreator = creatorField.get(null);
        final List<String> seen = new ArrayList<>();
        LoggerFactory.setLoggerCreator(aClass -> new Logger() {
            public boolean isTraceEnabled() { return true; }
            public void trace(String aPattern, Object... args) { }
            public void debug(String aPattern, Object... args) { seen.add(aClass.getSimpleName() + ": " + aPattern); }
            public void error(String aPattern, Object... args) { }
        });
        try {
            LoggerFactory.getLogger(String.class).debug("Sending {}", "x");
        } finally {
            // This runs in finally so that a throwing logger still leaves the default creator in
            // place for other tests.
            LoggerFactory.setLoggerCreator((ILoggerCreator) defaultCreator);
        }
        // The replacement logger stored the raw pattern without substituting "x", which shows that
        // the creator's Logger alone handled the call.
        assertEquals("[String: Sending {}]", seen.toString());
    }
}
