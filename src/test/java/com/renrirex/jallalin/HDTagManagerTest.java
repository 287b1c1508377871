/*
 * Checks the tag manager over one data connection, opened as admin after TestSupport seeds a user
 * and two digital sets. Tests add, modify, delete, resolve and query tags of the basic, stats and
 * calc classes. Tags are compared property by property using reflection: the tag helper fills
 * every settable property with distinct values, and assertProps compares all getters of the
 * expected and read-back tags. The version helper reads the server's tag version, which each test
 * expects to rise by one per tag added, modified or deleted, and to stay put when a call is
 * refused. Some tests rely on tags added in a row getting consecutive IDs.
 */
package com.renrirex.jallalin;

import static com.renrirex.jallalin.common.HDQueryRelation.EQUAL;
import static com.renrirex.jallalin.common.HDQueryRelation.LIKE;
import static com.renrirex.jallalin.common.HDTagDataType.ALL;
import static com.renrirex.jallalin.common.HDTagDataType.FLOAT32;
import static com.renrirex.jallalin.common.HDTagDataType.FLOAT64;
import static com.renrirex.jallalin.common.HDTagDataType.INT16;
import static com.renrirex.jallalin.common.HDTagDataType.INT32;
import static com.renrirex.jallalin.common.HDTagDataType.INT8;
import static com.renrirex.jallalin.common.HDTagDataType.STRING;
import static com.renrirex.jallalin.TestSupport.code;
import static com.renrirex.jallalin.TestSupport.seed;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renrirex.hdjni.HDErrcode;
import com.renrirex.hdjni.HDJniBasicTagProp;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.jallalin.base.HDTag;
import com.renrirex.jallalin.common.HDQueryRelation;
import com.renrirex.jallalin.common.HDQueryTagCondition;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDBasicTag;
import com.renrirex.jallalin.domain.data.HDCalcTag;
import com.renrirex.jallalin.domain.data.HDCommTag;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDStatsTag;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.junit.BeforeClass;
import org.junit.Test;

public class HDTagManagerTest {

    private static HDDataConnection conn;
    private static HDTagManager tm;

    @BeforeClass
    public static void connect() throws Exception {
        seed("user|admin|admin|Administrator",
                "digitalset|Pump|0=Stopped,1=Running,2=Tripped", "digitalset|Door|1=Open,0=Shut");
        conn = HDConnectionFactory.getHDDataConnection(HDServerFactory.getHDDataServer("127.0.0.1", 5450), "admin", "admin");
        tm = conn.getTagManager();
    }

    @Test
    public void addsAndReadsBackTagsOfEveryClass() throws Exception {
        long v = version();
        // Seeds 0, 100, 200 and 300 keep the four tags' filled values apart.
        HDBasicTag b = tag(new HDBasicTag(), "A.basic", HDTagClass.BASIC, FLOAT32, 0);
        tm.addBasicTag(b, -1, 0);
        HDBasicTag n = tag(new HDBasicTag(), "A.node", HDTagClass.BASIC, INT8, 100);
        tm.addBasicTagWithNodeName(n, -1, 0, "");
        HDStatsTag s = tag(new HDStatsTag(), "A.stats", HDTagClass.STATS, FLOAT64, 200);
        tm.addStatsTag(s, -1, 0);
        HDCalcTag c = tag(new HDCalcTag(), "A.calc", HDTagClass.CALC, INT32, 300);
        tm.addCalcTag(c, -1, 0);
        assertEquals(v + 4, version());

        int id = tm.getTagIDByTagName("A.basic");
        HDBasicTag got = tm.getBasicTagById(id);
        assertProps(b, got, "");
        assertEquals(id, got.getId());
        // The read-back tag holds the very server object of the connection.
        assertSame(conn.getServer(), got.getHdServer());
        assertProps(n, tm.getBasicTagByName("A.node"), "");
        // The four tags were added in a row, so the stats and calc tags sit at id + 2 and id + 3.
        HDStatsTag gs = tm.getStatsTagById(id + 2);
        assertProps(s, gs, "");
        assertSame(conn.getServer(), gs.getHdServer());
        HDCalcTag gc = tm.getCalcTagById(id + 3);
        // The calc tag's getParam getters with a single digit are left out of the comparison.
        assertProps(c, gc, "getParam\\d");
        assertSame(conn.getServer(), gc.getHdServer());
    }

