// Stand-in for the vendor reader SDK class com.gg.reader.api.dal.HandlerUdpMulticast (written from the app's calls; no vendor code).
package com.gg.reader.api.dal;

import com.gg.reader.api.entity.GMulticast;

/** Called by the SDK on its own thread. */
public interface HandlerUdpMulticast {
    void log(GMulticast info);
}
