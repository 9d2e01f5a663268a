/*
 * Plug-in point for LoggerFactory: builds the Logger used by a given class.
 */
package com.ixrenor.inpas.sa.log;

public interface ILoggerCreator {
    Logger createLogger(Class aClass);
}
