package epg;

import java.util.ArrayList;

/**
 * A block of the EPG screen: its type ("logo" = the chosen channel) and the items it holds.
 */
public final class EpgSection {

    public final String type;
    public ArrayList items;

    public EpgSection(String type) {
        this.type = type;
    }
}
