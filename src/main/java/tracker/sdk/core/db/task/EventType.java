/*
 * Lists the four events-table operations that a DbTask can carry.
 */
package tracker.sdk.core.db.task;

/**
 * Work on the events table. INSERT stores a PendingEvent; UPLOAD hands the waiting rows to the
 * scheduler that asked; SENT removes the rows of the given ids; FAILED puts them back to wait,
 * counting the failure.
 */
public enum EventType {
    INSERT, UPLOAD, SENT, FAILED
}
