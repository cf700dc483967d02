// Stand-in data for the servers that can't be had: the accounts, channels, EPG shows, movies, cast,
// series, episodes, device registrations and notifications that StubServers answers from.
package server;

final class Catalogue {

    // user, password, status, exp_date, max_connections
    static final String[][] ACCOUNTS = {
            {"demo", "demo123", "Active", "1893456000", "1"},
            {"family", "family456", "Active", "1893456000", "2"}};

    static final String[][] LIVE_CATEGORIES = {{"1", "News"}, {"2", "Sports"}, {"3", "Kids"}, {"4", "Adult"}};

    // stream_id, name, category_id
    static final String[][] CHANNELS = {
            {"101", "Metro News", "1"},
            {"102", "World Report", "1"},
            {"201", "Sports One", "2"},
            {"202", "Goal TV", "2"},
            {"301", "Cartoon Time", "3"},
            {"401", "Late Lounge", "4"}};

    // EPG show titles per live category, in broadcast order
    static final String[][] SHOWS = {
            {"Morning Briefing", "Headlines at the Hour", "Business Today", "Weather Watch", "Evening Report"},
            {"Match Day Live", "Sports Desk", "Classic Goals", "Training Ground"},
            {"Cartoon Carousel", "Story Time", "Puzzle Pals"},
            {"Late Talk"}};

    static final String[][] VOD_CATEGORIES = {{"10", "Action"}, {"11", "Comedy"}, {"12", "Drama"}, {"13", "Adult"}};

    // stream_id, name, category_id, container, rating (of 10), tmdb_id, youtube id, genre, plot
    static final String[][] MOVIES = {
            {"1001", "Night Runner", "10", "mp4", "7.4", "9001", "nrTrailer01", "Action, Thriller",
                    "A courier races across the city before dawn."},
            {"1002", "Steel Harbor", "10", "mkv", "6.8", "9002", "shTrailer02", "Action",
                    "Dock workers stand up to a smuggling ring."},
            {"1101", "The Lost Umbrella", "11", "mp4", "7.9", "9003", "luTrailer03", "Comedy",
                    "One umbrella, five owners, one very long rainy day."},
            {"1201", "Quiet River", "12", "mp4", "8.1", "9004", "", "Drama",
                    "Two brothers return to the farm they left as boys."},
            {"1301", "After Midnight", "13", "mp4", "5.9", "9005", "", "Drama",
                    "A night-shift story for grown-ups."}};

    // tmdb_id, person id, name
    static final String[][] CAST = {
            {"9001", "7001", "Lena Ortiz"}, {"9001", "7002", "Jon Pike"}, {"9001", "7003", "Sam Weller"},
            {"9002", "7004", "Rick Dorn"}, {"9002", "7005", "Ada Moss"},
            {"9003", "7006", "Cleo Park"}, {"9003", "7007", "Ben Yates"}, {"9003", "7008", "Nora Lind"},
            {"9004", "7009", "Paul Varga"}, {"9004", "7010", "Ivan Varga"}};

    static final String[][] SERIES_CATEGORIES = {{"20", "Crime"}, {"21", "Family"}, {"22", "Adult"}};

    // series_id, name, category_id, year, rating (of 10), youtube id, director, genre, plot
    static final String[][] SERIES = {
            {"2001", "Harbor Lights", "20", "2018", "8.3", "hlTrailer04", "Ruth Blake", "Crime, Drama",
                    "A harbour town detective reopens old cases."},
            {"2101", "Home Again", "21", "2023", "7.2", "haTrailer05", "Leo Grant", "Family, Comedy",
                    "Three generations share one small house."},
            {"2201", "Night Desk", "22", "2015", "6.1", "", "Eva Stone", "Drama", "A late-night radio host's callers."}};

    // episode id, series_id, season, episode number, title, container, minutes
    static final String[][] EPISODES = {
            {"30001", "2001", "1", "1", "The Pier", "mkv", "48"},
            {"30002", "2001", "1", "2", "Low Tide", "mkv", "47"},
            {"30003", "2001", "2", "1", "Fog Bank", "mkv", "50"},
            {"30004", "2001", "2", "2", "Lighthouse", "mkv", "52"},
            {"31001", "2101", "1", "1", "Moving Day", "mp4", "24"},
            {"31002", "2101", "1", "2", "Sunday Dinner", "mp4", "23"},
            {"31003", "2101", "1", "3", "The Garage", "mp4", "25"},
            {"31004", "2101", "20", "1", "Reunion", "mp4", "26"},
            {"32001", "2201", "1", "1", "First Caller", "mp4", "30"}};

    // device_id, account user, user_type, panel dns
    static final String[][] DEVICES = {
            {"demo-device-01", "demo", "xui", "http://panel.example"},
            {"demo-device-01", "family", "xui", "http://panel.example"},
            {"demo-device-02", "family", "xui", "http://panel.example"}};

    // notification id, title, message (its page is /notice/<id>.html)
    static final String[][] NOTIFICATIONS = {
            {"1", "Welcome", "Thanks for choosing the app. Your channels are ready."},
            {"2", "New movies", "Three new movies were added this week."}};

    private Catalogue() {
    }

    static String[] find(String[][] table, int column, String value) {
        for (String[] row : table) {
            if (row[column].equals(value)) {
                return row;
            }
        }
        return null;
    }
}
