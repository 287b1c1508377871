/*
 * Exercises the user manager of a connection logged in as root, against a seed holding user root,
 * group ops with root as its member, and two authorisation items. All tests share one manager made
 * once in connect, so each test that adds a user or group deletes it again, which keeps intact the
 * seeded lists that other tests assert. Refusals are checked as the numeric error code that code
 * pulls from the thrown exception.
 */
package com.renrirex.jallalin;

import static com.renrirex.jallalin.TestSupport.code;
import static com.renrirex.jallalin.TestSupport.seed;
import static org.junit.Assert.assertEquals;

import com.renrirex.jallalin.base.HDAuthItem;
import com.renrirex.jallalin.base.HDGroup;
import com.renrirex.jallalin.base.HDUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class HDUserManagerTest {

    private static HDUserManager um;

    @BeforeClass
    public static void connect() throws Exception {
        // The seed is written before the first connection is made; root reaches TagAdmin at level
        // 1 only through its membership of ops, while Report grants root level 2 directly.
        seed("user|root|secret|Root",
                "group|ops|Operators|root",
                "authitem|TagAdmin|Tag administration|ops=1",
                "authitem|Report|Reports|root=2");
        // Logging in as root is what getCurrentLogUserName reports back later.
        um = HDConnectionFactory.getHDDataConnection(HDServerFactory.getHDDataServer("127.0.0.1", 5450), "root", "secret")
                .getUserManager();
    }

    private static HDUser user(String name, String pwd, String desc) {
        HDUser u = new HDUser();
        u.setUserName(name);
        u.setUserPwd(pwd);
        u.setUserDesc(desc);
        return u;
    }

    private static HDGroup group(String name, String desc) {
        HDGroup g = new HDGroup();
        g.setGroupName(name);
        g.setGroupDesc(desc);
        return g;
    }

    /**
     * Renders each user as name:desc so a whole list, order included, compares against one
     * List.of.
     */
    private static List<String> userNames(List<HDUser> users) {
        List<String> names = new ArrayList<>();
        users.forEach(u -> names.add(u.getUserName() + ":" + u.getUserDesc()));
        return names;
    }

    private static List<String> groupNames(List<HDGroup> groups) {
        List<String> names = new ArrayList<>();
        groups.forEach(g -> names.add(g.getGroupName() + ":" + g.getGroupDesc()));
        return names;
    }

    @Test
    public void managesUsers() throws Exception {
        um.addUser(user("alice", "pw1", "Alice"));
        um.modifyUserDescription("alice", "Alice B");
        um.modifyUserPassword("alice", "pw1", "pw2");
        // Once the password is pw2 the old pw1 no longer matches, so the change is refused with
        // 115104.
        assertEquals(115104, code(() -> um.modifyUserPassword("alice", "pw1", "pw3")));
        // A reset needs no old password, and pw4 then serves as the old one for the next change.
        um.resetUserPassword("alice", "pw4");
        um.modifyUserPassword("alice", "pw4", "pw5");
        assertEquals(List.of("root:Root", "alice:Alice B"), userNames(um.getAllUsers()));
        um.deleteUser("alice");
        assertEquals(List.of("root:Root"), userNames(um.getAllUsers()));
        assertEquals("root", um.getCurrentLogUserName());
    }

    @Test
    public void userRulesGiveCodes() throws Exception {
        assertEquals(115101, code(() -> um.addUser(user("root", "x", ""))));
        // A 32-character name is refused with 115103 while the 31-character one below is accepted,
        // so the length limit lies between them; an empty password gets the same code.
        assertEquals(115103, code(() -> um.addUser(user("u234567890123456789012345678901x", "x", ""))));
        assertEquals(115103, code(() -> um.addUser(user("bob", "", ""))));
        um.addUser(user("u234567890123456789012345678901", "x", ""));
        um.deleteUser("u234567890123456789012345678901");
        assertEquals(115102, code(() -> um.deleteUser("ghost")));
        // An empty name throws without an error code, which code reports as 0.
        assertEquals(0, code(() -> um.deleteUser("")));
        assertEquals(115102, code(() -> um.resetUserPassword("ghost", "x")));
    }

    @Test
    public void managesGroups() throws Exception {
        um.addUser(user("carol", "pw", "Carol"));
        um.addGroup(group("night", "Night shift"));
        um.modifyGroupDesc("night", "Night");
        um.addUserToGroup("carol", "night");
        um.addUserToGroup("root", "night");
        assertEquals(115108, code(() -> um.addUserToGroup("carol", "night")));
        assertEquals(List.of("carol:Carol", "root:Root"), userNames(um.getUsersOfGroup("night")));
        assertEquals(List.of("ops:Operators", "night:Night"), groupNames(um.getAllGroups()));
        assertEquals(List.of("night:Night"), groupNames(um.queryAllGroupsOfUser("carol")));
        // A group that still has members is refused with 115107, so both members are removed
        // before the delete below succeeds.
        assertEquals(115107, code(() -> um.deleteGroup("night")));
        um.deleteUserFromGroup("carol", "night");
        um.deleteUser("carol");
        // Once carol is deleted, removing her from the group is refused with 115109.
        assertEquals(115109, code(() -> um.deleteUserFromGroup("carol", "night")));
        um.deleteUserFromGroup("root", "night");
        um.deleteGroup("night");
        assertEquals(115106, code(() -> um.deleteGroup("night")));
        // ops comes from the seed, so adding it again is a duplicate, refused with 115105.
        assertEquals(115105, code(() -> um.addGroup(group("ops", ""))));
    }

    @Test
    public void readsAuthorisationFromTheSeed() throws Exception {
        List<String> items = new ArrayList<>();
        for (HDAuthItem item : um.getAllAuthItems()) {
            items.add(item.getAuthItemName() + ":" + item.getAuthItemDesc());
        }
        assertEquals(List.of("TagAdmin:Tag administration", "Report:Reports"), items);
        assertEquals(1, um.getControlLevel("root", "TagAdmin"));
        // Levels other than 1 come back as 0.
        assertEquals(0, um.getControlLevel("root", "Report"));
        // An unknown user gets level 0 rather than an exception.
        assertEquals(0, um.getControlLevel("nobody", "TagAdmin"));
    }
}
