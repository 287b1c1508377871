/*
 * Drives the generated web-service client end to end. A user-manager port adds a user, then lists
 * the users along with the current login. A tag-manager port then adds a basic FLOAT32 tag, looks
 * up its numeric ID by name and reads the tag back by that ID. Each call's result is printed as
 * returned.
 */
import com.renrirex.client.HDTagManagerWs;
import com.renrirex.client.HDTagManagerWs_Service;
import com.renrirex.client.HDUserManagerWs;
import com.renrirex.client.HDUserManagerWs_Service;
import com.renrirex.client.HdBasicTag;
import com.renrirex.client.HdTagClass;
import com.renrirex.client.HdTagDataType;
import com.renrirex.client.HdUser;

/**
 * The README's client example: adds a user and a tag through the generated client, once the
 * services run and a session is open (see the README).
 */
public class ClientExample {

    public static void main(String[] args) {
        // Each generated service object hands out its own port, so the user calls and the tag
        // calls go through separate ports.
        HDUserManagerWs users = new HDUserManagerWs_Service().getHDUserManagerWsPort();
        HdUser user = new HdUser();
        user.setUserName("operator");
        user.setUserPwd("operator");
        user.setUserDesc("Shift operator");
        System.out.println(users.addUser(user));
        System.out.println("Logged in: " + users.getCurrentLogUserName() + ", users: " + users.getAllUsers());

        HDTagManagerWs tags = new HDTagManagerWs_Service().getHDTagManagerWsPort();
        HdBasicTag tag = new HdBasicTag();
        tag.setName("Pump1.Flow");
        tag.setDesc("Pump 1 flow");
        tag.setTagClass(HdTagClass.BASIC);
        tag.setTagDataType(HdTagDataType.FLOAT32);
        System.out.println(tags.addBasicTag(tag, 0, 0));
        // The lookup uses the same name string passed to setName, so the ID read back belongs to
        // the tag added above.
        int tagID = tags.getTagIDByTagName("Pump1.Flow");
        HdBasicTag read = tags.getBasicTagById(tagID);
        System.out.println(read.getName() + " (id " + tagID + "): " + read.getDesc() + ", " + read.getTagDataType());
    }
}
