package standin;

import com.renrirex.jallalin.IntWrapper;
import com.renrirex.jallalin.NodeBase;
import com.renrirex.jallalin.QueryTagNumParam;
import com.renrirex.jallalin.QueryTagOffSetParam;
import com.renrirex.jallalin.StringWrapper;
import com.renrirex.jallalin.TagNodeInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (not part of the product) for the resource-tree server behind the native library
 * hdResMgrSDK, serving the natives of com.renrirex.jallalin.GroupSdkJNI in memory.
 *
 * The tree is read from the seed file (see Historian) on first use, one record per node:
 *   node|id|parent id|type|name|tag id|tag name|tag description|server name|server ip|server port
 * Types as in ResConstants: 1 group, 2 tag, 3 string, 4 alarm, 5 statistics, 6 calculation.
 * The root is the first node whose parent id is not a node (0). Every node that is not a group
 * is a leaf ("tag node"): getChildTagNodeIDs, queryNodeIds and the paged queries list leaves of
 * every type 2 to 6, getChildGroupNodeIDs groups only, getChildAlarmNodeIDs alarms (4) only. ID
 * lists are comma-separated, in seed order, a recursive list depth first (a group's descendants
 * follow it). A node's group path is its ancestors' names from the root down, joined by '/'.
 *
 * Filters (node name, tag name, tag description): null, "" and "*" match everything; otherwise
 * the whole text must match, '*' standing for any run of characters and '?' for one character,
 * case-sensitive. nClassMask of the paged queries is not read (the SDK leaves it 0).
 *
 * Setting: standin.resource.port (default 5451). connect succeeds only for an address of this
 * machine on that port. Codes: 110350 no such server, 110351 not connected (as the historian's),
 * 120101 node id unknown.
 */
public class ResourceServer {

    static final int NODE_UNKNOWN = 120101;
    private static final int GROUP = 1;
    private static final int ALARM = 4;

    /** One node of the tree, as seeded. */
    static final class Node {
        int id;
        int parent;
        int type;
        String name;
        int tagId;
        String tagName;
        String tagDesc;
        String serverName;
        String serverIp;
        int serverPort;
    }

    static volatile boolean connected;
    private static Map<Integer, Node> nodes;

    private static synchronized Map<Integer, Node> nodes() {
        if (nodes == null) {
            nodes = new LinkedHashMap<>();
            for (String[] f : Historian.seed("node")) {
                Node n = new Node();
                n.id = number(f, 0);
                n.parent = number(f, 1);
                n.type = number(f, 2);
                n.name = text(f, 3);
                n.tagId = number(f, 4);
                n.tagName = text(f, 5);
                n.tagDesc = text(f, 6);
                n.serverName = text(f, 7);
                n.serverIp = text(f, 8);
                n.serverPort = number(f, 9);
                nodes.put(n.id, n);
            }
        }
        return nodes;
    }

    private static String text(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    private static int number(String[] f, int i) {
        return text(f, i).trim().isEmpty() ? 0 : Integer.parseInt(f[i].trim());
    }

    /** 0 when connected and the node exists, else the code. */
    private static int check(int id) {
        return !connected ? Historian.NOT_CONNECTED : nodes().containsKey(id) ? Historian.OK : NODE_UNKNOWN;
    }

    /** The children of a node in seed order, with their descendants after each when recursive. */
    private static List<Node> below(int parent, boolean recursive) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes().values()) {
            if (n.parent == parent) {
                out.add(n);
                if (recursive) {
                    out.addAll(below(n.id, true));
                }
            }
        }
        return out;
    }

    /** Comma-separated ids of the nodes of that type (0: every leaf). */
    private static String ids(List<Node> list, int type) {
        StringBuilder sb = new StringBuilder();
        for (Node n : list) {
            if (type == 0 ? n.type != GROUP : n.type == type) {
                sb.append(sb.length() > 0 ? "," : "").append(n.id);
            }
        }
        return sb.toString();
    }

    private static boolean matches(String filter, String value) {
        if (filter == null || filter.isEmpty() || filter.equals("*")) {
            return true;
        }
        return Historian.wildcard(filter, value == null ? "" : value);
    }

    /** The leaves under parent that pass the three filters. */
    private static List<Node> query(int parent, boolean recursive, String nodeName, String tagName, String tagDesc) {
        List<Node> out = new ArrayList<>();
        for (Node n : below(parent, recursive)) {
            if (n.type != GROUP && matches(nodeName, n.name) && matches(tagName, n.tagName)
                    && matches(tagDesc, n.tagDesc)) {
                out.add(n);
            }
        }
        return out;
    }

    private static String groupPath(Node n) {
        String path = "";
        for (Node p = nodes().get(n.parent); p != null; p = nodes().get(p.parent)) {
            path = path.isEmpty() ? p.name : p.name + "/" + path;
        }
        return path;
    }

    private static TagNodeInfo info(Node n, TagNodeInfo t) {
        t = t == null ? new TagNodeInfo() : t;
        t.nodeid = n.id;
        t.nodetype = n.type;
        t.nodeName = n.name;
        t.parentId = n.parent;
        t.tagid = n.tagId;
        t.tagname = n.tagName;
        t.tagdesc = n.tagDesc;
        t.tagServerName = n.serverName;
        t.tagServerIP = n.serverIp;
        t.tagServerPort = n.serverPort;
        t.groupPath = groupPath(n);
        return t;
    }

    // ---------------------------------------------------------------- session

    public static int connect(String host, int port) {
        nodes();
        if (Historian.isThisMachine(host, port, "standin.resource.port", 5451)) {
            connected = true;
            return Historian.OK;
        }
        return Historian.NO_SERVER;
    }

    public static int disconnect(String host, int port) {
        connected = false;
        return Historian.OK;
    }

    // ---------------------------------------------------------------- nodes

    public static int getRootNode(IntWrapper localRootIntWrapper) {
        if (!connected) {
            return Historian.NOT_CONNECTED;
        }
        for (Node n : nodes().values()) {
            if (!nodes().containsKey(n.parent)) {
                localRootIntWrapper.Value = n.id;
                return Historian.OK;
            }
        }
        return NODE_UNKNOWN;
    }

    public static int getNodeNameAndTypeByID(int groupNodeID, StringWrapper nodeName, IntWrapper nodeType) {
        int code = check(groupNodeID);
        if (code == Historian.OK) {
            Node n = nodes().get(groupNodeID);
            nodeName.Value = n.name;
            nodeType.Value = n.type;
        }
        return code;
    }

    public static int getParentNodeID(int groupNodeID, IntWrapper parentNodeID) {
        int code = check(groupNodeID);
        if (code == Historian.OK) {
            parentNodeID.Value = nodes().get(groupNodeID).parent;
        }
        return code;
    }

    public static int getNodeInfoByNodeIDs(int[] nodeIDs, int count, NodeBase[] nodeInfos) {
        for (int i = 0; i < count; i++) {
            int code = check(nodeIDs[i]);
            if (code != Historian.OK) {
                return code;
            }
            Node n = nodes().get(nodeIDs[i]);
            NodeBase b = nodeInfos[i] == null ? new NodeBase() : nodeInfos[i];
            b.nodeID = n.id;
            b.nodeName = n.name;
            b.nodeType = n.type;
            b.parentID = n.parent;
            nodeInfos[i] = b;
        }
        return Historian.OK;
    }

    public static int getTagNodeInfoByNodeID(int nodeID, TagNodeInfo nodeInfo) {
        int code = check(nodeID);
        if (code == Historian.OK) {
            info(nodes().get(nodeID), nodeInfo);
        }
        return code;
    }

    public static int getTagNodeInfoByNodeIDs(int[] nodeIDs, int count, TagNodeInfo[] nodeInfos) {
        for (int i = 0; i < count; i++) {
            int code = check(nodeIDs[i]);
            if (code != Historian.OK) {
                return code;
            }
            nodeInfos[i] = info(nodes().get(nodeIDs[i]), nodeInfos[i]);
        }
        return Historian.OK;
    }

    // ---------------------------------------------------------------- children and queries

    public static int getChildGroupNodeIDs(int groupNodeID, boolean isRecursive, StringWrapper nodeIDs) {
        int code = check(groupNodeID);
        if (code == Historian.OK) {
            nodeIDs.Value = ids(below(groupNodeID, isRecursive), GROUP);
        }
        return code;
    }

    public static int getChildTagNodeIDs(int groupNodeID, boolean isRecursive, StringWrapper tagNodeIDs) {
        int code = check(groupNodeID);
        if (code == Historian.OK) {
            tagNodeIDs.Value = ids(below(groupNodeID, isRecursive), 0);
        }
        return code;
    }

    public static int getChildAlarmNodeIDs(int groupNodeID, boolean isRecursive, StringWrapper alarmNodeIDs) {
        int code = check(groupNodeID);
        if (code == Historian.OK) {
            alarmNodeIDs.Value = ids(below(groupNodeID, isRecursive), ALARM);
        }
        return code;
    }

    public static int queryNodeIds(int groupNodeID, boolean isRecursive, String nodeNameString, String tagNameString,
            String tagDesc, StringWrapper nodeIds) {
        int code = check(groupNodeID);
        if (code == Historian.OK) {
            nodeIds.Value = ids(query(groupNodeID, isRecursive, nodeNameString, tagNameString, tagDesc), 0);
        }
        return code;
    }

    public static int queryTagNodesNum(QueryTagNumParam param, IntWrapper queryNum) {
        int code = check(param.nParentID);
        if (code == Historian.OK) {
            queryNum.Value = query(param.nParentID, param.bIter, param.strNodeNameString, param.strTagNameString,
                    param.strTagDesc).size();
        }
        return code;
    }

    /** Fills up to nLimit slots from the nOffSet-th match on; slots past the last match are null. */
    public static int queryTagNodesByOffSetLimit(QueryTagOffSetParam param, TagNodeInfo[] tagNodeList) {
        int code = check(param.nParentID);
        if (code != Historian.OK) {
            return code;
        }
        List<Node> found = query(param.nParentID, param.bIter, param.strNodeNameString, param.strTagNameString,
                param.strTagDesc);
        for (int i = 0; i < Math.min(param.nLimit, tagNodeList.length); i++) {
            int at = param.nOffSet + i;
            tagNodeList[i] = at < found.size() ? info(found.get(at), tagNodeList[i]) : null;
        }
        return Historian.OK;
    }
}