    @Test
    public void addsABatchInWhichADuplicateFailsAlone() throws Exception {
        long v = version();
        // The second B.one fails as a duplicate, while B.two still goes in. So the version rises
        // by 2, and the first B.one keeps its description.
        tm.addBasicTags(asList(basic("B.one", INT16, "first"), basic("B.two", INT16, ""), basic("B.one", INT16, "again")), -1, 0);
        assertEquals(v + 2, version());
        int id = tm.getTagIDByTagName("B.one");
        assertEquals(id + 1, tm.getTagIDByTagName("B.two"));
        assertEquals("first", tm.getBasicTagById(id).getDesc());
    }

    @Test
    public void modifiesTagsOfEveryClass() throws Exception {
        tm.addBasicTag(tag(new HDBasicTag(), "M.basic", HDTagClass.BASIC, INT16, 0), -1, 0);
        tm.addStatsTag(tag(new HDStatsTag(), "M.stats", HDTagClass.STATS, FLOAT32, 0), -1, 0);
        tm.addCalcTag(tag(new HDCalcTag(), "M.calc", HDTagClass.CALC, FLOAT32, 0), -1, 0);
        int id = tm.getTagIDByTagName("M.basic");
        long v = version();
        HDBasicTag b = tag(new HDBasicTag(), "M.basic2", HDTagClass.BASIC, FLOAT64, 50);
        b.setId(id);
        // The new name M.basic2 replaces M.basic, which then no longer exists, and the data type
        // changes too.
        tm.modifyBasicTag(b, -1, 0);
        HDStatsTag s = tag(new HDStatsTag(), "M.stats", HDTagClass.STATS, INT32, 60);
        s.setId(id + 1);
        tm.modifyStatsTag(s, -1, 0);
        HDCalcTag c = tag(new HDCalcTag(), "M.calc", HDTagClass.CALC, INT8, 70);
        c.setId(id + 2);
        tm.modifyCalcTag(c, -1, 0);
        assertEquals(v + 3, version());
        assertProps(b, tm.getBasicTagByName("M.basic2"), "");
        assertFalse(tm.isTagNameExist("M.basic"));
        assertProps(s, tm.getStatsTagById(id + 1), "");
        assertProps(c, tm.getCalcTagById(id + 2), "getParam\\d");
    }

    @Test
    public void deletesByIdAndName() throws Exception {
        List<String> names = asList("D.a", "D.b", "D.c");
        for (String name : names) {
            tm.addBasicTag(basic(name, INT8, ""), -1, 0);
        }
        long v = version();
        tm.deleteTagById(tm.getTagIDByTagName("D.a"));
        tm.deleteTagByName("D.b");
        tm.deleteBasicTagByName("D.c");
        assertEquals(v + 3, version());
        for (String name : names) {
            assertFalse(tm.isTagNameExist(name));
        }
    }

    @Test
    public void resolvesNamesAndTypes() throws Exception {
        tm.addBasicTag(basic("N.a", INT16, ""), -1, 0);
        tm.addBasicTag(basic("N.b", STRING, ""), -1, 0);
        int a = tm.getTagIDByTagName("N.a");
        assertTrue(tm.isTagNameExist("N.b"));
        assertFalse(tm.isTagNameExist("N.none"));
        assertEquals(117905, code(() -> tm.getTagIDByTagName("N.none")));

        HDErrcode err = new HDErrcode();
        // Each name yields a pair of ID and code, with ID 0 for the unknown name. The overall code
        // is set because one name failed.
        assertEquals(asList(ImmutablePair.of(a, 0), ImmutablePair.of(0, 117905), ImmutablePair.of(a + 1, 0)),
                tm.getTagIDsByTagNames(asList("N.a", "N.none", "N.b"), err));
        assertEquals(117803, err.Value);

        List<String> info = new ArrayList<>();
        for (Map.Entry<HDJniBasicTagProp, Integer> e : tm.queryBasicTagsInfoByName(asList("N.b", "N.none")).entrySet()) {
            HDJniBasicTagProp p = e.getKey();
            info.add(p.m_tagName + " " + p.m_tagID + " " + p.m_tagType + " " + p.m_tagClass + " " + e.getValue());
        }
        // Sorting makes the check independent of the map's iteration order. An unknown name comes
        // back with ID 0, type and class -1, and its code.
        info.sort(null);
        assertEquals(asList("N.b " + (a + 1) + " 7 1 0", "N.none 0 -1 -1 117905"), info);
        assertEquals(STRING, tm.getTagDataType(a + 1));
    }

