/*
 * Checked exception with no message that SnapshotLoader raises when a snapshot step fails.
 */
package com.pelvalix.wlkt.classroomrecord.error;

public class ClassRecordException extends Exception {
}
