/*
 * Keeps all server state in static fields shared across the JVM, and each native returns an int
 * code rather than throwing. Most calls return 110351 until connectEx has matched an address of
 * this machine. connectEx also calls seed, which parses the seed file once and fills users and
 * groups, so seeded accounts exist before login. Listing calls hand out a numeric handle to an
 * iterator over a copy of the collection taken at that moment. The matching getXFromIterator call
 * then steps it and gives 119626 at the end. freeIterator drops the handle.
 */
package standin;

import com.renrirex.hdjni.HDJniTagProp;
import com.renrirex.hdjni.HDJniRecord;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.hdjni.RedisInfo;
import com.renrirex.jallalin.base.HDAuthItem;
import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Stand-in (not part of the product) for the historian server behind the native library
 * hdDataSDK, serving the natives of com.renrirex.hdjni.Jni_iHyperDB in memory: the session,
 * users, groups and authorisation items, the shared tag table and the iterators. Tag management,
 * records and alarms are served by HistorianTags, HistorianRecords and HistorianAlarms over the
 * same state, which lives as long as the JVM.
 *
 * Settings (system properties):
 * - standin.historian.port: the port the historian listens on (default 5450). connect and
 *   connectEx succeed only for an address of this machine on that port (primary or backup);
 *   anything else fails with 110350.
 * - standin.seed: the seed file, read on first use. One record per line, fields split by '|',
 *   '#' starts a comment line:
 *     user|name|password|description
 *     group|name|description|member,member
 *     authitem|name|description|user-or-group=level,...
 *     digitalset|name|value=state name,...
 *     alarmgroup|id|parent id|name|description
 *     node|id|parent id|type|name|tag id|tag name|tag description|server name|server ip|server port
 *
 * Error codes of its own, beside those the SDK names: 110350 no such server, 110351 not connected,
 * 115101 user exists, 115102 user unknown, 115103 name, password or description empty or too
 * long, 115105 group exists, 115106 group unknown, 115107 group not empty, 115108 user already in
 * group, 115109 user not in group, 115110 nobody logged in.
 */
public class Historian {

    static final int OK = 0;
    static final int NO_SERVER = 110350;
    static final int NOT_CONNECTED = 110351;
    static final int USER_EXISTS = 115101;
    static final int USER_UNKNOWN = 115102;
    static final int BAD_FIELD = 115103;
    static final int BAD_LOGIN = 115104;
    static final int GROUP_EXISTS = 115105;
    static final int GROUP_UNKNOWN = 115106;
    static final int GROUP_NOT_EMPTY = 115107;
    static final int ALREADY_MEMBER = 115108;
    static final int NOT_MEMBER = 115109;
    static final int NOT_LOGGED_IN = 115110;
    static final int TAG_EXISTS = 117915;
    static final int TAG_ID_UNKNOWN = 110757;
    static final int TAG_NAME_UNKNOWN = 117905;
    static final int NO_SNAPSHOT = 111154;
    static final int OUT_OF_ORDER = 111160;
    static final int ITERATOR_END = 119626;

    private static final int NAME_MAX = 31;
    private static final int TEXT_MAX = 63;

    /** A user of the historian. */
    static final class User {
        String name;
        String password;
        String desc;
    }

    /** A user group and the names of its members. */
    static final class Group {
        String name;
        String desc;
        final Set<String> members = new LinkedHashSet<>();
    }

    /** One tag of any class; props is the stored copy of the properties it was added with. */
    static final class Tag {
        int id;
        String name;
        byte tagClass;
        byte tagType;
        Object props;
        /** Current value, or null when none was saved yet. */
        HDJniRecord snapshot;
        /** Raw history in time order, keyed by milliseconds since 1970. */
        final TreeMap<Long, HDJniRecord> history = new TreeMap<>();
    }

    static boolean connected;
    static User loggedIn;
    static int requestTimeout;
    static int apiOption;
    static int requestCacheCapacity;
    static RedisInfo redisInfo;
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<Integer, Tag> tags = new LinkedHashMap<>();
    static int nextTagId = 1;
    static long tagVersion;

    private static final Map<Long, Iterator<?>> iterators = new HashMap<>();
    private static long nextHandle = 1;
    private static Map<String, List<String[]>> seed;

    // ---------------------------------------------------------------- settings, seed, helpers

