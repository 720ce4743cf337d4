/*
 * Plain value holders for the message badge feature: MessageCount wraps one message count, and
 * MessageRecord pairs a message id with its UserMessages.ItemList detail.
 */
package com.cyvovel.wolf.service.message.badge;

import com.cyvovel.wolf.service.messages.UserMessages;

public class MessageTypes {

    public static class MessageTypeHolder {

    }
    public static class MessageCount{
        public int count;
        public MessageCount(int c){
            count = c;
        }
    }
    public static class MessageRecord{
        public int id;
        public UserMessages.ItemList detail;
        public MessageRecord(int id,UserMessages.ItemList detail){
            this.id = id;
            this.detail = detail;
        }
    }
}
