package com.cyvovel.ark.event;

/**
 * The modes a Subscribe declaration chooses from; Normal and Once are the ones resolution can
 * produce.
 */
public enum ThreadMode {
    /**
     * Marks an unset mode in Subscribe; resolution never returns it.
     */
    Invalid,
    Normal,
    Once
}
