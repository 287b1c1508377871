/*
 * Runs the native SDK path in order: a data server from address and port, then a connection opened
 * with a user name and password. The connection's tag manager adds a FLOAT64 tag and resolves its
 * ID by name. That ID keys both the snapshot write through the data writer and the read back
 * through the data provider, and the connection is disposed last.
 */
import com.renrirex.jallalin.HDConnectionFactory;
import com.renrirex.jallalin.HDServerFactory;
import com.renrirex.jallalin.HDTagManager;
import com.renrirex.jallalin.common.HDTagClass;
import com.renrirex.jallalin.common.HDTagDataType;
import com.renrirex.jallalin.domain.data.HDBasicTag;
import com.renrirex.jallalin.domain.data.HDDataConnection;
import com.renrirex.jallalin.domain.data.HDDataServer;
import com.renrirex.jallalin.domain.data.HDRecord;

/** The README's SDK example: connect, log in, add a tag, save a value and read it back. */
public class SdkExample {

    public static void main(String[] args) throws Exception {
        HDDataServer server = HDServerFactory.getHDDataServer("127.0.0.1", 5450);
        HDDataConnection conn = HDConnectionFactory.getHDDataConnection(server, "admin", "admin");

        HDTagManager tagManager = conn.getTagManager();
        HDBasicTag tag = new HDBasicTag();
        tag.setName("Boiler1.Temperature");
        tag.setDesc("Boiler 1 temperature");
        tag.setTagClass(HDTagClass.BASIC);
        tag.setTagDataType(HDTagDataType.FLOAT64);
        tag.setEngUnits("degC");
        tagManager.addBasicTag(tag, 0, 0);
        int tagID = tagManager.getTagIDByTagName("Boiler1.Temperature");

        HDRecord record = new HDRecord();
        // Whole seconds since the epoch; integer division drops the milliseconds, so 12345 ms
        // becomes 12.
        record.setSecond(System.currentTimeMillis() / 1000);
        record.setQuality(192);
        // The value goes in as text even though the tag is FLOAT64.
        record.setValueStr("81.5");
        conn.getDataWriter().saveSnapshot(tagID, record);

        HDRecord snapshot = conn.getDataProvider().querySnapshotByTagID(tagID);
        // The unit printed comes from the local tag object, not from anything read back.
        System.out.println(tag.getName() + " (id " + tagID + ") = " + snapshot.getValueStr() + " "
                + tag.getEngUnits() + " at " + snapshot.getTimeStampStr());
        conn.dispose();
    }
}
