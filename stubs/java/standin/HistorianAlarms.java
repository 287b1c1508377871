package standin;

import com.renrirex.hdjni.HDJniRecord;

/**
 * Stand-in (not part of the product) for the historian's alarm service behind hdDataSDK:
 * alarm tags, alarm records, alarm groups and alarm subscriptions.
 */
public class HistorianAlarms {

    /** Called by Historian.save after a snapshot of the tag was saved. */
    static void snapshotSaved(Historian.Tag tag, HDJniRecord record) {
    }
}
