package sort;

import java.util.Comparator;

import item.LiveStream;
import model.ChannelItem;
import model.EpgItem;

/**
 * Orders the "top" lists: 7 live channels by stream id, 8 movies and 9 series by rating, as numbers
 * (a missing or odd value counts as 0).
 */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 7:
                return Double.compare(number(((LiveStream) first).streamId), number(((LiveStream) second).streamId));
            case 8:
                return Double.compare(number(((ChannelItem) first).rating), number(((ChannelItem) second).rating));
            default:
                return Double.compare(number(((EpgItem) first).rating), number(((EpgItem) second).rating));
        }
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
