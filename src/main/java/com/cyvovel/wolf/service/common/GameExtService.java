/*
 * Turns each in-game player action of the "gameroom" servant into an RPC call class built on
 * MeweRpcCall, with request and response types from ProtoMessages. Every nested operation follows
 * the same pattern: the constructor hands its request to the base class, getFuncName returns the
 * action's function string, and newDefaultResponse delegates to createResponse, which builds a
 * new, empty response on every call. The servant and host strings come from this class, so adding
 * an action means adding one more nested operation with its own function name and type pair.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.cache.ProtoMessages;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

/**
 * Base for calls to the "gameroom" servant under host "GameExtService". Each nested operation
 * fixes three things: the request type its constructor accepts, the function name, and the
 * response type createResponse builds. The type arguments of each subclass state the same
 * request/response pairing.
 */
public abstract class GameExtService<Req extends f, Rsp extends f>
		extends MeweRpcCall<Req, Rsp> {
	public GameExtService(Req request) {
		super(request);
	}

	/**
	 * Inherited by every nested operation; changing it moves all of them to another servant at
	 * once.
	 */
	@Override
	public String getServantName() {
		return "gameroom";
	}

	@Override
	public String getFuncHost() {
		return "GameExtService";
	}

	/**
	 * newDefaultResponse gives callers that see only f a fresh Poke, and createResponse gives the
	 * same object with its concrete type.
	 */
	public static class ProtectOperation extends GameExtService<ProtoMessages.Delay, ProtoMessages.Poke> {

		public ProtectOperation(ProtoMessages.Delay data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "Protect";
		}

		public ProtoMessages.Poke createResponse() {
			return new ProtoMessages.Poke();
		}
	}

	/**
	 * Takes an Offset and answers with a Nudge; each createResponse call returns a new, empty
	 * Nudge, so replies are never shared between calls.
	 */
	public static class SeerCheckPlayerOperation extends GameExtService<ProtoMessages.Offset, ProtoMessages.Nudge> {

		public SeerCheckPlayerOperation(ProtoMessages.Offset data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "SeerCheckPlayer";
		}

		public ProtoMessages.Nudge createResponse() {
			return new ProtoMessages.Nudge();
		}
	}

	/**
	 * The constructor accepts only Limit, matching the first type argument, so passing any other
	 * request type fails to compile.
	 */
	public static class WolfKillPlayerOperation extends GameExtService<ProtoMessages.Limit, ProtoMessages.Grant> {

		public WolfKillPlayerOperation(ProtoMessages.Limit data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "WolfKillPlayer";
		}

		public ProtoMessages.Grant createResponse() {
			return new ProtoMessages.Grant();
		}
	}

	/**
	 * Saving and poisoning use different pairs, Deny/Confirm here and Rate/Hint below, so one
	 * request object cannot serve both calls.
	 */
	public static class WitchSavePlayerOperation extends GameExtService<ProtoMessages.Deny, ProtoMessages.Confirm> {

		public WitchSavePlayerOperation(ProtoMessages.Deny data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "WitchSavePlayer";
		}

		public ProtoMessages.Confirm createResponse() {
			return new ProtoMessages.Confirm();
		}
	}

	public static class WitchPoisonPlayerOperation extends GameExtService<ProtoMessages.Rate, ProtoMessages.Hint> {

		public WitchPoisonPlayerOperation(ProtoMessages.Rate data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "WitchPosionPlayer";
		}

		public ProtoMessages.Hint createResponse() {
			return new ProtoMessages.Hint();
		}
	}

	/**
	 * Joining the election sends Sleep, while giving up below sends Stop; each action has its own
	 * reply type, Wake and Start.
	 */
	public static class ParticipateElectionOperation extends GameExtService<ProtoMessages.Sleep, ProtoMessages.Wake> {

		public ParticipateElectionOperation(ProtoMessages.Sleep data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "ParticipateElection";
		}

		public ProtoMessages.Wake createResponse() {
			return new ProtoMessages.Wake();
		}
	}

	public static class ElectionGiveUpOperation extends GameExtService<ProtoMessages.Stop, ProtoMessages.Start> {

		public ElectionGiveUpOperation(ProtoMessages.Stop data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "ElectionGiveUp";
		}

		public ProtoMessages.Start createResponse() {
			return new ProtoMessages.Start();
		}
	}

	/**
	 * Voting for captain sends Quota; deciding speech order and handing over the badge below need
	 * Lag and Retry, so no captain call shares a request class.
	 */
	public static class CaptainVoteOperation extends GameExtService<ProtoMessages.Quota, ProtoMessages.Pause> {

		public CaptainVoteOperation(ProtoMessages.Quota data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "CaptainVote";
		}

		public ProtoMessages.Pause createResponse() {
			return new ProtoMessages.Pause();
		}
	}

	public static class CaptainDecideSpeechOrderOperation extends GameExtService<ProtoMessages.Lag, ProtoMessages.Resume> {

		public CaptainDecideSpeechOrderOperation(ProtoMessages.Lag data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "CaptainDecideSpeechOrder";
		}

		public ProtoMessages.Resume createResponse() {
			return new ProtoMessages.Resume();
		}
	}

	public static class CaptainHandedOverBadgeOperation extends GameExtService<ProtoMessages.Retry, ProtoMessages.Ready> {

		public CaptainHandedOverBadgeOperation(ProtoMessages.Retry data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "CaptainHandedOverBadge";
		}

		public ProtoMessages.Ready createResponse() {
			return new ProtoMessages.Ready();
		}
	}

	/**
	 * Sends a Timeout and builds a Handshake for the reply; the type arguments, not the action
	 * name, decide which messages are used.
	 */
	public static class EliminateVoteOperation extends GameExtService<ProtoMessages.Timeout, ProtoMessages.Handshake> {

		public EliminateVoteOperation(ProtoMessages.Timeout data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "EliminateVote";
		}

		public ProtoMessages.Handshake createResponse() {
			return new ProtoMessages.Handshake();
		}
	}

	/**
	 * Takes Priority and answers with Drain, one fresh Drain for each createResponse call.
	 */
	public static class HuntOperation extends GameExtService<ProtoMessages.Priority, ProtoMessages.Drain> {

		public HuntOperation(ProtoMessages.Priority data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "Hunt";
		}

		public ProtoMessages.Drain createResponse() {
			return new ProtoMessages.Drain();
		}
	}

	/**
	 * Stopping speech sends Reconnect; cutting in and stopping a cut-in below take Acknowledgement
	 * and Goodbye.
	 */
	public static class StopSpeechOperation extends GameExtService<ProtoMessages.Reconnect, ProtoMessages.Detach> {

		public StopSpeechOperation(ProtoMessages.Reconnect data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "StopSpeech";
		}

		public ProtoMessages.Detach createResponse() {
			return new ProtoMessages.Detach();
		}
	}

	public static class SpeechCutInOperation extends GameExtService<ProtoMessages.Acknowledgement, ProtoMessages.SyncRequest> {

		public SpeechCutInOperation(ProtoMessages.Acknowledgement data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "SpeechCutIn";
		}

		public ProtoMessages.SyncRequest createResponse() {
			return new ProtoMessages.SyncRequest();
		}
	}

	/**
	 * Its reply type Hello and request Goodbye differ from those of SpeechCutInOperation, so the
	 * two speech calls are not interchangeable.
	 */
	public static class SpeechStopCuteInOperation extends GameExtService<ProtoMessages.Goodbye, ProtoMessages.Hello> {

		public SpeechStopCuteInOperation(ProtoMessages.Goodbye data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "SpeechStopCuteIn";
		}

		public ProtoMessages.Hello createResponse() {
			return new ProtoMessages.Hello();
		}
	}

	/**
	 * Sends Compact and expects Rotate; like every operation here, it gets servant and host from
	 * GameExtService.
	 */
	public static class WerewolfSuicideOperation extends GameExtService<ProtoMessages.Compact, ProtoMessages.Rotate> {

		public WerewolfSuicideOperation(ProtoMessages.Compact data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "WerewolfSuicide";
		}

		public ProtoMessages.Rotate createResponse() {
			return new ProtoMessages.Rotate();
		}
	}

	/**
	 * Muting and unmuting are separate calls with separate pairs, Sweep/Flush here and
	 * Reload/Restart below.
	 */
	public static class MuteMicOperation extends GameExtService<ProtoMessages.Sweep, ProtoMessages.Flush> {

		public MuteMicOperation(ProtoMessages.Sweep data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "MuteMic";
		}

		public ProtoMessages.Flush createResponse() {
			return new ProtoMessages.Flush();
		}
	}

	public static class UnmuteMicOperation extends GameExtService<ProtoMessages.Reload, ProtoMessages.Restart> {

		public UnmuteMicOperation(ProtoMessages.Reload data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "UnmuteMic";
		}

		public ProtoMessages.Restart createResponse() {
			return new ProtoMessages.Restart();
		}
	}

	/**
	 * Rejoining sends Shutdown and builds an empty Abort for the reply.
	 */
	public static class PlayerRejoinOperation extends GameExtService<ProtoMessages.Shutdown, ProtoMessages.Abort> {

		public PlayerRejoinOperation(ProtoMessages.Shutdown data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "PlayerRejoin";
		}

		public ProtoMessages.Abort createResponse() {
			return new ProtoMessages.Abort();
		}
	}

	/**
	 * Uses Keepalive as its request and Probe as its reply; keep the constructor parameter and
	 * createResponse in step with the type arguments.
	 */
	public static class UseOvertimeCardOperation extends GameExtService<ProtoMessages.Keepalive, ProtoMessages.Probe> {

		public UseOvertimeCardOperation(ProtoMessages.Keepalive data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "UseOvertimeCard";
		}

		public ProtoMessages.Probe createResponse() {
			return new ProtoMessages.Probe();
		}
	}

	/**
	 * Sends Delta and builds a Ticks reply on each createResponse call.
	 */
	public static class GrabRoleOperation extends GameExtService<ProtoMessages.Delta, ProtoMessages.Ticks> {

		public GrabRoleOperation(ProtoMessages.Delta data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "GrabRole";
		}

		public ProtoMessages.Ticks createResponse() {
			return new ProtoMessages.Ticks();
		}
	}

	/**
	 * Chat inside the room sends Caption and expects Heartbeat; it follows the same pattern as the
	 * other actions.
	 */
	public static class SendChatInsideOperation extends GameExtService<ProtoMessages.Caption, ProtoMessages.Heartbeat> {

		public SendChatInsideOperation(ProtoMessages.Caption data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "SendChatInside";
		}

		public ProtoMessages.Heartbeat createResponse() {
			return new ProtoMessages.Heartbeat();
		}
	}
}
