/*
 * Declares the client-side calls to the functions of the "gameroom" servant, with one nested class
 * per remote function. The abstract base fixes the servant name and function host that every call
 * shares. Each nested subclass pins its request and response message types, names its function
 * through getFuncName, and hands the request to MeweRpcCall through its constructor. Every
 * subclass builds its default response by sending newDefaultResponse on to newResponse, which
 * returns a new, empty instance of the response type.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

/**
 * Req and Rsp are both bounded by f, so every request and response used by the calls below must be
 * an f subclass, as all the Messages and RoomMessages types they name are.
 */
public abstract class GameRoomService<Req extends f, Rsp extends f> extends MeweRpcCall<Req, Rsp> {
    
    /**
     * The request goes straight to the MeweRpcCall constructor, and nothing here checks or copies
     * it, so a null request reaches the base unchanged.
     */
    public GameRoomService(Req req) {
        super(req);
    }

    /**
     * Every nested call inherits this servant name, and none overrides it, so all fifteen calls
     * here address "gameroom".
     */
    @Override
    public String getServantName() {
        return "gameroom";
    }

    /**
     * This host is also inherited unchanged by every subclass, so getFuncName is the only name
     * that differs from one call to the next.
     */
    @Override
    public String getFuncHost() {
        return "RoomExtService";
    }

    /**
     * StartGame sends a Messages.Sync and expects a Messages.Pong; the same constructor, function
     * name and response-factory shape repeats for each call below.
     */
    public static class StartGameCall extends GameRoomService<Messages.Sync, Messages.Pong> {
        public StartGameCall(Messages.Sync req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "StartGame";
        }

        /**
         * This method sends its work on to newResponse, so both return a fresh Pong on each call
         * rather than a shared instance.
         */
        @Override
        public Messages.Pong newDefaultResponse() {
            return newResponse();
        }

        public Messages.Pong newResponse() {
            return new Messages.Pong();
        }
    }

    /**
     * Kick sends a Messages.Count and expects a Messages.Done.
     */
    public static class KickCall extends GameRoomService<Messages.Count, Messages.Done> {
        public KickCall(Messages.Count req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Kick";
        }

        @Override
        public Messages.Done newDefaultResponse() {
            return newResponse();
        }

        public Messages.Done newResponse() {
            return new Messages.Done();
        }
    }

    /**
     * Observe sends a Messages.Resume and expects a Messages.Pause.
     */
    public static class ObserveCall extends GameRoomService<Messages.Resume, Messages.Pause> {
        public ObserveCall(Messages.Resume req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Observe";
        }

        @Override
        public Messages.Pause newDefaultResponse() {
            return newResponse();
        }

        public Messages.Pause newResponse() {
            return new Messages.Pause();
        }
    }

    /**
     * SitDown sends a Messages.Index and expects a Messages.Flush.
     */
    public static class SitDownCall extends GameRoomService<Messages.Index, Messages.Flush> {
        public SitDownCall(Messages.Index req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "SitDown";
        }

        @Override
        public Messages.Flush newDefaultResponse() {
            return newResponse();
        }

        public Messages.Flush newResponse() {
            return new Messages.Flush();
        }
    }

    /**
     * Prepare sends a Messages.Kind and expects a Messages.Refresh.
     */
    public static class PrepareCall extends GameRoomService<Messages.Kind, Messages.Refresh> {
        public PrepareCall(Messages.Kind req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Prepare";
        }

        @Override
        public Messages.Refresh newDefaultResponse() {
            return newResponse();
        }

        public Messages.Refresh newResponse() {
            return new Messages.Refresh();
        }
    }

    /**
     * AckJoin sends a Messages.Duration and expects a Messages.Close.
     */
    public static class AckJoinCall extends GameRoomService<Messages.Duration, Messages.Close> {
        public AckJoinCall(Messages.Duration req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "AckJoin";
        }

        @Override
        public Messages.Close newDefaultResponse() {
            return newResponse();
        }

        public Messages.Close newResponse() {
            return new Messages.Close();
        }
    }

    /**
     * Setting sends a Messages.Result and expects a Messages.Retry.
     */
    public static class SettingCall extends GameRoomService<Messages.Result, Messages.Retry> {
        public SettingCall(Messages.Result req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Setting";
        }

        @Override
        public Messages.Retry newDefaultResponse() {
            return newResponse();
        }

