package standin;

/**
 * Stand-in (not part of the product) for the resource-tree server behind the native library
 * hdResMgrSDK, serving the natives of com.renrirex.jallalin.GroupSdkJNI.
 */
public class ResourceServer {
}
