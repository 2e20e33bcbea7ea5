// Stand-in for the vendor reader SDK class com.gg.reader.api.utils.MultiFilterUtils (written from the app's calls; no vendor code).
package com.gg.reader.api.utils;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseMultiFilter;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;

import java.util.ArrayList;
import java.util.List;

/** Reads and changes the reader's list of EPC filter rules (MsgBaseMultiFilter). */
public class MultiFilterUtils {

    /** Empties the reader's list; true when the reader accepted. */
    public static boolean clean(GClient client) {
        return client != null && send(client, 2, null).getRtCode() == 0;
    }

    /** Adds the rules to the reader's list; true when the reader accepted. */
    public static boolean set(GClient client, List<ParamEpcFilter> filters) {
        return client != null && filters != null && send(client, 1, new ArrayList<>(filters)).getRtCode() == 0;
    }

    /** The reader's rules; an empty list when there are none or the reader did not answer. */
    public static List<ParamEpcFilter> get(GClient client) {
        if (client == null) {
            return new ArrayList<>();
        }
        MsgBaseMultiFilter msg = send(client, 0, null);
        return msg.getRtCode() == 0 && msg.getFilters() != null ? msg.getFilters() : new ArrayList<>();
    }

    private static MsgBaseMultiFilter send(GClient client, int operation, List<ParamEpcFilter> filters) {
        MsgBaseMultiFilter msg = new MsgBaseMultiFilter();
        msg.setOperationType(operation);
        if (filters != null) {
            msg.setFilters(filters);
        }
        client.sendSynMsg(msg);
        return msg;
    }
}