        public Messages.Retry newResponse() {
            return new Messages.Retry();
        }
    }

    /**
     * SpeechStop sends a Messages.Goodbye and expects a Messages.Hello.
     */
    public static class SpeechStopCall extends GameRoomService<Messages.Goodbye, Messages.Hello> {
        public SpeechStopCall(Messages.Goodbye req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "SpeechStop";
        }

        @Override
        public Messages.Hello newDefaultResponse() {
            return newResponse();
        }

        public Messages.Hello newResponse() {
            return new Messages.Hello();
        }
    }

    /**
     * ConfirmHangup sends a Messages.Tick and expects a Messages.Ping.
     */
    public static class ConfirmHangupCall extends GameRoomService<Messages.Tick, Messages.Ping> {
        public ConfirmHangupCall(Messages.Tick req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "ConfirmHangup";
        }

        @Override
        public Messages.Ping newDefaultResponse() {
            return newResponse();
        }

        public Messages.Ping newResponse() {
            return new Messages.Ping();
        }
    }

    /**
     * GetSetting sends a Messages.Ack and expects a Messages.Status.
     */
    public static class GetSettingCall extends GameRoomService<Messages.Ack, Messages.Status> {
        public GetSettingCall(Messages.Ack req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "GetSetting";
        }

        @Override
        public Messages.Status newDefaultResponse() {
            return newResponse();
        }

        public Messages.Status newResponse() {
            return new Messages.Status();
        }
    }

    /**
     * SendChatOutside sends a Messages.Title and expects a Messages.Heartbeat.
     */
    public static class SendChatOutsideCall extends GameRoomService<Messages.Title, Messages.Heartbeat> {
        public SendChatOutsideCall(Messages.Title req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "SendChatOutside";
        }

        @Override
        public Messages.Heartbeat newDefaultResponse() {
            return newResponse();
        }

        public Messages.Heartbeat newResponse() {
            return new Messages.Heartbeat();
        }
    }

    /**
     * Audiences sends a Messages.Init and expects a Messages.ItemArray.
     */
    public static class AudiencesCall extends GameRoomService<Messages.Init, Messages.ItemArray> {
        public AudiencesCall(Messages.Init req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Audiences";
        }

        @Override
        public Messages.ItemArray newDefaultResponse() {
            return newResponse();
        }

        public Messages.ItemArray newResponse() {
            return new Messages.ItemArray();
        }
    }

    /**
     * GetRoomInvitationInfo sends a Messages.Marker and expects a Messages.Name.
     */
    public static class GetRoomInvitationInfoCall extends GameRoomService<Messages.Marker, Messages.Name> {
        public GetRoomInvitationInfoCall(Messages.Marker req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "GetRoomInvitationInfo";
        }

        @Override
        public Messages.Name newDefaultResponse() {
            return newResponse();
        }

        public Messages.Name newResponse() {
            return new Messages.Name();
        }
    }

    /**
     * Leave sends a Messages.Stop and expects a Messages.Start.
     */
    public static class LeaveCall extends GameRoomService<Messages.Stop, Messages.Start> {
        public LeaveCall(Messages.Stop req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Leave";
        }

        @Override
        public Messages.Start newDefaultResponse() {
            return newResponse();
        }

        public Messages.Start newResponse() {
            return new Messages.Start();
        }
    }

    /**
     * SpeechStart sends a Messages.Cancel and expects a Messages.Reset.
     */
    public static class SpeechStartCall extends GameRoomService<Messages.Cancel, Messages.Reset> {
        public SpeechStartCall(Messages.Cancel req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "SpeechStart";
        }

        @Override
        public Messages.Reset newDefaultResponse() {
            return newResponse();
        }

        public Messages.Reset newResponse() {
            return new Messages.Reset();
        }
    }

    /**
     * SendRoomInvitation sends a Messages.Label and expects a Messages.Enabled; like every call
     * above, its default response is a fresh, empty message.
     */
    public static class SendRoomInvitationCall extends GameRoomService<Messages.Label, Messages.Enabled> {
        public SendRoomInvitationCall(Messages.Label req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "SendRoomInvitation";
        }

        @Override
        public Messages.Enabled newDefaultResponse() {
            return newResponse();
        }

        public Messages.Enabled newResponse() {
            return new Messages.Enabled();
        }
    }
}
