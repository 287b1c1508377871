package com.renrirex.jallalin;

public class StringNode extends NodeBase {
    
    static {
        System.loadLibrary("hdResMgrSDK");
        System.loadLibrary("hdDataSDK");
    }

    public StringNode() {
        // 3 equals ResConstants.STRING_NODE_TYPE.
        this.setNodeType(3);
    }
    
}
