/*
 * Start and stop hooks for components that follow a lifecycle.
 */
package com.cyvovel.wolf.service.im.contract;

public interface ILifecycle {

  void onStart();

  void onStop();

}