    @Test
    public void queriesByConditionsPagesAndCounts() throws Exception {
        // The count of open iterators is taken first and checked again after the queries, so every
        // query here must release its iterators.
        int open = openIterators();
        tm.addBasicTag(basic("Q.pump1", INT32, "feed pump"), -1, 0);
        tm.addBasicTag(basic("Q.pump2", FLOAT32, "spare pump"), -1, 0);
        tm.addBasicTag(basic("Q.fan", INT32, "fan"), -1, 0);
        HDStatsTag s = new HDStatsTag();
        s.setName("Q.pumpS");
        s.setDesc("pump stats");
        s.setSourceTagName("Q.pump1");
        tm.addStatsTag(s, -1, 0);
        HDCalcTag c = new HDCalcTag();
        c.setName("Q.pumpC");
        c.setDesc("pump calc");
        tm.addCalcTag(c, -1, 0);

        // An exact name and description with a matching type find Q.pump1. The same search with
        // FLOAT32 finds nothing.
        assertEquals(asList("Q.pump1"), names(tm.queryBasicTagsSimple("Q.pump1", "feed pump", INT32, false)));
        assertEquals(asList(), names(tm.queryBasicTagsSimple("Q.pump1", "feed pump", FLOAT32, false)));
        // With the flag true, part of the name and part of the description are enough. Stats and
        // calc tags are left out because they are not basic, and an empty description keeps every
        // basic tag.
        assertEquals(asList("Q.pump1", "Q.pump2"), names(tm.queryBasicTagsSimple("Q.pump", "pump", ALL, true)));
        assertEquals(asList("Q.pump1", "Q.fan"), names(tm.queryBasicTagsSimple("Q.", "", INT32, true)));

        assertEquals(asList("Q.pump2"),
                names(tm.queryBasicTagsByConds(asList(cond(0, LIKE, "Q.pump?"), cond(12, EQUAL, "spare pump")), -1, 0)));
        // With mask 4|8, which is 12, the same pattern returns only the stats and calc tags, in
        // the order they were created.
        assertEquals(asList("Q.pumpS", "Q.pumpC"), names(tm.queryTagsByConds(asList(cond(0, LIKE, "Q.pump?")), 4 | 8, -1)));

        List<HDQueryTagCondition> all = asList(cond(0, LIKE, "Q.*"));
        // The five Q tags are in creation order. Arguments 2 and 1 return two tags starting from
        // the second: Q.pump2 and Q.fan. With BASIC only, starting from the third leaves just
        // Q.fan.
        assertEquals(asList("Q.pump2", "Q.fan"), names(tm.querySpecifyPageTagsByConds(all, 2, 1, -1, -1)));
        // INVALID as the class counts all five Q tags, while BASIC counts only the three basic
        // ones.
        assertEquals(5, tm.queryTagNumCond(HDTagClass.INVALID, all));
        assertEquals(3, tm.queryTagNumCond(HDTagClass.BASIC, all));
        assertEquals(asList("Q.fan"), names(tm.querySpecifyPageTagsByConds(all, 2, 2, HDTagClass.BASIC.typeNum(), -1)));

        List<String> props = new ArrayList<>();
        for (HDCommTag t : tm.queryAllTagsProps(4 | 8, -1)) {
            if (t.getName().startsWith("Q.")) {
                props.add(t.getName() + " " + t.getDesc() + " " + t.getTagClass());
            }
        }
        assertEquals(asList("Q.pumpS pump stats STATS", "Q.pumpC pump calc CALC"), props);
        assertEquals(open, openIterators());
        // After dispose the manager reports a code. The connection is then rebuilt and logged in
        // again for the tests that follow.
        conn.dispose();
        assertEquals(110351, code(() -> tm.queryAllTagsProps(4 | 8, -1)));
        conn.buildConnection(conn.getServer());
        conn.loginToServer("admin", "admin");
    }

    @Test
    public void readsDigitalSetsOfTheSeed() throws Exception {
        // Names come back in the seed's order.
        assertEquals(asList("Pump", "Door"), tm.queryDigitalSetNameList());
        Map<Integer, String> states = new HashMap<>();
        states.put(0, "Stopped");
        states.put(1, "Running");
        states.put(2, "Tripped");
        assertEquals(states, tm.queryDigitalSetStateInfo("Pump"));
        assertEquals(117991, code(() -> tm.queryDigitalSetStateInfo("Nope")));
    }

