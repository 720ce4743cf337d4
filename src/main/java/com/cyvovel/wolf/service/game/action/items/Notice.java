/*
 * A GameMessage whose constructor passes 13 to its parent and describes a notice: timestamp and
 * expiry longs, title, subtitle and url strings, a read flag and a role id. Title, subtitle, url
 * and read have getters as well as setters, while timestamp, expiry and roleId can only be set.
 * Every field starts at its Java default, so read is false and the strings are null until set.
 */
package com.cyvovel.wolf.service.game.action.items;

import com.cyvovel.wolf.service.game.action.GameMessage;

public class Notice extends GameMessage {
    private long timestamp;
    private String title;
    private String subtitle;
    private String url;
    private boolean read;
    private long expiry;

    public Notice() {
        super(13);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    private int roleId;

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
