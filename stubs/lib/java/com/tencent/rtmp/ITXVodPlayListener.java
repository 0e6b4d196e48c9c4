/* A small stand-in for the library Tencent LiteAVSDK Player (com.tencent.rtmp), written from the app's calls. */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Player callbacks. Events used by the stand-in: 2013 prepared, 2004 play begin, 2006 play end,
 * -2301 error (the Bundle holds "EVT_MSG").
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle param);
}
