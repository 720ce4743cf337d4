/*
 * On inject, casts the target to HomeActivity and copies the intent's "name" string extra into its
 * public extraName field, which stays null if the extra is absent.
 */
package com.cyvovel.wolf.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		HomeActivity substitute = (HomeActivity) target;
		substitute.extraName = substitute.getIntent().getStringExtra("name");
	}
}
