package callback;

import lantevik.welmetro.activity.EPGActivity;

/**
 * The EPG screen behind its channel list.
 */
public class EpgItemCallback {

    public final EPGActivity activity;

    public EpgItemCallback(EPGActivity activity) {
        this.activity = activity;
    }
}
