package standin;

/**
 * Stand-in (not part of the product) for the historian's tag management behind hdDataSDK:
 * serves the tag natives of Jni_iHyperDB beyond the core ones in Historian, over its tag table.
 */
public class HistorianTags {
}
