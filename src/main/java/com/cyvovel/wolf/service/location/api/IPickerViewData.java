/*
 * Adapter contract for any item a picker can show as text.
 */
package com.cyvovel.wolf.service.location.api;

import com.cyvovel.ark.NoProguard;

/**
 * 选择器，需要显示的数据类型
 */
public interface IPickerViewData extends NoProguard {

    String getPickerViewText();
}
