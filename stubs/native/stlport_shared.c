/*
 * Stands in for libstlport_shared, the C++ runtime that libmarsxlog needs. AppDataHandler.initLog
 * only loads it, so this library is empty.
 */
