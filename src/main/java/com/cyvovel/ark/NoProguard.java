package com.cyvovel.ark;

/**
 * Mark java class that should not be processed in any Proguard config
 */
public interface NoProguard {}
