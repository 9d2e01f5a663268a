/*
 * Hands out Logger instances through a replaceable ILoggerCreator. Until setLoggerCreator is
 * called, each logger prints to standard output with a time, level, thread name and the class's
 * simple name. Loggers are built at getLogger time, so a class that stores one in a static field
 * keeps the creator current at its load, and a later replacement affects only loggers obtained
 * afterwards. The field is volatile, so other threads see a replacement.
 */
package com.ixrenor.inpas.sa.log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

public class LoggerFactory {

    public static void setLoggerCreator(ILoggerCreator aCreator) {
        creator = aCreator;
    }

    private static volatile ILoggerCreator creator = new ILoggerCreator() {
        public Logger createLogger(final Class aClass) {
            return new Logger() {

                // Trace is reported as off, yet a trace call still prints, and it is labelled
                // DEBUG like debug messages.
                public boolean isTraceEnabled() {
                    return false;
                }

                public void trace(String aPattern, Object ... args) {
                    _log(aPattern, args);
                }

                private void _log(String aPattern, Object[] args) {
                    FormattingTuple ft = MessageFormatter.arrayFormat(aPattern, args);
                    String message = ft.getMessage();
                    System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " DEBUG " + Thread.currentThread().getName() + " " + aClass.getSimpleName() + " " + message);
                    System.out.flush();
                }

                public void debug(String aPattern, Object ... args) {
                    _log(aPattern, args);
                }

                public void error(String aFormat, Object... args) {
                    FormattingTuple ft;
                    Throwable error = null;
                    // A Throwable as the last argument is treated as the exception: it is given to
                    // the formatter separately, and its stack trace is printed to standard error
                    // after the message line.
                    if(args != null && args.length > 0 && args[args.length-1] instanceof Throwable) {
                        ft = MessageFormatter.arrayFormat(aFormat, args, (Throwable) args[args.length-1]);
                        error = (Throwable) args[args.length-1];
                    } else {
                        ft = MessageFormatter.arrayFormat(aFormat, args);
                    }

                    String message = ft.getMessage();
                    System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " ERROR " + Thread.currentThread().getName() + " " + aClass.getSimpleName() + " " + message);
                    if (error != null) {
                        error.printStackTrace();
                    }
                    System.out.flush();
                }
            };
        }
    };

    public static Logger getLogger(Class aClass) {
        return creator.createLogger(aClass);
    }
}
