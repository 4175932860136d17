// Stand-in for the JChat module's user table (jiguang.chat): the users that logged in on this device.
package jiguang.chat.database;

import java.util.HashSet;
import java.util.Set;

public class UserEntry {
    /**
     * In memory, not JChat's database table.
     */
    private static final Set<String> SAVED = new HashSet<>();
    private final String key;

    public UserEntry(String userName, String appKey) {
        key = appKey + "/" + userName;
    }

    public static UserEntry getUser(String userName, String appKey) {
        UserEntry user = new UserEntry(userName, appKey);
        return SAVED.contains(user.key) ? user : null;
    }

    public void save() {
        SAVED.add(key);
    }
}
