package standin;

import com.renrirex.hdjni.HDJniBasicTagProp;
import com.renrirex.hdjni.HDJniCalcTag;
import com.renrirex.hdjni.HDJniCommTagProp;
import com.renrirex.hdjni.HDJniDigitalSet;
import com.renrirex.hdjni.HDJniDsStateInfo;
import com.renrirex.hdjni.HDJniStatsTag;
import com.renrirex.hdjni.HDJniTagProp;
import com.renrirex.hdjni.IntWrapper;
import com.renrirex.hdjni.LongWrapper;
import com.renrirex.jallalin.common.HDQueryRelation;
import com.renrirex.jallalin.common.HDQueryTagCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (not part of the product) for the historian's tag management behind hdDataSDK:
 * serves the tag natives of Jni_iHyperDB beyond the core ones in Historian, over its tag table
 * (one table for every tag class; class codes are the HDTagClass bits, 1 basic, 2 alarm, 4 stats,
 * 8 calc; a class mask is an OR of them, -1 all).
 *
 * - addTags gives each tag its own code and id and returns 0; addTagWithNodeName adds the tag as
 *   addTag does (the stand-in has no data nodes); addStatsTag and addCalcTag store the tag with
 *   class 4 and 8. Property masks are not applied: every property is stored and returned.
 * - modifyTag (any class), modifyStatsTag and modifyCalcTag find the tag by m_tagID (110757 when
 *   unknown or of another class), overwrite its properties but not its class, and count a new tag
 *   version; an empty name gives 117905, the name of another tag 117915.
 * - queryStatsTag and queryCalcTag read a tag of that class (110757 otherwise); deleteAlarmTag
 *   deletes an alarm-class tag (110757 otherwise).
 * - queryTagIDsByNames gives per-name ids and codes (117905) and returns 117803 when any name
 *   failed; queryTagsBasicInfoByName(class mask, count, props, codes) likewise returns 119709.
 * - Query conditions (HDQueryTagCondition): property 0 the tag name, 12 the description, 18 the
 *   data type as its typeNum in decimal; EQUAL compares the whole text, LIKE matches * (any run of
 *   characters) and ? (any one character). Any other property, or a condition without relation
 *   or value, gives 117990. Results come in id order. Arguments are taken as HDTagManager passes
 *   them: queryBasicTagsByConds (basic tags), queryTagsByConds(conds, count, class mask, property
 *   mask, iterator), querySpecifyPageTagsCond(class mask, conds, count, property masks, offset,
 *   limit, iterator), queryTagNumCond(class mask, conds, count, number), queryAllTagsProps(class
 *   mask, property mask, number, iterator) then getPropArray(number, iterator, array).
 * - Digital sets come from the seed records digitalset|name|value=state name,...; an unknown set
 *   gives 117991.
 */
public class HistorianTags {

    static final byte BASIC = 1;
    static final byte ALARM = 2;
    static final byte STATS = 4;
    static final byte CALC = 8;
    static final int NAMES_PARTLY_FAILED = 117803;
    static final int BASIC_INFO_PARTLY_FAILED = 119709;
    static final int BAD_CONDITION = 117990;
    static final int DIGITAL_SET_UNKNOWN = 117991;

    // ---------------------------------------------------------------- add, modify, read, delete

