/*
 * Declares the calls to the "roomManager" servant's matching and room functions, with one nested
 * class per remote function. The abstract base fixes the servant name and function host for all of
 * them. Each subclass names its function, pins its request and response types, and builds an empty
 * response through newResponse. QuickMatch, MatchGame, CancelMatch and RoomList use the
 * RoomMessages types from this package, while Create, Join and InGame use Messages types.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

/**
 * This base has the same shape as GameRoomService but stands apart from it, so the servant and
 * host below apply only to the seven calls nested here.
 */
public abstract class RoomManagerService<Req extends f, Rsp extends f> extends MeweRpcCall<Req, Rsp> {

    public RoomManagerService(Req req) {
        super(req);
    }

    /**
     * All seven calls inherit "roomManager" with the host "RoomManagerExtService", so changing
     * either string moves every call at once.
     */
    @Override
    public String getServantName() {
        return "roomManager";
    }

    @Override
    public String getFuncHost() {
        return "RoomManagerExtService";
    }

    /**
     * QuickMatch sends a mode and a timeout and gets back a response that holds at most one
     * MatchOptions.
     */
    public static class QuickMatchCall extends RoomManagerService<RoomMessages.QuickMatchRequest, RoomMessages.QuickMatchResponse> {
        public QuickMatchCall(RoomMessages.QuickMatchRequest req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "QuickMatch";
        }

        @Override
        public RoomMessages.QuickMatchResponse newDefaultResponse() {
            return newResponse();
        }

        public RoomMessages.QuickMatchResponse newResponse() {
            return new RoomMessages.QuickMatchResponse();
        }
    }

    /**
     * MatchGame sends a mode and a room id and gets back a numeric code and a message string.
     */
    public static class MatchGameCall extends RoomManagerService<RoomMessages.MatchGameRequest, RoomMessages.MatchGameResponse> {
        public MatchGameCall(RoomMessages.MatchGameRequest req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "MatchGame";
        }

        @Override
        public RoomMessages.MatchGameResponse newDefaultResponse() {
            return newResponse();
        }

        public RoomMessages.MatchGameResponse newResponse() {
            return new RoomMessages.MatchGameResponse();
        }
    }

    /**
     * CancelMatch sends and receives messages that declare no fields of their own.
     */
    public static class CancelMatchCall extends RoomManagerService<RoomMessages.CancelMatchRequest, RoomMessages.CancelMatchResponse> {
        public CancelMatchCall(RoomMessages.CancelMatchRequest req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "CancelMatch";
        }

        @Override
        public RoomMessages.CancelMatchResponse newDefaultResponse() {
            return newResponse();
        }

        public RoomMessages.CancelMatchResponse newResponse() {
            return new RoomMessages.CancelMatchResponse();
        }
    }

    /**
     * RoomList sends a request with no fields and gets back an array of RoomEntry records.
     */
    public static class RoomListCall extends RoomManagerService<RoomMessages.RoomListRequest, RoomMessages.RoomListResponse> {
        public RoomListCall(RoomMessages.RoomListRequest req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "RoomList";
        }

        @Override
        public RoomMessages.RoomListResponse newDefaultResponse() {
            return newResponse();
        }

        public RoomMessages.RoomListResponse newResponse() {
            return new RoomMessages.RoomListResponse();
        }
    }

    /**
     * Create sends a Messages.Options and expects a Messages.Wrapper.
     */
    public static class CreateCall extends RoomManagerService<Messages.Options, Messages.Wrapper> {
        public CreateCall(Messages.Options req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Create";
        }

        @Override
        public Messages.Wrapper newDefaultResponse() {
            return newResponse();
        }

        public Messages.Wrapper newResponse() {
            return new Messages.Wrapper();
        }
    }

    /**
     * Join sends a Messages.Tag and expects a Messages.Holder.
     */
    public static class JoinCall extends RoomManagerService<Messages.Tag, Messages.Holder> {
        public JoinCall(Messages.Tag req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "Join";
        }

        @Override
        public Messages.Holder newDefaultResponse() {
            return newResponse();
        }

        public Messages.Holder newResponse() {
            return new Messages.Holder();
        }
    }

    /**
     * InGame sends a Messages.Ready and expects a Messages.Flags.
     */
    public static class InGameCall extends RoomManagerService<Messages.Ready, Messages.Flags> {
        public InGameCall(Messages.Ready req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "InGame";
        }

        @Override
        public Messages.Flags newDefaultResponse() {
            return newResponse();
        }

        public Messages.Flags newResponse() {
            return new Messages.Flags();
        }
    }
}
