// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseMultiFilter (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's list of EPC filter rules (an inventory reports a tag that matches any of them).
 * Operation type 0 reads the list into this message, 1 adds Filters to it, 2 empties it. Sent by MultiFilterUtils.
 */
public class MsgBaseMultiFilter extends Message {
    private int operationType;
    private List<ParamEpcFilter> filters = new ArrayList<>();

    public MsgBaseMultiFilter() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x2A;
        this.dataLen = 0;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public List<ParamEpcFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<ParamEpcFilter> filters) {
        this.filters = filters;
    }
}
