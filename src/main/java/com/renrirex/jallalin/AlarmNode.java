/*
 * Marker subclass with no added members; GetNodeByID builds it for ALARM_NODE_TYPE.
 */
package com.renrirex.jallalin;

public class AlarmNode extends NodeBase {
}
