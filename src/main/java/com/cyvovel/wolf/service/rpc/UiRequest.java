/*
 * Groups RPC requests that go to the "commui" servant.
 */
package com.cyvovel.wolf.service.rpc;

import com.cyvovel.wolf.core.connect.ConnectionService;
import com.cyvovel.wolf.service.jce.JceStruct;
import com.cyvovel.wolf.service.protocol.GameRoom;

public abstract class UiRequest<Req extends JceStruct, Rsp extends JceStruct> extends ServiceRequest<Req, Rsp> {

    public UiRequest(Req req) {
        super(req);
    }

    @Override
    public String getServantName() {
        return "commui";
    }

    /**
     * Sends a GameRoom to "userFeedBack" and expects no typed response, since createResponse
     * returns null.
     */
    public static class FeedbackRequest extends UiRequest<GameRoom, JceStruct> {


        public FeedbackRequest(GameRoom gameRoom) {
            super(gameRoom);
        }

        @Override
        public String getUrl() {

            // Unlike the base class, this request builds its URL from the fallback host and
            // fallback port. getPort is overridden below so that both parts of the URL come from
            // the same endpoint.
            return String.format("http://%s:%d", ServerConfig.getInstance().getFallbackUrl(), getPort());
        }

        @Override
        public int getPort() {

            return ConnectionService.getInstance().getWupProfile().getFallbackPort();
        }

        @Override
        public String getFuncName() {

            return "userFeedBack";
        }

        @Override
        public JceStruct createResponse() {
            return null;
        }
    }
}
