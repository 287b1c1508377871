package standin;

/**
 * Stand-in (not part of the product) for the historian's record store behind hdDataSDK:
 * snapshots, raw history, interpolation, statistics and subscriptions, kept per tag in
 * Historian.Tag.
 */
public class HistorianRecords {
}
