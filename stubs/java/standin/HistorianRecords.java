package standin;

import com.renrirex.hdjni.HDJniRecord;

/**
 * Stand-in (not part of the product) for the historian's record store behind hdDataSDK:
 * snapshots, raw history, interpolation, statistics and subscriptions, kept per tag in
 * Historian.Tag.
 */
public class HistorianRecords {

    /** Called by Historian.save after a snapshot of the tag was saved. */
    static void snapshotSaved(Historian.Tag tag, HDJniRecord record) {
    }
}
