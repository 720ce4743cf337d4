/*
 * Base type for actions views hand to ArkUtils.postEvent for dispatch.
 */
package com.cyvovel.ark.ui;

public abstract class Action {
}
