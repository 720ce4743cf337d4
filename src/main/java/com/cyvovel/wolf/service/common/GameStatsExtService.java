/*
 * Wraps the GetGameModeStat function of the "gamestats" servant, host "GameStatsExtService", as an
 * RPC call that sends a CacheMessages.Label and builds an empty PageMap for the reply. Further
 * functions of this servant would be added as nested operations inheriting both names.
 */
package com.cyvovel.wolf.service.common;

import com.b.b.a.f;
import com.cyvovel.wolf.service.cache.CacheMessages;
import com.cyvovel.wolf.service.rpc.MeweRpcCall;

public abstract class GameStatsExtService<Req extends f, Rsp extends f>
		extends MeweRpcCall<Req, Rsp> {
	public GameStatsExtService(Req request) {
		super(request);
	}

	@Override
	public String getServantName() {
		return "gamestats";
	}

	@Override
	public String getFuncHost() {
		return "GameStatsExtService";
	}

	public static class GetGameModeStatOperation extends GameStatsExtService<CacheMessages.Label, CacheMessages.PageMap> {

		public GetGameModeStatOperation(CacheMessages.Label data) {
			super(data);
		}

		@Override
		public f newDefaultResponse() {
			return createResponse();
		}

		@Override
		public String getFuncName() {
			return "GetGameModeStat";
		}

		public CacheMessages.PageMap createResponse() {
			return new CacheMessages.PageMap();
		}
	}
}
