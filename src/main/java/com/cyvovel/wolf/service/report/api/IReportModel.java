/*
 * Enums passed to the report API: ScenarioType selects the agent's scenario, and SocialMedia names
 * the platform of a social event.
 */
package com.cyvovel.wolf.service.report.api;

import com.cyvovel.ark.NoProguard;

public interface IReportModel extends NoProguard
{
	public enum ScenarioType
	{
		/**
		 * ReportSvc.setScenarioType switches on the constant itself, not on these codes.
		 */
		NORMAL(0), GAME(1), ANALYTICS_OEM(224), GAME_OEM(225);
		private int code;

		private ScenarioType(int code)
		{
			this.code = code;
		}
	}

	public enum SocialMedia
	{
		/**
		 * The toString overrides give each platform a short lowercase key; for example,
		 * WEIXIN_FRIENDS prints as wxsesion. ReportSvc maps by constant and does not use these
		 * keys.
		 */
		SINA_WEIBO
		{
			public String toString()
			{
				return "sina";
			}
		},
		TENCENT_WEIBO
		{
			public String toString()
			{
				return "tencent";
			}
		},
		TENCENT_QZONE
		{
			public String toString()
			{
				return "qzone";
			}
		},
		TENCENT_QQ
		{
			public String toString()
			{
				return "qq";
			}
		},
		WEIXIN_FRIENDS
		{
			@Override
			public String toString()
			{
				return "wxsesion";
			}
		},
		WEIXIN_CIRCLE
		{
			@Override
			public String toString()
			{
				return "wxtimeline";
			}
		},
		RENREN
		{
			@Override
			public String toString()
			{
				return "renren";
			}
		},
		DOUBAN
		{
			@Override
			public String toString()
			{
				return "douban";
			}
		},
	}

}
