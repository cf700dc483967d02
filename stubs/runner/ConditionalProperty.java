// Stand-in for a library-internal type (measurement conditional user property) used only by TrailerLoader's library branches.
package runner;

public class ConditionalProperty {

    public String appId;
    public UserProperty userProperty = new UserProperty();

    public static class UserProperty {
        public Object value;

        public Object value() {
            return value;
        }
    }
}
