/*
 * Minimal logging facade; the default implementation in LoggerFactory fills {} placeholders
 * slf4j-style.
 */
package com.ixrenor.inpas.sa.log;

public interface Logger {
    boolean isTraceEnabled();

    void trace(String aPattern, Object... args);

    void debug(String aPattern, Object... args);

    void error(String aPattern, Object... args);
}
