package com.cyvovel.wolf.service.live.api;

/**
 * A live engine backend as driven by LiveSvr. It takes the same calls as RtcEngine2; LiveManagerBase
 * is the shared base of the backends.
 */
public interface LiveManager extends RtcEngine2 {
}
