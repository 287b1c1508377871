package standin;

/**
 * Stand-in (not part of the product) for the SPC library hdSPCSDK, serving the natives of
 * com.renrirex.jallalin.spc.HdSPCJNI.
 */
public class Spc {
}
