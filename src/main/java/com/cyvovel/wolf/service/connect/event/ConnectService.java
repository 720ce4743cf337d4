/*
 * Contract of the connection service: set the profiles, start with initConnection, stop with
 * stopConnect, query long-link state and change the heartbeat type.
 */
package com.cyvovel.wolf.service.connect.event;

import com.cyvovel.wolf.core.connect.info.ConnectInfo;
import com.cyvovel.wolf.core.connect.mars.service.MarsProfile;

public interface ConnectService {
    void setMarsProfile(MarsProfile profile);

    void setWupProfile(ConnectInfo profile);

    /**
     * In ConnectSvr this does nothing unless setMarsProfile was called first.
     */
    void initConnection();

    void stopConnect();

    boolean isLongLinkLogin();

    boolean isLongLinkConnected();

    void changeHeartbeatType(int heartbeatType);

}