    @Test
    public void refusesIncompleteTagsAndReportsUnknownOnes() throws Exception {
        long v = version();
        HDBasicTag noClass = basic("R.c", INT8, "");
        // The cast picks the HDTagClass overload of setTagClass for null.
        noClass.setTagClass((HDTagClass) null);
        for (HDBasicTag t : asList(basic(null, INT8, ""), basic("R.t", null, ""), noClass)) {
            // A tag without a name, data type or class yields code 0 and is not added.
            assertEquals(0, code(() -> tm.addBasicTag(t, -1, 0)));
        }
        // One incomplete tag refuses the whole batch, so R.ok is not added either. This differs
        // from a duplicate, which fails alone.
        assertEquals(0, code(() -> tm.addBasicTags(asList(basic("R.ok", INT8, ""), noClass), -1, 0)));
        assertEquals(v, version());
        assertFalse(tm.isTagNameExist("R.ok"));

        tm.addBasicTag(basic("R.dup", INT8, ""), -1, 0);
        // A second tag with the same name is refused whatever its type, and for the calc class as
        // well.
        assertEquals(117915, code(() -> tm.addBasicTag(basic("R.dup", INT16, ""), -1, 0)));
        HDCalcTag calc = new HDCalcTag();
        calc.setName("R.dup");
        assertEquals(117915, code(() -> tm.addCalcTag(calc, -1, 0)));
        // 1000 past an ID just added is taken as an ID with no tag.
        int unknown = tm.getTagIDByTagName("R.dup") + 1000;
        assertEquals(110757, code(() -> tm.deleteTagById(unknown)));
        assertEquals(117905, code(() -> tm.deleteTagByName("R.none")));
        assertEquals(110757, code(() -> tm.deleteAlarmTagById(unknown)));
    }

    // ---------------------------------------------------------------- helpers

    private static long version() {
        LongWrapper v = new LongWrapper();
        // The read itself must return 0, and the version arrives in the wrapper.
        assertEquals(0, conn.getNewlyTagVersion(v));
        return v.Value;
    }

    private static int openIterators() throws Exception {
        // Reads the static iterators map of standin.Historian by reflection, with setAccessible so
        // its access level does not matter. Its size is the number of open iterators.
        Field f = Class.forName("standin.Historian").getDeclaredField("iterators");
        f.setAccessible(true);
        return ((Map<?, ?>) f.get(null)).size();
    }

    private static HDBasicTag basic(String name, HDTagDataType type, String desc) {
        HDBasicTag t = new HDBasicTag();
        t.setName(name);
        t.setTagClass(HDTagClass.BASIC);
        t.setTagDataType(type);
        t.setDesc(desc);
        return t;
    }

    private static HDQueryTagCondition cond(int prop, HDQueryRelation relation, String value) {
        HDQueryTagCondition c = new HDQueryTagCondition();
        c.setTagPropID((byte) prop);
        c.setQueryRelation(relation);
        c.setQueryValue(value);
        return c;
    }

    private static List<String> names(List<? extends HDTag> tags) {
        List<String> names = new ArrayList<>();
        for (HDTag t : tags) {
            names.add(t.getName());
        }
        return names;
    }

    /** The tag with its name, class and type, and every other property set, each to its own value from seed on. */
    private static <T extends HDTag> T tag(T tag, String name, HDTagClass tagClass, HDTagDataType type, int seed)
            throws Exception {
        int n = seed;
        // Each public one-argument setter, except those for id, name, class, data type and server,
        // gets the next number after seed. A String setter gets its own name plus the number, and
        // a boolean gets true when the number is even. Byte and int get the number, and float gets
        // the number plus 0.5. Any other type gets the number plus 0.25 as a Double. With seed 100
        // the first setter gets 101, and a byte past 127 wraps, so 201 becomes -55.
        for (Method m : tag.getClass().getMethods()) {
            if (m.getParameterCount() != 1 || !m.getName().startsWith("set")
                    || m.getName().matches("set(Id|Name|TagClass|TagDataType|HdServer)")) {
                continue;
            }
            Class<?> p = m.getParameterTypes()[0];
            n++;
            m.invoke(tag, p == String.class ? m.getName() + n : p == boolean.class ? (Object) (n % 2 == 0)
                    : p == byte.class ? (Object) (byte) n : p == int.class ? (Object) n
                    : p == float.class ? (Object) (n + 0.5f) : (Object) (n + 0.25));
        }
        // Name, class and type are set after the loop, since the loop skips their setters.
        tag.setName(name);
        tag.setTagClass(tagClass);
        tag.setTagDataType(type);
        return tag;
    }

    /** Every property but id and server (and those matching skip) is the same in both tags. */
    private static void assertProps(Object expected, Object actual, String skip) throws Exception {
        for (Method m : expected.getClass().getMethods()) {
            // With skip empty, the pattern ends in an empty alternative that no getter name
            // matches, so nothing extra is skipped. Each remaining getter's values are compared
            // with equals, using the getter name as the message.
            if (m.getParameterCount() == 0 && m.getName().matches("(get|is)\\w+")
                    && !m.getName().matches("getClass|getId|getHdServer|" + skip)) {
                assertEquals(m.getName(), m.invoke(expected), m.invoke(actual));
            }
        }
    }
}
