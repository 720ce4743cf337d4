/*
 * An abstract subclass of BaseMessageItem that adds nothing.
 */
package com.cyvovel.wolf.message;

public abstract class MessageItem extends BaseMessageItem {
}