    /** The seed records of one kind, each split into its fields (the kind itself left out). */
    static synchronized List<String[]> seed(String kind) {
        if (seed == null) {
            seed = new HashMap<>();
            String file = System.getProperty("standin.seed");
            if (file != null && !file.isEmpty()) {
                try {
                    for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                        if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                            continue;
                        }
                        String[] parts = line.split("\\|", -1);
                        String[] fields = new String[parts.length - 1];
                        System.arraycopy(parts, 1, fields, 0, fields.length);
                        seed.computeIfAbsent(parts[0].trim(), k -> new ArrayList<>()).add(fields);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read seed file " + file, e);
                }
            }
            for (String[] u : seed.getOrDefault("user", new ArrayList<>())) {
                User user = new User();
                user.name = u[0];
                user.password = u[1];
                user.desc = u.length > 2 ? u[2] : "";
                users.put(user.name, user);
            }
            for (String[] g : seed.getOrDefault("group", new ArrayList<>())) {
                Group group = new Group();
                group.name = g[0];
                group.desc = g.length > 1 ? g[1] : "";
                if (g.length > 2) {
                    for (String member : g[2].split(",")) {
                        if (!member.trim().isEmpty()) {
                            group.members.add(member.trim());
                        }
                    }
                }
                groups.put(group.name, group);
            }
        }
        return seed.getOrDefault(kind, new ArrayList<>());
    }

    /** True when host names this machine and port is the given setting (or its default). */
    static boolean isThisMachine(String host, int port, String portSetting, int defaultPort) {
        if (host == null || host.trim().isEmpty() || port != Integer.getInteger(portSetting, defaultPort)) {
            return false;
        }
        try {
            InetAddress address = InetAddress.getByName(host.trim());
            return address.isLoopbackAddress() || address.isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(address) != null;
        } catch (IOException e) {
            return false;
        }
    }

    static long newIterator(Collection<?> items) {
        synchronized (iterators) {
            long handle = nextHandle++;
            iterators.put(handle, new ArrayList<>(items).iterator());
            return handle;
        }
    }

    /** The next item of an iterator, or null at its end (or for an unknown handle). */
    static Object next(long handle) {
        synchronized (iterators) {
            Iterator<?> it = iterators.get(handle);
            return it != null && it.hasNext() ? it.next() : null;
        }
    }

    /** Copies every public instance field of from into the same-named field of to. */
    static <T> T copyFields(Object from, T to) {
        for (Field f : from.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                Field g = to.getClass().getField(f.getName());
                if (g.getType() == f.getType()) {
                    g.set(to, f.get(from));
                }
            } catch (NoSuchFieldException e) {
                // not a field of the target
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return to;
    }

    /** True when value matches the pattern as a whole, '*' standing for any run of characters and '?' for one. */
    static boolean wildcard(String pattern, String value) {
        StringBuilder re = new StringBuilder("(?s)");
        for (char ch : pattern.toCharArray()) {
            re.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        return value.matches(re.toString());
    }

    static Tag tag(int id) {
        return tags.get(id);
    }

    static Tag tagByName(String name) {
        for (Tag t : tags.values()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }

    /** Adds a tag of any class to the table, giving it the next id; returns the code. */
    static int addTagProps(String name, Object props, byte tagClass, byte tagType) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (name == null || name.isEmpty()) {
            return TAG_NAME_UNKNOWN;
        }
        if (tagByName(name) != null) {
            return TAG_EXISTS;
        }
        Tag t = new Tag();
        t.id = nextTagId++;
        t.name = name;
        t.tagClass = tagClass;
        t.tagType = tagType;
        t.props = props;
        setField(props, "m_tagID", t.id);
        tags.put(t.id, t);
        tagVersion++;
        return OK;
    }

    static long millis(HDJniRecord r) {
        return r.nSec * 1000L + r.nMsec;
    }

    /**
     * Saves a copy of the record as the tag's snapshot and into its history, then tells the
     * subscriptions and the alarm service. A record older than the snapshot gives 111160.
     */
    static int save(Tag t, HDJniRecord record) {
        if (t.snapshot != null && millis(record) < millis(t.snapshot)) {
            return OUT_OF_ORDER;
        }
        HDJniRecord copy = copyFields(record, new HDJniRecord());
        t.snapshot = copy;
        t.history.put(millis(copy), copy);
        HistorianRecords.snapshotSaved(t, copy);
        HistorianAlarms.snapshotSaved(t, copy);
        return OK;
    }

    static void setField(Object target, String name, Object value) {
        try {
            target.getClass().getField(name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean tooLong(String s, int max) {
        return s == null || s.isEmpty() || s.getBytes().length > max;
    }

    // ---------------------------------------------------------------- session

    public static int connect(String strHost, int iPort) {
        return connectEx(strHost, iPort, "", 0);
    }

    public static int connectEx(String strHost, int iPort, String strNode, int tcpTimeOut) {
        seed("user");
        if (isThisMachine(strHost, iPort, "standin.historian.port", 5450)
                || isThisMachine(strNode, tcpTimeOut, "standin.historian.port", 5450)) {
            connected = true;
            return OK;
        }
        return NO_SERVER;
    }

    public static int disconnect() {
        connected = false;
        loggedIn = null;
        return OK;
    }

    public static int login(String usr, String password) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        User user = users.get(usr);
        if (user == null || !user.password.equals(password)) {
            return BAD_LOGIN;
        }
        loggedIn = user;
        return OK;
    }

    public static int getServerMsTime(LongWrapper nServerTime) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        nServerTime.Value = System.currentTimeMillis();
        return OK;
    }

    public static void setRequestTimeout(int nRequestTimeout) {
        requestTimeout = nRequestTimeout;
    }

    public static void setAPIOption(int APIOption) {
        apiOption = APIOption;
    }

    public static void setRequestCacheCapacity(int capacity) {
        requestCacheCapacity = capacity;
    }

    public static int sendRedisInfo(RedisInfo info) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        redisInfo = copyFields(info, new RedisInfo());
        return OK;
    }

    public static int getNewlyTagVersion(LongWrapper nNewlyTagVer) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        nNewlyTagVer.Value = tagVersion;
        return OK;
    }

    public static int freeIterator(long iterItr) {
        synchronized (iterators) {
            iterators.remove(iterItr);
        }
        return OK;
    }

    // ---------------------------------------------------------------- users

    public static int addUser(String usr, String password, String desc) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (tooLong(usr, NAME_MAX) || tooLong(password, TEXT_MAX) || (desc != null && desc.getBytes().length > TEXT_MAX)) {
            return BAD_FIELD;
        }
        if (users.containsKey(usr)) {
            return USER_EXISTS;
        }
        User user = new User();
        user.name = usr;
        user.password = password;
        user.desc = desc == null ? "" : desc;
        users.put(usr, user);
        return OK;
    }

    public static int deleteUser(String usr) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (users.remove(usr) == null) {
            return USER_UNKNOWN;
        }
        for (Group g : groups.values()) {
            g.members.remove(usr);
        }
        return OK;
    }

    public static int modifyUserPassword(String usr, String oldpasswd, String newpasswd) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        User user = users.get(usr);
        if (user == null || !user.password.equals(oldpasswd)) {
            return BAD_LOGIN;
        }
        if (tooLong(newpasswd, TEXT_MAX)) {
            return BAD_FIELD;
        }
        user.password = newpasswd;
        return OK;
    }

    public static int modifyUserDesc(String usr, String newdesc) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        User user = users.get(usr);
        if (user == null) {
            return USER_UNKNOWN;
        }
        if (newdesc == null || newdesc.getBytes().length > TEXT_MAX) {
            return BAD_FIELD;
        }
        user.desc = newdesc;
        return OK;
    }

    public static int resetUserPassword(String usr, String password) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        User user = users.get(usr);
        if (user == null) {
            return USER_UNKNOWN;
        }
        if (tooLong(password, TEXT_MAX)) {
            return BAD_FIELD;
        }
        user.password = password;
        return OK;
    }

    public static int getAllUsers(LongWrapper lIterator) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        lIterator.Value = newIterator(users.values());
        return OK;
    }

    public static int getUserFromIterator(long lIterator, HDUser user) {
        Object next = next(lIterator);
        if (next == null) {
            return ITERATOR_END;
        }
        User u = next instanceof User ? (User) next : users.get(next);
        if (u == null) {
            return USER_UNKNOWN;
        }
        user.setUserName(u.name);
        user.setUserDesc(u.desc);
        return OK;
    }

    public static int getCurrentUser(HDUser user) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (loggedIn == null) {
            return NOT_LOGGED_IN;
        }
        user.setUserName(loggedIn.name);
        user.setUserDesc(loggedIn.desc);
        return OK;
    }

    // ---------------------------------------------------------------- groups

    public static int addGroup(String group_name, String desc) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (tooLong(group_name, NAME_MAX) || (desc != null && desc.getBytes().length > TEXT_MAX)) {
            return BAD_FIELD;
        }
        if (groups.containsKey(group_name)) {
            return GROUP_EXISTS;
        }
        Group g = new Group();
        g.name = group_name;
        g.desc = desc == null ? "" : desc;
        groups.put(group_name, g);
        return OK;
    }

    public static int deleteGroup(String group_name) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Group g = groups.get(group_name);
        if (g == null) {
            return GROUP_UNKNOWN;
        }
        if (!g.members.isEmpty()) {
            return GROUP_NOT_EMPTY;
        }
        groups.remove(group_name);
        return OK;
    }

    public static int modifyGroupDesc(String group_name, String newdesc) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Group g = groups.get(group_name);
        if (g == null) {
            return GROUP_UNKNOWN;
        }
        if (newdesc == null || newdesc.getBytes().length > TEXT_MAX) {
            return BAD_FIELD;
        }
        g.desc = newdesc;
        return OK;
    }

    public static int addUserToGroup(String usr, String group_name) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Group g = groups.get(group_name);
        if (g == null) {
            return GROUP_UNKNOWN;
        }
        if (!users.containsKey(usr)) {
            return USER_UNKNOWN;
        }
        return g.members.add(usr) ? OK : ALREADY_MEMBER;
    }

    public static int deleteUserFromGroup(String usr, String group_name) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Group g = groups.get(group_name);
        if (g == null) {
            return GROUP_UNKNOWN;
        }
        return g.members.remove(usr) ? OK : NOT_MEMBER;
    }

    public static int getUsersOfGroup(String group_name, LongWrapper lIterator) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Group g = groups.get(group_name);
        if (g == null) {
            return GROUP_UNKNOWN;
        }
        lIterator.Value = newIterator(g.members);
        return OK;
    }

    public static int getAllGroups(LongWrapper lIterator) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        lIterator.Value = newIterator(groups.values());
        return OK;
    }

    public static int queryGroupsOfUser(String user_login_name, LongWrapper lIterator) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (!users.containsKey(user_login_name)) {
            return USER_UNKNOWN;
        }
        List<Group> of = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(user_login_name)) {
                of.add(g);
            }
        }
        lIterator.Value = newIterator(of);
        return OK;
    }

    public static int getHDGroupFromIterator(long lIterator, HDGroup group) {
        Group g = (Group) next(lIterator);
        if (g == null) {
            return ITERATOR_END;
        }
        group.setGroupName(g.name);
        group.setGroupDesc(g.desc);
        return OK;
    }

    // ---------------------------------------------------------------- authorisation items

    public static int getAuthItems(LongWrapper lIterItr) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        lIterItr.Value = newIterator(seed("authitem"));
        return OK;
    }

    public static int getHDAuthItemFromIterator(long lIterator, HDAuthItem authItem) {
        String[] item = (String[]) next(lIterator);
        if (item == null) {
            return ITERATOR_END;
        }
        authItem.setAuthItemName(item[0]);
        authItem.setAuthItemDesc(item.length > 1 ? item[1] : "");
        return OK;
    }

    /** The level the item grants the user, directly or through one of the user's groups; 0 if none. */
    public static int getControlLevel(String userName, String sTagName) {
        int level = 0;
        for (String[] item : seed("authitem")) {
            if (!item[0].equals(sTagName) || item.length < 3) {
                continue;
            }
            for (String grant : item[2].split(",")) {
                String[] kv = grant.split("=");
                if (kv.length != 2) {
                    continue;
                }
                String who = kv[0].trim();
                Group g = groups.get(who);
                if (who.equals(userName) || (g != null && g.members.contains(userName))) {
                    level = Math.max(level, Integer.parseInt(kv[1].trim()));
                }
            }
        }
        return level;
    }

    // ---------------------------------------------------------------- the tag table

    public static int addTag(HDJniTagProp tagprop, long maxSnapShot, long maxHisRecs) {
        return addTagProps(tagprop.m_tagName, copyFields(tagprop, new HDJniTagProp()), tagprop.m_tagClass,
                tagprop.m_tagType);
    }

    public static int getTag(int tagID, HDJniTagProp tag) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Tag t = tag(tagID);
        if (t == null) {
            return TAG_ID_UNKNOWN;
        }
        copyFields(t.props, tag);
        return OK;
    }

    public static int getTagType(int nTagID, IntWrapper cTagType) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Tag t = tag(nTagID);
        if (t == null) {
            return TAG_ID_UNKNOWN;
        }
        cTagType.Value = t.tagType;
        return OK;
    }

    public static int queryTagIDByName(String tagName, IntWrapper tagID) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Tag t = tagByName(tagName);
        if (t == null) {
            return TAG_NAME_UNKNOWN;
        }
        tagID.Value = t.id;
        return OK;
    }

    public static int deleteTag(int tagID) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        if (tags.remove(tagID) == null) {
            return TAG_ID_UNKNOWN;
        }
        tagVersion++;
        return OK;
    }

    // ---------------------------------------------------------------- snapshots

    public static int saveSnapShot(int tagID, byte quality, HDJniRecord record) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Tag t = tag(tagID);
        if (t == null) {
            return TAG_ID_UNKNOWN;
        }
        return save(t, record);
    }

    public static int querySnapShot(int tagID, byte quality, HDJniRecord record) {
        if (!connected) {
            return NOT_CONNECTED;
        }
        Tag t = tag(tagID);
        if (t == null) {
            return TAG_ID_UNKNOWN;
        }
        if (t.snapshot == null) {
            return NO_SNAPSHOT;
        }
        copyFields(t.snapshot, record);
        return OK;
    }
}
