/*
 * The three contact pages, in the order ContactActivity shows them.
 */
package com.live.cc.message.entity.contact;

public enum EContactType {
    CONTACT_FRIEND, CONTACT_ATTENTION, CONTACT_FANS
}
