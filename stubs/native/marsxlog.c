/*
 * Stands in for libmarsxlog, the native side of the mars xlog logger. AppDataHandler.initLog only
 * loads it; the Java stand-in com.tencent.mars.xlog.Xlog does the logging, so this library is empty.
 */
