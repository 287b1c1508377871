/*
 * Checks the resource manager's reads of a node tree that TestSupport seeds from TREE before one
 * shared connection is opened. The tests cover top and child groups, child leaves with their tag
 * fields and group paths, wildcard and paged queries, counts and refusals. Each TREE line gives a
 * node ID, parent ID, type code, name, tag ID, tag name, description, a further text field, server
 * IP and port. Group lines have tag ID 0 and empty tag fields. The ids helper turns the returned
 * nodes into their ID list, which is compared as text.
 */
package com.renrirex.jallalin;

import static com.renrirex.jallalin.TestSupport.code;
import static org.junit.Assert.assertEquals;

import com.renrirex.jallalin.common.HDNodeType;
import com.renrirex.jallalin.domain.res.HDGroupNode;
import com.renrirex.jallalin.domain.res.HDResourceConnection;
import com.renrirex.jallalin.domain.res.HDTagNode;
import com.renrirex.jallalin.domain.res.QueryNodesParas;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class HDResourceManagerTest {

    /**
     * Node 1, whose parent is 0, is the root. Its children Boilers and Pumps are the top groups,
     * and Burners sits one level lower, under Boilers.
     */
    static final String TREE = "node|1|0|1|Site|0||||||\n"
            + "node|2|1|1|Boilers|0||||||\n"
            + "node|3|1|1|Pumps|0||||||\n"
            + "node|4|2|2|B1 temp|11|B1.TEMP|Boiler 1 temperature|hist|127.0.0.1|5450\n"
            + "node|5|2|4|B1 high|12|B1.TEMP.HI|Boiler 1 high alarm|hist|127.0.0.1|5450\n"
            + "node|6|2|1|Burners|0||||||\n"
            + "node|7|6|6|Burner load|13|BR.LOAD|Burner load calc|hist2|127.0.0.2|5460\n"
            + "node|8|3|2|P1 flow|14|P1.FLOW|Pump 1 flow|hist|127.0.0.1|5450\n"
            + "node|9|3|3|P1 state|15|P1.STATE|Pump 1 state text|hist|127.0.0.1|5450\n"
            + "node|10|3|5|P1 flow avg|16|P1.FLOW.AVG|Pump 1 mean flow|hist|127.0.0.1|5450\n";

    static HDResourceConnection conn;
    static HDResourceManager mgr;

    /** Writes the tree above as the seed; tests of the node API use it too. */
    static void seed() throws Exception {
        TestSupport.seed(TREE);
    }

    @BeforeClass
    public static void connect() throws Exception {
        seed();
        // Port 5451 serves the resource connection. The refusals test shows that port 5450 is
        // refused for one.
        conn = new HDResourceConnection(HDServerFactory.getHDResourceServer("127.0.0.1", 5451));
        mgr = new HDResourceManager(conn);
    }

    private static String ids(List<HDTagNode> nodes) {
        List<Integer> ids = new ArrayList<>();
        for (HDTagNode n : nodes) {
            ids.add(n.getNodeId());
        }
        return ids.toString();
    }

    private static QueryNodesParas paras(int parent, boolean recursive, String nodeName, String tagName, String tagDesc) {
        QueryNodesParas p = new QueryNodesParas();
        p.setParentID(parent);
        p.setRecursive(recursive);
        p.setNodeName(nodeName);
        p.setTagName(tagName);
        p.setTagDesc(tagDesc);
        return p;
    }

    @Test
    public void topGroupNodes() throws Exception {
        List<HDGroupNode> top = mgr.getTopGroupNodes();
        // Site itself is not counted: the top groups are the root's two children, in ID order.
        assertEquals(2, top.size());
        assertEquals("Pumps", top.get(1).getNodeName());
        assertEquals(3, top.get(1).getNodeId());
        assertEquals(1, top.get(1).getParentID());
        assertEquals(HDNodeType.GROUPNODE, top.get(0).getNodeType());
    }

    @Test
    public void childGroupNodes() throws Exception {
        List<HDGroupNode> groups = mgr.getChildGroupNodes(2);
        assertEquals(1, groups.size());
        assertEquals("Burners", groups.get(0).getNodeName());
        // Pumps holds only leaves, so it has no child groups.
        assertEquals(0, mgr.getChildGroupNodes(3).size());
    }

    @Test
    public void childLeafNodes() throws Exception {
        List<HDTagNode> leaves = mgr.getChildLeafNodes(3);
        assertEquals("[8, 9, 10]", ids(leaves));
        HDTagNode avg = leaves.get(2);
        assertEquals(HDNodeType.STATSTAGNODE, avg.getNodeType());
        assertEquals("P1.FLOW.AVG", avg.getTagName());
        assertEquals("Pump 1 mean flow", avg.getTagDesc());
        assertEquals(16, avg.getTagID());
        // The group path joins group names from the root down.
        assertEquals("Site/Pumps", avg.getGroupPath());
    }

    @Test
    public void queryChildLeafNodes() throws Exception {
        // B* matches the names of nodes 4, 5 and 7, while the groups Boilers and Burners are left
        // out. Recursion reaches node 7, two groups down. An empty tag name and a null description
        // do not filter.
        List<HDTagNode> found = mgr.queryChildLeafNodes(paras(1, true, "B*", "", null));
        assertEquals("[4, 5, 7]", ids(found));
        HDTagNode load = found.get(2);
        assertEquals("Burner load", load.getNodeName());
        assertEquals("Site/Boilers/Burners", load.getGroupPath());
        assertEquals("127.0.0.2", load.getServer().getServerIp());
        assertEquals(5460, load.getServer().getServerPort());
    }

    @Test
    public void queryFilters() throws Exception {
        assertEquals("[4, 5, 7, 8, 9, 10]", ids(mgr.queryChildLeafNodes(paras(1, true, "*", "*", "*"))));
        // Site holds only groups, so without recursion no leaf is found. Under Boilers, node 7 is
        // left out because it lies under Burners.
        assertEquals("[]", ids(mgr.queryChildLeafNodes(paras(1, false, null, null, null))));
        assertEquals("[4, 5]", ids(mgr.queryChildLeafNodes(paras(2, false, null, null, null))));
        // A name without wildcards matches exactly, so P1.FLOW.AVG is left out. In B?.TEMP*, the ?
        // stands for one character.
        assertEquals("[8]", ids(mgr.queryChildLeafNodes(paras(1, true, null, "P1.FLOW", null))));
        assertEquals("[4, 5]", ids(mgr.queryChildLeafNodes(paras(1, true, null, "B?.TEMP*", null))));
        // Filters combine: node name P1* matches nodes 8 to 10, and description *flow drops node
        // 9. pump* finds nothing, since every description starts with a capital P.
        assertEquals("[8, 10]", ids(mgr.queryChildLeafNodes(paras(1, true, "P1*", null, "*flow"))));
        assertEquals("[]", ids(mgr.queryChildLeafNodes(paras(1, true, null, null, "pump*"))));
    }

    @Test
    public void queryChildAlarmNodes() throws Exception {
        List<HDTagNode> alarms = mgr.queryChildAlarmNodes(paras(1, true, null, null, null));
        assertEquals("[5]", ids(alarms));
        assertEquals("B1.TEMP.HI", alarms.get(0).getTagName());
        assertEquals(HDNodeType.ALARMNODE, alarms.get(0).getNodeType());
        assertEquals("[]", ids(mgr.queryChildAlarmNodes(paras(1, false, null, null, null))));
    }

    @Test
    public void tagNodeByID() throws Exception {
        // The argument is the node ID, 9, not its tag ID, 15.
        HDTagNode tag = mgr.getTagNodeByID(9);
        assertEquals("P1.STATE", tag.getTagName());
        assertEquals(HDNodeType.STRINGNODE, tag.getNodeType());
        assertEquals(3, tag.getParentID());
        assertEquals(15, tag.getTagID());
    }

    @Test
    public void groupNodeByID() throws Exception {
        assertEquals("Burners", mgr.getGroupNodeByID(6).getNodeName());
    }

    @Test
    public void paging() throws Exception {
        QueryTagNumParam num = new QueryTagNumParam();
        num.nParentID = 1;
        num.bIter = true;
        QueryTagOffSetParam page = new QueryTagOffSetParam();
        page.nParentID = 1;
        page.bIter = true;
        page.nOffSet = 4;
        page.nLimit = 3;
        // Six leaves lie under Site. Offset 4 with limit 3 leaves only the fifth and sixth.
        List<HDTagNode> last = mgr.queryChildLeafNodes(num, page);
        assertEquals("[9, 10]", ids(last));
        assertEquals("Pump 1 state text", last.get(0).getTagDesc());
        page.nOffSet = 1;
        page.nLimit = 2;
        page.strTagNameString = "P1*";
        // The page's own P1* filter leaves nodes 8 to 10, and offset 1 with limit 2 gives 9 and
        // 10.
        assertEquals("[9, 10]", ids(mgr.queryChildLeafNodes(num, page)));
        num.strTagNameString = "none";
        // Only num's name filter changed, yet the page comes back empty.
        assertEquals("[]", ids(mgr.queryChildLeafNodes(num, page)));
    }

    @Test
    public void tagNodesNum() throws Exception {
        QueryTagNumParam num = new QueryTagNumParam();
        num.nParentID = 3;
        assertEquals(3, mgr.queryTagNodesNum(num));
        num.nParentID = 1;
        num.bIter = true;
        num.strTagDesc = "*flow";
        // Searching recursively under Site, *flow matches Pump 1 flow and Pump 1 mean flow.
        assertEquals(2, mgr.queryTagNodesNum(num));
    }

    @Test
    public void refusals() throws Exception {
        // Node 4 is a leaf, and the code of this call is not checked.
        code(() -> mgr.getGroupNodeByID(4));
        assertEquals(120101, code(() -> mgr.getTagNodeByID(99)));
        // A resource connection to port 5450 is refused.
        assertEquals(110350, code(() -> new HDResourceConnection(HDServerFactory.getHDResourceServer("127.0.0.1", 5450))));
        conn.dispose();
        try {
            assertEquals(110351, code(() -> mgr.getTopGroupNodes()));
        } finally {
            // The connection is rebuilt in finally so that tests running after this one keep a
            // working connection.
            conn.buildConnection(conn.getServer());
        }
    }
}