    public static int addTags(int pTagNum, HDJniTagProp[] pTagInfoList, long maxSnapShot, long maxHisRecs,
            int[] pIDArray, int[] eArray) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        for (int i = 0; i < pTagNum; i++) {
            eArray[i] = Historian.addTag(pTagInfoList[i], maxSnapShot, maxHisRecs);
            pIDArray[i] = eArray[i] == Historian.OK ? Historian.tagByName(pTagInfoList[i].m_tagName).id : 0;
        }
        return Historian.OK;
    }

    public static int addTagWithNodeName(HDJniTagProp tagprop, long maxSnapShot, long maxHisRecs, String nodeName) {
        return Historian.addTag(tagprop, maxSnapShot, maxHisRecs);
    }

    public static int addStatsTag(HDJniStatsTag statTag, long maxSnapShot, long maxHisRecs) {
        return add(statTag.m_tagName, Historian.copyFields(statTag, new HDJniStatsTag()), STATS, statTag.m_tagType);
    }

    public static int addCalcTag(HDJniCalcTag calcTag, long maxSnapShot, long maxHisRecs) {
        return add(calcTag.m_tagName, Historian.copyFields(calcTag, new HDJniCalcTag()), CALC, calcTag.m_tagType);
    }

    private static int add(String name, Object props, byte tagClass, byte tagType) {
        Historian.setField(props, "m_tagClass", tagClass);
        return Historian.addTagProps(name, props, tagClass, tagType);
    }

    public static int modifyTag(HDJniTagProp tagprop, long maxSnapShot, long maxHisRecs) {
        return modify(tagprop.m_tagID, tagprop.m_tagName, tagprop.m_tagType, tagprop, (byte) 0);
    }

    public static int modifyStatsTag(HDJniStatsTag statsTag, long maxSnapShot, long maxHisRecs) {
        return modify(statsTag.m_tagID, statsTag.m_tagName, statsTag.m_tagType, statsTag, STATS);
    }

    public static int modifyCalcTag(HDJniCalcTag calcTag, long maxSnapShot, long maxHisRecs) {
        return modify(calcTag.m_tagID, calcTag.m_tagName, calcTag.m_tagType, calcTag, CALC);
    }

    /** Overwrites the properties of the tag with the given id (of the given class, 0 any). */
    private static int modify(int id, String name, byte tagType, Object props, byte tagClass) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(id);
        if (t == null || (tagClass != 0 && t.tagClass != tagClass)) {
            return Historian.TAG_ID_UNKNOWN;
        }
        if (name == null || name.isEmpty()) {
            return Historian.TAG_NAME_UNKNOWN;
        }
        Historian.Tag other = Historian.tagByName(name);
        if (other != null && other != t) {
            return Historian.TAG_EXISTS;
        }
        Historian.copyFields(props, t.props);
        Historian.setField(t.props, "m_tagClass", t.tagClass);
        t.name = name;
        t.tagType = tagType;
        Historian.tagVersion++;
        return Historian.OK;
    }

    public static int queryStatsTag(int tagID, HDJniStatsTag lpStatTag) {
        return read(tagID, STATS, lpStatTag);
    }

    public static int queryCalcTag(int tagID, HDJniCalcTag lpCalcTag) {
        return read(tagID, CALC, lpCalcTag);
    }

    private static int read(int id, byte tagClass, Object to) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        Historian.Tag t = Historian.tag(id);
        if (t == null || t.tagClass != tagClass) {
            return Historian.TAG_ID_UNKNOWN;
        }
        Historian.copyFields(t.props, to);
        return Historian.OK;
    }

    public static int deleteAlarmTag(int lPointId) {
        Historian.Tag t = Historian.tag(lPointId);
        if (Historian.connected && (t == null || t.tagClass != ALARM)) {
            return Historian.TAG_ID_UNKNOWN;
        }
        return Historian.deleteTag(lPointId);
    }

    // ---------------------------------------------------------------- names

    public static int queryTagIDsByNames(String[] tagName, int count, int[] tagID, int[] err) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < count; i++) {
            IntWrapper id = new IntWrapper();
            err[i] = Historian.queryTagIDByName(tagName[i], id);
            tagID[i] = err[i] == Historian.OK ? id.Value : 0;
            ret = err[i] == Historian.OK ? ret : NAMES_PARTLY_FAILED;
        }
        return ret;
    }

    public static int queryTagsBasicInfoByName(long IDIterator, int TotalNum, HDJniBasicTagProp[] tagProp, int[] tagIDResult) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        int ret = Historian.OK;
        for (int i = 0; i < TotalNum; i++) {
            Historian.Tag t = Historian.tagByName(tagProp[i].m_tagName);
            if (t == null || (IDIterator & t.tagClass) == 0) {
                tagIDResult[i] = Historian.TAG_NAME_UNKNOWN;
                ret = BASIC_INFO_PARTLY_FAILED;
                continue;
            }
            tagIDResult[i] = Historian.OK;
            tagProp[i].m_tagID = t.id;
            tagProp[i].m_tagType = t.tagType;
            tagProp[i].m_tagClass = t.tagClass;
        }
        return ret;
    }

    // ---------------------------------------------------------------- condition queries

    public static int queryBasicTagsByConds(HDQueryTagCondition[] cond, int cond_count, long sipage, long digitalDs,
            LongWrapper iterator) {
        return open(BASIC, cond, cond_count, 0, Integer.MAX_VALUE, iterator);
    }

    public static int queryTagsByConds(HDQueryTagCondition[] cond, int cond_count, long sipage, long digitalDs,
            LongWrapper iterator) {
        return open(sipage, cond, cond_count, 0, Integer.MAX_VALUE, iterator);
    }

    public static int querySpecifyPageTagsCond(long order, HDQueryTagCondition[] pCondition, int iCondCnt, long SIPage,
            long digitalDs, int iPage, int iNum, LongWrapper pIterItr) {
        return open(order, pCondition, iCondCnt, iPage, iNum, pIterItr);
    }

    public static int queryTagNumCond(int match_type, HDQueryTagCondition[] sCond, int cond_count, IntWrapper pTag_Num) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        List<Historian.Tag> found = select(match_type, sCond, cond_count);
        if (found == null) {
            return BAD_CONDITION;
        }
        pTag_Num.Value = found.size();
        return Historian.OK;
    }

    public static int queryAllTagsProps(long SIPage, long digitalDs, IntWrapper taglistNum, LongWrapper iterItr) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        List<Historian.Tag> found = select(SIPage, null, 0);
        taglistNum.Value = found.size();
        iterItr.Value = Historian.newIterator(found);
        return Historian.OK;
    }

    /** Fills count slots of the array (new objects where null) from the iterator of queryAllTagsProps. */
    public static int getPropArray(int tagID, long order, HDJniCommTagProp[] pTagProp) {
        for (int i = 0; i < tagID && i < pTagProp.length; i++) {
            Historian.Tag t = (Historian.Tag) Historian.next(order);
            if (t == null) {
                return Historian.ITERATOR_END;
            }
            pTagProp[i] = fill(t.props, pTagProp[i] == null ? new HDJniCommTagProp() : pTagProp[i]);
        }
        return Historian.OK;
    }

    public static int getItemStep(long iterItr, HDJniTagProp tagProp) {
        return step(iterItr, tagProp);
    }

    public static int getCommItemStep(long iterItr, HDJniCommTagProp tagProp) {
        return step(iterItr, tagProp);
    }

    /** Fills the caller's object from the iterator's next tag. */
    private static int step(long iterItr, Object tagProp) {
        Historian.Tag t = (Historian.Tag) Historian.next(iterItr);
        if (t == null) {
            return Historian.ITERATOR_END;
        }
        fill(t.props, tagProp);
        return Historian.OK;
    }

    /** Opens an iterator over the matching tags, skipping offset of them and keeping at most limit. */
    private static int open(long classMask, HDQueryTagCondition[] cond, int count, int offset, int limit,
            LongWrapper iterator) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        List<Historian.Tag> found = select(classMask, cond, count);
        if (found == null) {
            return BAD_CONDITION;
        }
        int from = Math.min(Math.max(offset, 0), found.size());
        int to = (int) Math.min((long) from + Math.max(limit, 0), found.size());
        iterator.Value = Historian.newIterator(found.subList(from, to));
        return Historian.OK;
    }

    /** The tags of a class in the mask that meet every condition, in id order; null for a bad condition. */
    private static List<Historian.Tag> select(long classMask, HDQueryTagCondition[] cond, int count) {
        for (int i = 0; i < count; i++) {
            HDQueryTagCondition c = cond[i];
            byte prop = c == null ? -1 : c.getTagPropID();
            if ((prop != 0 && prop != 12 && prop != 18) || c.getQueryRelation() == null || c.getQueryValue() == null) {
                return null;
            }
        }
        List<Historian.Tag> found = new ArrayList<>();
        for (Historian.Tag t : Historian.tags.values()) {
            boolean match = (classMask & t.tagClass) != 0;
            for (int i = 0; i < count && match; i++) {
                match = matches(cond[i], value(t, cond[i].getTagPropID()));
            }
            if (match) {
                found.add(t);
            }
        }
        return found;
    }

    private static String value(Historian.Tag t, byte prop) {
        if (prop == 0) {
            return t.name;
        }
        if (prop == 18) {
            return Integer.toString(t.tagType);
        }
        try {
            Object desc = t.props.getClass().getField("m_descriptor").get(t.props);
            return desc == null ? "" : (String) desc;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matches(HDQueryTagCondition c, String value) {
        if (c.getQueryRelation() == HDQueryRelation.EQUAL) {
            return value.equals(c.getQueryValue());
        }
        return Historian.wildcard(c.getQueryValue(), value);
    }

    /** Clears the caller's object, then fills it from the stored properties. */
    private static <T> T fill(Object props, T to) {
        try {
            Historian.copyFields(to.getClass().getConstructor().newInstance(), to);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return Historian.copyFields(props, to);
    }

    // ---------------------------------------------------------------- digital sets

    public static int queryAllDigitalSets(LongWrapper pIterItr) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        pIterItr.Value = Historian.newIterator(Historian.seed("digitalset"));
        return Historian.OK;
    }

    public static int getDigitalItemStep(long pStatusItr, HDJniDigitalSet pDSSet) {
        String[] set = (String[]) Historian.next(pStatusItr);
        if (set == null) {
            return Historian.ITERATOR_END;
        }
        pDSSet.m_digitalSetName = set[0];
        return Historian.OK;
    }

    public static int queryDigitalSetsAllStateInfo(HDJniDigitalSet dsName, LongWrapper pIterItr) {
        if (!Historian.connected) {
            return Historian.NOT_CONNECTED;
        }
        for (String[] set : Historian.seed("digitalset")) {
            if (!set[0].equals(dsName.m_digitalSetName)) {
                continue;
            }
            List<HDJniDsStateInfo> states = new ArrayList<>();
            for (String state : set.length > 1 ? set[1].split(",") : new String[0]) {
                String[] kv = state.split("=", 2);
                if (kv.length == 2) {
                    HDJniDsStateInfo info = new HDJniDsStateInfo();
                    info.m_StateValue = Integer.parseInt(kv[0].trim());
                    info.m_StateName = kv[1].trim();
                    states.add(info);
                }
            }
            pIterItr.Value = Historian.newIterator(states);
            return Historian.OK;
        }
        return DIGITAL_SET_UNKNOWN;
    }

    public static int getStateInfoItemStep(long pStatusItr, HDJniDsStateInfo pDSStatInfo) {
        HDJniDsStateInfo state = (HDJniDsStateInfo) Historian.next(pStatusItr);
        if (state == null) {
            return Historian.ITERATOR_END;
        }
        Historian.copyFields(state, pDSStatInfo);
        return Historian.OK;
    }
}
