/*
 * Contract that ReportSvc implements: set the scenario, report resume and pause, and report an
 * event without a Context.
 */
package com.cyvovel.wolf.service.report.api;

import android.content.Context;

public interface ReportApi
{
	void setScenarioType(Context context, IReportModel.ScenarioType scenario_type);

	void reportResume(Context context);

	void reportPause(Context context);

	void reportEvent(String eventName);
}
