/*
 * NodeBase subtype that GetNodeByID builds for string nodes; its constructor only presets the type
 * code.
 */
package com.renrirex.jallalin;

public class StringNode extends NodeBase {
    
    static {
        System.loadLibrary("hdResMgrSDK");
        System.loadLibrary("hdDataSDK");
    }

    public StringNode() {
        this.setNodeType(ResConstants.STRING_NODE_TYPE);
    }
    
}
