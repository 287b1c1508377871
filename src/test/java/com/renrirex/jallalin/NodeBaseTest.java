/*
 * Checks node lookup, navigation and tag queries over the tree written by
 * HDResourceManagerTest.seed, all reached through the ResServer singleton obtained once before the
 * tests. Node IDs and tag IDs are separate numbers, so node 7 carries tag 13 and node 8 carries
 * tag 14. The last test disconnects the shared server and reconnects it, and every node call
 * depends on that singleton being connected.
 */
package com.renrirex.jallalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** The node API over ResServer, on the tree of HDResourceManagerTest. */
public class NodeBaseTest {

    @BeforeClass
    public static void start() throws Exception {
        // Seeding comes first so the singleton obtained on the next line sees the tree.
        HDResourceManagerTest.seed();
        ResServer.getSingleResServer();
    }

    /**
     * This exception's getErrorCode is already a plain int, unlike the one TestSupport.code reads.
     */
    private static int code(ThrowingRunnable call) {
        return assertThrows(JallalinException.class, call).getErrorCode();
    }

    @Test
    public void rootNode() throws Exception {
        NodeBase root = NodeBase.GetRootNode();
        assertTrue(root instanceof GroupNode);
        assertEquals(1, root.getNodeID());
        assertEquals("Site", root.getNodeName());
    }

    @Test
    public void nodeByIDIsOfItsType() throws Exception {
        assertTrue(NodeBase.GetNodeByID(2) instanceof GroupNode);
        assertTrue(NodeBase.GetNodeByID(4) instanceof TagNode);
        assertTrue(NodeBase.GetNodeByID(9) instanceof StringNode);
        NodeBase alarm = NodeBase.GetNodeByID(5);
        assertTrue(alarm instanceof AlarmNode);
        assertEquals(ResConstants.ALARM_NODE_TYPE, alarm.getNodeType());
        NodeBase calc = NodeBase.GetNodeByID(7);
        assertTrue(calc instanceof TagNode);
        assertEquals(ResConstants.TAG_NODE_TYPE, calc.getNodeType());
        assertEquals("Burner load", calc.getNodeName());
        // An ID with no node throws, carrying 120101.
        assertEquals(120101, code(() -> NodeBase.GetNodeByID(99)));
    }

    @Test
    public void tagNodeInfoByID() throws Exception {
        TagNodeInfo info = NodeBase.GetTagNodeInfoByID(8);
        assertEquals("P1.FLOW", info.tagname);
        assertEquals("Pump 1 flow", info.tagdesc);
        assertEquals(14, info.tagid);
        assertEquals(3, info.parentId);
        // groupPath joins the names from the root down to the parent group with '/'.
        assertEquals("Site/Pumps", info.groupPath);
    }

    @Test
    public void parentNode() throws Exception {
        NodeBase parent = NodeBase.GetNodeByID(7).GetParentNode();
        assertTrue(parent instanceof GroupNode);
        assertEquals(6, parent.getNodeID());
        assertEquals("Boilers", parent.GetParentNode().getNodeName());
    }

    @Test
    public void queryTagNodes() throws Exception {
        NodeBase root = NodeBase.GetRootNode();
        // Conditions are joined with '&' and may use '*' as a wildcard; true searches the whole
        // subtree, so both matches lie below the root, the second being node 10.
        List<TagNodeInfo> found = root.QueryTagNodes("nodeName=P1*&tagDesc=*flow", true);
        assertEquals(2, found.size());
        assertEquals(10, found.get(1).nodeid);
        // With false only direct children are searched, and the root has no tag children of its
        // own, as childTagNodes also shows.
        assertEquals(0, root.QueryTagNodes("tagName=P1*", false).size());
        assertEquals(1, NodeBase.GetNodeByID(2).QueryTagNodes("tagName=B1.TEMP.HI", false).size());
    }

    @Test
    public void childNodes() throws Exception {
        NodeBase[] children = ((GroupNode) NodeBase.GetNodeByID(2)).GetChildNodes();
        assertEquals(3, children.length);
        assertEquals("Burners", children[0].getNodeName());
        assertEquals(4, children[1].getNodeID());
        assertTrue(children[2] instanceof AlarmNode);
    }

    @Test
    public void childTagNodes() throws Exception {
        GroupNode root = (GroupNode) NodeBase.GetRootNode();
        assertEquals(6, root.GetChildTagNodes(true).length);
        assertEquals(0, root.GetChildTagNodes(false).length);
    }

    @Test
    public void alarmTagsByParentID() throws Exception {
        GroupNode root = (GroupNode) NodeBase.GetRootNode();
        // One alarm tag lies in the subtree of node 1 and none under group 3.
        List<TagNodeInfo> alarms = root.getAlarmTagByParentID(1, true);
        assertEquals(1, alarms.size());
        assertEquals("B1.TEMP.HI", alarms.get(0).tagname);
        assertEquals(0, root.getAlarmTagByParentID(3, true).size());
    }

    @Test
    public void tagNode() throws Exception {
        TagNode tag = (TagNode) NodeBase.GetNodeByID(7);
        assertEquals(13, tag.getTagID());
        TagServer server = tag.GetTagServer();
        assertEquals("hist2", server.getServerName());
        assertEquals("127.0.0.2", server.getServerIP());
        assertEquals(5460, server.getServerPort());
        // The path ends at Burners, the group 6 that parentNode finds as this node's parent.
        assertEquals("Site/Boilers/Burners", tag.getGroupPath());
    }

    @Test
    public void reconnectsAfterFailedCheck() throws Exception {
        // After the disconnect, node calls fail with 110351 until a ReconnectTimerTask run, called
        // directly here with no timer, restores the connection.
        ResServer.getSingleResServer().disConnect();
        assertEquals(110351, code(() -> NodeBase.GetRootNode()));
        new ReconnectTimerTask().run();
        assertEquals("Site", NodeBase.GetRootNode().getNodeName());
    }
}
