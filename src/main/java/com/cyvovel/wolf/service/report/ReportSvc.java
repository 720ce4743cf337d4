/*
 * Reports analytics through the static MobclickAgent API. onStart configures the agent with the
 * application context, SharedStrings.getSecondary() and AppState.getChannel(), and sets its debug
 * mode from AppState.isDebug(). The other methods forward to the agent, and the overloads without
 * a Context fill in BaseApp.getContext(). Only setScenarioType, reportResume, reportPause and
 * reportEvent(String) come from ReportApi. setScenarioType and reportSocialEvent turn the app's
 * own enums into the agent's.
 */
package com.cyvovel.wolf.service.report;

import android.content.Context;

import com.cyvovel.ark.AppState;
import com.cyvovel.ark.app.BaseApp;
import com.cyvovel.ark.app.SharedStrings;
import com.cyvovel.ark.service.BaseService;
import com.cyvovel.ark.service.Service;
import com.cyvovel.wolf.service.report.api.IReportModel;
import com.cyvovel.wolf.service.report.api.ReportApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;

import java.util.List;
import java.util.Map;

public class ReportSvc extends BaseService implements ReportApi
{

	@Override
	public void onStart(Service... deps)
	{
		super.onStart(deps);
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(BaseApp.getContext(), SharedStrings.getSecondary(), AppState.getChannel()));
		MobclickAgent.setDebugMode(AppState.isDebug());
	}

	@Override
	public void setScenarioType(Context context, IReportModel.ScenarioType scenarioType)
	{
		// Starts at E_UM_NORMAL so the call still has a value if no case matches. Every
		// ScenarioType constant has a case, so for example GAME ends as E_UM_GAME. A null
		// scenarioType throws NullPointerException at the switch.
		MobclickAgent.EScenarioType scenarioTypeTmp = MobclickAgent.EScenarioType.E_UM_NORMAL;
		switch (scenarioType)
		{
			case NORMAL:
			{
				scenarioTypeTmp = MobclickAgent.EScenarioType.E_UM_NORMAL;
			}
			break;

			case GAME:
			{
				scenarioTypeTmp = MobclickAgent.EScenarioType.E_UM_GAME;
			}
			break;

			case GAME_OEM:
			{
				scenarioTypeTmp = MobclickAgent.EScenarioType.E_UM_GAME_OEM;
			}
			break;

			case ANALYTICS_OEM:
			{
				scenarioTypeTmp = MobclickAgent.EScenarioType.E_UM_ANALYTICS_OEM;
			}
			break;
		}
		MobclickAgent.setScenarioType(context, scenarioTypeTmp);
	}

	@Override
	public void reportResume(Context context)
	{
		MobclickAgent.onResume(context);
	}

	@Override
	public void reportPause(Context context)
	{
		MobclickAgent.onPause(context);
	}

	public void reportPageStart(String pageName)
	{
		MobclickAgent.onPageStart(pageName);
	}

	public void reportPageEnd(String pageName)
	{
		MobclickAgent.onPageEnd(pageName);
	}

	public void reportLogin(String accountID)
	{
		MobclickAgent.onProfileSignIn(accountID);
	}

	/**
	 * The agent takes the provider first, so the arguments are swapped: reportLogin(id, p) calls
	 * onProfileSignIn(p, id).
	 */
	public void reportLogin(String accountID, String provider)
	{
		MobclickAgent.onProfileSignIn(provider, accountID);
	}

	public void enableEncrypt(boolean isEnable)
	{
		MobclickAgent.enableEncrypt(isEnable);
	}

	public void reportEvent(Context context, String eventId)
	{
		MobclickAgent.onEvent(context, eventId);
	}

	@Override
	public void reportEvent(String eventId)
	{
		// Uses the application context, so callers need no Activity or other Context at hand.
		reportEvent(BaseApp.getContext(), eventId);
	}

	public void reportEvent(Context context, String eventId, String label)
	{
		MobclickAgent.onEvent(context, eventId, label);
	}

	public void reportEvent(String eventId, String label)
	{
		reportEvent(BaseApp.getContext(), eventId, label);
	}

	public void reportValuesEvent(Context context, String eventId, Map<String, String> values)
	{
		MobclickAgent.onEvent(context, eventId, values);
	}

	public void reportValuesEvent(String eventId, Map<String, String> values)
	{
		reportValuesEvent(BaseApp.getContext(), eventId, values);
	}

	/**
	 * The agent's overload takes path and expectClicks before eventId, so the arguments are
	 * reordered here.
	 */
	public void reportPathEvent(Context context, String eventId, List<String> path, int expectClicks)
	{
		MobclickAgent.onEvent(context, path, expectClicks, eventId);
	}

	public void reportPathEvent(String eventId, List<String> path, int expectClicks)
	{
		reportPathEvent(BaseApp.getContext(), eventId, path, expectClicks);
	}

	/**
	 * Unlike reportValuesEvent, this also passes an int value, through onEventValue rather than
	 * onEvent.
	 */
	public void reportValueEvent(Context context, String eventId, Map<String, String> values, int value)
	{
		MobclickAgent.onEventValue(context, eventId, values, value);
	}

	public void enableUmCatchUncaughtExceptions(boolean enable)
	{
		MobclickAgent.setCatchUncaughtExceptions(enable);
	}

	/**
	 * Maps each SocialMedia constant to the UMedia constant of the same name. eventName serves
	 * both as the event name and as the second argument of UMPlatformData. All eight constants
	 * have a case. The null check skips the report for any constant that has no case, and a null
	 * socialMedia throws at the switch.
	 */
	public void reportSocialEvent(Context context, String eventName, IReportModel.SocialMedia socialMedia)
	{
		UMPlatformData.UMedia umedia = null;
		switch (socialMedia)
		{
			case SINA_WEIBO:
				umedia = UMPlatformData.UMedia.SINA_WEIBO;
				break;
			case TENCENT_QQ:
				umedia = UMPlatformData.UMedia.TENCENT_QQ;
				break;
			case TENCENT_QZONE:
				umedia = UMPlatformData.UMedia.TENCENT_QZONE;
				break;
			case TENCENT_WEIBO:
				umedia = UMPlatformData.UMedia.TENCENT_WEIBO;
				break;
			case WEIXIN_CIRCLE:
				umedia = UMPlatformData.UMedia.WEIXIN_CIRCLE;
				break;
			case WEIXIN_FRIENDS:
				umedia = UMPlatformData.UMedia.WEIXIN_FRIENDS;
				break;
			case RENREN:
				umedia = UMPlatformData.UMedia.RENREN;
				break;
			case DOUBAN:
				umedia = UMPlatformData.UMedia.DOUBAN;
				break;
		}
		if (umedia != null)
		{
			MobclickAgent.onSocialEvent(context, eventName, new UMPlatformData(umedia, eventName));
		}
	}

	public void reportError(Context context, Throwable e)
	{
		MobclickAgent.reportError(context, e);
	}

	public void reportError(Context context, String error)
	{
		MobclickAgent.reportError(context, error);
	}
}
